/*
 * Turns one performer contact payload into display strings held in LiveData fields, all filled
 * once during construction, with "N/A" for any missing piece. Phone, fax and address are picked by
 * trying a list of preferred types in order and keeping the first match; findPhoneNumber does the
 * phone and fax lookups. The address colour becomes the highlight colour only when an address was
 * found.
 */
package app.claims.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amsclaims.contacts.CymeRelTO
import com.quarebex.elbevex.utils.NameFormatter
import java.util.Locale
import java.util.regex.Pattern

class PerformerContactViewModel(
    private val performerPayload: CymeRelTO.PayloadTO.PerformerPayload
) : ViewModel() {

    val role : MutableLiveData<String> = MutableLiveData()
    val name : MutableLiveData<String> = MutableLiveData()
    val causeOfLoss : MutableLiveData<String> = MutableLiveData()
    val phone : MutableLiveData<String> = MutableLiveData()
    val fax : MutableLiveData<String> = MutableLiveData()
    val address : MutableLiveData<String> = MutableLiveData()
    val officeHours : MutableLiveData<String> = MutableLiveData()

    val colorRes : MutableLiveData<Int> = MutableLiveData(R.color.claim_details_desc)

    init {
        // List order sets priority: physical_and_mailing beats mailing, which beats physical;
        // payload types are lowercased before comparing.
        val addressTypes: List<String> = listOf("physical_and_mailing", "mailing", "physical")
        val faxTypes: List<String> = listOf("CIOS_FAX", "OFFICE_FAX")
        val phoneTypes: List<String> = listOf("DESK_PHONE", "OFFICE_PHONE")

        performerPayload.role?.let { role.value = performerPayload.role }

        val hasName: MutableLiveData<Boolean> = MutableLiveData()
        performerPayload.name?.run {
            // First and last names are joined by a space, and the suffix is added after another
            // space only when it is non-null.
            name.value = "${this.first} ${this.last}" + (this.suffix?.let { " $it" } ?: "")
            hasName.value = true
        } ?: run {
            hasName.value = false
        }

        causeOfLoss.value = performerPayload.causeOfLoss?.run {
            // Both a null causeOfLoss and an empty description show "N/A".
            customerDescriptionText?.takeIf { it.isNotEmpty() } ?: "N/A"
        } ?: "N/A"

        var cPhone: String? = null
        var cFax: String? = null
        performerPayload.phones?.run {
            if(this.isNotEmpty()) {
                // Each loop stops at the first type with a match, so DESK_PHONE beats
                // OFFICE_PHONE; neither loop runs for an empty list.
                for(type in phoneTypes) {
                    cPhone = findPhoneNumber(type, this)
                    if (cPhone != null) break
                }

                for(type in faxTypes) {
                    cFax = findPhoneNumber(type, this)
                    if (cFax != null) break
                }
            }
        }
        phone.value = cPhone?.let { NameFormatter.formatPhoneNumber(it) } ?: "N/A"
        // Splits the digits into a 3-3-rest dashed form
        fax.value = cFax?.let {
            // For example, 5551234567 becomes 555-123-4567; a value without seven consecutive
            // digits is left unchanged.
            Pattern.compile("(\\d{3})(\\d{3})(\\d+)").matcher(it).replaceFirst("\$1-\$2-\$3")
        } ?: "N/A"

        officeHours.value = performerPayload.officeHours?.run {
            NameFormatter.formatOfficeHours(this)
        } ?: "N/A"

        var addressString: String? = null
        performerPayload.addresses?.let { addresses ->
            if(addresses.isNotEmpty()) {
                for (type in addressTypes) {
                    for (address in addresses) {
                        // The null check keeps the first match, since break only leaves the inner
                        // loop and later types are still scanned.
                        if (addressString == null && type == address.type?.lowercase(Locale.ROOT)) {
                            val builder = StringBuilder()
                            // Builds "street city, state zip" from the first street line only; a
                            // null city or state is appended as "null".
                            builder.append(address.streets?.firstOrNull()?.let { "$it " } ?: "")
                                .append(address.city)
                                .append(", ")
                                .append(address.state)
                            address.zipCode?.let { zipCode ->
                                builder
                                    .append(" ")
                                    .append(NameFormatter.formatZipCode(zipCode))
                            }
                            addressString = builder.toString()
                            break
                        }
                    }
                }
            }
        }

        addressString?.takeIf { it.isNotEmpty() }?.let {
            address.value = it
            // A found address is shown in the highlight colour, while the fallback branch sets the
            // default colour again.
            colorRes.value = R.color.mmo_red
        } ?: run {
            address.value = "N/A"
            colorRes.value = R.color.claim_details_desc
        }
    }

    companion object {
        fun findPhoneNumber(type: String, phones: List<CymeRelTO.PayloadTO.Phone>): String? {
            // The type must equal the given one exactly, case included; when no phone matches, the
            // result is null.
            return phones.find { phone -> phone.type?.run {this == type} == true }?.run {
                areaCode + number
            }
        }
    }

}
