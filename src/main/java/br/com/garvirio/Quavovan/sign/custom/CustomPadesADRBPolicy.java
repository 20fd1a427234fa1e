/*
 * Extends PadesADRBv11Policy so that each PDF signature also carries a signer-attribute entry
 * holding the given attribute certificate. No timestamp requester is passed to the superclass.
 */
package br.com.garvirio.Quavovan.sign.custom;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRBv11Policy;

public class CustomPadesADRBPolicy extends PadesADRBv11Policy {

	private ICPBravoAttributeCertificate ac;

	public CustomPadesADRBPolicy(ICPBravoAttributeCertificate ac) {
		this.ac = ac;
	}
	
	@Override
	protected void addSignedAttributes(final Pkcs9 signedAttributes, final byte[] content, final ICPBravoCertificate certificate, final SignatureAlgorithmBase algorithm) throws Exception {
		super.addSignedAttributes(signedAttributes, content, certificate, algorithm);
		// This is the only policy here that uses the PAdES attribute class, whose OID is taken
		// from the OIW constants.
		signedAttributes.addAttribute(new CustomPAdESSignerAttrAttribute(ac));
	}

}
