/*
 * Requests a client's quotes created in the last 30 days. It logs the screen and sets loading. It
 * then builds an ordered parameter map from the agent stored in sharedPrefs, the date range and
 * the route's client id, and sends the request with a response listener and a token-error handler
 * bound to the view model.
 */
package account.navigation

import app.viewmodel.ProductionManagerListViewModel
import app.viewmodel.QuoteResponseListener
import app.viewmodel.RetrieveQuoteHandler
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavBackStackEntry
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class QuotesLoader(
    private val analytics: ScreenViewTracker,
    private val viewModel: ProductionManagerListViewModel,
    private val backStackEntry: NavBackStackEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        analytics.trackScreenViewById(1199, null)
        // Set before any work, so the screen shows loading while the request is built and sent.
        viewModel.loading.value = true
        val clientId = backStackEntry.arguments?.getString("Client_Id_Key")
        val calendar = Calendar.getInstance()

        // calendar.time returns a new Date, so the later add does not change toDate.
        val toDate = calendar.time
        // Moving back after toDate is read makes fromDate 30 days before now; in a 31-day month,
        // running on day 31 gives day 1.
        calendar.add(Calendar.DAY_OF_YEAR, -30)

        val fromDate = calendar.time

        val agentAlignment = NameFormatter.getAgent(viewModel.sharedPrefs)
        // linkedMapOf keeps insertion order, so the factory receives the parameters as listed.
        // State codes are joined with commas, so CA and NV give "CA,NV". Locale.US keeps the
        // yyyy-MM-dd dates in ASCII digits on any device locale.
        val map = linkedMapOf(
            Pair("associateId", agentAlignment.associateId),
            Pair("sfStateCodes", agentAlignment.stateCodes.joinToString(",")),
            Pair("sfAgentCode", agentAlignment.agentCode),
            Pair(
                "dateCreatedFrom",
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(fromDate)
            ),
            Pair(
                "dateCreatedTo",
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(toDate)
            ),
            Pair("clientId", clientId.toString())
        )

        val productionManagerRequest = viewModel.productsRequestFactory.getProductionManagerRequest(map)
        val responseListener = QuoteResponseListener(viewModel)
        viewModel.httpManager.makeRequestWToken(
            productionManagerRequest, responseListener, "AgencyMobility-amsProducts",
            "demo/account/retrieveQuotes.json", onTokenRenewalError = RetrieveQuoteHandler(
                viewModel
            )
        )
    }
}
