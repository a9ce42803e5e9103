/*
 * Shows a title limited to three ellipsized lines. Once the text layout flags that it does not
 * fit, an overflow alert is added below it. That alert holds an action built on the caller's
 * dialog visibility state.
 */
package app.claim

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.barchart.ui.AppComponents
import com.quarebex.elbevex.R

@Composable
fun DismissableAlertContent(title: String, dialogVisible: MutableState<Boolean>) {
    Column {
        // Set by the text layout when the title does not fit.
        val isTextOverflowing = remember { mutableStateOf(false) }
        Text(
            modifier = Modifier
                .padding(bottom = 10.dp, start = 16.dp, end = 16.dp),
            text = title,
            color = colorResource(id = R.color.text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            onTextLayout = remember {
                // Remembered without keys, so the callback is created once and keeps writing to
                // the same flag across recompositions.
                TextLayoutCallback(isTextOverflowing)
            }
        )

        // The flag starts false and changes only through the layout callback, so the alert appears
        // only after a layout pass.
        if (isTextOverflowing.value) {
            // Keyed on dialogVisible, so a new action is built only when the caller passes a
            // different state object.
            val showDialogAlert = remember(dialogVisible) {
                ShowDialogAction(dialogVisible)
            }
            AppComponents.OverflowAlert(
                showDialogAlert
            )
        }
    }
}
