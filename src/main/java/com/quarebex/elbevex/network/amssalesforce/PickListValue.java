/*
 * One picklist option with a label and a value, plus a list of LabelValue entries held as
 * dependentPicklistValues. Only getters exist, so nothing here sets the fields and a new instance
 * returns null.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;
import java.util.List;

public final class PickListValue implements Serializable {

    public static final int $stable = 8;

    private List<LabelValue> dependentPicklistValues;

    private String label;

    private String value;

    public final List<LabelValue> getDependentPicklistValues() {
        return dependentPicklistValues;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }
}
