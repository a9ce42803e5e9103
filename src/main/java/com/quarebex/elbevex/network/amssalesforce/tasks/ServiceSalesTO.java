/*
 * Models a response that splits tasks into sales and service lists, each with a total, plus a
 * limit and links. Every payload field has a getter and a setter, so the payload can be built in
 * code as well as read.
 */
package com.quarebex.elbevex.network.amssalesforce.tasks;

import com.quarebex.elbevex.network.DaslResponseBody;
import com.quarebex.elbevex.network.amssalesforce.SalesTasks;
import com.quarebex.elbevex.network.amssalesforce.SalesforceLinks;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ServiceSalesTO extends DaslResponseBody<ServiceSalesTO.PayloadTO> {

	/**
	 * Unlike the payload in WeldaNoTO, this class does not implement Serializable, so Java
	 * serialization of it throws NotSerializableException.
	 */
	public static final class PayloadTO {
		private Integer limit;
		/**
		 * Under Gson this field reads and writes the JSON key "_links" instead of "links".
		 */
		@SerializedName("_links")
		private SalesforceLinks links;
		private List<SalesTasks> salesTasks;
		/**
		 * Integer rather than int, so a total missing from the data stays null instead of reading
		 * as zero; check for null before unboxing.
		 */
		private Integer salesTasksTotal;
		/**
		 * Service tasks use the same SalesTasks element type as salesTasks.
		 */
		private List<SalesTasks> serviceTasks;
		private Integer serviceTasksTotal;

		public final Integer getLimit() {
			return limit;
		}

		public final SalesforceLinks getLinks() {
			return links;
		}

		public final List<SalesTasks> getSalesTasks() {
			return salesTasks;
		}

		public final Integer getSalesTasksTotal() {
			return salesTasksTotal;
		}

		public final List<SalesTasks> getServiceTasks() {
			return serviceTasks;
		}

		public final Integer getServiceTasksTotal() {
			return serviceTasksTotal;
		}

		public final void setLimit(Integer num) {
			limit = num;
		}

		public final void setLinks(SalesforceLinks salesforceLinks) {
			links = salesforceLinks;
		}

		public final void setSalesTasks(List<SalesTasks> list) {
			salesTasks = list;
		}

		public final void setSalesTasksTotal(Integer num) {
			salesTasksTotal = num;
		}

		public final void setServiceTasks(List<SalesTasks> list) {
			serviceTasks = list;
		}

		public final void setServiceTasksTotal(Integer num) {
			serviceTasksTotal = num;
		}
	}
}
