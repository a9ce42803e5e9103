/*
 * Indexes CA certificates by subject name, so an issuer is found by looking up a certificate's
 * issuer name and then checking its signature against each candidate's public key.
 */
package net.ralmero.trust

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class IssuerCertIndex(vararg caCerts: X509Certificate) : CertIssuerLookup {
    val issuerIndex: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>

    init {
        val index = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()
        for (cert in caCerts) {
            val key = cert.subjectX500Principal
            // Certificates that share a subject are grouped in insertion order, and equal
            // certificates collapse into one entry.
            val certsForIssuer = index.getOrPut(key) { LinkedHashSet() }
            certsForIssuer.add(cert)
        }
        issuerIndex = index
    }

    // Finds specific issuer for cert
    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val x500Principal = cert.issuerX500Principal
        val remainingSubset = issuerIndex[x500Principal] ?: return null
        var issuer: X509Certificate? = null
        // The first candidate whose key verifies the signature wins; a failed verification throws
        // and moves on to the next candidate, and null is returned when none verifies.
        for (candidate in remainingSubset) {
            try {
                cert.verify(candidate.publicKey)
                issuer = candidate
                break
            } catch (e: Exception) {
                // no-op
            }
        }
        return issuer
    }

    override fun equals(other: Any?): Boolean {
        // Two indexes are equal when their subject-to-certificate maps are equal.
        return other === this
            || other is IssuerCertIndex && other.issuerIndex == issuerIndex
    }

    override fun hashCode(): Int {
        return issuerIndex.hashCode()
    }
}
