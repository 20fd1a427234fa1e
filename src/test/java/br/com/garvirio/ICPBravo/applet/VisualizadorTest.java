/*
 * Each test builds an attached signature through AppletTestSupport, shows it in
 * PainelICPBravoVisualizador or, through AppletHost, in the applet, and asserts on the flattened
 * text of the shown tree from treeText. The tests share no state. The tampering test edits the DER
 * bytes as an ISO-8859-1 string, so every byte maps to one char and back without change.
 */
package br.com.garvirio.ICPBravo.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import applethost.AppletHost;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;

import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The jobs of FrameICPBravoVisualizador (its panel with every check on) and AppletICPBravoVisualizador
 * (parameter CMS_FILENAME): show a signature and verify it.
 */
public class VisualizadorTest {

	/**
	 * Success line of the tree, expected by three of the tests.
	 */
	private static final String CONFERE = "O documento informado realmente foi assinado pelo certificado indicado";

	@Test
	public void frameShowsAndVerifiesASignature() throws Exception {
		byte[] p7s = AppletTestSupport.attachedSignature(AppletTestSupport.config("politica=AD-RB"), "documento assinado");
		// The signature is made under politica=AD-RB with all four flags true, and the policy line
		// asserted below is expected from that.
		PainelICPBravoVisualizador painel = new PainelICPBravoVisualizador(new CMSSignedData(p7s), null, new Dimension(1000, 700), true, true, true, true);
		String tree = AppletTestSupport.treeText(painel);
		assertTrue(tree, tree.contains("Signat\u00e1rio: Fulano de Tal:12345678901"));
		assertTrue(tree, tree.contains(CONFERE));
		assertTrue(tree, tree.contains("A pol\u00edtica de assinatura est\u00e1 em conformidade com a ICP-Brasil"));
	}

	@Test
	public void appletShowsTheSignatureOfCmsFilename() throws Exception {
		File file = new File(AppletTestSupport.dir(), "visualizador.p7s");
		Files.write(file.toPath(), AppletTestSupport.attachedSignature(AppletTestSupport.config(), "documento assinado"));
		AppletICPBravoVisualizador applet = new AppletICPBravoVisualizador();
		// AppletHost hands the applet CMS_FILENAME as a name=value parameter, and init then runs
		// on the event dispatch thread, where Swing components are built.
		new AppletHost(applet, new String[] { "CMS_FILENAME=" + file });
		AppletTestSupport.onEdt(applet::init);
		assertTrue("panels sized from the host's width and height", applet.dim.width > 0 && applet.dim.height > 0);
		assertTrue(AppletTestSupport.treeText(applet).contains(CONFERE));
		// The content embedded in the attached signature comes back as text.
		assertEquals("documento assinado", applet.getDataAsString());
	}

	/** A signed content changed afterwards (same length) no longer matches its signature. */
	@Test
	public void changedContentDoesNotMatch() throws Exception {
		byte[] p7s = AppletTestSupport.attachedSignature(AppletTestSupport.config(), "pagar 100 reais");
		// Under ISO-8859-1 each byte is one char, so swapping "100" for "900" changes three bytes
		// in place and keeps the length and DER structure, while the digest no longer matches.
		String der = new String(p7s, "ISO-8859-1");
		p7s = der.replace("pagar 100", "pagar 900").getBytes("ISO-8859-1");
		// All checks off, so the mismatch is found by the plain signature check alone.
		PainelICPBravoVisualizador painel = new PainelICPBravoVisualizador(new CMSSignedData(p7s), null, new Dimension(1000, 700), false, false, false, false);
		String tree = AppletTestSupport.treeText(painel);
		assertTrue(tree, tree.contains("A assinatura n\u00e3o confere com o documento indicado"));
	}

	/** With the revocation check off, the panel reports no failed revocation check. */
	@Test
	public void noRevocationCheckShowsNoRevocationFailure() throws Exception {
		byte[] p7s = AppletTestSupport.attachedSignature(AppletTestSupport.config(), "documento assinado");
		PainelICPBravoVisualizador painel = new PainelICPBravoVisualizador(new CMSSignedData(p7s), null, new Dimension(1000, 700), false, false, false, false);
		String tree = AppletTestSupport.treeText(painel);
		assertTrue(tree, tree.contains(CONFERE));
		// Passes only if no revocation-failure line appears at all.
		assertFalse(tree, tree.contains("N\u00e3o foi poss\u00edvel verificar se o certificado utilizado estava revogado"));
	}
}
