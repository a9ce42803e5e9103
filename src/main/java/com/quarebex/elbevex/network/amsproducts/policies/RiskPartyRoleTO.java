/*
 * Ties a party's name and role text to one risk, with an integer exclusion code that is null when
 * absent.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

public final class RiskPartyRoleTO {

    private String fullName;
    private Integer roleExclusionCode;
    private String roleNameText;

    public final String getFullName() {
        return fullName;
    }

    public final Integer getRoleExclusionCode() {
        return roleExclusionCode;
    }

    public final String getRoleNameText() {
        return roleNameText;
    }
}
