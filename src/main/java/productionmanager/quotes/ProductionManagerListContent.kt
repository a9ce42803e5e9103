/*
 * Renders a padded column of production manager entries, each a tappable block showing a formatted
 * policy name above a target short name. For every entry it looks up the QUOTING feature in the
 * session's flagged feature list and keeps two saveable booleans, one for a feature flag dialog
 * and one for a demo mode dialog. A tap runs a LifeQuoteClickHandler built from both states, the
 * feature, the item and onItemSelected.
 */
package productionmanager.quotes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barchart.ui.DemoDialogs
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.FeatureFlaggedName
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amsproducts.productionmanager.ProductionManagerTO

@Composable
fun ProductionManagerListContent(
    items: List<ProductionManagerTO.PayloadTO.ProductionManagerList>,
    onItemSelected: (ProductionManagerTO.PayloadTO.ProductionManagerList) -> Unit
) {
    val outerModifier = Modifier
    Column(
        modifier = outerModifier.padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        // Each item gets its own pair of dialog states and its own click handler; an empty list
        // renders only the padded column.
        items.forEach { policyItem: ProductionManagerTO.PayloadTO.ProductionManagerList ->
            val cardModifier = outerModifier.padding(10.dp).fillMaxWidth(1f)

            val featureName = FeatureFlaggedName.QUOTING
            // Null when no entry has the QUOTING name; the null is then passed to both the feature
            // flag dialog and the click handler.
            val flaggedFeature =
                SessionManager.flaggedFeatureList.firstOrNull { it.nameOfFeatureFlaggedName == featureName }

            // Kept across configuration changes; while true, the feature flag dialog is shown on
            // every composition.
            val showFeatureFlagDialog = rememberSaveable { mutableStateOf(false) }
            if (showFeatureFlagDialog.value) { DemoDialogs.showFeatureFlagDialog(showFeatureFlagDialog, flaggedFeature) }

            val showDemoModeDialog = rememberSaveable { mutableStateOf(false) }
            if (showDemoModeDialog.value) { DemoDialogs.showDemoModeDialog(showDemoModeDialog) }

            // A new handler is built on each recomposition, carrying the current item and states.
            val clickableModifier = cardModifier.then(
                cardModifier.clickable(
                    onClick = LifeQuoteClickHandler(
                        demoModeState = showDemoModeDialog,
                        flaggedFeature = flaggedFeature,
                        flagEnabledState = showFeatureFlagDialog,
                        onQuoteClicked = onItemSelected,
                        quote = policyItem
                    )
                )
            )

            Column(
                clickableModifier
            ) {
                Text(
                    formatPolicyDisplayName(policyItem.policyDisplayName.toString()),
                    color = colorResource(R.color.text_grey_1)
                )
                // Shown below the policy name at 16 sp in the default text color.
                Text(
                    text = policyItem.targetShortName.toString(),
                    fontSize = 16.sp
                    )
            }
        }
    }
}
