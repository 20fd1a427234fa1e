/*
 * Runs self-tests for the SDK. verifyAPIIntegrity compares a digest computed by SdkDigestGen with
 * the base64 "sdkDigest" entry of the ICPBravo resource bundle and throws SdkCorruptedException if
 * they differ. verifyAlgorithmIntegrity runs known-answer tests: it digests or decrypts the fixed
 * "ICPBravoTest" bytes and compares the results with expected values from APIAlgorithmEncoded
 * arrays, whose indices line up with the algorithm arrays. It then checks the random generators
 * for repeats. The algorithm arrays are built on first use and cached in static fields. The
 * deprecated methods delegate to ICPBravoLicense.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA2048ECB;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA4096ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.HMAC_SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.MD5;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA224;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA384;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA512;
import br.com.garvirio.ICPBravo.algorithm.prng.LFSR;
import br.com.garvirio.ICPBravo.algorithm.prng.PRNGAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.prng.SHA1_PRNG;
import br.com.garvirio.ICPBravo.algorithm.prng.WindowsPRNG;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.DESCBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112ECB;
import br.com.garvirio.ICPBravo.exceptions.SdkCorruptedException;
import br.com.garvirio.ICPBravo.util.Arrays;
import br.com.garvirio.ICPBravo.util.Base64Coder;
import br.com.garvirio.ICPBravo.util.ICPBravoLicense;

import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class APISignature {
    
    public static void verifyAPIIntegrity() {
        byte[] computedSdkDigest = null;

        try {
            computedSdkDigest = SdkDigestGen.computeDigest();
        } catch (Exception e) {
            // Any failure while computing the digest is reported as SdkCorruptedException, with
            // the cause attached.
            throw new SdkCorruptedException("Nao foi possível computar o digest do SDK", e);
        }

        // A missing bundle or key raises MissingResourceException, which is not wrapped.
        ResourceBundle resourceBundle = ResourceBundle.getBundle("ICPBravo");
        String sdkDigestB64 = resourceBundle.getString("sdkDigest").trim();
        byte[] sdkDigest = Base64Coder.decode(sdkDigestB64);

        if (!Arrays.areEqual(computedSdkDigest, sdkDigest)) {
            throw new SdkCorruptedException("O SDK está corrompido");
        }
    }

    private static byte[] _bytesToTest = null;

    protected static byte[] getBytesToTest() {
        if (_bytesToTest == null)
            _bytesToTest = "ICPBravoTest".getBytes();
        return _bytesToTest;
    }

    /**
     * Verifica se cada um dos algoritmos utilizados possuem comportamento
     * esperado.
     * 
     * @return Devolve true caso todos os algoritmos não apresentem anomalias.
     *         Do contrário devolve false.
     */
    public static boolean verifyAlgorithmIntegrity() throws Exception {
        return verifyAlgorithmIntegrity(false);
    }

    /**
     * complete adds RSA-4096 to the asymmetric tests. Each group returns false at its first
     * failing algorithm. A SecurityException in a group is only printed, and the run continues as
     * if that group had passed.
     */
    public static boolean verifyAlgorithmIntegrity(boolean complete) throws Exception {
        byte[] testBytes = getBytesToTest();
        // The same provider backs both the symmetric and the asymmetric test algorithms.
        Provider provider = ICPBravoManager.getICPBravoProvider();

        //Testes de digest
        try{
            if (!testaDigest(testBytes, getDigestAlgorithm()))
                return false;
        }catch (SecurityException e) {
             System.out.println("Provider não assinado");
        }
        
        //Teste de cifras simetricas
        try{
            if (!testaCifrasSimetricas(provider, testBytes, getSymmetricAlgorithm(provider)))
                return false;
        }catch ( SecurityException e) {
            System.out.println("Provider não assinado");
        }

        //Teste de cifras assimetricas
        try{
            if (!testaCifrasAssimetricas(testBytes,  getAssymmetricAlgorithm(provider, complete)))
                return false;
        } catch (SecurityException e) {
            System.out.println("Provider não assinado");
        }

        //Teste de randoms
        try{
            if (!testaRand(getRandAlgorithm()))
                return false;
        } catch (SecurityException e) {
            System.out.println("Provider não assinado");
        }

        return true;
    }
    
    private static PRNGAlgorithm[] _randAlgorithm = null;
    
    protected static PRNGAlgorithm[] getRandAlgorithm() {
        if (_randAlgorithm == null)
            _randAlgorithm = new PRNGAlgorithm[]{
                    new LFSR(),
                    new SHA1_PRNG(),
                    new WindowsPRNG(),
            };
        return _randAlgorithm;
    }
    
    /**
     * For each generator, runs 10240 rounds. Each round draws 16 bytes and compares them with
     * every earlier 16-byte draw, returning false on any repeat, and then draws one byte for a
     * frequency count. That comes to about 52 million comparisons per generator.
     */
    private static boolean testaRand(PRNGAlgorithm algs[]) throws Exception{
        for ( int i = 0; i < algs.length; i++ ){
            int counts[] = new int[256];
            List<byte[]> tests = new ArrayList<byte[]>();
            for ( int j = 0; j < 10240; j++ ){
                byte[] test = algs[i].generateRandon(16);
                for ( byte[] realized : tests )
                    if ( Arrays.areEqual(realized, test) )
                        return false;
                tests.add(test);
                test = algs[i].generateRandon(1);
                // Maps signed bytes onto 0..255: values 0..127 keep their index, -1 goes to 128
                // and -128 goes to 255 (128 + 127).
                if ( test[0] < 0 )
                    counts[ (int)(Math.abs(test[0]) + 127)]++;
                else
                    counts[test[0]]++;
            }
            // Checks indices 0 to 254. A value never drawn is only printed and does not fail the
            // test.
            for ( int j = 0; j < 255; j++ )
                if (counts[j] == 0)
                    System.out.println("O número " + j + " não foi gerado nenhuma vez");
            System.out.println(algs[i].getClass().getName() + " testado corretamente");
        }
        return true;
    }
    
    private static boolean testaCifrasAssimetricas(byte[] testBytes, AsymmetricAlgorithm[] algs) throws Exception {
        for (int i = 0; i < algs.length; i++) {
            // asymKeys[i] is decoded as an X.509 public key for algs[i]. Decrypting asymValues[i]
            // with it must give back the test bytes.
            X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(Base64Coder.decode(APIAlgorithmEncoded.asymKeys[i]));

            // The KeyFactory is looked up by the algorithm's cipher name through the installed
            // providers, not the passed provider.
            KeyFactory keyFactory = KeyFactory.getInstance(algs[i].getCipherName());
            PublicKey pubKey = keyFactory.generatePublic(pubKeySpec);

            byte[] decrypted = algs[i].decrypt(Base64Coder.decode(APIAlgorithmEncoded.asymValues[i]), pubKey);
            if (!Arrays.areEqual(testBytes, decrypted)) {
                System.out.println(algs[i].getClass().getName() + " apresenta problemas");
                return false;
            }
            System.out.println(algs[i].getClass().getName() + " testado corretamente");
        }
        return true;
    }

    private static AsymmetricAlgorithm[] _asymmetricAlgorithm = null;

    protected static AsymmetricAlgorithm[] getAssymmetricAlgorithm(Provider provider, boolean complete) {
        // Only the first call's complete flag decides the contents, because later calls return the
        // cached array whatever flag they pass.
        if (_asymmetricAlgorithm == null){
            if (complete) {
                _asymmetricAlgorithm = new AsymmetricAlgorithm[] { new RSA1024ECB(provider), new RSA2048ECB(provider),
                        new RSA4096ECB(provider) };                
            }
            else {
                _asymmetricAlgorithm = new AsymmetricAlgorithm[] { new RSA1024ECB(provider), new RSA2048ECB(provider)};
            }
        }
        return _asymmetricAlgorithm;
    }

    private static boolean testaCifrasSimetricas(Provider provider, byte[] testBytes, SymmetricAlgorithm[] algs) throws Exception {
        for (int i = 0; i < algs.length; i++) {
            // symKeys and symValues follow the array order DES-CBC, 3DES-112-ECB, AES-128-CBC.
            byte[] keyBytes = Base64Coder.decode(APIAlgorithmEncoded.symKeys[i]);
            byte[] encrypted = Base64Coder.decode(APIAlgorithmEncoded.symValues[i]);

            // The key is rebuilt from the stored key bytes, so the same key that produced
            // symValues[i] is used.
            SecretKey secKey = algs[i].generateKey(keyBytes);

            byte[] decrypted = algs[i].decrypt(encrypted, secKey);

            if (!Arrays.areEqual(testBytes, decrypted)) {
                System.out.println(algs[i].getClass().getName() + " apresenta problemas");
                return false;
            }

            System.out.println(algs[i].getClass().getName() + " testado corretamente");
        }
        return true;
    }

    private static DigestAlgorithm[] _digestAlgorithm = null;

    protected static DigestAlgorithm[] getDigestAlgorithm() {
        if (_digestAlgorithm == null)
            _digestAlgorithm = new DigestAlgorithm[] { new MD5(), new SHA1(), new SHA224(),
                new SHA256(), new SHA384(), new SHA512(), new HMAC_SHA1() };
        return _digestAlgorithm;
    }

    /**
     * Efetua o cálculo do digest de um texto fixo e compara com digests de texto previamente calculados.
     * Caso algum algoritmo apresente falha, o método devolve false.
     */
    private static boolean testaDigest(byte[] testBytes, DigestAlgorithm[] algs) throws Exception {
        for (int i = 0; i < algs.length; i++) {
            byte[] hash = algs[i].digest(testBytes);
            // For the HMAC entry, the expected value depends on whatever key HMAC_SHA1 uses
            // internally.
            if (!Arrays.areEqual(hash, Base64Coder.decode(APIAlgorithmEncoded.digValues[i]))) {
                System.out.println(algs[i].getClass().getName() + " apresenta problemas");
                return false;
            }
            System.out.println(algs[i].getClass().getName() + " testado corretamente");
        }
        return true;
    }

    private static SymmetricAlgorithm[] _symmetricAlgorithm = null;

    protected static SymmetricAlgorithm[] getSymmetricAlgorithm() {
        // Because the cache is shared, a provider given on a later call has no effect once the
        // array exists.
        return getSymmetricAlgorithm(ICPBravoManager.getICPBravoProvider());
    }

    protected static SymmetricAlgorithm[] getSymmetricAlgorithm(Provider provider) {
        if (_symmetricAlgorithm == null) {

            _symmetricAlgorithm = new SymmetricAlgorithm[] { new DESCBC(provider), new TripleDES112ECB(provider),
                new AES128CBC(provider) };

            // The two CBC algorithms get fixed IVs of 8 and 16 bytes. A different IV would corrupt
            // the first decrypted block and fail the comparison. The ECB entry at index 1 takes no
            // IV.
            _symmetricAlgorithm[0].setAlgorithmParameterSpec(new IvParameterSpec(new byte[] { 0, 1, 2, 3, 4, 5, 6, 7 }));

            _symmetricAlgorithm[2].setAlgorithmParameterSpec(new IvParameterSpec(new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
                15 }));
        }
        return _symmetricAlgorithm;
    }

    /**
     * @deprecated Use ICPBravoLicense.getSdkVersion()
     */
    @Deprecated
    public static String getVersion() {
        return ICPBravoLicense.getSdkVersion();
    }

    /**
     * @deprecated Use ICPBravoLicense.verify()
     */
    @Deprecated
    public static void verifyAPIIntegrityOrExit(Class<?> cl) {
        try {
            // Any exception from the license check ends the JVM with status -1.
            ICPBravoLicense.verify();
        } catch (Exception e) {
            System.exit(-1);
        }
    }

    /**
     * @deprecated Use ICPBravoLicense.printLicenseInformation()
     */
    @Deprecated
    public static void printSignatureInformation() {
        ICPBravoLicense.printLicenseInformation();
    }
}
