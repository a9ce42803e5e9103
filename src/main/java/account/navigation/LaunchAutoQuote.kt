/*
 * Click handler that opens an auto quote for a production-manager entry. After logging the click
 * it needs a request id, a state code and a target system, and it stops silently if any of them is
 * null. When the saved book of business covers the entry's state, it builds a quote URL from the
 * session's launch address and opens it. Otherwise it shows a snackbar naming the state book that
 * is needed.
 */
package account.navigation

import android.app.Application
import app.viewmodel.ProductionManagerListViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amsproducts.productionmanager.ProductionManagerTO
import com.quarebex.elbevex.utils.NameFormatter
import snackbar.SnackbarManager

class LaunchAutoQuote(private val viewModel: ProductionManagerListViewModel) : (ProductionManagerTO.PayloadTO.ProductionManagerList) -> Unit {
    override fun invoke(productionManager: ProductionManagerTO.PayloadTO.ProductionManagerList) {
        // Tracked before the null checks, so a click is counted even when no quote opens.
        viewModel.repository.trackAction(1199, 9041, null)
        val requestId = productionManager.requestId ?: return
        val targetState = productionManager.sfStateCode ?: return
        val targetSystem = productionManager.targetSystemName ?: return
        val postalList = NameFormatter.stateBookNames
        // The book of business is loaded from shared preferences here, while the life-quote
        // handler reads it through the application context.
        val book = NameFormatter.loadBookOfBusiness(viewModel.sharedPrefs)
        when (book.stateCodes.contains(targetState)) {
            true -> {
                val vhcPostalState = NameFormatter.postalStateCodes[targetState] ?: ""
                // The associate id is looked up under postal state, dash, agent code; for example
                // postal state "TX" and agent code "123" give the key "TX-123".
                var launchAutoQuote = SessionManager.mIndexTO?.launchAutoQuote +
                        "?productForm=Private%20Passenger" +
                        "&productSystemName=" + targetSystem +
                        "&productDescription=A" +
                        "&bookOfBusinessAssociateId=" + book.associateIds[vhcPostalState + "-" + book.agentCode].toString() +
                        "&postalState=" + vhcPostalState +
                        "&requestId=" + requestId

                // If any key of launchAutoQuoteMod occurs within the postal state, the URL becomes
                // that key's URL. The query parameters built above are then dropped.
                // Without a match, or when the map is null, the built URL is kept.
                SessionManager.mIndexTO?.launchAutoQuoteMod?.forEach {
                    // This is a substring test, so a key matches wherever it occurs in the postal
                    // code; when several keys match, the last one iterated wins.
                    if (vhcPostalState.contains(it.key)) {
                        launchAutoQuote = it.value
                    }
                }

                NameFormatter.openUrl(viewModel.getApplication<Application>().applicationContext, launchAutoQuote)
            }
            false -> {
                // Two-step lookup: the state code maps to a postal code, and the postal code maps
                // to the state book name shown in the message.
                val state = postalList[NameFormatter.postalStateCodes[targetState]]
                SnackbarManager.show(
                    "This quote requires a $state ($targetState) book of business",
                    null
                )
            }
        }
    }
}
