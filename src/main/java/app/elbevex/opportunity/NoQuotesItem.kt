/*
 * Renders the empty-quotes placeholder, a fixed message followed by a tile tied to the QUOTING
 * feature flag. The tile's click is handled by NavigateToSectionPageAction, built from the shared
 * section state. The lazy-list scope is accepted but not used.
 */
package app.elbevex.opportunity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.barchart.ui.AppComponents
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.FeatureFlaggedName

class NoQuotesItem(
    private val state: CollapsableSection
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
        ) {
            Text("No quotes are associated with this opportunity.", color = colorResource(R.color.text))
            // The tile gets the QUOTING flag name and the fixed label "Start a Quote", with the
            // link icon turned off.
            AppComponents.FeatureFlaggedTile(
                contentToBeFeatureFlaggedName = FeatureFlaggedName.QUOTING,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
                showLinkIcon = false,
                onClick = NavigateToSectionPageAction(state)
            ) { Text("Start a Quote") }
        }
    }
}
