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

    SignatureAlgorithmBase algorithm = null;

    /**
     * Cria uma parte assinada para compor um mime multipart, utilizando como base um arquivo e-mail
     *
     * @param signer
     * @param mimePart
     * @throws Exception
     */
    public SignatureMailPart(ICPBravoCertificate signer, MimeBodyPart mimePart) throws Exception {
	this(signer.getManager(), signer, signer.getSignatureAlgorithm(), mimePart);
    }

    /**
     * Cria uma parte assinada para compor um mime multipart, utilizando como base um arquivo e-mail
     *
     * @param signer
     * @param mimePart
     * @throws Exception
     */
    public SignatureMailPart(ICPBravoManager manager, ICPBravoCertificate signer,
	    SignatureAlgorithmBase algorithm, MimeBodyPart mimePart) throws Exception {
	this(manager, signer, algorithm, mimePart, null);
    }

    /**
     * A null tst is passed to the policy as is; the shorter constructors always pass null.
     */
    public SignatureMailPart(ICPBravoManager manager, ICPBravoCertificate signer,
	    SignatureAlgorithmBase algorithm, MimeBodyPart mimePart, String tst) throws Exception {

	Policy policy = new CMSPolicy();
	policy.setTSTUrl(tst);

	this.algorithm = algorithm;

	CMSSignedData CMSData = new CMSSignedData();

	CMSData.addSigner(signer, algorithm, policy);
	// The part's full serialized form, headers included, is signed, so that part must be sent
	// unchanged alongside this signature or verification fails.
	CMSData.setData(getByteContent(cloneMimePart(mimePart)));
	// Detached: the signature leaves out the content, which travels as the sibling part.
	CMSData.setEncapsulate(false);

	byte[] sigX = CMSData.getASN1Encoded();

	setDataHandler(new DataHandler(new ByteDataSource(DETACHED_SIGNATURE_TYPE, "xxx", sigX)));

	addHeader("Content-Type", DETACHED_SIGNATURE_TYPE);
	addHeader("Content-Disposition", "attachment; filename=\"smime.p7s\"");
	addHeader("Content-Description", "S/MIME Cryptographic Signature");
	addHeader("Content-Transfer-Encoding", "base64");
    }

    private static final String DETACHED_SIGNATURE_TYPE = "application/pkcs7-signature; name=smime.p7s; smime-type=signed-data";

    /**
     * Subtype string for the enclosing multipart, read by ICPBravoMailMessage. micalg is the
     * lowercased digest name of the algorithm given to the constructor.
     */
    public String getHeader() {
	return "signed; protocol=\"application/pkcs7-signature\"; micalg="
		+ algorithm.getDigest().getCipherName().toLowerCase();
    }

    /*
     * Copia para a parte os cabeçalhos "content-" gerados por um MimeMessage clonado a partir dela
     */
    protected MimeBodyPart cloneMimePart(MimeBodyPart content) throws MessagingException {
	// A message without a session is enough here; saveChanges on it computes the content headers.
	MimeMessage msg = new MimeMessage((Session) null);

	msg.setDataHandler(content.getDataHandler());

	Enumeration<?> l = content.getAllHeaders();

	while (l.hasMoreElements()) {
	    Header hdr = (Header) l.nextElement();

	    msg.setHeader(hdr.getName(), hdr.getValue());
	}

	msg.saveChanges();

	l = msg.getAllHeaders();

	// Replace the content headers of the original part with those
	// of the MimeMessage clone.

	while (l.hasMoreElements()) {
	    final Header hdr = (Header) l.nextElement();

	    // Only content-* headers are copied back. The given part is changed in place and returned.
	    if (Strings.toLowerCase(hdr.getName()).startsWith("content-"))
		content.setHeader(hdr.getName(), hdr.getValue());
	}

	return content;
    }

    private static byte[] getByteContent(MimeBodyPart mbp) throws IOException, MessagingException {
	ByteArrayOutputStream bOut = new ByteArrayOutputStream();

	// writeTo emits headers and body, the same bytes the part produces on the wire.
	mbp.writeTo(bOut);
	bOut.close();

	return bOut.toByteArray();
    }
}
