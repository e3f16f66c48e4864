/*
 * Lookup from a certificate to a trusted certificate that issued and signed it, if one is known.
 */
package app.security.cert;

import java.security.cert.X509Certificate;

public interface TrustedCertificateFinder {
    X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate);
}
