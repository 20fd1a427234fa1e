/*
 * Extends the AdRV policy so each signature also gets a signer-attribute entry that carries the
 * attribute certificate supplied at construction together with the timestamp requester.
 */
package br.com.garvirio.Quavovan.sign.custom;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.policies.AdRVPolicy;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

public class CustomAdRVPolicy extends AdRVPolicy{
	
	private ICPBravoAttributeCertificate ac;

	public CustomAdRVPolicy(final TimestampRequester tst, ICPBravoAttributeCertificate ac) {
		super(tst);
		this.ac = ac;
	}
	
	@Override
	protected void addSignedAttributes(final Pkcs9 signedAttributes, final byte[] content, final ICPBravoCertificate certificate,
			final SignatureAlgorithmBase algorithm) throws Exception {
		// The superclass adds the standard attributes first, then the custom entry built from the
		// stored certificate is appended.
		super.addSignedAttributes(signedAttributes, content, certificate, algorithm);
		signedAttributes.addAttribute(new CustomSignerAttrAttribute(ac));
	}
}
