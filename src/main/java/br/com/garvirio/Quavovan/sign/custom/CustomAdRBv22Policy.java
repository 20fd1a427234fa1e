/*
 * Extends the AdRBv22 policy so that each signature also carries a signer-attribute entry built
 * from the attribute certificate given at construction. No timestamp requester is taken or passed
 * to the superclass.
 */
package br.com.garvirio.Quavovan.sign.custom;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.policies.AdRBv22Policy;

public class CustomAdRBv22Policy extends AdRBv22Policy {

	private ICPBravoAttributeCertificate ac;

	public CustomAdRBv22Policy(ICPBravoAttributeCertificate ac) {
		this.ac = ac;
	}
	
	@Override
	protected void addSignedAttributes(final Pkcs9 signedAttributes, final byte[] content, 
			final ICPBravoCertificate certificate, final SignatureAlgorithmBase algorithm) 
					throws Exception {		
		super.addSignedAttributes(signedAttributes, content, certificate, algorithm);
		// Each call builds a new attribute object, always from the same stored certificate.
		signedAttributes.addAttribute(new CustomSignerAttrAttribute(ac));
	}

}
