package com.lorrovik.footstapp.rest.security;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Host name verifier that accepts every host name; AuthorizationUtils chooses it when configured
 * in debug mode.
 */
class DebugHostNameVerifier implements HostnameVerifier {
	@Override
	public boolean verify(String hostname, SSLSession session) {
		return true;
	}
}
