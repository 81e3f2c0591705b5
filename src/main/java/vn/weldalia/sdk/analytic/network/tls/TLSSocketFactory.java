/*
 * Delegating SSLSocketFactory built on a "TLS" SSLContext initialised with the given trust
 * managers. Each of the six createSocket overloads builds the socket through the wrapped factory
 * and then passes it through enableTLSOnSocket. That limits the enabled protocols to TLSv1.1 and
 * TLSv1.2 whatever the platform's default list is. Cipher-suite queries are passed through
 * unchanged.
 */
package vn.weldalia.sdk.analytic.network.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class TLSSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory mWrappedSocketFactory;

    /**
     * No key managers are supplied, so the client presents no certificate. A null trust array
     * makes SSLContext.init fall back to the platform's default trust managers.
     */
    public TLSSocketFactory(TrustManager[] trustManagers) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagers, new SecureRandom());
        mWrappedSocketFactory = sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mWrappedSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mWrappedSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTLSOnSocket(mWrappedSocketFactory.createSocket());
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        return enableTLSOnSocket(mWrappedSocketFactory.createSocket(socket, s, i, b));
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException {
        return enableTLSOnSocket(mWrappedSocketFactory.createSocket(s, i));
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i2) throws IOException {
        return enableTLSOnSocket(mWrappedSocketFactory.createSocket(s, i, inetAddress, i2));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return enableTLSOnSocket(mWrappedSocketFactory.createSocket(inetAddress, i));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i2) throws IOException {
        return enableTLSOnSocket(mWrappedSocketFactory.createSocket(inetAddress, i, inetAddress1, i2));
    }

    /**
     * Sockets that are not SSLSockets are returned untouched. The fixed list replaces the
     * defaults, so a newer protocol such as TLSv1.3 is not enabled even where the platform offers
     * it.
     */
    private Socket enableTLSOnSocket(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }
}
