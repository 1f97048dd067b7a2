/*
 * Trusts a server when the issuer name of the first certificate equals the configured authority
 * string; client chains are accepted without checks.
 */
package com.lorrovik.footstapp.rest.security;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * This class manages Certificates.
 */
public class CustomX509TrustManager implements X509TrustManager {

    private String mCertificateAuthority = "";

    public CustomX509TrustManager(String certificateAuthority){
        mCertificateAuthority = certificateAuthority;
    }

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {}

	@Override
	public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
		// An empty array throws ArrayIndexOutOfBoundsException here rather than
		// CertificateException.
		X509Certificate certificate = certificates[0];

		// The server certificate is accepted only if its issuer matches the configured authority
		String issuerName = certificate.getIssuerDN().getName().replaceAll("CN=", "");

		// Every CN= occurrence is removed from the full distinguished name. An issuer of CN=Alpha
		// therefore matches an authority of Alpha, while CN=Alpha,O=Beta becomes Alpha,O=Beta and
		// must equal that whole string.
		if (!mCertificateAuthority.equals(issuerName)) {
			throw new CertificateException("The Certificate is not valid");
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
