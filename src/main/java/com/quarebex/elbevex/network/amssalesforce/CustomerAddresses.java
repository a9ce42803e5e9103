/*
 * Mutable postal address made of a list of address lines plus city, stateProvince, postalCode and
 * country, all stored without checks. Account holds a list of these.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;
import java.util.List;

public final class CustomerAddresses implements Serializable {

    public static final int $stable = 8;

    /**
     * Stored and returned by reference with no bound on its length. It may be null or empty, so
     * formatting code must handle both.
     */
    private List<String> addressLines;

    private String city;

    private String country;

    /**
     * Held as a String, so values with letters or leading zeros pass through unchanged.
     */
    private String postalCode;

    private String stateProvince;

    public final List<String> getAddressLines() {
        return this.addressLines;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getStateProvince() {
        return this.stateProvince;
    }

    public final void setAddressLines(List<String> addressLines) {
        this.addressLines = addressLines;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setStateProvince(String stateProvince) {
        this.stateProvince = stateProvince;
    }
}
