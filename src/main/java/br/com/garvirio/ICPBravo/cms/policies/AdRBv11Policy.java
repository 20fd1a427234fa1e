/*
 * Implements AD-RB version 1.1 on top of AdRBPolicy: constructors fix the version string "1.1" and
 * default to the URL constant and proposito 0, the signing-certificate attribute is the V1 form,
 * and the policy identifier pairs the AD_RBV11 identifier and URL with the HASH constant and a
 * SHA1 digest. getProperVersion never returns this class.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;

/**
 * Implementação da versão 1.1 da AD-RB.
 * 
 */

public class AdRBv11Policy extends AdRBPolicy {

	public static final String URL = "http://politicas.icpbrasil.gov.br/PA_AD_RB_v1_1.der";

	public static final String HASH = "397E6EA850C78AC44E7F3872DB369EDFECB50E63";

	public AdRBv11Policy() {
		this(0, URL);
	}

	public AdRBv11Policy(String policyUrl) {
		this(0, policyUrl);
	}

	public AdRBv11Policy(int proposito, String policyUrl) {
		super("1.1", proposito, policyUrl, null);
	}

	@Override
	protected SignatureAttribute getProperSigningCertificateAttribute(
			ICPBravoCertificate certificate) throws Exception {
		return getSigningCertificateV1Attribute(certificate);
	}

	@Override
	public String getDescription() {
		return "Assinatura Digital com referência básica (AD_RB) versão 1.1";
	}

	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
		// Always embeds the URL constant, not any policyUrl given to a constructor; the 40 hex
		// digits of HASH decode to 20 bytes.
		return SigPolicyIdAttribute.create(
				SigPolicyIdAttribute.PoliticaAssinaturaAD_RBV11, URL, new SHA1(), HexContent.decode(HASH));
	}
}
