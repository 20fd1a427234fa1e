package br.com.garvirio.ICPBravo.mail.server;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;

public class IpPortMailServer extends ICPBravoMailServer {

    // Provide SMTP server and port
    private String ip;
    private int port;

    public IpPortMailServer(String ip, int port) {
	this.ip = ip;
	this.port = port;
	// the session built by the superclass did not yet see ip and port
	session = createSession();
    }

    /**
     * Writes into this server's own copy of the system properties, so another server's host and port
     * do not reach this session. A null ip keeps whatever host the system properties set.
     */
    @Override
    protected Session createSession() {
	// Get system defined properties
	Properties p = new Properties(System.getProperties());

	// Include the specifed SMTP server name and port
	// into the property list for the mail session

	if (ip != null)
	    p.put("mail.smtp.host", ip);

	p.put("mail.smtp.port", port);

	// Create the mail session
	Session s = Session.getInstance(p, null);
	s.setDebug(true);
	return s;
    }

    @Override
    public void sendMessage(Message msg) throws MessagingException {
	// Get a Transport object to send e-mail messages
	Transport t = session.getTransport("smtp");
	// Connects using the host and port from this server's session.
	t.connect();

	try {
	    // Send the mail message
	    t.sendMessage(msg, msg.getAllRecipients());
	} finally {
	    t.close();
	}
    }
}
