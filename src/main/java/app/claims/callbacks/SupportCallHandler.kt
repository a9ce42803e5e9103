package app.claims.callbacks

import android.content.Context
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.NameFormatter
import events.CancelAccidentReportUIEventsTransmitter

/**
 * Every CallSupport event dials the same support number; nothing in the event itself is read.
 */
class SupportCallHandler(
    val context: Context,
) : (CancelAccidentReportUIEventsTransmitter.CallSupport) -> Unit {
    override fun invoke(event: CancelAccidentReportUIEventsTransmitter.CallSupport) {
        val phoneNumber = context.resources.getString(R.string.support_phone_number)
        NameFormatter.callPhoneNumber(context, phoneNumber)
    }
}
