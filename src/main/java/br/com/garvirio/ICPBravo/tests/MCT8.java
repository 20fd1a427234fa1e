package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.Exemplos;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA2048ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA384;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA512;
import br.com.garvirio.ICPBravo.algorithm.pbe.PBEAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.pbe.PBE_Sha1AndTripleDES112;
import br.com.garvirio.ICPBravo.algorithm.prng.PRNGAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.prng.WindowsPRNG;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.DESCBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.DESECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112ECB;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.cms.CMSEnvelopedData;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.CommitmentTypeIndicationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.Pkcs9Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignedAttribute;
import br.com.garvirio.ICPBravo.cms.policies.AdRBPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.manager.APISignature;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.OID;
import br.com.garvirio.ICPBravo.manager.PKCS11Manager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.crypto.SecretKey;
import javax.swing.JOptionPane;

/**
 * Procedimentos para Credenciamento de Meios de Criptografia AC<br>
 * <br>
 */
public class MCT8 extends Exemplos {

    /**
     * Testes de algoritmos simétricos.
     * @param values Dados para criptografar.
     * @param alg Algoritmo simétrico.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void testaAlgoritmoSimetrico(byte[] values, SymmetricAlgorithm alg) throws Exception {

        // Round-trips the data with a freshly generated key. A mismatch is only printed as "Erro",
        // while any exception from the algorithm propagates and stops the rest of main.
        System.out.println("-----------------------------------------------------------------------------------------------------------"); //$NON-NLS-1$

        SecretKey secKey = alg.generateKey();

        System.out.println("Chave: " + new BytesContent(secKey.getEncoded()).getHexEncoded()); //$NON-NLS-1$

        byte[] crypt = alg.crypt(values, secKey);

        System.out.println("Message: " + new BytesContent(values).getHexEncoded()); //$NON-NLS-1$
        System.out.println("Crypted: " + new BytesContent(crypt).getHexEncoded()); //$NON-NLS-1$
        byte[] decrypt = alg.decrypt(crypt, secKey);

        if (Arrays.equals(values, decrypt)) {

            // Key size comes from the encoded key length, so a 16-byte AES-128 key prints 128
            // bits.
            System.out.println(alg.toString() + ": OK (" + secKey.getEncoded().length * 8 + " bits)"); //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-4$

        } else {

            System.out.println(alg.toString() + ": Erro (" + secKey.getEncoded().length * 8 + " bits)"); //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-4$

        }
    }

    /**
     * Testes de algoritmos PBE.
     * @param values Dados para criptografar com a senha.
     * @param alg Algoritmo PBE.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void testaAlgoritmoPBE(byte[] values, PBEAlgorithm alg) throws Exception {

        System.out.println("-----------------------------------------------------------------------------------------------------------"); //$NON-NLS-1$

        // The key is derived from this fixed password on every call, so encryption and decryption
        // share one derived key object.
        char[] password = "password".toCharArray(); //$NON-NLS-1$

        Key sKey = alg.generateKey(password);

        byte[] crypt = alg.crypt(values, sKey);
        byte[] decrypt = alg.decrypt(crypt, sKey);

        if (Arrays.equals(values, decrypt)) {
            System.out.println(alg.getCipherName() + ": OK"); //$NON-NLS-1$
        } else {
            System.out.println(alg.getCipherName() + ": Erro"); //$NON-NLS-1$
        }
    }

    /**
     * Testes de algoritmos assimétricos.
     * @param values Dados para criptografar.
     * @param alg Algoritmo assimétrico.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void testaAlgoritmoAssimetrico(byte[] values, AsymmetricAlgorithm alg) throws Exception {

        System.out.println("-----------------------------------------------------------------------------------------------------------"); //$NON-NLS-1$
        // A new key pair is made per call, and nothing keeps it after the check.
        KeyPair kp = alg.generateKeyPair();
        // The private key encrypts and the public key decrypts. Both calls must change together or
        // the comparison fails.
        byte[] crypt = alg.crypt(values, kp.getPrivate());

        System.out.println("Message: " + new BytesContent(values).getHexEncoded()); //$NON-NLS-1$
        System.out.println("Crypted: " + new BytesContent(crypt).getHexEncoded()); //$NON-NLS-1$
        byte[] decrypt = alg.decrypt(crypt, kp.getPublic());

        if (Arrays.equals(values, decrypt)) {
            System.out.println(alg.toString() + ": OK " + kp.getPublic().toString()); //$NON-NLS-1$
        } else {
            System.out.println(alg.toString() + ": Erro"); //$NON-NLS-1$
        }
    }

    /**
     * Testes de algoritmos digest.
     * @param values Dados para calcular o hash.
     * @param alg Algoritmo de digest.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void testaAlgoritmoDigest(byte[] values, DigestAlgorithm alg) throws Exception {

        System.out.println("-----------------------------------------------------------------------------------------------------------"); //$NON-NLS-1$
        byte[] hash = alg.digest(values);
        // Bit count is hash length times 8, so a 32-byte SHA-256 hash prints 256 bits.
        System.out.println(alg.getCipherName() + ": " + new BytesContent(hash).getHexEncoded() + " (" + hash.length * 8 + " bits)"); //$NON-NLS-1$ //$NON-NLS-3$
    }

    /*
     * Testes dos requisitos específicos
     */

