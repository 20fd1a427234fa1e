/*
 * main runs only testaCertProblematico. leCRLs writes the hex-encoded CRLs from a CSV file as
 * numbered binary files. testaAssinaturaProblematico builds a CMS over a PDF from a stored pair of
 * signed bytes and signature, reparses it with a chain-walking certificate source and a CRL source
 * that reads the files leCRLs writes, and verifies it. testaCertProblematico runs issuer, chain,
 * rule, revocation and CRL checks on a single certificate.
 */
package br.com.garvirio.ICPBravo.tests;

import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerId;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.iCMSCRLSource;
import br.com.garvirio.ICPBravo.cms.iCMSCertSource;
import br.com.garvirio.ICPBravo.cms.policies.AdRBPolicy;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;

public class Wareline {
	
	public static void main(String[] args) throws Exception {
		testaCertProblematico();
	}
	
	public static void leCRLs() throws Exception {
		try {
			BufferedReader input =  new BufferedReader(new FileReader(new File("c:/temp/AcFenacon/CRLs.csv")));
			try {
				String line = null; //not declared within while loop
		    /*
		    * readLine is a bit quirky :
		    * it returns the content of a line MINUS the newline.
		    * it returns null only for the END of the stream.
		    * it returns an empty String if two newlines appear in a row.
		    */  
				int crlCount = 0;
				// Each line is split on commas and the fifth field is used, with its first two
				// characters dropped before hex decoding. The first line becomes crl1.crl, the
				// second crl2.crl, and so on. A line with fewer than five fields throws an
				// ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
				while (( line = input.readLine()) != null){
					String[] fields = line.split(",");
					System.out.println(fields[4]);
					byte[] crlBts = HexContent.decode(fields[4].substring(2));
					ICPBravoUtil.writeFile("c:/temp/AcFenacon/CRLs/crl" + (++crlCount) + ".crl", crlBts);
				}
			}
			finally {
				// The reader is closed in finally, so a decoding error does not leave the file
				// open.
				input.close();
			}
		} 
		catch (IOException ex){
			ex.printStackTrace();
		}
	}

	public static void testaAssinaturaProblematico() throws Exception {
		ICPBravoCertificate cert = new ICPBravoCertificate(ICPBravoUtil.readFile("C:/temp/AcFenacon/CICLANO.cer").toByteArray());
		// The returned issuer is not kept. Later code uses the no-argument getCertificateIssuer().
		cert.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());
		
		String toSignB64 = "MYICdzAYBgkqhkiG9w0BCQMxCwYJKoZIhvcNAQcBMBwGCSqGSIb3DQEJBTEPFw0xMjA0MTcxMjM1MzdaMC8GCSqGSIb3DQEJBDEiBCAY8t3YorGFU4x/+oNE7/5eun/SpB+U2k7rztWEaRD6PjBGBgsqhkiG9w0BCRACLzE3MDUwMzAxMA0GCSqGSIb3DQEBAQUABCCRtuNmA3oNxLR3p+Hmr1dILoqUj1l75ifTHsqBiUK53jCCAcIGCyqGSIb3DQEJEAIPMYIBsTCCAa0GCGBMAQcBAQIBMCEwCQYFKw4DAhoFAAQUINZ4kyVRO7yMKWJOH0C2GBPsXOcwggF8MD0GCyqGSIb3DQEJEAUBFi5odHRwOi8vcG9saXRpY2FzLmljcGJyYXNpbC5nb3YuYnIvUEFfQURfUkIuZGVyMIIBOQYLKoZIhvcNAQkQBQIwggEoMFIMS0M9QlIsIE89SUNQLUJyYXNpbCwgT1U9SW5zdGl0dXRvIE5hY2lvbmFsIGRlIFRlY25vbG9naWEgZGEgSW5mb3JtYWNhbyAtIElUSTADAgEBDIHRRXN0ZSB0aXBvIGRlIGFzc2luYXR1cmEgZGV2ZSBzZXIgdXRpbGl6YWRvIGVtIGFwbGljYcOnw7VlcyBvdSBwcm9jZXNzb3MgZGUgbmVnw7NjaW8gbm9zIHF1YWlzIGEgYXNzaW5hdHVyYSBkaWdpdGFsIGFncmVnYSBzZWd1cmFuw6dhIMOgIGF1dGVudGljYcOnw6NvIGRlIGVudGlkYWRlcyBlIHZlcmlmaWNhw6fDo28gZGUgaW50ZWdyaWRhZGUsIHBlcm1pdGluZG8gc3U=";
		String signatureB64 = "F5zQ5OwJM+ArEHAYV5hk1wN/c0PNwM0eA1pIXqzGZB2ocI1cWSacPRRnWoUKIzyFNjV+2XPA0grExg5PuF9eAQwReP9E+GqLUm4PBYHBEDlGzrcQZ7KYHZ9F/cEeAw4UhWq/n3EBdtYpRBaP73/bfmGNuJFDeWogLvLxsWScZApo2u/Wt/RknW4b61X1N17O5ny7V/YCjtldcy+RPgkFIjTqoGyOUUJFOULD3+4cJStrvr0DjTprOizQy7f50ptqhc0ay5N51YGwJQnbC6m/p80QQNq3HkmfhV7/AieBqvbDl27mgDe+JcwX02X59Xv5/oLnpq3QBSR5KSoxPpRRPQ==";
		
