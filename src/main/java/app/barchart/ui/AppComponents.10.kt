package app.barchart.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.FeatureFlaggedName
import com.quarebex.elbevex.data.FlaggedFeature
import com.quarebex.elbevex.data.SessionManager
import theme.ButtonContainerColor
import theme.ButtonContentColor

val defaultStyle = ComposableSingletons.TabIndicatorLambda

@Composable
fun featureFlaggedButton(
    featureEnum: FeatureFlaggedName,
    demoAllowed: Boolean,
    modifier: Modifier = Modifier,
    text: String = "Test",
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // A missing entry leaves feature null, so the button behaves as a plain button. If names
    // repeat, the first match wins.
    val feature: FlaggedFeature? = SessionManager.flaggedFeatureList.find { it.nameOfFeatureFlaggedName == featureEnum }

    // Create/save the state of the dialog visibility
    val showFeatureFlagDialog = rememberSaveable { mutableStateOf(false) }
    // If the state is true then the dialog is shown
    if (showFeatureFlagDialog.value) {
        // The dialog gets the state holder itself, not just its value.
        showFeatureFlagDialog(showFeatureFlagDialog, feature)
    }
    // Create/save the state of the demo mode dialog visibility
    val showDemoModeDialog = rememberSaveable { mutableStateOf(false) }
    // If the state is true then the dialog is shown
    if (showDemoModeDialog.value) {
        showDemoModeDialog(showDemoModeDialog)
    }

    // Checks run in order. Demo mode wins only when demoAllowed is true. An enabled flag then
    // blocks the action and shows the flag dialog instead. onClick runs only when neither applies,
    // including when no matching feature exists.
    val onActualClick: () -> Unit = {
        if (SessionManager.isInDemoMode().value == true && demoAllowed) {
            // Show demo mode dialog
            showDemoModeDialog.value = true
        } else if (feature?.isFlagEnabled() == true) {
            // Set the dialog to show
            showFeatureFlagDialog.value = true
        } else {
            // Do action
            onClick?.invoke()
        }
    }

    Button(
        onClick = onActualClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ButtonContainerColor,
            disabledContainerColor = colorResource(R.color.background_disabled)
        )
    ) {
        // The content colour is chosen here because the button colours only set the container
        // colours.
        Text(
            text = text,
            modifier = Modifier.padding(12.dp),
            color = if (enabled) ButtonContentColor else colorResource(R.color.red_button_text_disabled),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun featureFlaggedContainer(
    name: FeatureFlaggedName?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    demoAllowed: Boolean = true,
    enabled: Boolean = true,
    shape: Shape = CardDefaults.shape,
    colors: CardColors = CardDefaults.cardColors(),
    elevation: CardElevation = CardDefaults.cardElevation(),
    border: BorderStroke? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable ColumnScope.() -> Unit,
) {
    // A null name matches only an entry whose name is also null. With no match the card simply
    // runs onClick.
    val feature: FlaggedFeature? = SessionManager.flaggedFeatureList.find { it.nameOfFeatureFlaggedName == name }

    // Create/save the state of the dialog visibility
    val showFeatureFlagDialog = rememberSaveable { mutableStateOf(false) }
    // If the state is true then the dialog is shown
    if (showFeatureFlagDialog.value) {
        showFeatureFlagDialog(showFeatureFlagDialog, feature)
    }

    val showDemoModeDialog = rememberSaveable { mutableStateOf(false) }
    // If the state is true then the dialog is shown
    if (showDemoModeDialog.value) {
        showDemoModeDialog(showDemoModeDialog)
    }

    // Same order as the button: demo mode (if allowed), then an enabled flag, and only then the
    // caller's onClick.
    val onActualClick = {
        if (SessionManager.isInDemoMode().value == true && demoAllowed) {
            // Show demo mode dialog
            showDemoModeDialog.value = true
        } else if (feature?.isFlagEnabled() == true) {
            // Set the dialog to show
            showFeatureFlagDialog.value = true
        } else {
            // Do action
            onClick()
        }
    }

    // When enabled is false the card takes no clicks, so neither dialog can open.
    Card(
        onClick = onActualClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        interactionSource = interactionSource,
        content = content
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun featureFlaggedDropdown(
    modifier: Modifier = Modifier,
    currentValue: MutableState<String?>,
    label: String,
    listOfItems: List<String>,
    onDropdownClick: (() -> Unit)? = null, // Gives a chance for the activator to set the state when the dropdown is clicked
    supportingText: String? = null,
    onItemSelect: ((String) -> Unit)? = null,
) {
    /* ==== Dropdown values / show drop down part ==== */
    val expanded = rememberSaveable { mutableStateOf(false) }
    // toggle showing the dropdown when there are items to show
    val currentShowState: (Boolean) -> Unit = {
        if (listOfItems.isNotEmpty()) {
            // With an empty list the menu never opens and onDropdownClick never fires.
            expanded.value = !expanded.value
            // onDropdownClick fires only on opening, never on closing, so the caller can prepare
            // state before the items appear.
            if (expanded.value) onDropdownClick?.let { it() }
        }
    }
    /* ==== Text Field values ==== */
    val textValue = currentValue.value ?: " "
    /* ==== Text Field ==== */
    ExposedDropdownMenuBox(
        expanded = expanded.value, onExpandedChange = currentShowState
    ) {
        // The field is read-only and ignores typed input. Its value changes only through item
        // selection. The error styling is on whenever supportingText is given.
        TextField(
            value = textValue,
            onValueChange = {},
            modifier = modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, true),
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            supportingText = { if (supportingText != null) Text(supportingText) },
            isError = supportingText != null,
            colors = textFieldColors(),
        )
        ExposedDropdownMenu(
            modifier = Modifier.background(
                color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                shape = RectangleShape,
            ),
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
            },
        ) {
            // The value is written and the menu closed before onItemSelect runs, so the callback
            // already sees the new selection.
            listOfItems.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        currentValue.value = item
                        expanded.value = false
                        onItemSelect?.invoke(item)
                    }
                )
            }
        }
    }
}
