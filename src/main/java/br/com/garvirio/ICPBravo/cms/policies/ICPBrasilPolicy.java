/*
 * Base for ICP-Brasil signature policies: it builds signed and unsigned CMS attributes, checks a
 * signer against policy rules and fills in missing CRLs. Subclasses supply the attribute lists,
 * the signed-attribute set and the timestamp attributes to check, while this class fixes the order
 * of the steps around them. The purpose in _proposito comes from the constructor and can move from
 * signature to countersignature once setCMSSignedData sees a countersignature. The CRL and chain
 * append flags are static, so every instance shares them.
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

public abstract class ICPBrasilPolicy extends Policy {
	
	protected String policyUrl;
	protected String policyUrlXML;
	public static final String RepositoriodaACRaiz = "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz";
	public static final String OrganizationICPBrasil = "C=BR, O=ICP-Brasil, OU=Instituto Nacional de Tecnologia da Informacao - ITI";
	
	/**
	 * Suffix appended by getSigOidWithVersion; the constructor sets it once.
	 */
	protected String _version;
	
	// propósito da assinatura
	protected int _proposito;
	/**
	 * Values for _proposito; DEFAULT equals ASSINATURA, that is 0.
	 */
	public static final int ASSINATURA = 0;
	public static final int CONTRA_ASSINATURA = 1;
	public static final int CARIMBO_TEMPO_CONTEUDO = 2;
	public static final int CARIMBO_TEMPO_ASSINATURA = 3;
	public static final int CARIMBO_TEMPO_REFERENCIAS = 4;
	public static final int DEFAULT = ASSINATURA;
	
	protected abstract List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert);
	protected abstract List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert);
	protected abstract List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert);
	/**
	 * Builds a new OID by appending a dot and _version to the given one, e.g. OID 1.2.3 with
	 * version 2.1 gives 1.2.3.2.1.
	 */
	protected DERObjectIdentifier getSigOidWithVersion(DERObjectIdentifier sigOid) {
		return new DERObjectIdentifier(sigOid.getId() + "." +_version);
	}
	
	/**
	 * Only SigningCertificateV2Attribute has an alternative here, which is
	 * SigningCertificateAttribute; any other class yields null, meaning no substitute.
	 */
	@Override
	protected Class<? extends SignatureAttribute> verifyAlternativeAttributes(Class<? extends SignatureAttribute> attributeClass) throws Exception {
		if (attributeClass.equals(SigningCertificateV2Attribute.class))
			return SigningCertificateAttribute.class;
		return null;
	}
	
	/**
	 * Moves the purpose to CONTRA_ASSINATURA only while it is still ASSINATURA and the CMS is a
	 * countersignature; any other purpose is kept, so a second call changes nothing.
	 */
	public void setCMSSignedData(CMSSignedData cms) {
		if ((_proposito == ASSINATURA) && (cms.isCounterSignature()))
			_proposito = CONTRA_ASSINATURA;
	}
	
	/**
	 * Order matters: superclass checks first, then the signature algorithm must be one of two
	 * accepted OIDs, then the signer certificate must pass isToSign, and only then are timestamps
	 * checked; the first failure throws and skips the rest.
	 */
	@Override
	public void verify(ICPBravoManager trustedChain, CMSSignerInformation si) throws Exception {
		super.verify(trustedChain, si);
		// sha1WithRSAEncryption ou sha256WithRSAEncryption
		if (!(
				si.getAlgorithm().getOID().equals("1.2.840.113549.1.1.5") || 
				si.getAlgorithm().getOID().equals("1.2.840.113549.1.1.11")
				)) {
			throw new PolicyException("Não foi utilizado um algoritimo Sha1WithRSAEncription conforme instrução do documento DOC-ICP15.03 versão 2");
		}
		if (!(si.getCertificate().isToSign())) { 
			throw new PolicyException("Não foi utilizado um certificado A1, A2, A3 ou A4 conforme instrução do documento DOC-ICP15.03 versão 2");
		}
		
		verifyTimeStamp(trustedChain, si);
		
	}
	
	/**
	 * Stores the policy version, purpose and policy locations, and puts the timestamp requester in
	 * the inherited _tst field.
	 */
	protected ICPBrasilPolicy(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst) {
		_proposito = proposito;
		this.policyUrl = policyUrl;
		this.policyUrlXML = policyUrlXML;
		this._tst = tst;
		_version = version;
	}
	
	/**
	 * Subclasses choose which unsigned timestamp attributes to check; returning null skips the
	 * timestamp check, and null entries in the array are ignored.
	 */
	protected abstract TimeStampTokenAttribute[] getTimeStampTokenAttributes(Pkcs9 attributes);
	/**
	 * For each timestamp attribute, its certificate must validate against the trusted chain, the
	 * token must match the signer, and the certificate must carry the timestamping key usage; the
	 * first failure throws. A chain failure is thrown again as a plain Exception that names the
	 * certificate, without the original cause.
	 */
	private void verifyTimeStamp(ICPBravoManager trustedChain, CMSSignerInformation si) throws Exception {
		Pkcs9 unsignedAttributes = si.getUnsignedAttributes();
		TimeStampTokenAttribute[] atts = getTimeStampTokenAttributes(unsignedAttributes);
		
		if (atts == null) return;
		for (TimeStampTokenAttribute att : atts) {
			if (att != null) {
				ICPBravoCertificate cert = att.getSignedData().getCertificate();
				
				try {
					cert.tryTrustedValidate(trustedChain);
				} catch (Exception e) {
					throw new Exception("O certificado do carimbo de tempo " + cert.getName() + " não foi emitido pela cadeia ICP-Brasil");
				}
				
				try {
					att.verifyContent(si);
				}
				catch (Exception e) {
					throw e;
				}
				
				if (!cert.isEnhancedKeyUsageExtensionTimeStamping())
					throw new Exception("O certificado utilizado para carimbo de tempo " + cert.getName() + " não é um certificado de carimbo de tempo");
					
			}
		}
	}	
	/**
	 * The instance setters below write these static fields, so a change made through one policy
	 * applies to every ICPBrasilPolicy. By default CRLs are appended and chains are not.
	 */
	public static boolean appendCRL = true;
	public static boolean appendChain = false;

	@Override
	public boolean isAppendCRL() {
		return appendCRL;
	}

	@Override
	public void setAppendCRL(boolean appendCRL) {
		ICPBrasilPolicy.appendCRL = appendCRL;
	}

	@Override
	public boolean isAppendChain() {
		return appendChain;
	}

	@Override
	public void setAppendChain(boolean append) {
		ICPBrasilPolicy.appendChain = append;
	}

	/**
	 * Fills a fresh attribute set with the subclass's attributes first and the user's signed
	 * attributes after, then returns it.
	 */
	@Override
	public Pkcs9 generateSignedAttributes(byte[] content, ICPBravoCertificate certificate,
			SignatureAlgorithmBase algorithm) throws Exception {
		Pkcs9 _signedAttributes = new Pkcs9();
		addSignedAttributes(_signedAttributes, content, certificate, algorithm);
		appendUserSignedAttribute(_signedAttributes);
		
		return _signedAttributes;
	}

	protected abstract void addSignedAttributes(Pkcs9 _signedAttributes,
			byte[] content, ICPBravoCertificate certificate,
			SignatureAlgorithmBase algorithm) throws Exception;
	
	protected abstract void addUnsignedAttributes(CMSSignerInformation si) throws Exception;
	
	/**
	 * Adds unsigned attributes in a fixed order: user attributes, then any countersignature, then
	 * the subclass's own.
	 */
	@Override
	public void generateUnsignedAttributes(CMSSignerInformation si) throws Exception {
		createUnsignedUserAttribute(si);
		addCounterSignature(si);
		addUnsignedAttributes(si);
	}

	/**
	 * Walks up the issuer chain by recursion, adding cert's CRL whenever the CMS has none for its
	 * issuer at date dt. Recursion stops when cert.isAutoSign() is true or no issuer is loaded.
	 */
	public void tryCorrect(CMSSignedData cms, ICPBravoCertificate cert, Date dt) throws Exception {
		if ((!cert.isAutoSign()) && 
				(cert.getCertificateIssuer() != null)) {
			if (cms.getCrl(cert.getCertificateIssuer(), dt) == null) {
				cms.addCrl(cert.getCrl());
			}
			tryCorrect(cms, cert.getCertificateIssuer(), dt);
		}
	}	
	
	/**
	 * Runs the superclass repair first, then fills CRLs for the signer's chain at the signature
	 * time.
	 */
	@Override
	public void tryCorrect(CMSSignerInformation si) throws Exception {
		super.tryCorrect(si);
		tryCorrect(si.getCMSSignedData(), si.getCertificate(), si.getSignatureDateTime());
	}
	
	/**
	 * Requests and adds a signature timestamp only when the signer has no signature timestamp time
	 * yet, so repeated calls add at most one.
	 */
	protected void verifyAndAddSignatureTimestampToken(CMSSignerInformation si) throws Exception {
		if (si.getSignatureTimestampDateTime() == null) {
			si.getUnsignedAttributes().addAttribute(getSignatureTimestampTokenAttribute(si.getAlgorithm(), si));
		}
	}
	
	/**
	 * Same add-if-absent pattern for the archive timestamp, keyed on whether an attribute of that
	 * class is present.
	 */
	protected void verifyAndAddArquiveTimestampToken(CMSSignerInformation si) throws Exception {
		if (si.getUnsignedAttributes().getAttribute(ArchiveTimestampAttributeV2.class) == null) {
			si.getUnsignedAttributes().addAttribute(getArchiveTimestampAttributeV2(si, si.getAlgorithm()));
		}
	}
	
	/**
	 * Adds an ESC timestamp only if no attribute of that class exists yet.
	 */
	protected void verifyAndAddESCTimestampToken(CMSSignerInformation si) throws Exception {
		if (si.getUnsignedAttributes().getAttribute(ESCTimestampAttribute.class) == null) {
			si.getUnsignedAttributes().addAttribute(getESCTimestampAttribute(si, si.getAlgorithm()));
		}
	}
}
