/*
 * A no-argument function object that, each time it runs, reads two string resources from its
 * context and passes them to NameFormatter.sendEmail.
 */
package app.licenses

import android.content.Context
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.NameFormatter

class FeedbackEmailAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        NameFormatter.sendEmail(
            context,
            context.getString(R.string.sf_email),
            context.getString(R.string.eula_send_Feedback_subject)
        )
    }
}
