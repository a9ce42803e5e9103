/*
 * Holds the state for one property policy's detail screen and turns the response's transfer
 * objects into display rows. load replaces the whole state with a fresh loading one and sends the
 * request, giving the response listener and the token-renewal callback this view model. Each
 * update function maps one section's objects to TitledText or CoverageItem rows and replaces only
 * that section's field through MutableStateFlow.update, leaving the other sections as they were.
 * updateCoverages and updateCoverageDetails both write coverages, so the later call wins. The
 * formatters, notReturnedDetail and the suffix pair are plain fields outside the flow.
 */
package app.policy

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import app.model.TitledText
import app.policy.AutoPolicyViewModel.CoverageItem
import app.policy.AutoPolicyViewModel.PolicyItem
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.amsproducts.policies.AdditionalInterestModelTO
import com.quarebex.elbevex.network.amsproducts.policies.BoatOwnersPolicyTO
import com.quarebex.elbevex.network.amsproducts.policies.CoverageModelTO
import com.quarebex.elbevex.network.amsproducts.policies.FirePolicyDetailTO
import com.quarebex.elbevex.network.amsproducts.policies.MotorModelTO
import com.quarebex.elbevex.network.amsproducts.policies.PersonalArticleModelTO
import com.quarebex.elbevex.network.amsproducts.policies.PricingAdjustmentTO
import com.quarebex.elbevex.network.amsproducts.policies.TrailerModelTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Details of one fire (property) policy, the fireDetails route's screen. [load] asks for the policy;
 * FirePolicyDetailResponseListener fills [state] through the update functions below.
 */
