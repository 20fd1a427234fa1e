/*
 * Builds a test certificate hierarchy in PKCS#12 files under a fixed directory and checks a CRL.
 * GenerateX509Certificate loads the root from its store, or creates and saves a self-signed root
 * when the store is empty. It then writes a CRL signed for that root that revokes serials 3 and 5.
 * Generate issues an end-entity certificate under a given root into its own store file. main runs
 * only testaCNPJ, which reads one certificate, looks up its issuer, fetches its CRL and checks the
 * CRL and the revocation status.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.Exemplos;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLGenerator;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.math.BigInteger;
import java.util.Date;

public class AlvoDigital extends Exemplos {

    private static void Generate(ICPBravoCertificate raiz, Date from, Date to, String pessoa, String sufixoArquivo, int instanceID, String mail, Date nascimento, String cpf) throws Exception {

        // Each person and instance gets its own file; for example, pessoa "Teste" with instanceID
        // 7 gives c:/temp/CertLab/Teste_7.p12.
        ICPBravoManager mgr = new PKCS12Manager("c:/temp/CertLab/" + pessoa + "_" + instanceID + ".p12", "1234".toCharArray());
        mgr.reload();

        // instanceID also serves as the certificate serial number, and raiz is passed as the
        // issuing certificate.
        ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
                mgr.getProvider(),
                pessoa,
                BigInteger.valueOf(instanceID),
                sufixoArquivo,
                raiz,
                ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal(),
                ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(),
                null,
                "2.16.76.1.2.1",
                null,
                "OU=CertLab,OU=Testes",
                null,
                null,
                from,
                to,
                new SignatureAlgorithm(new SHA1(), new RSA1024ECB(provider)),
                mail, nascimento, cpf, null, null, null, null, null, null, null, null);
        gen.generate(mgr, true);
        // Writes the store back to its file after generation so that later runs can load the new
        // entry.
        mgr.saveTofile();
    }

    public static void GenerateX509Certificate() throws Exception {

        Date from = ICPBravoUtil.getDateNow();
        // The start date is cut back to midnight of the current day in the local time zone through
        // the deprecated Date setters.
        from.setHours(0);
        from.setMinutes(0);
        from.setSeconds(0);
        Date to = ICPBravoUtil.getTo(2, 36);

        ICPBravoManager mgr = new PKCS12Manager("c:/temp/CertLab/Raiz.p12", "1234".toCharArray());
        mgr.reload();

        ICPBravoCertificate raiz;
        // An empty store means first run, so the root is created once; later runs reuse the first
        // stored certificate and keep the same root.
        if (mgr.getCertificates().size() == 0) {

            ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
                    mgr.getProvider(),
                    "Autoridade Certificadora Raiz CertLab",
                    BigInteger.valueOf(1),
                    "Autoridade Certificadora Raiz CertLab",
                    null,
                    ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
                    ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(),
                    "http://certlab.example/LatestCRL.crl",
                    "2.16.76.1.1.0",
                    "http://certlab.example/DPCacraiz.pdf",
                    "CertLab,L=Sao Paulo,S=SP",
                    null,
                    null,
                    from,
                    to,
                    new SignatureAlgorithm(new SHA1(), new RSA1024ECB(mgr.getProvider())), null);
            raiz = gen.generate(mgr, true);
            mgr.saveTofile();
            // The root certificate is also written as a separate file.
            ICPBravoUtil.writeFile("c:/temp/CertLab/Raiz.cer", raiz.getEncoded());

        } else {

            raiz = mgr.getCertificates().elementAt(0);
        }

        ICPBravoCRLGenerator genCRL = new ICPBravoCRLGenerator(manager, raiz, "c:/temp/CertLab/LatestCRL.crl");
        // Serials 3 and 5 are revoked with the current time as the revocation date.
        genCRL.addCRLEntry(BigInteger.valueOf(3), new Date(), 0);
        genCRL.addCRLEntry(BigInteger.valueOf(5), new Date(), 0);
        // The CRL gets the same validity window, from and to, as the root built above.
        ICPBravoCRL crl = genCRL.generate(from, to);
        ICPBravoUtil.writeFile("c:/temp/CertLab/LatestCRL.crl", crl.getEncoded());
    }

    public static void testaCNPJ() throws Exception {

        ICPBravoCertificate cer = new ICPBravoCertificate(ICPBravoUtil.readFile("c:/temp/certlab/e-cnpj_sudeste.cer").toByteArray());
        cer.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());
        ICPBravoCRL crl = cer.getCrl();

        // Any failed check throws out of main, so "CRL ok" is printed only when both checks pass.
        crl.verify(cer);
        cer.verifyRevogation(null, null);

        System.out.println("CRL ok");
    }

    public static void main(String[] args) throws Exception {

        testaCNPJ();

        // Forces the JVM to exit even if non-daemon threads are still running.
        System.exit(0);
    }
}
