/*
 * Draws the body of the error banner. It shows a header row with a close button, then the current
 * error text, then two text buttons. Each button hands onRetry to an action object. The close
 * button's action is remembered, while the two text buttons build new actions on every
 * recomposition. The text is read from the shared errorText state, so when that state changes the
 * banner redraws with the new message.
 */
package app.barchart.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.office.theme.ErrorMessageTextStyle
import app.office.theme.bannerTextColor
import com.quarebex.elbevex.R

class ErrorBannerContent(
    val errorText: MutableState<String?>,
    val onRetry: () -> Unit,
    val context: Context
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The banner fills the width and is drawn on a rectangular primaryContainer background. It
        // has 16dp side padding and 4dp top padding, and no bottom padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primaryContainer, RectangleShape)
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
        ) {
            // Header row: title on the left, close button on the right
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                HeaderText(text = stringResource(R.string.error_banner_header))
                // remember keyed on onRetry keeps the same CallbackAction across recompositions
                // and makes a new one only when a different onRetry is passed.
                IconButton(onClick = remember(onRetry) { CallbackAction(onRetry) }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(R.string.close_button_content_description)
                    )
                }
            }
            HeaderSpacer()
            // A null message is shown as an empty string, so the Text never receives null.
            val txt = errorText.value.orEmpty()
            // The text colour comes from the theme's bannerTextColor extension on the current
            // colour scheme, so it follows theme changes.
            Text(
                text = txt,
                color = MaterialTheme.colorScheme.bannerTextColor(),
                style = ErrorMessageTextStyle
            )
            MessageSpacer()
            Row(modifier = Modifier.fillMaxWidth()) {
                // ContextCallbackAction receives both the context and onRetry. It is built again
                // on every recomposition because it is not wrapped in remember.
                TextButton(onClick = ContextCallbackAction(context, onRetry)) {
                    Text(text = stringResource(R.string.error_banner_primary_action))
                }
                // ClearStatesAction resets NameFormatter for this context and then calls onRetry,
                // in that order.
                TextButton(onClick = ClearStatesAction(context, onRetry)) {
                    Text(text = stringResource(R.string.error_banner_secondary_action))
                }
            }
        }
    }
}
