/*
 * Serializes the chosen bill item to JSON with Gson, URL-encodes it and navigates to the bill
 * details route. The item is placed in the Bill_Item_Key query parameter.
 */
package account.navigation

import android.net.Uri
import androidx.navigation.NavController
import billing.BillingDetailsViewModel
import com.google.gson.Gson

class NavigateToBillDetails(
    private val navigator: NavController
) : (BillingDetailsViewModel.BillItem) -> Unit {
    override fun invoke(billItem: BillingDetailsViewModel.BillItem) {
        val billItemJson = Gson().toJson(billItem)
        navigator.navigate(
            "billDetails?Bill_Item_Key=${Uri.encode(billItemJson)}"
        )
    }
}
