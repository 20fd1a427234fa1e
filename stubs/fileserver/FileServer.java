/*
 * Stand-in for the HTTP hosts of CRLs and signature policy documents (the CRL distribution points of
 * certificates, the PA_AD_*.der/.xml files policies download through CachedFile("PAs", url)): serves,
 * on GET /<name>, the file <name> of a folder the run fills. Listens on 127.0.0.1 only, on the port
 * given (0 picks a free one):
 *   java $EXPORTS -cp "$CP" fileserver.FileServer <folder> <port>
 */
package fileserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FileServer {

	private final HttpServer server;
	private final File folder;

	/**
	 * Starts serving at once. Files put in folder later are served too.
	 */
	public FileServer(File folder, int port) throws IOException {
		this.folder = folder.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** URL of the file name in the folder. */
	public String getUrl(String name) {
		return "http://127.0.0.1:" + getPort() + "/" + name;
	}

	public void stop() {
		server.stop(0);
	}

	/** 404 for a missing file or a path outside the folder. */
	private void answer(HttpExchange exchange) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
		if (!file.isFile() || !file.getPath().startsWith(folder.getPath() + File.separator)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: fileserver.FileServer <folder> <port>");
			System.exit(2);
		}
		FileServer fileServer = new FileServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("serving " + fileServer.folder + " at " + fileServer.getUrl(""));
	}
}
