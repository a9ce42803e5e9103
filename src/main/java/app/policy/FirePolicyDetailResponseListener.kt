/*
 * Turns a fire policy detail HTTP response into screen state on FirePolicyDetailViewModel, or into
 * an error event sent through DaslErrorViewModel. On a usable body it runs a chain of state.update
 * calls: header text and policyType first, then the details rows, then sorted endorsements, then a
 * title, subtitle and product text chosen by policyType, while passing coverage and risk data to
 * the view model's update methods. Later steps read policyType back from state.value, so the first
 * update has to run before them. Rejected bodies, authentication prompts and HTTP errors each
 * become a DaslResponseBody value sent from a coroutine on the view model's scope.
 */
package app.policy

import androidx.lifecycle.viewModelScope

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsproducts.policies.EndorsementFormTO
import com.quarebex.elbevex.network.amsproducts.policies.FirePolicyDetailTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter

import app.viewmodel.DaslErrorViewModel
import app.model.TitledText
import app.policy.FirePolicyDetailViewModel.PolicyType
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

/**
 * Holds no state of its own; every result is written into the supplied view model, so one listener
 * instance belongs to one view model.
 */
class FirePolicyDetailResponseListener(val viewModel: FirePolicyDetailViewModel) :
    IntuneHttpResponseListener() {

    /**
     * Builds all screen data from a successful body with returnCode 0, and otherwise chooses which
     * error to report.
     */
    override fun onHttpResponse(response: HttpResponse) {
        // The safe cast turns a body of any other type into null, which sends the response to the
        // error branch.
        val body = response.getResponseBody() as? FirePolicyDetailTO
        val payload : FirePolicyDetailTO.PayloadTO? = body?.payload

        // A body is used only when it has a payload and a returnCode of exactly 0. Any other code
        // is treated like a missing body.
        if (body != null && payload != null && body.returnCode == 0) {

            // When the payload has no fire detail, every state update below is skipped, but
            // isLoaded is still set after this block.
            payload.getFireDetailPayload()?.let { policyDetailPayload ->
                viewModel.state.update {
                    // With hasSuffix true, an agreement number of 123 and a policySuffix of 01,
                    // the header reads "Policy 123-01". Without a suffix it reads "Policy 123".
                    val formattedPolicyNumber = if (viewModel.hasSuffix) {
                        "Policy ${policyDetailPayload.getAgreementDisplayNumber()}-${viewModel.policySuffix}"
                    } else {
                        "Policy ${policyDetailPayload.getAgreementDisplayNumber()}"
                    }
                    val effectiveDates =
                        "${viewModel.dateFormat.format(policyDetailPayload.getFullTermStartDate())} - ${
                            viewModel.dateFormat.format(
                                policyDetailPayload.getFullTermEndDate()
                            )
                        }"
                    // A null status becomes "Not applicable" here. The Status row further down
                    // instead interpolates the raw value, so there a null shows as the text null.
                    val policyStatus = policyDetailPayload.getPolicyStatusText() ?: "Not applicable"
                    val productDescription = policyDetailPayload.getProductDescriptionText()
                    // The product description is compared case-insensitively with each
                    // displayName, and the first match wins. A null description or no match falls
                    // back to BasicPolicy.
                    val productType =
                        PolicyType.values().firstOrNull { it.displayName.equals(productDescription, ignoreCase = true) }
                            ?: PolicyType.BasicPolicy
                    it.copy(
                        statusText = policyStatus,
                        policyNumberText = formattedPolicyNumber,
                        effectiveDateText = effectiveDates,
                        policyType = productType
                    )
                }
                // This update runs separately from the one above because the row choices below
                // read the policyType that the previous update committed.
                viewModel.state.update {
                    // The name goes through NameFormatter only when it is present. Otherwise the
                    // Named Insured(s) row carries a null value.
                    val formattedNamedInsured: String? = policyDetailPayload.getFullName()?.let { fullName ->
                        with(NameFormatter) { fullName.formatName() }
                    }

                    // A fresh list is built on every response, so the copy at the end replaces the
                    // previous details instead of appending to them.
                    val detailsList = SnapshotStateList<TitledText>()
                    detailsList.add(TitledText("Named Insured(s)", formattedNamedInsured))

                    if (viewModel.state.value.policyType == PolicyType.WorkersCompPolicy) {
                        detailsList.add(TitledText("Owner/Officer Included", "Not Returned"))
                    }

                    // Surety and fidelity bonds get bond-number, bond-type and class-code rows.
                    // Every other type gets the policy rows.
                    if (viewModel.state.value.policyType != PolicyType.SuretyBondPolicy && viewModel.state.value.policyType != PolicyType.FidelityPolicy) {
                        detailsList.add(
                            TitledText(
                                "Policy Number",
                                policyDetailPayload.getAgreementDisplayNumber() ?: "Not Applicable"
                            )
                        )
                        val formattedProductDescription =
                            with(NameFormatter) {
                                // Precondition: the product description must be non-null on this
                                // path, or the non-null assertions throw. Text from "POL" onward
                                // is cut, so "HOMEOWNERS POLICY" becomes "HOMEOWNERS " before
                                // formatText.
                                val policyText =
                                    if (policyDetailPayload.getProductDescriptionText()!!.contains("POL")) {
                                        policyDetailPayload.getProductDescriptionText()!!
                                            .substring(
                                                0,
                                                policyDetailPayload.getProductDescriptionText()!!.indexOf("POL")
                                            )
                                    } else {
                                        policyDetailPayload.getProductDescriptionText()!!
                                    }

                                policyText.formatText()
                            }

                        detailsList.add(TitledText("Policy Type", formattedProductDescription))

                        // Only workers comp and business policies show the placeholder Type of
                        // Business row.
                        if (viewModel.state.value.policyType == PolicyType.WorkersCompPolicy || viewModel.state.value.policyType == PolicyType.BusinessPolicy) {
                            detailsList.add(TitledText("Type of Business", "Not Returned"))
                        }
                        // Boat, personal umbrella, commercial inland and notary policies have no
                        // Insured Address row.
                        if (viewModel.state.value.policyType !in listOf(
                                PolicyType.BoatPolicy,
                                PolicyType.PersonalUmbrellaPolicy,
                                PolicyType.CommercialInlandPolicy,
                                PolicyType.NotaryPolicy
                            )
                        ) {
                            detailsList.add(
                                TitledText(
                                    "Insured Address",
                                    with(NameFormatter) {
                                        // The address comes from the first insurable risk only. A
                                        // missing risk list or address passes null into
                                        // formatText, which this extension call allows.
                                        policyDetailPayload.getInsurableRiskModel()?.firstOrNull()?.getLegacyPostalAddressBlockText()
                                            .formatText()
                                    }
                                )
                            )
                        }
                    } else {
                        detailsList.add(
                            TitledText(
                                "Bond Number",
                                policyDetailPayload.getAgreementDisplayNumber() ?: "Not Applicable"
                            )
                        )
                        // The bond type code may be null, because formatText is called on it
                        // directly without a null check.
                        detailsList.add(
                            TitledText(
                                "Bond Type",
                                with(NameFormatter) { policyDetailPayload.getBondTypeCode().formatText() }
                            )
                        )
                        // A Class Code row is added only when the description contains "Surety" in
                        // any letter case. It uses the first coverage's class code, or "Not
                        // Applicable" when there is none.
                        policyDetailPayload.getProductDescriptionText()?.let { desc ->
                            if (desc.contains("Surety", true)) {
                                val coverageClassCode =
                                    policyDetailPayload.getCoverageModel()?.getOrNull(0)?.getCoverageClassCode()
                                        ?: "Not Applicable"
                                detailsList.add(
                                    TitledText(
                                        "Class Code",
                                        coverageClassCode
                                    )
                                )
                            }
                        }
                    }

                    // Apartment, rental and rental dwelling policies show the unit count of the
                    // first building of the first risk. If any link in that chain is missing, the
                    // row shows "Not applicable", and toString covers both the number and the
                    // text.
                    if (viewModel.state.value.policyType in listOf(
                            PolicyType.ApartmentPolicy,
                            PolicyType.RentalPolicy,
                            PolicyType.RentalDwelling
                        )
                    ) {
                        detailsList.add(
                            TitledText(
                                "Number of Units",
                                (policyDetailPayload.getInsurableRiskModel()?.firstOrNull()?.getBuildingModel()
                                    ?.firstOrNull()?.getUnitCount() ?: "Not applicable")
                                    .toString()
                            )
                        )
                    }

                    // Unlike the header dates, both full-term dates are asserted non-null here, so
                    // a response missing either one throws inside this update.
                    val effectiveDatesBlock =
                        "${viewModel.dateFormat.format(policyDetailPayload.getFullTermStartDate()!!)} - ${
                            viewModel.dateFormat.format(
                                policyDetailPayload.getFullTermEndDate()!!
                            )
                        }"

                    detailsList.add(
                        TitledText(
                            "Effective Date",
                            effectiveDatesBlock
                        )
                    )
                    detailsList.add(
                        TitledText(
                            "Status",
                            "${policyDetailPayload.getPolicyStatusText()}"
                        )
                    )
                    // The premium is formatted with the view model's premiumFormat, and the amount
                    // is passed through as returned.
                    detailsList.add(
                        TitledText(
                            "Total Premium",
                            viewModel.premiumFormat.format(policyDetailPayload.getTotalPolicyPremiumAmount())
                        )
                    )

                    it.copy(details = detailsList)

                }

                // The pricing adjustment is pushed once for every detail payload. Several branches
                // below push it again after their own updates.
                viewModel.updatePricingAdjustment(policyDetailPayload.getPricingAdjustment())

                val endorsements: MutableList<TitledText> = mutableListOf()

                val endorsementForm: List<EndorsementFormTO>? = policyDetailPayload.getEndorsementForm()
                // A null or empty form list yields a single notReturnedDetail entry, so the
                // endorsements section is never empty.
                if (endorsementForm.isNullOrEmpty()) {
                    endorsements.add(viewModel.notReturnedDetail)
                } else {
                    endorsementForm.forEach {
                        // A null form number or description becomes an empty string rather than
                        // the text null.
                        val formNumber = "${if (it.getFormNumber() != null) it.getFormNumber() else ""}"
                        val description = "${if (it.getFormDescriptionText() != null) it.getFormDescriptionText() else ""}"
                        endorsements.add(TitledText(formNumber, description))
                    }
                }

                // Titles are sorted case-insensitively, so "b1" comes before "C2" regardless of
                // the order the forms arrived in.
                viewModel.state.update {
                    it.copy(
                        endorsements = endorsements
                            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { endorsement -> endorsement.title })
                            .toMutableStateList()
                    )
                }

                // The branch is picked from the policyType stored by the first update of this
                // response.
                when (viewModel.state.value.policyType) {
                    // The boat title joins model year and manufacturer. Any missing value appears
                    // in the title as the text null, and the product text is "HID - " followed by
                    // the serial number.
                    PolicyType.BoatPolicy -> {
                        viewModel.state.update {
                            it.copy(
                                title = "${policyDetailPayload.getInsurableRiskModel()?.firstOrNull()?.getBoatOwnersPolicy()?.getModelYearNumber()} ${
                                    policyDetailPayload.getInsurableRiskModel()?.firstOrNull()?.getBoatOwnersPolicy()?.getManufacturerName()
                                }",
                                subtitle = policyDetailPayload.getInsurableRiskModel()?.firstOrNull()
                                    ?.getBoatOwnersPolicy()?.getModelName()?.let { modelName ->
                                        if (modelName.isNotEmpty()) {
                                            "${
                                                policyDetailPayload.getInsurableRiskModel()?.firstOrNull()
                                                    ?.getBoatOwnersPolicy()?.getModelName()
                                            }"
                                        } else null
                                    },
                                productText = "HID - ${
                                    policyDetailPayload.getInsurableRiskModel()?.firstOrNull()?.getBoatOwnersPolicy()?.getPhysicalObjectSerialNumber()
                                }"
                            )
                        }
                        // A missing motor list counts as empty, so updateCoverages receives false.
                        // It receives true only when at least one motor model is present.
                        val motorModelDetailsEmpty =
                            policyDetailPayload.getInsurableRiskModel()?.firstOrNull()?.getBoatOwnersPolicy()
                                ?.getMotorModel()?.isEmpty() ?: true
                        viewModel.updateCoverages(
                            policyDetailPayload.getCoverageModel(),
                            !motorModelDetailsEmpty
                        )
                        viewModel.updateBoatOwnersPolicy(
                            policyDetailPayload.getInsurableRiskModel()?.firstOrNull()?.getBoatOwnersPolicy()
                        )
                        viewModel.updateMotorModels(
                            policyDetailPayload.getInsurableRiskModel()?.firstOrNull()?.getBoatOwnersPolicy()
                                ?.getMotorModel()
                        )
                        viewModel.updateTrailerModel(
                            policyDetailPayload.getInsurableRiskModel()?.firstOrNull()?.getBoatOwnersPolicy()
                                ?.getTrailerModel()
                        )
                        viewModel.updateCoverageModels(policyDetailPayload.getCoverageModel())
                        // Boat, personal article, umbrella, inland and catastrophe-plus-plus
                        // branches all clear additional interests by passing null. Only the else
                        // branch passes real building data.
                        viewModel.updateAdditionalInterests(null)
                    }

                    PolicyType.PersonalArticlePolicy -> {
                        viewModel.state.update {
                            it.copy(
                                title = "Personal Articles Policy",
                                productText = "Personal Articles"
                            )
                        }
                        viewModel.updatePersonalArticles(
                            policyDetailPayload.getInsurableRiskModel()?.firstOrNull()
                                ?.getPersonalArticleModel()
                        )
                        viewModel.updateCoverageModels(policyDetailPayload.getCoverageModel())
                        viewModel.updatePricingAdjustment(policyDetailPayload.getPricingAdjustment())
                        viewModel.updateAdditionalInterests(null)
                    }

                    PolicyType.PersonalUmbrellaPolicy -> {
                        // For a formatted name such as "A & B", the title becomes "A" from the
                        // split on " &" and the subtitle becomes "B" from the split on " & ". A
                        // name without "&" fills only the title.
                        val naiString = with(NameFormatter) {
                            (policyDetailPayload.getFullName() ?: "").formatName()
                        }

                        viewModel.state.update {
                            it.copy(
                                title = if (naiString.contains("&")) naiString.split(" &")[0] else naiString,
                                subtitle = if (naiString.contains("&")) naiString.split(" & ").getOrNull(1) else null,
                                productText = "Personal Liability Umbrella Policy"
                            )
                        }
                        viewModel.updateCoverageDetails(policyDetailPayload.getCoverageModel())
                        viewModel.updateCoverageModels(policyDetailPayload.getCoverageModel())
                        viewModel.updatePricingAdjustment(policyDetailPayload.getPricingAdjustment())
                        viewModel.updateAdditionalInterests(null)
                    }

                    PolicyType.SuretyBondPolicy -> {
                        viewModel.state.update {
                            it.copy(
                                title = "Surety Bond",
                                productText = with(NameFormatter) {
                                    policyDetailPayload.getProductDescriptionText().formatText()
                                }
                            )
                        }
                        // The same helper serves both bond types, with the boolean set to true for
                        // surety and false for fidelity.
                        viewModel.updateSuretyOrFidelity(
                            policyDetailPayload,
                            policyDetailPayload.getCoverageModel(),
                            true
                        )
                    }

                    PolicyType.FidelityPolicy -> {
                        viewModel.state.update {
                            it.copy(
                                title = "Fidelity Bond",
                                productText = with(NameFormatter) {
                                    policyDetailPayload.getProductDescriptionText().formatText()
                                }
                            )
                        }
                        viewModel.updateSuretyOrFidelity(
                            policyDetailPayload,
                            policyDetailPayload.getCoverageModel(),
                            false
                        )
                    }

                    PolicyType.CommercialInlandPolicy -> {
                        viewModel.state.update {
                            it.copy(
                                title = "Inland Marine",
                                productText = with(NameFormatter) {
                                    policyDetailPayload.getProductDescriptionText().formatText()
                                }
                            )
                        }
                        viewModel.updateCoverages(policyDetailPayload.getCoverageModel(), false)
                        viewModel.updatePricingAdjustment(policyDetailPayload.getPricingAdjustment())
                        viewModel.updateAdditionalInterests(null)
                    }

                    PolicyType.NotaryPolicy -> {
                        viewModel.state.update {
                            // The product name is spread over the title and subtitle lines.
                            it.copy(
                                title = "Notary Public Errors &",
                                subtitle = "Omissions",
                                productText = with(NameFormatter) {
                                    policyDetailPayload.getProductDescriptionText().formatText()
                                }
                            )
                        }
                        viewModel.updateCoverages(policyDetailPayload.getCoverageModel(), false)
                    }

                    PolicyType.BlanketBondPolicy -> {
                        viewModel.apply {
                            // The first half of the name parts becomes the title, the rest the subtitle
                            val splitNames = policyDetailPayload.getFullName()?.split(" ") ?: listOf()
                            // With "A B C D E", size / 2 is 2, so the title is "A B " and the
                            // subtitle "C D E ". A one-word name leaves the title empty, and a
                            // null name leaves both empty. Every part keeps a trailing space.
                            var firstName = ""
                            var lastName = ""
                            for (i in splitNames.indices) {
                                if (i < splitNames.size / 2) {
                                    firstName = "${firstName}${splitNames[i]} "
                                } else if (i == splitNames.size - 1) {
                                    lastName = "${lastName}${splitNames[i]} "
                                } else {
                                    lastName = "${lastName}${splitNames[i]} "
                                }
                            }

                            state.update {
                                it.copy(
                                    title = firstName,
                                    subtitle = lastName,
                                    productText = with(NameFormatter) {
                                        policyDetailPayload.getProductDescriptionText().formatText()
                                    }
                                )
                            }
                            updateCoverageDetails(policyDetailPayload.getCoverageModel())
                            updateCoverageModels(policyDetailPayload.getCoverageModel())
                            updatePricingAdjustment(policyDetailPayload.getPricingAdjustment())
                        }
                    }

                    PolicyType.PersonalCatastrophePolicy -> {
                        viewModel.apply {
                            // This splits the name the same way as the blanket bond branch, but
                            // passes coverage to updateCoverages with false instead of to
                            // updateCoverageDetails.
                            val splitNames = policyDetailPayload.getFullName()?.split(" ") ?: listOf()
                            var firstName = ""
                            var lastName = ""
                            for (i in splitNames.indices) {
                                if (i < splitNames.size / 2) {
                                    firstName = "${firstName}${splitNames[i]} "
                                } else if (i == splitNames.size - 1) {
                                    lastName = "${lastName}${splitNames[i]} "
                                } else {
                                    lastName = "${lastName}${splitNames[i]} "
                                }
                            }

                            state.update {
                                it.copy(
                                    title = firstName,
                                    subtitle = lastName,
                                    productText = with(NameFormatter) {
                                        policyDetailPayload.getProductDescriptionText().formatText()
                                    }
                                )
                            }

                            updateCoverages(policyDetailPayload.getCoverageModel(), false)
                            updateCoverageModels(policyDetailPayload.getCoverageModel())
                            updatePricingAdjustment(policyDetailPayload.getPricingAdjustment())
                        }
                    }

                    PolicyType.PersonalCatastrophePlusPlusPolicy -> {
                        viewModel.apply {
                            // The title and subtitle come from the pair that buildNames returns
                            // for this payload.
                            val fullNamePair = buildNames(policyDetailPayload)

                            state.update {
                                it.copy(
                                    title = fullNamePair.first,
                                    subtitle = fullNamePair.second,
                                    productText = with(NameFormatter) {
                                        // Only the first space-separated word of the description
                                        // goes to formatText. A null description passes null
                                        // through.
                                        policyDetailPayload.getProductDescriptionText()?.split(" ")?.firstOrNull()
                                            .formatText()
                                    }
                                )
                            }
                            updatePricingAdjustment(policyDetailPayload.getPricingAdjustment())
                            updateAdditionalInterests(null)
                        }
                    }

                    else -> {
                        viewModel.apply {
                            val fullNamePair = buildNames(policyDetailPayload)

                            // As with the Policy Type row, the product text is cut at "POL" when
                            // present. Otherwise the whole description is used, and a null
                            // description reaches formatText as null.
                            state.update {
                                it.copy(
                                    title = fullNamePair.first,
                                    subtitle = fullNamePair.second,
                                    productText = with(NameFormatter) {
                                        (policyDetailPayload.getProductDescriptionText()
                                            ?.takeIf { description -> description.contains("POL") }
                                            ?.substring(
                                                0,
                                                policyDetailPayload.getProductDescriptionText()!!.indexOf("POL")
                                            )
                                            ?: policyDetailPayload.getProductDescriptionText())
                                            .formatText()
                                    }
                                )
                            }

                            updateCoverages(policyDetailPayload.getCoverageModel(), false)
                            updateCoverageModels(policyDetailPayload.getCoverageModel())
                            updatePricingAdjustment(policyDetailPayload.getPricingAdjustment())
                            // Additional interests are read from the first building of the first
                            // insurable risk.
                            updateAdditionalInterests(
                                policyDetailPayload.getInsurableRiskModel()?.firstOrNull()
                                    ?.getBuildingModel()?.firstOrNull()?.getAdditionalInterestModel()
                            )
                        }
                    }

                }

            }

                // This runs for every response that passed the returnCode check, including one
                // whose fire detail payload was null.
                viewModel.state.update {
                    it.copy(isLoaded = false)
                }
        } else {
            // Errors are sent from a coroutine launched on the view model's scope, so the send
            // does not run inline in this callback.
            viewModel.viewModelScope.launch {
                val policyErrorOne = body?.firstError()
                val errorBody =
                    if (policyErrorOne?.displayable == true && body != null) {
                        body.firstError()
                    } else {
                        // Only this exact message text, compared case-sensitively, maps to
                        // WRONG_BOB. Any other message, or none, maps to SOMETHING_ERROR.
                        if (body?.firstError()?.errorMessage == "You do not have access to view policy details since it assigned to another agent")
                            DaslResponseBody.WRONG_BOB
                        else
                            DaslResponseBody.SOMETHING_ERROR
                    }

                DaslErrorViewModel.sendError(errorBody)
            }
        }
    }

    /**
     * Reports AUTH_NEEDED whenever the base listener signals that authentication is required. The
     * response itself is not inspected.
     */
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // For a 302, retryTokenCall decides whether to stay silent; a true result sends no
        // error. Because of short-circuit evaluation, retryTokenCall is only read for a
        // 302. Every other status always reports NETWORK_ERROR.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }

        // The base handling runs after the check for every status, whether or not an error was
        // sent.
        super.onHttpError(response)
    }
}
