package br.com.garvirio.ICPBravo.appletMini;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;

/**
 * Funções auxiliares do applet: sistema operacional, arquitetura, erros e arquivos.
 */
public class Util {

	public enum DigestAlgorithm {
		SHA1, SHA256
	}

	public static String getOsName() {
		return System.getProperty("os.name");
	}

	/**
	 * Arquitetura do sistema operacional. No Windows uma JVM de 32 bits informa "x86" em os.arch
	 * mesmo num sistema de 64 bits, por isso a arquitetura vem das variáveis de ambiente.
	 */
	public static String getOSArch() {
		if (OSInfo.findOS(getOsName()) == OSInfo.WINDOWS) {
			String arch = System.getenv("PROCESSOR_ARCHITEW6432");
			if (arch == null)
				arch = System.getenv("PROCESSOR_ARCHITECTURE");
			if (arch != null)
				return arch.toLowerCase();
		}
		return System.getProperty("os.arch");
	}

	/**
	 * Arquitetura da JVM: "32" ou "64".
	 */
	public static String getJavaArch() {
		return System.getProperty("sun.arch.data.model");
	}

	public static String getStackTraceAsString(Throwable e) {
		StringWriter out = new StringWriter();
		e.printStackTrace(new PrintWriter(out));
		return out.toString();
	}

	public static byte[] fileToByteArray(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}
}
