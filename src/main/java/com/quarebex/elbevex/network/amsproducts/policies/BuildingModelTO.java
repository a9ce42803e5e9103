/*
 * Pairs a building's list of additional-interest parties with its unit count; the count is a boxed
 * Integer and reads as null when absent.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

import java.util.List;

public final class BuildingModelTO {

    private List<AdditionalInterestModelTO> additionalInterestModel;
    private Integer unitCount;

    public final List<AdditionalInterestModelTO> getAdditionalInterestModel() {
        return additionalInterestModel;
    }

    public final Integer getUnitCount() {
        return unitCount;
    }
}
