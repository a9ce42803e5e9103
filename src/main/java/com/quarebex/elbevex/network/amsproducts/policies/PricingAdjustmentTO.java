/*
 * Holds one named pricing adjustment with its amount; the amount is a boxed Double and is null
 * when absent.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

public final class PricingAdjustmentTO {

    private Double pricingRuleSetAdjustmentAmount;
    private String pricingRuleSetDisplayName;

    public final Double getPricingRuleSetAdjustmentAmount() {
        return pricingRuleSetAdjustmentAmount;
    }

    public final String getPricingRuleSetDisplayName() {
        return pricingRuleSetDisplayName;
    }
}
