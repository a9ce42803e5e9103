/*
 * Ties a party's full name to a role that is given both as a code and as display text, at policy
 * level.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

public final class PolicyPartyRoleModelTO {

    private String partyFullName;
    private String roleNameCode;
    private String roleNameText;

    public final String getPartyFullName() {
        return partyFullName;
    }

    public final String getRoleNameCode() {
        return roleNameCode;
    }

    public final String getRoleNameText() {
        return roleNameText;
    }
}
