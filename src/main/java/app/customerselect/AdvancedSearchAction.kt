/*
 * Builds and sends the advanced customer search from the selected customer info. It starts
 * loading, logs the action, works out which associate IDs to search from the selected book, then
 * adds each non-empty field to an ordered parameter map. The request factory turns the map into a
 * request, which is sent with a token. SearchResponseListener takes the response, and
 * SearchAdvancedLambda handles a token renewal error.
 */
package app.customerselect

import androidx.lifecycle.viewModelScope
import app.viewmodel.SearchAdvancedLambda
import app.viewmodel.SearchResponseListener
import app.viewmodel.SearchViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.launch

internal class AdvancedSearchAction(
  private val `$viewModel`: SearchViewModel
) : (Boolean) -> Unit {
  override fun invoke(isFromNodeMobile: Boolean) {
        val viewModel = `$viewModel`
        val dataStore = viewModel.getSelectedCustomerInfo()
        viewModel.viewModelScope.launch {
            viewModel.startLoading()
        }
        // The flag only picks the log code sent with action 1002.
        val logCode = if (isFromNodeMobile) 9014 else 9015
        viewModel.screenViewTracker.trackAction(1002, logCode, null)
        val isAllBooksOfBusiness =
            dataStore.bookSelected.value?.contains("All Associated") == true
        val params = LinkedHashMap<String, String>()
        val bookNames = viewModel.recentSearches
        val sharedPrefs = viewModel.sharedPrefs
        // The first entry (or no match) stands for the user's own book, the last one for all books
        val selectedAssociateId: String? =
            if (bookNames.value != null && bookNames.value!!.isEmpty()) {
                null
            } else {
                val selectedIndex =
                    bookNames.value?.indexOf(dataStore.bookSelected.value ?: "")
                if (selectedIndex != 0 && selectedIndex != -1) {
                    if (selectedIndex != bookNames.value?.lastIndex) {
                        var matchedId: String? = null
                        for (i in 0 until SessionManager.bookOfBusinessList.size) {
                            val bookName = SessionManager.bookOfBusinessList[i].name
                            // The match key is the last space-separated word of the selected
                            // entry, e.g. "Team North" gives "North". The first book whose name
                            // contains that key supplies the ID, and no match leaves null.
                            val selectedName = bookNames.value?.getOrNull(selectedIndex ?: 1)
                                ?.substring(
                                    bookNames.value?.getOrNull(selectedIndex ?: 1)
                                        ?.let { it.lastIndexOf(" ") + 1 } ?: 0
                                )
                                ?: ""
                            // An entry that ends in a space gives an empty key, which every name
                            // contains, so the first book matches.
                            if (bookName.contains(selectedName)) {
                                matchedId = SessionManager.bookOfBusinessList[i].associateId
                                break
                            }
                        }
                        matchedId
                    } else {
                        // Associate IDs 101 and 202 become "101,202".
                        SessionManager.bookOfBusinessList.map { it.associateId }
                            .joinToString(",") { it.toString() }
                    }
                } else {
                    NameFormatter.getUserBook(sharedPrefs).associateId
                }
            }
        // A null ID comes from an empty list or an unmatched entry. It falls back to all IDs when
        // the selected book mentions "All Associated", otherwise to the user's own book.
        params["associateID"] = selectedAssociateId
            ?: if (isAllBooksOfBusiness) {
                SessionManager.bookOfBusinessList.map { it.associateId }
                    .joinToString(",") { it.toString() }
            } else {
                NameFormatter.getUserBook(sharedPrefs).associateId
            }
        // Only non-empty fields are sent. Names and the postal code lose all whitespace, and a
        // phone number that passes isPhoneValid keeps only its digits.
        if (dataStore.firstName.value.length > 0) {
            params["firstName"] = dataStore.firstName.value
                .replace(Regex("""\s"""), "")
        }
        if (dataStore.lastName.value.length > 0) {
            params["lastName"] = dataStore.lastName.value
                .replace(Regex("""\s"""), "")
        }
        if (dataStore.city.value.length > 0) {
            params["city"] = NameFormatter.formatCity(dataStore.city.value)
        }
        if (dataStore.state.value?.length ?: 0 > 0) {
            params["stateCode"] = dataStore.state.value ?: ""
        }
        if (dataStore.zip.value.length > 0) {
            params["postalCode"] = dataStore.zip.value
                .replace(Regex("""\s"""), "")
        }
        if (dataStore.phoneNumber.value.length > 0
            && dataStore.isPhoneValid()) {
            params["phoneNumber"] = dataStore.phoneNumber.value
                .filter { it.isDigit() }
        }
        val advancedSearchDto = viewModel.customerRequestFactory.getAdvancedSearchRequest(params)
        viewModel.intuneHttpManager.makeRequestWToken(
      advancedSearchDto,
      SearchResponseListener(viewModel),
      "AgencyMobility-amsCustomer",
      "demo/customerSearch.json",
      onTokenRenewalError = SearchAdvancedLambda(viewModel)
    )
    }
}
