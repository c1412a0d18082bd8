/*
 * Tests this package's OkHttp helpers against real library objects. AsyncCall is driven by a
 * MockWebServer and a throwing interceptor. CustomTrustRootIndex is driven by a reflective
 * trust-anchor lookup. CertificateChainLoader is driven by a certificate pinner's chain cleaner.
 * Certificates come from HeldCertificate, and each test builds its own server, clients and
 * certificates, so the tests share no state.
 */
package app.http.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ProxySelector;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.Handshake;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;

public class LibraryClassesTest {
    /** Records what reaches the callback; throws the given error from onResponse. */
    static final class Recorder implements Callback {
        /**
         * Holds, in arrival order, either a response code as an Integer or the IOException passed
         * to onFailure.
         */
        final List<Object> outcomes = new ArrayList<>();
        /**
         * Released by the first outcome. Only enqueued calls need to wait on it, because run()
         * returns after its callback.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Null means onResponse returns normally; otherwise the value must be an IOException or a
         * RuntimeException, or the cast below fails.
         */
        final Throwable fromResponse;

        Recorder(Throwable fromResponse) {
            this.fromResponse = fromResponse;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            outcomes.add(e);
            done.countDown();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            outcomes.add(response.code());
            // The latch is released before throwing, so a waiting test still sees the recorded
            // code.
            done.countDown();
            if (fromResponse instanceof IOException) {
                throw (IOException) fromResponse;
            } else if (fromResponse != null) {
                throw (RuntimeException) fromResponse;
            }
        }
    }

    @Test
    public void asyncCallReportsEachOutcome() throws Exception {
        // The queued replies are served in request order: 200 with body ok, then 201, then 202.
        // The interceptor call below never reaches the server and uses none of them.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.enqueue(new MockResponse().setResponseCode(201));
        server.enqueue(new MockResponse().setResponseCode(202));
        server.start();
        Request request = new Request.Builder().url(server.url("/")).build();
        OkHttpClient client = new OkHttpClient();

        Recorder enqueued = new Recorder(null);
        // enqueue runs the call on the client's dispatcher thread, so the next line waits up to
        // five seconds for the callback.
        new RealCall(client, request).enqueue(enqueued);
        assertTrue(enqueued.done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(200), enqueued.outcomes);

        // An IOException from the callback after a response is only logged.
        Recorder logged = new Recorder(new IOException("callback"));
        // run() executes the call on the test thread, so outcomes can be checked without the
        // latch.
        new AsyncCall(new RealCall(client, request), logged).run();
        assertEquals(List.of(201), logged.outcomes);

        // Any other throwable cancels the call and is rethrown; with a response, no failure is reported.
        Recorder rethrown = new Recorder(new IllegalStateException("callback"));
        RealCall call = new RealCall(client, request);
        String threadName = Thread.currentThread().getName();
        assertThrows(IllegalStateException.class, () -> new AsyncCall(call, rethrown).run());
        // The call is canceled through its delegate, and RealCall.isCanceled reads that state
        // back.
        assertTrue(call.isCanceled());
        assertEquals(List.of(202), rethrown.outcomes);
        // The thread name is compared with its value from before the run, so any name set during
        // the run must have been restored.
        assertEquals(threadName, Thread.currentThread().getName());

        // Before a response it reaches onFailure as a cancellation that carries the throwable.
        IllegalStateException broken = new IllegalStateException("interceptor");
        // The interceptor throws an unchecked exception before any request is sent, so no response
        // exists when it escapes.
        OkHttpClient failing = client.newBuilder().addInterceptor(chain -> {
            throw broken;
        }).build();
        Recorder canceled = new Recorder(null);
        assertThrows(IllegalStateException.class, () -> new AsyncCall(new RealCall(failing, request), canceled).run());
        // The first outcome must be the IOException given to onFailure, not a response code.
        IOException failure = (IOException) canceled.outcomes.get(0);
        assertEquals("canceled due to " + broken, failure.getMessage());
        assertSame(broken, failure.getSuppressed()[0]);

        // A call that can't connect reaches onFailure.
        server.shutdown();
        Recorder refused = new Recorder(null);
        new RealCall(client, request).enqueue(refused);
        assertTrue(refused.done.await(5, TimeUnit.SECONDS));
        assertTrue(refused.outcomes.get(0) instanceof IOException);
    }

    /** A trust manager whose lookup knows one root and throws for any other certificate. */
    public static final class OneRoot implements X509TrustManager {
        final X509Certificate root;

        OneRoot(X509Certificate root) {
            this.root = root;
        }

        /**
         * Public so that CustomTrustRootIndex can call it through the Method passed in. For an
         * issuer other than the root's subject it throws, and the test expects the index to return
         * null in that case.
         */
        public TrustAnchor findTrustAnchorByIssuerAndSignature(X509Certificate cert) {
            if (!cert.getIssuerX500Principal().equals(root.getSubjectX500Principal())) {
                throw new IllegalStateException("unknown issuer");
            }
            return new TrustAnchor(root, null);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[] {root};
        }
    }

    @Test
    public void customTrustRootIndexFindsTheIssuerOrNull() throws Exception {
        // certificateAuthority(0) makes root a CA that allows no intermediates. Leaf is signed by
        // root and stranger is self-signed, so only leaf's issuer matches root's subject.
        HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0).build();
        HeldCertificate leaf = new HeldCertificate.Builder().signedBy(root).build();
        HeldCertificate stranger = new HeldCertificate.Builder().build();
        CustomTrustRootIndex index = new CustomTrustRootIndex(new OneRoot(root.certificate()),
                OneRoot.class.getMethod("findTrustAnchorByIssuerAndSignature", X509Certificate.class));
        // For leaf, the index returns the root certificate held by the TrustAnchor.
        assertEquals(root.certificate(), index.findByIssuerAndSignature(leaf.certificate()));
        assertNull(index.findByIssuerAndSignature(stranger.certificate()));
    }

    @Test
    public void certificateChainLoaderCleansThePeerChainForTheHost() {
        HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0).build();
        HeldCertificate leaf = new HeldCertificate.Builder().signedBy(root).addSubjectAlternativeName("example.com").build();
        // The peer chain holds only the leaf, and the local chain is empty.
        Handshake handshake = Handshake.get(TlsVersion.TLS_1_2, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                List.of(leaf.certificate()), List.of());
        // The address names example.com, the same host as the leaf's subject alternative name.
        Address address = new Address("example.com", 443, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null,
                Authenticator.NONE, null, List.of(Protocol.HTTP_1_1), List.of(ConnectionSpec.CLEARTEXT), ProxySelector.getDefault());
        // The cleaner trusts root, so cleaning the one-certificate chain appends the root, giving
        // [leaf, root].
        CertificatePinner pinner = new CertificatePinner(Set.of(), CertificateChainCleaner.Companion.get(root.certificate()));
        assertEquals(List.of(leaf.certificate(), root.certificate()), new CertificateChainLoader(pinner, handshake, address).invoke());

        // A cleaner that trusts an unrelated CA cannot link the leaf to a trusted root, so invoke
        // throws SSLPeerUnverifiedException.
        CertificatePinner other = new CertificatePinner(Set.of(),
                CertificateChainCleaner.Companion.get(new HeldCertificate.Builder().certificateAuthority(0).build().certificate()));
        assertThrows(SSLPeerUnverifiedException.class, () -> new CertificateChainLoader(other, handshake, address).invoke());
    }
}
