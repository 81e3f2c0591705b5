package vn.weldalia.sdk.analytic.network.tls;

import android.os.Build;

import java.security.KeyStore;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import vn.weldalia.sdk.Logger;

public final class SSLSocketFactoryHelper {

    private SSLSocketFactoryHelper() {
    }

    /**
     * Returns a socket factory that turns on TLS 1.1/1.2 on devices where they exist but are off by default
     * (API 16-19), or null where they are already on, so that the connection keeps its default factory.
     */
    public static SSLSocketFactory enableTlsSocketFactory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return null;
        }
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            return new TLSSocketFactory(trustManagerFactory.getTrustManagers());
        } catch (Exception e) {
            Logger.e(e.toString());
            return null;
        }
    }
}
