/*
 * Defines the attribute rules and attribute construction for the AD-RC signature policy, on top of
 * ICPBrasilPolicy. Each rule method (getMust, getMustNot, getCan, getRecomended,
 * getDontRecomended) and each builder method switches on the inherited _proposito field, and only
 * the values 0 to 4 have cases. Any other value yields empty lists and adds no signed attributes.
 * addSignedAttributes fills the signed set and addUnsignedAttributes appends references,
 * certificate and revocation values, and timestamps. tryCorrect reruns the superclass correction
 * and then the two timestamp steps in the same order addUnsignedAttributes uses.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CertValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CommitmentTypeIndicationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CounterSignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ESCTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.RevocationValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerAttrAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerLocationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateV2Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.TimeStampTokenAttribute;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * Policy for signatures with complete references. The case groups inside each method should stay
 * in step: purposes 2, 3 and 4 share identical lists and builders, so a change to one of them
 * usually applies to all three.
 */
@SuppressWarnings("rawtypes")
public class AdRCPolicy extends ICPBrasilPolicy {
	
	/**
	 * Default policy: version "2.1", purpose 0, and the fixed DER and XML policy locations.
	 */
	public AdRCPolicy(TimestampRequester tst) {
		this("2.1", 0, "http://politicas.icpbrasil.gov.br/PA_AD_RC.der", "http://politicas.icpbrasil.gov.br/PA_AD_RC.xml", tst);
	}
	
	/**
	 * Same as the full constructor, with purpose fixed at 0.
	 */
	public AdRCPolicy(String version, String policyUrl, String policyUrlXML, TimestampRequester tst) {
		this(version, 0, policyUrl, policyUrlXML, tst);
	}
	
	/**
	 * Every argument goes straight to the superclass; the switch statements below read the
	 * inherited _proposito field rather than a field of this class.
	 */
	public AdRCPolicy(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst) {
		super(version, proposito, policyUrl, policyUrlXML, tst);
	}
	
	public String getDescription() {
		return "assinatura digital com referências completas (AD-RC)";
	}

