/*
 * Draws the send icon. It is tinted red only when the error flag is set and the pending text has
 * content; otherwise it is grey.
 */
package app.attachment

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R
import valbeza.MessageThreadViewModel

private class SendButtonContent(
    private val showError: Boolean,
    private val errorState: MessageThreadViewModel.MessageThreadState,
) {
    @Composable
    operator fun invoke() {
        val icon = painterResource(R.drawable.send_message)
        // Both conditions are needed. For example, with showError true but text that is null, ""
        // or "  ", the icon stays grey.
        val isError = showError && !errorState.pendingMessageText.value.isNullOrBlank()
        val tintColor = if (isError) colorResource(R.color.mmo_red) else colorResource(R.color.text_grey)
        Icon(
            painter = icon,
            contentDescription = "Send",
            tint = tintColor
        )
    }
}