		// Both strings pass through readFromUrlAndBase64ToBytes. The resulting pair is handed to
		// setSign as the signed bytes and their signature, so no private key is used here.
		byte[] toSign = ICPBravoUtil.readFromUrlAndBase64ToBytes(toSignB64);
		byte[] signature = ICPBravoUtil.readFromUrlAndBase64ToBytes(signatureB64);
	
		byte[] arq = ICPBravoUtil.readFile("c:/temp/AcFenacon/T3028193_198138_1_09_35_20_0.pdf").toByteArray();
		
		CMSSignedData cms = new CMSSignedData();
		cms.setData(arq);
		// The content is embedded in the encoding, yet arq is still passed to
		// getSignedDataFromStorage below.
		cms.setEncapsulate(true);
		CMSSignerInformation si = cms.addSigner(cert, AdRBPolicy.getProperVersion(cert));
		si.setSign(toSign, signature);
		
		byte[] cmsBts = cms.getASN1Encoded();
		
		// The encoded CMS is parsed again, with the certificate and CRL lookups supplied by the
		// two anonymous sources.
		cms = CMSSignedData.getSignedDataFromStorage(cmsBts, arq, new iCMSCertSource() {
			
			@Override
			public ICPBravoCertificate getCertificate(SignerInfo signerInfo) throws Exception {
				return getCertificate(cert, signerInfo);
			}

			// Percorre a cadeia do certificado procurando o que corresponde ao assinante
			ICPBravoCertificate getCertificate(ICPBravoCertificate cert, SignerInfo signerInfo) throws Exception {
				// The recursion moves up through issuers and stops at a certificate whose
				// isAutoSign is true. For a signer, intermediate and root chain, at most three
				// certificates are tried before returning null.
				if(CMSSignerId.getInstance(signerInfo).match(cert)){
					return cert;
				}
				if(!cert.isAutoSign()){
					return getCertificate(cert.getCertificateIssuer(), signerInfo);
				}
				return null;
			}
		}, new iCMSCRLSource() {
			
			@Override
			public ICPBravoCRL getCRL(ICPBravoCertificate cert, Date signDate) throws Exception {
				// If the directory is absent, listFiles returns null and the loop throws.
				File[] crls = new File("c:/temp/AcFenacon/CRLs").listFiles();
				for (File f : crls) {
					try {
						// Each file is parsed and checked against the issuer's public key. A file
						// that fails is printed and skipped. The first CRL that verifies and is
						// valid at signDate is returned, and null is returned if none qualifies.
						ICPBravoCRL icpCrl = new ICPBravoCRL(null, ICPBravoManager.getDefaultICPManager(), ICPBravoUtil.readFile(f).toByteArray());
						icpCrl.verify(cert.getCertificateIssuer().getPublicKey());
						if(icpCrl.isValid(signDate)){
							return icpCrl;
						}
					} catch(Exception e){
						e.printStackTrace();
					}
				}
				return null;
			}
		});

		// Verification runs on the reparsed CMS, so it goes through the certificate and CRL
		// sources above.
		cms.verifyICPBrasilSignature();
	}
	
	public static void testaCertProblematico() throws Exception {
		ICPBravoCertificate cert = new ICPBravoCertificate(ICPBravoUtil.readFile("C:/temp/AcFenacon/CICLANO.cer").toByteArray());
		
		// Recuperando o certificado emissor
		cert.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());
		
		// Obtendo a cadeia
		cert.getChain();
		
		// Validando as regras ICP-Brasil
		cert.verifyICPBrasilRules(true);
		
		// Validando a revogação
		cert.verifyRevogation(null, null);
		
		//Recuperando a CRL
		ICPBravoCRL crl = cert.getCrl();
		
		//Validando a CRL
		crl.verify(cert);
		
		//Recuperando a CRL do emissor
		ICPBravoCRL crl2 = cert.getCertificateIssuer().getCrl();
		
		//Validando a CRL
		crl2.verify(cert.getCertificateIssuer());
		// Only the issuer's CRL is checked for validity at the current time. The certificate's own
		// CRL gets only the verify step.
		crl2.checkValidity(new Date());
		
	}

}