	/**
	 * Builds the policy identifier from the AD_RC and AD_RCXML OIDs, each combined with this
	 * policy's version by getSigOidWithVersion. It also carries a fixed issuer name, the URLs held
	 * by the superclass, the int array {1}, the Portuguese description, and one hex and one Base64
	 * byte value decoded as given. A new attribute is built on every call.
	 */
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
		return new SigPolicyIdAttribute(getSigOidWithVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_RC),
				getSigOidWithVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_RCXML),
				"C=BR, O=ICP-Brasil, OU=Instituto Nacional de Tecnologia da Informacao - ITI",
				policyUrl,
				policyUrlXML,
				new int[] { 1 },
				"Este tipo de assinatura inclui, no seu próprio corpo, além das"+
				" referências, os certificados que compõem a cadeia de certificação e"+
				" as informações de revogação do certificado digital do signatário."+
				" Ele demanda uma maior capacidade de armazenamento. Ele deve ser usado"+
				" em situações onde é necessária a verificação completa da validade da"+
				" assinatura digital a qualquer momento, pois os dados necessários estão"+
				" auto-contidos na assinatura. Além de oferecer segurança quanto à irretratabilidade,"+
				" ele permite que se verifique a validade da assinatura digital mesmo que ocorra"+
				" comprometimento da chave privada da AC que emitiu o certificado do signatário,"+
				" desde que o carimbo do tempo sobre as referências/valores dos certificados"+
				" tenha sido colocado antes desse comprometimento. Segundo esta PA, é permitido"+
				" o emprego de múltiplas assinaturas.",
				HexContent.decode("2f07addc32c756a2aec5e657bb9e5e63c091cc13"),
				Base64Content.fromBase64("/6nERo7MFqqRKYgEjgZGZOMZjQg="));
	}
	
	/**
	 * Mandatory attributes for the given purpose. The certificate is read only in purposes 0 and
	 * 1, where the attribute-certificate and attribute-revocation references are added only if the
	 * certificate is a user attribute certificate. For example, purpose 0 gives 10 classes, or 12
	 * with a user attribute certificate. Purpose 1 gives 9 or 11 because it drops
	 * ContentTypeAttribute. Purposes 2 to 4 give 8, with no policy identifier and no signature
	 * timestamp.
	 */
	protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
		case 0:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		// Purpose 1 is purpose 0 without ContentTypeAttribute, which getMustNot lists as forbidden
		// for this purpose.
		case 1:
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		// Purposes 2 to 4 require only the content, digest and signing-certificate attributes plus
		// the reference, ES-C timestamp and value attributes; getMustNot forbids the policy
		// identifier and signature timestamp for them.
		case 2:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 3:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 4:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		}
		return toReturn;
	}
	
	/**
	 * Only purpose 0 discourages anything, namely the archive timestamp; every other purpose gets
	 * an empty list.
	 */
	protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
		case 0:
			toReturn.add(ArchiveTimestampAttribute.class);
			break;
		}
		return toReturn;
	}
	
	/**
	 * The commitment-type indication is recommended for purposes 0 and 1 only, and getMustNot
	 * forbids it for 2 to 4.
	 */
	protected List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
		case 0:
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		case 1:
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		}
		return toReturn;
	}
	
	/**
	 * Forbidden attributes. Purpose 0 forbids nothing and returns an empty list. Purpose 1 forbids
	 * the content type, the archive timestamp and the content timestamp. Purposes 2 to 4 forbid
	 * the policy-related and signer-described attributes, and they forbid the two
	 * attribute-certificate reference classes only when the certificate is a user attribute
	 * certificate.
	 */
	protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
		case 1:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(ArchiveTimestampAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			break;
		case 2:
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);
			// Written with its full package name, but this is the same ArchiveTimestampAttribute
			// class as the import.
			toReturn.add(br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttribute.class);
			break;
		case 3:
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);
			toReturn.add(ArchiveTimestampAttribute.class);
			break;
		case 4:
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);
			toReturn.add(ArchiveTimestampAttribute.class);
			break;
		}
		return toReturn;
	}
	
	/**
	 * Optional attributes. Purpose 0 allows a content timestamp; purpose 1 leaves it out because
	 * getMustNot forbids it there. Other purposes allow nothing optional.
	 */
	protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
		case 0:
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			break;
		case 1:
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			break;
		}
		return toReturn;
	}
	
	/**
	 * Adds the signed attributes in the order listed for each purpose. The digest attribute is
	 * computed from the content with the given certificate and algorithm. Signing time is added
	 * for purposes 0 and 1, where getCan permits it, and is left out for 2 to 4, where getMustNot
	 * forbids it.
	 */
	@Override
	protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm) throws Exception {
		switch (_proposito) {
		case 0:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			break;
		// Purpose 1 has no content type, and it adds the policy identifier before the signing
		// certificate, the reverse of purpose 0.
		case 1:
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
			break;
		case 2:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
			break;
		case 3:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
			break;
		case 4:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
			break;
		}
	}

	/**
	 * Builds the unsigned attributes for a signer whose signature already exists, taking the
	 * certificate and algorithm from the signer information.
	 */
	@Override
	protected void addUnsignedAttributes(CMSSignerInformation si) throws Exception {
		ICPBravoCertificate certificate = si.getCertificate();
		SignatureAlgorithmBase algorithm = si.getAlgorithm();

		// Both complete-reference attributes are built before the switch, so this happens for
		// every purpose, including values that match no case.
		CompleteCertificateRefsAttribute completeCertificateRefs = getCompleteCertificateRefsAttribute(certificate);
		CompleteRevocationRefsAttribute completeRevogationRefs = getCompleteRevocationRefsAttribute(certificate);

		switch (_proposito) {
		case 0:
			// The signature timestamp and both complete references come before the ES-C timestamp.
			// In CAdES, the ES-C timestamp covers the signature value, the signature timestamp and
			// the complete references.
			addAttributeUnsigned(getSignatureTimestampTokenAttribute(algorithm, si));
			addAttributeUnsigned(completeCertificateRefs);
			addAttributeUnsigned(completeRevogationRefs);
			// Unlike getMust, this adds the attribute-certificate references without checking
			// isUserAttributeCertificate; what the getters return for other certificates is
			// decided in the superclass.
			addAttributeUnsigned(getAttrCertificateRefsAttribute(certificate));
			addAttributeUnsigned(getAttrRevocationRefsAttribute(certificate));
			addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
			addAttributeUnsigned(getCertValuesAttribute(certificate));
			addAttributeUnsigned(getRevocationValuesAttribute(certificate));
			break;
		case 1:
			addAttributeUnsigned(getSignatureTimestampTokenAttribute(algorithm, si));
			addAttributeUnsigned(completeCertificateRefs);
			addAttributeUnsigned(completeRevogationRefs);
			// In purpose 1 the attribute-certificate references come after the ES-C timestamp,
			// whereas in purpose 0 they come before it.
			addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
			addAttributeUnsigned(getAttrCertificateRefsAttribute(certificate));
			addAttributeUnsigned(getAttrRevocationRefsAttribute(certificate));
			addAttributeUnsigned(getCertValuesAttribute(certificate));
			addAttributeUnsigned(getRevocationValuesAttribute(certificate));
			break;
		// Purposes 2 to 4 have no signature timestamp, so the ES-C timestamp follows the
		// references directly.
		case 2:
			addAttributeUnsigned(completeCertificateRefs);
			addAttributeUnsigned(completeRevogationRefs);
			addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
			addAttributeUnsigned(getCertValuesAttribute(certificate));
			addAttributeUnsigned(getRevocationValuesAttribute(certificate));
			break;
		case 3:
			addAttributeUnsigned(completeCertificateRefs);
			addAttributeUnsigned(completeRevogationRefs);
			addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
			addAttributeUnsigned(getCertValuesAttribute(certificate));
			addAttributeUnsigned(getRevocationValuesAttribute(certificate));
			break;
		case 4:
			addAttributeUnsigned(completeCertificateRefs);
			addAttributeUnsigned(completeRevogationRefs);
			addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
			addAttributeUnsigned(getCertValuesAttribute(certificate));
			addAttributeUnsigned(getRevocationValuesAttribute(certificate));
			break;
		}
	}

	/**
	 * Looks up the signature timestamp by class in the given attribute set and casts the result.
	 */
	public SignatureTimestampTokenAttribute getSignatureTimestampTokenAttribute(Pkcs9 unsignedAttributes) {
		return (SignatureTimestampTokenAttribute) unsignedAttributes.getAttribute(SignatureTimestampTokenAttribute.class);
	}
	
	/**
	 * Looks up the ES-C timestamp by class in the given attribute set and casts the result.
	 */
	public ESCTimestampAttribute getESCTimestampAttribute(Pkcs9 unsignedAttributes) {
		return (ESCTimestampAttribute) unsignedAttributes.getAttribute(ESCTimestampAttribute.class);
	}
	
	/**
	 * Always returns two entries: the signature timestamp first and the ES-C timestamp second. For
	 * purposes 2 to 4, addUnsignedAttributes never adds a signature timestamp, so the first entry
	 * holds whatever the lookup returns when that attribute is absent.
	 */
	@Override
	protected TimeStampTokenAttribute[] getTimeStampTokenAttributes(Pkcs9 unsignedAttributes) {
		return new TimeStampTokenAttribute[] {
				getSignatureTimestampTokenAttribute(unsignedAttributes),
				getESCTimestampAttribute(unsignedAttributes)
		};
	}

	/**
	 * Runs the superclass correction first, then the signature timestamp step, then the ES-C
	 * timestamp step. This keeps the same order as addUnsignedAttributes, where the signature
	 * timestamp precedes the ES-C timestamp.
	 */
	@Override
	public void tryCorrect(CMSSignerInformation si) throws Exception {
		super.tryCorrect(si);
		
		verifyAndAddSignatureTimestampToken(si);				
		verifyAndAddESCTimestampToken(si);
	}	
	
}
