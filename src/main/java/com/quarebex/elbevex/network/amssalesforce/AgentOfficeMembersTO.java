/*
 * Mutable record of one office member: identifiers, names, role, a profile picture string and an
 * active flag. TeamMembersTO's payload holds a list of these. Each field has a getter and a setter
 * that pass values through unchanged.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;

public final class AgentOfficeMembersTO implements Serializable {

    public static final int $stable = 8;

    private String alias;

    private String associateId;

    /**
     * The boxed Boolean gives three states: true, false, and null when never set. Unboxing a null
     * result of isActive() into a boolean throws NullPointerException.
     */
    private Boolean isActive;

    private String firstName;

    private String id;

    private String lastName;

    /**
     * Stored as plain text; nothing here checks its form.
     */
    private String profilePicture;

    private String role;

    public final String getAlias() {
        return this.alias;
    }

    public final String getAssociateId() {
        return this.associateId;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getProfilePicture() {
        return this.profilePicture;
    }

    public final String getRole() {
        return this.role;
    }

    public final Boolean isActive() {
        return this.isActive;
    }

    /**
     * Pairs with isActive(): the setter drops the "is" prefix while the getter keeps it.
     */
    public final void setActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setAssociateId(String associateId) {
        this.associateId = associateId;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public final void setRole(String role) {
        this.role = role;
    }
}
