package com.quarebex.elbevex.network.amsclaims

import com.quarebex.elbevex.network.DaslResponseBody

/** The coverages of the policy a claim was made on, as of the date of loss. */
class PolicyViewCoverageTO : DaslResponseBody<PolicyViewCoverageTO.PayloadTO>() {

    class PayloadTO {
        var policySummaryList: List<PolicySummary>? = null

        class PolicySummary {
            var agreementDisplayNumber: String? = null
            var coverageModel: List<CoverageModel>? = null
        }

        class CoverageModel {
            var displaySequenceNumber: Int? = null
            var coverageName: String? = null
            var coveragePropertyAbbreviation: String? = null
            var totalPolicyPremiumAmount: Double? = null
            var coveragePropertyModel: List<CoverageProperty>? = null
        }

        /** coveragePropertyType is LIMIT or DEDUCTIBLE. */
        class CoverageProperty {
            var displaySequenceNumber: Int? = null
            var coveragePropertyType: String? = null
            var coveragePropertyName: String? = null
            var coveragePropertyValueNum: Double? = null
        }
    }
}
