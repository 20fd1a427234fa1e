/*
 * Implements AD-RB version 1.0 on top of AdRBPolicy: constructors fix the version string "1.0" and
 * default to the URL constant and proposito 0, the signing-certificate attribute is the V1 form,
 * and the policy identifier pairs the AD_RBV1 identifier and URL with the HASH constant and a SHA1
 * digest. getProperVersion returns this class for SHA-1 RSA certificates.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;

/**
 * Implementação da versão 1.0 da AD-RB.
 * 
 */

public class AdRBv10Policy extends AdRBPolicy {
	public static final String URL = "http://politicas.icpbrasil.gov.br/PA_AD_RB.der";

	public static final String HASH = "20d6789325513bbc8c29624e1f40b61813ec5ce7";

	public AdRBv10Policy() {
		this(0, URL);
	}

	public AdRBv10Policy(String policyUrl) {
		this(0, policyUrl);
	}

	public AdRBv10Policy(int proposito, String policyUrl) {
		super("1.0", proposito, policyUrl, null);
	}

	@Override
	protected SignatureAttribute getProperSigningCertificateAttribute(
			ICPBravoCertificate certificate) throws Exception {
		return getSigningCertificateV1Attribute(certificate);
	}

	@Override
	public String getDescription() {
		return "Assinatura Digital com referência básica (AD_RB) versão 1.0";
	}

	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
		// Always embeds the URL constant, not any policyUrl given to a constructor; the 40 hex
		// digits of HASH decode to 20 bytes.
		return SigPolicyIdAttribute.create(SigPolicyIdAttribute.PoliticaAssinaturaAD_RBV1, URL, new SHA1(),
				HexContent.decode(HASH));
	}
}
