/*
 * main reads a CMS signature file and prints the name of each signer's certificate. The helpers
 * show a two-step signing flow: getToSign builds the DER signed attributes, the certificate signs
 * those bytes, and geraAssinatura attaches the bytes and their signature to a fresh signer before
 * encoding and writing the CMS.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.policies.AdRBPolicy;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

public class TestePolicy {

	public static void main(String[] args) {
		try {
			byte[] arq = ICPBravoUtil.readFile("C:/Temp/TesteICPBravo/assinatura-fulano.p7s").toByteArray(); 
			CMSSignedData cms = new CMSSignedData(arq);
			for (CMSSignerInformation signer : cms.getSigners()) {
				System.out.println(signer.getCertificate().getName());
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * reload runs before the query so the store contents are loaded. get(0) throws when no subject
	 * contains the given part.
	 */
	private static ICPBravoCertificate getCertificate(String cpf) throws Exception {
		ICPBravoManager mgr = new WindowsMYManager();
		mgr.reload();
		return mgr.getCertificatesBySubjectPart(cpf).get(0);
	}
	
	private static void geraAssinatura(ICPBravoCertificate cert, String outPath) throws Exception {
		String message = "Hello, World!";
		byte[] messageBytes = message.getBytes();
		
		CMSSignedData cms = new CMSSignedData();
		cms.setData(messageBytes);
		// A separate CMS is built with the same data, certificate and policy version, so the
		// attributes being signed come from the same inputs as the signer added below.
		byte[] toSign = getToSign(messageBytes, cert);
		byte[] signature = cert.sign(toSign);
		CMSSignerInformation si = cms.addSigner(cert,  AdRBPolicy.getProperVersion(cert));
		// Version 1 is set here as it is in getToSign, so both signer infos are configured alike.
		si.setVersion(1);
		// The signer receives the externally computed signature together with the exact bytes it
		// covers, instead of signing during encoding.
		si.setSign(toSign, signature);
		
		byte[] cmsBytes = cms.getASN1Encoded();
		
		ICPBravoUtil.writeFile(outPath, cmsBytes);
	}

	private static byte[] getToSign(byte[] content, ICPBravoCertificate cert) throws Exception {
		CMSSignedData cms = new CMSSignedData();
		cms.setData(content);
		CMSSignerInformation si = cms.addSigner(cert,  AdRBPolicy.getProperVersion(cert));
		
		si.setVersion(1);
		
		return si.generateSignedAttributes().getDEREncoded();
	}	
}
