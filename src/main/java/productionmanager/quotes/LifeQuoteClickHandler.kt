/*
 * A click callback for one life quote. Demo mode takes precedence over an enabled quoting flag,
 * and each of those two cases only raises its dialog flag. The quote reaches onQuoteClicked only
 * when neither applies.
 */
package productionmanager.quotes

import androidx.compose.runtime.MutableState
import com.quarebex.elbevex.data.FlaggedFeature
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amsproducts.productionmanager.ProductionManagerTO

class LifeQuoteClickHandler(
    val demoModeState: MutableState<Boolean>,
    val flaggedFeature: FlaggedFeature?,
    val flagEnabledState: MutableState<Boolean>,
    val onQuoteClicked: (ProductionManagerTO.PayloadTO.ProductionManagerList) -> Unit,
    val quote: ProductionManagerTO.PayloadTO.ProductionManagerList
) : () -> Unit {
    override fun invoke() {
        when {
            SessionManager.isInDemoMode.value == true -> {
                demoModeState.value = true
            }

            // A null feature counts as disabled, so the click goes through to the callback.
            flaggedFeature?.isFlagEnabled == true -> {
                flagEnabledState.value = true
            }

            else -> {
                onQuoteClicked(quote)
            }
        }
    }
}
