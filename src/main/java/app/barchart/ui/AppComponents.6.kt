package app.barchart.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager

/**
 * Ignores all three arguments and emits nothing.
 */
val TabIndicator1: @Composable (Modifier, Int, TabPosition) -> Unit = { _, _, _ -> }

@Composable
fun DividedButtons(
    title1: String,
    onClick1: () -> Unit,
    title2: String? = null,
    onClick2: (() -> Unit)? = null
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        HorizontalDivider(color = colorResource(R.color.div))
        // Min intrinsic height gives the row a bounded height, so the divider's fillMaxHeight
        // matches the button height instead of stretching.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Equal weights split the row in half when the second button is shown.
            TextButton(onClick = onClick1, modifier = Modifier.weight(1f)) {
                Text(
                    text = title1,
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = colorResource(R.color.mmo_red),
                    fontSize = 18.sp,
                    fontWeight = k4.o_2.y,
                    textAlign = TextAlign.Center
                )
            }
            // The divider and second button appear only when both onClick2 and title2 are
            // non-null; otherwise the weighted first button fills the whole row.
            if (onClick2 != null) {
                if (title2 != null) {
                    // Vertical line between the two buttons
                    HorizontalDivider(
                        modifier = Modifier.width(1.dp).fillMaxHeight(),
                        thickness = 1.dp,
                        color = colorResource(R.color.div)
                    )
                    TextButton(onClick = onClick2, modifier = Modifier.weight(1f)) {
                        Text(
                            text = title2,
                            modifier = Modifier.padding(vertical = 10.dp),
                            color = colorResource(R.color.mmo_red),
                            fontSize = 18.sp,
                            fontWeight = k4.o_2.y,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun NavigationRow(
    title: String,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .semantics {
                // The spoken text also announces the disabled state, so a null onClick is not read
                // out as an active button.
                contentDescription = title +
                    if (onClick != null) ", Button, Double Tap to Activate" else ", Button, Disabled"
            },
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            color = if (onClick != null) {
                colorResource(R.color.text)
            } else {
                colorResource(R.color.background_disabled)
            },
            fontSize = 16.sp
        )
        Icon(
            painter = painterResource(R.drawable.grey_right_carrot),
            contentDescription = null,
            tint = colorResource(R.color.text_grey_1)
        )
    }
}

@Composable
fun ConditionalClickableTitle(
    title: String,
    enabled: Boolean = true,
    allowSupportUser: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .exclusiveConditional(
                allowSupportUser,
                { clickable(enabled = enabled) { onClick?.invoke() } },
                {
                    // Support users get a disabled click target
                    val clickEnabled = enabled && SessionManager.mIndexTO?.isSupportUser == false
                    // When mIndexTO is null, comparing null with false yields false, so the click
                    // stays disabled just as for a support user.
                    then(clickable(enabled = clickEnabled) { onClick?.invoke() })
                }
            )
            .semantics(mergeDescendants = true) {
                // This text is the same whether or not the title is clickable; merging descendants
                // keeps the inner Text from being read separately.
                contentDescription = "$title, Button, Double Click to View"
            }
    ) {
        HorizontalDivider(color = colorResource(R.color.div))
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 10.dp).fillMaxWidth(),
            color = if (enabled) {
                colorResource(R.color.mmo_red)
            } else {
                colorResource(R.color.text_light_grey_1)
            },
            fontSize = 18.sp,
            fontWeight = k4.o_2.y,
            textAlign = TextAlign.Center
        )
    }
}
