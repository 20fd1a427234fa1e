/*
 * Generates Java sources that embed signing material for the API. main can first write a class of
 * reference algorithm outputs, then checks algorithm integrity. It then writes a class holding the
 * base64 root certificate and a CMS signature over a hash of the signed classes, and last a class
 * returning the login applet's signature. getRoot lazily opens a PKCS#12 keystore under APLDIR,
 * creating a two-level CA chain when the keystore is empty, and caches the result in _root; getPin
 * caches the PIN the same way, so the user is asked once per run. All generated text is built as
 * string literals, with base64 line breaks turned into Java string concatenations.
 */
package br.com.garvirio.ICPBravo.distrib;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.appletMini.AppletICPBravoLogin;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidWriteFileException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;
import br.com.garvirio.ICPBravo.exceptions.SigningException;
import br.com.garvirio.ICPBravo.manager.APISignature;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.KeystoreManager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.math.BigInteger;
import java.security.KeyPair;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.SecretKey;

/**
 * Classe utilizada para geração da assinatura da API.
 */
public final class APISignatureGen extends APISignature {

    /**
     * Inicio da validade do certificado.
     */
    public static Date from = ICPBravoUtil.getDate(2009, 1, 1);

    /**
     * Fim da validade do certificado.
     */
    public static Date to = ICPBravoUtil.getDate(2109, 1, 1);

    /**
     * Cached signing certificate, set by the first getRoot call and reused by every later caller,
     * including generateSignature and getClassSignature.
     */
    private static ICPBravoCertificate _root;
    /**
     * Root of the project tree; the keystore, the certificate directory and most generated source
     * paths below are built from it.
     */
    public static final String APLDIR = "c:/Projetos/ICPBravo/tags/1.28.9";
    private static char[] pin;

    public static void main(String[] args) throws Exception {
        boolean createAlgs = false;

        if (createAlgs) {
            // Cria as cifras
            String algs = criaAlgorithmTests();
            // This relative path resolves against the working directory, unlike the APLDIR-based
            // paths used for the other generated files.
            ICPBravoUtil.writeFile("src/br/com/garvirio/ICPBravo/manager/APIAlgorithmEncoded.java", algs.getBytes());
            System.out.println(algs);
        }

        // Verifica se está Ok
        verifyAlgorithmIntegrity();

        // Cria a assinatura
        String sig = generateSignature(getRoot());
        ICPBravoUtil.writeFile(APLDIR + "/src/br/com/garvirio/ICPBravo/manager/APISignatureEncoded.java", sig.getBytes());
        System.out.println(sig);

        // Cria a classe com a assinatura do applet de login
        generateSignatureClass("appletMini", "AppletICPBravoSignLogin", AppletICPBravoLogin.getSignature());
        // Ends the run with status 0 once all files are written; any exception thrown earlier
        // leaves main before this point.
        System.exit(0);
    }

    /**
     * Emits a minimal class whose getSignature returns the given string verbatim inside a Java
     * literal, so signature must not contain quotes, backslashes or line breaks; isDebug is fixed
     * to false.
     */
    public static void generateSignatureClass(String packageName, String className, String signature) throws IOErrorException, FileDoesNotExistsException,
            InvalidWriteFileException, SecurityErrorException {
        String cl = "package br.com.garvirio.ICPBravo." + packageName + ";\n";
        cl += "\n";
        cl += "public class " + className + " {\n";
        cl += "	public static boolean isDebug() {\n";
        cl += "		return false;\n";
        cl += "	}\n";
        cl += "\n";
        cl += "	public static String getSignature() {\n";
        cl += "		return \"" + signature + "\";\n";
        cl += "	}\n";
        cl += "}\n";
        // Dots in packageName become directory separators, so "appletMini" is written to
        // APLDIR/src/br/com/garvirio/ICPBravo/appletMini/.
        ICPBravoUtil.writeFile(APLDIR + "/src/br/com/garvirio/ICPBravo/" + packageName.replaceAll("\\.", "/") + "/" + className + ".java",
                               cl.getBytes());
    }

    /**
     * Gera uma assinatura para uma classe.
     * 
     * @param cl
     *            Classe
     * @return Assinatura da classe.
     * @throws ChaveInvalidaException
     * @throws NotSuportedAlgorithmException
     * @throws SigningException
     * @throws ErroIrrecuperavelEmChaveException
     * @throws ErroKeystoreException
     * @throws ManagerNotInitialedException
     * @throws Exception
     * @see #getClassSignature(Class, ICPBravoCertificate)
     */
    public static String getClassSignature(Class<?> cl) throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException,
            ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException, Exception {
        // Delegates to the two-argument overload with the cached root, which on first use may
        // prompt for the PIN and create the keystore entries.
        return getClassSignature(cl, getRoot());
    }

    /**
     * Prompts only on the first call; the same char array is returned to every later caller, so a
     * wrong PIN entered once stays in use for the whole run.
     */
    public static char[] getPin(String msg) {
        if (pin == null) {
            pin = ICPBravoManager.getPIN(msg);
        }
        return pin;
    }

