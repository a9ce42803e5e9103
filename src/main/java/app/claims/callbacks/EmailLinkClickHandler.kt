/*
 * Click callback for the email link: whatever range was clicked, it calls NameFormatter.sendEmail
 * with the stored context.
 */
package app.claims.callbacks

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.quarebex.elbevex.utils.NameFormatter

internal class EmailLinkClickHandler(val context: Context) : (AnnotatedString.Range<String>) -> Unit {
    override fun invoke(it: AnnotatedString.Range<String>) {
        NameFormatter.sendEmail(context)
    }
}
