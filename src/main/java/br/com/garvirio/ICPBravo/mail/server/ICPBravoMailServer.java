/*
 * Base for mail servers: subclasses build the Session and send the mail, and each new message is
 * bound to that session.
 */
package br.com.garvirio.ICPBravo.mail.server;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

public abstract class ICPBravoMailServer {

    /**
     * Runs before any subclass constructor, so subclass fields are still unset inside
     * createSession.
     */
    protected Session session = createSession();

    protected ICPBravoMailServer() {
    }

    public Message createNewMimeMessage() {
	return new MimeMessage(session);
    }

    protected abstract Session createSession();

    public abstract void sendMessage(Message msg) throws MessagingException;
}
