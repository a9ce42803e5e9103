/*
 * Mutable record of one task with an id, subject, status, priority, activity date and a related
 * Who value, using plain getters and setters.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;

public final class SalesTasks implements Serializable {

    public static final int $stable = 8;

    /**
     * Kept as text; no date format is parsed or checked here.
     */
    private String activityDate;

    private String id;

    /**
     * A free String, so sorting by it compares text, not rank.
     */
    private String priority;

    private String status;

    private String subject;

    /**
     * The same Who type that Cases uses for its account field; it stays null when unset.
     */
    private Who who;

    public final String getActivityDate() {
        return activityDate;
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

    public final Who getWho() {
        return who;
    }

    public final void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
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

    public final void setWho(Who who) {
        this.who = who;
    }
}
