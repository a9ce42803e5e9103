/*
 * Holds one coverage: its code, name and abbreviation, its premium, and the detailed properties
 * that make it up.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

import java.util.List;

public final class CoverageModelTO {

    private String coverageClassCode;
    private String coverageName;
    private String coveragePropertyAbbreviation;
    /**
     * Properties come in whatever order the list holds, and their display order is carried by each
     * entry's sort number rather than by position in this list.
     */
    private List<CoveragePropertyModelTO> coveragePropertyModel;
    private Double totalPolicyPremiumAmount;

    public final String getCoverageClassCode() {
        return coverageClassCode;
    }

    public final String getCoverageName() {
        return coverageName;
    }

    public final String getCoveragePropertyAbbreviation() {
        return coveragePropertyAbbreviation;
    }

    public final List<CoveragePropertyModelTO> getCoveragePropertyModel() {
        return coveragePropertyModel;
    }

    public final Double getTotalPolicyPremiumAmount() {
        return totalPolicyPremiumAmount;
    }
}
