/*
 * Scans one directory of certificate files and writes two text files of source lines, each a
 * comment with the file name followed by an addCertificate call on the certificate's base64 text:
 * one file lists only self-signed certificates, the other every file.
 */
package br.com.garvirio.ICPBravo.distrib;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;

public class LoadICPBrasil {
	private static void generateFile(String dirName) throws Exception {
		File dir = new File(dirName);
		File[] files = dir.listFiles();
		StringBuffer root = new StringBuffer(), all = new StringBuffer();
		for (File file : files) {
			if (!file.isDirectory()) {
				// dirName is joined to file names by plain concatenation, so it must end with a
				// separator, as the path in main does.
				String nm = dirName + file.getName();
				ICPBravoCertificate cert = new ICPBravoCertificate(ICPBravoUtil.readFile(nm).toByteArray());
				 if (cert.isAutoSign()){
					root.append("// " + file.getName() +"\r\n"); 
					root.append("addCertificate(ICPBravoCertificate.createFromPEM(\""+cert.getBase64()+"\"));\r\n"); 
				}
			}
		}
		for (File file : files) {
			if (!file.isDirectory()) {
				String nm = dirName + file.getName();
				ICPBravoCertificate cert = new ICPBravoCertificate(ICPBravoUtil.readFile(nm).toByteArray());
				all.append("// " + file.getName() +"\r\n"); 
				all.append("addCertificate(ICPBravoCertificate.createFromPEM(\""+cert.getBase64()+"\"));\r\n");
			}
		}
		ICPBravoUtil.writeFile("c:/temp/root.txt",root.toString().getBytes());
		ICPBravoUtil.writeFile("c:/temp/all.txt",all.toString().getBytes());
	}

	public static void main(String[] args) throws Exception {
		generateFile("C:/Oak/Certs/SERPRO/");
	}
}
