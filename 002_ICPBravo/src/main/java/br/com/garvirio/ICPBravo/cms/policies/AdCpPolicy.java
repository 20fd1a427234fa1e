/*
 * Defines the short-term ICP-Brasil signature policy (AD-CP) as a table of attribute rules keyed
 * on the inherited _proposito value. The value is fixed at construction and drives every switch
 * below. Each getter returns a fresh list of attribute classes for one category: must,
 * recommended, not recommended, must not or can. The two add hooks put concrete attributes into
 * the signed and unsigned Pkcs9 sets. Purposes 0 through 4 have cases. Any other value falls to
 * default, so every list is empty and no attribute is added.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CertCRLTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CertValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CommitmentTypeIndicationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CounterSignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.RevocationValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerAttrAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerLocationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateV2Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute;

import java.util.ArrayList;
import java.util.List;

public class AdCpPolicy extends ICPBrasilPolicy {

	/**
	 * Defaults to purpose 0, with the policy URL pointing at the repository of the root authority.
	 * Purpose 0 is the only one whose lists include both ContentType and SigPolicyId as mandatory.
	 */
	public AdCpPolicy() {
		this(0, "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz");
	}

	public AdCpPolicy(String policyUrl) {
		this(0, policyUrl);
	}

	/**
	 * The policyUrl given here is later embedded in the signature policy identifier attribute. A
	 * proposito outside 0..4 is accepted without a check and simply selects the empty default
	 * branches.
	 */
	public AdCpPolicy(int proposito, String policyUrl) {
		super(proposito, policyUrl, null);
	}

	@Override
	public String getDescription() {
		return "assinatura digital de curto prazo (AD-CP)";
	}

	/**
	 * The version is looked up for the AD-CP policy constant and qualified with the ETS URI
	 * identifier. Changing policyUrl therefore changes the signed policy reference.
	 */
	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
		return new SigPolicyIdAttribute(getVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_CP),
				OIWObjectIdentifiers.id_spq_ets_uri, policyUrl);
	}

	/**
	 * Message digest and SigningCertificateV2 are mandatory for every purpose from 0 to 4. Purpose
	 * 1 drops ContentType, which getMustNot forbids for it. Purposes 2 to 4 drop SigPolicyId,
	 * which getMustNot also lists for them. For example, purpose 0 yields four classes and purpose
	 * 3 yields three.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
		case 0:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(SigPolicyIdAttribute.class);
			break;
		case 1:
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(SigPolicyIdAttribute.class);
			break;
		case 2:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			break;
		case 3:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			break;
		case 4:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			break;
		default:
			break;
		}
		return toReturn;
	}

	/**
	 * The switch has only a default branch, so the result is an empty list for every purpose. The
	 * cert argument is never read.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
		default:
			break;
		}
		return toReturn;
	}

	/**
	 * Purposes 0 and 1 recommend only the commitment type indication. Purpose 2 recommends the
	 * five reference, value and CRL-timestamp attributes. Purposes 3 and 4 return an empty list
	 * here because getCan lists the same five classes as optional for them.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
		case 0:
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		case 1:
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		case 2:
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		default:
			break;
		}
		return toReturn;
	}

	/**
	 * ArchiveTimestamp is forbidden for every purpose from 0 to 4. Purposes 2 to 4 forbid the same
	 * long list and differ only in the other categories. In those cases cert is dereferenced, so a
	 * null certificate throws NullPointerException. Purposes 0 and 1 never read it.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
		case 0:
			toReturn.add(ArchiveTimestampAttribute.class);
			break;
		case 1:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(ArchiveTimestampAttribute.class);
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
			// The same condition is tested twice, so both attribute-certificate reference classes
			// are forbidden together, or neither is when the signer certificate is not a user
			// attribute certificate.
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);
			toReturn.add(ArchiveTimestampAttribute.class);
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
		default:
			break;
		}
		return toReturn;
	}

	/**
	 * Purpose 2 has no case here and returns an empty list. Purposes 0 and 1 call
	 * isUserAttributeCertificate, so they need a non-null cert. Purposes 3 and 4 do not read it.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
		case 0:
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			// The content timestamp is optional only for purpose 0. Purpose 1 leaves it out
			// because getMustNot forbids it there.
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 1:
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			// As in getMustNot, the attribute-certificate and revocation reference classes are
			// added only for a user attribute certificate. For any other certificate, purpose 1
			// yields nine classes instead of eleven.
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 3:
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 4:
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		default:
			break;
		}
		return toReturn;
	}

	/**
	 * Every purpose from 0 to 4 adds the message digest computed from content with the certificate
	 * and algorithm, plus SigningCertificateV2. Purposes 0 and 1 also add signing time and the
	 * policy identifier. Signing time is only in getCan for them, while getMustNot forbids both
	 * attributes for purposes 2 to 4.
	 */
	@Override
	protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate,
			SignatureAlgorithmBase algorithm) throws Exception {
		switch (_proposito) {
		case 0:
			// Purpose 0 adds five attributes in this order, so ContentType comes first in the
			// signed set.
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		case 1:
			// Purpose 1 adds no ContentType, which keeps the result consistent with getMustNot for
			// purpose 1.
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		case 2:
			// Purposes 2, 3 and 4 add the same three attributes, matching their must lists
			// exactly.
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		case 3:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		case 4:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		default:
			break;
		}
	}

	/**
	 * Only purposes 0 and 1 attach a signature timestamp token. It is built from the algorithm and
	 * the signedAtts passed in, so the caller must already hold the signed attribute set. Purposes
	 * 2 to 4 add nothing, consistent with their must-not lists containing
	 * SignatureTimestampTokenAttribute. The cms, si and certificate parameters are not read here.
	 */
	@Override
	protected void addUnsignedAttributes(Pkcs9 unsignedAttributes, ICPBravoCertificate certificate, CMSSignedData cms,
			CMSSignerInformation si, SignatureAlgorithmBase algorithm, Pkcs9 signedAtts) throws Exception {
		switch (_proposito) {
		case 0:
			unsignedAttributes.addAttribute(getSignatureTimestampTokenAttribute(algorithm, signedAtts));
			break;
		case 1:
			unsignedAttributes.addAttribute(getSignatureTimestampTokenAttribute(algorithm, signedAtts));
			break;
		default:
			break;
		}
	}

}
