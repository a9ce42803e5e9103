/*
 * Turns an account-detail HTTP response into UI state on a PolicyOverview view model, and turns
 * authentication or HTTP failures into error events. On success, the first customer detail entry
 * is stored in the view model's customerDetails. It is then read back to build a sorted phone
 * list, the profile fields of uiState, relationship rows and the California-residency flag. Every
 * error is sent through ErrorEvents from a coroutine launched in the view model's scope, so these
 * callbacks never suspend. Progress and error flags are cleared only as the last step of a
 * successful parse.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import http.HttpResponse
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.account.AccountDetailTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountDetailResponseListener(
    private val viewModel: PolicyOverview,
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch { ErrorEvents.sendError(DaslResponseBody.AUTH_NEEDED) }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 status with retryTokenCall set sends no error event here, and every other case
        // sends a network error; the base handler runs in both cases.
        if (response.status() != 302 || !retryTokenCall) viewModel.viewModelScope.launch {
            ErrorEvents.sendError(
                DaslResponseBody.NETWORK_ERROR
            )
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // The cast is unchecked, so a body of any other type throws ClassCastException.
        val body = response.body() as AccountDetailTO

        val payload = body.payload
        val customerDetail = if (payload != null) payload.customerDetailList?.firstOrNull() else null
        // A null payload, or a null or empty customerDetailList, ends here with the body's first
        // error sent and uiState untouched.
        if (customerDetail == null) {
            viewModel.viewModelScope.launch { ErrorEvents.sendError(body.firstError()) }
            return
        }

        val customerDetailData = payload?.customerDetailList?.firstOrNull()
        viewModel.customerDetails.value = customerDetailData

        val phoneList = mutableListOf<Pair<PolicyOverview.Item, String>>()
        viewModel.customerDetails.value?.customerTelephoneModel.orEmpty().forEach { data ->
            val item =
                PolicyOverview.Item.entries.find { it.name.equals(data.usage, true) } ?: PolicyOverview.Item.HOME
            val phone = NameFormatter.formatPhone(data.number.orEmpty(), data.extension.orEmpty())
            phoneList.add(Pair(item, phone))
        }
        // Lists of zero or one entry skip sorting.
        if (phoneList.size > 1) {
            phoneList.sortWith(SearchResultComparator<Pair<PolicyOverview.Item, String>>())
        }

        // A MOBILE entry is required for isTextOptIn below, so text opt-in also needs a mobile
        // number.
        val consumerState = phoneList.any { it.first == PolicyOverview.Item.MOBILE }
        // A case-sensitive match on "O" anywhere in accountType selects the consumer layout, and a
        // null accountType counts as non-consumer.
        val isConsumer = viewModel.customerDetails.value?.accountType?.contains("O", false) ?: false

        // Consumers get occupation and a last-name-only filingAs, with dob, employer, admin and
        // marital status null; non-consumers get the reverse. Opt-in flags are true only when the
        // indicator is explicitly false, so null means not opted in.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isConsumer = isConsumer,
            email = viewModel.customerDetails.value?.emailAddress,
            fullName = "${viewModel.firstName()} ${viewModel.lastName()}",
            dob = if (isConsumer) null else NameFormatter.formatDate(viewModel.customerDetails.value?.birthDate)
                ?: "Not applicable",
            employerName = if (isConsumer) null else viewModel.customerDetails.value?.employerName ?: "Not applicable",
            occupation = if (isConsumer) viewModel.customerDetails.value?.organizationType ?: "Not applicable" else null,
            adminStatus = if (isConsumer) null else {
                if (viewModel.customerDetails.value?.onlineAccountStatus == true) "Yes" else "No"
            },
            maritalStatus = if (isConsumer) null else viewModel.customerDetails.value?.maritalStatus ?: "Not applicable",
            isSensitiveData = viewModel.customerDetails.value?.personDoNotShareIndicator ?: false,
            filingAs = if (isConsumer) NameFormatter.formatLastName(viewModel.customerDetails.value?.lastName) else NameFormatter.formatFullName(
                viewModel.customerDetails.value?.firstName.orEmpty(),
                viewModel.customerDetails.value?.middleName,
                viewModel.customerDetails.value?.lastName.orEmpty(),
                viewModel.customerDetails.value?.suffix
            ),
            isEmailOptIn = viewModel.customerDetails.value?.personDoNotMailIndicator == false,
            isTextOptIn = viewModel.customerDetails.value?.doNotText == false && consumerState,
            isPhoneOptIn = viewModel.customerDetails.value?.personDoNotCall == false,
            firstName = viewModel.firstName(),
            lastName = viewModel.lastName(),
            protectedPerson = viewModel.customerDetails.value?.protectedPerson == "Y",
            customerTelephone = phoneList,
        )

        val dataList = mutableListOf<PolicyOverview.OverviewRow>()
        viewModel.customerDetails.value?.customerRelationships.orEmpty().forEach { data ->
            val customerName = when {
                // A relationship with a firstName but no lastName falls to "Not applicable".
                data.firstName != null && data.lastName != null -> NameFormatter.formatFullName(
                    data.firstName,
                    data.middleName,
                    data.lastName,
                    data.suffix
                )

                data.lastName != null -> NameFormatter.formatLastName(data.lastName)

                else -> "Not applicable"
            }
            val relationshipType = data.relationshipType
            val customerIdentifier = data.customerIdentifier
            val row = PolicyOverview.OverviewRow(
                label = customerName,
                value = relationshipType,
                id = customerIdentifier,
                false,
            )
            dataList.add(row)
        }

        viewModel.uiState.update { it.copy(dataList = dataList) }
        // isCaResident is a mutable holder inside the state, so it is set in place rather than by
        // copy; only an exact, case-sensitive "CA" counts, and a null address list gives false.
        viewModel.uiState.value.isCaResident.value =
            viewModel.customerDetails.value?.customerPostalAddressesModel?.any {
                it.stateProvince.equals("CA")
            } ?: false
        viewModel.uiState.update { it.copy(showProgress = false, showError = false) }
    }

}
