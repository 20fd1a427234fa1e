/*
 * Adds the attribute certificate given at construction to each AdRT signature as a signed
 * signer-attribute, after the superclass has put in its standard attributes. The timestamp
 * requester is handled by the superclass.
 */
package br.com.garvirio.Quavovan.sign.custom;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.policies.AdRTPolicy;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

/**
 * Politica de assinatura que seta em SignerAtrr o certificado de atributo valido
 *
 */
public class CustomAdRTPolicy extends AdRTPolicy {

	/**
	 * Kept for the lifetime of the object and reused for every signature that this policy instance
	 * produces.
	 */
	private ICPBravoAttributeCertificate ac;

	public CustomAdRTPolicy(TimestampRequester tst, ICPBravoAttributeCertificate ac) {
		super(tst);
		this.ac = ac;
	}
	
	@Override
	protected void addSignedAttributes(final Pkcs9 signedAttributes, final byte[] content, final ICPBravoCertificate certificate,
			final SignatureAlgorithmBase algorithm) throws Exception {
		super.addSignedAttributes(signedAttributes, content, certificate, algorithm);
		signedAttributes.addAttribute(new CustomSignerAttrAttribute(ac));
	}
}
