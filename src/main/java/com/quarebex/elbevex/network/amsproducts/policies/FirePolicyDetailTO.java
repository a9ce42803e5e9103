/*
 * Describes the response body for one fire policy lookup by binding the generic base to PayloadTO,
 * which carries a detail object and an error message. The detail holds policy-level coverages,
 * endorsements, pricing adjustments and party roles. It also holds a list of risks typed as
 * InsurableRiskModelBoatTO, and each of those can reach boat, building and personal-article data.
 * As in the auto response, the whole tree exposes getters only.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.util.List;

public final class FirePolicyDetailTO extends DaslResponseBody<FirePolicyDetailTO.PayloadTO> {

    public static final class PayloadTO {

        /**
         * The detail and the error message are read independently, and nothing in the class makes
         * one exclude the other.
         */
        private FirePolicyDetail fireDetailPayload;
        private String errorMessage;

        public static final class FirePolicyDetail {

            private String agreementDisplayNumber;
            private String bondTypeCode;
            private String companyName;
            private List<CoverageModelTO> coverageModel;
            private List<EndorsementFormTO> endorsementForm;
            private String fullName;
            /**
             * The term bounds are boxed Long numbers, so a missing bound reads as null rather than
             * zero.
             */
            private Long fullTermEndDate;
            private Long fullTermStartDate;
            /**
             * Risks here use the boat-oriented risk type, unlike the auto detail, so a caller
             * walks boatOwnersPolicy, buildingModel or personalArticleModel under each entry.
             */
            private List<InsurableRiskModelBoatTO> insurableRiskModel;
            private List<PricingAdjustmentTO> pricingAdjustment;
            /**
             * Party roles sit at policy level here, whereas the auto detail keeps them on each
             * risk as RiskPartyRoleTO.
             */
            private List<PolicyPartyRoleModelTO> policyPartyRoleModel;
            private String policyStatusText;
            private String productDescriptionText;
            private Double totalPolicyPremiumAmount;

            public final String getAgreementDisplayNumber() {
                return agreementDisplayNumber;
            }

            public final String getBondTypeCode() {
                return bondTypeCode;
            }

            public final String getCompanyName() {
                return companyName;
            }

            public final List<CoverageModelTO> getCoverageModel() {
                return coverageModel;
            }

            public final List<EndorsementFormTO> getEndorsementForm() {
                return endorsementForm;
            }

            public final String getFullName() {
                return fullName;
            }

            public final Long getFullTermEndDate() {
                return fullTermEndDate;
            }

            public final Long getFullTermStartDate() {
                return fullTermStartDate;
            }

            public final List<InsurableRiskModelBoatTO> getInsurableRiskModel() {
                return insurableRiskModel;
            }

            public final List<PricingAdjustmentTO> getPricingAdjustment() {
                return pricingAdjustment;
            }

            public final List<PolicyPartyRoleModelTO> getPolicyPartyRoleModel() {
                return policyPartyRoleModel;
            }

            public final String getPolicyStatusText() {
                return policyStatusText;
            }

            public final String getProductDescriptionText() {
                return productDescriptionText;
            }

            public final Double getTotalPolicyPremiumAmount() {
                return totalPolicyPremiumAmount;
            }
        }

        public final FirePolicyDetail getFireDetailPayload() {
            return fireDetailPayload;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }
    }
}
