/*
 * Implements AD-RB version 2.1 on top of AdRBPolicy: constructors fix the version string "2.1" and
 * default to the URL constant and proposito 0, and unlike the other versions the
 * signing-certificate attribute is the V2 form. The policy identifier pairs the AD_RBV21
 * identifier and URL with the HASH constant and a SHA256 digest. getProperVersion returns this
 * class for SHA-256 RSA keys of at least 2048 bits.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;

/**
 * Implementação da versão 2.1 da AD-RB.
 * 
 */

public class AdRBv21Policy extends AdRBPolicy {

	public static final String URL = "http://politicas.icpbrasil.gov.br/PA_AD_RB_v2_1.der";

	public static final String HASH = "DD57C98A4313BC1398CE6543D3802458957CF716AE3294EC4D8C26251291E6C1";

	public AdRBv21Policy() {
		this(0, URL);
	}

	public AdRBv21Policy(String policyUrl) {
		this(0, policyUrl);
	}

	public AdRBv21Policy(int proposito, String policyUrl) {
		super("2.1", proposito, policyUrl, null);
	}

	@Override
	protected SignatureAttribute getProperSigningCertificateAttribute(
			ICPBravoCertificate certificate) throws Exception {
		return getSigningCertificateV2Attribute(certificate);
	}

	@Override
	public String getDescription() {
		return "Assinatura Digital com referência básica (AD_RB) versão 2.1";
	}

	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
		// Always embeds the URL constant, not any policyUrl given to a constructor; the 64 hex
		// digits of HASH decode to 32 bytes.
		return SigPolicyIdAttribute.create(
				SigPolicyIdAttribute.PoliticaAssinaturaAD_RBV21, URL,
				new SHA256(), HexContent.decode(HASH));
	}
}
