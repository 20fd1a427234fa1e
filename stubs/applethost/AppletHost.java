/*
 * Stand-in for the browser that hosted the applets (no browser runs applets any more).
 * It shows an applet in a JFrame, hands it the parameters given on the command line as
 * name=value pairs through an AppletStub (with the tag's width and height, 800x600 unless given,
 * as a browser always hands them), and prints to standard output what the applet
 * sends to the page: showDocument("javascript:...") calls, status text and other documents.
 *
 *   java ... applethost.AppletHost <applet class> [name=value ...]
 */
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

@SuppressWarnings("deprecation")
public class AppletHost implements AppletStub, AppletContext {

	private final Map<String, String> parameters = new HashMap<String, String>();
	private final Map<String, InputStream> streams = new HashMap<String, InputStream>();
	private final Applet applet;

	static {
		// The browser understood javascript: URLs; here they only need to be built and printed.
		URL.setURLStreamHandlerFactory(protocol -> !"javascript".equals(protocol) ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) throws IOException {
				throw new IOException("javascript: URLs are printed, not opened");
			}
		});
	}

	public AppletHost(Applet applet, String[] nameValues) {
		this.applet = applet;
		for (String nv : nameValues) {
			int eq = nv.indexOf('=');
			if (eq > 0) {
				parameters.put(nv.substring(0, eq).toLowerCase(), nv.substring(eq + 1));
			}
		}
		parameters.putIfAbsent("width", "800");
		parameters.putIfAbsent("height", "600");
		applet.setStub(this);
	}

	public static void main(String[] args) throws Exception {
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		String[] nameValues = new String[args.length - 1];
		System.arraycopy(args, 1, nameValues, 0, nameValues.length);
		AppletHost host = new AppletHost(applet, nameValues);
		SwingUtilities.invokeAndWait(host::show);
	}

	/** Opens the frame and runs the applet's life cycle as a page load does. */
	public void show() {
		JFrame frame = new JFrame(applet.getClass().getSimpleName());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		frame.setSize(Integer.parseInt(parameters.get("width")), Integer.parseInt(parameters.get("height")));
		applet.init();
		frame.setVisible(true);
		applet.start();
	}

	// AppletStub

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return getCodeBase();
	}

	public URL getCodeBase() {
		try {
			String base = parameters.get("codebase");
			return base != null ? new URL(base) : new File(".").getAbsoluteFile().toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getParameter(String name) {
		return parameters.get(name.toLowerCase());
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		applet.setSize(width, height);
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	public void showDocument(URL url) {
		System.out.println("PAGE " + url);
	}

	public void showDocument(URL url, String target) {
		System.out.println("PAGE [" + target + "] " + url);
	}

	public void showStatus(String status) {
		System.out.println("STATUS " + status);
	}

	public void setStream(String key, InputStream stream) {
		streams.put(key, stream);
	}

	public InputStream getStream(String key) {
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys() {
		return streams.keySet().iterator();
	}
}
