/*
 * Models a task-creation response: the payload names a client and a related item and lists the
 * created tasks.
 */
package com.quarebex.elbevex.network.amssalesforce.tasks;

import com.quarebex.elbevex.network.DaslResponseBody;
import com.quarebex.elbevex.network.amssalesforce.CreatedTasks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CreateTasksTO extends DaslResponseBody<CreateTasksTO.PayloadTO> implements Serializable {

	public static final class PayloadTO implements Serializable {
		private String clientId;
		private String relatedId;
		private String relatedItem;
		/**
		 * Starts as an empty list rather than null; getTasks returns this same list, so changes
		 * made by callers alter the payload.
		 */
		private final List<CreatedTasks> tasks = new ArrayList<>();

		public final String getClientId() {
			return clientId;
		}

		public final String getRelatedId() {
			return relatedId;
		}

		public final String getRelatedItem() {
			return relatedItem;
		}

		public final List<CreatedTasks> getTasks() {
			return tasks;
		}
	}
}
