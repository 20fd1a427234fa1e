/*
 * Runs a scripted series of digital-signature checks against the signing library and prints a
 * labelled banner for each requirement it exercises, then a final OK/-- checklist. The constructor
 * loads or, on first run, creates a three-level CA hierarchy and two end-entity certificates,
 * saving keystores and CRLs to disk. The signing methods build a CMSSignedData or XMLDSig,
 * configure a Policy through estarAcordoICPBrasil, encode the result, reopen it and pass it to
 * recuperarDadosAssinantes. That method verifies the signature and then checks each signer's
 * chain, validity, policy, trust, CRL and timestamp. Each step calls testando first, which marks
 * its slot in realizados so that mostraTestesRealizados can report which requirements ran.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.certs.ICPBravoCA;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLGenerator;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.XMLDSig;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.cms.content.MultipleContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.DocumentDescriptionAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.Pkcs9Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute;
import br.com.garvirio.ICPBravo.cms.policies.AdRAPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRBPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.manager.APISignature;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.JKSManager;
import br.com.garvirio.ICPBravo.manager.PKCS11Manager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.math.BigInteger;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class Sebrae {
	/**
	 * The instance must be built first because the constructor fills cert1 and cert2, which are
	 * the fallback signers. The checklist is printed before and after so the two listings show
	 * which tests this run marked.
	 */
	public static void main(String[] args) throws Exception {
		Sebrae test = new Sebrae();
		
		test.mostraTestesRealizados();
		// When no PKCS#11 token yields a certificate, this returns cert1 on the first call.
		ICPBravoCertificate signatario = test.assinarComToken_SmartCard_A1();
		byte[][] documentos = new byte[][] { "documento1".getBytes(), "documento2".getBytes(), "documento3".getBytes() };
		
		// The TSA address comes from the tsa.url system property, with a built-in default.
		// adicionarTimeStamping uses the same lookup.
		TimestampRequester tst = new TimestampRequester(System.getProperty("tsa.url", "http://tsp.iaik.at/tsp/TspRequest"));
		
		// estarAcordoICPBrasil changes the AdRAPolicy in place and returns that same object. The
		// policy reaching gerarAssinaturaCaDES therefore already carries the TSA URL, the signing
		// date and the description attribute.
		test.gerarAssinaturaCaDES(signatario, documentos[0], test.estarAcordoICPBrasil(new AdRAPolicy(tst)));
		
		test.mostraTestesRealizados();
		// System.exit ends the JVM even if other threads are still running.
		System.exit(0);
	}
	
	/**
	 * Configures the given policy in place and returns the same reference so it can be passed
	 * straight to addSigner. Each helper also marks its own checklist slot, so one call here marks
	 * four slots.
	 */
	public Policy estarAcordoICPBrasil(Policy policy) throws Exception {
		testando(estarAcordoICPBrasilPos);
		
		
		adicionarTimeStamping(policy);
		
		informarConteudoDeSigningTime(policy, new Date());
	
		adicionarDocumentDescription(policy, "Documento de testes");
		
		return policy;
	}
	
	/**
	 * The co-signature is built over the first signature's bytes, so the saved .p7s holds two
	 * signers. The plain document is written beside it, and then the first signer the library
	 * lists is removed in memory and the rest is re-verified.
	 */
	public void permitirAssinarComCertificadoICPBrasil(ICPBravoCertificate signatario, ICPBravoCertificate coSignatario, byte[] documento) throws Exception {
		testando(permitirAssinarComCertificadoICPBrasilPos);
		
		byte[] assinatura = assinarEmMemoria(signatario, documento);
		byte[] coassinatura = coAssinarEmMemoria(coSignatario, assinatura);
		ICPBravoUtil.writeFile(certRaiz + "Assinatura com coassinatura.txt.p7s", coassinatura);
		ICPBravoUtil.writeFile(certRaiz + "Assinatura com coassinatura.txt", documento);
		// The removal changes only a decoded copy; the file just written still holds both signers.
		removerAssinaturaDeDocumentos(coassinatura);
	}
	
	/**
	 * Starts one thread per document, each signing with the same certificate. Each thread's
	 * signature is checked inside assinarEmMemoria and then discarded. Exceptions are printed
	 * inside the thread and never reach the caller. An empty array starts no threads and returns
	 * at once.
	 */
	public void assinarVariosDocumentosSimultaneamente(final ICPBravoCertificate signatario, byte[][] documentos) throws Exception {
		testando(assinarVariosDocumentosSimultaneamentePos);
		
		Thread assinaturas[] = new Thread[documentos.length];
		
		int cont = 0;
		for (final byte[] documento : documentos) {
			// cont is incremented while the slot is assigned, so the thread just created sits at
			// index cont-1 when it is started below.
			assinaturas[cont++] = new Thread() {
				public void run() {
					try {
						assinarEmMemoria(signatario, documento);
					} catch (Exception e) { e.printStackTrace(); }
				}
			};
			assinaturas[cont-1].start();
		}
		
		// Each thread is polled every 500 ms instead of joined. The "ready" line is printed per
		// thread in start order, not completion order.
		for (Thread assinatura : assinaturas) {
			while(assinatura.isAlive()) {
				Thread.sleep(500);
			}
			System.out.println("***** -> Assinatura pronta");
		}
	}
	
	/**
	 * Parse failures in the CMSSignedData constructor propagate to the caller.
	 */
	public CMSSignedData abrirDocumentoAssinado(byte[] bytesAssinatura) throws Exception {
		testando(abrirDocumentoAssinadoPos);
		
		
		return new CMSSignedData(new BytesContent(bytesAssinatura));
	}
	
	/**
	 * Validates the certificate against a JKS trust store kept in certRaiz. The store is created
	 * and seeded on first use, and a validation failure is printed rather than thrown.
	 */
	public void verificarAutenticidadeDeAssinaturasDigitais(ICPBravoCertificate certificado) throws Exception {
		testando(verificarAutenticidadeDeAssinaturasDigitaisPos);
		
		JKSManager confiaveis = new JKSManager(certRaiz + "confiaveis.jks",
				"1234".toCharArray());
		
		// The lock is on the class because parallel signing threads reach this method through
		// recuperarDadosAssinantes. Without it, two threads could both find the store empty and
		// both seed and save it. The reload is inside the lock so a thread sees another thread's
		// save.
		synchronized (Sebrae.class) {
		confiaveis.reload();
		
		// Seeds the store only when it is empty, with three root certificates read from .cer files
		// in certRaiz under distinct aliases. The constructor writes ACHomSebrae.cer, so that file
		// exists once the test hierarchy has been created.
		if (confiaveis.getCertificates().size() == 0) {
			ICPBravoCertificate raizICPBrasil = new ICPBravoCertificate(confiaveis,
					"Raiz1", ICPBravoUtil.readFile(certRaiz + "CertificadoACRaiz.cer")
							.toByteArray());
			confiaveis.addCertificate("ACRaiz_ICPBrasil", raizICPBrasil);
			
			ICPBravoCertificate raizICPBrasilV1 = new ICPBravoCertificate(confiaveis,
					"Raiz1", ICPBravoUtil.readFile(certRaiz + "ICP-Brasil.cer")
							.toByteArray());
			confiaveis.addCertificate("ACRaiz_ICPBrasil_V1", raizICPBrasilV1);
			
			ICPBravoCertificate raizTreinamento = new ICPBravoCertificate(confiaveis,
					"Raiz1", ICPBravoUtil.readFile(certRaiz + "ACHomSebrae.cer")
							.toByteArray());
			confiaveis.addCertificate("ACRaiz_Treinamento", raizTreinamento);
			// Persisting the store lets later calls skip seeding after their reload.
			confiaveis.saveTofile();
		}
		}

		// The trust check runs outside the lock because confiaveis is local to this call.
		try {
			certificado.tryTrustedValidate(confiaveis);
			System.out.println("Autenticidade OK");
		} catch (Exception e) {
			System.out.println("Autenticidade Não OK");
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Hashes four phrases, three of which differ only by a changed or swapped letter. This shows
	 * that a small change in input gives an unrelated SHA-1 digest. Each phrase is printed as text
	 * next to its hex digest.
	 */
	public void verificarIntegridade() throws Exception {
		testando(verificarIntegridadePos);
		byte[][] palavras = new byte[][] { "palavra".getBytes(), "exemplo de frase".getBytes(),
				"exemplo df frase".getBytes(), "exemplo ed frase".getBytes() };
		for (byte[] palavra : palavras) {
			byte[] hash = new SHA1(ICPBravoManager.getICPBravoProvider()).digest(palavra);
			System.out.println(new BytesContent(palavra).getString() + " produz " + new BytesContent(hash).getHexEncoded());
		}
	}
	
	/**
	 * Any verification error propagates; atualizarLCR is the caller that catches it and reports
	 * it.
	 */
	public void verificarLCR(ICPBravoCertificate signatario, ICPBravoCRL crl) throws Exception {
		testando(verificarLCRPos);
		
		crl.verify(signatario);
	}
	
	/**
	 * Resolves the issuing CA, asks it for a valid CRL and verifies that CRL, which also marks the
	 * verificarLCR slot. Failures in any of these steps, including the lookup, are printed as not
	 * OK instead of thrown.
	 */
	public void atualizarLCR(ICPBravoCertificate signatario) throws Exception {
		testando(atualizarLCRPos);
		try {
			ICPBravoCA ca = signatario.getIssuerObject();
			ICPBravoCRL crl = ca.getValidCRL();
			verificarLCR(signatario, crl);
			
			System.out.println("LCR OK");
		} catch (Exception e) {
			System.out.println("LCR Não OK");
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Looks for a signature timestamp among the unsigned attributes. If one is present, it
	 * compares the timestamp with the signed signingTime and then verifies it; any exception in
	 * these steps is printed and swallowed.
	 */
	public void verificarCarimboTempo(CMSSignerInformation signerInformation) throws Exception {
		testando(verificarCarimboTempoPos);
		
		try {
			Pkcs9 atributosNaoAssinados = signerInformation.getUnsignedAttributes();
			SignatureTimestampTokenAttribute stamp = 
				(SignatureTimestampTokenAttribute) atributosNaoAssinados.getAttribute(
						SignatureTimestampTokenAttribute.class);
		
			if (stamp != null) {
				Date signingTime = recuperaSigningTime(signerInformation);

				// The 60000 threshold only selects which message is printed. The token is verified
				// below whichever branch runs.
				if (!stamp.longDistance(signingTime, 60000)) {
					System.out.println("Não existe diferença entre a data de signingtime e o carimbo de tempo, ou a diferença é desprezível");
				} else {
					System.out.println("Existe diferença entre a data de signingtime e o carimbo de tempo st:" + signingTime + ", " + stamp.getDate());
				}
				
				stamp.verify();
				System.out.println("Carimbo de tempo OK");
			} else {
				// A signer without a timestamp is reported, not treated as an error.
				System.out.println("Não tem carimbo de tempo presente nesta assinatura");
			}
		
		} catch (Exception e) {
			System.out.println("Carimbo de tempo Não OK");
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Returns the date of the signed signingTime attribute. Unlike the timestamp lookup above, the
	 * attribute is not checked for null, so the signer must carry one.
	 */
	public Date recuperaSigningTime(CMSSignerInformation signerInformation) {
		Pkcs9 atributosAssinados = signerInformation.getSignedAttributes();
		SigningTimeAttribute dataHora = (SigningTimeAttribute) 
				atributosAssinados.getAttribute(SigningTimeAttribute.class);
		return dataHora.getDate();
	}
	
	/**
	 * Drives the fallback in assinarComToken_SmartCard_A1: the first failed token lookup returns
	 * cert1 and sets this flag, and every later failure returns cert2.
	 */
	boolean signatarioJaFoi = false;
	/**
	 * Filled by the constructor, either from existing PKCS#12 stores or from newly generated
	 * certificates.
	 */
	ICPBravoCertificate acRaiz, ac1Nivel, ac2Nivel, cert1, cert2;
	/**
	 * Tries the first PKCS#11 certificate. Any exception from that lookup, including an empty
	 * list, switches to the locally generated test certificates.
	 */
	public ICPBravoCertificate assinarComToken_SmartCard_A1() throws Exception {
		testando(assinarComToken_SmartCard_A1Pos);
		try {
			return assinarTokenComSmartCard();
		} catch(Exception e) {
			// sem token disponível: usa os certificados de teste, alternando entre pessoa 1 e pessoa 2
			if(signatarioJaFoi) {
				return cert2;
			}
			else {
				signatarioJaFoi = true;
				return cert1;
			}
		}
	}
	
	/**
	 * Returns the fourth entry (index 3) of the Windows certificate store, so the store must hold
	 * at least four certificates. This method marks no checklist slot.
	 */
	public ICPBravoCertificate assinarComA1() throws Exception {
		ICPBravoManager mgr = new WindowsMYManager();
		mgr.reload();
		return (ICPBravoCertificate) mgr.getCertificates().get(3);
	}
	
	/**
	 * get(0) throws when the token has no certificates, and the caller treats that as no token
	 * being available.
	 */
	public ICPBravoCertificate assinarTokenComSmartCard() throws Exception {
		ICPBravoManager mgr = new PKCS11Manager();
		mgr.reload();
		return (ICPBravoCertificate) mgr.getCertificates().get(0);
	}
	
	/**
	 * Removes the first signer the library lists from a decoded copy and then verifies and lists
	 * what remains. Nothing is re-encoded or written back.
	 */
	public void removerAssinaturaDeDocumentos(byte[] bytesAssinatura) throws Exception {
		testando(removerAssinaturaDeDocumentosPos);
		CMSSignedData assinatura = abrirDocumentoAssinado(bytesAssinatura);
		assinatura.removeSigner((CMSSignerInformation) assinatura.getSigners().get(0));
		recuperarDadosAssinantes(assinatura);
	}

	/**
	 * The content is set before addSigner, and the signature is encoded only after the CRL and
	 * chain flags are set.
	 */
	public void gerarAssinaturaCaDES(ICPBravoCertificate signatario, byte[] conteudo, Policy politica) throws Exception {
		testando(gerarAssinaturaCaDESPos);
		CMSSignedData assinatura = new CMSSignedData();
		assinatura.setData(new BytesContent(conteudo));
		assinatura.addSigner(signatario, politica);
		
		// politica is the same object just handed to addSigner, so these setters change the policy
		// that signer holds.
		adicionarLCRCaDESeXaDES(politica);
		adicionarCadeiaCaDESeXaDES(politica);
		
		byte[] bytesAssinatura = assinatura.getASN1Encoded();
		// Output names are built from the policy description. The .p7s and the raw content are
		// written side by side, so a second run with the same policy overwrites both.
		ICPBravoUtil.writeFile(certRaiz + "Assinatura "+politica.getDescription()+".txt.p7s", bytesAssinatura);
		
		ICPBravoUtil.writeFile(certRaiz + "Assinatura "+politica.getDescription()+".txt", conteudo); 
		
		// The signature is re-read from disk instead of reusing bytesAssinatura, so the checks
		// cover the bytes actually written.
		Content conteudoAssinatura = new FileContent(certRaiz + "Assinatura "+politica.getDescription()+".txt.p7s");
		// Prints the saved signature in PEM form, labelled SIGNATURE.
		System.out.println(conteudoAssinatura.getPEMEncoded("SIGNATURE")); 
		assinatura = new CMSSignedData(conteudoAssinatura) ;
		recuperarDadosAssinantes(assinatura);
		
		System.out.println("Assinatura CaDES OK");
	}

	/**
	 * Mirrors gerarAssinaturaCaDES but produces XML in enveloping form. It is saved as .xml and
	 * re-read from that file for verification.
	 */
	public void gerarAssinaturaXaDES(ICPBravoCertificate signatario, byte[] conteudo, Policy politica) throws Exception {
		testando(gerarAssinaturaXaDESPos);
		
		XMLDSig assinatura = new XMLDSig();
		assinatura.setData(new BytesContent(conteudo));
		assinatura.addSigner(signatario, politica);
		
		// As in the CMS path, these setters change the policy object already attached to the
		// signer.
		adicionarLCRCaDESeXaDES(politica);
		adicionarCadeiaCaDESeXaDES(politica);
		
		String xmlAssinatura = assinatura.getXMLEncoded(CMSSignerInformation.XmlEncapsulated.Enveloping, null);
		System.out.println(xmlAssinatura);
		
		ICPBravoUtil.writeFile(certRaiz + "Assinatura "+politica.getDescription()+".xml", xmlAssinatura.getBytes());
		
		Content conteudoAssinatura = new FileContent(certRaiz + "Assinatura "+politica.getDescription()+".xml");
		assinatura = new XMLDSig(conteudoAssinatura);
		recuperarDadosAssinantes(assinatura);
		
		System.out.println("Assinatura XaDES OK");
	}
	
	
	/**
	 * Only changes the policy flag; it affects signatures encoded afterwards with this policy.
	 */
	public void adicionarLCRCaDESeXaDES(Policy politica) throws Exception {
		testando(adicionarLCRCaDESeXaDESPos);
		
		politica.setAppendCRL(true);
	}
	
	/**
	 * Only changes the policy flag; it affects signatures encoded afterwards with this policy.
	 */
	public void adicionarCadeiaCaDESeXaDES(Policy politica) throws Exception {
		testando(adicionarCadeiaCaDESeXaDESPos);
		
		politica.setAppendChain(true);
	}

	/**
	 * The policy version comes from the signer's certificate through AdRBPolicy.getProperVersion
	 * and is then filled in by estarAcordoICPBrasil. If reopening or checking fails, the error is
	 * printed and the encoded bytes are still returned.
	 */
	public byte[] assinarEmMemoria(ICPBravoCertificate signatario, byte[] documento) throws Exception {
		testando(assinarEmMemoriaPos);
		CMSSignedData assinatura = new CMSSignedData();
		assinatura.setData(new BytesContent(documento));
		assinatura.addSigner(signatario, estarAcordoICPBrasil(AdRBPolicy.getProperVersion(signatario)));
		
		byte[] bytesAssinatura = assinatura.getASN1Encoded();
		
		try {
			CMSSignedData assinaturaAberta = abrirDocumentoAssinado(bytesAssinatura);
			recuperarDadosAssinantes(assinaturaAberta);
		} catch (Exception e) {
			System.out.println("Não foi possível abrir a assinatura. "+e.getMessage());
		}
		
		return bytesAssinatura;
	} 
	
	/**
	 * The whole file is read into memory and signed like any byte array, so the file type plays no
	 * role. The resulting signature is discarded.
	 */
	public void assinarArquivosDeQualquerTipo(ICPBravoCertificate signatario, String arquivo) throws Exception {
		testando(assinarArquivosDeQualquerTipoPos);
		byte[] documento = ICPBravoUtil.readFile(arquivo).toByteArray();
		assinarEmMemoria(signatario, documento);
	} 
	
	/**
	 * Decodes the existing signature, adds a second signer with a policy chosen for that signer's
	 * certificate, and re-encodes. The self-check here is not wrapped, so a failed verification
	 * propagates, unlike in assinarEmMemoria.
	 */
	public byte[] coAssinarEmMemoria(ICPBravoCertificate cosignatario, byte[] bytesAssinatura) throws Exception {
		testando(coAssinarEmMemoriaPos);
		CMSSignedData assinatura = abrirDocumentoAssinado(bytesAssinatura);
		
		assinatura.addSigner(cosignatario, estarAcordoICPBrasil(AdRBPolicy.getProperVersion(cosignatario)));
		bytesAssinatura = assinatura.getASN1Encoded();

		recuperarDadosAssinantes(abrirDocumentoAssinado(bytesAssinatura));
		
		return bytesAssinatura;
	}
	
	
	/**
	 * verify throws on failure, so the success line is printed only when verification passes, and
	 * the exception reaches the caller.
	 */
	public void verificarIntegridadeArquivosAssinados(CMSSignedData assinatura) throws Exception {
		testando(verificarIntegridadeArquivosAssinadosPos);
		
		assinatura.verify();
		System.out.println("A assinatura pode ser verificada");
	}
	
	/**
	 * Verification runs before anything is listed, so a broken signature stops the dump. It then
	 * prints the content, chain subjects and CRL issuers and runs the full per-signer check. It
	 * returns the same object it was given.
	 */
	public CMSSignedData recuperarDadosAssinantes(CMSSignedData assinatura) throws Exception {
		testando(recuperarDadosAssinantesPos);
		verificarIntegridadeArquivosAssinados(assinatura);
		System.out.println("O dado assinado é " + assinatura.getData().toString());
		System.out.println("Relação de cadeias armazenadas na assinatura");
		List<X509Certificate> chain = assinatura.getChain();
		for (X509Certificate cert : chain) {
			System.out.println(cert.getSubjectDN().getName());
		}
		System.out.println("Relação de lcrs armazenadas na assinatura");
		List<X509CRL> crls = assinatura.getCrls();
		for (X509CRL crl : crls) {
			System.out.println(crl.getIssuerDN().getName());
		}
		System.out.println("Relação de informações de assinatura armazenadas na assinatura");
		for (CMSSignerInformation signerInformation : assinatura.getSigners()) {
			verificarTodosDadosAssinatura(signerInformation);
		}
		return assinatura;
	}

	public void verificarCaminhoDeCertificacao(ICPBravoCertificate certificado) throws Exception {
		testando(verificarCaminhoDeCertificacaoPos);
		
		verificarCaminhoDeCertificacaoRecursivo(certificado);
	}
	
	/**
	 * Prints the certificate and checks its signature with the issuer's public key, then recurses
	 * into the issuer until there is no issuer or the certificate is self-signed. For Pessoa 1 the
	 * chain runs through AC 2o Nivel, AC 1o Nivel and AC Raiz, giving four "Certificado" lines
	 * when every issuer resolves.
	 */
	public void verificarCaminhoDeCertificacaoRecursivo(ICPBravoCertificate certificado) throws Exception {
		System.out.println("Certificado: " + certificado.getName());
		ICPBravoCertificate emissario = certificado.getCertificateIssuer();
		if(emissario != null) {
			try {
				certificado.verify(emissario.getPublicKey());
				System.out.println("A assinatura do emissário pode ser comprovada");
			} catch(Exception e) {
				System.out.println("A assinatura do emissário não pode ser comprovada");
			}
			
			// isAutoSign stops the walk at a self-signed root, whose issuer is itself.
			if(!certificado.isAutoSign()) {
				System.out.print("Emitido por ");
				verificarCaminhoDeCertificacaoRecursivo(emissario);
			}
		}
	}
	
	/**
	 * Prints each subject-alternative-name extension entry the library reads from the certificate.
	 * An empty vector prints nothing.
	 */
	public void obterExtensoesICPBrasil(ICPBravoCertificate certificado) throws Exception {
		testando(obterExtensoesICPBrasilPos);
		
		Vector<ICPBravoCertificate.SubjectAlternativeNamesExtensions> extensoes = certificado.readSubjectAlternativeNamesExtensions();
		for (ICPBravoCertificate.SubjectAlternativeNamesExtensions ext : extensoes) {
			System.out.println(ext.toString());
		}
	}

	/**
	 * Checks one signer in a fixed order: certification path, validity dates, extensions, policy,
	 * trust, CRL and timestamp, then prints the signed and unsigned attributes. Policy, trust, CRL
	 * and timestamp failures are printed, so one failure does not stop the later checks.
	 */
	public void verificarTodosDadosAssinatura(CMSSignerInformation signerInformation) throws Exception {
		testando(verificarTodosDadosAssinaturaPos);
		ICPBravoCertificate signatario = signerInformation.getCertificate();
		
		
		verificarCaminhoDeCertificacao(signatario);
		
		
		System.out.println("Certificado válido de " + signatario.getNotBefore() + " até "
				+ signatario.getNotAfter());
		
		obterExtensoesICPBrasil(signatario);
		
		try {
			signerInformation.verifyPolicies();
			System.out.println("Política " + signerInformation.getPolicy().getDescription() + " OK");
		} catch (Exception e) {
			System.out.println("Política " + signerInformation.getPolicy().getDescription() + " Não OK");
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
		
		
		verificarAutenticidadeDeAssinaturasDigitais(signatario);
		
		
		
		atualizarLCR(signatario);
		
		
		verificarCarimboTempo(signerInformation);
		
		
		System.out.println("Relação de atributos assinados da assinatura.");
		Pkcs9 pkcs9SignedAttributes = signerInformation.getSignedAttributes();
		List<Pkcs9Attribute> signedAttributes = pkcs9SignedAttributes.getAttributes();
		for (Pkcs9Attribute attribute : signedAttributes) {
			System.out.println(attribute.description() + ": " + attribute.toString());
		}
		
		System.out.println("Relação de atributos não assinados da assinatura.");
		Pkcs9 pkcs9UnsignedAttributes = signerInformation.getUnsignedAttributes();
		List<Pkcs9Attribute> unsignedAttributes = pkcs9UnsignedAttributes.getAttributes();
		for (Pkcs9Attribute attribute : unsignedAttributes) {
			System.out.println(attribute.description() + ": " + attribute.toString());
		}
	}

	/**
	 * All documents go into one MultipleContent, so a single signature covers the whole batch.
	 * addSigner is called without a Policy here, and the result is encoded, reopened and fully
	 * checked.
	 */
	public void assinarDocumentosEmLote(ICPBravoCertificate signatario, byte[][] documentos) throws Exception {
		testando(assinarDocumentosEmLotePos);

		MultipleContent content = new MultipleContent();
		for (byte[] documento : documentos) {
			content.addContent(new BytesContent(documento));
		}
		
		CMSSignedData assinatura = new CMSSignedData();
		assinatura.setData(content);
		assinatura.addSigner(signatario);
		
		recuperarDadosAssinantes(abrirDocumentoAssinado(assinatura.getASN1Encoded()));
	}
	
	/**
	 * Sets the date the policy stores through setSignDate; estarAcordoICPBrasil passes the current
	 * time.
	 */
	public void informarConteudoDeSigningTime(Policy policy, Date data) throws Exception {
		testando(informarConteudoDeSigningTimePos);
		
		policy.setSignDate(data);
	}
	
	/**
	 * The TSA address comes from tsa.url, or the built-in default when the property is unset.
	 */
	public void adicionarTimeStamping(Policy policy) throws Exception {
		testando(adicionarTimeStampingPos);
		
		policy.setTSTUrl(System.getProperty("tsa.url", "http://tsp.iaik.at/tsp/TspRequest"));
	}
	
	/**
	 * Adds the description as a signed attribute on the policy, so it is covered by the signature.
	 */
	public void adicionarDocumentDescription(Policy policy, String description) throws Exception {
		testando(adicionarDocumentDescriptionPos);
		
		policy.addSignedAttribute(new DocumentDescriptionAttribute(description));
	}
	

	/**
	 * Indexed in parallel with testes. testes is static, so it is already initialised when this
	 * instance field is sized.
	 */
	boolean[] realizados = new boolean[testes.length];
	
	/**
	 * Prints the banner for the test at that index and marks it as run. An index outside testes
	 * throws before anything is marked.
	 */
	void testando(int teste) {
		System.out.println("***** "+testes[teste]+" ****");
		realizados[teste] = true;
	}
	
	/**
	 * Slots 9 to 11 have no index constant in this class, so they show "--" unless something
	 * outside it calls testando with those numbers.
	 */
	void mostraTestesRealizados() {
		System.out.println("********************************************************************************************");
		for (int i = 0; i < testes.length; i++) {
			System.out.println((realizados[i] ? "OK" : "--")+" "+testes[i]);
		}
		System.out.println("********************************************************************************************");
	}
	
	/**
	 * The order of these entries must match the index constants at the end of the class. There are
	 * 30 entries, indices 0 to 29.
	 */
	static String[] testes = new String[] {
	"Estar de acordo com os padrões ICP-Brasil",
	"Permitir assinar e co-assinar qualquer arquivo eletrônico usando certificados digitais credenciados pela ICP-Brasil",
	"Permitir ao usuário e/ou aplicação à opção de assinar vários documentos simultaneamente",
	"Permitir abrir um documento eletrônico assinado digitalmente",
	"Permitir verificar a autenticidade das assinaturas digitais de um documento eletrônico",
	"Permitir verificar a Integridade: Aplicando o Hash através do algorítmo RSA SHA 1",
	"Permitir verificar a LCR (Listas de Certificados Revogados)",
	"Permitir atualizar a LCR (Lista de Certificados Revogados)",
	"Permitir verificar Assinaturas com Carimbo de Tempo",
	"Permitir desenvolver funcionalidades de assinatura Digital em aplicações WEB, acessadas através do Internet Explorer 6.0 e superior",
	"Ser compatível com o seguinte ambiente: Sistemas Operacionais: Microsoft Windows 2003 e superior,  Servidores Web: Apache 5.0 e MS Internet Information Services (IIS) 6.0",
	"Permitir integração com diversas linguagens entre elas .Net, ASP, Lótus Notes, e Java",
	"Permitir assinar com Token, smart-card, ou certificado digital armazenado no Windows",
	"Possuir funcionalidade para remoção de assinaturas dos documentos",

	"Gerar assinatura nos formatos CaDES",
	"Gerar assinatura nos formatos XaDES",
	"Permitir adicionar LCR ao pacote CaDES e XaDES",
	"Permitir adicionar Cadeia de certificados ao pacote CaDES e XaDES",
	
	"Permitir assinar em memória",
	"Permitir assinar arquivos (qualquer tipo, binário, txt, doc, ...)",
	"Permitir co-assinar arquivos e em memória",
	"Permitir verificar integridade de arquivos assinados",
	"Permitir recuperar dados dos assinantes",
	"Permitir verificar caminho de certificação",
	"Permitir obter extensões ICP-Brasil",
	"Permitir verificar todos os dados da assinatura",
	"Permitir assinar documentos em lote",

	"Permitir informar o conteúdo do atributo 'signingTime'",
	"Permitir adicionar carimbo de tempo (time-stamping) por assinatura",
	"Permitir adicionar atributo 'Document Description'",
	
	};
	
	/**
	 * Base directory for the PKCS#12 stores, the trust store, the exported root certificate and
	 * every signature file written.
	 */
	static String certRaiz = "c:/temp/sebrae/";
	/**
	 * Directory where the generated CA CRLs are written.
	 */
	static String crlRaiz = "D:/Projetos/Java/TCU/certs/";
	
	/**
	 * Builds the hierarchy from the top down: root, 1st-level CA, 2nd-level CA, then two
	 * end-entity certificates issued by the 2nd-level CA. The order matters because each generator
	 * takes the certificate created just before it as issuer. Each PKCS#12 store is generated only
	 * if it holds no certificate; otherwise its first entry is used.
	 */
	public Sebrae() throws Exception  {
		
		Date from = ICPBravoUtil.getDateNow(); 
		Date to = ICPBravoUtil.getTo(2, 1);
		
		APISignature.printSignatureInformation();

	    // reload fills the certificate list from the file, so an empty list marks a first run.
	    ICPBravoManager manager = new PKCS12Manager(certRaiz + "ACRaiz.p12", "1234".toCharArray());
	    manager.reload();

	    if (manager.getCertificates().size() == 0) {
	    	System.out.println("Criando AC Raiz para processo de homologação");
			// Passing null as the issuer makes this the self-signed top of the chain.
			ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
					manager.getProvider(),
					"AC Homologacao Sebrae",
					BigInteger.valueOf(1), "AC Homologacao Sebrae",
					null,
					ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
					ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(),
					"http://localhost:8080/ICPBravoJSP/certs/ACHomSebrae.crl",
					"2.16.76.1.1.0",
					"http://localhost:8080/ICPBravoJSP/DPCacraiz.pdf",
					"Processo de homologacao,L=Brasilia,S=DF",
					null,
					null,
					from,
					to,
					new SignatureAlgorithm(new SHA1(), new RSA1024ECB(
							manager.getProvider())), null);
			acRaiz = gen.generate(manager, true);
			
			// The root is also exported as ACHomSebrae.cer, which
			// verificarAutenticidadeDeAssinaturasDigitais loads into the trust store.
			ICPBravoUtil.writeFile(certRaiz+"ACHomSebrae.cer", acRaiz.getEncoded());
			manager.saveTofile();

			    System.out.println("Criando CRL para AC Raiz para processo de homologação");
			    ICPBravoCRLGenerator genCRL = new ICPBravoCRLGenerator(manager, acRaiz);
			    // A CRL is generated only when its CA is created, with the same validity window as
			    // the certificates, and is saved under crlRaiz.
			    ICPBravoCRL crl = genCRL.generate(from, to);
			    
			ICPBravoCRLGenerator.saveTofile(crlRaiz + "ACHomSebrae.crl", crl);
			
		} else {
			System.out.println("Lendo certificado de AC raiz para processo de homologação");
			acRaiz = (ICPBravoCertificate) manager.getCertificates().get(0);
		}
		
		
	    // Same create-or-load pattern, issued by acRaiz.
	    manager = new PKCS12Manager(certRaiz + "AC1Nivel.p12", "1234".toCharArray());
	    manager.reload();

		if (manager.getCertificates().size() == 0) {
			System.out.println("Criando AC de 1o nível para processo de homologação");
			ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
					manager.getProvider(),
					"AC 1o Nivel Homologacao Sebrae",
					BigInteger.valueOf(2), "AC 1o Nivel Homologacao Sebrae",
					acRaiz,
					ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
					ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(),
					"http://localhost:8080/ICPBravoJSP/certs/ACHom1Sebrae.crl",
					"2.16.76.1.1.0",
					"http://localhost:8080/ICPBravoJSP/DPCacraiz.pdf",
					"Processo de homologacao,L=Brasilia,S=DF",
					null,
					null,
					from,
					to,
					new SignatureAlgorithm(new SHA1(), new RSA1024ECB(
							manager.getProvider())), null);
			ac1Nivel = gen.generate(manager, true);
			manager.saveTofile();
			
		    System.out.println("Criando CRL para AC de 1o nível para processo de homologação");
		    ICPBravoCRLGenerator genCRL = new ICPBravoCRLGenerator(manager, ac1Nivel);
		    ICPBravoCRL crl = genCRL.generate(from, to);
		    
		    
		    ICPBravoCRLGenerator.saveTofile(crlRaiz + "ACHom1Sebrae.crl", crl);
	
			
		} else {
			System.out.println("Lendo certificado de AC de 1o nível para processo de homologação");
			ac1Nivel = (ICPBravoCertificate) manager.getCertificates().get(0);
			
		}
	
		
		
	    // Same create-or-load pattern, issued by ac1Nivel.
	    manager = new PKCS12Manager(certRaiz + "AC2Nivel.p12", "1234".toCharArray());
	    manager.reload();

		if (manager.getCertificates().size() == 0) {
			System.out.println("Criando AC de 2o nível para processo de homologação");
			ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
					manager.getProvider(),
					"AC 2o Nivel Homologacao Sebrae",
					BigInteger.valueOf(1), "AC 2o Nivel Homologacao Sebrae",
					ac1Nivel,
					ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
					ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(),
					"http://localhost:8080/ICPBravoJSP/certs/ACHom2Sebrae.crl",
					"2.16.76.1.1.0",
					"http://localhost:8080/ICPBravoJSP/DPCacraiz.pdf",
					"Processo de homologacao,L=Brasilia,S=DF",
					null,
					null,
					from,
					to,
					new SignatureAlgorithm(new SHA1(), new RSA1024ECB(
							manager.getProvider())), null);
			ac2Nivel = gen.generate(manager, true);
			manager.saveTofile();
			
		    System.out.println("Criando CRL para AC de 2o nível para processo de homologação");
		    ICPBravoCRLGenerator genCRL = new ICPBravoCRLGenerator(manager, ac2Nivel);
		    ICPBravoCRL crl = genCRL.generate(from, to);
		    
			ICPBravoCRLGenerator.saveTofile(crlRaiz + "ACHom2Sebrae.crl", crl);
			
			
		} else {
			System.out.println("Lendo certificado de AC de 2o nível para processo de homologação");
			ac2Nivel = (ICPBravoCertificate) manager.getCertificates().get(0);
		}

		
	    // End-entity certificate issued by ac2Nivel, using end-entity key usage and purpose. The
	    // extra trailing arguments fill subject-identity fields.
	    manager = new PKCS12Manager(certRaiz + "Pessoa1.p12", "1234".toCharArray());
	    manager.reload();

		if (manager.getCertificates().size() == 0) {
			System.out.println("Criando certificado de exemplo para pessoa 1 para processo de homologação");
			ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
					manager.getProvider(),
					"Pessoa 1",
					BigInteger.valueOf(1), "Pessoa 1",
					ac2Nivel,
					ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal(),
					ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(),
					null,
					"2.16.76.1.2.3.10",
					null,
					"OU=Processo de homologacao",
					null,
					null,
					from,
					to,
					new SignatureAlgorithm(new SHA1(), new RSA1024ECB(
							manager.getProvider())), 
							"pessoa1S@teste.example",
							ICPBravoUtil.getDate(2009, 1, 1),
							"12345678901",
							null,
							"12345678909",
							"SSPDf",
							null,
							null,
							null,
							null,
							null);
			cert1 = gen.generate(manager, true);
			manager.saveTofile();
		} else {
			System.out.println("Lendo certificado de exemplo para pessoa 1 para processo de homologação");
			cert1 = (ICPBravoCertificate) manager.getCertificates().get(0);
			
		}
		
		
	    // Second end-entity certificate from the same issuer, used by the token fallback after
	    // cert1.
	    manager = new PKCS12Manager(certRaiz + "Pessoa2.p12", "1234".toCharArray());
	    manager.reload();

		if (manager.getCertificates().size() == 0) {
			System.out.println("Criando certificado de exemplo para pessoa 2 para processo de homologação");
			ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
					manager.getProvider(),
					"Pessoa 2",
					BigInteger.valueOf(2), "Pessoa 2",
					ac2Nivel,
					ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal(),
					ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(),
					null,
					"2.16.76.1.2.3.10",
					null,
					"OU=Processo de homologacao",
					null,
					null,
					from,
					to,
					new SignatureAlgorithm(new SHA1(), new RSA1024ECB(
							manager.getProvider())), 
							"pessoa2S@teste.example",
							ICPBravoUtil.getDate(2009, 1, 1),
							"10987654321",
							null,
							"10987654321",
							"SSPDf",
							null,
							null,
							null,
							null,
							null);
			cert2 = gen.generate(manager, true);
			manager.saveTofile();
		} else {
			System.out.println("Lendo certificado de exemplo para pessoa 2 para processo de homologação");
			cert2 = (ICPBravoCertificate) manager.getCertificates().get(0);
			
		}

		
	}
			
	// posições de cada teste no vetor testes
	static int estarAcordoICPBrasilPos 							=  0;
	/**
	 * Each value here is a position in testes and is passed to testando by the method of the same
	 * name.
	 */
	static int permitirAssinarComCertificadoICPBrasilPos 		=  1;
	static int assinarVariosDocumentosSimultaneamentePos 		=  2;
	static int abrirDocumentoAssinadoPos 						=  3;
	static int verificarAutenticidadeDeAssinaturasDigitaisPos 	=  4;
	static int verificarIntegridadePos 							=  5;
	static int verificarLCRPos 									=  6;
	static int atualizarLCRPos 									=  7;
	static int verificarCarimboTempoPos 						=  8;

	/**
	 * The numbering jumps from 8 to 12; indices 9 to 11 have no constant here.
	 */
	static int assinarComToken_SmartCard_A1Pos 					= 12;
	static int removerAssinaturaDeDocumentosPos 				= 13;
	static int gerarAssinaturaCaDESPos 							= 14;
	static int gerarAssinaturaXaDESPos 							= 15;
	static int adicionarLCRCaDESeXaDESPos 						= 16;
	static int adicionarCadeiaCaDESeXaDESPos 					= 17;
	static int assinarEmMemoriaPos 							= 18;
	static int assinarArquivosDeQualquerTipoPos 				= 19;
	static int coAssinarEmMemoriaPos 							= 20;
	static int verificarIntegridadeArquivosAssinadosPos 		= 21;
	static int recuperarDadosAssinantesPos 						= 22;
	static int verificarCaminhoDeCertificacaoPos 				= 23;
	static int obterExtensoesICPBrasilPos 						= 24;
	static int verificarTodosDadosAssinaturaPos 				= 25;
	static int assinarDocumentosEmLotePos 						= 26;
	
	/**
	 * The last three positions belong to the helpers that estarAcordoICPBrasil calls.
	 */
	static int informarConteudoDeSigningTimePos 				= 27;
	static int adicionarTimeStampingPos 						= 28;
	static int adicionarDocumentDescriptionPos 					= 29;
	

}
