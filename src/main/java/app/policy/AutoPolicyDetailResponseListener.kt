package app.policy

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import http.HttpResponse
import app.model.TitledText
import app.policy.AutoPolicyViewModel.CoverageItem
import app.policy.AutoPolicyViewModel.PolicyItem
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsproducts.policies.AutoPolicyDetailTO
import com.quarebex.elbevex.network.amsproducts.policies.CoveragePropertyModelTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Copies the fields of an AutoPolicyDetailTO into viewModel.uiState for the vehicle at
 * viewModel.amount. Failures are forwarded to DaslErrorViewModel.errorSender.
 */
class AutoPolicyDetailResponseListener(private val viewModel: AutoPolicyViewModel) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch { DaslErrorViewModel.errorSender.sendError(DaslResponseBody.AUTH_NEEDED) }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 is not reported while retryTokenCall is set; every other error status is reported.
        // The superclass handler runs in both cases.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch { DaslErrorViewModel.errorSender.sendError(DaslResponseBody.NETWORK_ERROR) }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val body = response.body() as AutoPolicyDetailTO
        body.takeIf { it.payload != null && it.returnCode == 0 }
            ?.payload?.let { payload ->
                viewModel.uiState.update { uiState -> uiState.copy(inactive = payload.autoDetailPayload?.policyStatusText.equals("Inactive")) }
                // The vehicle index is appended only when the policy has more than one risk model.
                // It uses amount as it is before the clamp below.
                viewModel.uiState.update { uiState ->
                    uiState.copy(
                        status = "${payload.autoDetailPayload?.policyStatusText} ${if ((payload.autoDetailPayload?.insurableRiskModel?.size ?: 0) > 1) viewModel.amount.toString() else ""}"
                    )
                }
                viewModel.uiState.update { uiState ->
                    uiState.copy(
                        toolbarTitle = if (viewModel.multi)
                            "Policy ${payload.autoDetailPayload?.agreementDisplayNumber}-${viewModel.carNumber}"
                        else
                            "Policy ${payload.autoDetailPayload?.agreementDisplayNumber}"
                    )
                }
                viewModel.uiState.update { uiState -> uiState.copy(effectiveDate = "${viewModel.dateFormat.format(payload.autoDetailPayload?.fullTermStartDate ?: "N/A")} - ${viewModel.dateFormat.format(payload.autoDetailPayload?.fullTermEndDate ?: "N/A")}") }
                // Clamp the selected vehicle index to the last available risk model
                if (viewModel.amount >= (payload.autoDetailPayload?.insurableRiskModel?.size ?: 0)) {
                    // If there is no risk model, the index becomes 0. For example, with 3
                    // risk models and amount 5, amount becomes 2.
                    val index = payload.autoDetailPayload?.insurableRiskModel?.size?.minus(1)?.coerceAtLeast(0) ?: 0
                    viewModel.amount = index
                }
                viewModel.uiState.update { uiState -> uiState.copy(carMake = "${payload.autoDetailPayload?.insurableRiskModel?.getOrNull(viewModel.amount)?.vehicleModel?.firstOrNull()?.modelYearNumber} ${NameFormatter.formatName(payload.autoDetailPayload?.insurableRiskModel?.getOrNull(viewModel.amount)?.vehicleModel?.firstOrNull()?.makeName)}") }

                // When displacement is missing, the model name is followed by the body style;
                // otherwise it is followed by the displacement.
                if (payload.autoDetailPayload?.insurableRiskModel?.getOrNull(viewModel.amount)?.vehicleModel?.firstOrNull()?.engineDisplacementCount == null) {
                    viewModel.uiState.update { uiState ->
                        uiState.copy(
                            carModel = "${NameFormatter.formatName(payload.autoDetailPayload?.insurableRiskModel?.getOrNull(viewModel.amount)?.vehicleModel?.firstOrNull()?.modelName ?: "N/A")} ${NameFormatter.formatName(payload.autoDetailPayload?.insurableRiskModel?.getOrNull(viewModel.amount)?.vehicleModel?.firstOrNull()?.bodyStyleDescriptionText ?: "N/A")}"
                        )
                   }
                } else {
                    viewModel.uiState.update { uiState ->
                        uiState.copy(carModel = "${NameFormatter.formatName(payload.autoDetailPayload?.insurableRiskModel?.get(viewModel.amount)?.vehicleModel?.firstOrNull()?.modelName)} ${NameFormatter.formatName("${payload.autoDetailPayload?.insurableRiskModel?.get(viewModel.amount)?.vehicleModel?.firstOrNull()?.engineDisplacementCount}")}")
                   }
                }

                viewModel.uiState.update { uiState -> uiState.copy(vin = payload.autoDetailPayload?.insurableRiskModel?.getOrNull(viewModel.amount)?.vehicleModel?.firstOrNull()?.physicalObjectSerialNumber ?: "Not applicable") }
                // The value stays null rather than a placeholder when the amount is absent.
                viewModel.uiState.update { uiState -> uiState.copy(value = if (payload.autoDetailPayload?.insurableRiskModel?.getOrNull(viewModel.amount)?.vehicleModel?.firstOrNull()?.valueAmount != null) "Value - $${payload.autoDetailPayload?.insurableRiskModel?.get(viewModel.amount)?.vehicleModel?.firstOrNull()?.valueAmount}" else null) }
                // These are copied into locals so every run of the update lambda sees the same
                // values.
                val multi = viewModel.multi
                val carNumber = viewModel.carNumber
                // For a policy with several cars, the car number is appended to the policy number, the
                // same way as in the toolbar title.
                viewModel.uiState.update { uiState ->
                    uiState.copy(
                        namedInsured = NameFormatter.formatName(payload.autoDetailPayload?.fullName ?: "Not applicable"),
                        policyNumber = payload.autoDetailPayload?.agreementDisplayNumber?.let { agreementDisplayNumber ->
                            if (!multi) agreementDisplayNumber else "$agreementDisplayNumber-$carNumber"
                        } ?: "Not applicable",
                        policyType = NameFormatter.formatName(payload.autoDetailPayload?.productDescriptionText ?: "Not applicable"),
                        totalPremium = "$${viewModel.amountFormat.format(payload.autoDetailPayload?.totalPolicyPremiumAmount)}"
                    )
                }
                val coverageModels = payload.autoDetailPayload?.insurableRiskModel?.getOrNull(viewModel.amount)?.coverageModel
                val coverageList = SnapshotStateList<CoverageItem>()
                val amountFormat = viewModel.amountFormat
                // An empty or missing coverage list leaves the previous coverages in the state
                // unchanged.
                if (coverageModels != null && coverageModels.isNotEmpty()) {
                    for (coverageModel in coverageModels.sortedWith(CoverageSortComparator())) {
                        val coverageItem = CoverageItem()
                        coverageItem.name = "${coverageModel.coveragePropertyAbbreviation} - ${coverageModel.coverageName}"
                        // Detail is null when the premium is missing or truncates to 0. For
                        // example, 0.4 gives no detail, while 12.5 gives "$12.50" if
                        // ensureTwoDecimals pads to two places.
                        coverageItem.detail = coverageModel.totalPolicyPremiumAmount?.takeIf { it.toInt() != 0 }?.let {
                            "$${AutoPolicyViewModel.ensureTwoDecimals(amountFormat.format(it.toDouble()))}"
                        }
                        // Every coverage must have a non-null property list; a null list throws
                        // here.
                        val coveragesPropertyModels = sortedCoverageModel(coverageModel.coveragePropertyModel!!)
                        for (coveragesPropertyModel in coveragesPropertyModels) {
                            val item = PolicyItem()
                            // Only LIMIT and DEDUCTIBLE properties become rows; other types are
                            // dropped. A limit whose name contains "Percentage" is shown with
                            // premiumFormat and a "%" suffix.
                            if (coveragesPropertyModel.coveragePropertyType == "LIMIT") {
                                item.description = coveragesPropertyModel.coveragePropertyName
                                item.code = if (coveragesPropertyModel.coveragePropertyName?.contains("Percentage") == true)
                                    "${viewModel.premiumFormat.format(coveragesPropertyModel.coveragePropertyValueNum)}%"
                                else
                                    "$${AutoPolicyViewModel.ensureTwoDecimals(amountFormat.format(coveragesPropertyModel.coveragePropertyValueNum))}"
                                coverageItem.items.add(item)
                            }
                            else if (coveragesPropertyModel.coveragePropertyType == "DEDUCTIBLE") {
                                item.description = coveragesPropertyModel.coveragePropertyName
                                item.code = "$${AutoPolicyViewModel.ensureTwoDecimals(amountFormat.format(coveragesPropertyModel.coveragePropertyValueNum))}"
                                coverageItem.items.add(item)
                            }
                        }
                        coverageList.add(coverageItem)
                    }
                    viewModel.uiState.update { uiState -> uiState.copy(coverages = coverageList) }
                }

                // Excluded drivers, usage and annual mileage always come from the first risk
                // model, not the selected one.
                val riePartyRoleTOS = payload.autoDetailPayload?.insurableRiskModel?.getOrNull(0)?.riskPartyRole
                var excludedDrivers = ""
                // Names are joined with newlines and no trailing newline, so ["A", "B"] gives
                // "A\nB". Only a null list yields "Not applicable"; an empty list leaves an empty
                // string.
                riePartyRoleTOS?.forEachIndexed { index, riePartyRoleTO ->
                    excludedDrivers += riePartyRoleTO.fullName
                    if (index < riePartyRoleTOS.size - 1) {
                        excludedDrivers += "\n"
                    }
                } ?: run { excludedDrivers = "Not applicable" }
                viewModel.uiState.update { uiState ->
                    uiState.copy(
                        excludedDrivers = excludedDrivers,
                        usage = payload.autoDetailPayload?.insurableRiskModel?.getOrNull(0)?.vehicleUsageType ?: "Not applicable",
                        annualMileage = if (payload.autoDetailPayload?.insurableRiskModel?.getOrNull(0)?.vehicleModel?.firstOrNull()?.estAnnualDistanceDrivenCount != null) amountFormat.format(
                            payload.autoDetailPayload?.insurableRiskModel?.get(0)?.vehicleModel?.firstOrNull()?.estAnnualDistanceDrivenCount
                        ) else "Not applicable"
                    )
                }


                val pricingModels = payload.autoDetailPayload?.insurableRiskModel?.getOrNull(viewModel.amount)?.pricingAdjustment
                val pricingAdjustments = SnapshotStateList<TitledText>()
                val notApplicableItem = viewModel.notApplicableItem
                // An empty or missing list shows the single notApplicableItem row. A null
                // adjustment amount is shown as "$0.00".
                if (pricingModels != null && pricingModels.isNotEmpty()) {
                    for (pricingModel in pricingModels.sortedWith(PricingAdjustmentSortComparator())) {
                        pricingAdjustments.add(
                            TitledText(
                                "${pricingModel.pricingRuleSetDisplayName}",
                                if (pricingModel.pricingRuleSetAdjustmentAmount == null)
                                    "$0.00"
                                else
                                    "$${amountFormat.format(pricingModel.pricingRuleSetAdjustmentAmount.toDouble())}")
                        )
                    }
                } else {
                    pricingAdjustments.add(notApplicableItem)
                }
                viewModel.uiState.update { uiState ->
                    uiState.copy(discount = pricingAdjustments)
                }

                val endorsement = payload.autoDetailPayload?.insurableRiskModel?.getOrNull(viewModel.amount)?.endorsementForm
                val indorsements = mutableListOf<TitledText>()
                if (endorsement != null && endorsement.isNotEmpty()) {
                    for (modelView in endorsement) {
                        indorsements.add(
                            TitledText(
                                if (modelView.formNumber != null) modelView.formNumber.toString() else "Not applicable",
                                if (modelView.formDescriptionText != null) modelView.formDescriptionText.toString() else "Not applicable"
                            )
                        )
                    }
                } else {
                    indorsements.add(notApplicableItem)
                }
                // The list is sorted after it is built, so the placeholder row is sorted too.
                viewModel.uiState.update { uiState ->
                    uiState.copy(endorsements = indorsements.sortedWith(ComparatorSorter(String.CASE_INSENSITIVE_ORDER)).toMutableStateList())
                }

                val additionalInterestModel = payload.autoDetailPayload?.insurableRiskModel?.getOrNull(viewModel.amount)?.vehicleModel?.firstOrNull()?.additionalInterestModel
                val lienHolders = SnapshotStateList<TitledText>()
                if (additionalInterestModel != null && additionalInterestModel.isNotEmpty()) {
                    for (interestModel in additionalInterestModel) {
                        lienHolders.add(
                            TitledText(
                                "${interestModel.roleNameText}",
                                "${NameFormatter.formatName(interestModel.fullName)}\n${
                                    NameFormatter.formatName(interestModel.legacyPostalAddressBlockText)
                                }"
                            )
                        )
                    }
                } else {
                    lienHolders.add(notApplicableItem)
                }
                viewModel.uiState.update { uiState ->
                    uiState.copy(additionalInterests = lienHolders)
                }
                // isLoading is cleared only on the success path; the error branch does not touch
                // it.
                viewModel.uiState.update { uiState ->
                    uiState.copy(isLoading = false)
                }

            } ?: run {
                // Runs when the payload is null or returnCode is not 0. A displayable first error
                // is passed on unchanged. The wrong-agent message maps to WRONG_BOB, and anything
                // else maps to SOMETHING_ERROR.
                viewModel.viewModelScope.launch {
                    DaslErrorViewModel.errorSender.sendError(
                        if (body.firstError().displayable)
                            body.firstError()
                        else if (body.firstError().errorMessage == "You do not have access to view policy details since it assigned to another agent")
                            DaslResponseBody.WRONG_BOB
                        else
                            DaslResponseBody.SOMETHING_ERROR
                    )
                }
            }
    }

    /**
     * Sorts ascending by displaySortOrderNumber, and a null sort number throws. sortedWith is
     * stable, so entries with equal numbers keep their original order.
     */
    private fun sortedCoverageModel(list: List<CoveragePropertyModelTO>): List<CoveragePropertyModelTO> {
        return list.sortedWith { o1: CoveragePropertyModelTO, o2: CoveragePropertyModelTO ->
            if (o1.displaySortOrderNumber!! < o2.displaySortOrderNumber!!) {
                return@sortedWith -1
            }
            if (o1.displaySortOrderNumber!! > o2.displaySortOrderNumber!!) {
                return@sortedWith 1
            }
            0
        }
    }
}
