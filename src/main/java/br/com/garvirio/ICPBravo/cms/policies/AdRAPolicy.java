/*
 * Defines the attribute rules and attribute-building steps for one signature policy on CMS signer
 * information. The purpose value read in each switch as _proposito picks one of five cases: 0 to
 * 4. For that case, getMust, getRecomended, getCan, getMustNot and getDontRecomended return lists
 * of attribute classes, built fresh on every call. addSignedAttributes and addUnsignedAttributes
 * create the matching attributes through superclass helpers. tryCorrect runs the superclass
 * correction and then the two timestamp steps. The version, policy locations and purpose reach the
 * superclass through the constructors and are read back as inherited state.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttributeV2;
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

/**
 * Assinatura Digital com Referências para Arquivamento – “AD-RA”
 */
public class AdRAPolicy extends ICPBrasilPolicy {

    /**
     * Fixes the version at "2.1", the purpose at 0 and both policy locations, so the caller
     * supplies only the timestamp requester.
     */
    public AdRAPolicy(TimestampRequester tst) {
        this("2.1", 0, "http://politicas.icpbrasil.gov.br/PA_AD_RA.der",
                "http://politicas.icpbrasil.gov.br/PA_AD_RA.xml", tst);
    }

    /**
     * Keeps the caller's version and locations but always uses purpose 0.
     */
    public AdRAPolicy(String version, String policyUrl, String policyUrlXML, TimestampRequester tst) {
        this(version, 0, policyUrl, policyUrlXML, tst);
    }

    /**
     * Passes proposito to the superclass while the switches below read _proposito. Any value other
     * than 0 to 4 matches no case, so every rule list comes back empty and neither add method adds
     * anything.
     */
    public AdRAPolicy(String version, int proposito, String policyUrl, String policyUrlXML,
            TimestampRequester tst) {
        super(version, proposito, policyUrl, policyUrlXML, tst);
    }

    @Override
    public String getDescription() {
        return "assinatura digital com referências para arquivamento (AD-RA)";
    }

    @Override
    protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
        // Both identifiers go through getSigOidWithVersion, so the version given to the
        // constructor changes the identifiers written into the attribute. The remaining arguments
        // are an issuer distinguished name, the two policy locations from inherited fields, the
        // array {1}, a descriptive text, and two byte arrays decoded from a hex and a base64
        // literal. Only purposes 0 and 1 call this when adding signed attributes.
        return new SigPolicyIdAttribute(getSigOidWithVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_RA),
                getSigOidWithVersion(SigPolicyIdAttribute.PoliticaAssinaturaAD_RAXML),

                "C=BR, O=ICP-Brasil, OU=Instituto Nacional de Tecnologia da Informacao - ITI",

                policyUrl, policyUrlXML,

                new int[] { 1 },

                "Este tipo de assinatura é adequado para "
                        + "aplicações que necessitam realizar o arquivamento do conteúdo digital "
                        + "assinado por longos períodos, sabendo-se que podem surgir fraquezas, "
                        + "vulnerabilidades ou exposição a fragilidades dos algoritmos, funções "
                        + "e chaves criptográficas utilizadas no processo de geração de assinatura "
                        + "digital. Ele provê proteção contra fraqueza dos algoritmos, funções e "
                        + "tamanho de chaves criptográficas, desde que o carimbo do tempo de "
                        + "arquivamento seja realizado tempestivamente e utilize algoritmos, "
                        + "funções e tamanhos de chave considerados seguros no momento de sua "
                        + "geração. Além disso, oferece segurança quanto à irretratabilidade, "
                        + "e permite que se verifique a validade da assinatura digital mesmo "
                        + "que ocorra comprometimento da chave privada da AC que emitiu o "
                        + "certificado do signatário (desde que o carimbo do tempo sobre as "
                        + "referências/valores dos certificados tenha sido colocado antes desse "
                        + "comprometimento). Segundo esta PA, é permitido o emprego de múltiplas "
                        + "assinaturas.",

