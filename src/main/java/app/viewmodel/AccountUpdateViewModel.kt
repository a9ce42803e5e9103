/*
 * Holds the account-edit screen state and turns the edited contact fields into an account update
 * request. updateAccountInfo reads the AccountInfo held in uiState and builds one entry per phone
 * type through buildPhoneList. It then drops entries without a number, marks the state as loading
 * and hands the request to the Intune HTTP manager with AccountUpdateResponseListener.
 * buildPhoneList also reads the stored work extension from uiState, so uiState must hold the
 * account being edited before either method is called.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.quarebex.elbevex.utils.DateValue
import com.quarebex.elbevex.base.AccountInfo
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amscustomer.account.AccountUpdateRequestProvider
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Calendar
import java.util.regex.Pattern

class AccountUpdateViewModel(
    private val customerRequestFactory: CustomerHttpRequestFactory,
    private val intuneHttpManager: IntuneVolleyHttpManager,
    private val sharedPrefHelper: SharedPrefHelper
) : ViewModel() {

    /**
     * Immutable snapshot published through uiState; changes are made with copy, so collectors
     * receive a new value each time.
     */
    data class AccountUpdateUiState(
        val loading: Boolean = false,
        val updatedAccount: Boolean = false,
        val accountInfo: AccountInfo = AccountInfo()
    )

    var text: String? = null

    val uiState = MutableStateFlow<AccountUpdateUiState>(AccountUpdateUiState())
    /**
     * Captured once when the view model is created, so every end date uses that day even if the
     * screen stays open longer.
     */
    val today = DateValue(Calendar.getInstance().time)

    /**
     * The returned entry has a null phoneNumber only when the primary number is blank and the
     * secondary is null, and updateAccountInfo uses that to leave the type out.
     */
    fun buildPhoneList(
        phoneType: String?,
        primaryPhone: String?,
        secondaryPhone: String?,
        extension: String?
    ): AccountUpdateRequestProvider.PhoneList {
        val phoneList = AccountUpdateRequestProvider.PhoneList()
        if (primaryPhone.isNullOrBlank() == false) {
            // Strips parentheses, spaces and hyphens, so "(555) 123-4567" becomes "5551234567";
            // any other characters, such as dots, are kept.
            val pattern = Pattern.compile("[() -]")
            val inputStr = primaryPhone
            phoneList.phoneNumber = pattern.matcher(inputStr).replaceAll("")
            // The extension is attached only for Work, so a non-null extension passed for another
            // type is ignored.
            if (phoneType == "Work") {phoneList.phoneExtension = extension}
        } else {
            phoneList.phoneNumber = if (secondaryPhone != null) {
                val pattern = Pattern.compile("[() -]")
                val inputStr = secondaryPhone
                pattern.matcher(inputStr).replaceAll("")
            } else null

            // Without a primary number the entry is end-dated as of today (yyyy-MM-dd)
            val currentYear = today.year()
            // Pads to two digits, so a month of 3 and a day of 7 give "03" and "07"; the year is
            // used exactly as returned.
            val currentMonth =
                if (today.month() < 10) "0" + today.month() else today.month().toString()
            val currentDay = if (today.day() < 10) "0" + today.day() else today.day().toString()
            phoneList.phoneEndDate = "$currentYear-$currentMonth-$currentDay"
            // An end-dated "Work" entry carries the stored extension whenever one is present.
            if(phoneType == "Work" && uiState.value.accountInfo.ogWorkExt.isNullOrBlank() == false) {
                phoneList.phoneExtension = uiState.value.accountInfo.ogWorkExt
            }
        }
        phoneList.phoneNumberType = phoneType
        return phoneList
    }

    /**
     * Sends the edited contact details: each phone type with its new number, or its old number
     * end-dated when it was cleared; types with neither are left out.
     */
    fun updateAccountInfo() {
        // Read once, so changes to uiState after this point are not part of the request.
        val info = uiState.value.accountInfo
        val body = AccountUpdateRequestProvider.UpdateAccountBody().apply {
            associateId = NameFormatter.getUserBook(sharedPrefHelper).associateId
            clientId = info.clientId
            emailAddress = info.email.value
            employerName = info.employer.value
            // Only one of maritalStatus or organizationType is set, and both take the same spinner
            // value, chosen by isIndividual.
            if (info.isIndividual) maritalStatus = info.spinnerItem.value else organizationType = info.spinnerItem.value
            isEmailValidated = info.emailHasAlreadyBeenValidated
            // Entries keep the order Mobile, Home, Work, Fax, TDD, minus any type the filter
            // removes.
            phones = listOf(
                buildPhoneList("Mobile", info.mobilePhoneNumber.value, info.ogMobile, null),
                buildPhoneList("Home", info.homePhoneNumber.value, info.ogHome, null),
                buildPhoneList("Work", info.workPhoneNumber.value, info.ogWork, info.workPhoneNumberExt.value),
                buildPhoneList("Fax", info.faxPhoneNumber.value, info.ogFax, null),
                buildPhoneList("TDD", info.tddPhoneNumber.value, info.ogTdd, null),
            ).filter { it.phoneNumber != null }
        }
        // Loading is turned on before the request is sent; in this method it is turned off again
        // only on token renewal failure.
        uiState.update { it.copy(loading = true) }
        intuneHttpManager.makeRequestWToken(
            customerRequestFactory.getUpdateAccountRequest(body),
            AccountUpdateResponseListener(this),
            "AgencyMobility-amsCustomer",
            "demo/account/updateAccount.json",
            onTokenRenewalError = { message ->
                uiState.update { it.copy(loading = false) }
                viewModelScope.launch {
                    // The error is emitted inside viewModelScope, so it does not run if the view
                    // model is cleared first.
                    ErrorEvents.sendError(DaslResponseBody.DaslError(9, true, message))
                }
            }
        )
    }
}
