/*
 * Describes the PAdES AD-RA signature profile. It sets which signed attributes are mandatory or
 * optional for each purpose code and which ones are actually added when signing. It decides
 * whether a signature timestamp is appended, and which DSS, VRI and document-timestamp entries the
 * PDF must or may carry. Behaviour branches on the inherited _proposito: purpose 0 uses
 * SigningCertificateV2 plus a policy identifier, purpose 3 picks the signing-certificate attribute
 * version from the certificate's signature algorithm, and any other value yields empty attribute
 * lists and adds nothing. getMust and addSignedAttributes encode the same choices and have to be
 * changed together.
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

/**
 * This class implement the PDF Advanced Electronic Signature (PAdES-ADR-A) standard
 **/
public class PadesADRA extends ICPBrasilPadesPolicy {

    /**
     * Protected, so instances come only from subclasses or code in this package; all five values
     * are passed unchanged to the base policy.
     */
    protected PadesADRA(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst) {
        super(version, proposito, policyUrl, policyUrlXML, tst);
    }

    /**
     * Mandatory signed attributes for the certificate. Purpose 0 also lists the signature
     * timestamp token, which, unlike the other four, addSignedAttributes does not add;
     * addUnsignedAttributes may append a timestamp afterwards.
     */
    @Override
    protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
        switch (_proposito) {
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
                // signing certificate attribute version follows the certificate's signature algorithm
                try {
                    // Example: a certificate signed with SHA-1/RSA requires the version-1
                    // SigningCertificateAttribute, one signed with SHA-256/RSA requires
                    // SigningCertificateV2Attribute; any other algorithm, such as ECDSA, leaves
                    // only content type and message digest in the list.
                    if (OIWObjectIdentifiers.sha1WithRSAEncryption.getId().equals(cert.getSignatureAlgorithm().getOID())) {
                        toReturn.add(SigningCertificateAttribute.class);
                    } else if (OIWObjectIdentifiers.sha256WithRSAEncryption.getId().equals(cert.getSignatureAlgorithm().getOID())) {
                        toReturn.add(SigningCertificateV2Attribute.class);
                    }
                } catch (Exception e) {
                    // Reading the algorithm can fail; the exception is only printed, so the method
                    // still returns the two attributes already added.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return toReturn;
    }

    /**
     * No must-not set is defined for this profile; null is returned here, whereas PadesADRB
     * returns an empty list.
     */
    @Override
    protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert) {
        return null;
    }

    /**
     * Only purpose 0 allows optional attributes, namely signer attributes and a content timestamp;
     * every other purpose gets an empty list.
     */
    @Override
    protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert) {
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
        switch (_proposito) {
            case 0:
                toReturn.add(SignerAttrAttribute.class);
                toReturn.add(ContentTimestampAttribute.class);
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

    @Override
    protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert) {
        return null;
    }

    @Override
    protected TimeStampTokenAttribute[] getTimeStampTokenAttributes(Pkcs9 unsignedAttributes) {
        return null;
    }

    /**
     * For purpose 0 the attributes go in the same order getMust lists them: content type, the
     * message digest of content computed with the certificate and algorithm, SigningCertificateV2,
     * then whatever getSigPolicyIdAttribute returns.
     */
    @Override
    protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm) throws Exception {
        switch (_proposito) {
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
                    // Same algorithm test as getMust, so the class added here matches the one
                    // declared mandatory: SHA-1/RSA builds the version-1 attribute, SHA-256/RSA
                    // the V2 one, and any other algorithm neither.
                    if (OIWObjectIdentifiers.sha1WithRSAEncryption.getId().equals(certificate.getSignatureAlgorithm().getOID())) {
                        signedAttributes.addAttribute(getSigningCertificateV1Attribute(certificate));
                    } else if (OIWObjectIdentifiers.sha256WithRSAEncryption.getId().equals(certificate.getSignatureAlgorithm().getOID())) {
                        signedAttributes.addAttribute(getSigningCertificateV2Attribute(certificate));
                    }
                } catch (Exception e) {
                    // The failure is printed and swallowed, so content type and message digest
                    // stay in signedAttributes and the method returns normally.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only purpose 0 can receive an unsigned attribute, the signature timestamp. It is added only
     * when the inherited append flag is on; for other purposes si is left unchanged.
     */
    @Override
    protected void addUnsignedAttributes(CMSSignerInformation si) throws Exception {
        switch (_proposito) {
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
        return null;
    }

    @Override
    protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
        return null;
    }

    /**
     * Every DSS entry is mandatory here, including CRLs, OCSPs and the three PBAD artifact
     * entries, so GetOptionalDSS returns an empty list; PadesADRB makes all of these except Type
     * optional.
     */
    @Override
    public List<DSS> GetMustDSS() {
        List<DSS> toReturn = new ArrayList<DSS>();
        toReturn.add(DSS.Type);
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
    public List<DSS> GetOptionalDSS() {
        return new ArrayList<DSS>();
    }

    /**
     * Each VRI entry except TU and TS is mandatory; those two are returned by GetOptionalVRI.
     */
    @Override
    public List<VRI> GetMustVRI() {
        List<VRI> toReturn = new ArrayList<VRI>();

        toReturn.add(VRI.Type);
        toReturn.add(VRI.Cert);
        toReturn.add(VRI.CRL);
        toReturn.add(VRI.OCSP);
        toReturn.add(VRI.PBAD_PolicyArtifacts);
        toReturn.add(VRI.PBAD_LpaArtifacts);
        toReturn.add(VRI.PBAD_LpaSignatures);

        return toReturn;
    }

    @Override
    public List<VRI> GetOptionalVRI() {
        List<VRI> toReturn = new ArrayList<VRI>();
        toReturn.add(VRI.TU);
        toReturn.add(VRI.TS);
        return toReturn;
    }

    /**
     * A document timestamp must carry Type, SubFilter and Contents; V is the only optional entry.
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
