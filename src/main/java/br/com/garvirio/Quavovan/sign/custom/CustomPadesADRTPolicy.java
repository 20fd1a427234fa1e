/*
 * Extends PadesADRTv11Policy and hands the timestamp requester to the superclass. It appends a
 * signer-attribute entry holding the stored attribute certificate to every signature's signed
 * attributes.
 */
package br.com.garvirio.Quavovan.sign.custom;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRTv11Policy;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

public class CustomPadesADRTPolicy extends PadesADRTv11Policy{
	
	private ICPBravoAttributeCertificate ac;

	public CustomPadesADRTPolicy(TimestampRequester tst, ICPBravoAttributeCertificate ac) {
		super(tst);
		this.ac = ac;
	}
	
	@Override
	protected void addSignedAttributes(final Pkcs9 signedAttributes, final byte[] content, final ICPBravoCertificate certificate,
			final SignatureAlgorithmBase algorithm) throws Exception {
		super.addSignedAttributes(signedAttributes, content, certificate, algorithm);
		// Uses the attribute class keyed by SignerAttrAttribute.OID, not the PAdES class that
		// CustomPadesADRBPolicy uses.
		signedAttributes.addAttribute(new CustomSignerAttrAttribute(ac));
	}

}
