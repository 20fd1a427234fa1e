/*
 * Picks and configures the basic-reference (AD-RB) signature policy for a signer certificate, and
 * tells the shared machinery in ICPBrasilPolicy which CMS attribute classes are mandatory,
 * recommended, optional or forbidden. A static factory chooses a concrete version from the
 * certificate's signature algorithm OID and key length. Every list method and addSignedAttributes
 * branch on the inherited _proposito value, which is fixed at construction and handled for values
 * 0 to 4; any other value yields empty lists and adds no signed attributes. Version subclasses
 * supply the signing-certificate attribute and the policy identifier, and
 * generateUnsignedAttributes adds a timestamp after the parent's unsigned attributes.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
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
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateV2Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.TimeStampTokenAttribute;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Política de Assinatura Digital com Referência Básica.
 * 
 */

public abstract class AdRBPolicy extends ICPBrasilPolicy {

	/**
	 * Returns a new policy instance or throws, never null: version 2.1 for SHA-256 with RSA keys
	 * of at least 2048 bits, and version 1.0 for SHA-1 with RSA keys of at least 1024 bits;
	 * versions 1.1 and 2.0 are never chosen here.
	 */
	public static AdRBPolicy getProperVersion(final ICPBravoCertificate cert)
			throws NoSuchAlgorithmException, NotSuportedAlgorithmException {

		// Both the OID and the key length must match, so a SHA-256 certificate with a 1024-bit key
		// fails this test on length and the next one on OID, and reaches the throw; a SHA-1
		// certificate with a 4096-bit key passes the second test and gets version 1.0.
		if (cert.getSignatureAlgorithm().getOID()
				.equals(OIWObjectIdentifiers.sha256WithRSAEncryption.toString())
				&& cert.getKeyLengh() >= 2048) {
			return new AdRBv21Policy();
		} else if (cert.getSignatureAlgorithm().getOID()
				.equals(OIWObjectIdentifiers.sha1WithRSAEncryption.toString())
				&& cert.getKeyLengh() >= 1024) {
			return new AdRBv10Policy();
		}

		// Reached for any other algorithm OID or too short a key, for example SHA-1 with a 512-bit
		// key.
		throw new NotSuportedAlgorithmException(
				"Não há nenhuma versão da política AD-RB que pode ser usada "
						+ "com o certificado especificado.");
	}

	/**
	 * Uses proposito 0, the branch every list and addSignedAttributes take by default.
	 */
	public AdRBPolicy(String version, String policyUrl, String policyUrlXML) {
		this(version, 0, policyUrl, policyUrlXML);
	}

	public AdRBPolicy(String version, int proposito, String policyUrl,
			String policyUrlXML) {
		// The fifth argument to the parent is always null for AD-RB policies, whichever
		// constructor is used.
		super(version, proposito, policyUrl, policyUrlXML, null);
	}

	/**
	 * Gera os atributos não assinados da assinatura e adiciona o carimbo do
	 * tempo.
	 * 
	 * @param si
	 *            Informações do assinante em que estes atributos serão
	 *            gravados.
	 * @throws Exception
	 *             Qualquer Exception indicará falha na geração dos atributos
	 *             não assinados.
	 */
	@Override
	public void generateUnsignedAttributes(CMSSignerInformation si)
			throws Exception {
		// The parent's unsigned attributes are generated first and addTimeStamp then writes into
		// the same signer information; an exception from either step propagates to the caller.
		super.generateUnsignedAttributes(si);

		addTimeStamp(si);
	}

	/**
	 * Each version returns either the V1 or the V2 signing-certificate attribute here;
	 * addSignedAttributes calls it in every proposito branch.
	 */
	protected abstract SignatureAttribute getProperSigningCertificateAttribute(
			ICPBravoCertificate certificate) throws Exception;

