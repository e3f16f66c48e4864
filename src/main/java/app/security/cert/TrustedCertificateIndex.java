/*
 * Indexes trusted CA certificates by subject name. For a given certificate, it finds a CA whose
 * subject matches that certificate's issuer and whose public key verifies its signature. The map
 * is built once in the constructor, and lookups only read it. equals and hashCode compare indexes
 * by map content.
 */
package app.security.cert;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class TrustedCertificateIndex implements TrustedCertificateFinder {
    /**
     * Several CAs can share one subject name, so each subject maps to an insertion-ordered set.
     * Passing the same certificate twice leaves a single entry, because the set compares entries
     * by equality.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> issuerToCertificates;

    public TrustedCertificateIndex(X509Certificate... x509CertificateArr) {
        Intrinsics.checkNotNullParameter(x509CertificateArr, "caCerts");
        LinkedHashMap<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap<>();
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Get-or-create: the first certificate seen for a subject creates that subject's set,
            // and later ones with the same subject join it.
            Set<X509Certificate> set = linkedHashMap.get(subjectX500Principal);
            if (set == null) {
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, linkedHashSet);
                set = linkedHashSet;
            }
            set.add(x509Certificate);
        }
        this.issuerToCertificates = linkedHashMap;
    }

    @Override // app.security.cert.TrustedCertificateFinder
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        // The certificate's issuer name is looked up as a CA subject. With no entry, no indexed CA
        // can have issued it, and null is returned.
        Set<X509Certificate> set = this.issuerToCertificates.get(x509Certificate.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        // the first CA whose public key verifies the certificate's signature
        for (X509Certificate candidate : set) {
            boolean verified = false;
            try {
                // verify throws on a signature mismatch or any other failure. Every exception is
                // treated as "not this candidate", and the loop moves on. If no candidate
                // verifies, null is returned.
                x509Certificate.verify(candidate.getPublicKey());
                verified = true;
            } catch (Exception unused) {
            }
            if (verified) {
                return candidate;
            }
        }
        return null;
    }

    @Override
    public final int hashCode() {
        // Derived from the map alone, so two indexes that are equal under equals hash the same.
        return this.issuerToCertificates.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TrustedCertificateIndex) || !Intrinsics.areEqual(((TrustedCertificateIndex) obj).issuerToCertificates, this.issuerToCertificates)) {
            return false;
        }
        return true;
    }
}
