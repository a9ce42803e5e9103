/*
 * Mutable holder for an account's clientID, name and list of CustomerAddresses, with one getter
 * and one setter per field and no checks.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;
import java.util.List;

public final class Account implements Serializable {

    public static final int $stable = 8;

    private String clientID;

    private List<CustomerAddresses> customerAddresses;

    private String name;

    public final String getClientID() {
        return clientID;
    }

    public final List<CustomerAddresses> getCustomerAddresses() {
        return customerAddresses;
    }

    public final String getName() {
        return name;
    }

    public final void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show through
     * getCustomerAddresses.
     */
    public final void setCustomerAddresses(List<CustomerAddresses> customerAddresses) {
        this.customerAddresses = customerAddresses;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
