package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.cms.policies.AdRBPolicy;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.manager.APISignature;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.util.PDFSignedData;

import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class TestATI {

	/**
	 * get(0) throws when no certificate matches the filter. The issuer lookup below runs only for
	 * its effect on cert; its return value is discarded.
	 */
	private static ICPBravoCertificate pegaCertificadoCapi(String certFilter) throws Exception{
		APISignature.verifyAPIIntegrity();   // checagem de segurança....

		System.out.println( "Lendo certificado do CapiCOM");
		// pega o repositório do Windows
		ICPBravoManager mgr = new WindowsMYManager();
		// carrega o repositório
		mgr.reload();
		// busca por um nome especifico no Repositório
		ICPBravoCertificate cert = mgr.getCertificatesBySubjectPart(certFilter).get(0);

		// agora precisamos ter a cadeia completa do certificado para o
		// processo de assinatura, entao vamos ao ICPBrasil e pegamos o seguinte:
		cert.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());

		System.out.println("Lido certificado: "+cert.getName());
		return cert;
	}

	private static Policy getDefaultPolicy(ICPBravoCertificate cert) throws NoSuchAlgorithmException, NotSuportedAlgorithmException{
		return AdRBPolicy.getProperVersion(cert);
	}

	// 1 PARTE - ASSINATURA CMS/CADES
	private static byte[] testCades(ICPBravoCertificate cert, Content document) throws Exception{
		System.out.println("1. Assinar digitalmente arquivos disponibilizados pela equipe técnica da ATI no ato do teste de ensaio, nos padrões CMS/CAdES");
		// contruindo uma instância de SignedData
		CMSSignedData cms = new CMSSignedData();
		// colocamos nosso conteúdo
		cms.setData(document);
		// embute nossos dados dentro da assinatura
		cms.setEncapsulate(true);
		// adicionando o signatário, e a politica utilizada para isto.
		cms.addSigner(cert,getDefaultPolicy(cert));

		return cms.getASN1Encoded();
	}

	//2ª PARTE - ASSINATURA PDF
	private static byte[] testPdf(ICPBravoCertificate cert, File pdfFile) throws Exception{
		System.out.println("2. Assinar digitalmente arquivos PDF, disponibilizados pela equipe técnica da ATI no ato do teste de ensaio, no padrão PDF (assinatura digital dentro do próprio arquivo PDF) - Arquivo:"+pdfFile);
		PDFSignedData pdfs = new PDFSignedData(pdfFile);
		// A box from (50,80) to (550,160), so 500 by 80 points, holds the visible signature.
		pdfs.setSignPosition(new Rectangle(50,80,550,160));
		// The image and font paths are absolute and must exist on the machine running the test.
		Image image = Image.getInstance("C:/Users/Usuario/Documents/CertificadoOak.png");
		pdfs.setImage(image);
		pdfs.setFontFile("c:/Windows/Fonts/Verdana.ttf");
		pdfs.setFontStyle(Font.NORMAL);
		pdfs.setFontSize(8);
		pdfs.setConfirmText("\nDocumento Eletrônico Assinado Digitalmente e Validado por Autoridade Certificadora Oak.");

		// The date is taken once and used as the signing time of this PDF signature.
		Date date = ICPBravoUtil.getDateNow();
		pdfs.addSigner(cert, cert.getSignatureAlgorithm(), new CMSPolicy(), date, null, "Recife-PE");

		return pdfs.getPdfStream().toByteArray();
	}

	//3ª PARTE - VALIDAR E VERIFICAR ASSINATURA CMS/CADES
	private static CMSSignedData validarCMSCades(byte[] signature) throws Exception {
		// A verification failure is only printed; parse errors still propagate.
		CMSSignedData cms = new CMSSignedData(signature);

		try{
		    cms.verifyICPBrasilSignature();
			System.out.println("3. Verificada e Validada assinaturas digitais nos padrões CMS/CAdES de acordo com as políticas da ICP-Brasil");
		}catch(Exception e){
			System.out.println("3. Falha na verificação e validação da assinatura digital no padrão CMS/CAdES de acordo com as políticas da ICP-Brasil :\r\n"+e.getMessage());
		}

		return cms;
	}

	/**
	 * PDFSignedData is returned as a CMSSignedData, so apresentarAssinatura handles both formats.
	 */
	private static CMSSignedData validarPdf(File pdfFile) throws Exception {
		PDFSignedData pdf = new PDFSignedData(pdfFile);

		try{
			pdf.verify();
			System.out.println("3. Verificada e Validada assinaturas digitais nos padrões PDF");
		}catch(Exception e){
			System.out.println("3. Falha na verificação e validação da assinatura digital no padrão PDF :\r\n"+e.getMessage());
		}

		return pdf;
	}

	/**
	 * Item 5 comes from each signer's policy, 6 to 8 from its certificate. Item 9 checks the whole
	 * structure once, after the loop.
	 */
	private static void apresentarAssinatura(CMSSignedData cms) throws Exception {
		System.out.println("4. A aplicação criada, ao término de cada validação de assinatura digital, deverá disponibilizar resumo do status do processo de validação contendo as seguintes informações:");

		for( CMSSignerInformation si : cms.getSigners() ){
			System.out.println("5. Apresentar dados referente a política de assinatura digital utilizada (CMS/CAdES ou PDF) :"+si.getPolicy().getDescription());

			ICPBravoCertificate cert = si.getCertificate();

			System.out.print("6. Apresentar dados do certificado digital utilizado na assinatura: ");

			apresentarDadosCertificado(cert);
			verificarCertificado(cert);
		}

		try{
			cms.verify();
			System.out.println("9. Verificada a integridade do documento desde o momento de sua assinatura digital.");
		}catch(Exception e){
			System.out.println("9. Falha ao verificar integridade do documento desde o momento de sua assinatura digital.");
		}
	}

	/**
	 * Recurses up the issuer chain and stops when there is no issuer or isAutoSign is true. Every
	 * level prints the item 7 prefix. The CPF appears only when present.
	 */
	private static void apresentarDadosCertificado(ICPBravoCertificate cert) throws Exception {
		System.out.println("Signatário: "+cert.getClearName() + (cert.getCPF() != null ? ", CPF: "+cert.getCPF() : ""));

		if(cert.getCertificateIssuer() != null && !cert.isAutoSign()){
			System.out.print("7. Apresentar cadeia(s) de certificação do certificado utilizado na assinatura: Emitido por: ");
			apresentarDadosCertificado(cert.getCertificateIssuer());
		}
	}

	/**
	 * Errors are printed, not thrown, so the report continues for the remaining signers.
	 */
	private static void verificarCertificado(ICPBravoCertificate cert) throws Exception {
		try{
			cert.verifyICPBrasilRules(true);
			System.out.println("8. Verificação de certificado digital ICP-Brasil válido, expirado, ou revogado: OK");
		}catch(Exception e){
			System.out.println("8. Falha na verificação de certificado digital ICP-Brasil válido, expirado, ou revogado: "+e.getMessage());
		}
	}

	/**
	 * Each flag consumes the next argument. A flag given last throws
	 * ArrayIndexOutOfBoundsException, unknown arguments are ignored, and a repeated flag overrides
	 * the earlier one. By default CMS and PDF read the same input file.
	 */
	public static void main(String[] args) throws Exception {
		String certFilter = "fulano de tal";
		String CmsIn = "C:/Users/Usuario/Documents/Sample.pdf";
		String CmsOut = "C:/Users/Usuario/Documents/SampleAssinado.p7s";
		String pdfIn = "C:/Users/Usuario/Documents/Sample.pdf";
		String pdfOut = "C:/Users/Usuario/Documents/SampleAssinado.pdf";

		for(int i = 0; i < args.length; i++) {
			if(args[i].equals("-c")){
				i++;
				certFilter = args[i];
			}else if(args[i].equals("-ci")){
				i++;
				CmsIn = args[i];
			}else if(args[i].equals("-co")){
				i++;
				CmsOut = args[i];
			}else if(args[i].equals("-pi")){
				i++;
				pdfIn = args[i];
			}else if(args[i].equals("-po")){
				i++;
				pdfOut = args[i];
			}
		}

		ICPBravoCertificate cert = pegaCertificadoCapi(certFilter);

	    //1. Assinar digitalmente arquivos disponibilizados pela equipe técnica da ATI no ato do teste de ensaio, nos padrões CMS/CAdES;
        byte[] cmsBts = testCades(cert, new FileContent(CmsIn));
        ICPBravoUtil.writeFile(CmsOut, cmsBts);   	//grava em arquivo [CMS]

        //2. Validar assinaturas digitais nos padrões CMS/CAdES que foram assinadas no padrão CMS/CAdES pela própria aplicação de acordo com as políticas da ICP-Brasil;
        CMSSignedData cms = validarCMSCades(cmsBts);
        apresentarAssinatura(cms);

				//2. Assinar digitalmente arquivos PDF, disponibilizados pela equipe técnica da ATI no ato do teste de ensaio, no padrão PDF (assinatura digital dentro do próprio arquivo PDF);
        byte[] pdfsBts = testPdf(cert, new File(pdfIn));
        System.out.println("Salvando PDF assinado em "+pdfOut);
        ICPBravoUtil.writeFile(pdfOut, pdfsBts);  //grava em arquivo [PDF]

        //3. Verificar e Validar arquivos assinados digitalmente;
        CMSSignedData pdf = validarPdf(new File(pdfOut));
        apresentarAssinatura(pdf);

	}
}
