package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.Exemplos;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.manager.ICPBrasilManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

public class DataEasy extends Exemplos {

	public static void main(String[] args) throws Exception {

		String arquivoAssinatura = "c:/temp/temp/Fabrikam/C_Users_Usuario_Documents_COMERCIAL2010_CUSTOMERS_FABRIKAM-SDK_FABRIKAM-ICP-BRAVO-JAVA-NET-CONTRATO.pdf.p7s";
		// The signed content is written out before verify(), so the file is produced even if the
		// signature check fails.
		CMSSignedData assinatura = new CMSSignedData(new FileContent(arquivoAssinatura));

		// isso é o contrato assinado
		ICPBravoUtil.writeFile("c:/temp/Contrato Assinado Fabrikam - NEXO.PDF", assinatura.getDataBytes());

		// verifica a validade da assinatura
		assinatura.verify();

		// verifica os dados do certificado
		for (CMSSignerInformation signerInformation : assinatura.getSigners()) {

			ICPBravoCertificate signatario = signerInformation.getCertificate();
			// mostra o nome do assinante
			System.out.println(signatario.getName());
			// mostra a data da assinatura
			System.out.println(signerInformation.getSignatureDateTime());

			// Each check has its own try, so a trust failure still lets the policy check run, and
			// one signer's failure does not stop the loop.
			try {
				// verifica a cadeia de confiança do certificado
				signatario.tryTrustedValidate(ICPBrasilManager.getICPBrasilRootManager());
				System.out.println("Autenticidade OK");

			} catch (Exception e) {
				System.out.println("Autenticidade Não OK");
				e.printStackTrace();
				System.out.println(e.getMessage());
			}

			try {
				// verifica as políticas da assinatura
				signerInformation.verifyPolicies();
				System.out.println("Política " + signerInformation.getPolicy().getDescription() + " OK");

			} catch (Exception e) {
				System.out.println("Política " + signerInformation.getPolicy().getDescription() + " Não OK");
				e.printStackTrace();
				System.out.println(e.getMessage());
			}
		}
	}

}
