/*
 * Keeps the policy list screen's state in a MutableStateFlow of PolicySummaryUIState. That state
 * groups titled PolicyList sections under string keys. The products request factory and the Intune
 * HTTP manager are taken in through the constructor and exposed as public properties.
 */
package app.policy

import androidx.lifecycle.ViewModel
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.MutableStateFlow

class PolicyListViewModel(val productsRequestFactory: ProductsHttpRequestFactory,
                          val intuneHttpManager: IntuneVolleyHttpManager) : ViewModel() {

    data class PolicySummaryItem(val policyNumber: String,
                                 val policyTitle: String,
                                 val policyType: String,
                                 val policyStatus: String,
                                 val carNumber: String,
                                 val agreementAccessKey: String?,
                                 val multi: Boolean,
                                 val lob: String
    )

    /**
     * One titled section of the list, holding its summary items.
     */
    data class PolicyList(val title: String,
                          val items: List<PolicySummaryItem>)

    data class PolicySummaryUIState(val loading: Boolean = false,
                                    val mapOfPolicies: Map<String, List<PolicyList>> = mapOf(),
                                    var currentTab: Int = 0) {
        /**
         * currentTab changes in place, so collectors of uiState see no new emission. Only
         * assigning a new state object emits one.
         */
        fun onTabChanged(tab: Int) {
            currentTab = tab
        }
    }

    /**
     * Starts not loading, with an empty policy map and tab 0.
     */
    val uiState = MutableStateFlow(PolicySummaryUIState())
    /** The client whose policies are shown, and the e-mail handed on to the auto policy screen. */
    var clientId = ""
    var email = ""

    /** The route's protected-person flag, handed on to the policy detail screens. */
    var isProtectedPerson = false

    /**
     * It is internal, so only code in the same module can read or set it.
     */
    internal var alreadyQueried = false

}
