/*
 * Read-only Serializable pair of a risk number and its description, both Strings exposed only
 * through getters.
 */
package com.quarebex.elbevex.network.amsbilling;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class Risks implements Serializable {
    public static final int $stable = 0;

    @Keep
    private String riskDescription;

    @Keep
    private String riskNum;

    public final String getRiskDescription() {
        return riskDescription;
    }

    public final String getRiskNum() {
        return riskNum;
    }
}
