/*
 * Models a response that splits tasks into completed and open lists, each with a total, plus a
 * limit and links. The layout matches ServiceSalesTO's payload with other list names, and here
 * both the outer class and the payload implement Serializable.
 */
package com.quarebex.elbevex.network.amssalesforce.tasks;

import com.quarebex.elbevex.network.DaslResponseBody;
import com.quarebex.elbevex.network.amssalesforce.SalesTasks;
import com.quarebex.elbevex.network.amssalesforce.SalesforceLinks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class WeldaNoTO extends DaslResponseBody<WeldaNoTO.PayloadTO> implements Serializable {

	public static final class PayloadTO implements Serializable {
		private List<SalesTasks> completedTasks;
		/**
		 * Integer, so a missing total is null, and unboxing it to int throws NullPointerException.
		 */
		private Integer completedTasksTotal;
		private Integer limit;
		/**
		 * Under Gson this maps to the JSON key "_links".
		 */
		@SerializedName("_links")
		private SalesforceLinks links;
		private List<SalesTasks> openTasks;
		private Integer openTasksTotal;

		public final List<SalesTasks> getCompletedTasks() {
			return completedTasks;
		}

		public final Integer getCompletedTasksTotal() {
			return completedTasksTotal;
		}

		public final Integer getLimit() {
			return limit;
		}

		public final SalesforceLinks getLinks() {
			return links;
		}

		public final List<SalesTasks> getOpenTasks() {
			return openTasks;
		}

		public final Integer getOpenTasksTotal() {
			return openTasksTotal;
		}

		/**
		 * Stores the caller's list itself, so later changes to that list show in the payload.
		 */
		public final void setCompletedTasks(List<SalesTasks> list) {
			completedTasks = list;
		}

		public final void setCompletedTasksTotal(Integer num) {
			completedTasksTotal = num;
		}

		public final void setLimit(Integer num) {
			limit = num;
		}

		public final void setLinks(SalesforceLinks salesforceLinks) {
			links = salesforceLinks;
		}

		public final void setOpenTasks(List<SalesTasks> list) {
			openTasks = list;
		}

		public final void setOpenTasksTotal(Integer num) {
			openTasksTotal = num;
		}
	}
}
