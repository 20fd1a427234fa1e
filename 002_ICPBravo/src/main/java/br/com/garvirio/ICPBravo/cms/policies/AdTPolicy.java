/*
 * Defines the AD-T signature policy as a subclass of ICPBrasilPolicy, in which the integer
 * _proposito picks one of five profiles numbered 0 to 4. For the chosen profile, getMust,
 * getRecomended, getCan, getDontRecomended and getMustNot classify attribute classes as mandatory,
 * recommended, optional, discouraged or forbidden. addSignedAttributes and addUnsignedAttributes
 * then build the attributes that profile needs, and only profiles 0 and 1 get a signature
 * timestamp token. Any _proposito outside 0 to 4 makes every list empty and adds no attributes.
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

public class AdTPolicy extends ICPBrasilPolicy {

	/**
	 * Uses profile 0 and a fixed repository address as the policy URL, so only the timestamp
	 * requester must be supplied.
	 */
	public AdTPolicy(TimestampRequester tst) {
		this(0, "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz", tst);
	}

	/**
	 * Keeps profile 0 but takes the policy URL from the caller; that URL ends up in the policy
	 * identifier built by getSigPolicyIdAttribute.
	 */
	public AdTPolicy(String policyUrl, TimestampRequester tst) {
		this(0, policyUrl, tst);
	}

	/**
	 * The superclass stores proposito and policyUrl, which the methods below read as _proposito
	 * and policyUrl; the value is not range-checked here.
	 */
	public AdTPolicy(int proposito, String policyUrl, TimestampRequester tst) {
		super(proposito, policyUrl, tst);
	}

	@Override
	public String getDescription() {
		return "assinatura digital com carimbo do tempo (AD-T)";
	}

	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
		return new SigPolicyIdAttribute(
				getVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_T),
				OIWObjectIdentifiers.id_spq_ets_uri, policyUrl);
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getMust(
			ICPBravoCertificate cert) {
		// The cert parameter is not read here, so the mandatory set depends only on _proposito.
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
		switch (_proposito) {
		// Profile 0 is the full AD-T set, with five mandatory attributes ending in the signature
		// timestamp token.
		case 0:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			break;
		// Profile 1 is profile 0 without ContentTypeAttribute, which getMustNot forbids for this
		// profile and addSignedAttributes leaves out.
		case 1:
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			break;
		// Profiles 2, 3 and 4 require only content type, message digest and signing certificate
		// v2, with no policy identifier and no timestamp token; the three cases are identical in
		// this method.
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
		// Only profile 0 discourages archive timestamps; profile 1 forbids them in getMustNot
		// instead.
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
		switch (_proposito) {
		case 0:
			toReturn.add(ArchiveTimestampAttribute.class);
			break;
		}
		return toReturn;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getRecomended(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
		// Profiles 0 and 1 recommend a commitment type indication; profiles 3 and 4 recommend
		// nothing.
		switch (_proposito) {
		case 0:
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		case 1:
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		// Profile 2 recommends the five reference and value attributes that getCan only allows for
		// profiles 3 and 4; getCan has no case for profile 2.
		case 2:
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		}
		return toReturn;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getMustNot(
			ICPBravoCertificate cert) {
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
		// Profile 0 forbids nothing here; its archive timestamp is only discouraged.
		switch (_proposito) {
		case 1:
			toReturn.add(ArchiveTimestampAttribute.class);
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			break;
		// Profiles 2, 3 and 4 forbid the policy identifier and the signature timestamp token,
		// which matches addUnsignedAttributes adding nothing for them.
		case 2:
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			// cert must be non-null for profiles 2 to 4, or calling isUserAttributeCertificate
			// throws NullPointerException. When it returns true, both attribute-certificate
			// reference classes are forbidden; otherwise these two classes appear in no list for
			// this profile.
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
	protected List<Class<? extends SignatureAttribute>> getCan(
			ICPBravoCertificate cert) {
		// The listed classes are optional; profile 2 and unknown profiles return an empty list.
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
		switch (_proposito) {
		case 0:
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			// Here the attribute-certificate reference classes become optional only for a user
			// attribute certificate, and cert must be non-null for profiles 0 and 1.
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 1:
			// Profile 1 has the same optional set as profile 0 minus ContentTimestampAttribute,
			// which getMustNot forbids for it.
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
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
		// Profiles 3 and 4 allow only the reference and value attributes, unlike profile 2, which
		// recommends the same five.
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
		}
		return toReturn;
	}

	@Override
	protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content,
			ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm)
			throws Exception {
		// The switch builds each profile's signed set from the superclass helpers. Profiles 0 and
		// 1 also add a signing time even though getCan lists it only as optional.
		switch (_proposito) {
		case 0:
			// getMessageDigestAttribute receives the content, certificate and algorithm, so the
			// digest follows the chosen signature algorithm.
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			signedAttributes
					.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		// No content type is added for profile 1, consistent with getMustNot.
		case 1:
			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			signedAttributes
					.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		// For profiles 2 to 4, only the three mandatory attributes from getMust are added, with no
		// signing time or policy identifier, since getMustNot forbids those.
		case 2:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));
			signedAttributes
					.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		case 3:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));
			signedAttributes
					.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		case 4:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content,
					certificate, algorithm));
			signedAttributes
					.addAttribute(getSigningCertificateV2Attribute(certificate));
			break;
		}
	}

	@Override
	protected void addUnsignedAttributes(Pkcs9 unsignedAttributes,
			ICPBravoCertificate certificate, CMSSignedData cms,
			CMSSignerInformation si, SignatureAlgorithmBase algorithm,
			Pkcs9 signedAtts) throws Exception {
		// Only profiles 0 and 1 get an unsigned attribute; profiles 2 to 4 forbid the timestamp
		// token, so their unsigned set stays as passed in.
		switch (_proposito) {
		case 0:
			// The token helper is given the algorithm and signedAtts, the signed attribute set,
			// together with the timestamp requester passed to the constructor through the
			// superclass.
			unsignedAttributes
					.addAttribute(getSignatureTimestampTokenAttribute(algorithm,
							signedAtts));
			break;
		case 1:
			unsignedAttributes
					.addAttribute(getSignatureTimestampTokenAttribute(algorithm,
							signedAtts));
			break;
		}
	}

}
