/*
 * Cache policy values, each with a fixed integer code from 0 to 3.
 */
package app.crypto;

public enum CachePolicy {
    DEFAULT(0),
    NEVER(1),
    ALWAYS(2),
    CACHED(3);

    public final int code;

    CachePolicy(int code) {
        this.code = code;
    }
}
