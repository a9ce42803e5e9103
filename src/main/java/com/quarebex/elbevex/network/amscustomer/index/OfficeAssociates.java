/*
 * Mutable holder for one associate's alias, id, first name and last name, each an independent
 * nullable string with a getter and a setter. It does not extend DaslResponseBody, so it is not
 * itself a response wrapper.
 */
package com.quarebex.elbevex.network.amscustomer.index;

import androidx.annotation.Nullable;

public final class OfficeAssociates {

    @Nullable
    private String alias;

    @Nullable
    private String associateId;

    /**
     * Names are stored separately and no full name is built here. Callers joining firstName and
     * lastName must handle either being null, which string concatenation renders as the text
     * "null".
     */
    @Nullable
    private String firstName;

    @Nullable
    private String lastName;

    @Nullable
    public String getAlias() {
        return alias;
    }

    @Nullable
    public String getAssociateId() {
        return associateId;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    public void setAlias(@Nullable String alias) {
        this.alias = alias;
    }

    public void setAssociateId(@Nullable String associateId) {
        this.associateId = associateId;
    }

    public void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }
}
