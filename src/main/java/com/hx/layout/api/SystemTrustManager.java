/*
 * An X509TrustManager that checks server certificate chains against the platform's default trust
 * store. It does this by delegating to the first X509TrustManager of a default TrustManagerFactory
 * initialised with a null KeyStore.
 */
package com.hx.layout.api;

import com.rennotia.fixpatch.AntilazyLoad;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {
	final HttpClientFactory owner;

	SystemTrustManager(HttpClientFactory httpClientFactory) {
		owner = httpClientFactory;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Validate the server chain against the platform's trusted CAs
		systemTrustManager().checkServerTrusted(chain, authType);
	}

	/**
	 * A new factory is built on every call, so each server check reloads the default store. A
	 * security error becomes a CertificateException that keeps the cause, and a factory with no
	 * X509 manager also ends in a CertificateException.
	 */
	private static X509TrustManager systemTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No system X509TrustManager available");
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
