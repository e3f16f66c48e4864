/*
 * Contract for reducing a list of certificates, given a string argument, to a cleaned list; an
 * implementation may throw SSLPeerUnverifiedException.
 */
package app.security.cert;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateCleaner {
    public abstract List<Certificate> cleanCertificates(List<? extends Certificate> list, String str) throws SSLPeerUnverifiedException;
}
