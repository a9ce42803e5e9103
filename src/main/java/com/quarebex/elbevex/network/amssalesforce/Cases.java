/*
 * Mutable record of one case with an id, subject, status, priority, creation date and a linked Who
 * value held as account. All fields are plain references with matching getters and setters and no
 * validation.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;

public final class Cases implements Serializable {

    public static final int $stable = 8;

    /**
     * Typed as Who, the same type SalesTasks uses for its who field.
     */
    private Who account;

    /**
     * Kept as text, so ordering by date needs parsing; string order matches date order only when
     * the format allows it.
     */
    private String createdDate;

    private String id;

    private String priority;

    private String status;

    private String subject;

    public final Who getAccount() {
        return account;
    }

    public final String getCreatedDate() {
        return createdDate;
    }

    public final String getId() {
        return id;
    }

    public final String getPriority() {
        return priority;
    }

    public final String getStatus() {
        return status;
    }

    public final String getSubject() {
        return subject;
    }

    public final void setAccount(Who account) {
        this.account = account;
    }

    public final void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPriority(String priority) {
        this.priority = priority;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }
}