	@Override
	protected List<Class<? extends SignatureAttribute>> getMust(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();

		// Builds a fresh list on each call, so callers may change it freely; the order of
		// additions is the order of the returned list.
		switch (_proposito) {
		case 0:
			// With proposito 0 the isCades flag decides: when set, content type, message digest
			// and SigningCertificateV2 are required; otherwise only the V1 SigningCertificate.
			// Both paths then require the policy identifier.
			if (isCades) {
				toReturn.add(ContentTypeAttribute.class);
				toReturn.add(MessageDigestAttribute.class);
				toReturn.add(SigningCertificateV2Attribute.class);
			} else {
				toReturn.add(SigningCertificateAttribute.class);
			}
			toReturn.add(SigPolicyIdAttribute.class);

			break;
		// Proposito 1 requires the policy identifier but not the content type, which getMustNot
		// forbids for this value.
		case 1:
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(SigPolicyIdAttribute.class);
			break;
		// Proposito 2, 3 and 4 share the same three required attributes and leave out the policy
		// identifier, which getMustNot forbids for them.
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
		}

		return toReturn;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getDontRecomended(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();

		// Every case falls through to the end with nothing added, so the returned list is empty
		// for any proposito.
		switch (_proposito) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		}

		return toReturn;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getRecomended(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();

		// Only values 0, 1 and 2 recommend anything; 3, 4 and any other value return an empty
		// list.
		switch (_proposito) {
		case 0:
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		case 1:
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		// This last case has no break, which changes nothing since no case follows it.
		case 2:
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
		}

		return toReturn;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getMustNot(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();

		// ArchiveTimestampAttribute is forbidden for every proposito from 0 to 4.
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
			// The two attribute-certificate reference classes are forbidden only when the
			// certificate is a user attribute certificate; the same test is made once for each
			// class.
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrCertificateRefsAttribute.class);
			}
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrRevocationRefsAttribute.class);
			}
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
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrCertificateRefsAttribute.class);
			}
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrRevocationRefsAttribute.class);
			}
			toReturn.add(ArchiveTimestampAttribute.class);
			break;
		// Case 4 forbids exactly the same attributes as cases 2 and 3.
		case 4:
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrCertificateRefsAttribute.class);
			}
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrRevocationRefsAttribute.class);
			}
			toReturn.add(ArchiveTimestampAttribute.class);

		}

		return toReturn;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getCan(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();

		// For a user attribute certificate the two attribute-certificate reference classes are
		// added in the middle of the optional list; for other certificates they are left out.
		switch (_proposito) {
		case 0:
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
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
		case 1:
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrCertificateRefsAttribute.class);
			}
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrRevocationRefsAttribute.class);
			}
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		// Proposito 2 allows no optional attributes, while its recommended list holds the same
		// five reference and value attributes that 3 and 4 allow here.
		case 2:
			break;
		case 3:
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 4:
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		}

		return toReturn;
	}

	@Override
	protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content,
			ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm)
			throws Exception {
		// Adds attributes in the order written for each proposito; only 0 and 1 add a signing time
		// and the policy identifier, 1 adds no content type, and any other value adds nothing. The
		// signing-certificate attribute comes from the version subclass.
		switch (_proposito) {
		case 0:
			signedAttributes.addAttribute(getContentTypeAttribute());

			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));

			signedAttributes.addAttribute(getSigningTimeAttribute());

			signedAttributes
					.addAttribute(getProperSigningCertificateAttribute(certificate));

			signedAttributes.addAttribute(getSigPolicyIdAttribute());

			break;
		// Proposito 1 puts the policy identifier before the signing certificate, the reverse of
		// proposito 0.
		case 1:
			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());

			signedAttributes.addAttribute(getSigPolicyIdAttribute());

			signedAttributes
					.addAttribute(getProperSigningCertificateAttribute(certificate));
			break;
		case 2:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));
			signedAttributes
					.addAttribute(getProperSigningCertificateAttribute(certificate));
			break;
		case 3:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));
			signedAttributes
					.addAttribute(getProperSigningCertificateAttribute(certificate));
			break;
		case 4:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));
			signedAttributes
					.addAttribute(getProperSigningCertificateAttribute(certificate));
			break;
		}
	}

	@Override
	protected void addUnsignedAttributes(CMSSignerInformation si)
			throws Exception {

		// Every branch is empty, so this override adds no attributes for any proposito.
		switch (_proposito) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		}
	}

	/**
	 * Returns an empty array whatever the unsigned attributes hold, so no existing timestamp
	 * tokens are reported.
	 */
	@Override
	protected TimeStampTokenAttribute[] getTimeStampTokenAttributes(
			Pkcs9 unsignedAttributes) {

		return new TimeStampTokenAttribute[0];
	}
}