    /**
     * Requisitos criptográficos.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void RequisitosCriptograficos() throws Exception {
        // ASCII-only text gives the same four bytes under any common default charset, and every
        // check below reuses it.
        byte[] bts = "test".getBytes(); //$NON-NLS-1$

        // DES
        testaAlgoritmoSimetrico(bts, new DESCBC(provider));
        testaAlgoritmoSimetrico(bts, new DESECB(provider));
        // 3-DES 112 bits
        testaAlgoritmoSimetrico(bts, new TripleDES112CBC(provider));
        testaAlgoritmoSimetrico(bts, new TripleDES112ECB(provider));
        // AES 128 bits
        testaAlgoritmoSimetrico(bts, new AES128CBC(provider));
        testaAlgoritmoSimetrico(bts, new AES128ECB(provider));
        // RSA 1024 e 2048 bits
        testaAlgoritmoAssimetrico(bts, new RSA2048ECB(provider));
        testaAlgoritmoAssimetrico(bts, new RSA1024ECB(provider));
        // SHA-1
        testaAlgoritmoDigest(bts, new SHA1(provider));
        testaAlgoritmoDigest(bts, new SHA256(provider));
        // AES 192 e 256 bits
        testaAlgoritmoSimetrico(bts, new AES192CBC(provider));
        testaAlgoritmoSimetrico(bts, new AES192ECB(provider));
        testaAlgoritmoSimetrico(bts, new AES256CBC(provider));
        testaAlgoritmoSimetrico(bts, new AES256ECB(provider));
        // SHA-2
        testaAlgoritmoDigest(bts, new SHA256(provider));
        testaAlgoritmoDigest(bts, new SHA384(provider));
        testaAlgoritmoDigest(bts, new SHA512(provider));
        // PBE_Sha1AndTripleDES112
        testaAlgoritmoPBE(bts, new PBE_Sha1AndTripleDES112(provider));
    }

    /**
     * Requisitos de números aleatórios.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void RequisitosNumerosAleatorios() throws Exception {
        PRNGAlgorithm prngAlg = new WindowsPRNG(provider);
        SecureRandom random = prngAlg.getRandom();
        for (int i = 0; i < 100; i++) {
            // Values fall in 0..511. All 100 go on one line with a trailing ", " and no line
            // break, so the next output starts on that same line.
            System.out.print(random.nextInt(512) + ", "); //$NON-NLS-1$
        }
    }

    /**
     * Requisitos de auto testes.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void RequisitosAutoTestes() throws Exception {

        // An exception from either integrity check propagates out of main and skips every later
        // requirement test.
        APISignature.verifyAPIIntegrityOrExit(MCT8.class);

        APISignature.verifyAlgorithmIntegrity();
    }

    /**
     * Requisitos gerais.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void RequisitosGerais() throws Exception {

        /*
         * Lista todos os OIDs da ICPBrasil...
         */
        DERObjectIdentifier[] oids = OID.getICPBrasilOIDs();
        for (DERObjectIdentifier derObjectIdentifier : oids) {
            System.out.println(derObjectIdentifier.getId() + ": " + OID.getOIDDescription(derObjectIdentifier.getId())); //$NON-NLS-1$
        }

