/*
 * Drives AppletICPBravo inside an AppletHost, with the Windows-MY store backed by the PKCS#12 file
 * that AppletTestSupport writes. startApplet records each URL the applet shows in page and starts
 * a thread that answers dialogs; the After hook stops that thread and clears the chooser file.
 * Buttons are found by label and clicked on the event thread. Results are checked by decoding what
 * reached the page, by openssl, or by button state.
 */
package br.com.garvirio.ICPBravo.applet;

import static br.com.garvirio.ICPBravo.applet.AppletTestSupport.find;
import static br.com.garvirio.ICPBravo.applet.AppletTestSupport.onEdt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import applethost.AppletHost;
import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.TestToken;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;

import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.After;
import org.junit.Test;

/**
 * The jobs of AppletICPBravo with conteudoparaassinar: sign the string and hand the signature to the
 * page, encrypt the string to recipients, not offer a signer to sign again; and a configuration that
 * forbids signing.
 */
public class AppletICPBravoTest {

	/**
	 * Holds each showDocument URL in call order; a concurrent list, since the host callback and
	 * the test's reads may run on different threads.
	 */
	private final List<String> page = new CopyOnWriteArrayList<String>();
	private Thread answers;

	/**
	 * Interrupting ends the answering loop. chooserFile is static, so it is cleared to keep a
	 * later test's file choosers from approving this test's file.
	 */
	@After
	public void stopAnswering() {
		if (answers != null)
			answers.interrupt();
		AppletTestSupport.chooserFile = null;
	}

	private AppletICPBravo startApplet(String... parameters) throws Exception {
		// Called first so the PKCS#12 file and its system properties exist before the applet opens
		// Windows-MY.
		AppletTestSupport.dir();
		AppletICPBravo applet = new AppletICPBravo();
		// showDocument is overridden so the javascript: URLs meant for the page are captured
		// rather than opened.
		new AppletHost(applet, parameters) {
			@Override
			public void showDocument(URL url) {
				page.add(url.toString());
			}
		};
		// Started before init so that any modal dialog opened by init or start gets answered
		// instead of blocking onEdt.
		answers = AppletTestSupport.answerDialogs("Aceito", "OK");
		onEdt(() -> {
			applet.init();
			applet.start();
		});
		return applet;
	}

	@Test
	public void signsTheStringAndHandsItToThePage() throws Exception {
		AppletICPBravo applet = startApplet("repositorio=Windows-MY", "conteudoparaassinar=Pedido 123: pagar R$ 10,00");
		JButton assinar = find(applet, JButton.class, b -> "Assinar".equals(b.getText()));
		assertTrue(assinar.isEnabled());
		onEdt(assinar::doClick);

		// zeraAssinatura(), setaAssinatura("<chunk>") ..., encerraAssinatura("ok"); the chunks are URL-encoded with # for %
		assertTrue(page.toString(), page.contains("javascript:zeraAssinatura();"));
		// encerraAssinatura("ok") must be the last call, after every chunk.
		assertEquals("javascript:encerraAssinatura(\"ok\");", page.get(page.size() - 1));
		StringBuilder base64 = new StringBuilder();
		for (String call : page)
			if (call.startsWith("javascript:setaAssinatura(\""))
				base64.append(URLDecoder.decode(call.substring(27, call.length() - 3).replace('#', '%'), "UTF-8"));
		// The MIME decoder accepts line separators inside the joined Base64.
		CMSSignedData assinatura = new CMSSignedData(Base64.getMimeDecoder().decode(base64.toString()));
		assinatura.verify();
		assertArrayEquals("Pedido 123: pagar R$ 10,00".getBytes("ISO-8859-1"), assinatura.getData().getContent());
		assertEquals("Fulano de Tal:12345678901", applet.getCertificadoSelecionado());
	}

	/** podeassinar=false: the valid certificate may not sign, and the applet's Assinar stays disabled. */
	@Test
	public void configurationForbidsSigning() throws Exception {
		ICPBravoCertificate cert = AppletTestSupport.signer(AppletTestSupport.config());
		// The same certificate is checked under the default configuration and under
		// podeassinar=false before the UI is tried.
		assertTrue(AppletTestSupport.config().getConf().podeAssinar(cert));
		assertFalse(AppletTestSupport.config("podeassinar=false").getConf().podeAssinar(cert));

		AppletICPBravo applet = startApplet("repositorio=Windows-MY", "podeassinar=false", "conteudoparaassinar=Pedido 123");
		assertFalse(find(applet, JButton.class, b -> "Assinar".equals(b.getText())).isEnabled());
	}