class FirePolicyDetailViewModel(
    val productsRequestFactory: ProductsHttpRequestFactory,
    val intuneHttpManager: IntuneVolleyHttpManager
) : ViewModel() {

    /** Two-digit year in Locale.US, as on the auto policy screen. */
    val dateFormat = SimpleDateFormat("MM/dd/yy", Locale.US)
    /**
     * Always two decimals and at least one integer digit, with a literal dollar sign: 1234.5 gives
     * "$1,234.50" and 0.5 gives "$0.50".
     */
    val premiumFormat = DecimalFormat("$#,##0.00")
    /**
     * Up to two decimals with trailing zeros dropped and no sign, so callers put the "$" in front
     * themselves: 250000.0 gives "250,000" and 1234.5 gives "1,234.5".
     */
    val amountFormat = DecimalFormat("#,###,###.##")

    /** The row shown for a section the response leaves empty. */
    val notReturnedDetail = TitledText("Not Returned", "")

    /** A policy with several locations shows "Policy <number>-<location>". */
    var hasSuffix = false
    /**
     * Set by load to the location number even when multi is false; hasSuffix decides whether it
     * counts.
     */
    var policySuffix = ""

    /**
     * Replaced whole by load; every update function changes it only by copy, so screens always
     * receive a complete PolicyUiState.
     */
    val state = MutableStateFlow(PolicyUiState())

    /** Product descriptions as the policy summary sends them; matched without regard to case. */
    enum class PolicyType(val displayName: String) {
        // Also the default policyType of PolicyUiState, so a state that has not yet been given a
        // type reads as this one.
        BasicPolicy("HOMEOWNERS POLICY"),
        ApartmentPolicy("APARTMENT POLICY"),
        RentalPolicy("RENTERS POLICY"),
        RentalDwelling("RENTAL DWELLING POLICY"),
        BoatPolicy("BOATOWNERS POLICY"),
        PersonalArticlePolicy("PERSONAL ARTICLES POLICY"),
        PersonalUmbrellaPolicy("PERSONAL LIABILITY UMBRELLA POLICY"),
        PersonalCatastrophePolicy("PERSONAL CATASTROPHE POLICY"),
        PersonalCatastrophePlusPlusPolicy("PERSONAL CATASTROPHE PLUS POLICY"),
        BusinessPolicy("BUSINESS POLICY"),
        WorkersCompPolicy("WORKERS COMPENSATION POLICY"),
        CommercialInlandPolicy("INLAND MARINE POLICY"),
        NotaryPolicy("NOTARY E&O LIAB"),
        SuretyBondPolicy("SURETY BOND"),
        FidelityPolicy("FIDELITY BOND"),
        BlanketBondPolicy("BLANKET BOND"),
    }

    /**
     * isLoaded is true while the request is out; the listener clears it when the answer is in.
     * coverages stays null until a coverage list arrives (the screen then shows "Not applicable").
     */
    data class PolicyUiState(
        val isLoaded: Boolean = false,
        val title: String? = "",
        val subtitle: String? = null,
        val productText: String? = "",
        val statusText: String = "",
        val policyNumberText: String = "",
        val effectiveDateText: String = "",
        val policyType: PolicyType = PolicyType.BasicPolicy,
        val details: SnapshotStateList<TitledText> = SnapshotStateList(),
        val coverages: SnapshotStateList<CoverageItem>? = null,
        val coverageSummary: SnapshotStateList<TitledText> = SnapshotStateList(),
        val hasMotors: Boolean = false,
        val discounts: SnapshotStateList<TitledText> = SnapshotStateList(),
        val endorsements: SnapshotStateList<TitledText> = SnapshotStateList(),
        val additionalInterests: SnapshotStateList<TitledText> = SnapshotStateList(),
        val boatItems: SnapshotStateList<TitledText> = SnapshotStateList(),
        val motorItems: SnapshotStateList<TitledText> = SnapshotStateList(),
        val trailerItems: SnapshotStateList<TitledText> = SnapshotStateList(),
        val personalArticles: SnapshotStateList<TitledText> = SnapshotStateList(),
        val bondItems: SnapshotStateList<TitledText> = SnapshotStateList(),
    )

    /**
     * Asks for the policy; with [multi] the location number goes along and becomes the title's
     * suffix.
     */
    fun load(agreementAccessKey: String, locationNumber: String, multi: Boolean) {
        /**
         * The suffix fields are recorded before the request goes out, so they are already set when
         * any response arrives.
         */
        hasSuffix = multi
        policySuffix = locationNumber
        /**
         * A fresh PolicyUiState drops every section of a previously shown policy and sets
         * isLoaded, so the screen shows only its loading indicator until the listener clears the
         * flag.
         */
        state.value = PolicyUiState(isLoaded = true)
        /**
         * The request is built from the same three arguments; both the listener and the
         * token-renewal callback are handed this view model so they can write state.
         */
        intuneHttpManager.makeRequestWToken(
            productsRequestFactory.getFirePolicyDetail(agreementAccessKey, locationNumber, multi),
            FirePolicyDetailResponseListener(this),
            "AgencyMobility-amsProducts",
            "demo/policies/fireDetail.json",
            onTokenRenewalError = FireDetailCallback(this),
        )
    }

    /** Discounts and surcharges, each with its amount; none gives the not-returned row. */
    fun updatePricingAdjustment(adjustments: List<PricingAdjustmentTO>?) {
        // Null and empty lists both give no rows. A missing amount becomes 0.0, so each row has a
        // value: 15.0 gives "$15" and a missing amount gives "$0".
        val rows = adjustments.orEmpty().map {
            TitledText(
                it.pricingRuleSetDisplayName.orEmpty(),
                "$${amountFormat.format(it.pricingRuleSetAdjustmentAmount ?: 0.0)}"
            )
        }
        // With no rows the section gets the single not-returned row instead of staying empty.
        state.update { it.copy(discounts = rows.orNotReturned()) }
    }

    /**
     * Coverages with their limits and deductibles (as on the auto policy screen). [hasMotors] marks a
     * boat whose motors are listed too.
     */
    fun updateCoverages(coverageModels: List<CoverageModelTO>?, hasMotors: Boolean) {
        // A null list keeps coverages null, and the screen then shows "Not applicable"; an empty
        // list gives an empty section. Only properties whose type is exactly "LIMIT" or
        // "DEDUCTIBLE" are kept, with case counting.
        val coverages = coverageModels?.map { model ->
            coverageItem(model) { it.coveragePropertyType == "LIMIT" || it.coveragePropertyType == "DEDUCTIBLE" }
        }
        // hasMotors is stored even when the coverage list is null, since it decides whether the
        // Motors section is shown.
        state.update { it.copy(coverages = coverages?.toMutableStateList(), hasMotors = hasMotors) }
    }

    /** Coverages whose properties are all shown as sent (umbrella and bond limits are text). */
    fun updateCoverageDetails(coverageModels: List<CoverageModelTO>?) {
        // Same null rule as updateCoverages, but no property is filtered out and hasMotors is left
        // as it was.
        val coverages = coverageModels?.map { model -> coverageItem(model) { true } }
        state.update { it.copy(coverages = coverages?.toMutableStateList()) }
    }

    /** The coverage summary: each coverage's name and premium. */
    fun updateCoverageModels(coverageModels: List<CoverageModelTO>?) {
        // A missing premium shows as "Not applicable"; otherwise it goes through premiumFormat, so
        // 98.5 gives "$98.50".
        val rows = coverageModels.orEmpty().map {
            TitledText(
                NameFormatter.formatName(it.coverageName),
                it.totalPolicyPremiumAmount?.let { premium -> premiumFormat.format(premium) } ?: "Not applicable"
            )
        }
        state.update { it.copy(coverageSummary = rows.orNotReturned()) }
    }

    /**
     * Each interest's role name is the title; the value puts the formatted name and the formatted
     * address block on two lines.
     */
    fun updateAdditionalInterests(interests: List<AdditionalInterestModelTO>?) {
        val rows = interests.orEmpty().map {
            TitledText(
                it.roleNameText.orEmpty(),
                "${NameFormatter.formatName(it.fullName)}\n${NameFormatter.formatName(it.legacyPostalAddressBlockText)}"
            )
        }
        state.update { it.copy(additionalInterests = rows.orNotReturned()) }
    }

    /**
     * A null boat gives no rows and so the not-returned row. Otherwise there are always three
     * rows, with a missing length or hull ID shown as "Not applicable".
     */
    fun updateBoatOwnersPolicy(boat: BoatOwnersPolicyTO?) {
        val rows = if (boat == null) emptyList() else listOf(
            TitledText("Watercraft Type", NameFormatter.formatName(boat.watercraftTypeCode)),
            TitledText("Length", boat.lengthCount ?: "Not applicable"),
            TitledText("Hull ID", boat.physicalObjectSerialNumber ?: "Not applicable"),
        )
        state.update { it.copy(boatItems = rows.orNotReturned()) }
    }

    /**
     * Motors are numbered from 1 by list position. The year and maker are trimmed so a missing
     * year leaves no leading space, and the horsepower part is left out when it is absent. For
     * example, year 2019, 150 HP and no serial give "2019 <maker> - 150 HP" with "Not applicable"
     * on the next line.
     */
    fun updateMotorModels(motors: List<MotorModelTO>?) {
        val rows = motors.orEmpty().mapIndexed { index, motor ->
            TitledText(
                "Motor ${index + 1}",
                "${motor.modelYearNumber ?: ""} ${NameFormatter.formatName(motor.manufacturerName)}".trim() +
                    (motor.engineHorsepowerCount?.let { " - $it HP" } ?: "") +
                    "\n${motor.physicalObjectSerialNumber ?: "Not applicable"}"
            )
        }
        state.update { it.copy(motorItems = rows.orNotReturned()) }
    }

    fun updateTrailerModel(trailer: TrailerModelTO?) {
        // At most one row. The stated value is put in as it comes, not through amountFormat, and a
        // missing value shows as "$0".
        val rows = if (trailer == null) emptyList() else listOf(
            TitledText(
                "${trailer.modelYearNumber ?: ""} ${NameFormatter.formatName(trailer.manufacturerName)}".trim(),
                "${trailer.physicalObjectSerialNumber ?: "Not applicable"}\nValue - $${trailer.statedValueAmount ?: "0"}"
            )
        )
        state.update { it.copy(trailerItems = rows.orNotReturned()) }
    }

    fun updatePersonalArticles(articles: List<PersonalArticleModelTO>?) {
        // The title falls back to the classification code when there is no name. A missing value
        // is formatted as 0 and shows as "$0".
        val rows = articles.orEmpty().map {
            TitledText(
                NameFormatter.formatName(it.classificationName ?: it.classificationCode),
                "${it.descriptionText.orEmpty()}\n$${amountFormat.format(it.statedValueAmount ?: 0L)}"
            )
        }
        state.update { it.copy(personalArticles = rows.orNotReturned()) }
    }

    /**
     * A bond's rows: the company, then every property of its coverages (the bond amount and the
     * like); a surety bond also shows its obligee class.
     */
    fun updateSuretyOrFidelity(
        payload: FirePolicyDetailTO.PayloadTO.FirePolicyDetail,
        coverageModels: List<CoverageModelTO>?,
        isSurety: Boolean
    ) {
        // The Company row always comes first, so bondItems is never empty; that is why this
        // section needs no not-returned row.
        val rows = mutableListOf(TitledText("Company", NameFormatter.formatName(payload.companyName)))
        // Every property of every coverage is listed in list order, none filtered, each valued by
        // propertyValue.
        coverageModels.orEmpty().forEach { coverage ->
            coverage.coveragePropertyModel.orEmpty().forEach {
                rows.add(TitledText(it.coveragePropertyName.orEmpty(), propertyValue(it)))
            }
        }
        if (isSurety) {
            // Only the first coverage's name is used; with a null or empty list formatName
            // receives null.
            rows.add(TitledText("Coverage", NameFormatter.formatName(coverageModels?.firstOrNull()?.coverageName)))
        }
        state.update { it.copy(bondItems = rows.toMutableStateList()) }
        // Discounts are filled here from the same payload, so a bond's discounts section is set by
        // this call as well.
        updatePricingAdjustment(payload.pricingAdjustment)
    }

    /**
     * Title and subtitle from the named insureds: the first one, then the others joined with " & ";
     * without party roles the full name is split at "&".
     */
    fun buildNames(payload: FirePolicyDetailTO.PayloadTO.FirePolicyDetail): Pair<String, String?> {
        // Party roles without a full name are skipped rather than shown as blanks.
        val insureds = payload.policyPartyRoleModel.orEmpty().mapNotNull { it.partyFullName }
        // fullName is split only when no role yields a name. "A & B & C" gives A as the title and
        // "B & C" as the subtitle. Names that format to empty are dropped before the title is
        // picked.
        val names = insureds.ifEmpty { payload.fullName?.split("&").orEmpty() }
            .map { NameFormatter.formatName(it.trim()) }
            .filter { it.isNotEmpty() }
        // The subtitle is null with one name or none, so the header then prints only the title;
        // with no names at all the title is "".
        return Pair(names.firstOrNull().orEmpty(), names.drop(1).joinToString(" & ").ifEmpty { null })
    }

    /**
     * Builds one coverage row whose shown properties are chosen by the caller's predicate.
     */
    private fun coverageItem(model: CoverageModelTO, shown: (com.quarebex.elbevex.network.amsproducts.policies.CoveragePropertyModelTO) -> Boolean) =
        CoverageItem().apply {
            // Nulls are skipped before joining: "A" and "Liability" give "A - Liability", and a
            // name alone gives "Liability".
            name = listOfNotNull(model.coveragePropertyAbbreviation, model.coverageName).joinToString(" - ")
            // The premium is hidden when its whole part is 0; toInt truncates, so 0.75 is hidden
            // as well as 0.0.
            detail = model.totalPolicyPremiumAmount?.takeIf { it.toInt() != 0 }?.let { premiumFormat.format(it) }
            model.coveragePropertyModel.orEmpty().filter(shown).forEach {
                // Each kept property becomes a PolicyItem, with its name as the description and
                // its display value as the code.
                items.add(PolicyItem().apply {
                    description = it.coveragePropertyName
                    code = propertyValue(it)
                })
            }
        }

    /**
     * Text is preferred over a number; a number gets "$" and amountFormat, so 500000 gives
     * "$500,000"; with neither the value is "Not applicable".
     */
    private fun propertyValue(property: com.quarebex.elbevex.network.amsproducts.policies.CoveragePropertyModelTO): String =
        property.coveragePropertyValueText
            ?: property.coveragePropertyValueNum?.let { "$${amountFormat.format(it)}" }
            ?: "Not applicable"

    /**
     * Every section that falls back here shares the same notReturnedDetail instance as its only
     * row.
     */
    private fun List<TitledText>.orNotReturned(): SnapshotStateList<TitledText> =
        ifEmpty { listOf(notReturnedDetail) }.toMutableStateList()
}
