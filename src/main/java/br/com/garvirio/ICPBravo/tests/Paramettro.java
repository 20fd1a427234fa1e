package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.cms.policies.AdRBPolicy;
import br.com.garvirio.ICPBravo.manager.PKCS11Manager;

import java.util.List;

public class Paramettro {

    public static void main(String[] args) throws Exception {
        test2();
    }

    /**
     * Signs in two passes. The first CMS only yields the DER-encoded signed attributes; the second
     * attaches a signature made over them outside the CMS.
     */
    public static void test2() throws Exception {

        byte[] data = "teste".getBytes();

        ICPBravoCertificate signer = carregaBiraCert();

        // A primeira etapa é pegar os atributos assinados.

        CMSSignedData cms = new CMSSignedData();
        cms.setData(data);
        // The signed attributes carry a digest of the content, so both passes must set the same
        // data.
        byte[] toSign = cms.addSigner(signer, AdRBPolicy.getProperVersion(signer)).generateSignedAttributes()
            .getDEREncoded();

        // Assina os atributos.

        byte[] sign = signer.sign(toSign);

        // Agora, pegando o array de bytes da assinatura, já quase pronta, podemos gerar sua ASN1.

        cms = new CMSSignedData();
        cms.setData(data);
        // setSign receives the exact bytes that were signed, together with the signature value.
        cms.addSigner(signer).setSign(toSign, sign);

        byte[] cmsBts = cms.getASN1Encoded();

        /*
         * Relê a assinatura gerada e a verifica...
         */
        cms = new CMSSignedData(cmsBts);

        // Verifies the re-parsed encoding rather than the object that built it.
        cms.verify();

    }

    public static void test1() throws Exception {
        /*
         * Leia a assinatura como você faz a leitura de qualquer arquivo.
         */
        CMSSignedData cms = new CMSSignedData(new FileContent("c:/temp/exemplo/00000000011000.pdf.p7s"));
        List<CMSSignerInformation> sis = cms.getSigners();
        for (CMSSignerInformation si : sis) {
            /*
             * Aqui você obtem o certificado que assinou.
             */
            ICPBravoCertificate c = si.getCertificate();
            /*
             * Print the signer certificate informations...
             */
            si.getSignedAttributes();
            System.out.println(c);
        }
    }

    /**
     * Gets the first certificate of the PKCS#11 device.
     *
     * @return The first certificate of the PKCS#11 device.
     */
    protected static ICPBravoCertificate carregaBiraCert() throws Exception {
        PKCS11Manager mgr = new PKCS11Manager();
        mgr.reload();
        // Only the first certificate on the device is used.
        return (ICPBravoCertificate) mgr.getCertificates().get(0);
    }
}
