package br.com.garvirio.ICPBravo.certs;

import java.io.IOException;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.jce.X509Principal;

/**
 * Nome X.500 (X509Name) que também é um java.security.Principal. Leitura, escrita e comparação
 * são as do X509Principal do BouncyCastle.
 */
public class ICPBravoPrincipal extends X509Principal {

	public ICPBravoPrincipal(String name) {
		super(name);
	}

	/**
	 * @param encoding DER encoding of the name
	 * @throws IOException when the bytes are not a SEQUENCE
	 */
	public ICPBravoPrincipal(byte[] encoding) throws IOException {
		super(encoding);
	}

	/**
	 * Built from the principal's DER encoding, so the attributes keep their order.
	 */
	public ICPBravoPrincipal(X500Principal principal) throws IOException {
		super(principal.getEncoded());
	}

	public ICPBravoPrincipal(X509Name name) {
		super(name);
	}

	/**
	 * An X500Principal is compared through its encoding as well (X509Name alone only compares
	 * with names and sequences), so a name read from a certificate matches the holder's
	 * X500Principal.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof X500Principal) {
			try {
				obj = new ICPBravoPrincipal((X500Principal) obj);
			} catch (IOException e) {
				return false;
			}
		}
		return super.equals(obj);
	}
}
