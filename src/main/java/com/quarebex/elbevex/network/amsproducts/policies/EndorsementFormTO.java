/*
 * Pairs an endorsement form's number with its description text, both read-only through getters.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

public final class EndorsementFormTO {

    private String formDescriptionText;
    private String formNumber;

    public final String getFormDescriptionText() {
        return formDescriptionText;
    }

    public final String getFormNumber() {
        return formNumber;
    }
}
