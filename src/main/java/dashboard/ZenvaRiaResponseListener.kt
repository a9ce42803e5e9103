/*
 * Handles the outcome of the prospect dashboard request and mirrors it into viewModel.uiStateFlow.
 * A body with a payload supplies the count and, when the payload has a creation time, the age of
 * the oldest prospect split into days, hours and minutes. An authentication failure, a reported
 * HTTP error or a body without a payload first zeroes the count. It then sends an error through
 * DaslErrorViewModel from a coroutine on viewModel.coroutineScope, so the count is already zero
 * when that send starts.
 */
package dashboard

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.zenvaria.ProspectDashboardTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ZenvaRiaResponseListener(
    private val viewModel: DashboardViewModel
) : IntuneHttpResponseListener() {
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.uiStateFlow.update { it.copy(numberOfZenvaRia = 0) }
        viewModel.coroutineScope.launch {
            DaslErrorViewModel
                .sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    /**
     * Reports unless the status is 302 and retryTokenCall is set. Any other status, or a 302 with
     * retryTokenCall false, zeroes the count and sends NETWORK_ERROR.
     */
    override fun onHttpError(response: HttpResponse) {
        // A 302 is retried with a fresh token instead of being reported
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.uiStateFlow.update { it.copy(numberOfZenvaRia = 0) }
            viewModel.coroutineScope.launch {
                DaslErrorViewModel
                    .sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }

        // The inherited handler runs on every path, after any report has been launched.
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // Unchecked cast: a body of any other type throws ClassCastException here.
        val prospectDashboard = response.body() as ProspectDashboardTO
        var prospectDate: Date? = null
        var days = 0
        var hours = 0
        var minutes = 0

        viewModel.uiStateFlow.apply {
            prospectDashboard
                .payload
                ?.let { prospectDashBoardPayloadTO ->
                    val gmtTimeZone = TimeZone.getTimeZone("GMT")
                    val createdDate = prospectDashBoardPayloadTO.createdDate
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    dateFormat.timeZone = gmtTimeZone

                    if (createdDate != null) {
                        // The T becomes a space and the Z is dropped so the text fits the pattern,
                        // which is read as GMT. Text that does not begin with that pattern makes
                        // parse throw ParseException.
                        prospectDate = dateFormat.parse(createdDate.replace("T", " ").replace("Z", ""))
                    }

                    val prospectCalendar = Calendar.getInstance()
                    prospectDate?.let { prospectCalendar.time = it }

                    val currentDate = Calendar.getInstance()

                    // Example: 50 h 30 min elapsed gives days 2. After the calendar moves forward
                    // 2 days, hours is 2, and after 2 more hours, minutes is 30.
                    if (prospectDate != null) {
                        // Split the elapsed time into days, then remaining hours, then remaining minutes
                        days = Days.daysBetween(
                            DateTime(prospectCalendar),
                            DateTime(currentDate)
                        ).days
                        // Moving the start forward by the whole days makes the next difference
                        // count only the leftover hours instead of the total.
                        prospectCalendar.add(Calendar.DATE, days)

                        hours = Hours.hoursBetween(
                            DateTime(prospectCalendar),
                            DateTime(currentDate)
                        ).hours
                        prospectCalendar.add(Calendar.HOUR, hours)

                        minutes = Minutes.minutesBetween(
                            DateTime(prospectCalendar),
                            DateTime(currentDate)
                        ).minutes
                        update {
                            it.copy(
                                numberOfZenvaRia = prospectDashBoardPayloadTO.hotProspectCount ?: 0,
                                oldestProspectHrs = hours,
                                oldestProspectMin = minutes,
                                oldestProspectDay = days
                            )
                        }
                    } else {
                        // Without a creation time only the count changes, so earlier
                        // oldest-prospect values stay in the state.
                        update {
                            it.copy(
                                numberOfZenvaRia = prospectDashBoardPayloadTO.hotProspectCount ?: 0
                            )
                        }
                    }
                } ?: run {
                    // With no payload the count is zeroed and the body's first error is sent
                    // instead.
                    update {
                        it.copy(numberOfZenvaRia = 0)
                    }
                    viewModel.coroutineScope.launch {
                        DaslErrorViewModel
                            .sendError(prospectDashboard.firstError())
                    }
                }
        }
    }
}
