package app.claims.callbacks

import android.content.Context
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.NameFormatter
import androidx.compose.ui.text.AnnotatedString

/**
 * Every tap on the call link dials the same support number; nothing in the tapped range is read.
 */
class SupportCallHandler(
    val context: Context,
) : (AnnotatedString.Range<String>) -> Unit {
    override fun invoke(event: AnnotatedString.Range<String>) {
        val phoneNumber = context.resources.getString(R.string.support_phone_number)
        NameFormatter.callPhoneNumber(context, phoneNumber)
    }
}
