/*
 * Describes the PAdES AD-RB signature profile: mandatory and optional signed attributes per
 * purpose code, the attributes actually added when signing, the optional signature timestamp, the
 * policy identifier, and which DSS, VRI and document-timestamp entries a PDF must or may carry.
 * Purpose 0 requires content type, message digest, SigningCertificateV2 and the policy identifier.
 * Purpose 3 drops the identifier and chooses the signing-certificate version from the
 * certificate's algorithm, and other purposes produce empty lists. Unlike PadesADRA, the signature
 * timestamp is optional and only the DSS Type entry is required. Versioned subclasses replace only
 * the policy identifier and the description.
 */
package br.com.garvirio.ICPBravo.pades.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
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
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implement the PAdES policy with basic reference (AD_RB).
 **/
public class PadesADRB extends ICPBrasilPadesPolicy {

    /**
     * Defaults to purpose 0 and a fixed repository page as policy URL, then goes through the
     * two-argument constructor.
     */
    public PadesADRB() {
        this(0, "http://www.iti.gov.br/twiki/bin/view/Certificacao/RepositoriodaACRaiz");
    }

    /**
     * 
     * @param proposito
     *            Purpose of the signature
     * @param policyUrl
     *            Policy URL
     */
    public PadesADRB(int proposito, String policyUrl) {
        // Fixes version "1", an empty XML policy URL and no timestamp requester.
        super("1", proposito, policyUrl, "", null);
    }

    /**
     * 
     * @param version
     *            Version to be used
     * @param proposito
     *            Purpose of the signature
     * @param policyUrl
     *            Policy URL
     * @param policyUrlXML
     *            XML policy file to be associated
     * @param tst
     *            instance of the timestamp requester
     */
    protected PadesADRB(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst) {
        super(version, proposito, policyUrl, policyUrlXML, tst);
    }

    /**
     * 
     * @return an instance associated to the properly PadesADRB version
     */
    public static PadesADRB getProperVersion() {
        // Builds the v1.1 policy with its default constructor, so purpose 0, version "1" and no
        // timestamp requester; callers see it through the PadesADRB type.
        return new PadesADRBv11Policy();
    }