    public static ICPBravoCertificate getRoot() throws Exception {
        if (_root == null) {
            // The keystore file lives under APLDIR/certs and is opened with the cached PIN; reload
            // reads its current contents before the emptiness check below.
            ICPBravoManager manager = new PKCS12Manager(APLDIR + "/certs/RaizOAK.p12", getPin("Entre com o PIN da Raiz"));
            manager.reload();
            // An empty keystore leads to creating a self-signed root with serial 1 and an
            // intermediate CA with serial 2 issued by it, both SHA1 with RSA 1024 and valid
            // between from and to.
            if (manager.getCertificates().size() == 0) {
                ICPBravoCertificateGenerator gen;
                // Cria a CA
                gen = new ICPBravoCertificateGenerator(manager.getProvider(), "Autoridade Certificadora Exemplo", BigInteger.valueOf(1),
                        "Empresa Exemplo", null, ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
                        ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(), "http://www.ca-dist.example/ac/lastest.crl", "2.16.76.1.2.1",
                        "http://www.ca-dist.example/ac/DPC.pdf", "Empresa Exemplo,L=Brasilia,S=DF", null, null, from, to, new SignatureAlgorithm(
                                new SHA1(), new RSA1024ECB(manager.getProvider())), "suporte@ca-dist.example");
                // certRaizOAK becomes the issuer of the next certificate, and that second
                // certificate is the one cached as _root.
                ICPBravoCertificate certRaizOAK = gen.generate(manager, true);

                // ICPBravo
                gen = new ICPBravoCertificateGenerator(manager.getProvider(), "Autoridade Certificadora ICPBravo", BigInteger.valueOf(2),
                        "Autoridade Certificadora ICPBravo", certRaizOAK, ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
                        ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(), null, "2.16.76.1.2.1", null, "ICPBravo API,L=Brasilia,S=DF", null, null, from,
                        to, new SignatureAlgorithm(new SHA1(), new RSA1024ECB(manager.getProvider())), "suporte@ca-dist.example");
                _root = gen.generate(manager, true);

                // Persists both new entries, so later runs find certificates and take the else
                // branch instead of generating new keys.
                manager.saveTofile();
            } else {
                // With existing entries, the first certificate in the manager's list is taken as
                // the signer; which one that is depends on the order the manager returns.
                _root = (ICPBravoCertificate) manager.getCertificates().get(0);
            }
        }
        return _root;
    }

    /**
     * Cria, assina e retorna uma assinatura (CMS) para um conjunto de classes.
     * 
     * @param manager
     *            Gerenciador onde a operação será realizada.
     * @param cert
     *            Certificado utilizado para assinar.
     * @param classes
     *            Classes que serão assinadas.
     * @return Assinatura das classes.
     * @throws NotSuportedAlgorithmException
     * @throws Exception
     */
    private static String generateCMS(ICPBravoManager manager, ICPBravoCertificate cert, Class<?>[] classes) throws NotSuportedAlgorithmException, Exception {
        CMSSignedData signed = new CMSSignedData();
        // The signed content is the hash of the given classes computed by APISignature.getAPIHash,
        // not the class bytes themselves.
        signed.setData(new BytesContent(APISignature.getAPIHash(classes)));
        Policy policy = new CMSPolicy();
        // Appending the chain puts the issuer certificates into the CMS structure, so a verifier
        // can build the path to the root.
        policy.setAppendChain(true);
        signed.addSigner(cert, new SignatureAlgorithm(ICPBravoManager.getICPBravoProvider(), "SHA1", "RSA"), policy);
        // Each base64 CRLF break becomes a closing quote, a plus and a new tab-indented opening
        // quote, and a final quote and semicolon close the literal the caller opened; for example
        // AB, CRLF, CD becomes AB"+ newline tab "CD";.
        return new BytesContent(signed.getASN1Encoded()).getBase64Encoded().replaceAll("\\\r\\\n", "\"+\n\t\"") + "\";\r\n";
    }

    /**
     * Gera um assinatura para as classes da ICPBravo.
     * 
     * @throws Exception
     * @see #getClassSignature(Class)
     */
    private static String generateSignature(ICPBravoCertificate cert) throws Exception {
        // Sets the shared static current directory of KeystoreManager to APLDIR/certs before any
        // keystore work; every other KeystoreManager user sees this change.
        KeystoreManager._currentDirectory = APLDIR + "/certs";
        // Guarda a data da criação da assinatura com a data de vencimento do
        // certificado
        String porpouse = "	// Generated at " + new Date().toString() + " for the " + cert.getName() + " certificate (" + cert.getNotAfter().toString()
                + ")\n";
        // getRoot returns the cached _root, so when main passes getRoot() the embedded certificate
        // is the same one that signs.
        ICPBravoCertificate certOak = getRoot();
        String c64 = new BytesContent(certOak.getEncoded()).getBase64Encoded();
        // Uses the same literal wrapping as generateCMS, but here this method closes the literal
        // itself.
        c64 = "	public static final String oakCertB64 =  \"" + c64.replaceAll("\\\r\\\n", "\"+\n\t\"") + "\";\r\n\n";
        // The opening quote written here is closed by the trailing quote and semicolon that
        // generateCMS appends.
        String s64 = "	public static final String signatureB64 =  \"" + generateCMS(cert.getManager(), cert, getSignedClasses());
        return ("package br.com.garvirio.ICPBravo.manager;\n\n//Não Alterar. Classe gerada automaticamente pelo APISignature.\nclass APISignatureEncoded {\n"
                + porpouse + c64 + s64 + "\n}");
    }

