/*
 * Reads a claim's navigation arguments from saved state, reformats the date of loss, logs a screen
 * view for the claim type and starts the policy coverages request, all in the constructor. The
 * loading flag is raised just before the request goes out. The response listener and the failure
 * callback each receive this view model, so the fields declared here are what they have to work
 * with.
 */
package app.policy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.claims.ClaimType
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quarebex.elbevex.base.SingleLiveEvent
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.DateUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class AutoPolicyCoveragesViewModel(
    savedStateHandle: SavedStateHandle,
    screenViewTracker: ScreenViewTracker,
    factory: ClaimsHttpRequestFactory,
    manager: IntuneVolleyHttpManager
) : ViewModel() {

    /**
     * These four values are each assigned once in init and are read-only after that.
     */
    val dateOfLoss: String?
    val modelAddress: String?
    val cityStateZip: String?
    val claimType: ClaimType

    /**
     * Starts as false; init sets it to true before the request is sent.
     */
    val loadingEvent = SingleLiveEvent<Boolean>().apply { value = false }
    val coveragesResult = MutableLiveData<SnapshotStateList<AutoPolicyViewModel.CoverageItem>>()
    val notApplicableLabel = MutableLiveData("Not applicable")
    val amountFormat = DecimalFormat("#,###,###.##")
    val premiumFormat = DecimalFormat("#,###,###.##")

    init {
        val dol = savedStateHandle.get<String>("dateoflosstodisplay")
        val dualSa = DateUtils.createDateFormat("MM/dd/yyyy", true)
        // A missing key gives an empty string, which parse rejects, so dateOfLoss also ends up
        // empty rather than null.
        val rawDate: String = savedStateHandle["dateoflosstodisplay"] ?: ""
        // Keeps the unformatted value when it can't be parsed
        dateOfLoss = try {
            // parse(String) only needs the start of the text to match yyyy-MM-dd, so characters
            // after the date are ignored. A null result also leaves dateOfLoss null.
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(rawDate)?.let {
                dualSa.format(it)
            }
        } catch (e: Exception) {
            rawDate
        }
        modelAddress = savedStateHandle["modelAddress"]
        cityStateZip = savedStateHandle["cityStateZip"]
        val claimId: String = savedStateHandle["claimId"] ?: ""
        // A missing value falls back to AUTO. A stored name that matches no constant makes valueOf
        // throw, which stops construction.
        claimType = ClaimType.valueOf(savedStateHandle["claimType"] ?: "AUTO")

        // AUTO uses one screen id and every other claim type uses the other.
        if (claimType == ClaimType.AUTO) {
            screenViewTracker.trackScreenViewById(1223, null)
        } else {
            screenViewTracker.trackScreenViewById(1224, null)
        }

        // Display loading icon
        val dol2 = dol ?: ""
        // Raised here so the loading state is already set when the request starts.
        loadingEvent.value = true

        // Demo response file for the claim type
        val testUrl =
            if (claimType == ClaimType.AUTO) "demo/claims/policyAuto.json" else "demo/claims/policyFire.json"

        // Build Network call
        val request = factory.getAutoPolicyViewCoverages(claimId, dol2)
        // The request gets the raw saved date (dol2), not the reformatted dateOfLoss. The demo
        // file is chosen by claim type.
        manager.makeRequestWToken(
            request,
            CoverageResponseListener(this),
            "AgencyMobility-amsClaims",
            testUrl
        ) { StartCoveragesLauncher(this)(it) }

    }


}
