/*
 * Holds the state for a policy detail screen. It keeps mutable request parameters, a UI state
 * flow, formatters and the nested types for coverage rows. The launchers in this package take this
 * view model and post errors through its viewModelScope. ensureTwoDecimals is a static helper that
 * pads amount strings to two fractional digits.
 */
package app.policy

import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model.TitledText
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.MutableStateFlow
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The constructor parameters are public properties, so other code that holds this view model can
 * reach the manager, tracker and factory.
 */
class AutoPolicyViewModel(
    val intuneHttpManager: IntuneVolleyHttpManager,
    val resourceManager: ScreenViewTracker,
    val productsFactory: ProductsHttpRequestFactory
) : ViewModel() {

    var amount = 0
    val notApplicableItem = TitledText("Not Applicable", "")
    val amountFormat = DecimalFormat("#,###,###.##")
    val premiumFormat = DecimalFormat("#,###,###.##")
    val dateFormat = SimpleDateFormat("MM/dd/yy", Locale.US)
    var carNumber = "000"
    var policyType = "1"
    var clientId = ""
    var policyNumber = ""
    var multi = false
    /** The policy asked for; the ID card request names it too. */
    var agreementAccessKey = ""

    /**
     * StateFlow drops a value equal to the current one. Because the state is a data class, a copy
     * whose fields all compare equal emits nothing.
     */
    val uiState = MutableStateFlow(AutoPolicyUIState())

    var isProtectedPerson = false

    data class AutoPolicyUIState(
        val carMake: String = "",
        val carModel: String = "",
        val inactive: Boolean = false,
        val status: String = "",
        val toolbarTitle: String = "",
        val effectiveDate: String = "",
        val vin: String = "",
        val value: String? = "",
        val namedInsured: String? = "",
        val policyNumber: String? = "",
        val policyType: String? = "",
        val totalPremium: String? = "",
        val excludedDrivers: String? = "",
        val usage: String? = "",
        val annualMileage: String? = "",
        val coverages: SnapshotStateList<CoverageItem>? = null,
        val discount: SnapshotStateList<TitledText> = SnapshotStateList(),
        val endorsements: SnapshotStateList<TitledText> = SnapshotStateList(),
        val additionalInterests: SnapshotStateList<TitledText> = SnapshotStateList(),
        val email: String = "",
        val isLoading: Boolean = false,
        val goBack: Boolean = false
    )

    companion object {
        /**
         * Null input returns null. "12.5" splits into ["12","5"], the fraction has length 1, and
         * the result is "12.50". "12" has no fraction and comes back unchanged.
         */
        fun ensureTwoDecimals(value: String?): String? {
            val str = value?.split(".") ?: return value
            return if (str.size >= 2 && str[1]?.length != 2) value + "0" else value
        }
    }

    /**
     * A mutable holder. The items list reference is fixed, but its contents can be changed.
     */
    class CoverageItem {
        var name: String? = null
        val items = ArrayList<PolicyItem>()
        var detail: String? = null
    }

    class PolicyItem {
        var description: String? = null
        var code: String? = null
    }

}