    /**
     * Builds the APIAlgorithmEncoded source from three sections, digests, symmetric and asymmetric
     * results over the same test bytes, in that order.
     */
    private static String criaAlgorithmTests() throws Exception {
        byte[] bts = APISignatureGen.getBytesToTest();
        String cifrasDig = criaDigest(bts, APISignatureGen.getDigestAlgorithm());
        String cifrasSim = criaCifrasSimetricas(bts, APISignatureGen.getSymmetricAlgorithm(null));
        String cifrasASim = criaCifrasAssimetricas(bts, APISignatureGen.getAssymmetricAlgorithm(null, true));
        String toReturn = "package br.com.garvirio.ICPBravo.manager;\n\n//Não Alterar. Classe gerada automaticamente pelo APISignature.\nclass APIAlgorithmEncoded {\n"
                + cifrasDig + cifrasSim + cifrasASim + "\n}";
        System.out.println(toReturn);
        return toReturn;
    }

    /**
     * For each algorithm, generates a fresh key, stores the base64 key in symKeys and the
     * ciphertext in symValues at the same index, then rebuilds the key from its encoding and
     * decrypts to check the round trip; a mismatch only prints ERR and does not stop generation.
     */
    private static String criaCifrasSimetricas(byte[] bts, SymmetricAlgorithm[] algs) throws Exception {
        String keys = "	public static final String [] symKeys = {\n";
        String values = "	public static final String [] symValues = {\n";
        System.out.println("Simétricas");
        for (int a = 0; a < algs.length; a++) {
            System.out.println("A: " + a + ", " + algs[a].getClass().getName());

            // Gera a chave simétrica e cifra
            SecretKey secKey = algs[a].generateKey();
            byte[] cr = algs[a].crypt(bts, secKey);

            // Guarda o valor criptografado
            values += "		\"" + new BytesContent(cr).getBase64Encoded().replaceAll("\\\r\\\n", "") + "\",\n";

            // Guarda a chave simétrica
            byte[] sk = secKey.getEncoded();
            // Base64 line breaks are stripped so each value fits on one literal line.
            keys += "		\"" + new BytesContent(sk).getBase64Encoded().replaceAll("\\\r\\\n", "") + "\",\n";

            // Tenta a recuperar a chave e testa se decifra volta o objeto
            // usado no teste
            SecretKey secKey2 = algs[a].generateKey(sk);
            byte[] ret = algs[a].decrypt(cr, secKey2);

            if (!Arrays.equals(bts, ret)) {
                System.out.println("ERR");
            }
        }
        // Each array initializer keeps a trailing comma after its last element, which Java
        // accepts.
        keys += "		};\n";
        values += "		};\n";

        return (keys + values);
    }

    /**
     * Ciphertext is produced with the private key, and only the public key is stored beside it at
     * the same index; no round-trip check is made here.
     */
    private static String criaCifrasAssimetricas(byte[] bts, AsymmetricAlgorithm[] algs) throws Exception {
        String keys = "	public static final String [] asymKeys = {\n";
        String values = "	public static final String [] asymValues = {\n";
        System.out.println("Assimétricas");
        for (int a = 0; a < algs.length; a++) {
            System.out.println("A: " + a + ", " + algs[a].getClass().getName());

            // Gera o par de chaves e cifra
            KeyPair kp = algs[a].generateKeyPair();
            byte[] cr = algs[a].crypt(bts, kp.getPrivate());

            keys += "		\"" + new BytesContent(kp.getPublic().getEncoded()).getBase64Encoded().replaceAll("\\\r\\\n", "") + "\",\n";
            values += "		\"" + new BytesContent(cr).getBase64Encoded().replaceAll("\\\r\\\n", "") + "\",\n";
        }
        keys += "		};\n";
        values += "		};\n";

        return (keys + values);
    }

    /**
     * Stores one base64 digest of the test bytes per algorithm in digValues, in the order of the
     * algorithms array.
     */
    private static String criaDigest(byte[] bts, DigestAlgorithm[] algs) throws Exception {
        String values = "	public static final String [] digValues = {\n";
        System.out.println("Digest");
        for (int a = 0; a < algs.length; a++) {
            System.out.println("A: " + a + ", " + algs[a].getClass().getName());

            // Gera o hash
            byte[] hash = algs[a].digest(bts);
            values += "		\"" + new BytesContent(hash).getBase64Encoded().replaceAll("\\\r\\\n", "") + "\",\n";
        }
        values += "		};\n";
        return (values);
    }
}
