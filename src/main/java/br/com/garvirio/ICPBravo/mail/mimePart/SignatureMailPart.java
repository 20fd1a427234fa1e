/*
 * Produces a MIME body part that carries a detached CMS signature over another body part. The
 * constructor first refreshes the signed part's content headers. It then serializes that part with
 * its headers and signs the bytes through CMSSignedData without embedding them. The ASN.1 result
 * becomes a base64 smime.p7s attachment. getHeader supplies the multipart/signed subtype
 * parameters, naming the digest of the stored algorithm.
 */
package br.com.garvirio.ICPBravo.mail.mimePart;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.mail.mimePart.dataSource.ByteDataSource;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import org.bouncycastle.util.Strings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.activation.DataHandler;
import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;

public class SignatureMailPart extends MimeBodyPart {
	
	/**
	 * Kept only so getHeader can name this algorithm's digest in micalg.
	 */
	SignatureAlgorithmBase algorithm;
	
    private static final String DETACHED_SIGNATURE_TYPE = "application/pkcs7-signature; name=smime.p7s; smime-type=signed-data";

	public SignatureMailPart(ICPBravoCertificate signer, MimeBodyPart msg) throws Exception {
    	// Takes the manager and signature algorithm from the signer certificate itself.
    	this(signer.getManager(), signer, signer.getSignatureAlgorithm(), msg);
    }
    
    public SignatureMailPart(ICPBravoManager manager, ICPBravoCertificate signer, SignatureAlgorithmBase algorithm, MimeBodyPart msg) throws Exception {
    	// Passes a null timestamp URL on to the full constructor.
    	this(manager, signer, algorithm, msg, null);
    }
    
	public SignatureMailPart(ICPBravoManager manager, ICPBravoCertificate signer, SignatureAlgorithmBase algorithm, MimeBodyPart msg, String tst) throws Exception {
    		
    		Policy policy = new CMSPolicy();
    		// tst may be null, and it is handed unchanged to the policy as its timestamp URL.
    		policy.setTSTUrl(tst);
    		
        this.algorithm = algorithm;
		CMSSignedData sd = new CMSSignedData();

		sd.addSigner(signer, algorithm, policy);
		// The signed bytes are msg exactly as writeTo emits it, headers included. Any later change
		// to msg's headers or content changes those bytes.
		sd.setData(getByteContent(cloneMimePart(msg)));
		// Leaving the data out of the CMS structure makes the signature detached, so the signed
		// part must travel beside it.
		sd.setEncapsulate(false);
		byte[] data = sd.getASN1Encoded();

        /*
         * build the detached signature part
         */

        setDataHandler(new DataHandler(
                new ByteDataSource(DETACHED_SIGNATURE_TYPE, "xxx", data)));
        addHeader("Content-Type", DETACHED_SIGNATURE_TYPE);
        addHeader("Content-Disposition",
                "attachment; filename=\"smime.p7s\"");
        addHeader("Content-Description", "S/MIME Cryptographic Signature");
        addHeader("Content-Transfer-Encoding", "base64");
    }

	public String getHeader() {
		// Builds the multipart parameters with micalg set to the lowercased digest name; for
		// example, a cipher name of "SHA256" ends the string with "micalg=sha256".
		return "signed; protocol=\"application/pkcs7-signature\"; micalg=" + this.algorithm.getDigest().getCipherName().toLowerCase();
	}
	
    /**
     * Returns the same object it receives, not a copy. Its content-* headers are overwritten with
     * those a dummy MimeMessage computes from the same DataHandler. A null Session is accepted by
     * the MimeMessage constructor.
     */
    protected MimeBodyPart cloneMimePart(
            MimeBodyPart    content)
        throws MessagingException
    {
        //
        // The DataHandler may create a new content type which we need to preserve
        // in the body part we're returning - so we begin by creating a "dummy" 
        // message to which we'll add the content from content.
        //
        MimeMessage clone = new MimeMessage((Session)null);

        clone.setDataHandler(content.getDataHandler());

        //
        // Copy all headers of the content to the dummy message
        //
        Enumeration<?> e = content.getAllHeaders();
        
        while (e.hasMoreElements())
        {
            Header hdr = (Header)e.nextElement();

            // setHeader replaces any earlier value, so for a repeated header name the last value
            // wins.
            clone.setHeader(hdr.getName(), hdr.getValue());
        }

        //
        // Ensure anything new in the content is added
        //
        clone.saveChanges();

        //
        // Now lift all the headers from the dummy message
        //
        e = clone.getAllHeaders();
        while (e.hasMoreElements())
        {
            Header hdr = (Header)e.nextElement();

            // Copies back only the content-* headers, so headers that saveChanges adds at message
            // level, such as MIME-Version, do not end up in the body part.
            if (Strings.toLowerCase(hdr.getName()).startsWith("content-"))
            {
                content.setHeader(hdr.getName(), hdr.getValue());
            }
        }

        return content;
    }


    private static byte[] getByteContent(
            MimeBodyPart bodyPart)
        throws IOException, MessagingException
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        // writeTo emits the headers followed by the encoded body, and both are part of what gets
        // signed.
        bodyPart.writeTo(bOut);

        bOut.close();

        return bOut.toByteArray();
    }
    
}
