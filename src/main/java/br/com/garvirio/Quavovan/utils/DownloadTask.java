package br.com.garvirio.Quavovan.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.SwingWorker;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The Class DownloadTask.
 */
public class DownloadTask extends SwingWorker<Void, Void> {

	/** The logger. */
	private static final Logger logger = LogManager.getLogger(DownloadTask.class);

	/** The url string. */
	private String urlString;

	/** The install file. */
	private File installFile;

	/** The out. */
	private FileOutputStream out;

	/**
	 * Instantiates a new download task.
	 *
	 * @param url
	 *            the url
	 * @param installFile
	 *            the install file
	 * @param fos
	 *            the fos
	 */
	public DownloadTask(String url, File installFile, FileOutputStream fos) {
		this.urlString = url;
		this.installFile = installFile;
		this.out = fos;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.SwingWorker#doInBackground()
	 */
	@Override
	protected Void doInBackground() throws Exception {
		logger.info("Iniciando download [" + urlString + "]");
		long start = System.currentTimeMillis();
		URL url = new URL(urlString);
		InputStream is = null;

		int size = 0;

		String protocol = url.getProtocol();
		if (protocol.equals("http")) {
			URLConnection conn = url.openConnection();
			is = conn.getInputStream();
			size = conn.getContentLength();
		} else if (protocol.equals("https")) {
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

			is = conn.getInputStream();
			size = conn.getContentLength();
		}

		byte[] buffer = new byte[32768];
		int bytesRead = 0;
		int totalBytesRead = 0;

		int percentCompleted = 0;

		while ((bytesRead = is.read(buffer)) != -1) {
			out.write(buffer, 0, bytesRead);
			totalBytesRead = totalBytesRead + bytesRead;
			// progress is only known when the server reports the content length
			if (size > 0) {
				percentCompleted = (int) Math.min(100L, totalBytesRead * 100L / size);
				setProgress(percentCompleted);
			}
		}

		out.flush();
		out.close();
		is.close();

		long end = System.currentTimeMillis();
		logger.info("Download finalizado em " + (end - start) + " ms");

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.SwingWorker#done()
	 */
	@Override
	protected void done() {
		if (!isCancelled()) {
			// A download that failed leaves an incomplete file, which is not installed
			try {
				get();
			} catch (Exception e) {
				logger.error("Erro no download [" + urlString + "]", e);
				return;
			}
			AutoUpdateInstallThread autoUpdateThread = new AutoUpdateInstallThread(installFile);
			autoUpdateThread.run();
		}
	}
}
