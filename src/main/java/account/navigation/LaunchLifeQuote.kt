/*
 * Click handler that opens a life quote for a production-manager entry. It follows the auto-quote
 * handler but logs a different tracking action, sends product description L and has no product
 * form or per-state URL override. It stops silently unless the request id, state code and target
 * system are all present. It opens the built URL when the book of business covers the state, and
 * otherwise shows a snackbar naming the required state book.
 */
package account.navigation

import android.app.Application
import app.viewmodel.ProductionManagerListViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amsproducts.productionmanager.ProductionManagerTO
import com.quarebex.elbevex.utils.NameFormatter
import snackbar.SnackbarManager

class LaunchLifeQuote(private val viewModel: ProductionManagerListViewModel) : (ProductionManagerTO.PayloadTO.ProductionManagerList) -> Unit {
    override fun invoke(productionManager: ProductionManagerTO.PayloadTO.ProductionManagerList) {
        // Logged before validation, so every click is counted, including ones that open nothing.
        viewModel.repository.trackAction(1199, 9042, null)
        val requestId = productionManager.requestId ?: return
        val targetState = productionManager.sfStateCode ?: return
        val targetSystem = productionManager.targetSystemName ?: return
        val postalList = NameFormatter.stateBookNames
        // The book of business is read through the application context rather than from shared
        // preferences.
        val book = NameFormatter.getBookOfBusiness(viewModel.getApplication<Application>().applicationContext)
        when (book.stateCodes.contains(targetState)) {
            true -> {
                val vhcPostalState = NameFormatter.postalStateCodes[targetState] ?: ""
                // The URL is opened exactly as built, since no per-state override is applied as in
                // the auto-quote handler.
                val launchLifeQuote = SessionManager.mIndexTO?.launchLifeQuote +
                        "?productSystemName=" + targetSystem +
                        "&productDescription=L" +
                        "&bookOfBusinessAssociateId=" + book.associateIds[vhcPostalState + "-" + book.agentCode].toString() +
                        "&postalState=" + vhcPostalState +
                        "&requestId=" + requestId

                NameFormatter.openUrl(viewModel.getApplication<Application>().applicationContext, launchLifeQuote)
            }
            false -> {
                val state = postalList[NameFormatter.postalStateCodes[targetState]]
                SnackbarManager.show(
                    "This quote requires a $state ($targetState) book of business",
                    null
                )
            }
        }
    }
}
