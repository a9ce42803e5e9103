/*
 * Composable label for the send-email button that switches between the highlight and disabled
 * colours as the email state changes.
 */
package app.policy.details

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.NameFormatter

@Composable
fun SendEmailButtonContent(emailState: MutableState<String>) {
    Text(
        text = "Send Email",
        // Highlighted only once the entered address is a valid email
        color = if (NameFormatter.isValidEmail(emailState.value)) {
            colorResource(R.color.mmo_red)
        } else {
            colorResource(R.color.button_text_disabled)
        }
    )
}
