/*
 * Applies the ICP-Brasil AD-RT signature policy to CMS signatures, with rules keyed on the
 * inherited _proposito. Five rule lists sort signature attributes into mandatory, recommended,
 * discouraged, forbidden and optional sets. The addSignedAttributes method builds the signed set
 * for the current purpose, and addUnsignedAttributes adds a signature timestamp for purposes 0 and
 * 1. The getSigPolicyIdAttribute method picks an XML-based or a fixed-hash policy identifier
 * depending on the inherited isCades flag. The validateTST method checks an existing signature
 * timestamp and gathers each problem as an error in a results object instead of throwing.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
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
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.ICPBravoValidationResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Signature policy for AD-RT. Every rule list and attribute builder switches on the inherited
 * _proposito: 0 signature, 1 co-signature, 2 counter-signature, 3 parallel signature, 4 parallel
 * co-signature. Any other value gives empty rule lists and adds no attributes.
 */
public class AdRTPolicy extends ICPBrasilPolicy {

	/**
	 * HASH em hexadecimal da politica AD-RT na versão 2.1
	 */
	public static final String HASH = "217D8E68B5DAFCA6BC72FE610E3EC9F9CB9F7D75B099091C24106F48A6527A0F";

	public AdRTPolicy(TimestampRequester tst) {
		// Defaults to version 2.1 with purpose 0, a plain signature, pairing the DER and XML
		// policy documents of that version.
		this("2.1", 0, "http://politicas.icpbrasil.gov.br/PA_AD_RT_v2_1.der", "http://politicas.icpbrasil.gov.br/PA_AD_RT_v2_1.xml", tst);
	}

	public AdRTPolicy(String version, String policyUrl, String policyUrlXML, TimestampRequester tst) {
		// Purpose defaults to 0, a plain signature.
		this(version, 0, policyUrl, policyUrlXML, tst);
	}

	/**
	 * The other two constructors end here, and every argument goes unchanged to ICPBrasilPolicy.
	 */
	public AdRTPolicy(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst) {
		super(version, proposito, policyUrl, policyUrlXML, tst);
	}

    @Override
    public String getDescription() {
    	// The text is also written into the XAdES policy identifier built in
    	// getSigPolicyIdAttribute.
    	return "assinatura digital com referência do tempo (AD-RT)";
    }


