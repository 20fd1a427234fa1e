/*
 * Defines the archive-oriented (AD-A) signature policy as a subclass of ICPBrasilPolicy, driven
 * entirely by the integer purpose held in the inherited _proposito. Five rule lists map that
 * purpose to attribute classes: mandatory, recommended, not recommended, forbidden and optional.
 * Two builders add the matching signed and unsigned attributes to a Pkcs9 set. The builders agree
 * with the forbidden lists, since no attribute a purpose forbids is ever added for that purpose.
 * Purposes 2, 3 and 4 behave identically in every method, and a purpose outside 0 to 4 matches no
 * case, so every list is empty and no attribute is added.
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

/***
 * Politica de assinatura digital com informações para arquivamento (AD-A)
 */
@SuppressWarnings({"all"})
public class AdAPolicy extends ICPBrasilPolicy {

	/***
	 * Assinatura digital com informações para arquivamento (AD-A), mas sem informação específica sobre os compromissos do signatário. 
	 * @param tst servidor de carimbo de tempo
	 */ 
	public AdAPolicy(TimestampRequester tst) {
		// Defaults to purpose 0 and a fixed repository page as the policy location, both passed on
		// through the three-argument constructor.
		this(0, "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz", tst);
	}

	/***
	 * Assinatura digital com informações para arquivamento (AD-A), mas sem informação específica sobre os compromissos do signatário. 
	 * @param policyUrl url da politica de assinatura
	 * @param tst servidor de carimbo de tempo
	 */
	public AdAPolicy(String policyUrl, TimestampRequester tst) {
		// Keeps purpose 0, so only the policy URL differs from the default constructor.
		this(0, policyUrl, tst);
	}

	/***
	 * Assinatura digital com informações para arquivamento (AD-A)
	 * @param proposito propósito 
	 * @param policyUrl url da politica de assinatura
	 * @param tst servidor de carimbo de tempo
	 */
	public AdAPolicy(int proposito, String policyUrl, TimestampRequester tst) {
		// The purpose and URL go to ICPBrasilPolicy, and every override below reads them back
		// through the inherited _proposito and policyUrl.
		super(proposito, policyUrl, tst);
	}
	
