/*
 * Holds three text values for one entry in a vehicle's or building's additional-interest list;
 * nothing in the class assigns them, and each getter returns its field as it is, null included.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

public final class AdditionalInterestModelTO {

    private String fullName;
    private String legacyPostalAddressBlockText;
    private String roleNameText;

    public final String getFullName() {
        return fullName;
    }

    public final String getLegacyPostalAddressBlockText() {
        return legacyPostalAddressBlockText;
    }

    public final String getRoleNameText() {
        return roleNameText;
    }
}
