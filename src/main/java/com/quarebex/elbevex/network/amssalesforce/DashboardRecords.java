/*
 * Pairs a salesforceObject name with its totalCount; both fields are mutable and unchecked.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;

public final class DashboardRecords implements Serializable {

    public static final int $stable = 8;

    private String salesforceObject;

    /**
     * A boxed Integer stays null until set, and unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer totalCount;

    public final String getSalesforceObject() {
        return salesforceObject;
    }

    public final Integer getTotalCount() {
        return totalCount;
    }

    public final void setSalesforceObject(String salesforceObject) {
        this.salesforceObject = salesforceObject;
    }

    public final void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
