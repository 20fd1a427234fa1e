/*
 * Stand-in for OpenSC's Java provider org.opensc.pkcs11.PKCS11Provider (opensc-java, a JNI bridge
 * to a PKCS#11 module), which no registry serves. It is a plain provider over the JDK's SunPKCS11
 * configured with the module file given to the constructor (OpenSC's opensc-pkcs11.so, SoftHSM's
 * libsofthsm2.so, ...): it offers that SunPKCS11 instance's services (key store "PKCS11",
 * signatures, ciphers...) under its own name. Only the constructor PKCS11OpenSCManager calls is
 * here; the token is the module's first slot with a token.
 */
package org.opensc.pkcs11;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

public class PKCS11Provider extends Provider {

	private static final long serialVersionUID = 1L;

	public PKCS11Provider(String filename) throws IOException {
		super("OpenSC-PKCS11", "0.2", "Stand-in for the OpenSC PKCS#11 provider, over SunPKCS11 with " + filename);
		Provider p11;
		try {
			p11 = Security.getProvider("SunPKCS11").configure("--name=OpenSC\nlibrary=" + filename);
		} catch (RuntimeException e) {
			throw new IOException("Módulo PKCS#11 não carregado: " + filename, e);
		}
		for (final Provider.Service service : p11.getServices())
			putService(new Provider.Service(this, service.getType(), service.getAlgorithm(), service.getClassName(), null, null) {
				@Override
				public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
					return service.newInstance(constructorParameter);
				}

				@Override
				public boolean supportsParameter(Object parameter) {
					return service.supportsParameter(parameter);
				}
			});
	}
}
