package br.com.garvirio.ICPBravo.applet;

import static br.com.garvirio.ICPBravo.applet.AppletTestSupport.find;
import static br.com.garvirio.ICPBravo.applet.AppletTestSupport.onEdt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import applethost.AppletHost;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;

import java.net.URL;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

/**
 * The job of AppletICPBravo with conteudoparaassinar: sign the string and hand the signature to the
 * page; and a configuration that forbids signing.
 */
public class AppletICPBravoTest {

	private final List<String> page = new CopyOnWriteArrayList<String>();
	private Thread answers;

	@After
	public void stopAnswering() {
		if (answers != null)
			answers.interrupt();
	}

	private AppletICPBravo startApplet(String... parameters) throws Exception {
		AppletTestSupport.dir();
		AppletICPBravo applet = new AppletICPBravo();
		new AppletHost(applet, parameters) {
			@Override
			public void showDocument(URL url) {
				page.add(url.toString());
			}
		};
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
		assertEquals("javascript:encerraAssinatura(\"ok\");", page.get(page.size() - 1));
		StringBuilder base64 = new StringBuilder();
		for (String call : page)
			if (call.startsWith("javascript:setaAssinatura(\""))
				base64.append(URLDecoder.decode(call.substring(27, call.length() - 3).replace('#', '%'), "UTF-8"));
		CMSSignedData assinatura = new CMSSignedData(Base64.getMimeDecoder().decode(base64.toString()));
		assinatura.verify();
		assertArrayEquals("Pedido 123: pagar R$ 10,00".getBytes("ISO-8859-1"), assinatura.getData().getContent());
		assertEquals("Fulano de Tal:12345678901", applet.getCertificadoSelecionado());
	}

	/** podeassinar=false: the valid certificate may not sign, and the applet's Assinar stays disabled. */
	@Test
	public void configurationForbidsSigning() throws Exception {
		ICPBravoCertificate cert = AppletTestSupport.signer(AppletTestSupport.config());
		assertTrue(AppletTestSupport.config().getConf().podeAssinar(cert));
		assertFalse(AppletTestSupport.config("podeassinar=false").getConf().podeAssinar(cert));

		AppletICPBravo applet = startApplet("repositorio=Windows-MY", "podeassinar=false", "conteudoparaassinar=Pedido 123");
		assertFalse(find(applet, JButton.class, b -> "Assinar".equals(b.getText())).isEnabled());
	}
}
