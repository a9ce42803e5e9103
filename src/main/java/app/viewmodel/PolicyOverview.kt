package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amscustomer.account.AccountDetailTO.PayloadTO.CustomerDetailListTO
import com.quarebex.elbevex.network.amscustomer.account.HouseholdTO
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The account overview of one customer: the details, household and policy-state requests are sent by
 * account.navigation.loadAccountDetailsSuspend, whose listeners fill [customerDetails] and [uiState].
 */
class PolicyOverview(
    val customerRequestFactory: CustomerHttpRequestFactory,
    val volleyHttpManager: IntuneVolleyHttpManager,
    val productsRequestFactory: ProductsHttpRequestFactory,
) : ViewModel() {

    /** Phone usages as the customer service names them; phones are listed in this order. */
    enum class Item(val sortKey: Int) { MOBILE(0), HOME(1), WORK(2), FAX(3), TDD(4) }

    /** One labelled row of the overview, e.g. a household member and the relationship. */
    data class OverviewRow(
        val label: String,
        val value: String?,
        val id: String?,
        val badge: Boolean,
    )

    data class AccountUiState(
        val isLoading: Boolean = false,
        val newAccount: Boolean = false,
        val showProgress: Boolean = true,
        val showError: Boolean = false,
        val isConsumer: Boolean = false,
        val email: String? = null,
        val fullName: String? = null,
        val dob: String? = null,
        val employerName: String? = null,
        val occupation: String? = null,
        val adminStatus: String? = null,
        val maritalStatus: String? = null,
        val isSensitiveData: Boolean = false,
        val filingAs: String? = null,
        val isEmailOptIn: Boolean = false,
        val isTextOptIn: Boolean = false,
        val isPhoneOptIn: Boolean = false,
        val firstName: String? = null,
        val lastName: String? = null,
        val protectedPerson: Boolean = false,
        val customerTelephone: List<Pair<Item, String>> = emptyList(),
        val dataList: List<OverviewRow> = emptyList(),
        val isCaResident: MutableState<Boolean> = mutableStateOf(false),
        val termPolicy: Boolean = false,
    )

    val uiState = MutableStateFlow(AccountUiState())
    val customerDetails = MutableStateFlow<CustomerDetailListTO?>(null)
    val householdMembers = MutableStateFlow<List<HouseholdTO>?>(null)

    var newAccount = false
    /** Set to have the next load send the account requests again (e.g. after editing the account). */
    var reloadRequested = false
    /** Whether the household request gave members; null when it failed. */
    var isThereData: Boolean? = null

    val requestToken: (String) -> Unit = StringLaunchLambda(this)
    val requestTokenProduct: (String) -> Unit = RetrieveDocumentHandler(this)
    val requestTokenHouseholds: (String) -> Unit = HouseholdMembersCallback(this)

    fun firstName(): String = NameFormatter.formatName(customerDetails.value?.firstName)

    fun lastName(): String = NameFormatter.formatLastName(customerDetails.value?.lastName)

    /** The customer's mobile number as the service sends it, or null without one. */
    fun mobileNumber(): String? =
        customerDetails.value?.customerTelephoneModel?.firstOrNull { it.usage.equals(Item.MOBILE.name, true) }?.number

    fun setHouseholdMembers(members: List<HouseholdTO>?) {
        householdMembers.value = members
        isThereData = members?.isNotEmpty()
    }
}
