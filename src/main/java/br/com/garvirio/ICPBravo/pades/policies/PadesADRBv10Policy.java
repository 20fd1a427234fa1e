/*
 * Pins the AD-RB profile to policy version 1.0. Every attribute, DSS, VRI and timestamp rule is
 * inherited from PadesADRB, and only the policy identifier and description change.
 */
package br.com.garvirio.ICPBravo.pades.policies;

import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

public class PadesADRBv10Policy extends PadesADRB {

    /**
     * Same defaults as PadesADRB's no-argument constructor: purpose 0, version "1", empty XML
     * policy URL, no timestamp requester.
     */
    public PadesADRBv10Policy() {
        this(0, "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz");
    }

    public PadesADRBv10Policy(int proposito, String policyUrl) {
        super(proposito, policyUrl);
    }

    protected PadesADRBv10Policy(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst) {
        super(version, proposito, policyUrl, policyUrlXML, tst);
    }

    @Override
    protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
        // Uses the v1.0 policy constant and DER location with a 32-byte hex-decoded value;
        // PadesADRB.addSignedAttributes puts this identifier into purpose 0 signatures.
        return SigPolicyIdAttribute.create(SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RBV10, "http://politicas.icpbrasil.gov.br/PA_PAdES_AD_RB_v1_0.der", new SHA256(), HexContent.decode("501D69B4B71FC6E57323C2C74131A9C8C62409BE378BA788DC288555611B9E58"));
    }

    @Override
    public String getDescription() {
        return "PAdES - Assinatura Digital com referência básica (AD_RB) versão 1.0";
    }

}
