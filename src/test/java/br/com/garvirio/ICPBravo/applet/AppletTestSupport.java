package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.content.ISO_8859_1_Content;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Shared by the applet tests: the run's signer in the Windows certificate store stand-in, answers to
 * the modal dialogs the code opens, and look-ups in component trees.
 */
public final class AppletTestSupport {

	public static final String PIN = "1234";
	/** File that a file chooser opened by the code approves; null approves the file it proposes. */
	public static volatile File chooserFile;
	private static File dir;

	public interface Action {
		void run() throws Exception;
	}

	private AppletTestSupport() {
	}

	/**
	 * Folder of the run's files. On first use the signer "Fulano de Tal:12345678901" (with its root)
	 * is written to user.pfx (PIN 1234), which the Windows-MY stand-in reads.
	 */
	public static synchronized File dir() throws Exception {
		if (dir == null) {
			File d = Files.createTempDirectory("applet-test").toFile();
			ICPBravoCertificate root = TestPKI.root("AC Raiz Applet");
			ICPBravoCertificate user = TestPKI.user(root, "Fulano de Tal", "12345678901", new Date(0), null);
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(null, null);
			ks.setKeyEntry("fulano", user.getPrivateKey(), PIN.toCharArray(), new Certificate[] { user, root });
			try (OutputStream out = new FileOutputStream(new File(d, "user.pfx"))) {
				ks.store(out, PIN.toCharArray());
			}
			System.setProperty("windows.my.p12", new File(d, "user.pfx").getPath());
			System.setProperty("windows.my.password", PIN);
			if (Security.getProvider("SunMSCAPI") == null)
				Security.addProvider(new windowsstore.SunMSCAPI());
			dir = d;
		}
		return dir;
	}

	/** Configuration of the command line (name=value pairs) on the Windows-MY store. */
	public static CurrentConfiguration config(String... args) throws Exception {
		dir();
		String[] all = new String[args.length + 1];
		all[0] = "repositorio=Windows-MY";
		System.arraycopy(args, 0, all, 1, args.length);
		return ConfiguracaoApplet.carregaConfiguracaoApplet("ICPBravo", all);
	}

	/** The signer as the configured store gives it (with its key and the store's provider). */
	public static ICPBravoCertificate signer(CurrentConfiguration conf) throws Exception {
		ICPBravoManager manager = conf.getManager();
		manager.reload();
		return manager.getCertificates().get(0);
	}

	/** Signature of text with the content attached, made as the panels make it under the configuration. */
	public static byte[] attachedSignature(CurrentConfiguration conf, String text) throws Exception {
		Policy policy = conf.getConf().getPolicy();
		CMSSignedData cms = new CMSSignedData(policy);
		cms.setEncapsulate(true);
		cms.setData(new ISO_8859_1_Content(text));
		cms.addSigner(signer(conf), new SignatureAlgorithm(conf.getConf().getAlgoritmoDigest(),
				conf.getConf().getAlgoritmoAssinatura(conf.getManager().getProvider())), policy);
		return cms.getASN1Encoded();
	}

	/** Runs the action on the event thread and waits; its exception is thrown here. */
	public static void onEdt(Action action) throws Exception {
		Exception[] failure = new Exception[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					action.run();
				} catch (Exception e) {
					failure[0] = e;
				}
			});
		} catch (InvocationTargetException e) {
			throw new Exception(e.getCause());
		}
		if (failure[0] != null)
			throw failure[0];
	}

	/**
	 * Until interrupted, answers each modal dialog: a file chooser approves chooserFile (or its own
	 * proposal); another dialog gets the first of the buttons named that it has pressed.
	 */
	public static Thread answerDialogs(String... buttons) {
		Thread answers = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(150);
				} catch (InterruptedException e) {
					return;
				}
				SwingUtilities.invokeLater(() -> {
					for (Window w : Window.getWindows())
						if (w instanceof Dialog && w.isShowing())
							answer((Dialog) w, buttons);
				});
			}
		});
		answers.setDaemon(true);
		answers.start();
		return answers;
	}

	private static void answer(Dialog dialog, String[] buttons) {
		JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
		if (chooser != null) {
			if (chooserFile != null)
				chooser.setSelectedFile(chooserFile);
			chooser.approveSelection();
			return;
		}
		for (String text : buttons) {
			JButton button = find(dialog, JButton.class, b -> text.equals(b.getText()));
			if (button != null) {
				button.doClick();
				return;
			}
		}
	}

	/** First component of the type under c (depth first) that the test accepts; null if none. */
	public static <T extends Component> T find(Container c, Class<T> type, Predicate<T> test) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child)))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Text of every node of every tree under c, one a line. */
	public static String treeText(Container c) {
		StringBuilder text = new StringBuilder();
		for (Component child : c.getComponents()) {
			if (child instanceof JTree) {
				Enumeration<?> nodes = ((DefaultMutableTreeNode) ((JTree) child).getModel().getRoot()).preorderEnumeration();
				while (nodes.hasMoreElements())
					text.append(nodes.nextElement()).append('\n');
			} else if (child instanceof Container)
				text.append(treeText((Container) child));
		}
		return text.toString();
	}
}
