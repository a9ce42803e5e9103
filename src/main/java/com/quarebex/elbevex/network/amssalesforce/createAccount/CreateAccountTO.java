/*
 * Holds the response body of an account-creation request. The payload carries a statusCode string
 * and three lists. accountCreated entries each hold a clientId. Each accountFound entry lists
 * AccountInfo records, and each of those lists AgentInfo records. addressStandardization entries
 * each hold a city, a postal code, a state or province and street lines. Gson builds every level
 * from the generic List element types of the fields, so the JSON nesting must match.
 */
package com.quarebex.elbevex.network.amssalesforce.createAccount;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;
import java.util.List;

public final class CreateAccountTO extends DaslResponseBody<CreateAccountTO.PayloadTO> implements Serializable {

    public static final int $stable = 0;

    public static final class PayloadTO implements Serializable {

        /**
         * This level has no setters, so these four fields change only through deserialization;
         * each one is null when its key is absent.
         */
        public static final int $stable = 8;
        private List<AccountCreated> accountCreated;
        private List<AccountFound> accountFound;
        private List<AddressStandardization> addressStandardization;
        private String statusCode;

        public static final class AccountCreated implements Serializable {

            public static final int $stable = 0;
            /**
             * Has a getter but no setter, so in this class it gets a value only from the JSON.
             */
            private String clientId;

            public final String getClientId() {
                return this.clientId;
            }
        }

        public static final class AccountFound implements Serializable {

            public static final int $stable = 8;
            /**
             * Null when the key is missing, which is distinct from the empty list Gson builds when
             * the JSON sends [].
             */
            private List<AccountInfo> accountInfo;

            public final List<AccountInfo> getAccountInfo() {
                return this.accountInfo;
            }
        }

        /**
         * clientId and customerDob have no setter, while agentInfo and both name fields do. Code
         * can therefore replace the names and the agent list after parsing, but the id and the
         * date of birth keep the values read from the JSON.
         */
        public static final class AccountInfo implements Serializable {

            public static final int $stable = 8;
            private List<AgentInfo> agentInfo;
            private String clientId;
            /**
             * Kept as the raw string from the JSON; no date parsing or format check happens here.
             */
            private String customerDob;
            private String customerFirstName;
            private String customerLastName;

            public final List<AgentInfo> getAgentInfo() {
                return this.agentInfo;
            }

            public final String getClientId() {
                return this.clientId;
            }

            public final String getCustomerDob() {
                return this.customerDob;
            }

            public final String getCustomerFirstName() {
                return this.customerFirstName;
            }

            public final String getCustomerLastName() {
                return this.customerLastName;
            }

            public final void setAgentInfo(List<AgentInfo> agentInfo) {
                this.agentInfo = agentInfo;
            }

            public final void setCustomerFirstName(String customerFirstName) {
                this.customerFirstName = customerFirstName;
            }

            public final void setCustomerLastName(String customerLastName) {
                this.customerLastName = customerLastName;
            }
        }

        /**
         * One of the nested types in this payload that implement Serializable.
         */
        public static final class AddressStandardization implements Serializable {

            public static final int $stable = 8;
            private String city;
            private String postalCode;
            private String stateProvince;
            /**
             * Street lines keep the order in which the JSON array gives them.
             */
            private List<String> streets;

            public final String getCity() {
                return this.city;
            }

            public final String getPostalCode() {
                return this.postalCode;
            }

            public final String getStateProvince() {
                return this.stateProvince;
            }

            public final List<String> getStreets() {
                return this.streets;
            }
        }

        /**
         * Unlike the email, name and phone fields, agentAssociateId has no setter, so it keeps the
         * value read from the JSON.
         */
        public static final class AgentInfo implements Serializable {

            public static final int $stable = 8;
            private String agentAssociateId;
            private String agentEmail;
            private String agentName;
            private String agentPhone;

            public final String getAgentAssociateId() {
                return this.agentAssociateId;
            }

            public final String getAgentEmail() {
                return this.agentEmail;
            }

            public final String getAgentName() {
                return this.agentName;
            }

            public final String getAgentPhone() {
                return this.agentPhone;
            }

            public final void setAgentEmail(String agentEmail) {
                this.agentEmail = agentEmail;
            }

            public final void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public final void setAgentPhone(String agentPhone) {
                this.agentPhone = agentPhone;
            }
        }

        public final List<AccountCreated> getAccountCreated() {
            return this.accountCreated;
        }

        public final List<AccountFound> getAccountFound() {
            return this.accountFound;
        }

        public final List<AddressStandardization> getAddressStandardization() {
            return this.addressStandardization;
        }

        public final String getStatusCode() {
            return this.statusCode;
        }
    }
}
