/*
 * Implements AD-RB version 2.0 on top of AdRBPolicy: constructors fix the version string "2.0" and
 * default to the URL constant and proposito 0, the signing-certificate attribute is still the V1
 * form, and the policy identifier pairs the AD_RBV2 identifier and URL with the HASH constant and
 * a SHA256 digest. getProperVersion never returns this class.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;

/**
 * Implementação da versão 2.0 da AD-RB.
 * 
 */

public class AdRBv20Policy extends AdRBPolicy {

	public static final String URL = "http://politicas.icpbrasil.gov.br/PA_AD_RB_v2_0.der";

	public static final String HASH = "5311E6CE55665C87F6085EF11C82FA3FB1341CADE7981ED9F51D3E56DE5F6AAD";

	public AdRBv20Policy() {
		this(0, URL);
	}

	public AdRBv20Policy(String policyUrl) {
		this(0, policyUrl);
	}

	public AdRBv20Policy(int proposito, String policyUrl) {
		super("2.0", proposito, policyUrl, null);
	}

	@Override
	protected SignatureAttribute getProperSigningCertificateAttribute(
			ICPBravoCertificate certificate) throws Exception {
		return getSigningCertificateV1Attribute(certificate);
	}

	@Override
	public String getDescription() {
		return "Assinatura Digital com referência básica (AD_RB) versão 2.0";
	}

	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
		// Always embeds the URL constant, not any policyUrl given to a constructor; the 64 hex
		// digits of HASH decode to 32 bytes.
		return SigPolicyIdAttribute.create(
				SigPolicyIdAttribute.PoliticaAssinaturaAD_RBV2, URL,
				new SHA256(), HexContent.decode(HASH));
	}
}
