/*
 * Mutable pair of a taskId and its status, both Strings set and read through plain accessors with
 * no checks; either may be null.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;

public final class CreatedTasks implements Serializable {

    public static final int $stable = 8;

    private String status;

    private String taskId;

    public final String getStatus() {
        return status;
    }

    public final String getTaskId() {
        return taskId;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
