/*
 * Helpers sign a file into a CMS, verify a CMS under ICP-Brasil rules, and rewrite an existing CMS
 * with every signer's version set to 1. main runs only the version conversion and prints "Done."
 * when it succeeds. Any exception is printed instead.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.cms.policies.AdRBPolicy;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.util.List;

class TestesOak {
	
	public static void main(String[] args) {
		try {
			convertCMSVersion("C:\\Temp\\Hello.txt.cms", "C:\\Temp\\Hello.txt-v1.cms");
			
			System.out.println("Done.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike a bare get(0), an empty result returns null, so callers must handle a missing
	 * certificate.
	 */
	private static ICPBravoCertificate getCertificate(String subjectPart) throws Exception {
		ICPBravoManager manager = new WindowsMYManager();
		manager.reload();
		List<ICPBravoCertificate> certs = manager.getCertificatesBySubjectPart(subjectPart);
		if(certs.size() == 0){
			return null;
		}
		return certs.get(0);
	}
	
	public static void signFile(String filePath, ICPBravoCertificate cert, String cmsPath) throws Exception {
		CMSSignedData cms = new CMSSignedData();
		cms.setData(new FileContent(filePath));
		
		// Only the certificate and its policy version are supplied here. No explicit setSign call
		// precedes encoding.
		cms.addSigner(cert, AdRBPolicy.getProperVersion(cert));
		
		byte[] cmsBytes = cms.getASN1Encoded();
		
		ICPBravoUtil.writeFile(cmsPath, cmsBytes);
	}
	
	public static void verifyCMS(String cmsPath) throws Exception {
		byte[] cmsBytes = ICPBravoUtil.readFile(cmsPath).toByteArray();
		CMSSignedData cms = new CMSSignedData(cmsBytes);
		
		// Because the method declares throws Exception, a failure raised by the verification
		// reaches the caller.
		cms.verifyICPBrasilSignature();
	}
	
	public static void convertCMSVersion(String cmsPath, String newCMSPath) throws Exception {
		byte[] cmsBytes = ICPBravoUtil.readFile(cmsPath).toByteArray();
		CMSSignedData cms = new CMSSignedData(cmsBytes);
		
		// Each parsed signer is changed in place before re-encoding, so the output differs from
		// the input only in the signer version fields.
		for (CMSSignerInformation si: cms.getSigners()) {
			si.setVersion(1);
		}
		
		byte[] cmsBytesNew = cms.getASN1Encoded();
		
		ICPBravoUtil.writeFile(newCMSPath, cmsBytesNew);
	}

}
