package br.com.garvirio.ICPBravo.mail.server;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;

/**
 * SMTP server that asks for a login. The port is the session's "mail.smtp.port" setting
 * (a system property), 25 when none is set.
 */
public class SMTPMailServer extends ICPBravoMailServer {

    private String host;
    private String user;
    private String password;

    public SMTPMailServer(String host, String user, String password) {
	this.host = host;
	this.user = user;
	this.password = password;
	// the session built by the superclass did not yet see host and login
	session = createSession();
    }

    @Override
    protected Session createSession() {
	Properties p = new Properties();
	p.putAll(System.getProperties());
	if (host != null)
	    p.put("mail.smtp.host", host);
	p.put("mail.smtp.auth", "true");

	return Session.getInstance(p, new Authenticator() {
	    @Override
	    protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	    }
	});
    }

    @Override
    public void sendMessage(Message msg) throws MessagingException {
	Transport t = session.getTransport("smtp");
	try {
	    t.connect(host, user, password);
	    t.sendMessage(msg, msg.getAllRecipients());
	} finally {
	    t.close();
	}
    }
}
