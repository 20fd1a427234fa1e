/*
 * Extends the AdRC policy and passes the timestamp requester to the superclass. To each
 * signature's signed attributes it appends a signer-attribute entry that carries the attribute
 * certificate held in the field.
 */
package br.com.garvirio.Quavovan.sign.custom;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.policies.AdRCPolicy;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

public class CustomAdRCPolicy extends AdRCPolicy{

	private ICPBravoAttributeCertificate ac;

	public CustomAdRCPolicy(final TimestampRequester tst, ICPBravoAttributeCertificate ac) {
		super(tst);
		this.ac = ac;
	}

	@Override
	protected void addSignedAttributes(final Pkcs9 signedAttributes, final byte[] content, final ICPBravoCertificate certificate,
			final SignatureAlgorithmBase algorithm) throws Exception {
		// The base attributes come first, and the custom entry is added only when the superclass
		// call returns without throwing.
		super.addSignedAttributes(signedAttributes, content, certificate, algorithm);
		signedAttributes.addAttribute(new CustomSignerAttrAttribute(ac));
	}

}
