package app.policy

import app.model.TitledText
import com.quarebex.elbevex.network.amsproducts.policies.CoverageModelTO
import com.quarebex.elbevex.network.amsproducts.policies.PricingAdjustmentTO

/** Coverages in the order of their letters (A - Liability before G - Collision). */
class CoverageSortComparator : Comparator<CoverageModelTO> {
    override fun compare(a: CoverageModelTO, b: CoverageModelTO): Int =
        a.coveragePropertyAbbreviation.orEmpty().compareTo(b.coveragePropertyAbbreviation.orEmpty(), ignoreCase = true)
}

/** Discounts and surcharges by name, without regard to case. */
class PricingAdjustmentSortComparator : Comparator<PricingAdjustmentTO> {
    override fun compare(a: PricingAdjustmentTO, b: PricingAdjustmentTO): Int =
        a.pricingRuleSetDisplayName.orEmpty().compareTo(b.pricingRuleSetDisplayName.orEmpty(), ignoreCase = true)
}

/** Rows by title in the given order of strings. */
class ComparatorSorter(private val order: Comparator<String>) : Comparator<TitledText> {
    override fun compare(a: TitledText, b: TitledText): Int = order.compare(a.title, b.title)
}
