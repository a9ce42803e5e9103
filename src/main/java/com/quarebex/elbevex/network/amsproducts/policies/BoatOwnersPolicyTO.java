/*
 * Holds the description of one insured watercraft, together with its list of motors and a single
 * trailer, for callers to read through getters only.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

import java.util.List;

public final class BoatOwnersPolicyTO {

    /**
     * The length is kept as text, not as a number, so any arithmetic or sorting by length must
     * parse it first.
     */
    private String lengthCount;
    private String manufacturerName;
    private String modelName;
    private Integer modelYearNumber;
    /**
     * Each motor is a separate MotorModelTO, and the list is null when nothing assigned it.
     */
    private List<MotorModelTO> motorModel;
    private String physicalObjectSerialNumber;
    private TrailerModelTO trailerModel;
    private String watercraftTypeCode;

    public final String getLengthCount() {
        return lengthCount;
    }

    public final String getManufacturerName() {
        return manufacturerName;
    }

    public final String getModelName() {
        return modelName;
    }

    public final Integer getModelYearNumber() {
        return modelYearNumber;
    }

    public final List<MotorModelTO> getMotorModel() {
        return motorModel;
    }

    public final String getPhysicalObjectSerialNumber() {
        return physicalObjectSerialNumber;
    }

    public final TrailerModelTO getTrailerModel() {
        return trailerModel;
    }

    public final String getWatercraftTypeCode() {
        return watercraftTypeCode;
    }
}
