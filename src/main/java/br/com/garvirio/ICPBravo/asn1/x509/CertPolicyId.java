/*
 * Wraps a dotted object identifier string as a certificate policy identifier.
 */
package br.com.garvirio.ICPBravo.asn1.x509;

import org.bouncycastle.asn1.DERObjectIdentifier;

public class CertPolicyId extends DERObjectIdentifier {
	public CertPolicyId(String id) {
		super(id);
	}
}
