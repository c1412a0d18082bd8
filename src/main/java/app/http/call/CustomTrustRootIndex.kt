/*
 * Implements OkHttp's TrustRootIndex by reflectively invoking a method on an X509TrustManager with
 * the certificate and returning the trusted certificate of the TrustAnchor it yields. Equality,
 * hashCode and toString are all built from the same two fields.
 */
package app.http.call

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

import okhttp3.internal.tls.TrustRootIndex

/**
 * Finds the trusted root for a certificate by calling the reflected method on the trust manager.
 */
class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        try {
            val trustAnchor =
                findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            return trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            // Access failure means the reflected method cannot be called at all, so it surfaces as
            // an AssertionError rather than a null result.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // This wraps an exception thrown inside the reflected method itself, which is read as
            // no trusted root for this certificate.
            return null
        }
    }

    /**
     * Equality uses both fields, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false

        if (trustManager != other.trustManager) return false
        if (findByIssuerAndSignatureMethod != other.findByIssuerAndSignatureMethod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        // Standard 31-multiplier combination, matching the two fields compared in equals.
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
    }
}
