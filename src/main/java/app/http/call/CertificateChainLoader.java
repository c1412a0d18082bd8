package app.http.call;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificateChainLoader extends Lambda implements Function0 {
    public final j1.e_2 handshakeSource;
    public final j1.l_2 handshake;
    public final j1.a_2 address;

    public CertificateChainLoader(j1.e_2 handshakeSource, j1.l_2 handshake, j1.a_2 address) {
        super(0);
        this.handshakeSource = handshakeSource;
        this.handshake = handshake;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        r1.d_2 certificateSource = this.handshakeSource.b;
        // Throws if handshakeSource.b is null.
        Intrinsics.checkNotNull(certificateSource);
        List chain = this.handshake.a();
        // The chain is passed together with address.h.d.
        return certificateSource.j(this.address.h.d, chain);
    }
}
