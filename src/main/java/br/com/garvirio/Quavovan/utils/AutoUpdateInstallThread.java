package br.com.garvirio.Quavovan.utils;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The Class AutoUpdateInstallThread.
 */
class AutoUpdateInstallThread extends Thread {

	/** The logger. */
	private static final Logger logger = LogManager.getLogger(AutoUpdateInstallThread.class);

	/** The install file. */
	private File installFile;

	/**
	 * Instantiates a new auto update install thread.
	 *
	 * @param installFile
	 *            the install file
	 */
	public AutoUpdateInstallThread(File installFile) {
		this.installFile = installFile;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		logger.info("Iniciando execução AutoUpdateInstallThread [" + installFile.getAbsolutePath() + "]");
		long start = System.currentTimeMillis();
		try {
			Runtime.getRuntime().exec(installFile.getAbsolutePath());
			long end = System.currentTimeMillis();
			logger.info("AutoUpdateInstallThread executada com sucesso em " + (end - start) + " ms");
			System.exit(0);
		} catch (IOException e) {
			logger.info("Erro de IO ao executar instalador", e);
		}
	}
}
