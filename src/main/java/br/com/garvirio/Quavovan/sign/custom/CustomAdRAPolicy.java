/*
 * Extends the AdRA policy so every signature it builds also carries a signer-attribute entry that
 * wraps the attribute certificate passed in. The timestamp requester goes straight to the
 * superclass.
 */
package br.com.garvirio.Quavovan.sign.custom;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.policies.AdRAPolicy;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

public class CustomAdRAPolicy extends AdRAPolicy{
	private ICPBravoAttributeCertificate ac;

	public CustomAdRAPolicy(TimestampRequester tst, ICPBravoAttributeCertificate ac) {
		super(tst);
		this.ac = ac;
	}
	
	@Override
	protected void addSignedAttributes(final Pkcs9 signedAttributes, final byte[] content, final ICPBravoCertificate certificate,
			final SignatureAlgorithmBase algorithm) throws Exception {
		// The superclass puts in the standard signed attributes first, and the extra entry is
		// appended after them.
		super.addSignedAttributes(signedAttributes, content, certificate, algorithm);
		signedAttributes.addAttribute(new CustomSignerAttrAttribute(ac));
	}

}
