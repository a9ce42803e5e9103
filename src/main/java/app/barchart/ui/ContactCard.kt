package app.barchart.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

/** How a card lays out its title: HEADER_WITH_SUB puts each detail's label over its value. */
enum class CardStyle { HEADER_WITH_SUB }

/**
 * A card of label/value details under a collapsible title. A detail whose label is a key of
 * [actions] is drawn in that colour and hands (label, value) to [onAction] when tapped.
 */
@Composable
fun ContactCard(
    title: String,
    style: CardStyle,
    details: Map<String, String>,
    actions: Map<String, Int>,
    visibility: PolicyVisibility,
    onChange: (PolicyVisibility) -> Unit,
    onAction: (Pair<String, String>) -> Unit,
) {
    DropdownCard(title = title, state = visibility, onStateChange = onChange) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            details.forEach { (label, value) ->
                val actionColor = actions[label]
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .then(if (actionColor != null) Modifier.clickable { onAction(label to value) } else Modifier)
                ) {
                    Text(text = label, color = colorResource(R.color.text_grey_1), fontSize = 12.sp)
                    Text(text = value, color = colorResource(actionColor ?: R.color.text))
                }
            }
        }
    }
}
