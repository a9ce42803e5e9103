/*
 * Mutable row pairing a status with its count and percentage. Both numbers are boxed, so each may
 * be null.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;

public final class TasksRecords implements Serializable {

    public static final int $stable = 8;

    private Integer count;

    /**
     * Stored as an Integer with no range check, so nothing here keeps it within 0 to 100 or
     * consistent with count.
     */
    private Integer percentage;

    private String status;

    public final Integer getCount() {
        return count;
    }

    public final Integer getPercentage() {
        return percentage;
    }

    public final String getStatus() {
        return status;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

}
