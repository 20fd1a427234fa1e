/*
 * Defines the attribute rules and builders for the AD-RV signature policy on top of
 * ICPBrasilPolicy, with the integer _proposito selecting one of five profiles, 0 to 4 (the short
 * constructors pick 0). Per profile, getMust, getMustNot, getRecomended, getDontRecomended and
 * getCan say which attribute classes a signer must, must not, should, should not or may carry, and
 * some entries depend on whether the certificate is a user attribute certificate.
 * addSignedAttributes and addUnsignedAttributes build the attributes for the same profile, and
 * tryCorrect runs the parent correction and then the two timestamp steps. Any _proposito outside 0
 * to 4 gives empty lists and adds no attributes.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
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
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

import java.util.ArrayList;
import java.util.List;

public class AdRVPolicy extends ICPBrasilPolicy {

    /**
     * Uses version "2.1" and profile 0 together with the default ASN.1 and XML policy document
     * locations.
     */
    public AdRVPolicy(TimestampRequester tst) {
        this("2.1", 0, "http://politicas.icpbrasil.gov.br/PA_AD_RV.der", "http://politicas.icpbrasil.gov.br/PA_AD_RV.xml", tst);
    }

    /**
     * Keeps profile 0 but lets the caller choose the version and both document locations.
     */
    public AdRVPolicy(String version, String policyUrl, String policyUrlXML, TimestampRequester tst) {
        this(version, 0, policyUrl, policyUrlXML, tst);
    }

    /**
     * Every switch in this class reads _proposito, and a value other than 0 to 4 matches no case
     * in any of them.
     */
    public AdRVPolicy(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst) {
        super(version, proposito, policyUrl, policyUrlXML, tst);
    }

    @Override
    public String getDescription() {
        return "assinatura digital com referências para validação (AD-RV)";
    }

    @Override
    protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {

        // Both policy identifiers come from getSigOidWithVersion, so they follow the version given
        // to the constructor. The issuer name, the descriptive text, the int array and the two
        // trailing byte values (one decoded from hex, one from Base64) are fixed literals, so a
        // different version passed in does not change them.
        return new SigPolicyIdAttribute(getSigOidWithVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_RV),
                getSigOidWithVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_RVXML),
                "C=BR, O=ICP-Brasil, OU=Instituto Nacional de Tecnologia da Informacao - ITI",
                policyUrl, policyUrlXML, new int[]{1},
                "Este tipo de assinatura "
                + "inclui, no seu próprio corpo, referências sobre os certificados que compõem a cadeia de certificação "
                + "e sobre as informações de revogação do certificado digital do signatário. Um carimbo do tempo provê "
                + "a ligação entre essas informações e o conteúdo assinado. Ele deve ser usado em aplicações onde se "
                + "necessita verificar a assinatura a qualquer momento e onde os dados necessários para isso (que estão "
                + "referenciados no corpo da assinatura), estejam disponíveis para recuperação. Além de oferecer segurança "
                + "quanto à irretratabilidade, ele permite que se verifique a validade da assinatura digital mesmo que ocorra "
                + "comprometimento da chave privada da AC que emitiu o certificado do signatário, desde que o carimbo do tempo "
                + "sobre as referências tenha sido colocado antes desse comprometimento. Segundo esta PA, é permitido o emprego "
                + "de múltiplas assinaturas.",
                HexContent.decode("67d76103ee4beb8503713f74add45d4169362765"),
                Base64Content.fromBase64("OrlloBVuzaXilOnkfKc5fnXQiWY")
        );
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {
        // For profile 0 with a user attribute certificate, the list holds 10 classes: seven fixed
        // ones, the two attribute-certificate reference classes and ESCTimestampAttribute. Without
        // such a certificate it holds 8.
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
        switch (_proposito) {
            case 0:
            {
                toReturn.add(ContentTypeAttribute.class);
                toReturn.add(MessageDigestAttribute.class);
                toReturn.add(SigningCertificateV2Attribute.class);
                toReturn.add(SigPolicyIdAttribute.class);
                toReturn.add(SignatureTimestampTokenAttribute.class);
                toReturn.add(CompleteCertificateRefsAttribute.class);
                toReturn.add(CompleteRevocationRefsAttribute.class);
                // The attribute-certificate reference attributes are required only for a user
                // attribute certificate, and the two checks always agree, so either both are added
                // or neither is.
                if (cert.isUserAttributeCertificate()) {
                    toReturn.add(AttrCertificateRefsAttribute.class);
                }
                if (cert.isUserAttributeCertificate()) {
                    toReturn.add(AttrRevocationRefsAttribute.class);
                }
                toReturn.add(ESCTimestampAttribute.class);
                break;
            }
            // Profile 1 is profile 0 without ContentTypeAttribute, which getMustNot forbids for
            // this profile. That gives 9 or 7 classes.
            case 1:
            {
                toReturn.add(MessageDigestAttribute.class);
                toReturn.add(SigningCertificateV2Attribute.class);
                toReturn.add(SigPolicyIdAttribute.class);
                toReturn.add(SignatureTimestampTokenAttribute.class);
                toReturn.add(CompleteCertificateRefsAttribute.class);
                toReturn.add(CompleteRevocationRefsAttribute.class);
                if (cert.isUserAttributeCertificate()) {
                    toReturn.add(AttrCertificateRefsAttribute.class);
                }
                if (cert.isUserAttributeCertificate()) {
                    toReturn.add(AttrRevocationRefsAttribute.class);
                }

                toReturn.add(ESCTimestampAttribute.class);
            }
            // This break sits after the block rather than inside it, but control flow is the same
            // as in the other cases.
            break;
            // Profiles 2, 3 and 4 require the same six classes, and none of them depends on the
            // certificate. There is no signature policy identifier and no signature timestamp, and
            // getMustNot forbids both for these profiles.
            case 2:
            {
                toReturn.add(ContentTypeAttribute.class);
                toReturn.add(MessageDigestAttribute.class);
                toReturn.add(SigningCertificateV2Attribute.class);
                toReturn.add(CompleteCertificateRefsAttribute.class);
                toReturn.add(CompleteRevocationRefsAttribute.class);
                toReturn.add(ESCTimestampAttribute.class);
                break;
            }
            case 3:
            {
                toReturn.add(ContentTypeAttribute.class);
                toReturn.add(MessageDigestAttribute.class);
                toReturn.add(SigningCertificateV2Attribute.class);
                toReturn.add(CompleteCertificateRefsAttribute.class);
                toReturn.add(CompleteRevocationRefsAttribute.class);
                toReturn.add(ESCTimestampAttribute.class);
                break;
            }
            case 4:
            {
                toReturn.add(ContentTypeAttribute.class);
                toReturn.add(MessageDigestAttribute.class);
                toReturn.add(SigningCertificateV2Attribute.class);
                toReturn.add(CompleteCertificateRefsAttribute.class);
                toReturn.add(CompleteRevocationRefsAttribute.class);
                toReturn.add(ESCTimestampAttribute.class);
                break;
            }
        }
        return toReturn;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert) {
        // Only profile 0 discourages ArchiveTimestampAttribute, and every other profile gets an
        // empty list.
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
        switch (_proposito) {
            case 0:
            {
                toReturn.add(ArchiveTimestampAttribute.class);
                break;
            }
        }
        return toReturn;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert) {
        // Profiles 0 and 1 recommend CommitmentTypeIndicationAttribute, and profiles 3 and 4
        // recommend nothing.
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
        switch (_proposito) {
            case 0:
            {
                toReturn.add(CommitmentTypeIndicationAttribute.class);
                break;
            }
            case 1:
            {
                toReturn.add(CommitmentTypeIndicationAttribute.class);
                break;
            }

            case 2:
            {
                // Profile 2 recommends the full certificate and revocation values, which profiles
                // 0, 1, 3 and 4 list only in getCan.
                toReturn.add(CertValuesAttribute.class);
                toReturn.add(RevocationValuesAttribute.class);
                break;
            }

        }
        return toReturn;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert) {
        // Profile 0 forbids nothing, so its list is empty.
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
        switch (_proposito) {
            case 1:
            {
                // These three classes are forbidden in profile 1, which matches their absence from
                // its getMust and getCan lists.
                toReturn.add(ContentTypeAttribute.class);
                toReturn.add(ArchiveTimestampAttribute.class);
                toReturn.add(ContentTimestampAttribute.class);
                break;
            }

            case 2:
            {
                // Profiles 2, 3 and 4 forbid the same classes: eight fixed ones, then
                // ArchiveTimestampAttribute, plus the two attribute-certificate reference classes
                // for a user attribute certificate. That is 11 classes with such a certificate and
                // 9 without.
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
            }
            case 3:
            {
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
            }
            case 4:
            {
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
            }

        }
        return toReturn;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert) {
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();

        // Lists what a profile allows but neither requires nor recommends. Profile 2 has no case,
        // so it returns an empty list, because its certificate and revocation values are already
        // in getRecomended.
        switch (_proposito) {
            case 0:
            {
                toReturn.add(SigningTimeAttribute.class);
                toReturn.add(SignerAttrAttribute.class);
                toReturn.add(SignerLocationAttribute.class);
                toReturn.add(ContentTimestampAttribute.class);
                toReturn.add(CounterSignatureAttribute.class);
                toReturn.add(CertValuesAttribute.class);
                toReturn.add(RevocationValuesAttribute.class);
                break;
            }
            case 1:
            {
                // Profile 1 allows the same classes as profile 0 except ContentTimestampAttribute,
                // which getMustNot forbids for profile 1.
                toReturn.add(SigningTimeAttribute.class);
                toReturn.add(SignerAttrAttribute.class);
                toReturn.add(SignerLocationAttribute.class);
                toReturn.add(CounterSignatureAttribute.class);
                toReturn.add(CertValuesAttribute.class);
                toReturn.add(RevocationValuesAttribute.class);
                break;
            }
            case 3:
            {

                toReturn.add(CertValuesAttribute.class);
                toReturn.add(RevocationValuesAttribute.class);
                break;
            }
            case 4:
            {

                toReturn.add(CertValuesAttribute.class);
                toReturn.add(RevocationValuesAttribute.class);
                break;
            }
        }
        return toReturn;
    }

    @Override
    protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate,
                                       SignatureAlgorithmBase algorithm) throws Exception {
        // Builds the signed part of each profile's required set. Profiles 0 and 1 also add a
        // signing time, which getCan only allows. The unsigned classes in getMust come later from
        // addUnsignedAttributes.
        switch (_proposito) {
            case 0:
            {
                signedAttributes.addAttribute(getContentTypeAttribute());
                signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
                signedAttributes.addAttribute(getSigningTimeAttribute());
                signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
                signedAttributes.addAttribute(getSigPolicyIdAttribute());
                break;
            }
            case 1:
            {
                // Profile 1 leaves out the content type, as getMustNot requires, and adds the
                // policy identifier before the signing certificate instead of after it.
                signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
                signedAttributes.addAttribute(getSigningTimeAttribute());
                signedAttributes.addAttribute(getSigPolicyIdAttribute());
                signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
                break;
            }

            case 2:
            {
                // Profiles 2 to 4 add neither signing time nor policy identifier, since getMustNot
                // forbids both for these profiles.
                signedAttributes.addAttribute(getContentTypeAttribute());
                signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
                signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
                break;
            }
            case 3:
            {
                signedAttributes.addAttribute(getContentTypeAttribute());
                signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
                signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
                break;
            }

            case 4:
            {
                signedAttributes.addAttribute(getContentTypeAttribute());
                signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
                signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
                break;
            }

        }
    }

    @Override
    protected void addUnsignedAttributes(CMSSignerInformation si) throws Exception {

        // Certificate and algorithm are read from the signer so that the timestamp and reference
        // builders below work on the same signer.
        ICPBravoCertificate certificate = si.getCertificate();
        SignatureAlgorithmBase algorithm = si.getAlgorithm();

        // Both reference attributes are built once before the switch because every profile from 0
        // to 4 adds them. An exception here stops the method before any unsigned attribute is
        // added.
        CompleteCertificateRefsAttribute completeCertificateRefs = getCompleteCertificateRefsAttribute(certificate);
        CompleteRevocationRefsAttribute completeRevogationRefs = getCompleteRevocationRefsAttribute(certificate);

        switch (_proposito) {
            case 0:
            {
                // The signature timestamp comes first and the ESC timestamp comes after the
                // complete references. In CAdES, the ES-C time-stamp is computed over the
                // signature, its signature time-stamp and these references, so they must already
                // be present.
                addAttributeUnsigned(getSignatureTimestampTokenAttribute(algorithm, si));
                addAttributeUnsigned(completeCertificateRefs);
                addAttributeUnsigned(completeRevogationRefs);
                addAttributeUnsigned(getAttrCertificateRefsAttribute(certificate));
                addAttributeUnsigned(getAttrRevocationRefsAttribute(certificate));
                addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
                break;
            }
            case 1:
            {
                addAttributeUnsigned(getSignatureTimestampTokenAttribute(algorithm, si));
                addAttributeUnsigned(completeCertificateRefs);
                addAttributeUnsigned(completeRevogationRefs);
                // Profile 1 requests the ESC timestamp before adding the attribute-certificate
                // references, while profile 0 adds those references first.
                addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
                addAttributeUnsigned(getAttrCertificateRefsAttribute(certificate));
                addAttributeUnsigned(getAttrRevocationRefsAttribute(certificate));
                break;
            }
            case 2:
            {
                // Profiles 2 to 4 add no signature timestamp, which getMustNot forbids for them,
                // so the ESC timestamp follows the references directly.
                addAttributeUnsigned(completeCertificateRefs);
                addAttributeUnsigned(completeRevogationRefs);
                addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
                break;
            }
            case 3:
            {
                addAttributeUnsigned(completeCertificateRefs);
                addAttributeUnsigned(completeRevogationRefs);
                addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
                break;
            }

            case 4:
            {
                addAttributeUnsigned(completeCertificateRefs);
                addAttributeUnsigned(completeRevogationRefs);
                addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
                break;
            }

        }
    }

    /**
     * Looks the attribute up by class in the given set and casts the result. The next method does
     * the same for the ESC timestamp.
     */
    public SignatureTimestampTokenAttribute getSignatureTimestampTokenAttribute(Pkcs9 unsignedAttributes) {
        return (SignatureTimestampTokenAttribute) unsignedAttributes.getAttribute(SignatureTimestampTokenAttribute.class);
    }

    public ESCTimestampAttribute getESCTimestampAttribute(Pkcs9 unsignedAttributes) {
        return (ESCTimestampAttribute) unsignedAttributes.getAttribute(ESCTimestampAttribute.class);
    }

    @Override
    protected TimeStampTokenAttribute[] getTimeStampTokenAttributes(Pkcs9 unsignedAttributes) {
        // Always returns two entries in this order: the signature timestamp, then the ESC
        // timestamp.
        return new TimeStampTokenAttribute[]{
                getSignatureTimestampTokenAttribute(unsignedAttributes),
                getESCTimestampAttribute(unsignedAttributes)
        };
    }

    @Override
    public void tryCorrect(CMSSignerInformation si) throws Exception {
        // The parent correction runs first, then the signature timestamp step, then the ESC
        // timestamp step. This follows the order in which addUnsignedAttributes places the two
        // timestamps.
        super.tryCorrect(si);
        verifyAndAddSignatureTimestampToken(si);
        verifyAndAddESCTimestampToken(si);
    }
}
