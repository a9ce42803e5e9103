package app.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

/**
 * This class retains a public key specification and the raw key bytes.
 */
public final class PublicKeyHolder {

    public final KeySpec keySpec;
    public final byte[] keyBytes;


    /**
     * Simple constructor that stores the key specification and a copy of the key bytes provided
     * by the caller.
     *
     * @param keySpec the key specification to store
     * @param updatePolicy the update policy (not stored)
     * @param cachePolicy the cache policy (not stored)
     * @param keyBytes the raw bytes containing the public key
     */
    public PublicKeyHolder(KeySpec keySpec, UpdatePolicy updatePolicy, CachePolicy cachePolicy,
            byte[] keyBytes) {
        this.keySpec = keySpec;
        // The bytes are copied, so later changes to the caller's array don't alter the stored key.
        // A null keyBytes throws NullPointerException.
        this.keyBytes = Arrays.copyOf(keyBytes, keyBytes.length);
    }

    /**
     * Builds the public key from the stored specification and bytes.
     *
     * @return the public key
     * @throws RuntimeException if the key could not be generated
     */
    @Deprecated
    public final PublicKey publicKey() {
        try {
            // The key is rebuilt from the spec and bytes on every call rather than kept.
            return VersionRange.forKey(keySpec, keyBytes).toPublicKey();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            // Checked failures are rethrown unchecked, keeping the original exception as the
            // cause.
            throw new RuntimeException(e);
        }
    }

}
