package br.com.garvirio.ICPBravo.asn1.x509;

import br.com.garvirio.ICPBravo.asn1.primitive.der.DERObjectIdentifier;

/**
 * Policy identifier type; the string is passed unchanged to DERObjectIdentifier.
 */
public class CertPolicyId extends DERObjectIdentifier {
	public CertPolicyId(String id) {
		super(id);
	}
}
