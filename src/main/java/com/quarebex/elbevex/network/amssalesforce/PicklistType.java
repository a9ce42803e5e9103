/*
 * Holds a parentField String and a list of PickListValue options, each carrying its own LabelValue
 * list, giving a three-level structure read through getters only.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;
import java.util.List;

public final class PicklistType implements Serializable {

    public static final int $stable = 8;

    private String parentField;

    private List<PickListValue> picklistValues;

    public final String getParentField() {
        return parentField;
    }

    public final List<PickListValue> getPicklistValues() {
        return picklistValues;
    }
}
