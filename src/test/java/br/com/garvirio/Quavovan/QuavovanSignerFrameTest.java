/*
 * Drives the desktop signer's panel through its private methods, called by reflection, and through
 * real Swing buttons, one scenario per test. Each run uses local certificate stores, a local NTP
 * server five seconds ahead and a temporary home folder per test. Class setup writes the signer's
 * key into a PKCS#12 file loaded as the Windows MY store and into the SDK's default JKS. It also
 * starts the NTP server and a daemon thread that records and disposes every showing modal dialog.
 * Each test calls seed to write the settings before it opens a frame, and the After hook disposes
 * only the windows that appeared during that test. ExitJob runs in a child JVM because closing the
 * window ends the process.
 */
package br.com.garvirio.Quavovan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.Quavovan.layout.config.QuavovanSignerConfig;
import br.com.garvirio.Quavovan.sign.QuavovanSigner;
import ntpserver.NtpServer;
import windowsstore.SunMSCAPI;

/**
 * The desktop signer's jobs, started as QuavovanSignerFrame starts them and driven through
 * QuavovanSignerMainPanel's methods (a display is needed: CI runs under Xvfb). The settings live in
 * a temporary user.home, the certificate in the Windows-MY stand-in (and, as the panel signs off
 * Windows, in the SDK's default JKS), the clock comes from the NTP stand-in (5 s ahead), and every
 * modal dialog is recorded and closed by a background thread.
 */
public class QuavovanSignerFrameTest {

	/**
	 * The name:CPF text that the certificate table and the verification tree show for the test
	 * certificate, built from the name and CPF passed to TestPKI.user in certificates.
	 */
	private static final String SIGNER = "Fulano de Tal:12345678909";
	private static final String POLICY_OK = "A política de assinatura está em conformidade com a ICP-Brasil";
	/**
	 * Milliseconds the NTP server adds to its clock; the tests accept a synchronised offset within
	 * 1500 ms of this value.
	 */
	private static final long NTP_OFFSET = 5000;
	/**
	 * Written by the closer thread and read by the test thread, hence a copy-on-write list; the
	 * Before hook clears it for each test.
	 */
	private static final List<String> dialogs = new CopyOnWriteArrayList<String>();

	/**
	 * Set once by certificates during class setup; seed copies its public key into the settings,
	 * and certificateFromWindowsStore compares against it.
	 */
	private static ICPBravoCertificate user;
	private static NtpServer ntp;
	private static Thread closer;
	/**
	 * The user.home seen at class start, restored in stopServers, because each test points
	 * user.home at its own folder.
	 */
	private static String home;

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Windows already open when the test starts; closeWindows disposes every other window, so
	 * frames from one test do not reach the next.
	 */
	private final List<Window> before = new ArrayList<Window>();
	private File docs;

	@BeforeClass
	public static void certificateStoresAndServers() throws Exception {
		home = System.getProperty("user.home");
		// Registers the local MSCAPI provider only if no provider of that name is installed yet.
		if (Security.getProvider("SunMSCAPI") == null)
			Security.addProvider(new SunMSCAPI());
		File p12 = File.createTempFile("windows-my", ".p12");
		p12.deleteOnExit();
		TestPKI.manager(); // moves the SDK's folder (and so its default JKS) to a temporary one
		// TestPKI.manager must run first, so that getDefaultJKS resolves inside the temporary SDK
		// folder and not the real one.
		certificates(p12, new File(ICPBravoUtil.getDefaultJKS()));
		// These properties point the Windows MY provider at the file just written; the password
		// matches the 1234 that store used for it.
		System.setProperty("windows.my.p12", p12.getPath());
		System.setProperty("windows.my.password", "1234");
		ntp = new NtpServer(0, NTP_OFFSET);
		// A daemon thread, so it cannot keep the JVM alive; stopServers interrupts it, and the
		// loop ends at its next sleep.
		closer = new Thread(QuavovanSignerFrameTest::closeDialogs, "dialog-closer");
		closer.setDaemon(true);
		closer.start();
	}

