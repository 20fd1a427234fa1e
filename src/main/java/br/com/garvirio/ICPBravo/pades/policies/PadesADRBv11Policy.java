/*
 * Pins the AD-RB profile to policy version 1.1, the variant PadesADRB.getProperVersion returns. It
 * inherits all attribute, DSS, VRI and timestamp rules and overrides only the policy identifier
 * and description.
 */
package br.com.garvirio.ICPBravo.pades.policies;

import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

public class PadesADRBv11Policy extends PadesADRB {

    /**
     * Same defaults as PadesADRB's no-argument constructor: purpose 0, version "1", empty XML
     * policy URL, no timestamp requester.
     */
    public PadesADRBv11Policy() {
        this(0, "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz");
    }

    public PadesADRBv11Policy(int proposito, String policyUrl) {
        super(proposito, policyUrl);
    }

    protected PadesADRBv11Policy(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst) {
        super(version, proposito, policyUrl, policyUrlXML, tst);
    }

    @Override
    protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
        // Uses the same constant, DER location and 32-byte hex-decoded value as PadesADRB's own
        // override, so both produce the same v1.1 identifier.
        return SigPolicyIdAttribute.create(SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RBV11, "http://politicas.icpbrasil.gov.br/PA_PAdES_AD_RB_v1_1.der", new SHA256(), HexContent.decode("44FC5816EB2D705D8C8F022A7F93B3FB49EDFAE1A7B9149EF6FAB833E9BB63F8"));
    }

    @Override
    public String getDescription() {
        return "PAdES - Assinatura Digital com referência básica (AD_RB) versão 1.1";
    }

}
