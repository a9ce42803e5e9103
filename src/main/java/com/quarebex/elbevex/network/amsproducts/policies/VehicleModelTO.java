/*
 * Holds one insured vehicle: its descriptive text fields, numeric counts, a value, and the list of
 * parties with an additional interest in it, all read through getters that return the fields as
 * they are.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

import java.util.List;

public final class VehicleModelTO {

    private List<AdditionalInterestModelTO> additionalInterestModel;
    private String bodyStyleDescriptionText;
    /**
     * Displacement and annual distance are boxed Long values, so either reads as null when absent
     * and throws when unboxed.
     */
    private Long engineDisplacementCount;
    private Long estAnnualDistanceDrivenCount;
    private String makeName;
    private String modelName;
    private Integer modelYearNumber;
    private String physicalObjectSerialNumber;
    /**
     * The value is held as text, not as a number, so comparisons or sums must parse it first; a
     * plain string comparison would put 9000 after 10000.
     */
    private String valueAmount;

    public final List<AdditionalInterestModelTO> getAdditionalInterestModel() {
        return additionalInterestModel;
    }

    public final String getBodyStyleDescriptionText() {
        return bodyStyleDescriptionText;
    }

    public final Long getEngineDisplacementCount() {
        return engineDisplacementCount;
    }

    public final Long getEstAnnualDistanceDrivenCount() {
        return estAnnualDistanceDrivenCount;
    }

    public final String getMakeName() {
        return makeName;
    }

    public final String getModelName() {
        return modelName;
    }

    public final Integer getModelYearNumber() {
        return modelYearNumber;
    }

    public final String getPhysicalObjectSerialNumber() {
        return physicalObjectSerialNumber;
    }

    public final String getValueAmount() {
        return valueAmount;
    }
}
