/*
 * Checks a configured URL for a newer release and, with the user's consent, hands the installer
 * download to a frame. checkForUpdate fetches a version descriptor through getContent, which
 * streams the response into a caller-supplied buffer. It parses the result as XML into VersaoAtual
 * and compares its three numeric version parts with the running version. A confirmed update
 * creates a temporary .exe file and an open stream on it, and passes both to AutoUpdateFrame with
 * the installer URL, the version strings and the size. DefaultTrustManager's check methods return
 * without throwing for any certificate chain.
 */
package br.com.garvirio.Quavovan.utils;

import br.com.garvirio.Quavovan.layout.AutoUpdateFrame;
import br.com.garvirio.Quavovan.xml.VersaoAtual;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.X509TrustManager;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The Class AutoUpdate.
 */
public class AutoUpdate {

	/** The logger. */
	private static final Logger logger = LogManager.getLogger(AutoUpdate.class);

	/**
	 * Check for update.
	 */
	public static void checkForUpdate() {
		logger.info("Verificando update...");
		long start = System.currentTimeMillis();

		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The buffer must be a ByteArrayOutputStream because getContent returns its toString;
			// an empty or whitespace-only response ends the check silently.
			String xml = getContent(QuavovanSignerProperties.getInstance().getAutoUpdateURL(), out);
			if (StringUtils.isNotBlank(xml)) {
				VersaoAtual versaoAtual = VersaoAtual.parse(xml);

				// split takes a regex, so the dot is escaped; "2.4.1" yields [2, 4, 1]. Fewer than
				// three parts, or a non-numeric part, throws an unchecked exception that the
				// IOException handler below does not catch.
				String[] s = versaoAtual.versao.split("\\.");

				if (QuavovanSignerConstants.Version.hasUpdate(Integer.parseInt(s[0]), Integer.parseInt(s[1]),
						Integer.parseInt(s[2]))) {
					logger.info("Atualização encontrada [" + versaoAtual.versao + "]");
					int resp = JOptionPane.showConfirmDialog(null,
							"Existe uma nova versão do Assinador Digital - ONR" + "\n" + "Deseja atualizar?",
							"Assinador Digital - ONR - Atualização", JOptionPane.YES_NO_OPTION);
					logger.info("Resposta [" + resp + "]");

					// Any other answer, including closing the dialog, leaves the program
					// unchanged.
					if (resp == JOptionPane.YES_OPTION) {

						File installFile = File
								.createTempFile("AssinadorDigital-ONR-Instalador-" + versaoAtual.versao + "-", ".exe");
						// The stream is not closed here; it is handed to the frame along with the
						// file.
						FileOutputStream fos = new FileOutputStream(installFile);

						AutoUpdateFrame autoUpdateFrame = new AutoUpdateFrame(versaoAtual.urlInstalador, installFile,
								fos, QuavovanSignerConstants.Version.getVersion().toString(), versaoAtual.versao,
								versaoAtual.tamanho);
						autoUpdateFrame.setVisible(true);

					}

				}
			}
		} catch (IOException e) {
			// Network and file errors are only logged, so the caller carries on with the current
			// version.
			logger.error("Erro de IO ao verificar update", e);
		}

		long end = System.currentTimeMillis();
		logger.info("Update verificado em " + (end - start) + " ms");
	}

	/**
	 * Gets the content.
	 *
	 * @param urlString
	 *            the url string
	 * @param out
	 *            the out
	 * @return the content
	 * @throws MalformedURLException
	 *             the malformed URL exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private static String getContent(String urlString, OutputStream out) throws MalformedURLException, IOException {
		logger.info("Iniciando download [" + urlString + "]");
		long start = System.currentTimeMillis();
		URL url = new URL(urlString);
		InputStream is = null;

		String protocol = url.getProtocol();
		if (protocol.equals("http")) {
			URLConnection conn = url.openConnection();
			is = conn.getInputStream();
		} else if (protocol.equals("https")) {
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

			is = conn.getInputStream();
		}

		// Reads in 32 KB chunks until read returns -1, copying each chunk to out.
		byte[] buffer = new byte[32768];
		int bytesRead = 0;
		int in = 0;
		// The input is closed in finally, so it is released even when writing fails; out is closed
		// only on success.
		try {
			while ((bytesRead = is.read(buffer)) != -1) {
				in += bytesRead;
				out.write(buffer, 0, bytesRead);
			}

			out.flush();
			out.close();
		} finally {
			is.close();
		}

		long end = System.currentTimeMillis();
		logger.info("Download finalizado em " + (end - start) + " ms");
		// Closing a ByteArrayOutputStream has no effect, so toString still returns the bytes,
		// decoded with the platform default charset.
		return out.toString();
	}

	/**
	 * Trust manager that accepts every certificate chain.
	 */
	public static class DefaultTrustManager implements X509TrustManager {

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.net.ssl.X509TrustManager#checkClientTrusted(java.security. cert.
		 * X509Certificate[], java.lang.String)
		 */
		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// no more code
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.net.ssl.X509TrustManager#checkServerTrusted(java.security. cert.
		 * X509Certificate[], java.lang.String)
		 */
		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// no more code
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
		 */
		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return null;
		}

	}
}
