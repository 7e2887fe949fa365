/*
 * Builds Apache HttpClient instances that use plain sockets on port 80 and TLS on port 443. The
 * TLS sockets come from an SSLContext whose only trust manager is SystemTrustManager. createClient
 * wires this factory into a scheme registry and a thread-safe connection manager. The two socket
 * methods then hand out sockets from that context and check the host name.
 */
package com.hx.layout.api;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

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

/**
 * HttpClient whose TLS sockets check the server with SystemTrustManager (the platform's trusted CAs)
 * and the host name.
 */
class HttpClientFactory extends SSLSocketFactory {

	/**
	 * Created with the instance but usable only after the constructor's init call.
	 */
	private final SSLContext sslContext = SSLContext.getInstance("TLS");

	HttpClientFactory(KeyStore truststore) throws Exception {
		super(truststore);
		// Null key managers mean no client certificate is offered; a null SecureRandom lets the
		// provider use its default.
		sslContext.init(null, new TrustManager[]{new SystemTrustManager(this)}, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// Each layered socket is checked against the host name verifier set in createClient. A
		// mismatch throws, and the socket is not returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	/**
	 * A new client on every call; if the TLS setup fails, a plain DefaultHttpClient.
	 */
	static HttpClient createClient() {
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null, null gives an empty store. The superclass needs one, but server
			// trust is decided by the SSLContext above.
			trustStore.load(null, null);
			SSLSocketFactory sf = new HttpClientFactory(trustStore);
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
			// Any failure in the setup falls back to a client with default settings, built without
			// this factory.
			return new DefaultHttpClient();
		}
	}
}
