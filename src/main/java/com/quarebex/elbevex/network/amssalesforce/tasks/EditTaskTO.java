/*
 * Models a task-edit response whose payload holds only the task id, which callers may read or
 * replace.
 */
package com.quarebex.elbevex.network.amssalesforce.tasks;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;

public final class EditTaskTO extends DaslResponseBody<EditTaskTO.PayloadTO> implements Serializable {

	public static final class PayloadTO implements Serializable {
		private String taskId;

		public final String getTaskId() {
			return taskId;
		}

		public final void setTaskId(String str) {
			taskId = str;
		}
	}
}
