/*
 * Implements a standalone Policy for one named banking-report signature policy. Signed attributes
 * are content type, message digest, signing time and policy id, followed by user attributes.
 * Unsigned attributes are user attributes, any counter-signature and a timestamp. Content type,
 * message digest and policy id are required, and nothing is forbidden.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;

import java.util.ArrayList;
import java.util.List;

public class SGCB_FINREP_BAFI_Policy extends Policy 
{
	/**
	 * generateSignedAttributes skips a null result, so an override returning null leaves the
	 * policy id out, although getMust still requires it.
	 */
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception
	{
		return new SigPolicyIdAttribute(SigPolicyIdAttribute.PolitiqueDeSignatureDuSecretariatGeneralDeLaCommissionBancairePourLesRemisesDeTypeFINREPEtBAFI,policyUrl);
	}

	/**
	 * The field is static, so every instance shares it; getSigPolicyIdAttribute reads it when
	 * building the policy id.
	 */
	protected static String policyUrl = "http://www.banque-france.fr/igc/signature/ps/ps_1_2_250_1_115_200_300_1.pdf";
	
	public Pkcs9 generateSignedAttributes(byte[] content,ICPBravoCertificate certificate,SignatureAlgorithmBase algorithm) throws Exception 
	{
		Pkcs9 _signedAttributes = new Pkcs9();
		_signedAttributes.addAttribute(new ContentTypeAttribute());
		_signedAttributes.addAttribute(this.getMessageDigestAttribute(content, certificate, algorithm));
		// Signing time is added but is absent from getMust, so verification does not require it.
		_signedAttributes.addAttribute(this.getSigningTimeAttribute());
		SigPolicyIdAttribute sigPolicyIdAttribute = getSigPolicyIdAttribute();
		if(sigPolicyIdAttribute!=null)_signedAttributes.addAttribute(sigPolicyIdAttribute); 
		appendUserSignedAttribute(_signedAttributes);
		return _signedAttributes;
	}

	public void generateUnsignedAttributes(CMSSignerInformation si) throws Exception 
	{
		createUnsignedUserAttribute(si);
		addCounterSignature(si);
		// addTimeStamp comes from Policy; unlike ICPBrasilPolicy, no subclass hook runs after it.
		addTimeStamp(si);
	}
	@Override
	public String getDescription() {
		return "Politique de signature du Secrétariat Général de la Commission Bancaire pour les remises de type FINREP et BAFI";
	}
	
	/**
	 * This flag is kept per instance and defaults to off, whereas ICPBrasilPolicy uses one static
	 * flag.
	 */
	protected boolean _appendCRL = false;
	
	public boolean isAppendCRL() 
	{
		return _appendCRL;
	}
	
	public void setAppendCRL(boolean appendCRL) 
	{
		_appendCRL = appendCRL;
	}
	
	protected boolean _appendChain=true;

	public boolean isAppendChain() 
	{
		return _appendChain;
	}
	
	public void setAppendChain(boolean appendChain) 
	{
		_appendChain = appendChain;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) 
	{
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
		toReturn.add(ContentTypeAttribute.class);
		toReturn.add(MessageDigestAttribute.class);
		toReturn.add(SigPolicyIdAttribute.class);
		return toReturn;
	}
	/**
	 * An empty list means no attribute is forbidden; a new list is built on each call.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert)
	{
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
		return toReturn;
	}
}