	/**
	 * Criptografar to two recipients, the signer from the store (">") and one read from a file
	 * ("Ler"): openssl opens the envelope to the text with each one's key; another certificate is
	 * refused.
	 */
	@Test
	public void encryptsTheStringToTheChosenRecipients() throws Exception {
		File dir = AppletTestSupport.dir();
		ICPBravoCertificate root = TestPKI.root("AC Raiz Destinatarios");
		ICPBravoCertificate ciclano = TestPKI.user(root, "Ciclano", "98765432100", new Date(0), null);
		// Ciclano's DER file is what the Ler file chooser will approve.
		Files.write(new File(dir, "ciclano.cer").toPath(), ciclano.getEncoded());
		AppletICPBravo applet = startApplet("repositorio=Windows-MY", "conteudoparaassinar=Pedido 123");
		onEdt(find(applet, JButton.class, b -> "Criptografar".equals(b.getText()))::doClick);
		JFrame frame = null;
		// The recipient frame is found among the showing windows by its title prefix; with several
		// matches the last one wins.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getTitle().startsWith("Selecione os destinat"))
				frame = (JFrame) w;
		JFrame destinatarios = frame;
		onEdt(() -> {
			// Selects the first store entry, the signer, and moves it to the recipients with >.
			find(destinatarios, JList.class, l -> l.getModel().getSize() > 0).setSelectedIndex(0);
			find(destinatarios, JButton.class, b -> ">".equals(b.getText())).doClick();
		});
		// chooserFile is set before each click so the answering thread approves that file: first
		// the certificate to read, then the output envelope.
		AppletTestSupport.chooserFile = new File(dir, "ciclano.cer");
		onEdt(find(destinatarios, JButton.class, b -> "Ler".equals(b.getText()))::doClick);
		File p7m = new File(dir, "pedido.p7m");
		AppletTestSupport.chooserFile = p7m;
		onEdt(find(destinatarios, JButton.class, b -> "OK".equals(b.getText()))::doClick);

		assertArrayEquals("Pedido 123".getBytes("ISO-8859-1"), opensslDecrypt(p7m, AppletTestSupport.signer(AppletTestSupport.config())));
		assertArrayEquals("Pedido 123".getBytes("ISO-8859-1"), opensslDecrypt(p7m, ciclano));
		// Beltrano comes from the same root but is not a recipient, so openssl exits nonzero and
		// TestToken.run throws IllegalStateException.
		assertThrows(IllegalStateException.class, () -> opensslDecrypt(p7m, TestPKI.user(root, "Beltrano", "11122233344", new Date(0), null)));
	}

	/** openssl cms -decrypt of the envelope with the recipient's certificate and key: the content. */
	private static byte[] opensslDecrypt(File p7m, ICPBravoCertificate recipient) throws Exception {
		File dir = p7m.getParentFile();
		Files.write(new File(dir, "recipient.pem").toPath(), recipient.getPEM().getBytes());
		// openssl takes the certificate as PEM and the key as PKCS#8 PEM; the deciphered content
		// is written to the file content.
		Files.write(new File(dir, "recipient.key").toPath(), new BytesContent(recipient.getPrivateKey().getEncoded()).getPEMEncoded("PRIVATE KEY").getBytes());
		TestToken.run(dir, "openssl", "cms", "-decrypt", "-inform", "DER", "-in", p7m.getName(), "-recip", "recipient.pem", "-inkey", "recipient.key", "-out", "content");
		return Files.readAllBytes(new File(dir, "content").toPath());
	}

	/** The applet opened on Fulano's signature of the text, with Fulano's certificate: he is not offered to sign again. */
	@Test
	public void sameSignerIsNotOfferedToSignAgain() throws Exception {
		// The signature is made with Fulano's key from the same store and passed URL-encoded as
		// assinaturaremota.
		String assinatura = Base64.getEncoder().encodeToString(AppletTestSupport.attachedSignature(AppletTestSupport.config(), "Pedido 123"));
		AppletICPBravo applet = startApplet("repositorio=Windows-MY", "conteudoparaassinar=Pedido 123", "assinaturaremota=" + URLEncoder.encode(assinatura, "UTF-8"));
		assertEquals("Fulano de Tal:12345678901", applet.getCertificadoSelecionado());
		// The pattern matches both Assinar and CoAssinar, so whichever signing button is found
		// must be disabled.
		assertFalse(find(applet, JButton.class, b -> b.getText().matches("(Co)?Assinar")).isEnabled());
	}
}
