/*
 * Builds one MIME mail and sends it through an ICPBravoMailServer. Callers add body parts with
 * addMailPart and may set a sender, a BCC list or a ready-made multipart, then call sendMessage
 * last. sendMessage makes the message from the server's session, sets its addresses, assembles the
 * parts and passes the result back to the server for delivery.
 */
package br.com.garvirio.ICPBravo.mail;

import br.com.garvirio.ICPBravo.mail.mimePart.SignatureMailPart;
import br.com.garvirio.ICPBravo.mail.server.ICPBravoMailServer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

public class ICPBravoMailMessage {

    private ICPBravoMailServer server = null;

    public ICPBravoMailMessage(ICPBravoMailServer server, String to, String subject) {
	this.server = server;
	this.to = to;
	this.subject = subject;
    }

    Multipart multipart = null;

    public void setMultPart(Multipart multipart) {
	this.multipart = multipart;
    }

    private String to;
    private String subject;
    private String sender;
    private String bcc;

    /**
     * Send this message.
     *
     * @return the message that was sent.
     * @exception Exception
     */
    public Message sendMessage() throws Exception {

	// Becomes the multipart subtype when a SignatureMailPart is present, e.g. "signed;
	// protocol=\"application/pkcs7-signature\"; micalg=sha1" from its getHeader.
	String header = "";

	for (MimeBodyPart mimePart : attachments) {
	    if (mimePart instanceof SignatureMailPart)
		header += ((SignatureMailPart) mimePart).getHeader();
	}

	Message msg = server.createNewMimeMessage();

	// Lax parsing (false) accepts a comma-separated list of addresses.
	msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to, false));
	msg.setSubject(subject);

	// With no sender, the no-argument setFrom takes the address from the session's mail.from
	// property or the local user.
	if (sender != null)
	    msg.setFrom(new InternetAddress(sender));
	else
	    msg.setFrom();

	if (bcc != null)
	    msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc, false));

	// A multipart built here stays in the field, so a later sendMessage call reuses it and leaves
	// out parts added after the first call. One set through setMultPart is used as it is, and the
	// attachments list is ignored.
	if (multipart == null) {

	    // An empty header gives the default mixed subtype.
	    if (header.isEmpty())
		multipart = new MimeMultipart();
	    else
		multipart = new MimeMultipart(header);

	    for (MimeBodyPart mimePart : attachments)
		// add body part to multipart
		multipart.addBodyPart(mimePart);
	}

	// add multipart to message
	msg.setContent(multipart);

	msg.setHeader("X-Mailer", "msgsend");
	msg.setSentDate(new Date());
	// Writes the derived headers, such as Message-ID and content type, before the server sends the
	// message.
	msg.saveChanges();

	server.sendMessage(msg);

	return msg;
    }

    private List<MimeBodyPart> attachments = new ArrayList<MimeBodyPart>();

    public MimeBodyPart addMailPart(MimeBodyPart mimePart) {
	attachments.add(mimePart);

	return mimePart;
    }

    /**
     * Define o remetente da mensagem
     *
     * @param sender
     */
    public void setSender(String sender) {
	this.sender = sender;
    }

    public void setBcc(String bcc) {
	this.bcc = bcc;
    }

}
