/*
 * Sets the AD-RB policy rules for CMS signatures: which attributes must, must not, should, may or
 * should not appear, and which signed attributes are added when signing. Each of these choices
 * switches on the integer _proposito. getProperVersion picks a concrete version from the signer
 * certificate's algorithm and key length. Each subclass supplies the signing-certificate attribute
 * through the abstract hook. generateUnsignedAttributes runs the superclass step and then
 * addTimeStamp, while this class's own addUnsignedAttributes adds nothing.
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

public abstract class AdRBPolicy extends ICPBrasilPolicy {

	/**
	 * The checks run in order. SHA-256 with RSA and a key of at least 2048 bits gives
	 * AdRBv22Policy. SHA-1 with RSA and at least 1024 bits gives AdRBv10Policy. Anything else
	 * throws. For example, SHA-256 with RSA at 1024 bits fails the first test and, not being
	 * SHA-1, fails the second too, so it throws; SHA-1 with a 4096-bit key gives v1.0. The
	 * algorithm's OID string is compared with each OID constant's toString().
	 */
	public static AdRBPolicy getProperVersion(ICPBravoCertificate cert)
			throws NoSuchAlgorithmException, NotSuportedAlgorithmException {
		if (cert.getSignatureAlgorithm().getOID()
				.equals(OIWObjectIdentifiers.sha256WithRSAEncryption.toString())
				&& cert.getKeyLengh() >= 2048)
			return new AdRBv22Policy();
		else if (cert.getSignatureAlgorithm().getOID()
				.equals(OIWObjectIdentifiers.sha1WithRSAEncryption.toString())
				&& cert.getKeyLengh() >= 1024)
			return new AdRBv10Policy();
		else
			throw new NotSuportedAlgorithmException(
					"Não há nenhuma versão da política AD-RB que pode ser usada com o certificado especificado.");
	}

	/**
	 * _proposito defaults to 0.
	 */
	public AdRBPolicy(String version, String policyUrl, String policyUrlXML) {
		this(version, 0, policyUrl, policyUrlXML);
	}

	public AdRBPolicy(String version, int proposito, String policyUrl,
			String policyUrlXML) {
		// For AD-RB policies the last superclass argument is always null.
		super(version, proposito, policyUrl, policyUrlXML, null);
	}

	/**
	 * Order matters: the superclass produces its unsigned attributes first, and addTimeStamp then
	 * runs on the same signer information.
	 */
	@Override
	public void generateUnsignedAttributes(CMSSignerInformation si)
			throws Exception {
		super.generateUnsignedAttributes(si);
		addTimeStamp(si);
	}

	/**
	 * Lets each version choose which signing-certificate attribute goes into the signed
	 * attributes.
	 */
	protected abstract SignatureAttribute getProperSigningCertificateAttribute(
			ICPBravoCertificate certificate) throws Exception;

	/**
	 * Any _proposito outside 0 to 4 matches no case and yields an empty list. For 0, isCades
	 * decides: CAdES requires ContentType, MessageDigest and SigningCertificateV2, otherwise only
	 * SigningCertificate is required, and both paths then require SigPolicyId.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getMust(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (this._proposito) {
		case 0:
			if (this.isCades) {
				toReturn.add(ContentTypeAttribute.class);
				toReturn.add(MessageDigestAttribute.class);
				toReturn.add(SigningCertificateV2Attribute.class);
			} else{
				toReturn.add(SigningCertificateAttribute.class);
			}
			toReturn.add(SigPolicyIdAttribute.class);
			break;
		case 1:
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(SigPolicyIdAttribute.class);
			break;
		// Cases 2, 3 and 4 require the same three attributes and, unlike 0 and 1, do not require
		// SigPolicyId.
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

	/**
	 * Every _proposito, including values outside 0 to 4, yields an empty list.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getDontRecomended(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (this._proposito) {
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
		return toReturn;
	}

	/**
	 * Case 0 and case 1 recommend only CommitmentTypeIndication. Case 2 recommends the reference,
	 * value and ESC time stamp attributes. Cases 3, 4 and unknown values recommend nothing.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getRecomended(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (this._proposito) {
		case 0:
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		case 1:
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		case 2:
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 3:
			break;
		case 4:
			break;
		}
		return toReturn;
	}

	/**
	 * Cases 2, 3 and 4 build the same list. It forbids SigPolicyId, SigningTime and the other
	 * signer-side attributes, which matches addSignedAttributes adding neither of those two for
	 * these values.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getMustNot(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (this._proposito) {
		case 0:
			toReturn.add(ArchiveTimestampAttribute.class);
			break;
		case 1:
			// ContentType is forbidden for 1, which is why addSignedAttributes leaves it out in
			// that case.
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
			// The two attribute-certificate reference types are forbidden only when the
			// certificate reports itself as a user attribute certificate; otherwise this list does
			// not name them.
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

	/**
	 * For 0 and 1, the attribute-certificate references are allowed only for user attribute
	 * certificates, as in getMustNot. Case 2 lists nothing, and cases 3 and 4 allow the reference,
	 * value and ESC time stamp attributes.
	 */
	@Override
	protected List<Class<? extends SignatureAttribute>> getCan(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		switch (this._proposito) {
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
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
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

	/**
	 * Adds attributes in a fixed order for each _proposito, and unknown values add none. For 0,
	 * ContentType and MessageDigest are added even when isCades is false. SigningTime, which
	 * getMust does not require, is added for 0 and 1. The signing-certificate attribute comes from
	 * the subclass.
	 */
	@Override
	protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content,
			ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm)
			throws Exception {
		switch (this._proposito) {
		case 0:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes
					.addAttribute(getProperSigningCertificateAttribute(certificate));
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			break;
		// Here SigPolicyId is added before the signing-certificate attribute, the reverse of case
		// 0.
		case 1:
			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			signedAttributes
					.addAttribute(getProperSigningCertificateAttribute(certificate));
			break;
		// Cases 2 to 4 add only ContentType, MessageDigest and the signing-certificate attribute,
		// matching getMust, because SigPolicyId and SigningTime are forbidden for these values.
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

	/**
	 * No unsigned attributes are added for any _proposito.
	 */
	@Override
	protected void addUnsignedAttributes(CMSSignerInformation si)
			throws Exception {
		switch (this._proposito) {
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
	 * Returns a new empty array whatever the unsigned attributes hold, so this policy reports no
	 * time stamp token attributes.
	 */
	@Override
	protected TimeStampTokenAttribute[] getTimeStampTokenAttributes(
			Pkcs9 unsignedAttributes) {
		return new TimeStampTokenAttribute[] {};
	}

}
