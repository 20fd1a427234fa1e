package br.com.garvirio.ICPBravo.applet;

import static br.com.garvirio.ICPBravo.applet.AppletTestSupport.onEdt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSEnvelopedData;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.content.FileContent;

import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.After;
import org.junit.Test;

/**
 * The job of FrameICPBravo, through the file action panel it hosts: sign a local file, encrypt it to
 * the signer and decrypt it back.
 */
public class FrameICPBravoTest {

	private Thread answers;

	@After
	public void stopAnswering() {
		if (answers != null)
			answers.interrupt();
		AppletTestSupport.chooserFile = null;
	}

	@Test
	public void signsEncryptsAndDecryptsALocalFile() throws Exception {
		File dir = AppletTestSupport.dir();
		File doc = new File(dir, "contrato.txt");
		byte[] content = "contrato de teste".getBytes("ISO-8859-1");
		Files.write(doc.toPath(), content);
		CurrentConfiguration conf = AppletTestSupport.config("ultimodiretorio=" + dir);
		ICPBravoCertificate cert = AppletTestSupport.signer(conf);
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setMultiSelectionEnabled(true);
		chooser.setSelectedFiles(new File[] { doc });
		PainelAcaoArquivo painel = new PainelAcaoArquivo(null, conf, chooser, new Dimension(800, 500));
		answers = AppletTestSupport.answerDialogs("Aceito", "OK");

		// Assinar: the signature goes to the SDK's cache of signatures of local files
		onEdt(() -> painel.setCertificado(cert));
		onEdt(painel::onAssinar);
		CMSSignedData assinatura = new CMSSignedData(Files.readAllBytes(Paths.get(CMSSignedData.fileSignedName(doc.toString()))));
		assinatura.setData(new FileContent(doc.toString()));
		assinatura.verify();
		assertEquals(cert.getSubjectDN(), assinatura.getSigners().get(0).getCertificate().getSubjectDN());

		// Criptografar to the signer (the recipients the selection dialog hands on), then Decriptografar
		File p7m = new File(dir, "contrato.txt.p7m");
		onEdt(() -> painel.criptografarArquivo(Collections.singletonList(cert), p7m.toString()));
		assertTrue(CMSEnvelopedData.isEnvelopedDataFile(p7m));
		AppletTestSupport.chooserFile = new File(dir, "contrato.dec.txt");
		onEdt(() -> {
			// in one event: the chooser's pending rescan of the folder would clear the selection
			chooser.setSelectedFiles(new File[] { p7m });
			painel.onSelecionaArquivo();
		});
		onEdt(painel::onDecriptografar);
		assertArrayEquals(content, Files.readAllBytes(AppletTestSupport.chooserFile.toPath()));
	}

	/** Criptografar with two files selected: each output proposed for a file holds that file. */
	@Test
	public void encryptsEachSelectedFileToItsOwnOutput() throws Exception {
		File dir = AppletTestSupport.dir();
		File[] docs = { new File(dir, "parte1.txt"), new File(dir, "parte2.txt") };
		Files.write(docs[0].toPath(), "primeira parte".getBytes("ISO-8859-1"));
		Files.write(docs[1].toPath(), "segunda parte".getBytes("ISO-8859-1"));
		CurrentConfiguration conf = AppletTestSupport.config("ultimodiretorio=" + dir);
		ICPBravoCertificate cert = AppletTestSupport.signer(conf);
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setMultiSelectionEnabled(true);
		PainelAcaoArquivo painel = new PainelAcaoArquivo(null, conf, chooser, new Dimension(800, 500));
		answers = AppletTestSupport.answerDialogs("OK");
		onEdt(() -> {
			chooser.setSelectedFiles(docs);
			painel.setCertificado(cert);
		});

		// the recipients window: the signer goes to the chosen list, then OK; each file gets the output proposed for it
		onEdt(painel::onCriptografar);
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JFrame && w.isShowing() && ((JFrame) w).getTitle().startsWith("Selecione os destinat")) {
					JList<?> existentes = AppletTestSupport.find((JFrame) w, JList.class, l -> l.getModel().getSize() > 0);
					existentes.setSelectedIndex(0);
					AppletTestSupport.find((JFrame) w, JButton.class, b -> ">".equals(b.getText())).doClick();
					AppletTestSupport.find((JFrame) w, JButton.class, b -> "OK".equals(b.getText())).doClick();
				}
		});
		for (File doc : docs) {
			CMSEnvelopedData enveloped = new CMSEnvelopedData(new FileContent(doc + ".p7m"));
			assertArrayEquals(doc.getName(), Files.readAllBytes(doc.toPath()), enveloped.getContent(cert));
		}
	}
}
