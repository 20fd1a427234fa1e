/*
 * Verifies a signed CMS file and splits its signer data into four Base64 strings: content, signed
 * attributes, signature value and certificate. It then decodes these parts, checks the certificate
 * against ICP-Brasil rules, and builds a new CMS structure from them alone. The original signature
 * value is reused through setSign, so no private key is needed. The result is written beside the
 * input file with a -REMONTADO suffix.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.policies.AdRBPolicy;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

public class Quavovan {

    public static void main(String[] args) throws Exception {

        CMSSignedData _cms = new CMSSignedData(ICPBravoUtil.readFile("C:\\Nexo\\Certs\\TermoV2_12345678900_2012_06_15_04_01_10.p7s").toByteArray());

        _cms.verifyICPBrasilSignature();
        CMSSignerInformation _si = _cms.getSigners().get(0);

        // Each part is turned into Base64 text, so the rebuild below starts from strings alone and
        // not from the parsed objects.
        String pContent = Base64Content.toBase64(_cms.getDataBytes());
        String pAtrib = Base64Content.toBase64(_si.getSignedAttributes().getDEREncoded());

        String pSign = Base64Content.toBase64(_si.getSignature());
        String pCert = Base64Content.toBase64(_si.getCertificate().getEncoded());

        byte[] atributos = Base64Content.fromBase64(pAtrib);
        byte[] assinatura = ICPBravoUtil.readFromUrlAndBase64ToBytes(pSign);
        ICPBravoCertificate cert = new ICPBravoCertificate(ICPBravoUtil.readFromUrlAndBase64ToBytes(pCert));

        // verifica o certificado do signatário
        cert.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());
        // The certificate is checked after its issuer has been looked up, before it is used to
        // build the new signer.
        cert.verifyICPBrasilRules(true);

        CMSSignedData cms = new CMSSignedData();

        cms.setEncapsulate(true); // como tenho o conteúdo, encapsulo
        cms.setData(Base64Content.fromBase64(pContent)); // o conteúdo está codificado em BASE64

        // The signature policy version is chosen from the signer's certificate and is not read
        // from the original file.
        AdRBPolicy politica = AdRBPolicy.getProperVersion(cert);

        CMSSignerInformation si = cms.addSigner(cert, politica);
        // Under CMS, the signature covers the DER encoding of the signed attributes, so these
        // attribute bytes must be exactly the ones the signature was computed over.
        si.setSign(atributos, assinatura);

        byte[] result = cms.getASN1Encoded();
        ICPBravoUtil.writeFile("C:\\Nexo\\Certs\\TermoV2_12345678900_2012_06_15_04_01_10-REMONTADO.p7s", result);
    }
}
