package br.com.garvirio.ICPBravo.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.mail.AuthenticationFailedException;
import javax.mail.BodyPart;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.mail.mimePart.DataSourceMailPart;
import br.com.garvirio.ICPBravo.mail.mimePart.FileMailPart;
import br.com.garvirio.ICPBravo.mail.mimePart.SignatureMailPart;
import br.com.garvirio.ICPBravo.mail.mimePart.dataSource.TextEncodedDataSource;
import br.com.garvirio.ICPBravo.mail.server.ICPBravoMailServer;
import br.com.garvirio.ICPBravo.mail.server.IpPortMailServer;
import br.com.garvirio.ICPBravo.mail.server.SMTPMailServer;

/**
 * Signed mail (text part + file part, multipart/signed) sent to a local GreenMail SMTP server,
 * received there and its detached signature verified as CMSSignedData.
 */
public class SignedMailTest {

	private static final String USER = "usuario@empresa.example";
	private static final String PASSWORD = "senha";
	private static final String TEXT = "ação nº 123";

	// The server's host and port are GreenMail's settings, given to the mail servers below.
	private static final ServerSetup SMTP = ServerSetupTest.SMTP.dynamicPort();

	@Rule
	public final GreenMailRule greenMail = new GreenMailRule(SMTP);

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@After
	public void clearMailSettings() {
		// The SMTPMailServer cases set the port in the system properties.
		System.clearProperty("mail.smtp.host");
		System.getProperties().remove("mail.smtp.port");
	}

	/** The job: a signed message through IpPortMailServer, received and its signature verified. */
	@Test
	public void signedMailThroughIpPortMailServer() throws Exception {
		sendSigned(new IpPortMailServer(greenMail.getSmtp().getBindTo(), greenMail.getSmtp().getPort()));
		verifyReceived();
	}

	/** A server made later, for another port, leaves the earlier one sending to its own port. */
	@Test
	public void eachIpPortMailServerKeepsItsPort() throws Exception {
		IpPortMailServer server = new IpPortMailServer(greenMail.getSmtp().getBindTo(), greenMail.getSmtp().getPort());
		new IpPortMailServer(greenMail.getSmtp().getBindTo(), greenMail.getSmtp().getPort() + 1);
		sendSigned(server);
		verifyReceived();
	}

	/** The job: a signed message through SMTPMailServer with a login, received and verified. */
	@Test
	public void signedMailThroughSMTPMailServerWithLogin() throws Exception {
		greenMail.setUser(USER, USER, PASSWORD);
		System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
		sendSigned(new SMTPMailServer(greenMail.getSmtp().getBindTo(), USER, PASSWORD));
		verifyReceived();
	}

	/** A wrong password is refused by the server and nothing is delivered. */
	@Test
	public void wrongPasswordIsRefused() throws Exception {
		greenMail.setUser(USER, USER, PASSWORD);
		System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
		try {
			sendSigned(new SMTPMailServer(greenMail.getSmtp().getBindTo(), USER, "errada"));
			fail("wrong password accepted");
		} catch (AuthenticationFailedException e) {
			// refused by the server
		}
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	private void sendSigned(ICPBravoMailServer server) throws Exception {
		ICPBravoCertificate signer = newSigner();
		File file = folder.newFile("anexo.txt");
		Files.write(file.toPath(), "conteudo do anexo\r\n".getBytes("UTF-8"));

		// The signed content is one part holding the text part and the file part.
		MimeMultipart mixed = new MimeMultipart();
		mixed.addBodyPart(new DataSourceMailPart(new TextEncodedDataSource("texto", TEXT)));
		mixed.addBodyPart(new FileMailPart(file.getPath()));
		MimeBodyPart content = new MimeBodyPart();
		content.setContent(mixed);

		ICPBravoMailMessage message = new ICPBravoMailMessage(server, "usuario@cliente.example", "Teste de email");
		message.setSender(USER);
		MimeBodyPart part = message.addMailPart(content);
		message.addMailPart(new SignatureMailPart(signer.getManager(), signer, signer.getSignatureAlgorithm(), part));
		message.sendMessage();
	}

	private void verifyReceived() throws Exception {
		assertTrue(greenMail.waitForIncomingEmail(5000, 1));
		MimeMessage received = greenMail.getReceivedMessages()[0];
		assertTrue(received.isMimeType("multipart/signed"));
		MimeMultipart signed = (MimeMultipart) received.getContent();
		assertEquals(2, signed.getCount());

		BodyPart content = signed.getBodyPart(0);
		assertEquals(2, ((MimeMultipart) content.getContent()).getCount());
		assertEquals(TEXT, ((MimeMultipart) content.getContent()).getBodyPart(0).getContent());
		BodyPart signature = signed.getBodyPart(1);
		assertTrue(signature.isMimeType("application/pkcs7-signature"));
		byte[] p7s = signature.getInputStream().readAllBytes();

		// The signed bytes are the content part as it came, headers included.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		content.writeTo(bytes);
		CMSSignedData sd = new CMSSignedData(p7s);
		sd.setData(bytes.toByteArray());
		sd.verify();
		assertNotNull(sd.getSigners().get(0).getCertificate());

		bytes.write('x');
		sd = new CMSSignedData(p7s);
		sd.setData(bytes.toByteArray());
		assertFalse(sd.isValid());
	}

	private static ICPBravoCertificate newSigner() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Teste Mail");
		return TestPKI.user(root, "Usuario Exemplo", "11111111111", new Date(0), null);
	}
}
