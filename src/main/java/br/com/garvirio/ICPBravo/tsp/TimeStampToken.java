/*
 * Wraps a CMS SignedData timestamp token and reads its TSTInfo from the encapsulated content. The
 * constructors all end in the CMSSignedData one, so only tsToken is filled at construction.
 * contentInfo is a separate value that callers set through setContentInfo. Verification, signer
 * lookup and re-encoding all work on tsToken.
 */
package br.com.garvirio.ICPBravo.tsp;

import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.tsp.TSTInfo;
import org.bouncycastle.tsp.TSPException;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.util.Arrays;

public class TimeStampToken {
    private CMSSignedData tsToken;

    /**
     * Independent of tsToken; the constructors never fill it, even the ContentInfo one.
     */
    private ContentInfo contentInfo;

    public CMSSignedData getTsToken() {
        return tsToken;
    }

    public void setTsToken(CMSSignedData tsToken) {
        this.tsToken = tsToken;
    }

    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(ContentInfo tsTokenPure) {
        this.contentInfo = tsTokenPure;
    }

    public ICPBravoCertificate getCertificate() throws CertificateEncodingException, StreamOperationException, IOException {
        // Uses only the first signer; an empty signer list makes get(0) throw.
        return this.tsToken.getSigners().get(0).getCertificate();
    }

    public void verify() throws Exception {

        this.tsToken.verify();


    }

    /**
     * Checks the token signature, then compares the TSTInfo message imprint with hash byte for
     * byte. Any exception, including a failed verify or a parse error, yields false.
     */
    public boolean tryValidate(String hashAlgorithm, byte[] hash) {

        try {
            this.verify();
            TSTInfo info = this.getTimeStampInfo();
            return Arrays.equals(info.getMessageImprint().getHashedMessage(), hash);
        } catch (Exception ex) {
            return false;
        }
    }

    public String signerName() throws Exception {
        String toReturn = "";
        // Joins the subject DNs of all signers, e.g. "CN=A, CN=B"; the result is empty if there
        // are no signers.
        for (CMSSignerInformation si : this.tsToken.getSigners()) {
            if (toReturn.length() > 0)
                toReturn += ", ";

            toReturn += si.getCertificate().getSubjectDN().toString();
        }
        return toReturn;
    }


    public TimeStampToken(ContentInfo contentInfo) throws Exception {
        this(new CMSSignedData(contentInfo));
    }

    public TimeStampToken(byte[] encoded)

            throws TSPException, IOException, Exception {
        // Reads one ASN.1 object from the bytes as ContentInfo, then wraps it like the ContentInfo
        // constructor does.
        this(new CMSSignedData(ContentInfo.getInstance(new ASN1InputStream(encoded).readObject())));
    }

    public TimeStampToken(CMSSignedData signedData)
            throws TSPException, IOException {
        this.tsToken = signedData;
    }

    public TSTInfo getTimeStampInfo() throws IOException {
        // Parses TSTInfo from the signed data's encapsulated content bytes on each call.
        return TSTInfo.getInstance(new ASN1InputStream(this.tsToken.getDataBytes()).readObject());
    }

    public CMSSignedData toCMSSignedData() {
        return this.tsToken;
    }

    public byte[] getEncoded() throws Exception {

        return this.tsToken.getASN1Encoded();
    }

    public byte[] getEncodedClear() throws Exception {
        // Re-parses the stored encoding so the ContentInfo is re-emitted in DER form, unlike
        // getEncoded, which returns tsToken's own encoding.
        ContentInfo ci = ContentInfo.getInstance(new ASN1InputStream(this.tsToken.getASN1Encoded()).readObject());
        return ci.getDEREncoded();
    }

    public byte[] getEncodedClear2() throws Exception {
        ContentInfo ci = ContentInfo.getInstance(new ASN1InputStream(this.tsToken.getASN1Encoded()).readObject());
        // Same re-parse as getEncodedClear, but uses getEncoded, so the output follows
        // BouncyCastle's default encoding of the parsed object rather than forced DER.
        return ci.getEncoded();
    }

}
