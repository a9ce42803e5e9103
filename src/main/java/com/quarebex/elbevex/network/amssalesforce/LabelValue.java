/*
 * Holds a label, a value and a productSystemName with getters only; PickListValue lists these as
 * its dependent values. Nothing here assigns the fields, so a new instance reads null throughout.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;

public final class LabelValue implements Serializable {

    public static final int $stable = 0;

    private String label;

    private String productSystemName;

    private String value;

    public final String getLabel() {
        return label;
    }

    public final String getProductSystemName() {
        return productSystemName;
    }

    public final String getValue() {
        return value;
    }
}
