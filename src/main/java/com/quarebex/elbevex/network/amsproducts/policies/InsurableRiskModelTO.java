/*
 * Holds one insured risk of an auto policy: its coverages, endorsement forms, pricing adjustments,
 * party roles and vehicles, each as a list that its getter returns without copying.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

import java.util.List;

public final class InsurableRiskModelTO {

    private List<CoverageModelTO> coverageModel;
    private List<EndorsementFormTO> endorsementForm;
    private List<PricingAdjustmentTO> pricingAdjustment;
    private List<RiskPartyRoleTO> riskPartyRole;
    /**
     * Several vehicles can sit under one risk, and each vehicle carries its own list of
     * additional-interest parties.
     */
    private List<VehicleModelTO> vehicleModel;
    private String vehicleUsageType;

    public final List<CoverageModelTO> getCoverageModel() {
        return coverageModel;
    }

    public final List<EndorsementFormTO> getEndorsementForm() {
        return endorsementForm;
    }

    public final List<PricingAdjustmentTO> getPricingAdjustment() {
        return pricingAdjustment;
    }

    public final List<RiskPartyRoleTO> getRiskPartyRole() {
        return riskPartyRole;
    }

    public final List<VehicleModelTO> getVehicleModel() {
        return vehicleModel;
    }

    public final String getVehicleUsageType() {
        return vehicleUsageType;
    }
}
