/*
 * Models a response whose payload carries sixteen picklists, one PicklistType per field, such as
 * status, priority, product and task type. PickListTO only binds DaslResponseBody's type parameter
 * to PayloadTO, so the generic body hands back this payload. PayloadTO is read-only to callers: no
 * setter or constructor assigns its fields, so they stay null unless filled by reflection, as a
 * JSON binder does.
 */
package com.quarebex.elbevex.network.amssalesforce.picklist;

import com.quarebex.elbevex.network.DaslResponseBody;
import com.quarebex.elbevex.network.amssalesforce.PicklistType;

import java.io.Serializable;

/**
 * Implements Serializable, but Java serialization of a filled payload also needs each non-null
 * PicklistType to be serializable.
 */
public final class PickListTO extends DaslResponseBody<PickListTO.PayloadTO> implements Serializable {

	 public static final class PayloadTO implements Serializable {
	 	private PicklistType lineOfBusiness;
	 	/**
	 	 * Kept apart from lineOfBusiness; the two are separate fields and nothing here links their
	 	 * values.
	 	 */
	 	private PicklistType lob;
	 	private PicklistType marketingSource;
	 	private PicklistType opportunityOriginator;
	 	private PicklistType outcome;
	 	private PicklistType pendingType;
	 	private PicklistType priority;
	 	private PicklistType product;
	 	private PicklistType reason;
	 	private PicklistType requestType;
	 	private PicklistType source;
	 	private PicklistType stageName;
	 	private PicklistType status;
	 	private PicklistType taskCategory;
	 	private PicklistType taskSubCategory;
	 	private PicklistType taskType;

		public final PicklistType getLineOfBusiness() {
			return lineOfBusiness;
		}

		public final PicklistType getLob() {
			return lob;
		}

		public final PicklistType getMarketingSource() {
			return marketingSource;
		}

		public final PicklistType getOpportunityOriginator() {
			return opportunityOriginator;
		}

		public final PicklistType getOutcome() {
			return outcome;
		}

		public final PicklistType getPendingType() {
			return pendingType;
		}

		public final PicklistType getPriority() {
			return priority;
		}

		public final PicklistType getProduct() {
			return product;
		}

		public final PicklistType getReason() {
			return reason;
		}

		public final PicklistType getRequestType() {
			return requestType;
		}

		public final PicklistType getSource() {
			return source;
		}

		public final PicklistType getStageName() {
			return stageName;
		}

		public final PicklistType getStatus() {
			return status;
		}

		public final PicklistType getTaskCategory() {
			return taskCategory;
		}

		public final PicklistType getTaskSubCategory() {
			return taskSubCategory;
		}

		public final PicklistType getTaskType() {
			return taskType;
		}
	 }
}
