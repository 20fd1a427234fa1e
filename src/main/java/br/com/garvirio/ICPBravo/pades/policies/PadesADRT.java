/*
 * Defines a timestamped signature policy whose rules depend on the purpose code in _proposito. For
 * code 0 it always attaches a signature timestamp token and supplies a concrete policy identifier
 * with its document digest. Constructors chain down to the base policy with version "1". Where the
 * public ones leave them out, the purpose is 0, the XML policy address is empty and the timestamp
 * requester is null. addUnsignedAttributes builds the timestamp from an existing signer
 * information, and validateTST later checks such a token against the signature value. Only the DSS
 * type is required, and every VRI entry is optional.
 */
package br.com.garvirio.ICPBravo.pades.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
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
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.ICPBravoValidationResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PadesADRT extends ICPBrasilPadesPolicy
{
	protected PadesADRT(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst)
	{
		super(version, proposito, policyUrl, policyUrlXML, tst);
	}
	
	public PadesADRT()
	{
		// Delegates to the (int, String) constructor, so the result has purpose 0, version "1", an
		// empty XML address and a null timestamp requester.
		this(0, "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz");
	}

	public PadesADRT(TimestampRequester tsr)
	{
		// Purpose defaults to 0 and the policy address to the fixed repository page; only the
		// requester comes from the caller.
		this(0, tsr);
	}
	
	public PadesADRT(int proposito, String policyUrl)
	{
		super("1", proposito, policyUrl, "", null);
	}
	
	public PadesADRT(int proposito, TimestampRequester tsr)
	{
		super("1", proposito, "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz", "", tsr);
	}
	
	/**
	 * Returns a new PadesADRTv11Policy built with its no-argument constructor, so each call
	 * creates a fresh instance.
	 */
	public static PadesADRT getProperVersion()
	{
		return new PadesADRTv11Policy();
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert)
	{
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		// Code 0 needs five attributes including the signature timestamp. Code 3 needs content
		// type, message digest and a signing-certificate attribute chosen by the certificate's
		// algorithm OID. Other codes need none.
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
					// SHA-1 RSA selects the version 1 attribute and SHA-256 RSA selects version 2.
					// Any other OID, or an exception while reading it, leaves only two entries.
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
		// Code 0 adds four signed attributes, ending with the identifier built by
		// getSigPolicyIdAttribute, so a subclass overriding that method changes what is signed
		// here. Code 3 repeats the algorithm test in getMust so that the added and required
		// versions agree.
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
		// The algorithm is read before the switch, so it is fetched even for code 3, where nothing
		// is added.
		SignatureAlgorithmBase algorithm = si.getAlgorithm();
		switch(this._proposito)
		{
			case 0:
				// No flag is consulted here: for code 0 the signature timestamp token is always
				// built from the signer information and attached as an unsigned attribute.
				this.addAttributeUnsigned(this.getSignatureTimestampTokenAttribute(algorithm, si));
			break;
			case 3:
			break;
		}
	}
	
	@Override
	public String getDescription()
	{
		return "PAdES - Assinatura Digital com referência de tempo (AD_RT) versão 1.0";
	}

	@Override
	protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert)
	{
		// Returns an empty list rather than null, so nothing is forbidden for any purpose code.
		List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
		return toReturn;
	}

	@Override
	protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception
	{
		// Pairs the policy identifier with the policy document's address, SHA-256 as the digest
		// algorithm, and the expected SHA-256 digest of that document given in hex.
		return SigPolicyIdAttribute.create(
				SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RT,"http://politicas.icpbrasil.gov.br/PA_PAdES_AD_RT_v1_0.der",
				new SHA256(), HexContent.decode("CEFBBA0147077BD216EB04D2B25C56C3D4AC60DBBE08CDD697D2DCD0029B56E8"));
	}

	@Override
	public List<DSS> GetMustDSS()
	{
		// Only the DSS type is mandatory; the VRI map and revocation collections appear in the
		// optional list instead.
		List<DSS> toReturn = new ArrayList<DSS>();
		toReturn.add(DSS.Type);
		return toReturn;
	}

	@Override
	public List<DSS> GetOptionalDSS()
	{
		List<DSS> toReturn = new ArrayList<DSS>();
		toReturn.add(DSS.VRI);
		toReturn.add(DSS.Certs);
		toReturn.add(DSS.CRLs);
		toReturn.add(DSS.OCSPs);
		toReturn.add(DSS.PBAD_PolicyArtifacts);
		toReturn.add(DSS.PBAD_LpaArtifacts);
		toReturn.add(DSS.PBAD_LpaSignatures);
		return toReturn;
	}

	@Override
	public List<VRI> GetMustVRI()
	{
		// Empty: no VRI entry is mandatory for this policy.
		List<VRI> toReturn = new ArrayList<VRI>();
		return toReturn;
	}

	@Override
	public List<VRI> GetOptionalVRI()
	{
		List<VRI> toReturn = new ArrayList<VRI>();
		toReturn.add(VRI.Type);
		toReturn.add(VRI.Cert);
		toReturn.add(VRI.OCSP);
		toReturn.add(VRI.CRL);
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
	
	@Override
	public ICPBravoValidationResults validateTST(CMSSignerInformation si, boolean enforceICPBrasilRulesForTSACertificates, ICPBravoManager chainMgr)
	{
		// Collects problems in one result instead of throwing. A missing token returns at once
		// with one error, and any exception in the checks below becomes a single error carrying
		// that exception.
		ICPBravoValidationResults vr = new ICPBravoValidationResults();
		SignatureTimestampTokenAttribute tst = si.getTimeStampToken();
		if(tst == null)
		{
			vr.addError("Não foi possivel encontar o carimbo de tempo.");
			return vr;
		}
		try
		{
			// The hash algorithm is the one named in the token's message imprint, so the check
			// follows whatever digest the timestamp authority used. For a SHA-256 imprint, the
			// signer's signature bytes are hashed to 32 bytes and compared byte by byte with the
			// imprinted value. A mismatch is recorded, but checking goes on.
			DigestAlgorithm hasher = DigestAlgorithm.getInstance(tst.getSignedData().getTimeStampInfo().getMessageImprint().getHashAlgorithm().getObjectId().toString());
			byte[] signatureDigest = hasher.digest(si.getSignature());
			if(!Arrays.equals(signatureDigest, tst.getSignedData().getTimeStampInfo().getMessageImprint().getHashedMessage()))
				vr.addError("O conteúdo carimbado não corresponde a assinatura do Signatário");
			// The token is encoded and parsed again as CMS so its signer can be read. get(0) takes
			// only the first signer, and a token with no signers throws and is reported through
			// the catch.
			CMSSignedData tstCMS = new CMSSignedData(tst.getSignedData().getEncoded());
			ICPBravoCertificate tstCert = tstCMS.getSigners().get(0).getCertificate();
			// The issuer lookup's return value is not kept; it can affect the result only by
			// throwing into the catch.
			tstCert.getCertificateIssuer(chainMgr);
			si.getSignature();
			// Checks the token's own CMS against its policies; any failure here is reported
			// through the catch below.
			tstCMS.verifyPolicies();
		}
		catch(Exception ex)
		{
			vr.addError("A assinatura do carimbo de tempo esta incorreta!", ex);
		}
		return vr;
	}	
}
