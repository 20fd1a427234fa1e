package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.math.BigInteger;
import java.util.Date;

public class CJUSP {

    /**
     * Signs id 2 and verifies it twice: once with 2, which should match, and once with id + 1 = 3,
     * which should fail and print nothing.
     */
    public void testCjusp() throws Exception {
        // gera o cerificado AC raiz, se precisar, caso não exista
        String p12cjusp = "c:/temp/Acme/CertificadoACME.p12";
        char[] pin = "changeit".toCharArray();

        // Sempre crie o AC raiz para uso no homologador, não importa quantas vezes rodar esse método. Ao primeiro acesso ele cria, das próximas vezes, se tiver, ele utiliza o
        // existente
        criaACCJUSP(p12cjusp, pin);

        // alguém será um id, vamos dar esse valor
        int id = 2;

        // assina esse ID
        String idSign = assinaId(id, p12cjusp, pin);

        // verifica, como gerou com o mesmo ID da assinatura, deve bater
        if (verificaId(id, idSign, p12cjusp, pin)) {
            System.out.println("Verificou");
        }

        // verifica, como gerou com o ID diferente da assinatura, deve dar ruim
        if (verificaId(id + 1, idSign, p12cjusp, pin)) {
            System.out.println("Verificou");
        }
    }

    /**
     * Returns the first certificate in the PKCS#12 file. A root CA valid from now to getTo(1, 1)
     * is generated and saved only when the file holds no certificates.
     */
    public ICPBravoCertificate criaACCJUSP(String pkcs12, char[] pin) throws Exception {

        Date from = ICPBravoUtil.getDateNow();
        Date to = ICPBravoUtil.getTo(1, 1);

        ICPBravoManager manager = new PKCS12Manager(pkcs12, pin);
        manager.reload();

        ICPBravoCertificate acRaizCJusp;

        if (manager.getCertificates().size() == 0) {
            // esse trecho é para criar o AC raiz somente no momento do homologador
            System.out.println("Criando AC Raiz para processo de homologação");

            ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
                    manager.getProvider(), "AC ACME", BigInteger.valueOf(1), "AC ACME", null, ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
                    ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(), null, "2.16.76.1.1.0", null,
                    "ACME,L=Brasilia,S=DF", null, null, from, to,
                    new SignatureAlgorithm(new SHA1(), new RSA1024ECB(manager.getProvider())), null);

            acRaizCJusp = gen.generate(manager, true);
            manager.saveTofile();

        } else {
            // já existe o certificado AC raiz, utiliza este
            System.out.println("Lendo certificado de AC raiz para processo de homologação");
            acRaizCJusp = manager.getCertificates().get(0);
        }

        return acRaizCJusp;
    }

    /**
     * Signs the decimal text of id with the first certificate's private key and returns the raw
     * signature as Base64. Example: id 2 signs the single byte of "2".
     */
    public String assinaId(int id, String pkcs12, char[] pin) throws Exception {

        ICPBravoManager manager = new PKCS12Manager(pkcs12, pin);
        manager.reload();
        ICPBravoCertificate cert = manager.getCertificates().get(0);

        // Bytes come from the decimal string; verificaId builds them the same way, or verification
        // fails.
        byte[] assinadoBruto = cert.getSignatureAlgorithm().sign(
                ("" + id).getBytes(), cert.getPrivateKey());

        BytesContent bcContent = new BytesContent(assinadoBruto);

        return bcContent.getBase64Encoded();
    }

    /**
     * Any exception from decoding or verifying returns false rather than being thrown; errors
     * loading the keystore are still thrown.
     */
    public boolean verificaId(int id, String assinatura, String pkcs12, char[] pin) throws Exception {
        ICPBravoManager manager = new PKCS12Manager(pkcs12, pin);
        manager.reload();
        ICPBravoCertificate cert = manager.getCertificates().get(0);

        try {
            cert.getSignatureAlgorithm().verify(cert.getPublicKey(),
                    ("" + id).getBytes(),
                    new Base64Content(assinatura).getContent());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void main(String[] args) throws Exception {
        new CJUSP().testCjusp();
    }
}
