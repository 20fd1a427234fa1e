/*
 * A variant of the timestamped policy that differs only in the policy identifier it signs. It uses
 * the version 1.0 identifier constant but keeps the same policy document address and SHA-256
 * digest, and every constructor passes its arguments unchanged to the matching parent constructor.
 */
package br.com.garvirio.ICPBravo.pades.policies;

import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

public class PadesADRTv10Policy extends PadesADRT
{
	protected PadesADRTv10Policy(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst)
	{
		super(version, proposito, policyUrl, policyUrlXML, tst);
	}
	
	public PadesADRTv10Policy()
	{
		super();
	}
	
	public PadesADRTv10Policy(TimestampRequester tsr)
	{
		super(tsr);
	}
	
	public PadesADRTv10Policy(int proposito, String policyUrl)
	{
		super(proposito, policyUrl);
	}
	
	public PadesADRTv10Policy(int proposito, TimestampRequester tsr)
	{
		super(proposito, tsr);
	}

	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception
	{
		// The parent's addSignedAttributes calls this method, so code 0 signatures made with this
		// class carry the version 1.0 identifier.
		return SigPolicyIdAttribute.create(
				SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RTV10,"http://politicas.icpbrasil.gov.br/PA_PAdES_AD_RT_v1_0.der",
				new SHA256(), HexContent.decode("CEFBBA0147077BD216EB04D2B25C56C3D4AC60DBBE08CDD697D2DCD0029B56E8"));
	}

	@Override
	public String getDescription()
	{
		return "PAdES - Assinatura Digital com referência de tempo (AD_RT) versão 1.0";
	}
}
