/*
 * Builds a MIME mail message and sends it through an ICPBravoMailServer. The constructor fixes the
 * server, the recipient list and the subject, and setters add an optional sender, BCC, extra body
 * parts or a ready-made Multipart before sendMessage is called. When any added part is a
 * SignatureMailPart, its header text becomes the multipart subtype, so the body goes out as a
 * signed multipart.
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
	
	private ICPBravoMailServer server;
	
	public ICPBravoMailMessage(ICPBravoMailServer s, String to, String subject) {
		this.server = s;
		this.to = to;
		this.subject = subject;
	}
	
	Multipart multipart = null;
	private String to;
	private String subject;
	private String sender;
	private String bcc;
	
	public void setMultPart(Multipart multipart) {
		this.multipart = multipart;
	}

	public Message sendMessage() throws Exception {
		String header = "";
		// Joins the subtype text of every SignatureMailPart with no separator, so two signature
		// parts would yield their two strings run together.
		for(MimeBodyPart s : this.attachments) {
			if (s instanceof SignatureMailPart) {
				header += ((SignatureMailPart)s).getHeader();
			}
		}
		
		Message message=server.createNewMimeMessage();

		message.setRecipients(Message.RecipientType.TO,
                InternetAddress.parse(this.to, false));
		message.setSubject(this.subject);
		
        if (this.sender != null) {
        	message.setFrom(new InternetAddress(this.sender));
        } else {
        	// With no argument, JavaMail takes the From address from the session properties.
        	message.setFrom();	
        }
        
        if (this.bcc != null) {
        	message.setRecipients(Message.RecipientType.BCC,
                    InternetAddress.parse(this.bcc, false));
        }
		
        // A multipart given through setMultPart is sent as is, and the added parts are ignored. A
        // built one is stored in the field, so a later call reuses it instead of rebuilding it.
        if (multipart == null) {
    		if (header.isEmpty()) {
    			multipart = new MimeMultipart();
    		} else {
    			multipart = new MimeMultipart(header);
    		}
    		
    		for(MimeBodyPart s : this.attachments) {
    			multipart.addBodyPart(s);
    		}
        }
		
		message.setContent(multipart);

		message.setHeader("X-Mailer", "msgsend");
		message.setSentDate(new Date());
		// Updates the headers derived from the content before the server sends the message.
		message.saveChanges();
		
		server.sendMessage(message);

		return message;
	}

	private List<MimeBodyPart> attachments = new ArrayList<MimeBodyPart>();

	public MimeBodyPart addMailPart(MimeBodyPart part) {
		this.attachments.add(part);
		return part;
	}
	
	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setBcc(String bcc) {
		this.bcc = bcc;
	}
}
