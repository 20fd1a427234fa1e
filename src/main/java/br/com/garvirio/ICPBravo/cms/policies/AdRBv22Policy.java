/*
 * AD-RB version 2.2. It fixes the version "2.2", gives no XML policy location, uses the
 * SigningCertificateV2 attribute for the signer certificate, and builds a policy identifier that
 * carries the policy location and its expected SHA-256 hash.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;

public class AdRBv22Policy extends AdRBPolicy {
	public static final String URL = "http://politicas.icpbrasil.gov.br/PA_AD_RB_v2_2.der";
	/**
	 * Hex form of the policy document's expected digest; getSigPolicyIdAttribute decodes it to
	 * bytes and pairs it with SHA256.
	 */
	public static final String HASH = "0F6FA2C6281981716C95C79899039844523B1C61C2C962289CDAC7811FEEE29E";

	public AdRBv22Policy() {
		this(0, URL);
	}

	public AdRBv22Policy(String policyUrl) {
		this(0, policyUrl);
	}
	
	/**
	 * The XML policy location passed to the superclass is null.
	 */
	public AdRBv22Policy(int proposito, String policyUrl){
		super("2.2", proposito, policyUrl, null);
	}

	@Override
	protected SignatureAttribute getProperSigningCertificateAttribute(
			ICPBravoCertificate certificate) throws Exception {
		return this.getSigningCertificateV2Attribute(certificate);
	}

	@Override
	public String getDescription() {
		return "Assinatura Digital com referência básica (AD_RB) versão 2.2";
	}

	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
		return SigPolicyIdAttribute.create(
				SigPolicyIdAttribute.PoliticaAssinaturaAD_RBV22,
				URL, new SHA256(), HexContent.decode(HASH));
	}

}
