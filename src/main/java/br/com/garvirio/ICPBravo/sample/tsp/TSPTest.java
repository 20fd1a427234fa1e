/*
 * Takes the SHA-1 digest of a fixed message, asks a timestamp authority over the network to stamp
 * it, and wraps the reply in a signature-timestamp attribute. It then verifies the token and, when
 * console output is on, prints the request and the TSTInfo fields. Finally it re-encodes the
 * attribute to ASN.1, rebuilds a second attribute from those bytes and verifies that one too, so
 * the test covers both the live request and the encode/decode round trip.
 */
package br.com.garvirio.ICPBravo.sample.tsp;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.tsp.TSTInfo;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.TimeStampTokenAttribute;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.sample.TesteBase;
import br.com.garvirio.ICPBravo.sample.Utils;
import br.com.garvirio.ICPBravo.tsp.TimeStampToken;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

import org.junit.Assert;
import org.junit.Test;

public class TSPTest extends TesteBase {

    @Override
    @Test
    public void testMethod() throws Exception {
        // The system property tsa.url, when set, replaces the default authority address, so the
        // test can point at another TSA without a code change.
        String tsaUrl = System.getProperty("tsa.url", "http://tsp.iaik.at/tsp/TspRequest");

        String message = "Mensagem";

        // The returned manager is discarded; the call is made only for its effects before any
        // cryptographic work starts.
        ICPBravoManager.getDefaultManager();

        DigestAlgorithm digestAlg = new SHA1();
        // getBytes uses the platform default charset; for this all-ASCII message the bytes are the
        // same under any common charset.
        byte[] digest = digestAlg.digest(message.getBytes());

        // o atributo de carimbo de tempo deve ser obtido de um cliente TSP
        TimeStampTokenAttribute att = new SignatureTimestampTokenAttribute(new TimestampRequester(tsaUrl).requestTimestamp(digestAlg.getCipherName(), digest));

        // verify content
        TimeStampToken token = att.getSignedData();
        // TSTInfo is read before verify, but it is only printed after verify has returned without
        // an exception.
        TSTInfo tstInfo = token.getTimeStampInfo();

        // verifica integridade
        token.verify();

        if (consoleOut) {
            // print content
            System.out.println("---------- request ----------");
            System.out.println("message : \"" + message + "\" (" + Utils.toHex(message.getBytes()) + ")");
            System.out.println("digest  : " + Utils.toHex(digest));

            System.out.println();

            System.out.println("---------- response ----------");
            // The version is the first element of the TSTInfo sequence as defined for timestamp
            // tokens, so it is read by position from the ASN.1 form.
            System.out.println("version       : " + ((ASN1Sequence) tstInfo.toASN1Object()).getObjectAt(0));
            System.out.println("serialNumber  : " + tstInfo.getSerialNumber());
            System.out.println("genTime       : " + tstInfo.getGenTime());
            System.out.println("policy        : " + tstInfo.getPolicy());
            System.out.println("hashAlgorithm : " + tstInfo.getMessageImprint().getHashAlgorithm().getAlgorithm());
            System.out.println("hashedMessage : " + Utils.toHex(tstInfo.getMessageImprint().getHashedMessage()));
            System.out.println("ordering      : " + tstInfo.getOrdering());
            System.out.println("nonce         : " + tstInfo.getNonce());
            System.out.println();

            // print signing certificate info as returned by TSAServer
            System.out.println("Timestamp signature verification succeeded.");
            System.out.println("Signing certificate subject: " + token.getCertificate().getSubjectDN().toString());
        }

        // Any failure while rebuilding or verifying is turned into an assertion failure with a
        // fixed message, so the exception itself is not reported.
        try {
            // The attribute is rebuilt only from its ASN.1 encoding, which proves that the encoded
            // form holds everything needed for verification.
            TimeStampTokenAttribute recoveredAtt = new SignatureTimestampTokenAttribute(att.getAttributeASN1());
            TimeStampToken recoveredToken = recoveredAtt.getSignedData();
            recoveredToken.verify();
        } catch (Exception ex) {
            Assert.fail("Não foi possível remontar o PKCS#7");
        }

        if (consoleOut) {
            System.out.println("PKCS#7 remontado com sucesso.");
        }
    }

    public static void main(String[] args) throws Exception {
        TSPTest obj = new TSPTest();
        obj.consoleOut = true;
        obj.testMethod();
    }
}
