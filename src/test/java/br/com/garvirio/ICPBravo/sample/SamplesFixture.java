package br.com.garvirio.ICPBravo.sample;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.TestToken;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import tsaserver.TsaServer;

/**
 * Listener of the Surefire execution "samples" (pom.xml), which runs the sample programs of the main
 * sources as JUnit classes in target/samples (also their user.home). Made once before the first sample,
 * it prepares what the samples expect to find: the SoftHSM token HSMLogin opens (TestToken), a local
 * TSA whose URL goes to the tsa.url property TSPTest reads, the folders ICPBravoCRL_Test and
 * ICPBravoCert_Test write to, and the PKCS#12 with a key KekTest reads. While the samples run it answers
 * the SDK's dialogs: a file chooser gets "<sample>-<n>.p12" (n counts the choosers of that sample), a
 * PIN dialog gets PIN.
 */
public class SamplesFixture extends RunListener {

	public static final String PIN = "1234";

	private static volatile String sample;
	private static volatile int choosers;

	public SamplesFixture() throws Exception {
		TestToken.cert();
		TsaServer tsa = new TsaServer(0, TestPKI.tsa(TestPKI.root("AC Raiz Amostras"), "TSA Amostras"));
		System.setProperty("tsa.url", tsa.getUrl());
		new File(System.getProperty("user.home"), "Documents").mkdirs();
		new File("c:/Projetos/java/oak/ICPBravo/certs").mkdirs();

		KeyStore credentials = Utils.createCredentials();
		KeyStore p12 = KeyStore.getInstance("PKCS12");
		p12.load(null, null);
		p12.setKeyEntry(Utils.END_ENTITY_ALIAS, credentials.getKey(Utils.END_ENTITY_ALIAS, Utils.KEY_PASSWD), PIN.toCharArray(),
				credentials.getCertificateChain(Utils.END_ENTITY_ALIAS));
		try (OutputStream out = new FileOutputStream("KekTest-1.p12")) {
			p12.store(out, PIN.toCharArray());
		}

		Thread answers = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					return;
				}
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						SwingUtilities.invokeLater(() -> answer((JDialog) w));
			}
		});
		answers.setDaemon(true);
		answers.start();
	}

	@Override
	public void testStarted(Description description) {
		sample = description.getTestClass().getSimpleName();
		choosers = 0;
	}

	private static void answer(JDialog dialog) {
		if (!dialog.isShowing())
			return;
		JFileChooser chooser = find(dialog, JFileChooser.class);
		JOptionPane pane = find(dialog, JOptionPane.class);
		JPasswordField pin = find(dialog, JPasswordField.class);
		if (chooser != null) {
			chooser.setSelectedFile(new File(sample + "-" + ++choosers + ".p12").getAbsoluteFile());
			chooser.approveSelection();
		} else if (pane != null && pin != null) {
			pin.setText(PIN);
			pane.setValue(JOptionPane.OK_OPTION);
		}
	}

	private static <T extends Component> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			T found = child instanceof Container ? find((Container) child, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
