/*
 * Turns the coverage lookup response into UI state on an AutoPolicyCoveragesViewModel. The
 * returned listener reports authentication, HTTP and payload errors to DaslErrorViewModel by
 * launching coroutines in the view model's scope, and clears loadingEvent. On success it reads
 * only the first policy summary and sets notApplicableLabel. It then builds one CoverageItem per
 * coverage, each holding PolicyItem rows for limits and deductibles, both ordered by display
 * sequence, and publishes the list to coveragesResult. Amounts are formatted with the view model's
 * amountFormat and premiumFormat.
 */
package app.policy

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.policy.AutoPolicyViewModel.CoverageItem
import app.policy.AutoPolicyViewModel.PolicyItem
import com.quarebex.elbevex.network.amsclaims.PolicyViewCoverageTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import com.quarebex.elbevex.utils.AmountUtils
import kotlinx.coroutines.launch

/**
 * Each call builds a new listener bound to the given view model, so callbacks write only to that
 * view model's state.
 */
fun CoverageResponseListener(viewModel: AutoPolicyCoveragesViewModel) =
    object : IntuneHttpResponseListener() {

        // The error coroutine is launched without waiting for it, so loading is cleared at once.
        override fun onAuthenticationRequired(response: HttpResponse) {
            viewModel.viewModelScope.launch {
                AuthNeededCoroutine()
            }
            viewModel.loadingEvent.value = false
        }

        override fun onHttpError(response: HttpResponse) {
            // A network error is raised and loading cleared for any non-302 status, or for a 302
            // when retryTokenCall is false. A 302 with retryTokenCall set leaves both unchanged
            // here.
            if (response.status() != 302 || !retryTokenCall) {
                viewModel.viewModelScope.launch {
                    NetworkErrorCoroutine()
                }
                viewModel.loadingEvent.value = false
            }
            // The superclass handler runs after the branch above, whichever way it went.
            super.onHttpError(response)
        }

        override fun onHttpResponse(response: HttpResponse) {
            // Loading is cleared before the body is read, so it is false on every branch below,
            // including the error branch.
            viewModel.loadingEvent.value = false
            // The cast expects the response body to be a PolicyViewCoverageTO.
            val body = response.responseBody as PolicyViewCoverageTO
            // This branch is taken when the payload is null, the summary list is null or empty, or
            // the first summary's coverageModel is null or empty.
            if (body.payload?.policySummaryList?.firstOrNull()?.coverageModel.isNullOrEmpty()) {
                if (body.errors.isNullOrEmpty()) {
                    viewModel.coveragesResult.postValue(SnapshotStateList())
                } else {
                    viewModel.viewModelScope.launch {
                        ResponseErrorCoroutine(response = body)
                    }
                }
            } else {
                // The label comes from the first summary only and falls back to "Not applicable"
                // when that summary has no agreementDisplayNumber.
                viewModel.notApplicableLabel.value =
                    body.payload?.policySummaryList?.firstOrNull()?.agreementDisplayNumber
                        ?: "Not applicable"

                val coverageModels = body.payload?.policySummaryList?.firstOrNull()?.coverageModel
                val claimEstimateList = SnapshotStateList<CoverageItem>()
                if (!coverageModels.isNullOrEmpty()) {
                    // Coverages are ordered by ascending displaySequenceNumber, for example 3, 1,
                    // 2 becomes 1, 2, 3. The comparator never returns 0, and a null sequence
                    // number throws at the !!.
                    val sectionCoverages = coverageModels
                        .sortedWith { first, second ->
                            if (first.displaySequenceNumber!! < second.displaySequenceNumber!!) -1 else 1
                        }
                    // One formatter is read once and shared by every premium, limit and deductible
                    // in this pass.
                    val formatter = viewModel.amountFormat
                    sectionCoverages.forEach { coverage ->
                        claimEstimateList.add(
                            CoverageItem().apply {
                                // With abbreviation "BI" and name "Bodily Injury" the name is "BI
                                // - Bodily Injury". With no abbreviation it is just the coverage
                                // name.
                                this.name = coverage.coveragePropertyAbbreviation?.let {
                                    it + " - " + coverage.coverageName
                                } ?: coverage.coverageName
                                // Detail is null when the premium is null or its truncated integer
                                // part is 0. For example, 0.75 truncates to 0 and shows no detail.
                                // Otherwise the premium is shown as "$" followed by the formatted
                                // amount.
                                this.detail = coverage.totalPolicyPremiumAmount?.let { amount ->
                                    if (amount.toInt() != 0) {
                                        "$" + AmountUtils.formatAmount(formatter.format(amount))
                                    } else {
                                        null
                                    }
                                }
                                // Properties are sorted like coverages and need a non-null
                                // coveragePropertyModel. Only LIMIT and DEDUCTIBLE types become
                                // rows; others are dropped.
                                coverage.coveragePropertyModel!!.sortedWith { p1, p2 ->
                                    if (p1.displaySequenceNumber!! < p2.displaySequenceNumber!!) -1 else 1
                                }.forEach { property ->
                                    if (property.coveragePropertyType == "LIMIT") {
                                        // These rows go into the items of the CoverageItem being
                                        // built by the enclosing apply.
                                        items.add(
                                            PolicyItem().apply {
                                                this.description = property.coveragePropertyName
                                                // A limit whose name contains "Percentage"
                                                // (case-sensitive) is shown with premiumFormat and a
                                                // trailing "%". Any other limit is shown as a dollar
                                                // amount.
                                                this.code =
                                                    if (property.coveragePropertyName?.contains("Percentage") == true) {
                                                        viewModel.premiumFormat.format(
                                                            property.coveragePropertyValueNum,
                                                        ) + "%"
                                                    } else {
                                                        "$" + AmountUtils.formatAmount(
                                                            formatter.format(property.coveragePropertyValueNum),
                                                        )
                                                    }
                                            },
                                        )
                                    } else if (property.coveragePropertyType == "DEDUCTIBLE") {
                                        items.add(
                                            PolicyItem().apply {
                                                this.description = property.coveragePropertyName
                                                // Deductibles are always shown as dollar amounts,
                                                // whatever their name.
                                                this.code =
                                                    "$" + AmountUtils.formatAmount(
                                                        formatter.format(property.coveragePropertyValueNum),
                                                    )
                                            },
                                        )
                                    }
                                }
                            },
                        )
                    }
                    // The value is set directly, and only when at least one coverage exists.
                    viewModel.coveragesResult.value = claimEstimateList
                }
            }
        }
    }