    @Override
    protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
    	// XAdES: the XML policy, built as AdRV/AdRC/AdRA build theirs (both hashes from the documents)
    	if (!isCades)
    		return new SigPolicyIdAttribute(getSigOidWithVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_RT), getSigOidWithVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_RTXML),
    				OrganizationICPBrasil, policyUrl, policyUrlXML, new int[] { 1 }, getDescription(), null, null);
    	// The policy identifier and HASH are fixed to AD-RT v2.1; only the URL comes from the
    	// constructor. HASH is turned from hex into raw bytes and declared as a SHA-256 digest.
    	return SigPolicyIdAttribute.create(SigPolicyIdAttribute.PoliticaAssinaturaAD_RTV21, super.policyUrl, new br.com.garvirio.ICPBravo.algorithm.digest.SHA256(), HexContent.decode(HASH));
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {
    	// Each call builds a new list, so a caller that changes the result does not alter the next
    	// call.
    	List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
    	// Purpose 1 leaves out ContentType because getMustNot forbids it for co-signatures.
    	// Purposes 2 to 4 require only content type, digest and signing certificate, because
    	// getMustNot forbids the policy id and the signature timestamp for them.
    	switch (super._proposito) {
		case 0://SIGNATURE
	    	toReturn.add(ContentTypeAttribute.class);
	    	toReturn.add(MessageDigestAttribute.class);
	    	toReturn.add(SigningCertificateV2Attribute.class);
	    	toReturn.add(SigPolicyIdAttribute.class);
	    	toReturn.add(SignatureTimestampTokenAttribute.class);
			break;
		case 1://CO_SIGNATURE
	    	toReturn.add(MessageDigestAttribute.class);
	    	toReturn.add(SigningCertificateV2Attribute.class);
	    	toReturn.add(SigPolicyIdAttribute.class);
	    	toReturn.add(SignatureTimestampTokenAttribute.class);
			break;
		case 2://COUNTER_SIGNATURE
	    	toReturn.add(ContentTypeAttribute.class);
	    	toReturn.add(MessageDigestAttribute.class);
	    	toReturn.add(SigningCertificateV2Attribute.class);
			break;
		case 3://PARALLEL_SIGNATURE
	    	toReturn.add(ContentTypeAttribute.class);
	    	toReturn.add(MessageDigestAttribute.class);
	    	toReturn.add(SigningCertificateV2Attribute.class);
			break;
		case 4://PARALLEL_CO_SIGNATURE
	    	toReturn.add(ContentTypeAttribute.class);
	    	toReturn.add(MessageDigestAttribute.class);
	    	toReturn.add(SigningCertificateV2Attribute.class);
			break;
		}
    	// An unrecognized purpose falls through the switch, so this returns an empty list.
    	return toReturn;
    }
    @Override
    protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert) {
    	List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
    	// Only the plain signature merely discourages ArchiveTimestamp; getMustNot forbids it
    	// outright for purposes 1 to 4.
    	switch (super._proposito) {
		case 0://SIGNATURE
			toReturn.add(ArchiveTimestampAttribute.class);
			break;
		default:
			break;
		}
    	return toReturn;
    }
    @Override
    protected List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert) {
    	List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
    	// Purposes 3 and 4 recommend nothing. They list the same certificate and revocation
    	// reference attributes as purpose 2 does here, but in getCan, where they are only allowed.
    	switch (super._proposito) {
		case 0://SIGNATURE
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		case 1://CO_SIGNATURE
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			break;
		case 2://COUNTER_SIGNATURE
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		default:
			break;
		}
    	return toReturn;
    }
    @Override
    protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert) {
    	List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
    	// Purpose 0 has no case here, so a plain signature forbids no attribute.
    	switch (super._proposito) {
		case 1://CO_SIGNATURE
			toReturn.add(ArchiveTimestampAttribute.class);
			toReturn.add(ContentTypeAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			break;
		case 2://COUNTER_SIGNATURE
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			// The two attribute-certificate reference entries depend on the same test, so both are
			// added or neither is. When the test is false, neither attribute appears in any of the
			// five lists for purposes 2 to 4.
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrCertificateRefsAttribute.class);
			}
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrRevocationRefsAttribute.class);
			}
        	// ArchiveTimestamp is added whatever the certificate test gives.
        	toReturn.add(ArchiveTimestampAttribute.class);
			break;
		case 3://PARALLEL_SIGNATURE
			toReturn.add(SigPolicyIdAttribute.class);
			toReturn.add(CommitmentTypeIndicationAttribute.class);
			toReturn.add(SigningTimeAttribute.class);
			toReturn.add(SignerAttrAttribute.class);
			toReturn.add(SignerLocationAttribute.class);
			toReturn.add(ContentTimestampAttribute.class);
			toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(SignatureTimestampTokenAttribute.class);
			// This gives the same result as the counter-signature case: cases 2, 3 and 4 build
			// identical forbidden lists.
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrCertificateRefsAttribute.class);
			}
			if (cert.isUserAttributeCertificate()) {
				toReturn.add(AttrRevocationRefsAttribute.class);
			}
        	toReturn.add(ArchiveTimestampAttribute.class);
			break;
		case 4://PARALLEL_CO_SIGNATURE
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
		default:
			break;
		}
    	return toReturn;
    }
    @Override
    protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert) {
    	List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<Class<? extends SignatureAttribute>>();
    	// Purpose 2 has no case, so a counter-signature allows no optional attribute; its
    	// reference and value attributes are recommended in getRecomended instead.
    	switch (super._proposito) {
		case 0://SIGNATURE
	    	toReturn.add(SigningTimeAttribute.class);
	    	toReturn.add(SignerAttrAttribute.class);
	    	toReturn.add(SignerLocationAttribute.class);
	    	// ContentTimestamp is optional only here; purposes 1 to 4 list it in getMustNot.
	    	toReturn.add(ContentTimestampAttribute.class);
	    	toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			// As in getMustNot, attribute-certificate references are listed only when the
			// certificate is a user attribute certificate.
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
		case 1://CO_SIGNATURE
	    	toReturn.add(SigningTimeAttribute.class);
	    	toReturn.add(SignerAttrAttribute.class);
	    	toReturn.add(SignerLocationAttribute.class);
	    	// Unlike purpose 0, ContentTimestamp is absent, because getMustNot forbids it for
	    	// co-signatures.
	    	toReturn.add(CounterSignatureAttribute.class);
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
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
		case 3://PARALLEL_SIGNATURE
			toReturn.add(CompleteCertificateRefsAttribute.class);
			toReturn.add(CompleteRevocationRefsAttribute.class);
			toReturn.add(ESCTimestampAttribute.class);
			toReturn.add(CertValuesAttribute.class);
			toReturn.add(RevocationValuesAttribute.class);
			break;
		case 4://PARALLEL_CO_SIGNATURE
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
	protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm) throws Exception {
    	// The attributes added for each purpose match that purpose's getMust list, minus the
    	// signature timestamp, which addUnsignedAttributes adds later as an unsigned attribute.
    	// Purposes 0 and 1 also add SigningTime, which getCan allows for them; for purposes 2 to 4
    	// getMustNot forbids it. An unknown purpose adds nothing.
    	switch (super._proposito) {
		case 0://SIGNATURE
	    	signedAttributes.addAttribute(getContentTypeAttribute());
	    	// The content, certificate and algorithm arguments are used only for the message
	    	// digest and, through the certificate, the signing-certificate attribute.
	    	signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
        	signedAttributes.addAttribute(getSigningTimeAttribute());
        	signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
        	// An exception from building the policy identifier propagates out, and the attributes
        	// already added stay in signedAttributes.
        	signedAttributes.addAttribute(getSigPolicyIdAttribute());
			break;
		case 1://CO_SIGNATURE
			// ContentType is not added here, which matches its place in getMustNot for
			// co-signatures.
			signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
			signedAttributes.addAttribute(getSigningTimeAttribute());
			signedAttributes.addAttribute(getSigPolicyIdAttribute());
        	signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
			break;
		case 2://COUNTER_SIGNATURE
	    	// Counter, parallel and parallel co-signatures all get the same three attributes.
	    	signedAttributes.addAttribute(getContentTypeAttribute());
	    	signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
        	signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
			break;
		case 3://PARALLEL_SIGNATURE
	    	signedAttributes.addAttribute(getContentTypeAttribute());
	    	signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
        	signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
			break;
		case 4://PARALLEL_CO_SIGNATURE
	    	signedAttributes.addAttribute(getContentTypeAttribute());
	    	signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
        	signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
			break;
		}
    }

    @Override
    protected void addUnsignedAttributes(CMSSignerInformation si) throws Exception {
    	// The algorithm is read from si, so the timestamp follows the signer's own algorithm.
    	SignatureAlgorithmBase algorithm = si.getAlgorithm();
    	// Only purposes 0 and 1 get a signature timestamp, matching getMust; the other purposes
    	// forbid it and add no unsigned attribute here.
    	switch (super._proposito) {
		case 0://SIGNATURE
			// Purposes 0 and 1 make the same call, and an exception from building the timestamp
			// propagates to the caller.
			addAttributeUnsigned(getSignatureTimestampTokenAttribute(algorithm, si));
			break;
		case 1://CO_SIGNATURE
			addAttributeUnsigned(getSignatureTimestampTokenAttribute(algorithm, si));
			break;
		default:
			break;
		}
    }

	/**
	 * Unlike the inherited builder with the same name used in addUnsignedAttributes, this overload
	 * only reads an existing attribute and creates nothing.
	 */
	public SignatureTimestampTokenAttribute getSignatureTimestampTokenAttribute(Pkcs9 unsignedAttributes) {
		// Looks up the signature timestamp among the given unsigned attributes.
		return (SignatureTimestampTokenAttribute)unsignedAttributes.getAttribute(SignatureTimestampTokenAttribute.class);
	}

    @Override
    protected TimeStampTokenAttribute[] getTimeStampTokenAttributes(Pkcs9 unsignedAttributes) {
    	// The signature timestamp is the only timestamp this policy reports, so the array always
    	// has exactly one element.
    	return new TimeStampTokenAttribute[] {getSignatureTimestampTokenAttribute(unsignedAttributes)};
    }

    @Override
    public void tryCorrect(CMSSignerInformation si) throws Exception {
    	// The base corrections run first; the signature timestamp is checked and added after them.
    	super.tryCorrect(si);
    	// The check runs for every purpose, because no switch on _proposito comes before it.
    	verifyAndAddSignatureTimestampToken(si);
    }

    @Override
    public ICPBravoValidationResults validateTST(CMSSignerInformation si, boolean enforceICPBrasilRulesForTSACertificates, ICPBravoManager chainMgr){
    	// Each problem found is stored as an error in vr, and the method itself does not throw.
    	ICPBravoValidationResults vr = new ICPBravoValidationResults();
    	SignatureTimestampTokenAttribute tst = si.getTimeStampToken();
    	// With no token, execution continues, and the first lookup on tst inside the try fails.
    	// The result then also carries the generic timestamp error added in the catch.
    	if(tst == null){
    		vr.addError("Não foi possivel encontar o carimbo de tempo.");
    	}

    	try{
    		// The digest uses the hash algorithm the token declares, not the signer's, so the
    		// comparison matches whatever digest the TSA used.
    		DigestAlgorithm hasher = DigestAlgorithm.getInstance(tst.getSignedData().getTimeStampInfo().getMessageImprint().getHashAlgorithm().getObjectId().toString());
    		// The message imprint must equal the hash of the signer's signature value. For
    		// example, a token that declares SHA-256 yields a 32-byte digest here, compared with
    		// its 32-byte hashed message.
    		byte[] signatureDigest = hasher.digest(si.getSignature());

    		// Arrays.equals compares byte by byte, so imprints of different lengths never match.
    		if(!Arrays.equals(signatureDigest, tst.getSignedData().getTimeStampInfo().getMessageImprint().getHashedMessage())){
    			vr.addError("O conteúdo carimbado não corresponde a assinatura do Signatário");
    		}
    		
			// The token's encoded signed data is parsed again as CMSSignedData, so its signers and
			// policies can be inspected with the same classes as the outer signature.
			CMSSignedData tstCMS = new CMSSignedData(tst.getSignedData().getEncoded());
			// The first signer of the timestamp token is taken as the TSA, and its issuer is
			// resolved through chainMgr.
			ICPBravoCertificate tstCert = ((CMSSignerInformation)tstCMS.getSigners().get(0)).getCertificate();
			// The returned issuer is not kept, so this line affects vr only if it throws.
			tstCert.getCertificateIssuer(chainMgr);
			si.getSignature();
			// Only an exception from the policy check reaches vr; no returned value is examined
			// here.
			tstCMS.verifyPolicies();
			
    	}catch(Exception ex){
    		// Every failure inside the try becomes this single generic error, with the exception
    		// attached for detail.
    		vr.addError("A assinatura do carimbo de tempo esta incorreta!", ex);
    	}
    	
    	
    	// The results hold every error added above.
    	return vr;

    }
}