	@AfterClass
	public static void stopServers() {
		ntp.stop();
		closer.interrupt();
		System.setProperty("user.home", home);
		System.clearProperty("windows.my.p12");
		System.clearProperty("windows.my.password");
	}

	/**
	 * Makes a run's files in a folder (args[0]): the Windows-MY stand-in's store windows-my.p12
	 * (password 1234), the same key in the SDK's default JKS home/.ICPBravo/keystore.jks (password
	 * OAK) and the documents docs/contrato.txt, docs/laudo.pdf, docs/nao-assinado.txt.
	 */
	public static class RunFiles {
		/**
		 * Writes the same two stores and three documents that the tests use, but under a folder
		 * given as the first argument, and runs outside JUnit.
		 */
		public static void main(String[] args) throws Exception {
			File dir = new File(args[0]);
			// The JKS goes under home/.ICPBravo, so this folder must exist before store opens its
			// FileOutputStream.
			new File(dir, "home/.ICPBravo").mkdirs();
			certificates(new File(dir, "windows-my.p12"), new File(dir, "home/.ICPBravo/keystore.jks"));
			documents(new File(dir, "docs"));
		}
	}

	/** Signer certificate (ICP-Brasil A1, CPF 12345678909) of a test root, with its key in both stores. */
	private static void certificates(File p12, File jks) throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz Quavovan");
		// Validity starts at the epoch, and the last argument, which QuavovanSignerAppTest fills
		// with a CRL address, is null here.
		user = TestPKI.user(root, "Fulano de Tal", "12345678909", new java.util.Date(0), null);
		Certificate[] chain = { user, root };
		// Both stores hold the same key and chain under the alias fulano, each one with its own
		// password.
		store("PKCS12", chain, p12, "1234");
		store("JKS", chain, jks, "OAK");
	}

	private static void store(String type, Certificate[] chain, File file, String password) throws Exception {
		KeyStore ks = KeyStore.getInstance(type);
		// load(null, null) initialises an empty keystore; setKeyEntry fails on a keystore that was
		// never loaded.
		ks.load(null, null);
		// The key password is the same as the store password, so a reader that opens both with one
		// password can reach the entry.
		ks.setKeyEntry("fulano", user.getPrivateKey(), password.toCharArray(), chain);
		try (OutputStream out = new FileOutputStream(file)) {
			ks.store(out, password.toCharArray());
		}
	}

	private static void documents(File docs) throws Exception {
		docs.mkdirs();
		Files.write(new File(docs, "contrato.txt").toPath(), "Contrato de teste\n".getBytes("UTF-8"));
		Files.write(new File(docs, "nao-assinado.txt").toPath(), "sem assinatura\n".getBytes("UTF-8"));
		// iText writes to the stream while the document is built, and the PDF is complete only
		// once close has run.
		Document pdf = new Document();
		PdfWriter.getInstance(pdf, new FileOutputStream(new File(docs, "laudo.pdf")));
		pdf.open();
		pdf.add(new Paragraph("Laudo de teste"));
		pdf.close();
	}

	/** Records "title: message" of each modal dialog shown and closes it (an option dialog answers CLOSED_OPTION). */
	private static void closeDialogs() {
		// Polls every 100 ms. An interrupt during sleep ends the loop, and any other error is
		// printed so that one failed pass does not stop the thread.
		while (!Thread.currentThread().isInterrupted()) {
			try {
				// Window lists and dispose are touched on the event dispatch thread, as Swing
				// requires; invokeAndWait blocks until the pass finishes.
				SwingUtilities.invokeAndWait(() -> {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing()) {
							// A dialog without an option pane, such as a file chooser, is still
							// recorded, as its title followed by an empty message.
							JOptionPane pane = find(w, JOptionPane.class);
							dialogs.add(((JDialog) w).getTitle() + ": " + (pane == null ? "" : pane.getMessage()));
							// Disposing a modal option dialog returns control to the code that
							// showed it, with no option chosen.
							w.dispose();
						}
				});
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Before
	public void homeAndDocuments() throws Exception {
		// Each test gets an empty home folder, so settings saved by seed or by an earlier test
		// never carry over.
		System.setProperty("user.home", folder.newFolder("home").getPath());
		docs = folder.newFolder("docs");
		documents(docs);
		dialogs.clear();
		before.addAll(Arrays.asList(Window.getWindows()));
	}

	@After
	public void closeWindows() {
		for (Window w : Window.getWindows())
			if (!before.contains(w))
				w.dispose();
	}

	/** Settings as ConfigFrame leaves them (AD-RB, clock from the NTP stand-in); a null organisation is an unconfigured system. */
	private static void seed(String organizacao, boolean withCertificate) {
		// Starts from the defaults and sets only the fields the tests rely on; save writes them
		// under the user.home that the Before hook has just replaced.
		QuavovanSignerConfig config = new QuavovanSignerConfig();
		config.organizacao = organizacao;
		config.ntpOption = 3;
		// All three server slots point at the local NTP server, so whichever one the panel queries
		// answers with the five-second offset.
		config.ntpSrv1 = config.ntpSrv2 = config.ntpSrv3 = "127.0.0.1";
		config.ntpPort1 = config.ntpPort2 = config.ntpPort3 = ntp.getPort();
		// Signing tests pass true, so the panel has a default key and a CPF that match the test
		// certificate.
		if (withCertificate) {
			config.publicKeyDefault = user.getPublicKey().getEncoded();
			config.cpf = "12345678909";
		}
		config.save();
	}

	private static QuavovanSignerMainPanel open(String file) {
		// The frame builds the main panel in its constructor, so the test works on the same object
		// the window shows; a non-null file opens that file at start.
		return new QuavovanSignerFrame(file).quavovanSigner;
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void firstStartWarnsAndOpensConfigFrame() throws Exception {
		seed(null, false);
		QuavovanSignerMainPanel panel = open(null);
		assertTrue(panel.frame.isShowing());
		assertFalse(panel.isConfigured());
		assertTrue(dialogs.toString(), dialogs.contains("Aviso: Você deve configurar o sistema antes de utilizá-lo"));
		assertTrue(panel.cf.isShowing());
		// the start synchronised the clock with the stand-in
		assertEquals(NTP_OFFSET, panel.config.lastDifNtpTime, 1500);
	}

	@Test
	public void configureAndSave() throws Exception {
		seed(null, false);
		QuavovanSignerMainPanel panel = open(null);
		int port = ntp.getPort();
		panel.concluiConfig("Cartório de Teste", "", true, false, 3, "127.0.0.1", port, "127.0.0.1", port, "127.0.0.1", port, 0, "", false);
		// concluiConfig changes the settings object in memory; save writes them so that read sees
		// the new values.
		panel.config.save();
		QuavovanSignerConfig saved = QuavovanSignerConfig.read();
		assertEquals("Cartório de Teste", saved.organizacao);
		assertEquals(0, saved.politicaDefault);
		assertFalse(saved.assinaturaAtached);
		assertEquals(port, saved.ntpPort1);
		// a configured system starts without the warning
		dialogs.clear();
		// A fresh frame reads the saved file, so starting as configured shows that the settings
		// reached disk.
		assertTrue(open(null).isConfigured());
		assertTrue(dialogs.toString(), dialogs.isEmpty());
	}

	@Test
	public void configurationRules() throws Exception {
		seed(null, false);
		QuavovanSignerMainPanel panel = open(null);
		try {
			// Each of the three calls changes one argument of an otherwise repeated set, so each
			// message shows which check refused it.
			panel.concluiConfig("", "", true, true, 1, "a", 123, "b", 123, "c", 123, 0, "", true);
			fail("organisation missing");
		} catch (Exception e) {
			assertEquals("Não foi indicado o nome da organização", e.getMessage());
		}
		try {
			panel.concluiConfig("Cartório", "", true, true, 1, "a", 123, "b", 123, "c", 123, 1, "", true);
			fail("AD-RT without a time-stamp server");
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("Foi utilizada uma política de assinatura que exige carimbadora"));
		}
		try {
			// This case only checks that an exception is thrown; its message is not checked.
			panel.concluiConfig("Cartório", "chave", true, true, 1, "a", 123, "b", 123, "c", 123, 0, "", true);
			fail("a key that is not hex");
		} catch (Exception e) {
		}
		// Policy index 1 was passed twice, yet the stored policy is still 0, so a refused call
		// writes none of its arguments into the settings.
		assertEquals(0, panel.config.politicaDefault);
		// a refused configuration leaves the stored settings as they were
		assertEquals(null, panel.config.organizacao);
		assertEquals("127.0.0.1", panel.config.ntpSrv1);
	}

	@Test
	public void configFrameRefusedSaveLeavesSettings() throws Exception {
		seed(null, false);
		QuavovanSignerMainPanel panel = open(null);
		assertTrue(panel.cf.isShowing());
		((JTextComponent) field(panel.cf, "nomeOrganizacao")).setText("Cartório de Teste");
		((JTextComponent) field(panel.cf, "srv1")).setText("ntp.example");
		// AD-RT without a time-stamp server
		((JComboBox<?>) field(panel.cf, "politicaDefault")).setSelectedIndex(1);
		((JTextComponent) field(panel.cf, "tst")).setText("");
		// doClick runs the listener on this thread. The error dialog it shows is modal, so the
		// call returns only after the closer thread has recorded and disposed it.
		button(panel.cf, "Salvar").doClick();
		assertTrue(dialogs.toString(), dialogs.contains("Erro: Foi utilizada uma política de assinatura que exige carimbadora. Ou selecione outra política, ou selecione a carimbadora."));
		// AD-RB with a key that is not hex
		((JComboBox<?>) field(panel.cf, "politicaDefault")).setSelectedIndex(0);
		((JTextComponent) field(panel.cf, "chaveCriptografica")).setText("chave");
		// Counts the dialogs so far, so that the check below looks at the first dialog this click
		// adds, whatever its message.
		int shown = dialogs.size();
		button(panel.cf, "Salvar").doClick();
		assertTrue(dialogs.toString(), dialogs.size() > shown && dialogs.get(shown).startsWith("Erro: "));
		button(panel.cf, "Cancelar").doClick();
		assertFalse(panel.cf.isShowing());
		// both refusals left the stored settings as they were
		assertFalse(panel.isConfigured());
		assertEquals("127.0.0.1", panel.config.ntpSrv1);
		assertEquals(null, panel.config.chave);
	}

	@Test
	public void certificateFromWindowsStore() throws Exception {
		seed("Cartório de Teste", false);
		QuavovanSignerMainPanel panel = open(null);
		// Opens the certificate selection frame on the Windows MY store; that store holds only the
		// test entry, hence exactly one row.
		invoke(panel, "selecionaCertificado");
		JTable certs = find(panel.sf, JTable.class);
		assertEquals(1, certs.getRowCount());
		// Column 1 holds the name:CPF text that SIGNER spells out.
		assertEquals(SIGNER, certs.getValueAt(0, 1));
		certs.setRowSelectionInterval(0, 0);
		// Selecionar copies the chosen certificate's public key and CPF into the settings and
		// hides the selection frame.
		button(panel.sf, "Selecionar").doClick();
		assertArrayEquals(user.getPublicKey().getEncoded(), panel.config.publicKeyDefault);
		assertEquals("12345678909", panel.config.cpf);
		assertFalse(panel.sf.isShowing());
	}

	@Test
	public void addFilesToProject() throws Exception {
		seed("Cartório de Teste", false);
		QuavovanSignerMainPanel panel = open(null);
		// Adding the same folder a second time adds nothing: its three documents appear once in
		// the project.
		invoke(panel, "adiciona", docs, 0);
		invoke(panel, "adiciona", docs, 0);
		assertEquals(3, projectFiles(panel).size());
		// Column 4 holds the status; before any signing it is the empty string.
		for (Vector<Object> row : projectData(panel))
			assertEquals("", row.get(4));
	}

	@Test
	public void signCAdESAndPAdES() throws Exception {
		seed("Cartório de Teste", true);
		QuavovanSignerMainPanel panel = open(null);
		File txt = new File(docs, "contrato.txt");
		File pdf = new File(docs, "laudo.pdf");
		sign(panel, txt, pdf);
		// the document stays as it was; its CAdES AD-RB signature lies beside it
		assertEquals("Contrato de teste\n", new String(Files.readAllBytes(txt.toPath()), "UTF-8"));
		// The CAdES signature lies in a detached .p7s beside the text file, while the PDF carries
		// its PAdES signature inside the file itself.
		CMSSignedData cms = new CMSSignedData(new FileContent(new File(docs, "contrato.txt.p7s")));
		CMSSignerInformation signer = cms.getSigners().get(0);
		assertEquals(SIGNER, signer.getCertificate().getName());
		// The policy description must mention AD_RB, the policy the unchanged default settings
		// select.
		assertTrue(signer.getPolicy().getDescription(), signer.getPolicy().getDescription().contains("AD_RB"));
		assertTrue(QuavovanSigner.hasPAdESSignature(pdf));
		for (Vector<Object> row : projectData(panel))
			assertEquals("Assinado Digitalmente", row.get(4));
		assertTrue(dialogs.toString(), dialogs.isEmpty());
	}

	@Test
	public void verifyWithButtonAndOpen() throws Exception {
		seed("Cartório de Teste", true);
		QuavovanSignerMainPanel panel = open(null);
		File pdf = new File(docs, "laudo.pdf");
		sign(panel, new File(docs, "contrato.txt"), pdf);
		// the verify button acts on the file selected in the project
		JTable project = (JTable) field(panel, "projectTable");
		project.setRowSelectionInterval(0, 0);
		assertTrue(button(panel, "Verificar Assinatura").isEnabled());
		// verificarAssinatura picks the format from the selected file: the .txt row shows the
		// CAdES line and the .pdf row the PAdES line, both in the same vf window.
		panel.verificarAssinatura();
		assertTrue(panel.vf.isShowing());
		List<String> shown = titles(panel.vf);
		assertTrue(shown.toString(), shown.contains("Assinatura de: " + SIGNER) && shown.contains(POLICY_OK));
		assertTrue(shown.toString(), shown.contains("Documento assinado no padrão CAdES - CMS Advanced Electronic Signatures"));
		project.setRowSelectionInterval(1, 1);
		panel.verificarAssinatura();
		shown = titles(panel.vf);
		assertTrue(shown.toString(), shown.contains("Documento assinado no padrão PAdES - PDF Advanced Electronic Signatures"));
		assertTrue(shown.toString(), shown.contains("Assinatura de: " + SIGNER) && shown.contains(POLICY_OK));
		// -open file.p7s: the new window shows the signature at once
		QuavovanSignerMainPanel opened = open(new File(docs, "contrato.txt.p7s").getPath());
		assertTrue(opened.vf.isShowing());
		shown = titles(opened.vf);
		assertTrue(shown.toString(), shown.contains("Assinatura de: " + SIGNER) && shown.contains(POLICY_OK));
		assertTrue(dialogs.toString(), dialogs.isEmpty());
	}

	@Test
	public void synchroniseClock() throws Exception {
		seed("Cartório de Teste", false);
		QuavovanSignerMainPanel panel = open(null);
		// Zeroing the stored offset first shows that the value checked next comes from this call
		// and not from the synchronisation done at start.
		panel.config.lastDifNtpTime = 0;
		assertTrue((Boolean) invoke(panel, "sincronizar"));
		assertEquals(NTP_OFFSET, panel.config.lastDifNtpTime, 1500);
		// getCurrentDate follows the synchronised clock, so it reads about NTP_OFFSET ahead of
		// System.currentTimeMillis.
		assertEquals(System.currentTimeMillis() + NTP_OFFSET, panel.getCurrentDate().getTime(), 1500);
		// no server answers on any of the three: the stored offset stays
		DatagramSocket silent = new DatagramSocket();
		// Binding and then closing a UDP socket gives a port with nothing listening, so each of
		// the three queries goes unanswered.
		panel.config.ntpPort1 = panel.config.ntpPort2 = panel.config.ntpPort3 = silent.getLocalPort();
		silent.close();
		long offset = panel.config.lastDifNtpTime;
		// sincronizar returns false when no server answers, and the offset from the last
		// successful run is kept rather than reset.
		assertFalse((Boolean) invoke(panel, "sincronizar"));
		assertEquals(offset, panel.config.lastDifNtpTime);
	}

	/** Closing the window saves the settings and ends the program with status 0 (in a JVM of its own). */
	@Test
	public void exitSavesSettings() throws Exception {
		seed("Cartório de Teste", false);
		List<String> command = new ArrayList<String>();
		// Rebuilds this JVM's command line with the same java binary, JVM options and classpath
		// and the test's user.home, so the child reads the settings that seed has just written.
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		for (String arg : ManagementFactory.getRuntimeMXBean().getInputArguments())
			if (!arg.startsWith("-agentlib"))
				command.add(arg);
		command.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), "-Duser.home=" + System.getProperty("user.home"),
				ExitJob.class.getName()));
		// Child output goes to exit.log, a file, so the child never blocks on a full pipe that
		// nobody reads.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(folder.newFile("exit.log")).start();
		// Waits up to 120 s. ExitJob itself gives up after 60 s with status 3, so a window that
		// does not end the program shows up as exit value 3 rather than as a timeout.
		assertTrue("signer did not exit", process.waitFor(120, TimeUnit.SECONDS));
		assertEquals(0, process.exitValue());
		// read looks under the current user.home, the same folder the child was given.
		assertEquals("*.pdf", QuavovanSignerConfig.read().filtroExtensao);
	}

	/** Child JVM of exitSavesSettings: opens the signer, changes a setting and closes the window. */
	public static class ExitJob {
		public static void main(String[] args) throws Exception {
			// The filter is changed in memory only, so it reaches disk only if closing the window
			// saves the settings.
			QuavovanSignerFrame frame = new QuavovanSignerFrame(null);
			frame.quavovanSigner.config.filtroExtensao = "*.pdf";
			// WINDOW_CLOSING is posted on the event thread, as a click on the window's close
			// button would post it.
			EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
			// If closing did not end the program, the JVM ends with status 3 after 60 s, which the
			// parent reports as a failure.
			Thread.sleep(60000);
			System.exit(3);
		}
	}

	@Test
	public void emptyProject() throws Exception {
		seed("Cartório de Teste", true);
		QuavovanSignerMainPanel panel = open(null);
		// novoProjeto removes the file added here, which leaves an empty project.
		invoke(panel, "adiciona", new File(docs, "contrato.txt"), 0);
		invoke(panel, "novoProjeto");
		assertTrue(projectFiles(panel).isEmpty());
		assertFalse(button(panel, "Assinar Digitalmente").isEnabled());
		// assinar on an empty project writes nothing: docs still holds only its three documents,
		// and no dialog appears.
		invoke(panel, "assinar");
		assertEquals(3, docs.list().length);
		assertTrue(dialogs.toString(), dialogs.isEmpty());
	}

	@Test
	public void fileNotSigned() throws Exception {
		seed("Cartório de Teste", true);
		QuavovanSignerMainPanel panel = open(null);
		File unsigned = new File(docs, "nao-assinado.txt");
		invoke(panel, "adiciona", unsigned, 0);
		((JTable) field(panel, "projectTable")).setRowSelectionInterval(0, 0);
		// The button stays disabled for the unsigned file, so verificarAssinaturaCAdES is called
		// directly to reach the error path.
		assertFalse(button(panel, "Verificar Assinatura").isEnabled());
		panel.verificarAssinaturaCAdES(unsigned);
		assertFalse(panel.vf.isShowing());
		assertEquals(1, dialogs.size());
		assertTrue(dialogs.get(0), dialogs.get(0).startsWith("Erro: Erro ao tentar abrir pacote de assinatura"));
		// -open on it: the same error, and the window stays open
		dialogs.clear();
		QuavovanSignerMainPanel opened = open(unsigned.getPath());
		assertTrue(opened.frame.isShowing());
		assertTrue(dialogs.toString(), dialogs.size() == 1 && dialogs.get(0).startsWith("Erro: Erro ao tentar abrir pacote de assinatura"));
	}

	// ---------------------------------------------------------------- helpers

	private static void sign(QuavovanSignerMainPanel panel, File... files) throws Exception {
		// Adds the files in argument order, so the table rows follow that order, then signs the
		// whole project in one call.
		for (File f : files)
			invoke(panel, "adiciona", f, 0);
		invoke(panel, "assinar");
		// Any dialog during signing counts as a failure, so each test that calls sign expects a
		// silent run.
		assertTrue(dialogs.toString(), dialogs.isEmpty());
	}

	@SuppressWarnings("unchecked")
	private static Vector<File> projectFiles(QuavovanSignerMainPanel panel) throws Exception {
		return (Vector<File>) field(panel, "projectFiles");
	}

	@SuppressWarnings("unchecked")
	private static Vector<Vector<Object>> projectData(QuavovanSignerMainPanel panel) throws Exception {
		return (Vector<Vector<Object>>) field(panel, "projectData");
	}

	/** Calls the panel's (private) method of that name with these arguments. */
	private static Object invoke(Object target, String name, Object... args) throws Exception {
		// Matches by name and argument count only, so the first declared method with that count
		// wins; invoke unboxes arguments, which is how an Integer reaches an int parameter.
		for (Method m : target.getClass().getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(target, args);
			}
		throw new NoSuchMethodException(name);
	}

	private static Object field(Object target, String name) throws Exception {
		// getDeclaredField looks only at the target's own class, so a field declared in a
		// superclass is not found.
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(target);
	}

	/** The first component of that type (and text, for a button) inside c. */
	private static <T> T find(Component c, Class<T> type, String... text) {
		// The text filter casts to AbstractButton, so text may be given only when type is a button
		// type.
		if (type.isInstance(c) && (text.length == 0 || text[0].equals(((AbstractButton) c).getText())))
			return type.cast(c);
		// Depth-first in component order; the first match at any depth is returned, and null means
		// there is none.
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static AbstractButton button(Component c, String text) {
		return find(c, AbstractButton.class, text);
	}

	/** Every line of the signature tree that VisualizadorAssinatura shows in the window. */
	private static List<String> titles(Frame window) throws Exception {
		// Fails the test at once when the window has no tree, instead of with a null pointer
		// later.
		JTree tree = find(window, JTree.class);
		assertNotNull(tree);
		List<String> titles = new ArrayList<String>();
		collect((TreeNode) tree.getModel().getRoot(), titles);
		return titles;
	}

	private static void collect(TreeNode node, List<String> titles) throws Exception {
		// getTitle is looked up on the node's own class and called by reflection, so every node in
		// the tree must declare it.
		Method title = node.getClass().getDeclaredMethod("getTitle");
		title.setAccessible(true);
		titles.add((String) title.invoke(node));
		// Pre-order walk: a parent's title comes before the titles of its children.
		for (Enumeration<? extends TreeNode> e = node.children(); e.hasMoreElements();)
			collect(e.nextElement(), titles);
	}
}
