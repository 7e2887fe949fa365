/*
 * Adapts Apache HttpClient's SSLSocketFactory so TLS sockets come from an SSLContext whose trust
 * managers use the platform's default trust store. It also builds HttpClient instances around
 * itself. createHttpClient registers this factory for https on port 443 and a plain factory for
 * http on port 80, all under a thread-safe connection manager. If any setup step throws,
 * createHttpClient returns a library-default client instead.
 */
package com.syvavel.supersdk.network;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class SystemTrustSocketFactory extends SSLSocketFactory {

    /**
     * Created before the constructor body runs; getInstance can throw NoSuchAlgorithmException,
     * which the constructor declares.
     */
    SSLContext mSslContext = SSLContext.getInstance("TLS");

    /**
     * The truststore argument only satisfies the superclass constructor; the sockets made here
     * come from mSslContext, not from that store.
     */
    public SystemTrustSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // validate server certificates against the system trust store
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        tmf.init((KeyStore) null);

        // No client key managers are supplied, and passing null for the random source uses the
        // default.
        mSslContext.init(null, tmf.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        // Layers TLS over an already-open socket, then checks the host against the server
        // certificate with the verifier set in createHttpClient; a mismatch makes verify throw, so
        // no socket is returned.
        SSLSocket sslSocket = (SSLSocket) mSslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket from the same context, which is connected later.
        return mSslContext.getSocketFactory().createSocket();
    }

    public static HttpClient createHttpClient() {
        try {
            // An empty store, loaded from a null stream, exists only to construct the superclass.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactory sf = new SystemTrustSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // The fallback uses the library's default schemes and params, not this factory or
            // UTF-8 settings.
            return new DefaultHttpClient();
        }
    }
}
