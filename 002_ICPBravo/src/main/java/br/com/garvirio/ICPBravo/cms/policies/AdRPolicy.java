/*
 * Defines the attribute rules for AD-R signatures, chosen by an integer purpose given to the
 * constructor. Five rule lists (required, recommended, discouraged, forbidden, optional) and two
 * attribute builders all branch on that purpose for values 0 to 4. Any other value gives empty
 * lists and adds no attributes. addUnsignedAttributes receives the signed set as signedAtts to
 * build the signature timestamp, so that set must already be complete when it runs. The list
 * methods use the certificate only to decide whether attribute-certificate references apply.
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

/**
 * _proposito and policyUrl are not declared here and come from the superclass chain; every switch
 * below reads _proposito, so it must already be set when any of these methods runs.
 */
public class AdRPolicy extends ICPBrasilPolicy {

	/**
	 * Uses purpose 0, the branch that requires content type, policy id and signature timestamp,
	 * with a fixed default policy URL.
	 */
	public AdRPolicy(TimestampRequester tst) {
		this(0, "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz", tst);
	}

	/**
	 * Keeps purpose 0 but lets the caller replace the URL placed in the policy identifier.
	 */
	public AdRPolicy(String policyUrl, TimestampRequester tst) {
		this(0, policyUrl, tst);
	}

	/**
	 * proposito selects the branch in every switch; values outside 0 to 4 are not rejected here
	 * and lead to empty rule lists.
	 */
	public AdRPolicy(int proposito, String policyUrl, TimestampRequester tst) {
		super(proposito, policyUrl, tst);
	}

	@Override
	public String getDescription() {
		return "assinatura digital com referências para validação (AD-R)";
	}

	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
		// The identifier carries the version looked up for the AD-R policy constant, marks its
		// qualifier as a URI through id_spq_ets_uri, and points at policyUrl, so the constructor's
		// URL ends up among the signed attributes for purposes 0 and 1.
		return new SigPolicyIdAttribute(getVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_R), OIWObjectIdentifiers.id_spq_ets_uri, policyUrl);
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();

		// With no default branch, a purpose outside 0 to 4 returns an empty list, so nothing is
		// required.
		switch (_proposito) {
		case 0:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			// Both attribute-certificate reference types are required only when cert is a user
			// attribute certificate; cert must be non-null for purposes 0 and 1 because it is
			// dereferenced here.
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			break;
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
			toReturn.add(CertCRLTimestampAttribute.class);
			break;
		case 2:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			break;
		case 3:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			break;
		case 4:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			break;
		}
		return toReturn;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (_proposito) {
		case 0:
			toReturn.add(ArchiveTimestampAttribute.class);
			break;
		}
		return toReturn;
	}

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
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		}
		return toReturn;
	}

	@Override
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
			// The attribute-certificate references are forbidden only when cert is a user
			// attribute certificate, the same condition under which getMust requires them for
			// purposes 0 and 1. cert must be non-null for purposes 2 to 4.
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
		}
		return toReturn;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();

		switch (_proposito) {
		case 0:
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 1:
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 3:
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 4:
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		}
		return toReturn;
	}

	@Override
	protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm)
			throws Exception {
		switch (_proposito) {
		case 0:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		case 1:
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		case 2:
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
		}
	}

	@Override
	protected void addUnsignedAttributes(Pkcs9 unsignedAttributes, ICPBravoCertificate certificate, CMSSignedData cms, CMSSignerInformation si,
			SignatureAlgorithmBase algorithm, Pkcs9 signedAtts) throws Exception {
		// The certificate and revocation references are built once before the switch because each
		// branch that adds them also passes these same two objects to
		// getCertCRLTimestampAttribute. They are built even for an unrecognised purpose, where
		// nothing is added.
		CompleteCertificateRefsAttribute certs = getCompleteCertificateRefsAttribute(certificate);
		CompleteRevocationRefsAttribute crls = getCompleteRevocationRefsAttribute(certificate);
		switch (_proposito) {
		case 0:
			// The signature timestamp is derived from signedAtts rather than from cms or si, so
			// the set passed in must hold the final signed attributes.
			unsignedAttributes.addAttribute(getSignatureTimestampTokenAttribute(algorithm, signedAtts));
			unsignedAttributes.addAttribute(certs);
			unsignedAttributes.addAttribute(crls);
			// The timestamp is computed from the certs and crls instances added just above, so it
			// relates to exactly the references stored in this signature.
			unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
			unsignedAttributes.addAttribute(getAttrCertificateRefsAttribute(certificate));
			unsignedAttributes.addAttribute(getAttrRevocationRefsAttribute(certificate));
			break;
		case 1:
			unsignedAttributes.addAttribute(getSignatureTimestampTokenAttribute(algorithm, signedAtts));
			unsignedAttributes.addAttribute(certs);
			unsignedAttributes.addAttribute(crls);
			unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
			unsignedAttributes.addAttribute(getAttrCertificateRefsAttribute(certificate));
			unsignedAttributes.addAttribute(getAttrRevocationRefsAttribute(certificate));
			break;
		case 2:
			// Purposes 2 to 4 add no signature timestamp, so the references and their timestamp
			// are the only unsigned attributes this method contributes for them.
			unsignedAttributes.addAttribute(certs);
			unsignedAttributes.addAttribute(crls);
			unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
			break;
		case 3:
			unsignedAttributes.addAttribute(certs);
			unsignedAttributes.addAttribute(crls);
			unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
			break;
		case 4:
			unsignedAttributes.addAttribute(certs);
			unsignedAttributes.addAttribute(crls);
			unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
			break;
		}
	}

}
