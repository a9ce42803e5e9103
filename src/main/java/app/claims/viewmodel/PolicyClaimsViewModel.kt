/*
 * Holds the state of the policy claims list screen in a single StateFlow that the UI collects.
 * Summary DTOs passed to updateClaimList are filtered by the current claimType's line-of-business
 * code and mapped to display items. Those items replace the whole list, and loading is switched
 * off in the same update. claimType has to be set before updateClaimList runs, since it chooses
 * both the filter and which fields are built. A failed token renewal ends loading and sends an
 * error instead. resetState clears only the view-more flags.
 */
package app.claims.viewmodel

import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.claims.ClaimType
import app.claims.summary.ClaimsSummaryItem
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PolicyClaimsViewModel(
    val repository: ScreenViewTracker,
    val requestFactory: ClaimsHttpRequestFactory,
    val httpManager: IntuneVolleyHttpManager,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so fields that a call does not name keep their
     * values.
     */
    val uiState: MutableStateFlow<PolicyClaimsUiState> = MutableStateFlow(PolicyClaimsUiState())

    var isProtectedPerson: Boolean = false
    var claimsSummaries: List<ClaimsSummaryTO.PayloadTO.ClaimsSummary>? = null
    /**
     * Defaults to AUTO; only AUTO and FIRE map to a non-empty line-of-business code.
     */
    var claimType: ClaimType = ClaimType.AUTO

    fun updateClaimList(claims: List<ClaimsSummaryTO.PayloadTO.ClaimsSummary>?) {
        val claimItems: MutableList<ClaimsSummaryItem> = mutableListOf()
        if (!claims.isNullOrEmpty()) {
            // Any other claim type gives "", which keeps only DTOs whose line of business is
            // exactly empty; a null line of business never matches.
            val lineOfBusiness: String = when (claimType) {
                ClaimType.AUTO -> "A"
                ClaimType.FIRE -> "F"
                else -> ""
            }
            // Input order is kept, and each DTO that passes the filter produces exactly one item.
            for (dto in claims) {
                // Skip the DTO if it has a line of business that cannot be identified by this ViewModel
                if (!lineOfBusiness.equals(dto.lineOfBusiness, ignoreCase = false)) {
                    continue
                }
                val claimNumber = dto.claimNumber ?: "Not applicable"

                val description: String
                if (claimType == ClaimType.FIRE) {
                    description = dto.location?.street ?: "Not applicable"

                } else {
                    val year = dto.year
                    val make = dto.make
                    val model = dto.model

                    // Year, make and model must all be non-empty; if any one is missing, the whole
                    // title becomes "Not applicable".
                    description = if (!year.isNullOrEmpty() && !make.isNullOrEmpty() && !model.isNullOrEmpty()) {
                        "${dto.year} ${dto.make} ${dto.model}"
                    } else {
                        "Not applicable"
                    }
                }

                // Only FIRE claims get a second line. City, state and postal code are checked in
                // that order, and any missing one gives "Not applicable"; otherwise the line reads
                // "<city> <state>, <postal code>".
                val cityStateZip: String? = if (claimType == ClaimType.FIRE) {
                    val city: String? = dto.location?.city
                    if (city.isNullOrEmpty()) {
                        "Not applicable"
                    } else {
                        val state = dto.location?.state
                        if (state.isNullOrEmpty()) {
                            "Not applicable"
                        } else {
                            val postalCode = dto.location?.postalCode
                            if (postalCode.isNullOrEmpty()) {
                                "Not applicable"
                            } else {
                                "${dto.location?.city} ${dto.location?.state}, ${dto.location?.postalCode}"
                            }
                        }
                    }
                } else {
                    // Non-FIRE items get a null second line rather than a placeholder.
                    null
                }

                // A null result from formatDate is shown as "Not applicable".
                val dateOfLossFormatted = NameFormatter.formatDate(dto.dateOfLoss) ?: "Not applicable"
                // Only an explicit true shows "Yes"; false or null both show "No".
                val catastropheYN = if (dto.catastrophe == true) "Yes" else "No"

                // FIRE items carry no drivable value; for other types, "Y" and "N" map to yes and
                // no, and anything else, null included, maps to unknown.
                val drivableResId =
                    if (claimType == ClaimType.FIRE) null else when (dto.drivableIndicator) {
                        "Y" -> R.string.yes
                        "N" -> R.string.no
                        else -> R.string.unknown
                    }

                val currentStatus = dto.currentStatus ?: "Unknown"
                claimItems.add(
                    ClaimsSummaryItem(
                        claimNumber = claimNumber,
                        title = description,
                        title2 = cityStateZip,
                        dateOfLoss = dateOfLossFormatted,
                        catastrophe = catastropheYN,
                        drivableIndicator = drivableResId,
                        status = currentStatus,
                        open = dto.isOpen(),
                    )
                )
            }
        }

        // A null or empty input still runs this update, publishing an empty list and ending
        // loading.
        uiState.update {
            it.copy(
                loading = false,
                claimList = claimItems.toList(),
            )
        }
    }

    /**
     * The summary request's token could not be renewed: ends loading and reports Intune's message
     * (code 9) on the error channel.
     */
    suspend fun startClaimsSummaryService(message: String?) {
        // Loading is cleared before the suspending send, so the UI stops loading even while the
        // error is still pending.
        uiState.update { it.copy(loading = false) }
        DaslErrorViewModel.ErrorSender.sendError(
            DaslResponseBody.DaslError(9, true, message ?: DaslResponseBody.INTUNE_ERROR.errorMessage)
        )
    }

    fun resetState() {
        // isInOpenViewMore and isInClosedViewMore are left unchanged.
        uiState.update {
            it.copy(
                viewMoreOpen = false,
                viewMoreClosed = false,
            )
        }
    }

    /**
     * This claimType field is separate from the view model's claimType property, and
     * updateClaimList reads only the property.
     */
    data class PolicyClaimsUiState(
        val loading: Boolean = false,
        val claimList: List<ClaimsSummaryItem> = listOf(),
        val isInOpenViewMore: Boolean = false,
        val isInClosedViewMore: Boolean = false,
        val toolbarTitle: String = "Policy Claims",
        val claimType: ClaimType = ClaimType.AUTO,
        val viewMoreOpen: Boolean = false,
        val viewMoreClosed: Boolean = false,
    )

}