    /**
     * For purpose 0 these are exactly the four attributes addSignedAttributes adds, in the same
     * order.
     */
    @Override
    protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
        switch (this._proposito) {
            case 0:
                toReturn.add(ContentTypeAttribute.class);
                toReturn.add(MessageDigestAttribute.class);
                toReturn.add(SigningCertificateV2Attribute.class);
                toReturn.add(SigPolicyIdAttribute.class);
                break;
            case 3:
                toReturn.add(ContentTypeAttribute.class);
                toReturn.add(MessageDigestAttribute.class);
                // signing certificate attribute version follows the certificate's signature algorithm
                try {
                    // SHA-1/RSA selects the version-1 attribute and SHA-256/RSA the V2 one; other
                    // algorithms require no signing-certificate class. If reading the algorithm
                    // throws, the exception is printed and the two-entry list is returned.
                    if (OIWObjectIdentifiers.sha1WithRSAEncryption.getId().equals(cert.getSignatureAlgorithm().getOID())) {
                        toReturn.add(SigningCertificateAttribute.class);
                    } else if (OIWObjectIdentifiers.sha256WithRSAEncryption.getId().equals(cert.getSignatureAlgorithm().getOID())) {
                        toReturn.add(SigningCertificateV2Attribute.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return toReturn;
    }

    /**
     * Purpose 0 allows signer attributes, a content timestamp and the signature timestamp token.
     * Having the timestamp token here rather than in getMust is where this profile's attribute
     * rules differ from PadesADRA's.
     */
    @Override
    protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert) {
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
        switch (this._proposito) {
            case 0:
                toReturn.add(SignerAttrAttribute.class);
                toReturn.add(ContentTimestampAttribute.class);
                toReturn.add(SignatureTimestampTokenAttribute.class);
                break;
            default:
                break;
        }
        return toReturn;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert) {
        return null;
    }

    /**
     * An empty list, not null: no attribute is forbidden for any purpose.
     */
    @Override
    protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert) {
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
        return toReturn;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert) {
        return null;
    }

    @Override
    protected TimeStampTokenAttribute[] getTimeStampTokenAttributes(Pkcs9 unsignedAttributes) {
        return null;
    }

    /**
     * The policy identifier comes from getSigPolicyIdAttribute through dynamic dispatch, so a
     * versioned subclass's override decides which policy a purpose 0 signature references.
     */
    @Override
    protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm) throws Exception {
        switch (this._proposito) {
            case 0:
                signedAttributes.addAttribute(getContentTypeAttribute());
                signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
                signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
                signedAttributes.addAttribute(getSigPolicyIdAttribute());
                break;
            case 3:
                signedAttributes.addAttribute(getContentTypeAttribute());
                signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
                // signing certificate attribute version follows the certificate's signature algorithm
                try {
                    // Keep this test identical to getMust's so the attribute added is the one
                    // declared mandatory. Exceptions are printed and swallowed, leaving only
                    // content type and message digest.
                    if (OIWObjectIdentifiers.sha1WithRSAEncryption.getId().equals(certificate.getSignatureAlgorithm().getOID())) {
                        signedAttributes.addAttribute(getSigningCertificateV1Attribute(certificate));
                    } else if (OIWObjectIdentifiers.sha256WithRSAEncryption.getId().equals(certificate.getSignatureAlgorithm().getOID())) {
                        signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only purpose 0 may get the signature timestamp, and only while the inherited append flag is
     * on; other purposes add nothing here.
     */
    @Override
    protected void addUnsignedAttributes(CMSSignerInformation si) throws Exception {
        switch (this._proposito) {
            case 0:
                if (getAppendSignatureTimeStamp()) {
                    addTimeStamp(si);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getDescription() {
        return "PAdES - Assinatura Digital com referência básica (AD_RB) versão 1.0";
    }

    @Override
    protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
        // Combines the v1.1 policy constant, the location of its DER document, SHA-256 and a
        // 32-byte value decoded from hex, matching SHA-256's output length. PadesADRBv11Policy
        // overrides this with the same arguments.
        return SigPolicyIdAttribute.create(SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RBV11, "http://politicas.icpbrasil.gov.br/PA_PAdES_AD_RB_v1_1.der", new SHA256(), HexContent.decode("44FC5816EB2D705D8C8F022A7F93B3FB49EDFAE1A7B9149EF6FAB833E9BB63F8"));
    }

    /**
     * Only the DSS Type entry is required and GetOptionalDSS lists the other seven, the reverse of
     * PadesADRA where all eight are mandatory.
     */
    @Override
    public List<DSS> GetMustDSS() {
        List<DSS> toReturn = new ArrayList<DSS>();
        toReturn.add(DSS.Type);
        return toReturn;
    }

    @Override
    public List<DSS> GetOptionalDSS() {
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

    /**
     * No VRI entry is mandatory; all nine, including TU and TS, are returned by GetOptionalVRI.
     */
    @Override
    public List<VRI> GetMustVRI() {
        List<VRI> toReturn = new ArrayList<VRI>();
        return toReturn;
    }

    @Override
    public List<VRI> GetOptionalVRI() {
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

    /**
     * Document timestamp rules match PadesADRA: Type, SubFilter and Contents required, V optional.
     */
    @Override
    public List<DocTimeStamp> GetMustDocTimeStamp() {
        List<DocTimeStamp> toReturn = new ArrayList<DocTimeStamp>();
        toReturn.add(DocTimeStamp.Type);
        toReturn.add(DocTimeStamp.SubFilter);
        toReturn.add(DocTimeStamp.Contents);
        return toReturn;
    }

    @Override
    public List<DocTimeStamp> GetOptionalDocTimeStamp() {
        List<DocTimeStamp> toReturn = new ArrayList<DocTimeStamp>();
        toReturn.add(DocTimeStamp.V);
        return toReturn;
    }

}