        /*
         * Acrescenta um OID
         */
        OID.setUserOIDs(new String[][] { { "1.1.1.1.1.1", "OID de testes" } }); //$NON-NLS-1$ //$NON-NLS-2$
        // The user OID must be registered before this lookup for its description to be returned.
        System.out.println("1.1.1.1.1.1: " + OID.getOIDDescription("1.1.1.1.1.1")); //$NON-NLS-1$ //$NON-NLS-2$
    }


    /**
     * Gera a CSR e a imprime na tela.
     * @param dn Nome do titular/responsável do certificado.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void geraCSR(String dn) throws Exception {
        System.out.println("-----------------------------------------------------------------------------------------------------------"); //$NON-NLS-1$
        // The key pair exists only inside this method, and nothing retains the private key once
        // the PEM is printed.
        RSA rsa = new RSA1024ECB(provider);
        KeyPair kp = rsa.generateKeyPair();
        SignatureAlgorithm sigAlg = new SignatureAlgorithm(new SHA1(), rsa);
        ICPBravoCertificationRequest request = new ICPBravoCertificationRequest(dn, sigAlg, kp);
        byte[] encodedCSR = request.getEncoded();
        // "CSR" is the label passed for the PEM armour lines.
        String csrPem = new BytesContent(encodedCSR).getPEMEncoded("CSR"); //$NON-NLS-1$
        System.out.println(csrPem);
    }

    /**
     * Cria uma assinatura com o conteúdo encapsulado.
     * @param bts Bytes para assinar.
     * @param signatario Signatário da assinatura.
     * @return ASN1 encoded da assinatura.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static byte[] criaAssinatura(byte[] bts, ICPBravoCertificate signatario) throws Exception {
        System.out.println("-----------------------------------------------------------------------------------------------------------"); //$NON-NLS-1$

        CMSSignedData assinatura = new CMSSignedData();
        assinatura.setData(bts);
        // Encapsulating puts the data inside the signature, which verificaAssinatura relies on
        // because it reads the content back with getData.
        assinatura.setEncapsulate(true);

        Policy politica = AdRBPolicy.getProperVersion(signatario);
        // Attributes are set on the policy before addSigner, so the commitment-type indication is
        // included in this signer's signed attributes.
        politica.setSignedAttributes(new SignedAttribute[] { new CommitmentTypeIndicationAttribute(CommitmentTypeIndicationAttribute.teste) });

        assinatura.addSigner(signatario, politica);

        return assinatura.getASN1Encoded();
    }

    /**
     * Faz uma cosassinatura.
     * @param bytesAssinatura Assinatura já existente.
     * @param signatario Signatário da assinatura.
     * @return ASN1 encoded da assinatura.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static byte[] coAssinar(byte[] bytesAssinatura, ICPBravoCertificate signatario) throws Exception {
        System.out.println("-----------------------------------------------------------------------------------------------------------"); //$NON-NLS-1$
        // The parsed signature keeps its content and existing signers. The new signer is added
        // alongside them without an explicit policy.
        CMSSignedData assinatura = new CMSSignedData(bytesAssinatura);
        assinatura.addSigner(signatario);
        return assinatura.getASN1Encoded();
    }

    /**
     * Faz uma contraassinatura.
     * @param bytesAssinatura Assinatura já existente.
     * @param signatario Signatário da assinatura.
     * @return ASN1 encoded da assinatura.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static byte[] contraAssinar(byte[] bytesAssinatura, ICPBravoCertificate signatario) throws Exception {
        System.out.println("-----------------------------------------------------------------------------------------------------------"); //$NON-NLS-1$
        CMSSignedData assinatura = new CMSSignedData();
        // The whole existing signature becomes the encapsulated content of a new one, so verifying
        // the result lists only the new signer.
        assinatura.setData(bytesAssinatura);
        assinatura.setEncapsulate(true);
        assinatura.addSigner(signatario, AdRBPolicy.getProperVersion(signatario));
        return assinatura.getASN1Encoded();
    }

    /**
     * Verifica uma assinatura e imprime seus dados na tela.
     *
     * @param bytesAssinatura Assinatura.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void verificaAssinatura(byte[] bytesAssinatura) throws Exception {
        System.out.println("-----------------------------------------------------------------------------------------------------------"); //$NON-NLS-1$
        // Each signer is checked against the content read back from the signature, so this expects
        // data carried inside it.
        CMSSignedData assinatura = new CMSSignedData(bytesAssinatura);
        List<CMSSignerInformation> signatarios = assinatura.getSigners();
        for (CMSSignerInformation informacaoSignatario : signatarios) {
            ICPBravoCertificate signatario = informacaoSignatario.getCertificate();
            System.out.println("Signer: " + signatario.getName()); //$NON-NLS-1$

            /*
             * Testa a assinatura em si...
             */
            informacaoSignatario.verify(assinatura.getData());
            // The signature itself is checked first, then the policy rules. Either one throwing
            // stops the loop for any remaining signers.
            informacaoSignatario.verifyPolicies();

            Pkcs9 pkcs9SignedAttributes = informacaoSignatario.getSignedAttributes();
            List<Pkcs9Attribute> signedAttributes = pkcs9SignedAttributes.getAttributes();
            for (Pkcs9Attribute attribute : signedAttributes) {
                System.out.println(attribute.description() + ": " + attribute.toString()); //$NON-NLS-1$
            }
            Pkcs9 pkcs9UnsignedAttributes = informacaoSignatario.getUnsignedAttributes();
            List<Pkcs9Attribute> unsignedAttributes = pkcs9UnsignedAttributes.getAttributes();
            for (Pkcs9Attribute attribute : unsignedAttributes) {
                System.out.println(attribute.description() + ": " + attribute.toString()); //$NON-NLS-1$
            }
        }
    }

    /**
     * Cria um Enveloped Data (sigiloso).
     * @param segredo Conteúdo do envelope (os dados a serem transmitidos).
     * @param destinatario Destinatário do Enveloped Data.
     * @return ASN1 encoded do Enveloped Data.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static byte[] criaEnvelopedData(byte[] segredo, ICPBravoCertificate destinatario) throws Exception {
        System.out.println("-----------------------------------------------------------------------------------------------------------"); //$NON-NLS-1$
        // Content is encrypted with AES-128-CBC, and the content key is transported to each
        // recipient certificate added below.
        CMSEnvelopedData sd = new CMSEnvelopedData(new AES128CBC(provider));
        sd.setData(segredo);
        sd.addKeyTransRecipient(destinatario);
        return sd.getASN1Encoded();
    }

    /**
     * Abre um Enveloped Data (sigiloso).
     * @param dadosCriptografados Conteúdo do envelope.
     * @param destinatario Destinatário do Enveloped Data.
     * @return Conteúdo decifrado do Enveloped Data.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static byte[] abreEnvelopedData(byte[] dadosCriptografados, ICPBravoCertificate destinatario) throws Exception {
        System.out.println("-----------------------------------------------------------------------------------------------------------"); //$NON-NLS-1$
        CMSEnvelopedData sd = new CMSEnvelopedData(dadosCriptografados);
        // Opening needs the recipient's private key and its manager's provider, so the certificate
        // must come with an accessible private key.
        return sd.getContent(destinatario, destinatario.getPrivateKey(), destinatario.getManager().getProvider());
    }

    /**
     * Requisitos CMS.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void RequisitosCMS() throws Exception {
        byte[] bts = "teste".getBytes(); //$NON-NLS-1$

        // Certificado titular (pessoa 1)
        ICPBravoCertificate signatario1 = cert1;

        // Certificado titular (pessoa 2)
        ICPBravoCertificate signatario2 = cert2;

        // Geração de CSR
        geraCSR("CN=Teste Exemplo, O=Empresa Exemplo LTDA, OU=Homologação, L=Brasília, ST=Distrito Federal, C=BR"); //$NON-NLS-1$

        // Assinatura AdR-BR
        byte[] assinatura = criaAssinatura(bts, signatario1);
        verificaAssinatura(assinatura);

        // Cossinatura AdR-BR
        byte[] coAssinatura = coAssinar(assinatura, signatario2);
        verificaAssinatura(coAssinatura);

        // Contraassinatura AdR-BR
        byte[] contraAssinatura = contraAssinar(assinatura, signatario2);
        // The counter-signature wraps the original single-signer signature, not the co-signed one.
        verificaAssinatura(contraAssinatura);

        // Envelopado criptograficamente
        byte[] sigilo = criaEnvelopedData(bts, signatario1);
        byte[] sigiloDecodificado = abreEnvelopedData(sigilo, signatario1);
        // Going through the envelope and back must return exactly the input bytes.
        if (java.util.Arrays.equals(sigiloDecodificado, bts)) {
            System.out.println("É igual"); //$NON-NLS-1$
        } else {
            System.out.println("Não é igual");
        }

        // Teste do algoritmo de assinatura
        SignatureAlgorithm sigAlg = signatario1.getSignatureAlgorithm();
        // Signs and checks with the same certificate directly through its signature algorithm,
        // outside CMS.
        byte[] signed = sigAlg.sign(bts, signatario1);
        sigAlg.verify(signatario1.getPublicKey(), bts, signed);
    }

    /**
     * Requisitos de S/MIME.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void RequisitosSMime() throws Exception {
    }

    /**
     * Requisitos de XML.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void RequisitosXML() throws Exception {
    }

    /**
     * Obtém o certificado de um dispositivo PKCS#11.
     * @return Certificado do PKCS#11.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static ICPBravoCertificate getPKCS11Certificate() throws Exception {

        Object[] options = { "Inserido", "Cancelar" }; //$NON-NLS-1$ //$NON-NLS-2$

        // With custom options the return value is the chosen index. "Inserido" is 0 and matches
        // YES_OPTION; "Cancelar" (1, the default) or closing the dialog (-1) falls through to
        // cert1. The dialog waits for the user and cannot be shown in a headless JVM.
        if (JOptionPane.showOptionDialog(null, "Insira o smart card ou o token no computador", "Aviso", JOptionPane.YES_NO_CANCEL_OPTION, //$NON-NLS-1$ //$NON-NLS-2$
                JOptionPane.QUESTION_MESSAGE, null, options, options[1]) == JOptionPane.YES_OPTION) {
            /*
             * Carrega o primeiro certificado do dispositivo
             */
            ICPBravoManager mgr = new PKCS11Manager();
            mgr.reload();
            // Only the first certificate on the device is used. Once insertion is confirmed there
            // is no fallback to cert1.
            return (ICPBravoCertificate) mgr.getCertificates().get(0);
        }
        return cert1;
    }

    /**
     *
     * Gera um certificado X509v3.
     *
     * @return Certificado gerado.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static ICPBravoCertificate GenerateX509Certificate() throws Exception {

        Date from = ICPBravoUtil.getDateNow();
        Date to = ICPBravoUtil.getTo(2, 1);

        // The certificate is generated through the PKCS#11 manager's provider, while the signature
        // algorithm below is built on the inherited provider.
        ICPBravoManager mgr = new PKCS11Manager();
        mgr.reload();
        // Serial number is fixed at 2, the issuer is certRoot, validity runs from now until the
        // date returned by getTo, and signing uses SHA-1 with RSA-1024.
        ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
                mgr.getProvider(),
                "Alias", //$NON-NLS-1$
                BigInteger.valueOf(2),
                "Test", //$NON-NLS-1$
                certRoot,
                ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal(),
                ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(),
                null,
                "2.16.76.1.2.3.10", //$NON-NLS-1$
                null,
                "OU=ITI,OU=Homologação", //$NON-NLS-1$
                null,
                null,
                from,
                to,
                new SignatureAlgorithm(new SHA1(), new RSA1024ECB(provider)),
                "teste@empresa.example"); //$NON-NLS-1$
        System.out.println("Gerando certificado X509v3 - ICPBrasil (pessoa 1): OK"); //$NON-NLS-1$

        return gen.generate(mgr, true);
    }

    /**
     * Assina um texto com o certificado do dispositivo PKCS#11.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void AssinandoComPKCS11() throws Exception {

        // Uses the token certificate when the user confirms insertion, otherwise cert1.
        byte[] assinatura = criaAssinatura("test".getBytes(), getPKCS11Certificate()); //$NON-NLS-1$
        verificaAssinatura(assinatura);
    }

    /**
     * Método principal.
     * @param args Argumentos.
     * @throws Exception Exceção disparada em qualquer problema.
     */
    public static void main(String[] args) throws Exception {

        // Runs before everything else, since the tests below read the inherited provider and
        // certificate fields.
        inicializaTeste();

        criaCertificados();

        /*
         * Requisitos específicos
         */
        RequisitosCriptograficos();
        RequisitosAutoTestes();
        RequisitosNumerosAleatorios();
        RequisitosGerais();
        RequisitosCMS();
        RequisitosSMime();

        /*
         * Da API
         */
        AssinandoComPKCS11();
        // Ends the JVM explicitly, because after a Swing dialog has been shown AWT threads can
        // otherwise keep it running.
        System.exit(0);
    }

}
