/*
 * Holds one boat motor's make, model year, serial number and horsepower; the two numeric values
 * are boxed Integers, so each reads as null when absent and throws on unboxing.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

public final class MotorModelTO {

    private Integer engineHorsepowerCount;
    private String manufacturerName;
    private Integer modelYearNumber;
    private String physicalObjectSerialNumber;

    public final Integer getEngineHorsepowerCount() {
        return engineHorsepowerCount;
    }

    public final String getManufacturerName() {
        return manufacturerName;
    }

    public final Integer getModelYearNumber() {
        return modelYearNumber;
    }

    public final String getPhysicalObjectSerialNumber() {
        return physicalObjectSerialNumber;
    }
}
