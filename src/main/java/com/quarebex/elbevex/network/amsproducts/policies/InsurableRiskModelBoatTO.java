/*
 * Holds one insured risk that may carry a boat, any number of buildings and personal articles, and
 * an address block; any of these can be null, so a reader must check each before descending into
 * it.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

import java.util.List;

public final class InsurableRiskModelBoatTO {

    private BoatOwnersPolicyTO boatOwnersPolicy;
    private List<BuildingModelTO> buildingModel;
    private String legacyPostalAddressBlockText;
    private List<PersonalArticleModelTO> personalArticleModel;

    public final BoatOwnersPolicyTO getBoatOwnersPolicy() {
        return boatOwnersPolicy;
    }

    public final List<BuildingModelTO> getBuildingModel() {
        return buildingModel;
    }

    public final String getLegacyPostalAddressBlockText() {
        return legacyPostalAddressBlockText;
    }

    public final List<PersonalArticleModelTO> getPersonalArticleModel() {
        return personalArticleModel;
    }
}
