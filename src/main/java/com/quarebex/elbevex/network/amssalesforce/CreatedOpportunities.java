/*
 * Mutable record of one created opportunity with its opportunityId, lob, product and status, each
 * a String with a plain getter and setter.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;

public final class CreatedOpportunities implements Serializable {

    public static final int $stable = 8;

    private String lob;

    private String opportunityId;

    private String product;

    /**
     * Free text with no set of allowed values enforced, so comparisons must match the exact
     * strings received.
     */
    private String status;

    public final String getLob() {
        return lob;
    }

    public final String getOpportunityId() {
        return opportunityId;
    }

    public final String getProduct() {
        return product;
    }

    public final String getStatus() {
        return status;
    }

    public final void setLob(String lob) {
        this.lob = lob;
    }

    public final void setOpportunityId(String opportunityId) {
        this.opportunityId = opportunityId;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
