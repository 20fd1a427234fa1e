/*
 * Walks each subfolder of a source directory, loads every file in it as a certificate, and moves
 * those that fail the ICP-Brasil rule check into a second directory, with one subfolder per issuer
 * common name. Every file goes through three checks in turn: the issuer lookup against the single
 * shared ICPBrasilManager, then the validity check, then the rules check. Only a rules failure
 * moves the file.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.certs.CertificateAttribute;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.manager.ICPBrasilManager;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.io.File;

/**
 * Classe de teste utilizada para verificar certificados de partes que nao estejam de acordo com a ICPBrasil
 */
public class Teste2 {

	public static void main(String[] args) throws Exception{
		
		ICPBravoManager icpBrasil = new ICPBrasilManager();
		
		String home2 = "C:/Projetos/Java/STJ/doc/certsComProblemas";
		String home = "C:/Projetos/Java/STJ/doc/cersACDesconhecida";
		File[] files = new File(home).listFiles();
		
		for (File folder : files) {
			if(folder.isDirectory()){
				File[] certFiles = folder.listFiles();
				System.out.println("****** " + folder.getName() + " (" + certFiles.length + ") *******");
				
				int count = 0;
				for (File certFile : certFiles) {
					ICPBravoCertificate cert = new ICPBravoCertificate(new FileContent(certFile));
					
					// A null issuer prints a message and breaks out of the inner loop, so the
					// remaining files of that folder are neither checked nor counted.
					if(cert.getCertificateIssuer(icpBrasil) == null){
						System.out.println("O certificado de " + cert.getName() + "(" + cert.getIssuerName() + ") n\u00e3o faz parte da cadeia da ICPBrasil");
						break;
					}
					
					// A checkValidity failure, for example an expired certificate, is caught by
					// the outer empty catch. Such a file is left in place and still counted.
					try {
						cert.checkValidity();
						
						try {
							cert.verifyICPBrasilRules(true);
						} catch (Exception e) {
							String acDir = "desconhecido";
							// The first CN of the issuer DN names the target folder, with spaces
							// and slashes turned into underscores, so "AC X/Y" becomes "AC_X_Y".
							// Without a CN the folder is "desconhecido".
							for (CertificateAttribute att : cert.getIssuerDNKeys()) {
								if(att.getKey().equals("CN")){
									acDir = att.getValue().replaceAll(" ", "_").replaceAll("/", "_"); 
									break;
								}
							}
							
							File newDir = new File(home2 + "/" + acDir);
							if(!newDir.exists()) {
								newDir.mkdir();
							}
							
							// The boolean result of renameTo is not checked, so a failed move
							// still prints the message below.
							certFile.renameTo(new File(home2 + "/" + acDir + "/" + certFile.getName()));
							
							System.out.println("O certificado " + certFile.getName() + " de " + cert.getName() + "(" + cert.getIssuerName() + ") n\u00e3o est\u00e1 em conformidade com a ICPBrasil: " + e.getMessage());
						}
					} catch (Exception e) {
					}
					
					count++;
					// Progress is printed every 100 files after a carriage return, so after 300 of
					// 1250 files the line reads "300/1250".
					if((count) % 100 == 0){
						System.out.print("\r" + count + "/" + certFiles.length);
					}
				}
				
			} else {
				// Plain files at the top level are only parsed and the result is discarded. A
				// parse error here ends main with an exception.
				new ICPBravoCertificate(new FileContent(folder));
			}
		}
	}

}
