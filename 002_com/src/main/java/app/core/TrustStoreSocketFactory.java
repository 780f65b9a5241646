/*
 * An Apache HttpClient SSL socket factory built on a TLS context whose trust managers come from
 * the given key store. Sockets layered over an existing connection are wrapped by that context and
 * passed through the factory's hostname verifier before they are returned. The no-argument
 * createSocket returns an unconnected socket from the same context.
 */
package app.core;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustStoreSocketFactory extends SSLSocketFactory {
	/**
	 * Set right after the superclass constructor returns, and the constructor then initializes it
	 * before either createSocket can use it.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustStoreSocketFactory(KeyStore truststore)
			throws KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException {
		super(truststore);

		// Server certificates are checked against the given trust store, or the system one when it is null
		TrustManagerFactory tmf = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(truststore);

		// No key managers are passed, so no client certificate is offered. The null random source
		// means the default one is used.
		sslContext.init(null, tmf.getTrustManagers(), null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
		// If the host does not match the server certificate, verify throws and the socket is not
		// returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
}
