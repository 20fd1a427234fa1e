/*
 * Describes the attribute and PDF-structure rules for one signature policy, chosen by the purpose
 * code held in _proposito. Code 0 and code 3 each get their own sets of required and permitted CMS
 * attributes, and any other code yields empty lists and adds nothing. The getMust and getCan lists
 * state what a signature must or may carry. addSignedAttributes builds the signed attributes from
 * that list, and addUnsignedAttributes adds the timestamp that getMust also demands for code 0.
 * The DSS, VRI and DocTimeStamp methods name the required or optional dictionary entries and
 * ignore the purpose code.
 */
package br.com.garvirio.ICPBravo.pades.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerAttrAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateV2Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.TimeStampTokenAttribute;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

import java.util.ArrayList;
import java.util.List;

public class PadesADRC extends ICPBrasilPadesPolicy
{
	/**
	 * Protected, so instances come only from subclasses or this package; all five arguments pass
	 * unchanged to the base policy.
	 */
	protected PadesADRC(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst)
	{
		super(version, proposito, policyUrl, policyUrlXML, tst);
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert)
	{
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		// Code 0 always requires five attributes whatever the certificate. Code 3 requires content
		// type and message digest plus a signing-certificate attribute whose version depends on
		// the certificate's own signature algorithm.
		switch(this._proposito)
		{
			case 0:
				toReturn.add(ContentTypeAttribute.class);
				toReturn.add(MessageDigestAttribute.class);
				toReturn.add(SigningCertificateV2Attribute.class);
				toReturn.add(SigPolicyIdAttribute.class);
				toReturn.add(SignatureTimestampTokenAttribute.class);
			break;
			case 3:
				toReturn.add(ContentTypeAttribute.class);
				toReturn.add(MessageDigestAttribute.class);
				try
				{
					// The certificate's signature-algorithm OID picks the version: the SHA-1 RSA
					// OID selects the first-version signing-certificate attribute, the SHA-256 RSA
					// OID selects version 2, and any other OID adds neither, leaving a two-entry
					// list. If reading the algorithm throws, the stack trace is printed and the
					// same two-entry list is returned.
					if(OIWObjectIdentifiers.sha1WithRSAEncryption.getId().equals(cert.getSignatureAlgorithm().getOID()))
						toReturn.add(SigningCertificateAttribute.class);
					else if(OIWObjectIdentifiers.sha256WithRSAEncryption.getId().equals(cert.getSignatureAlgorithm().getOID()))
						toReturn.add(SigningCertificateV2Attribute.class);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			break;
		}
		return toReturn;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert)
	{
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		// Code 0 permits a signer-attributes attribute and a content timestamp; code 3 and any
		// other code permit nothing extra, giving an empty list.
		switch(this._proposito)
		{
			case 0:
				toReturn.add(SignerAttrAttribute.class);
				toReturn.add(ContentTimestampAttribute.class);
			break;
			case 3:
			break;
		}
		return toReturn;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert)
	{
		// Returns null for this policy, not an empty list, so callers receive no list for this
		// category.
		return null;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert)
	{
		return null;
	}

	@Override
	protected TimeStampTokenAttribute[] getTimeStampTokenAttributes(Pkcs9 unsignedAttributes)
	{
		return null;
	}

	@Override
	protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm) throws Exception
	{
		// Follows getMust: code 0 adds four signed attributes in a fixed order and leaves the
		// signature timestamp for the unsigned phase. Code 3 repeats the certificate-algorithm
		// test of getMust, so the signing-certificate version added matches the one required.
		switch(this._proposito)
		{
			case 0:
				signedAttributes.addAttribute(this.getContentTypeAttribute());
				signedAttributes.addAttribute(this.getMessageDigestAttribute(content, certificate, algorithm));
				signedAttributes.addAttribute(this.getSigningCertificateV2Attribute(certificate));
				signedAttributes.addAttribute(this.getSigPolicyIdAttribute());
			break;
			case 3:
				signedAttributes.addAttribute(this.getContentTypeAttribute());
				signedAttributes.addAttribute(this.getMessageDigestAttribute(content, certificate, algorithm));
				try
				{
					// An exception here is printed and swallowed, so the content-type and
					// message-digest attributes already added stay and no signing-certificate
					// attribute follows.
					if(OIWObjectIdentifiers.sha1WithRSAEncryption.getId().equals(certificate.getSignatureAlgorithm().getOID()))
						signedAttributes.addAttribute(this.getSigningCertificateV1Attribute(certificate));
					else if(OIWObjectIdentifiers.sha256WithRSAEncryption.getId().equals(certificate.getSignatureAlgorithm().getOID()))
						signedAttributes.addAttribute(this.getSigningCertificateV2Attribute(certificate));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			break;
		}
	}

	@Override
	protected void addUnsignedAttributes(CMSSignerInformation si) throws Exception
	{
		// Only code 0 can receive an unsigned attribute, and only when getAppendSignatureTimeStamp
		// is true; otherwise the signer information is left unchanged.
		switch(this._proposito)
		{
			case 0:
				if(this.getAppendSignatureTimeStamp())
					this.addTimeStamp(si);
			break;
			case 3:
			break;
		}
	}

	@Override
	public String getDescription()
	{
		return null;
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert)
	{
		return null;
	}

	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception
	{
		return null;
	}
	
	@Override
	public List<DSS> GetMustDSS()
	{
		// Every DSS entry here is mandatory: the type, the VRI map and the certificate, CRL and
		// OCSP collections, whereas PadesADRT requires only the type.
		List<DSS> toReturn = new ArrayList<DSS>();
		toReturn.add(DSS.Type);
		toReturn.add(DSS.VRI);
		toReturn.add(DSS.Certs);
		toReturn.add(DSS.CRLs);
		toReturn.add(DSS.OCSPs);
		return toReturn;
	}

	@Override
	public List<DSS> GetOptionalDSS()
	{
		List<DSS> toReturn = new ArrayList<DSS>();
		toReturn.add(DSS.PBAD_PolicyArtifacts);
		toReturn.add(DSS.PBAD_LpaArtifacts);
		toReturn.add(DSS.PBAD_LpaSignatures);
		return toReturn;
	}

	@Override
	public List<VRI> GetMustVRI()
	{
		// Each VRI entry must carry type, certificates, CRLs and OCSP responses; the TU and TS
		// entries and the PBAD artefacts stay optional.
		List<VRI> toReturn = new ArrayList<VRI>();
		toReturn.add(VRI.Type);
		toReturn.add(VRI.Cert);
		toReturn.add(VRI.CRL);
		toReturn.add(VRI.OCSP);
		return toReturn;
	}

	@Override
	public List<VRI> GetOptionalVRI()
	{
		List<VRI> toReturn = new ArrayList<VRI>();
		toReturn.add(VRI.TU);
		toReturn.add(VRI.TS);
		toReturn.add(VRI.PBAD_PolicyArtifacts);
		toReturn.add(VRI.PBAD_LpaArtifacts);
		toReturn.add(VRI.PBAD_LpaSignatures);
		return toReturn;
	}

	@Override
	public List<DocTimeStamp> GetMustDocTimeStamp()
	{
		// A document timestamp must carry type, subfilter and contents; only V is optional, as
		// GetOptionalDocTimeStamp lists.
		List<DocTimeStamp> toReturn = new ArrayList<DocTimeStamp>();
		toReturn.add(DocTimeStamp.Type);
		toReturn.add(DocTimeStamp.SubFilter);
		toReturn.add(DocTimeStamp.Contents);
		return toReturn;
	}

	@Override
	public List<DocTimeStamp> GetOptionalDocTimeStamp()
	{
		List<DocTimeStamp> toReturn = new ArrayList<DocTimeStamp>();
		toReturn.add(DocTimeStamp.V);
		return toReturn;
	}
	
}
