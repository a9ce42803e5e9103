/*
 * Holds billing screen state as a MutableStateFlow of BillingUiState that callbacks such as
 * BillingDetailsRequestHandler update directly, plus the Parcelable BillItem model. BillItem
 * writes and reads its fields in one fixed order, so the parcel constructor and writeToParcel must
 * change together.
 */
package billing

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.ViewModel

import com.quarebex.elbevex.network.amsbilling.Agreements
import com.quarebex.elbevex.network.amsbilling.BillingHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager

import kotlinx.coroutines.flow.MutableStateFlow

import java.util.Date

class BillingDetailsViewModel(
    val httpManager: IntuneVolleyHttpManager,
    val requestFactory: BillingHttpRequestFactory
) : ViewModel() {

    /**
     * Public and mutable so request callbacks outside the class can change it with update { }.
     */
    val _uiState = MutableStateFlow(BillingUiState())

    /**
     * A plain var outside the observed state, so changing it notifies no collectors.
     */
    var billingNumber = ""

    /**
     * billList may be null as well as empty; the default is an empty list.
     */
    data class BillingUiState(
        val isLoading: Boolean = false,
        val billList: List<BillItem>? = emptyList()
    ) {
        fun withLoading(isLoading: Boolean): BillingUiState {
            return copy(isLoading = isLoading)
        }
    }

    data class BillItem(
        val id: String,
        val billingNumber: String,
        val lob: String,
        val dueDate: Date,
        val lastBilled: String,
        val paymentSchedule: String?,
        val amountDue: String?,
        val backgroundColor: String,
        val type: String,
        val agreements: List<Agreements>?
    ) : Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them; a dueDate of -1 becomes the
         * current time, and null strings for non-null fields become empty strings.
         */
        constructor(parcel: Parcel) : this(
            id = parcel.readString() ?: "",
            billingNumber = parcel.readString() ?: "",
            lob = parcel.readString() ?: "",
            dueDate = parcel.readLong()
                .takeIf { it != -1L }?.let { Date(it) } ?: Date(),
            lastBilled = parcel.readString() ?: "",
            paymentSchedule = parcel.readString(),
            amountDue = parcel.readString(),
            backgroundColor = parcel.readString() ?: "",
            type = parcel.readString() ?: "",
            agreements = parcel.createTypedArrayList(Agreements.CREATOR)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(billingNumber)
            parcel.writeString(lob)
            parcel.writeLong(dueDate.time)
            parcel.writeString(lastBilled)
            parcel.writeString(paymentSchedule)
            parcel.writeString(amountDue)
            parcel.writeString(backgroundColor)
            parcel.writeString(type)
            // A null list is written as a -1 length, which createTypedArrayList reads back as
            // null.
            parcel.writeTypedList(agreements)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so it compiles to the static CREATOR field that Parcelable lookup
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<BillItem> {
            override fun createFromParcel(parcel: Parcel): BillItem {
                return BillItem(parcel)
            }

            override fun newArray(size: Int): Array<BillItem?> {
                return arrayOfNulls(size)
            }
        }

    }
}
