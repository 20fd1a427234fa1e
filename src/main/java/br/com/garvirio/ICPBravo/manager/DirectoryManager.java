/*
 * Loads certificates from one directory's files on each reload. A .cer or .crt file is read as a
 * single certificate, and each certificate in a .p7b or .p7s file is added through a PKCS7Manager.
 * Files that fail to parse are skipped silently.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.exceptions.CertificadoException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.KeyStoreException;

public class DirectoryManager extends JKSManager {

	String dir;

	/**
	 * Only stores the path; nothing is read until reload.
	 */
	public DirectoryManager(String dir) throws KeyStoreException, FileNotFoundException {
		this.dir = dir;
	}

	@Override
	public void reload() throws ErroKeystoreException, NotSuportedAlgorithmException, CertificadoException, StreamOperationException {
		File files[] = new File(dir).listFiles();
		// listFiles returns null for a missing or unreadable directory, so nothing is added.
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory())
				continue;
			if (file.isDirectory())
				continue;
			// indexOf > 0 matches the extension anywhere after the first character, so "a.cer.bak"
			// matches but a file named just ".cer" does not.
			if ((file.getName().toLowerCase().indexOf(".cer") > 0) || (file.getName().toLowerCase().indexOf(".crt") > 0)) {
				try {
					ICPBravoCertificate cert = new ICPBravoCertificate(ICPBravoUtil.readFile(file).toByteArray());
					this.addCertificate(cert);
				} catch (Exception e) {
				}
			} else if (file.getName().toLowerCase().indexOf(".p7b") > 0 || (file.getName().toLowerCase().indexOf(".p7s")) > 0) {
				try {
					PKCS7Manager p7b = new PKCS7Manager(new FileContent(file));
					p7b.reload();
					for (ICPBravoCertificate cert : p7b.getCertificates())
						this.addCertificate(cert);
				} catch (Exception e1) {
				}
			}

		}
	}
}