	@Override
	public String getDescription() {
		return "assinatura digital com informações para arquivamento (AD-A)";
	}

	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
		// The version comes from getVersion for the AD-A policy constant, and id_spq_ets_uri marks
		// the qualifier as a URI whose value is the policyUrl given at construction.
		return new SigPolicyIdAttribute(
			getVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_A),
			OIWObjectIdentifiers.id_spq_ets_uri, 
			this.policyUrl);
	}
	
	@Override
	@SuppressWarnings({"unchecked"})
	protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {
		// Purposes 0 and 1 both require a signature timestamp plus the full set of references and
		// values. They differ only in that 1 drops the content type and swaps the archive
		// timestamp for the certificate and CRL timestamp.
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

			// The two attribute-certificate reference classes are required only when the signer's
			// certificate reports itself as a user attribute certificate; for any other
			// certificate the list is two entries shorter.
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrCertificateRefsAttribute.class);
			
			if (cert.isUserAttributeCertificate())
				toReturn.add(AttrRevocationRefsAttribute.class);

			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			toReturn.add(ArchiveTimestampAttribute.class);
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

			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			break;	
		// Purposes 2, 3 and 4 return the same eight classes: content type, digest, signing
		// certificate, both complete reference sets, the certificate and CRL timestamp, and both
		// value sets. None of them includes a policy identifier or a signature timestamp.
		case 2:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
		break;	
		case 3:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(MessageDigestAttribute.class);
			toReturn.add(SigningCertificateV2Attribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
		break;
		case 4:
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
					
		return toReturn;
	}

	@Override
	@SuppressWarnings({"unchecked"})
	protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert) {
		// The not-recommended list is empty for every purpose; the switch names the valid purposes
		// but adds nothing.
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		
		switch (_proposito) {
		case 0:
		case 1:					
		case 2:
		case 3:
		case 4:
		break;
		}
		
		return toReturn;
	}

	@Override
	@SuppressWarnings({"unchecked"})
	protected List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert) {
		// Only purposes 0 and 1 recommend a commitment type indication, while 2 to 4 and unknown
		// purposes return an empty list.
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
			
		switch (_proposito) {
		case 0:
			//inclui sempre o atributo specific comitment
			toReturn.add(CommitmentTypeIndicationAttribute.class);
		break;
		
		case 1:
			//inclui sempre o atributo specific comitment
			toReturn.add(CommitmentTypeIndicationAttribute.class);
		break;		
		
		case 2:
		case 3:
		case 4:
		break;
		}
		
		return toReturn;
	}

	@Override
	@SuppressWarnings({"unchecked"})
	protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert) {
		// Purpose 0 forbids nothing. Purpose 1 forbids the content type, which its mandatory list
		// and addSignedAttributes also leave out, plus both the content and archive timestamps.
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
			
		switch (_proposito) {
		case 0:		
		break;
		
		case 1:
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(ArchiveTimestampAttribute.class);
		break;		
		
		// Purposes 2 to 4 forbid the signer-side attributes (policy identifier, commitment,
		// signing time, signer attributes, location), both content and signature timestamps,
		// countersignatures and the archive timestamp. The attribute-certificate references are
		// forbidden only for a user attribute certificate.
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
	@SuppressWarnings({"unchecked"})
	protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert) {
		// Purpose 0 offers the certificate and CRL timestamp as an option alongside its mandatory
		// archive timestamp. Purpose 1 already requires that timestamp, so it lists only four
		// optional attributes and leaves out the content timestamp it forbids.
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		
		switch (_proposito) {
		case 0:
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(CertCRLTimestampAttribute.class);
		break;
		
		case 1:
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
		break;		
		
		case 2:
		case 3:
		case 4:
		break;
		}
		
		return toReturn;
	}

	@Override
	protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm) throws Exception {
		switch (_proposito) {
		case 0:
			signedAttributes.addAttribute(getContentTypeAttribute());
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			// Signing time is added even though getCan only lists it as optional for purpose 0, so
			// every purpose-0 signature built here carries it.
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
		break;
		
		case 1:
			// Purpose 1 starts with the digest because content type is in its forbidden list.
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
			signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
		break;
		
		case 2:
			// Purposes 2 to 4 add only the three signed attributes their mandatory list needs,
			// since policy identifier and signing time are forbidden for them.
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
	protected void addUnsignedAttributes(Pkcs9 unsignedAttributes, ICPBravoCertificate certificate, CMSSignedData cms, CMSSignerInformation si, SignatureAlgorithmBase algorithm, Pkcs9 signedAtts) throws Exception {
		// The reference attributes are built once up front, so cases 1 to 4 add the very objects
		// from which the certificate and CRL timestamp is then computed.
		CompleteCertificateRefsAttribute certs = getCompleteCertificateRefsAttribute(certificate);
		CompleteRevocationRefsAttribute crls = getCompleteRevocationRefsAttribute(certificate);
		
		switch (_proposito) {
		case 0:
			// The signature timestamp is built from signedAtts, the signed attribute set passed
			// in. Purpose 0 then builds its references with fresh getter calls instead of using
			// certs and crls.
			unsignedAttributes.addAttribute(getSignatureTimestampTokenAttribute(algorithm, signedAtts));
			unsignedAttributes.addAttribute(getCompleteCertificateRefsAttribute(certificate));
			unsignedAttributes.addAttribute(getCompleteRevocationRefsAttribute(certificate));
			unsignedAttributes.addAttribute(getAttrCertificateRefsAttribute(certificate));
			unsignedAttributes.addAttribute(getAttrRevocationRefsAttribute(certificate));
			unsignedAttributes.addAttribute(getCertValuesAttribute(certificate));
			unsignedAttributes.addAttribute(getRevocationValuesAttribute(certificate));
			// The archive timestamp, built from the signer information si, is the final unsigned
			// attribute for purpose 0.
			unsignedAttributes.addAttribute(getArchiveTimestampAttribute(algorithm, si));
		break;
		
		case 1:
			unsignedAttributes.addAttribute(getSignatureTimestampTokenAttribute(algorithm, signedAtts));
			unsignedAttributes.addAttribute(certs);
			unsignedAttributes.addAttribute(crls);
			// The certificate and CRL timestamp is computed from the same certs and crls objects
			// added just before it.
			unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
			unsignedAttributes.addAttribute(getAttrCertificateRefsAttribute(certificate));
			unsignedAttributes.addAttribute(getAttrRevocationRefsAttribute(certificate));
			unsignedAttributes.addAttribute(getCertValuesAttribute(certificate));
			unsignedAttributes.addAttribute(getRevocationValuesAttribute(certificate));
		break;		
		
		case 2:
			// Purposes 2 to 4 carry no signature timestamp, matching their forbidden list. They
			// add the references, then their timestamp, then the values.
			unsignedAttributes.addAttribute(certs);
			unsignedAttributes.addAttribute(crls);
			unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
			unsignedAttributes.addAttribute(getCertValuesAttribute(certificate));
			unsignedAttributes.addAttribute(getRevocationValuesAttribute(certificate));
		break;
		
		case 3:
			unsignedAttributes.addAttribute(certs);
			unsignedAttributes.addAttribute(crls);
			unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
			unsignedAttributes.addAttribute(getCertValuesAttribute(certificate));
			unsignedAttributes.addAttribute(getRevocationValuesAttribute(certificate));
		break;
				
		case 4:
			unsignedAttributes.addAttribute(certs);
			unsignedAttributes.addAttribute(crls);
			unsignedAttributes.addAttribute(getCertCRLTimestampAttribute(algorithm, certs, crls));
			unsignedAttributes.addAttribute(getCertValuesAttribute(certificate));
			unsignedAttributes.addAttribute(getRevocationValuesAttribute(certificate));
		break;
		}		
	}
}
