/*
 * Lazily produces the cleaned certificate chain for a TLS handshake when invoked as a no-argument
 * function. The pinner's chain cleaner cleans the handshake's peer certificates for the host in
 * the address's URL. Any SSLPeerUnverifiedException from the cleaner reaches the caller unwrapped.
 */
package app.http.call;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.tls.CertificateChainCleaner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificateChainLoader extends Lambda implements Function0 {
    public final CertificatePinner handshakeSource;
    public final Handshake handshake;
    public final Address address;

    public CertificateChainLoader(CertificatePinner handshakeSource, Handshake handshake, Address address) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.handshakeSource = handshakeSource;
        this.handshake = handshake;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        CertificateChainCleaner certificateSource = this.handshakeSource.getCertificateChainCleaner$okhttp();
        // Throws if the pinner has no chain cleaner.
        Intrinsics.checkNotNull(certificateSource);
        List chain = this.handshake.peerCertificates();
        // The chain is cleaned for the address's host.
        try {
            return certificateSource.clean(chain, this.address.url().host());
        } catch (SSLPeerUnverifiedException e) {
            // Rethrown as it is, as the pinner's check declares it.
            throw CertificateChainLoader.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