                HexContent.decode("8bb2b2ca1ded880b9d2718662be66371520f99cf"), // hex string
                Base64Content.fromBase64("i1qaXpYz5Epn15eufVks+7HfQEU=") // base64
        );
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {

        // A new list is built on each call, so a caller can change it without affecting later
        // calls.
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();

        // A purpose outside 0 to 4 falls through every case and returns an empty list, so no
        // attribute is mandatory.
        switch (_proposito) {

        // Purpose 0 needs the fullest set: content type, digest, signing certificate, policy id,
        // signature timestamp, complete references and values, ending with archive timestamp v2.
        case 0:

            toReturn.add(ContentTypeAttribute.class);
            toReturn.add(MessageDigestAttribute.class);
            toReturn.add(SigningCertificateV2Attribute.class);
            toReturn.add(SigPolicyIdAttribute.class);
            toReturn.add(SignatureTimestampTokenAttribute.class);
            toReturn.add(CompleteCertificateRefsAttribute.class);
            toReturn.add(CompleteRevocationRefsAttribute.class);

            // cert is dereferenced here, so in purposes 0 and 1 a null cert throws
            // NullPointerException. Purposes 2 to 4 never touch cert in this method. Both
            // attribute-certificate reference classes are required only when the certificate
            // reports itself as a user attribute certificate.
            if (cert.isUserAttributeCertificate())
                toReturn.add(AttrCertificateRefsAttribute.class);
            if (cert.isUserAttributeCertificate())
                toReturn.add(AttrRevocationRefsAttribute.class);

            toReturn.add(CertValuesAttribute.class);
            toReturn.add(RevocationValuesAttribute.class);
            toReturn.add(ArchiveTimestampAttributeV2.class);
            break;

        // Purpose 1 leaves out content type, which getMustNot forbids for this purpose, and
        // requires the ESC timestamp where purpose 0 requires archive timestamp v2.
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
            toReturn.add(ESCTimestampAttribute.class);
            break;

        // Cases 2, 3 and 4 hold the same entries in every method of this class. Each needs no
        // policy id and no signature timestamp. An edit to one of these cases has to be repeated
        // in the other two to keep them equal.
        case 2:
            toReturn.add(ContentTypeAttribute.class);
            toReturn.add(MessageDigestAttribute.class);
            toReturn.add(SigningCertificateV2Attribute.class);
            toReturn.add(CompleteCertificateRefsAttribute.class);
            toReturn.add(CompleteRevocationRefsAttribute.class);
            toReturn.add(ESCTimestampAttribute.class);
            toReturn.add(CertValuesAttribute.class);
            toReturn.add(RevocationValuesAttribute.class);
            break;

        case 3:
            toReturn.add(ContentTypeAttribute.class);
            toReturn.add(MessageDigestAttribute.class);
            toReturn.add(SigningCertificateV2Attribute.class);
            toReturn.add(CompleteCertificateRefsAttribute.class);
            toReturn.add(CompleteRevocationRefsAttribute.class);
            toReturn.add(ESCTimestampAttribute.class);
            toReturn.add(CertValuesAttribute.class);
            toReturn.add(RevocationValuesAttribute.class);
            break;

        case 4:
            toReturn.add(ContentTypeAttribute.class);
            toReturn.add(MessageDigestAttribute.class);
            toReturn.add(SigningCertificateV2Attribute.class);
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
    protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert) {
        // Every case is empty, so this returns an empty list for any purpose.
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();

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

        return toReturn;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert) {
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();

        // Only purposes 0 and 1 recommend the commitment-type indication. Purposes 2 to 4 forbid
        // it in getMustNot.
        switch (_proposito) {

        case 0:
            toReturn.add(CommitmentTypeIndicationAttribute.class);
            break;

        case 1:
            toReturn.add(CommitmentTypeIndicationAttribute.class);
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

    @Override
    protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert) {

        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();

        switch (_proposito) {

        // Purpose 0 forbids nothing.
        case 0:
            break;

        // Purpose 1 forbids content type, content timestamp and archive timestamp v2. This matches
        // addSignedAttributes, which omits content type here, and addUnsignedAttributes, which
        // adds the ESC timestamp instead of the archive timestamp.
        case 1:
            toReturn.add(ContentTypeAttribute.class);
            toReturn.add(ContentTimestampAttribute.class);
            toReturn.add(ArchiveTimestampAttributeV2.class);
            break;

        // Purposes 2 to 4 forbid the policy id, signing time and signature timestamp, among
        // others. addSignedAttributes and addUnsignedAttributes leave these out for the same
        // cases. Attribute-certificate references are forbidden only for a user attribute
        // certificate, and as in getMust that dereferences cert.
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
            toReturn.add(ArchiveTimestampAttributeV2.class);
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
            toReturn.add(ArchiveTimestampAttributeV2.class);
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
            toReturn.add(ArchiveTimestampAttributeV2.class);
            break;
        }

        return toReturn;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert) {

        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();

        switch (_proposito) {

        // Purpose 0 allows an ESC timestamp and a content timestamp as optional extras. Purpose 1
        // allows neither here, because it requires the ESC timestamp and forbids the content
        // timestamp.
        case 0:
            toReturn.add(SigningTimeAttribute.class);
            toReturn.add(SignerAttrAttribute.class);
            toReturn.add(SignerLocationAttribute.class);
            toReturn.add(ContentTimestampAttribute.class);
            toReturn.add(CounterSignatureAttribute.class);
            toReturn.add(ESCTimestampAttribute.class);
            break;

        case 1:
            toReturn.add(SigningTimeAttribute.class);
            toReturn.add(SignerAttrAttribute.class);
            toReturn.add(SignerLocationAttribute.class);
            toReturn.add(CounterSignatureAttribute.class);
            break;

        // Purposes 2 to 4 allow no optional attributes, so each attribute is either required,
        // forbidden or left out of every list.
        case 2:
            break;

        case 3:
            break;

        case 4:

            break;
        }

        return toReturn;
    }

    @Override
    protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate,
            SignatureAlgorithmBase algorithm) throws Exception {

        // The digest attribute is built from content, certificate and algorithm together. The
        // order of the addAttribute calls in each case is the order in which attributes are handed
        // to signedAttributes.
        switch (_proposito) {
        case 0:

            signedAttributes.addAttribute(getContentTypeAttribute());
            signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
            // Signing time is added for purposes 0 and 1 even though getCan lists it only as
            // optional.
            signedAttributes.addAttribute(getSigningTimeAttribute());
            signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
            signedAttributes.addAttribute(getSigPolicyIdAttribute());
            break;

        case 1:
            // Purpose 1 adds no content type, and it adds the policy id before the signing
            // certificate, the reverse of purpose 0.
            signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
            signedAttributes.addAttribute(getSigningTimeAttribute());
            signedAttributes.addAttribute(getSigPolicyIdAttribute());
            signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
            break;

        // Purposes 2 to 4 add only content type, digest and signing certificate, leaving out the
        // policy id and signing time that getMustNot forbids for them.
        case 2:
            signedAttributes.addAttribute(getContentTypeAttribute());
            signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
            signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
            break;

        case 3:
            signedAttributes.addAttribute(getContentTypeAttribute());
            signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
            signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
            break;

        case 4:
            signedAttributes.addAttribute(getContentTypeAttribute());
            signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
            signedAttributes.addAttribute(getSigningCertificateAttribute(certificate));
            break;
        }
    }

    @Override
    protected void addUnsignedAttributes(CMSSignerInformation si) throws Exception {
        // The certificate and algorithm come from the signer information itself, so it must
        // already carry both before this runs.
        ICPBravoCertificate certificate = si.getCertificate();
        SignatureAlgorithmBase algorithm = si.getAlgorithm();

        // Both complete-reference attributes are built once before the switch, because each of
        // cases 0 to 4 adds them.
        CompleteCertificateRefsAttribute completeCertificateRefs = getCompleteCertificateRefsAttribute(
                certificate);
        CompleteRevocationRefsAttribute completeRevogationRefs = getCompleteRevocationRefsAttribute(certificate);

        switch (_proposito) {
        case 0:
            // Purpose 0 adds attributes in this order: signature timestamp, complete references,
            // attribute-certificate references, certificate and revocation values, and archive
            // timestamp v2 last. The archive timestamp is built from si after all the earlier
            // additions.
            addAttributeUnsigned(getSignatureTimestampTokenAttribute(algorithm, si));
            addAttributeUnsigned(completeCertificateRefs);
            addAttributeUnsigned(completeRevogationRefs);
            addAttributeUnsigned(getAttrCertificateRefsAttribute(certificate));
            addAttributeUnsigned(getAttrRevocationRefsAttribute(certificate));
            addAttributeUnsigned(getCertValuesAttribute(certificate));
            addAttributeUnsigned(getRevocationValuesAttribute(certificate));
            addAttributeUnsigned(getArchiveTimestampAttributeV2(si, algorithm));
            break;

        case 1:
            addAttributeUnsigned(getSignatureTimestampTokenAttribute(algorithm, si));
            addAttributeUnsigned(completeCertificateRefs);
            addAttributeUnsigned(completeRevogationRefs);
            // Purpose 1 adds the ESC timestamp directly after the complete references and before
            // the attribute-certificate references and the values.
            addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
            addAttributeUnsigned(getAttrCertificateRefsAttribute(certificate));
            addAttributeUnsigned(getAttrRevocationRefsAttribute(certificate));
            addAttributeUnsigned(getCertValuesAttribute(certificate));
            addAttributeUnsigned(getRevocationValuesAttribute(certificate));
            break;

        case 2:
            // Purposes 2 to 4 add no signature timestamp. The ESC timestamp follows the complete
            // references, and the values come last.
            addAttributeUnsigned(completeCertificateRefs);
            addAttributeUnsigned(completeRevogationRefs);
            addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
            addAttributeUnsigned(getCertValuesAttribute(certificate));
            addAttributeUnsigned(getRevocationValuesAttribute(certificate));
            break;

        case 3:
            addAttributeUnsigned(completeCertificateRefs);
            addAttributeUnsigned(completeRevogationRefs);
            addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
            addAttributeUnsigned(getCertValuesAttribute(certificate));
            addAttributeUnsigned(getRevocationValuesAttribute(certificate));
            break;

        case 4:
            addAttributeUnsigned(completeCertificateRefs);
            addAttributeUnsigned(completeRevogationRefs);
            addAttributeUnsigned(getESCTimestampAttribute(si, algorithm));
            addAttributeUnsigned(getCertValuesAttribute(certificate));
            addAttributeUnsigned(getRevocationValuesAttribute(certificate));
            break;
        }
    }

    public SignatureTimestampTokenAttribute getSignatureTimestampTokenAttribute(Pkcs9 unsignedAttributes) {
        // Looks the attribute up by its class in the given set and casts the result to the
        // timestamp-token type.
        return (SignatureTimestampTokenAttribute) unsignedAttributes.getAttribute(SignatureTimestampTokenAttribute.class);
    }

    public ArchiveTimestampAttributeV2 getArchiveTimestampAttributeV2(Pkcs9 unsignedAttributes) {
        // Works like the lookup above, but for archive timestamp v2.
        return (ArchiveTimestampAttributeV2) unsignedAttributes.getAttribute(ArchiveTimestampAttributeV2.class);
    }

    @Override
    protected TimeStampTokenAttribute[] getTimeStampTokenAttributes(Pkcs9 unsignedAttributes) {
        // The array always has two entries, signature timestamp first and archive timestamp v2
        // second, each exactly as its lookup returned it. The ESC timestamp that purposes 1 to 4
        // add is not among them.
        return new TimeStampTokenAttribute[] { getSignatureTimestampTokenAttribute(unsignedAttributes),
                getArchiveTimestampAttributeV2(unsignedAttributes) };
    }

    @Override
    public void tryCorrect(CMSSignerInformation si) throws Exception {
        // The superclass correction runs first. The signature timestamp is then checked and added
        // before the archive timestamp, so the archive step runs after the signature timestamp
        // step has completed.
        super.tryCorrect(si);

        verifyAndAddSignatureTimestampToken(si);
        verifyAndAddArquiveTimestampToken(si);
    }
}
