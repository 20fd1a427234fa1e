/*
 * Defines the AD-C signature policy as a set of per-mode attribute rules, where the inherited
 * _proposito field (handled for values 0 to 4) selects one mode. For the certificate being
 * checked, the get* hooks return which attribute classes are mandatory, recommended, discouraged,
 * forbidden or allowed in that mode. addSignedAttributes and addUnsignedAttributes build the
 * matching attributes with factory methods inherited from ICPBrasilPolicy. The signed set has to
 * exist first, because the signature timestamp token is built from signedAtts.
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
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

import java.util.ArrayList;
import java.util.List;

public class AdCPolicy extends ICPBrasilPolicy {
	/**
	 * Uses mode 0 and a fixed repository URL as the policy location.
	 */
	public AdCPolicy(TimestampRequester tst) {
		this(0, "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz", tst);
	}

	/**
	 * Uses mode 0 with a caller-supplied policy URL, which later ends up inside the SigPolicyId
	 * attribute.
	 */
	public AdCPolicy(String policyUrl, TimestampRequester tst) {
		this(0, policyUrl, tst);
	}
	
	/**
	 * Every constructor ends here; the mode and URL are stored by the superclass and read back
	 * through _proposito and policyUrl.
	 */
	public AdCPolicy(int proposito, String policyUrl, TimestampRequester tst) {
		super(proposito, policyUrl, tst);
	}

	/**
	 * A fixed human-readable label; it does not change with the mode.
	 */
	@Override
	public String getDescription() {
		return "assinatura digital com refer\u00EAncias completas (AD-C)";
	}

	/**
	 * Looks up the AD-C policy version through getVersion and identifies the policy by URI, using
	 * the id_spq_ets_uri qualifier and the policyUrl given at construction.
	 */
	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
		return new SigPolicyIdAttribute(getVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_C), OIWObjectIdentifiers.id_spq_ets_uri, policyUrl);
	}

	/**
	 * Builds a new list on each call, so callers may change it freely; an unhandled mode yields an
	 * empty list, meaning nothing is required.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
			case 0: {
				toReturn.add(ContentTypeAttribute.class);
				toReturn.add(MessageDigestAttribute.class);
				toReturn.add(SigningCertificateV2Attribute.class);
				toReturn.add(SigPolicyIdAttribute.class);
				toReturn.add(SignatureTimestampTokenAttribute.class);
				toReturn.add(CompleteCertificateRefsAttribute.class);
				toReturn.add(CompleteRevocationRefsAttribute.class);
				// The two attribute-reference entries are added only when cert reports a user
				// attribute certificate. For example, mode 0 returns 12 classes for such a
				// certificate and 10 otherwise.
				if (cert.isUserAttributeCertificate()) toReturn.add(AttrCertificateRefsAttribute.class);
				if (cert.isUserAttributeCertificate()) toReturn.add(AttrRevocationRefsAttribute.class);
				toReturn.add(CertCRLTimestampAttribute.class);
				toReturn.add(CertValuesAttribute.class);
				toReturn.add(RevocationValuesAttribute.class);
				break;
			}
			// Matches mode 0 except that ContentTypeAttribute is left out, which agrees with
			// getMustNot listing it as forbidden in mode 1. That gives 11 or 9 entries.
			case 1: {
				toReturn.add(MessageDigestAttribute.class);
				toReturn.add(SigningCertificateV2Attribute.class);
				toReturn.add(SigPolicyIdAttribute.class);
				toReturn.add(SignatureTimestampTokenAttribute.class);
				toReturn.add(CompleteCertificateRefsAttribute.class);
				toReturn.add(CompleteRevocationRefsAttribute.class);
				if (cert.isUserAttributeCertificate()) toReturn.add(AttrCertificateRefsAttribute.class);
				if (cert.isUserAttributeCertificate()) toReturn.add(AttrRevocationRefsAttribute.class);
				toReturn.add(CertCRLTimestampAttribute.class);
				toReturn.add(CertValuesAttribute.class);
				toReturn.add(RevocationValuesAttribute.class);
				break;
			}
			// Modes 2, 3 and 4 give the same 8 entries, with no policy id and no signature
			// timestamp; the reference, value and CRL-timestamp attributes are still required.
			case 2: {
				toReturn.add(ContentTypeAttribute.class);
				toReturn.add(MessageDigestAttribute.class);
				toReturn.add(SigningCertificateV2Attribute.class);
				toReturn.add(CompleteCertificateRefsAttribute.class);
				toReturn.add(CompleteRevocationRefsAttribute.class);
				toReturn.add(CertCRLTimestampAttribute.class);
				toReturn.add(CertValuesAttribute.class);
				toReturn.add(RevocationValuesAttribute.class);
				break;
			}
			case 3: {
				toReturn.add(ContentTypeAttribute.class);
				toReturn.add(MessageDigestAttribute.class);
				toReturn.add(SigningCertificateV2Attribute.class);
				toReturn.add(CompleteCertificateRefsAttribute.class);
				toReturn.add(CompleteRevocationRefsAttribute.class);
				toReturn.add(CertCRLTimestampAttribute.class);
				toReturn.add(CertValuesAttribute.class);
				toReturn.add(RevocationValuesAttribute.class);
				break;
			}
			case 4: {
				toReturn.add(ContentTypeAttribute.class);
				toReturn.add(MessageDigestAttribute.class);
				toReturn.add(SigningCertificateV2Attribute.class);
				toReturn.add(CompleteCertificateRefsAttribute.class);
				toReturn.add(CompleteRevocationRefsAttribute.class);
				toReturn.add(CertCRLTimestampAttribute.class);
				toReturn.add(CertValuesAttribute.class);
				toReturn.add(RevocationValuesAttribute.class);
				break;
			}
		}
		// For a mode outside 0 to 4 no case matches and the list stays empty.
		return toReturn;
	}
	
	/**
	 * Only mode 0 discourages anything, namely the archive timestamp. Modes 1 and 2 have explicit
	 * empty cases, and modes 3 and 4 fall through to an empty list.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
			case 0: {
				toReturn.add(ArchiveTimestampAttribute.class);
				break;
			}
			case 1: {
				break;
			}
			case 2: {
				break;
			}
		}
		return toReturn;
	}

	/**
	 * CommitmentTypeIndicationAttribute is recommended in modes 0 and 1 only; in modes 2 to 4
	 * getMustNot forbids it instead.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
			case 0: {
				toReturn.add(CommitmentTypeIndicationAttribute.class);
				break;
			}
			case 1: {
				toReturn.add(CommitmentTypeIndicationAttribute.class);
				break;
			}
			case 2: {
				break;
			}
		}
		return toReturn;
	}
	
	/**
	 * Mode 0 has no case here, so it forbids nothing; in mode 0 the archive timestamp is only
	 * discouraged.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
			case 1: {
				toReturn.add(ContentTypeAttribute.class);				
				toReturn.add(ArchiveTimestampAttribute.class);
				toReturn.add(ContentTimestampAttribute.class);
				break;
			}
			case 2: {
				toReturn.add(SigPolicyIdAttribute.class);
				toReturn.add(CommitmentTypeIndicationAttribute.class);
				toReturn.add(SigningTimeAttribute.class);
				toReturn.add(SignerAttrAttribute.class);
				toReturn.add(SignerLocationAttribute.class);
				toReturn.add(ContentTimestampAttribute.class);
				toReturn.add(CounterSignatureAttribute.class);
				toReturn.add(SignatureTimestampTokenAttribute.class);
				// As in getMust, the attribute-reference classes depend on the certificate type.
				// For example, mode 2 forbids 11 classes for a user attribute certificate and 9
				// otherwise.
				if (cert.isUserAttributeCertificate()) toReturn.add(AttrCertificateRefsAttribute.class);
				if (cert.isUserAttributeCertificate()) toReturn.add(AttrRevocationRefsAttribute.class);
				toReturn.add(ArchiveTimestampAttribute.class);
				break;
			}
			case 3: {
				toReturn.add(SigPolicyIdAttribute.class);
				toReturn.add(CommitmentTypeIndicationAttribute.class);
				toReturn.add(SigningTimeAttribute.class);
				toReturn.add(SignerAttrAttribute.class);
				toReturn.add(SignerLocationAttribute.class);
				toReturn.add(ContentTimestampAttribute.class);
				toReturn.add(CounterSignatureAttribute.class);
				toReturn.add(SignatureTimestampTokenAttribute.class);
				if (cert.isUserAttributeCertificate()) toReturn.add(AttrCertificateRefsAttribute.class);
				if (cert.isUserAttributeCertificate()) toReturn.add(AttrRevocationRefsAttribute.class);
				toReturn.add(ArchiveTimestampAttribute.class);
				break;
			}
			case 4: {
				toReturn.add(SigPolicyIdAttribute.class);
				toReturn.add(CommitmentTypeIndicationAttribute.class);
				toReturn.add(SigningTimeAttribute.class);
				toReturn.add(SignerAttrAttribute.class);
				toReturn.add(SignerLocationAttribute.class);
				toReturn.add(ContentTimestampAttribute.class);
				toReturn.add(CounterSignatureAttribute.class);
				toReturn.add(SignatureTimestampTokenAttribute.class);
				if (cert.isUserAttributeCertificate()) toReturn.add(AttrCertificateRefsAttribute.class);
				if (cert.isUserAttributeCertificate()) toReturn.add(AttrRevocationRefsAttribute.class);
				toReturn.add(ArchiveTimestampAttribute.class);
				break;
			}
		}
		return toReturn;
	}

	/**
	 * Lists the attributes that are allowed but neither required nor recommended; modes 2 to 4
	 * allow nothing beyond their mandatory set.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
			case 0: {
				toReturn.add(SigningTimeAttribute.class);
				toReturn.add(SignerAttrAttribute.class);
				toReturn.add(SignerLocationAttribute.class);
				toReturn.add(ContentTimestampAttribute.class);
				toReturn.add(CounterSignatureAttribute.class);
				break;
			}
			// The content timestamp is absent here because getMustNot forbids it in mode 1.
			case 1: {
				toReturn.add(SigningTimeAttribute.class);
				toReturn.add(SignerAttrAttribute.class);
				toReturn.add(SignerLocationAttribute.class);
				toReturn.add(CounterSignatureAttribute.class);
				break;
			}
			case 2: {
				break;
			}
		}
		return toReturn;
	}

	/**
	 * Each call appends to signedAttributes and does not clear it, so calling it twice on the same
	 * Pkcs9 would add each attribute again. An unhandled mode adds nothing.
	 */
	@Override
	protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm) throws Exception {
		switch (_proposito) {
			case 0: {
				signedAttributes.addAttribute(getContentTypeAttribute());
				signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
				// The signing time is added in modes 0 and 1 even though getCan lists it as
				// optional there; modes 2 to 4 forbid it and so leave it out.
				signedAttributes.addAttribute(getSigningTimeAttribute());
				signedAttributes.addAttribute(getSigPolicyIdAttribute());
				signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
				break;
			}
			// Matches mode 0 minus the content type, keeping it in line with the mode-1 rules in
			// getMust and getMustNot.
			case 1: {
				signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
				signedAttributes.addAttribute(getSigningTimeAttribute());
				signedAttributes.addAttribute(getSigPolicyIdAttribute());
				signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
				break;
			}
			// Modes 2 to 4 sign only content type, digest and signing certificate, because
			// getMustNot forbids the policy id and signing time in these modes.
			case 2: {				
				signedAttributes.addAttribute(getContentTypeAttribute());
				signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
				signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
				break;
			}
			case 3: {				
				signedAttributes.addAttribute(getContentTypeAttribute());
				signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
				signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
				break;
			}
			case 4: {				
				signedAttributes.addAttribute(getContentTypeAttribute());
				signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
				signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
				break;
			}
		}
	}

	/**
	 * Appends the unsigned attributes after signing, using signedAtts for the signature timestamp
	 * and certificate for the reference and value attributes. The cms and si parameters are not
	 * read here.
	 */
	@Override
	protected void addUnsignedAttributes(Pkcs9 unsignedAttributes, ICPBravoCertificate certificate, CMSSignedData cms, CMSSignerInformation si, SignatureAlgorithmBase algorithm, Pkcs9 signedAtts) throws Exception {
		// Built once before the switch because the same two objects are both added and passed to
		// getCertCRLTimestampAttribute, so the timestamp covers exactly the references that are
		// stored. They are built even for a mode that adds nothing.
		CompleteCertificateRefsAttribute certs = getCompleteCertificateRefsAttribute(certificate);
		CompleteRevocationRefsAttribute crls = getCompleteRevocationRefsAttribute(certificate);

		// In each handled mode the references are added before the timestamp over them, and the
		// certificate and revocation values come after it.
		switch (_proposito) {
			case 0: {
				// Only modes 0 and 1 add a signature timestamp token, since getMustNot forbids it
				// in modes 2 to 4.
				unsignedAttributes.addAttribute(getSignatureTimestampTokenAttribute(algorithm, signedAtts));
				unsignedAttributes.addAttribute(certs);
				unsignedAttributes.addAttribute(crls);
				unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
				// In modes 0 and 1 the attribute-reference entries are added whatever the
				// certificate type, while getMust requires them only for user attribute
				// certificates.
				unsignedAttributes.addAttribute(getAttrCertificateRefsAttribute(certificate));
				unsignedAttributes.addAttribute(getAttrRevocationRefsAttribute(certificate));
				unsignedAttributes.addAttribute(getCertValuesAttribute(certificate));
				unsignedAttributes.addAttribute(getRevocationValuesAttribute(certificate));
				break;
			}
			case 1: {
				unsignedAttributes.addAttribute(getSignatureTimestampTokenAttribute(algorithm, signedAtts));
				unsignedAttributes.addAttribute(certs);
				unsignedAttributes.addAttribute(crls);
				unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
				unsignedAttributes.addAttribute(getAttrCertificateRefsAttribute(certificate));
				unsignedAttributes.addAttribute(getAttrRevocationRefsAttribute(certificate));
				unsignedAttributes.addAttribute(getCertValuesAttribute(certificate));
				unsignedAttributes.addAttribute(getRevocationValuesAttribute(certificate));
				break;
			}
			// Modes 2 to 4 repeat the sequence of modes 0 and 1 without the signature timestamp
			// token and the attribute-reference entries.
			case 2: {
				unsignedAttributes.addAttribute(certs);
				unsignedAttributes.addAttribute(crls);
				unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
				unsignedAttributes.addAttribute(getCertValuesAttribute(certificate));
				unsignedAttributes.addAttribute(getRevocationValuesAttribute(certificate));
				break;
			}
			case 3: {
				unsignedAttributes.addAttribute(certs);
				unsignedAttributes.addAttribute(crls);
				unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
				unsignedAttributes.addAttribute(getCertValuesAttribute(certificate));
				unsignedAttributes.addAttribute(getRevocationValuesAttribute(certificate));
				break;
			}
			case 4: {
				unsignedAttributes.addAttribute(certs);
				unsignedAttributes.addAttribute(crls);
				unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
				unsignedAttributes.addAttribute(getCertValuesAttribute(certificate));
				unsignedAttributes.addAttribute(getRevocationValuesAttribute(certificate));
				break;
			}
		}
	}
}
