/*
 * Describes the response body for one auto policy lookup by binding the generic base to PayloadTO,
 * which carries a policy detail and an error message side by side. The detail nests a list of
 * insured risks, and each risk leads on to coverages, vehicles, endorsements and parties. Every
 * class here has private fields and getters only, so callers can read the tree but cannot change
 * its fields through these types.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.util.List;

public final class AutoPolicyDetailTO extends DaslResponseBody<AutoPolicyDetailTO.PayloadTO> {

    public static final class PayloadTO {

        /**
         * The detail and the error message are independent fields, and nothing here requires one
         * to be null when the other is set, so a reader should check each.
         */
        private AutoDetailPayloadTO autoDetailPayload;
        private String errorMessage;

        public static final class AutoDetailPayloadTO {

            private String productDescriptionText;
            private String policyStatusText;
            /**
             * This is a boxed Double, so a missing amount reads as null, and unboxing it into a
             * double throws NullPointerException.
             */
            private Double totalPolicyPremiumAmount;
            /**
             * The term bounds arrive as Long numbers rather than date objects, so conversion to a
             * date is left to the caller, and either bound may be null.
             */
            private Long fullTermEndDate;
            private Long fullTermStartDate;
            private Long agreementIndexIdentifier;
            private String agreementDisplayNumber;
            /**
             * The getter hands back this same list rather than a copy, so a change made through it
             * is seen by every other reader of this payload.
             */
            private List<InsurableRiskModelTO> insurableRiskModel;
            private String fullName;
            private String roleNameText;

            public final String getProductDescriptionText() {
                return productDescriptionText;
            }

            public final String getPolicyStatusText() {
                return policyStatusText;
            }

            public final Double getTotalPolicyPremiumAmount() {
                return totalPolicyPremiumAmount;
            }

            public final Long getFullTermEndDate() {
                return fullTermEndDate;
            }

            public final Long getFullTermStartDate() {
                return fullTermStartDate;
            }

            public final Long getAgreementIndexIdentifier() {
                return agreementIndexIdentifier;
            }

            public final String getAgreementDisplayNumber() {
                return agreementDisplayNumber;
            }

            public final List<InsurableRiskModelTO> getInsurableRiskModel() {
                return insurableRiskModel;
            }

            public final String getFullName() {
                return fullName;
            }

            public final String getRoleNameText() {
                return roleNameText;
            }
        }

        public final AutoDetailPayloadTO getAutoDetailPayload() {
            return autoDetailPayload;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }
    }
}
