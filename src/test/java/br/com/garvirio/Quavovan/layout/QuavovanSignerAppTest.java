/*
 * Runs the signer end to end as one ordered story. NAME_ASCENDING sorts the tests by their letter
 * prefixes, and each test relies on what earlier ones left in the static app, its settings and the
 * files in work. Class setup builds the documents, a test root trusted by the SDK's manager with a
 * published CRL, and PKCS#12 files for the Windows MY and ROOT providers. It also starts the local
 * web service on its received folder, the update file server and an NTP server, then saves
 * settings with only the clock configured. A daemon thread answers modal dialogs and records the
 * messages of option panes, which the tests read through lastDialog.
 */
package br.com.garvirio.Quavovan.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.Quavovan.layout.config.QuavovanSignerConfig;
import br.com.garvirio.Quavovan.sign.QuavovanSigner;
import br.com.garvirio.Quavovan.utils.AutoUpdate;
import br.com.garvirio.Quavovan.utils.QuavovanSignerProperties;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Permission;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import assinador.AssinadorLocal;
import fileserver.FileServer;
import ntpserver.NtpServer;
import windowsstore.SunMSCAPI;

/**
 * The signer's jobs, run one after the other as a user would: first run, time-stamp token, files, CAdES,
 * PAdES, a certidão refused for a wrong key, verification, removal, update check and exit; then a second
 * start that adds the cartório key and sends a certidão, and one the service holds no request for.
 * The service stand-in (assinador.AssinadorLocal) and the update folder are served at the addresses
 * quavovan-signer.properties gives the client (the tests' copy in src/test/resources: 127.0.0.1:18089
 * and :18088); the service holds the requests listed in its folder's solicitacoes.txt. Modal dialogs are
 * answered by a background thread that records their text. Needs a display (Xvfb): fails without one.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QuavovanSignerAppTest {

	/**
	 * The key the service was built with; f_ changes the app's key and shows the service refusing
	 * the certidão.
	 */
	private static final String KEY = "chave-do-cartorio";
	/**
	 * The token the service was built with; b_ loads it from a file and k_ checks that it survives
	 * a restart.
	 */
	private static final String TOKEN = "token-de-carimbo-123";
	private static final String CPF = "12345678909";

	/**
	 * dir is the temporary user.home, work holds the documents, and received is the service's
	 * folder for its request list, the files it receives and the update files.
	 */
	private static File dir, work, received;
	private static ICPBravoCertificate user;
	private static AssinadorLocal service;
	private static Endpoint endpoint;
	private static FileServer update;
	private static NtpServer ntp;
	private static QuavovanSignerApp app;
	/**
	 * A plain list: the dialog thread adds to it inside synchronized blocks, and lastDialog reads
	 * under the same lock.
	 */
	private static final List<String> dialogs = new ArrayList<String>();
	/** The answer option panes get, when not their first option. */
	private static volatile Object answer;
	/** The file the next file chooser dialog approves. */
	private static volatile File choose;
	/**
	 * tearDown sets this flag; the loop checks it before each pass, so the thread ends after at
	 * most one more pass.
	 */
	private static volatile boolean stop;
	/**
	 * Read when the class loads, before setUp changes user.home, so tearDown can restore it.
	 */
	private static String home = System.getProperty("user.home");

	@BeforeClass
	public static void setUp() throws Exception {
		// Swing windows cannot be created without a display, so the class fails at once with a
		// message saying so.
		assertFalse("needs a display: run under xvfb-run", GraphicsEnvironment.isHeadless());
		dir = Files.createTempDirectory("quavovan-signer").toFile();
		// Settings are saved under user.home, so everything the client writes stays inside dir.
		System.setProperty("user.home", dir.getPath());
		work = new File(dir, "docs");
		received = new File(dir, "recebidos");
		new File(work, "pasta").mkdirs();
		received.mkdirs();
		// The documents, there before the window lists the folder
		text(new File(work, "contrato.txt"), "contrato");
		pdf(new File(work, "contrato.pdf"), "contrato em PDF");
		pdf(new File(work, "laudo.pdf"), "laudo em PDF");
		pdf(new File(work, "planta.pdf"), "planta em paisagem", PageSize.A4.rotate());
		text(new File(work, "pasta/anexo.txt"), "anexo");
		pdf(new File(work, "pasta/anexo.pdf"), "anexo em PDF");
		pdf(new File(work, "S12345678901D.pdf"), "Certidão digital");
		pdf(new File(work, "S98765432101D.pdf"), "Certidão sem solicitação");
		text(new File(work, "recibo.txt"), "recibo");

		// Certificates: the root trusted as ICP-Brasil's, the user's in the Windows store stand-in
		ICPBravoCertificate root = TestPKI.root("AC Raiz Quavovan Teste");
		// Adding the root to the SDK's trust manager lets the verifier accept chains that end at
		// this test root.
		ICPBravoManager.getICPBrasilManager().addCertificate(root);
		String crlUrl = TestPKI.url("ac.crl");
		// The CRL is published at the address the user certificate carries, so revocation checks
		// during signing and verification find it.
		TestPKI.publish(crlUrl, TestPKI.crl(root).getEncoded());
		user = TestPKI.user(root, "Oficial de Registro", CPF, new Date(0), crlUrl);
		ICPBravoCertificate tsa = TestPKI.tsa(root, "Carimbo do Tempo Teste");
		// The MY file holds the signer's key and chain, the ROOT file only the root, and both use
		// the password set beside them.
		System.setProperty("windows.my.p12", p12("my.p12", user, root).getPath());
		System.setProperty("windows.my.password", "senha");
		System.setProperty("windows.root.p12", p12("root.p12", null, root).getPath());
		System.setProperty("windows.root.password", "senha");
		if (Security.getProvider("SunMSCAPI") == null)
			Security.addProvider(new SunMSCAPI());

		// At the addresses quavovan-signer.properties gives the client
		// The service holds a request for S12345678901D only
		text(new File(received, AssinadorLocal.SOLICITACOES), "S12345678901D\n");
		service = new AssinadorLocal(tsa, KEY, TOKEN, received);
		// Each server takes only the port from the URL that the client's properties give, so
		// client and servers agree on one address.
		endpoint = service.publish(new URL(QuavovanSignerProperties.getInstance().getWebServiceWslURL()).getPort());
		update = AssinadorLocal.serveUpdate(received, new URL(QuavovanSignerProperties.getInstance().getAutoUpdateURL()).getPort());
		// Port 0 picks a free port, and offset 0 keeps the server's clock at local time; the
		// settings below point all three server slots at that port.
		ntp = new NtpServer(0, 0);

		// Not yet configured (no organisation), but the clock is synchronised with the local NTP stand-in
		QuavovanSignerConfig config = new QuavovanSignerConfig();
		config.ntpSrv1 = config.ntpSrv2 = config.ntpSrv3 = "127.0.0.1";
		config.ntpPort1 = config.ntpPort2 = config.ntpPort3 = ntp.getPort();
		config.lastDir = work.getPath();
		config.save();

		Thread answer = new Thread(QuavovanSignerAppTest::answerDialogs, "dialogs");
		answer.setDaemon(true);
		answer.start();
	}

	@AfterClass
	public static void tearDown() {
		stop = true;
		// Each resource is checked for null, so a setUp that failed part-way still tears down what
		// it did create.
		if (app != null)
			app.dispose();
		for (Window w : Window.getWindows())
			w.dispose();
		if (endpoint != null)
			endpoint.stop();
		if (update != null)
			update.stop();
		if (ntp != null)
			ntp.stop();
		System.setProperty("user.home", home);
		for (String p : new String[] { "windows.my.p12", "windows.my.password", "windows.root.p12", "windows.root.password" })
			System.clearProperty(p);
	}

	/** Answers every modal dialog: option panes with their first option (text recorded), file choosers with choose. */
	private static void answerDialogs() {
		while (!stop) {
			try {
				Thread.sleep(100);
				SwingUtilities.invokeAndWait(() -> {
					for (Window w : Window.getWindows()) {
						if (!(w instanceof JDialog) || !w.isShowing())
							continue;
						JOptionPane pane = find(w, JOptionPane.class, p -> true);
						JFileChooser chooser = find(w, JFileChooser.class, c -> true);
						if (pane != null) {
							synchronized (dialogs) {
								dialogs.add(String.valueOf(pane.getMessage()));
							}
							// answer overrides the choice; otherwise the pane gets its first
							// custom option, or YES_OPTION when it uses the standard buttons.
							// setValue closes the dialog and hands that value to the code that
							// showed it.
							pane.setValue(answer != null ? answer : pane.getOptions() != null ? pane.getOptions()[0] : Integer.valueOf(JOptionPane.YES_OPTION));
						} else if (chooser != null && choose != null) {
							chooser.setSelectedFile(choose);
							chooser.approveSelection();
						} else if (chooser != null)
							chooser.cancelSelection();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The predicate narrows the matches, for example to a button with a given text; the search is
	 * depth-first and the first match wins.
	 */
	private static <T> T find(Component c, Class<T> type, Predicate<T> test) {
		if (type.isInstance(c) && test.test(type.cast(c)))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, test);
				if (found != null)
					return found;
			}
		return null;
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static String lastDialog() {
		synchronized (dialogs) {
			// Returns the empty string when nothing has been recorded, so the contains and
			// startsWith checks fail instead of throwing.
			return dialogs.isEmpty() ? "" : dialogs.get(dialogs.size() - 1);
		}
	}

	private interface Job {
		void run() throws Exception;
	}

	/** Runs job on the event dispatch thread, as the window's buttons do, and waits for it. */
	private static void edt(Job job) throws Exception {
		// A one-element array, so the lambda can hand its failure back to the calling thread.
		Throwable[] error = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				job.run();
			} catch (Throwable e) {
				error[0] = e;
			}
		});
		// An exception or error thrown on the event thread is rethrown here as itself, so a
		// failing step fails the test with its own message.
		if (error[0] instanceof Exception)
			throw (Exception) error[0];
		if (error[0] != null)
			throw (Error) error[0];
	}

	/** PKCS#12 file with cert's key and chain, or with root alone when cert is null. */
	private static File p12(String name, ICPBravoCertificate cert, ICPBravoCertificate root) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(null, null);
		// A null cert gives a store with only a certificate entry, the form used for the ROOT
		// file.
		if (cert == null)
			ks.setCertificateEntry("raiz", root);
		else
			ks.setKeyEntry("oficial", cert.getPrivateKey(), "senha".toCharArray(), new Certificate[] { cert, root });
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			ks.store(out, "senha".toCharArray());
		}
		return file;
	}

	private static File pdf(File file, String text) throws Exception {
		return pdf(file, text, PageSize.A4);
	}

	private static File pdf(File file, String text, Rectangle size) throws Exception {
		// planta.pdf passes PageSize.A4.rotate(), which gives a landscape page.
		Document doc = new Document(size);
		PdfWriter.getInstance(doc, new FileOutputStream(file));
		doc.open();
		doc.add(new Paragraph(text));
		doc.close();
		return file;
	}

	private static File text(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	private static void add(File... files) throws Exception {
		edt(() -> {
			// Sets the chooser's selection directly and then lets the handler add what is
			// selected, so no chooser dialog is shown.
			app.fileChooser.setSelectedFiles(files);
			app.handler.adicionaSelecionados();
		});
	}

	/** The status column of file's row in the project table. */
	private static Object status(File file) {
		// Matches on column 0, the bare file name, and returns the first matching row's status, or
		// null when no row matches.
		for (Vector<Object> row : app.projectData)
			if (file.getName().equals(row.get(0)))
				return row.get(4);
		return null;
	}

	@Test
	public void a_firstRunChoosesCertificateAndConfigures() throws Exception {
		// No organisation is saved yet, so the start shows a warning, which the dialog thread
		// answers, and opens certificate selection.
		edt(() -> app = new QuavovanSignerApp(null));
		assertTrue(dialogs.toString(), dialogs.toString().contains("configurar o sistema"));
		assertFalse(app.handler.isConfigured());
		assertTrue(app.certSelectFrame.isShowing());

		// The certificate list shows the store's certificate; Selecionar keeps it and opens the configuration
		JTable certs = find(app.certSelectFrame, JTable.class, t -> true);
		// The MY file holds one key entry, hence one row.
		assertEquals(1, certs.getRowCount());
		edt(() -> {
			certs.setRowSelectionInterval(0, 0);
			find(app.certSelectFrame, AbstractButton.class, b -> "Selecionar".equals(b.getText())).doClick();
		});
		assertTrue(app.configFrame.isShowing());

		edt(() -> {
			((JTextField) field(app.configFrame, "nomeOrganizacao")).setText("Cartório de Teste");
			((JTextField) field(app.configFrame, "key")).setText(KEY);
			((AbstractButton) field(app.configFrame, "btSalvar")).doClick();
		});
		// The frame closes only when Salvar accepts the settings; the CPF and the certificate come
		// from the selection above, not from this form.
		assertFalse(app.configFrame.isShowing());

		assertTrue(app.handler.isConfigured());
		assertEquals("Cartório de Teste", app.config.organizacao);
		assertEquals(KEY, app.config.key);
		assertEquals(CPF, app.config.cpf);
		assertEquals(user, app.handler.getCertificate());
	}

	@Test
	public void b_loadsTimeStampTokenFile() throws Exception {
		// AD-RT before any token is loaded: Salvar is refused and the stored settings stay as they were
		String crypted = app.handler.webService.cryptedUserConfigKey;
		edt(() -> {
			app.handler.openConfigFrame();
			((JTextField) field(app.configFrame, "nomeOrganizacao")).setText("Outro Cartório");
			((JTextField) field(app.configFrame, "key")).setText("outra-chave");
			((JComboBox<?>) field(app.configFrame, "politicaDefault")).setSelectedIndex(1);
			((AbstractButton) field(app.configFrame, "btSalvar")).doClick();
		});
		// Policy 1 needs a time-stamp token, so with none loaded the refusal names the token, and
		// the organisation, key, policy and encrypted key all keep their earlier values.
		assertTrue(lastDialog(), lastDialog().contains("Token - Carimbo de Tempo"));
		assertEquals("Cartório de Teste", app.config.organizacao);
		assertEquals(KEY, app.config.key);
		assertEquals(0, app.config.politicaDefault);
		assertEquals(crypted, app.handler.webService.cryptedUserConfigKey);
		edt(() -> ((AbstractButton) field(app.configFrame, "btCancelar")).doClick());

		// The dialog thread reads choose: the file chooser opened by the token button approves
		// this file, whose content is the token.
		choose = text(new File(dir, "token-carimbo.txt"), TOKEN);
		edt(() -> {
			app.handler.openConfigFrame();
			((AbstractButton) field(app.configFrame, "btBuscarToken")).doClick();
			// The token frame's load button is the split pane's right component; the chooser it
			// opens is answered by the dialog thread while this job waits.
			Component tokenFrame = (Component) field(app.configFrame, "tokenFrame");
			((AbstractButton) find(tokenFrame, JSplitPane.class, s -> true).getRightComponent()).doClick();
		});
		assertEquals(TOKEN, app.config.tokenCarimboDeTempo);
		// Cleared so that later choosers are cancelled instead of approving the token file.
		choose = null;

		// AD-RT: the signatures get their time-stamp from the service with this token
		edt(() -> {
			((JComboBox<?>) field(app.configFrame, "politicaDefault")).setSelectedIndex(1);
			((AbstractButton) field(app.configFrame, "btSalvar")).doClick();
		});
		assertEquals(1, app.config.politicaDefault);
		assertEquals(TOKEN, app.config.tokenCarimboDeTempo);
	}

	@Test
	public void c_addsFilesAndFolder() throws Exception {
		add(new File(work, "contrato.txt"), new File(work, "contrato.pdf"));
		// Two files, then a folder holding two more: the folder's files are added, giving four
		// rows in all.
		assertEquals(2, app.projectFiles.size());
		add(new File(work, "pasta"));
		assertEquals(4, app.projectFiles.size());
		assertEquals(4, app.projectTable.getRowCount());
		assertTrue(app.btAssinar.isEnabled());
	}

	@Test
	public void d_signsCAdESWithServiceTimeStamp() throws Exception {
		// With isPades false, every file gets a detached CAdES .p7s, the PDF included.
		app.config.isPades = false;
		edt(app.handler::assinar);
		// One summary dialog for the whole run, with a count equal to the project's four files.
		assertTrue(lastDialog(), lastDialog().startsWith("4 assinaturas realizadas com sucesso"));
		for (File file : app.projectFiles) {
			File p7s = new File(file.getPath() + ".p7s");
			assertTrue(p7s.getName(), p7s.isFile());
			CMSSignerInformation si = new CMSSignedData(Files.readAllBytes(p7s.toPath())).getAllSigners().get(0);
			assertEquals(user, si.getCertificate());
			// A time-stamp date on each signer shows that the policy chosen in b_ fetched a token
			// from the service for every signature.
			assertNotNull("time-stamp of " + p7s.getName(), si.getSignatureTimestampDateTime());
		}
		assertEquals("Assinado Digitalmente", app.projectData.get(0).get(4));
	}

	@Test
	public void e_signsPAdESWithServiceTimeStamp() throws Exception {
		// novoProjeto empties the project, so laudo.pdf is the only file signed here.
		edt(app.handler::novoProjeto);
		File pdf = new File(work, "laudo.pdf");
		add(pdf);
		app.config.isPades = true;
		edt(app.handler::assinar);
		assertTrue(lastDialog(), lastDialog().startsWith("1 assinatura realizada com sucesso"));
		// The signed PDF is located through getPadesSignedFilename, so the test does not depend on
		// how that name is formed.
		File signed = app.handler.getPadesSignedFilename(pdf, true);
		assertTrue(QuavovanSigner.hasPAdESSignature(signed));
		assertNotNull(QuavovanSigner.getCMSSignedData(signed).get(0).getAllSigners().get(0).getSignatureTimestampDateTime());
	}

	/** An A4 landscape PDF keeps its landscape pages through the PDF/A copy that is signed. */
	@Test
	public void ea_signsLandscapePDFOnLandscapePages() throws Exception {
		edt(app.handler::novoProjeto);
		File pdf = new File(work, "planta.pdf");
		add(pdf);
		app.config.isPades = true;
		edt(app.handler::assinar);
		assertTrue(lastDialog(), lastDialog().startsWith("1 assinatura realizada com sucesso"));
		// Page 1 is measured with its rotation applied, so a landscape page passes whether it
		// comes from a rotation or from a wide page box.
		Rectangle page = new PdfReader(app.handler.getPadesSignedFilename(pdf, true).getPath()).getPageSizeWithRotation(1);
		assertTrue(page.toString(), page.getWidth() > page.getHeight());
	}

	@Test
	public void f_certidaoWithWrongKeyShowsServiceRefusal() throws Exception {
		edt(app.handler::novoProjeto);
		File certidao = new File(work, "S12345678901D.pdf");
		add(certidao);
		// Only the in-memory key changes. The signature is still made, but the service refuses the
		// certidão and the status column records why.
		app.config.key = "chave-errada";
		edt(app.handler::assinar);
		assertTrue(lastDialog(), lastDialog().startsWith("1 assinatura realizada com sucesso"));
		assertFalse(service.getRespondidos().contains("S12345678901D"));
		assertEquals("Assinado Digitalmente mas não respondido: Chave criptográfica inválida", status(certidao));
	}

	@Test
	public void g_verifiesSignature() throws Exception {
		// laudo.pdf, signed in PAdES above: its row verifies the signed copy
		edt(app.handler::novoProjeto);
		add(new File(work, "laudo.pdf"));
		edt(() -> {
			app.projectTable.setRowSelectionInterval(0, 0);
			app.handler.verificarAssinatura();
		});
		assertNotNull(dialogs.toString(), app.signVerifyFrame);
		assertTrue(app.signVerifyFrame.isShowing());
		assertEquals(user.getClearName(), find(app.signVerifyFrame, JTabbedPane.class, t -> true).getTitleAt(0));
		JTree tree = find(app.signVerifyFrame, JTree.class, t -> true);
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		List<String> lines = new ArrayList<String>();
		// Only the root's direct children are read, each through the tree's own renderer, so the
		// texts are the labels the window shows.
		for (int i = 0; i < root.getChildCount(); i++)
			lines.add(((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, root.getChildAt(i), false, false, false, 0, false)).getText());
		assertTrue(lines.toString(), lines.contains("Documento assinado no padrão PAdES - PDF Advanced Electronic Signatures")
				&& lines.contains("Documento é autêntico"));
		// Disposed here so that later tests do not find this frame.
		app.signVerifyFrame.dispose();
	}

	@Test
	public void h_removesSignedFiles() throws Exception {
		edt(app.handler::novoProjeto);
		File recibo = new File(work, "recibo.txt");
		add(recibo);
		app.config.isPades = false;
		edt(app.handler::assinar);
		assertTrue(new File(recibo.getPath() + ".p7s").isFile());
		// removerArquivosAssinados deletes the .p7s beside recibo.txt but keeps the document
		// itself.
		edt(app.handler::removerArquivosAssinados);
		assertFalse(new File(recibo.getPath() + ".p7s").exists());
		assertTrue(recibo.isFile());
	}

	@Test
	public void i_newerVersionShowsUpdateDialog() throws Exception {
		// A newer version is published by putting its versao_atual.xml in the update folder
		File xml = new File(received, "versao_atual.xml");
		// The file's bytes are kept and written back in finally, so later tests see the original
		// version file.
		byte[] current = Files.readAllBytes(xml.toPath());
		text(xml, "<versao_atual><data_atualizacao>01/01/2030</data_atualizacao><versao>99.0.0</versao><url_instalador>"
				+ update.getUrl("instalador.exe") + "</url_instalador><tamanho>0</tamanho></versao_atual>");
		int before = dialogs.size();
		// NO_OPTION makes the dialog thread decline the update offer instead of picking the first
		// option.
		answer = JOptionPane.NO_OPTION;
		try {
			edt(AutoUpdate::checkForUpdate);
		} finally {
			answer = null;
			Files.write(xml.toPath(), current);
		}
		assertTrue(dialogs.toString(), dialogs.size() > before && lastDialog().contains("nova versão"));
	}

	@Test
	public void j_exitSavesSettings() throws Exception {
		app.config.lastDir = new File(work, "pasta").getPath();
		// A security manager that permits everything except exit turns System.exit into a
		// SecurityException carrying the status, so sair runs without ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			edt(app.handler::sair);
			fail("sair ends the program");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// Equality with the file read back shows that sair saved the whole settings object, the
		// changed lastDir included.
		assertEquals(app.config, QuavovanSignerConfig.read());
	}

	@Test
	public void k_secondStartAddsKeyAndSendsCertidao() throws Exception {
		// Started again on the settings Sair saved, time-stamp token included
		edt(() -> {
			// The old window is disposed first, and the new app reads the settings that sair wrote
			// in j_.
			app.dispose();
			app = new QuavovanSignerApp(null);
		});
		assertEquals(TOKEN, app.config.tokenCarimboDeTempo);
		// Configurações: the cartório key and PAdES; Salvar keeps the stored token for the AD-RT policy
		edt(() -> {
			app.handler.openConfigFrame();
			((JTextField) field(app.configFrame, "key")).setText(KEY);
			((AbstractButton) field(app.configFrame, "padraoAssinaturaPades")).setSelected(true);
			((AbstractButton) field(app.configFrame, "btSalvar")).doClick();
		});
		assertFalse(lastDialog(), app.configFrame.isShowing());
		assertEquals(KEY, app.config.key);
		assertEquals(TOKEN, app.config.tokenCarimboDeTempo);

		File pdf = new File(work, "contrato.pdf");
		File certidao = new File(work, "S12345678901D.pdf");
		// contrato.pdf is only signed, while the certidão is also sent to the service, which holds
		// a request for its number.
		add(pdf, certidao);
		edt(app.handler::assinar);
		assertTrue(lastDialog(), lastDialog().startsWith("2 assinaturas realizadas com sucesso"));
		assertTrue(QuavovanSigner.hasPAdESSignature(app.handler.getPadesSignedFilename(pdf, true)));
		// This time the key matches, so the service marks the request as answered and stores the
		// signed file in received.
		assertTrue(service.getRespondidos().contains("S12345678901D"));
		File sent = new File(received, "S12345678901D.pdf");
		assertTrue(QuavovanSigner.hasPAdESSignature(sent));
		// stamped with the QR code and its validation text before signing
		String text = PdfTextExtractor.getTextFromPage(new PdfReader(sent.getPath()), 1);
		assertTrue(text, text.contains("digite o hash") && text.contains("PROTOCOLO: S12345678901D"));
		assertEquals("Respondido com sucesso", status(certidao));
	}

	@Test
	public void l_certidaoTheServiceDoesNotHoldIsRefused() throws Exception {
		edt(app.handler::novoProjeto);
		File certidao = new File(work, "S98765432101D.pdf");
		add(certidao);
		edt(app.handler::assinar);
		// solicitacoes.txt holds no request for this number, so even with the right key the
		// service stores nothing and the status shows the refusal.
		assertFalse(service.getRespondidos().contains("S98765432101D"));
		assertFalse(new File(received, "S98765432101D.pdf").exists());
		assertEquals("Assinado Digitalmente mas não respondido: Solicitação não encontrada", status(certidao));
	}
}
