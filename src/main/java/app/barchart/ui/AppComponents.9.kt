package app.barchart.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import theme.ColorTokens
import theme.TextStyles

@Composable
fun ErrorCard(
    visible: Boolean,
    errorMessage: String,
    modifier: Modifier = Modifier,
    outerPadding: PaddingValues = PaddingValues(all = 0.dp),
    innerPadding: PaddingValues = PaddingValues(all = 24.dp),
    containerColor: Color = colorResource(R.color.elbeVexBackgroundWhite_Black),
    enabled: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    contentModifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column {
        // The border thickens to 2dp in the error color while the error shows. The content is
        // drawn either way.
        OutlinedLoadingCard(
            modifier,
            outerPadding,
            innerPadding,
            containerColor,
            enabled,
            verticalArrangement,
            horizontalAlignment,
            contentModifier,
            BorderStroke(
                if (visible) 2.dp else 1.dp,
                if (visible) ColorTokens.errorColor else ColorTokens.borderColor(MaterialTheme.colorScheme),
            ),
            content,
        )
        // The message sits below the card, not inside it.
        if (visible) {
            ItemSpacer()

            Text(
                text = errorMessage,
                color = ColorTokens.errorColor,
                style = TextStyles.errorText,
            )
        }
    }
}

@Composable
fun DropdownCard(
    modifier: Modifier = Modifier,
    title: String,
    state: DropdownState = DropdownState.HIDDEN,
    onStateChange: ((DropdownState) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    containerColor: Color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
    content: @Composable () -> Unit,
) {
    // The state argument only seeds the first value, so later values passed in are ignored. The
    // saved value outlives recreation, so an open dropdown stays open.
    val internalState = rememberSaveable { mutableStateOf(state) }
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (enabled) containerColor else colorResource(R.color.background_disabled),
        ),
    ) {
        Column {
            // Merging descendants makes the title and icon one accessibility node, read and tapped
            // together.
            Row(
                modifier = Modifier
                    // Tapping the header toggles the expand state.
                    .composed {
                        // When enabled is false the header does not react to taps and the state
                        // stays as it is.
                        Modifier.clickable(enabled = enabled) {
                            // The new state is written before the callbacks run, so onStateChange
                            // gets the value now shown. onClick fires on every toggle, opening or
                            // closing.
                            val newState =
                                if (internalState.value == DropdownState.VISIBLE) DropdownState.HIDDEN else DropdownState.VISIBLE
                            internalState.value = newState
                            onStateChange?.invoke(newState)
                            onClick?.invoke()
                        }
                    }
                    .padding(horizontal = 15.dp)
                    .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title is the only weighted child, so it takes all width left beside the 28dp
                // icon.
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 24.dp, bottom = 24.dp).weight(9f),
                    color = colorResource(R.color.text),
                    fontSize = 20.sp,
                    fontWeight = k4.o_2.t,
                )

                // The description gives the current state and the next action, for example
                // "Dropdown, Collapsed, Double Tap to Expand" while hidden.
                Icon(
                    imageVector = if (internalState.value == DropdownState.VISIBLE) g2.f_2.a() else g2.e_2.a(),
                    contentDescription = "Dropdown, " +
                        (if (internalState.value == DropdownState.VISIBLE) "Expanded" else "Collapsed") +
                        ", Double Tap to " +
                        (if (internalState.value == DropdownState.VISIBLE) "Collapse" else "Expand"),
                    modifier = Modifier.size(28.dp),
                    tint = colorResource(R.color.text),
                )
            }

            // Content is composed only while visible, once the exit animation has finished.
            AnimatedVisibility(
                visible = internalState.value == DropdownState.VISIBLE,
            ) {
                content()
            }
        }
    }
}
