/*
 * Holds one boat trailer's make, model year, serial number and stated value.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

public final class TrailerModelTO {

    private String manufacturerName;
    private Integer modelYearNumber;
    private String physicalObjectSerialNumber;
    /**
     * The stated value is text, so a numeric total across trailers and personal articles must
     * parse this value first.
     */
    private String statedValueAmount;

    public final String getManufacturerName() {
        return manufacturerName;
    }

    public final Integer getModelYearNumber() {
        return modelYearNumber;
    }

    public final String getPhysicalObjectSerialNumber() {
        return physicalObjectSerialNumber;
    }

    public final String getStatedValueAmount() {
        return statedValueAmount;
    }
}
