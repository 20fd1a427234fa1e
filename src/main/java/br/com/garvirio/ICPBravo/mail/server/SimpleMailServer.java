/*
 * Builds its session straight from the JVM system properties and sends through the static
 * Transport.
 */
package br.com.garvirio.ICPBravo.mail.server;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;

public class SimpleMailServer extends ICPBravoMailServer {

    @Override
    protected Session createSession() {
	// Get system defined properties
	Properties p = System.getProperties();
	return Session.getInstance(p, null);
    }

    @Override
    public void sendMessage(Message msg) throws MessagingException {
	// Transport.send uses the message's own session, set by createNewMimeMessage.
	Transport.send(msg);
    }
}
