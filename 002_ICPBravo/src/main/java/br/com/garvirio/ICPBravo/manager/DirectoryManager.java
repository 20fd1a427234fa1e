/*
 * Loads certificates into a JKSManager from the files of one directory, without recursing into
 * subdirectories. Files ending in .cer or .crt are parsed as single certificates, and .p7b or .p7s
 * files are read through a PKCS7Manager. Any file that fails to read or parse is skipped.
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
	 * The constructor only records the path, and files are read in reload.
	 */
	public DirectoryManager(String dir) throws KeyStoreException, FileNotFoundException {
		this.dir = dir;
	}

	@Override
    public void reload() throws ErroKeystoreException, NotSuportedAlgorithmException, CertificadoException, StreamOperationException {
		File d = new File(dir);
		File[] files = d.listFiles();
		// listFiles returns null when the path is not a directory or cannot be read, and reload
		// then adds nothing.
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				continue;
			}
			if (f.isDirectory()) {
				continue;
			}
			// Matching is case-insensitive and uses indexOf > 0, so "a.cer.bak" matches but a file
			// named just ".cer" does not.
			if (f.getName().toLowerCase().indexOf(".cer") > 0 || f.getName().toLowerCase().indexOf(".crt") > 0) {
				try {
					ICPBravoCertificate cert = new ICPBravoCertificate(ICPBravoUtil.readFile(f).toByteArray());
					this.addCertificate(cert);					
				}catch(Exception ex) {
					// Ignorar
				}
			} else if (f.getName().toLowerCase().indexOf(".p7b") > 0 || f.getName().toLowerCase().indexOf(".p7s") > 0) {
				try {					
					// Each bundle gets its own PKCS7Manager, which is reloaded before its
					// certificates are copied into this store.
					PKCS7Manager p7b = new PKCS7Manager(new FileContent(f));	
					p7b.reload();
					for(ICPBravoCertificate cert : p7b.getCertificates())
						this.addCertificate(cert);						
				}catch(Exception e) {
					// Ignorar
				}
			}
		}
	}
}
