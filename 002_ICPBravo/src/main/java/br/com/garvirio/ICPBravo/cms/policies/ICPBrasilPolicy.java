/*
 * Serves as the shared base for ICP-Brasil signature policies. Subclasses supply the attribute
 * lists, the timestamp tokens to check and the signed and unsigned attribute builders, and this
 * class fixes the order in which they run. When signing, generateSignedAttributes runs before
 * generateUnsignedAttributes. Verification runs the inherited checks, then the algorithm and
 * certificate-type checks, then validates each timestamp token. tryCorrect walks the issuer chain
 * adding missing CRLs, and _proposito holds the purpose code, which setCMSSignedData may switch to
 * counter-signature.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttributeV2;
import br.com.garvirio.ICPBravo.cms.pkcs9.ESCTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateV2Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.TimeStampTokenAttribute;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

import java.util.Date;
import java.util.List;

public abstract class ICPBrasilPolicy extends Policy
{
	protected String policyUrl;
	protected String policyUrlXML;

	public final static String RepositoriodaACRaiz = "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz";
	public final static String OrganizationICPBrasil = "C=BR, O=ICP-Brasil, OU=Instituto Nacional de Tecnologia da Informacao - ITI";
	
	protected String _version;
	
	protected abstract List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert);
	protected abstract List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert);
	protected abstract List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert);
	
	protected DERObjectIdentifier getSigOidWithVersion(DERObjectIdentifier sigOid) 
	{
		return new DERObjectIdentifier(sigOid.getId()+"."+_version);
	}
	/**
	 * A required SigningCertificateV2Attribute may be satisfied by a SigningCertificateAttribute;
	 * for any other class it returns null, meaning there is no substitute.
	 */
	@Override
	protected Class<? extends SignatureAttribute> verifyAlternativeAttributes(Class<? extends SignatureAttribute> attributeClass) throws Exception 
	{
		if(attributeClass.equals(SigningCertificateV2Attribute.class)) return SigningCertificateAttribute.class;
		return null;
	}

	/**
	 * The purpose changes only while it is still DEFAULT, so a timestamp purpose set in the
	 * constructor is kept even when the data is a counter-signature.
	 */
	public void setCMSSignedData(CMSSignedData cms) 
	{
		if(_proposito==DEFAULT && cms.isCounterSignature()) _proposito = CONTRA_ASSINATURA;
	}
	
	@Override
	public void verify(ICPBravoManager trustedChain, CMSSignerInformation si) throws Exception 
	{
		// The inherited checks run first, so their failures are reported before the algorithm,
		// certificate-type and timestamp checks below.
		super.verify(trustedChain,si);
		// Only sha1WithRSAEncryption and sha256WithRSAEncryption are accepted
		if(
				!si.getAlgorithm().getOID().equals("1.2.840.113549.1.1.5")
				&&
				!si.getAlgorithm().getOID().equals("1.2.840.113549.1.1.11")
				)
		{
			throw new PolicyException("Não foi utilizado um algoritimo Sha1WithRSAEncription conforme instrução do documento DOC-ICP15.03 versão 2");
		}
		if(!si.getCertificate().isToSign()) 
		{
			throw new PolicyException("Não foi utilizado um certificado A1, A2, A3 ou A4 conforme instrução do documento DOC-ICP15.03 versão 2");
		}
		// Timestamp tokens are examined only after the signature algorithm and signer certificate
		// have passed.
		verifyTimeStamp(trustedChain, si);		
	}
	
	/**
	 * The version given here is later appended to signature OIDs by getSigOidWithVersion.
	 */
	protected ICPBrasilPolicy(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst) 
	{
		_proposito = proposito;
		this.policyUrl = policyUrl;
		this.policyUrlXML = policyUrlXML;
		_tst = tst;
		_version = version;
	}
	protected int _proposito;

	public final static int ASSINATURA = 0;
	public final static int CONTRA_ASSINATURA = 1;

	public final static int CARIMBO_TEMPO_CONTEUDO = 2;
	public final static int CARIMBO_TEMPO_ASSINATURA = 3;
	public final static int CARIMBO_TEMPO_REFERENCIAS = 4;

	/**
	 * DEFAULT has the same value as ASSINATURA, so setCMSSignedData cannot tell an unset purpose
	 * from an explicit signature purpose.
	 */
	public final static int DEFAULT = 0;

	protected abstract TimeStampTokenAttribute[] getTimeStampTokenAttributes(Pkcs9 unsignedAttributes);
	
	/**
	 * For each token the subclass extracts, it checks three things in order, and the first failure
	 * throws. The token certificate must validate against trustedChain, the token content must
	 * match si, and the certificate must carry the timestamping extended key usage. Null entries
	 * are skipped, so the returned array may have empty slots.
	 */
	private void verifyTimeStamp(ICPBravoManager trustedChain,CMSSignerInformation si) throws Exception
	{
		Pkcs9 unsignedAttributes = si.getUnsignedAttributes();
		TimeStampTokenAttribute[] atts = getTimeStampTokenAttributes(unsignedAttributes);
		for(TimeStampTokenAttribute att:atts)
		{
			if(att==null)continue;
			ICPBravoCertificate cert = att.getSignedData().getCertificate();
			try
			{
				cert.tryTrustedValidate(trustedChain);
			}
			catch (Exception e) 
			{
				throw new Exception("O certificado do carimbo de tempo "+cert.getName()+" não foi emitido pela cadeia ICP-Brasil");
			}
			try {
				att.verifyContent(si);
			} 
			catch (Exception e)
			{
				throw e;
			}
			
			if(!cert.isEnhancedKeyUsageExtensionTimeStamping())
			{
				throw new Exception("O certificado utilizado para carimbo de tempo "+cert.getName()+" não é um certificado de carimbo de tempo");
			}
		}
	}
	
	/**
	 * Because this field is static, every instance of every subclass shares it; isAppendCRL
	 * returns it.
	 */
	public static boolean verifyCRL = true;
	

	public boolean isAppendCRL() 
	{
		return verifyCRL;
	}
	
	public void setAppendCRL(boolean appendCRL) 
	{
	}

	/**
	 * Chain appending is fixed on for these policies, whatever is passed to setAppendChain.
	 */
	public boolean isAppendChain() 
	{
		return true;
	}
	
	public void setAppendChain(boolean appendChain) 
	{
	}
	protected abstract void addSignedAttributes(Pkcs9 signedAttributes,byte[] content,ICPBravoCertificate certificate,SignatureAlgorithmBase algorithm) throws Exception;

	protected abstract void addUnsignedAttributes(CMSSignerInformation si) throws Exception;
	
	/**
	 * Subclass attributes are added before the user-supplied ones from appendUserSignedAttribute,
	 * so policy attributes come first in the new Pkcs9.
	 */
	public Pkcs9 generateSignedAttributes(byte[] content,ICPBravoCertificate certificate,SignatureAlgorithmBase algorithm) throws Exception
	{
		Pkcs9 _signedAttributes = new Pkcs9();
		addSignedAttributes(_signedAttributes, content, certificate, algorithm);
		appendUserSignedAttribute(_signedAttributes);
		return _signedAttributes;
	}
	/**
	 * User unsigned attributes go in first, then any counter-signature, then the subclass
	 * attributes such as timestamps.
	 */
	public void generateUnsignedAttributes(CMSSignerInformation si) throws Exception
	{
		createUnsignedUserAttribute(si);
		addCounterSignature(si);			
		addUnsignedAttributes(si);
	}
	

	/**
	 * Recurses up the issuer chain. At each certificate that is not self-signed and has an issuer,
	 * it adds that certificate's CRL when cms holds none for the issuer at dt. The walk stops at a
	 * self-signed certificate or one without an issuer, so a leaf, intermediate and root chain
	 * adds at most two CRLs.
	 */
	public void tryCorrect(CMSSignedData cms,ICPBravoCertificate cert,Date dt) throws Exception
	{
		if(cert.isAutoSign() || cert.getCertificateIssuer()==null) return;
		if(cms.getCrl(cert.getCertificateIssuer(), dt)==null)
		{
			cms.addCrl(cert.getCrl());
		}
		tryCorrect(cms,cert.getCertificateIssuer(), dt);
	}
	/**
	 * Runs the inherited correction, then the CRL walk starting from the signer certificate at the
	 * signature time.
	 */
	public void tryCorrect(CMSSignerInformation si) throws Exception
	{
		super.tryCorrect(si);
		tryCorrect(si.getCMSSignedData(), si.getCertificate(), si.getSignatureDateTime());
	}
	
	/**
	 * A token is added only when si has no signature timestamp time yet, so repeated calls do not
	 * stack tokens.
	 */
	protected void verifyAndAddSignatureTimestampToken(CMSSignerInformation si) throws Exception 
	{
			if(si.getSignatureTimestampDateTime()==null)
			{
				si.getUnsignedAttributes().addAttribute(this.getSignatureTimestampTokenAttribute(si.getAlgorithm(), si));
			}
	}
	
	/**
	 * Uses the same add-if-absent rule as above, keyed on an existing ArchiveTimestampAttributeV2
	 * among the unsigned attributes.
	 */
	protected void verifyAndAddArquiveTimestampToken(CMSSignerInformation si) throws Exception
	{
		if(si.getUnsignedAttributes().getAttribute(ArchiveTimestampAttributeV2.class)==null)
		{
			si.getUnsignedAttributes().addAttribute(getArchiveTimestampAttributeV2(si, si.getAlgorithm()));
		}
	}
	
	/**
	 * Adds an ESC timestamp only when the unsigned attributes hold none, so repeated calls add at
	 * most one.
	 */
	protected void verifyAndAddESCTimestampToken(CMSSignerInformation si) throws Exception
	{
		if(si.getUnsignedAttributes().getAttribute(ESCTimestampAttribute.class)==null)
		{
			si.getUnsignedAttributes().addAttribute(getESCTimestampAttribute(si, si.getAlgorithm()));
		}
	}
}
