/*
 * Holds one named property of a coverage, with its value offered both as a number and as text.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

public final class CoveragePropertyModelTO {

    private String coveragePropertyName;
    private String coveragePropertySystemName;
    private String coveragePropertyType;
    /**
     * The numeric and text values are separate fields, and which one is filled for a given
     * property is not decided here, so readers should test both for null.
     */
    private Double coveragePropertyValueNum;
    private String coveragePropertyValueText;
    /**
     * The order the properties are listed in within their coverage.
     */
    private Integer displaySortOrderNumber;

    public final String getCoveragePropertyName() {
        return coveragePropertyName;
    }

    public final String getCoveragePropertySystemName() {
        return coveragePropertySystemName;
    }

    public final String getCoveragePropertyType() {
        return coveragePropertyType;
    }

    public final Double getCoveragePropertyValueNum() {
        return coveragePropertyValueNum;
    }

    public final String getCoveragePropertyValueText() {
        return coveragePropertyValueText;
    }

    public final Integer getDisplaySortOrderNumber() {
        return displaySortOrderNumber;
    }
}
