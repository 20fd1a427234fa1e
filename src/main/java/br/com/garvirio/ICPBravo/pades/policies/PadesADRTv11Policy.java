/*
 * Defines the PAdES AD-RT version 1.1 policy, which only supplies its own signature-policy
 * identifier and description; every constructor passes its arguments straight to PadesADRT, which
 * supplies the rest of the behaviour.
 */
package br.com.garvirio.ICPBravo.pades.policies;

import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

/**
 * Política PAdES AD-RT versão 1.1.
 */
public class PadesADRTv11Policy extends PadesADRT {

    protected PadesADRTv11Policy(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst) {
        super(version, proposito, policyUrl, policyUrlXML, tst);
    }

    /**
     * Leaves purpose, URLs and timestamp requester to whatever PadesADRT's no-argument constructor
     * sets.
     */
    public PadesADRTv11Policy() {
    }

    public PadesADRTv11Policy(TimestampRequester tsr) {
        super(tsr);
    }

    public PadesADRTv11Policy(int proposito, String policyUrl) {
        super(proposito, policyUrl);
    }

    public PadesADRTv11Policy(int proposito, TimestampRequester tsr) {
        super(proposito, tsr);
    }


    @Override
    protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
        // The identifier pairs the AD-RT v1.1 policy constant and its .der URL with SHA-256 and a
        // fixed 32-byte value decoded from 64 hex digits, which matches the SHA-256 output length.
        return SigPolicyIdAttribute.create(SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RTV11, "http://politicas.icpbrasil.gov.br/PA_PAdES_AD_RT_v1_1.der", new SHA256(), HexContent.decode("FA1D44E76AD91E2F6CD471B6987E9C0F1C70D4B70DA0956E7BECF4DC792C0C1F"));
    }

    @Override
    public String getDescription() {
        return "PAdES - Assinatura Digital com referência de tempo (AD_RT) versão 1.1";
    }
}
