/*
 * Update policy values, each with a fixed integer code from 0 to 3.
 */
package app.crypto;

public enum UpdatePolicy {
    DEFAULT(0),
    NEVER(1),
    ONCE(2),
    ALWAYS(3);

    public final int code;

    UpdatePolicy(int code) {
        this.code = code;
    }

}
