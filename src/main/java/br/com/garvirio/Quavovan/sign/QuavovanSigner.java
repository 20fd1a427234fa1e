/*
 * Signs files in three formats and reads existing signatures back, using the ICPBravo library.
 * signXAdES writes an enveloped XML signature to a new "-assinado" file, signPAdES replaces the
 * PDF in place with its signed version, and signCAdES returns an encoded CMS structure for the
 * caller to store. The CMS-data helpers decide whether a signer is added to an existing structure
 * or a new one is started. The policy helpers map the config's politicaDefault number to a policy,
 * and each timestamping policy gets a new WebServiceTspDataProtocol. getCMSSignedData,
 * hasPAdESSignature and the extension checks inspect signatures already present.
 */
package br.com.garvirio.Quavovan.sign;

import br.com.garvirio.Quavovan.QuavovanSignerMainPanel;
import br.com.garvirio.Quavovan.layout.QuavovanSignerAppHandler;
import br.com.garvirio.Quavovan.layout.config.QuavovanSignerConfig;
import br.com.garvirio.Quavovan.sign.custom.CustomAdRAPolicy;
import br.com.garvirio.Quavovan.sign.custom.CustomAdRBv22Policy;
import br.com.garvirio.Quavovan.sign.custom.CustomAdRCPolicy;
import br.com.garvirio.Quavovan.sign.custom.CustomAdRTPolicy;
import br.com.garvirio.Quavovan.sign.custom.CustomAdRVPolicy;
import br.com.garvirio.Quavovan.webservices.WebServiceHandler;
import br.com.garvirio.Quavovan.webservices.WebServiceTspDataProtocol;
import br.com.garvirio.ICPBravo.certs.CertificateAttribute;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.cms.content.XMLDSigFileContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.CommitmentTypeIndicationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignedAttribute;
import br.com.garvirio.ICPBravo.cms.policies.AdRAPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRBv22Policy;
import br.com.garvirio.ICPBravo.cms.policies.AdRCPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRTPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRVPolicy;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.exceptions.AcessControlException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.HttpErrorException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.pades.Pades;
import br.com.garvirio.ICPBravo.pades.PadesReader;
import br.com.garvirio.ICPBravo.pades.PadesSignerInfo;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRB;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRBv11Policy;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRTv11Policy;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class QuavovanSigner
{
	
	private static final Logger logger = LogManager.getLogger(QuavovanSigner.class);

	/**
	 * Builds a CMSPolicy with a single proofOfCreation commitment type indication, encapsulates
	 * the whole input and encodes the signature as enveloped XML. The input file is left untouched
	 * and the result goes to a sibling file.
	 */
	public static void signXAdES(ICPBravoCertificate cert, File IN) throws Exception 
	{
		long start = System.currentTimeMillis();
		
		logger.info("Iniciando assinatura XAdES ["+IN.getAbsolutePath()+"]");
		
		Policy policy = new CMSPolicy();
	
		SignedAttribute[] singedAttrs = new SignedAttribute[]{
				new CommitmentTypeIndicationAttribute(CommitmentTypeIndicationAttribute.proofOfCreation),
		};
		policy.setSignedAttributes(singedAttrs);
		
		CMSSignedData sd = new CMSSignedData();
		sd.setData(new FileContent(IN));
		sd.setEncapsulate(true);
		sd.addSigner(cert, policy);
		
        String xml = sd.getXMLEncoded(CMSSignerInformation.XmlEncapsulated.Enveloped, "RDF");

        System.out.println(xml) ;
        
        String prefix = "-assinado";
        String fileName = IN.getAbsolutePath();
        String extension = FilenameUtils.getExtension(fileName);
        // Inserts the suffix before the extension, so /tmp/nota.xml becomes
        // /tmp/nota-assinado.xml; with no dot anywhere in the path, lastIndexOf returns -1 and
        // substring throws.
        String signedName = fileName.substring(0, fileName.lastIndexOf("." + extension)) + prefix + "." + extension;
       
        File out = new File(signedName);
        
        ICPBravoUtil.removeIfExists(out);
		
		FileOutputStream fos = new FileOutputStream(out);
		try {
		    // getBytes without a charset encodes with the platform default, so how non-ASCII
		    // characters in the XML are written depends on the running JVM.
		    fos.write(xml.getBytes());
		    fos.flush();
		} finally {
		    fos.close();
		}
		
		long end = System.currentTimeMillis();
		
		logger.info("Arquivo ["+IN.getName()+"] assinado com sucesso em ["+(end-start)+"] ms");
	}
	
	/**
	 * Reads the whole PDF into memory, signs it with the policy chosen from config and the current
	 * local time as signing time, then overwrites the input file with the signed bytes. Signing
	 * finishes before the file is removed, so a failure while building the policy or in Sign
	 * leaves the original PDF unchanged.
	 */
	public static void signPAdES(ICPBravoCertificate cert, File IN, QuavovanSignerConfig config, WebServiceHandler webService, String protocolo, ICPBravoAttributeCertificate ac) throws Exception
	{
		long start = System.currentTimeMillis();
		
		logger.info("Iniciando assinatura PAdES ["+IN.getAbsolutePath()+"]");
		
		FileInputStream fis = new FileInputStream(IN);
		
		byte[] pdfBytes;
		try {
			pdfBytes = ICPBravoUtil.streamToByte(fis);
		} finally {
			// Closing here means no stream is open on IN when it is later removed and rewritten.
			fis.close();
		}
		
		Policy policy = getPAdESPolicyInstance(config, cert, webService, protocolo, ac);
		// Neither the certificate chain nor CRLs are embedded, whichever policy was selected.
		policy.setAppendChain(false);
		policy.setAppendCRL(false);
		
		Pades signer = new Pades(pdfBytes);
		signer.setSigningCertificate(cert);
		signer.setPolicy(policy);
		signer.setSigningTime(Calendar.getInstance());
		
		byte[] signedPDF = signer.Sign();
		
		ICPBravoUtil.removeIfExists(IN);
		
		FileOutputStream fos = new FileOutputStream(IN);
		try {
			fos.write(signedPDF);
			fos.flush();
		} finally {
			fos.close();
		}
		
		long end = System.currentTimeMillis();
		
		logger.info("Arquivo ["+IN.getName()+"] assinado com sucesso em ["+(end-start)+"] ms");	
		
		System.out.println(IN.getAbsolutePath());
		
	}
	
	/**
	 * Adds one signer to either an existing CMS structure or a new one and returns the ASN.1
	 * encoding without writing anything, so storing the bytes is left to the caller.
	 */
	public static byte[] signCAdES(ICPBravoCertificate cert, File file, QuavovanSignerConfig config, ICPBravoAttributeCertificate ac, WebServiceHandler webService , String protocolo) throws Exception 
	{
		// Only logged here; getCAdESCMSData repeats the same two checks to pick its source.
		boolean multiple = QuavovanSignerMainPanel.isAssinatura(file) || QuavovanSignerMainPanel.temAssinatura(file);
		CMSSignedData cms = getCAdESCMSData(file, multiple);
		
		Policy policy = getCAdESPolicyInstance(cert, config, ac, webService, protocolo);
		
		logger.info("Iniciando assinatura CAdES ["+file.getAbsolutePath()+"] - [ "+policy.getDescription() +"] - Multiplas assinaturas ["+multiple+"]");
		
		long start = System.currentTimeMillis();
		
		// addSigner must come first: it yields the signer record whose signed attributes are
		// generated next and that receives the signature afterwards.
		CMSSignerInformation si = cms.addSigner(cert, policy);
		
		Pkcs9 signedAttr = si.generateSignedAttributes();
		
		// The signature covers the DER encoding of the signed attributes and uses the
		// certificate's own algorithm and private key; setSign must run before getASN1Encoded so
		// the encoding includes it.
		byte[] signature = cert.getSignatureAlgorithm().sign(signedAttr.getDEREncoded(), cert.getPrivateKey()); 
		
		si.setSign(signature);
		
		byte[] encoded = cms.getASN1Encoded();
		
		long end = System.currentTimeMillis();
		
		logger.info("Arquivo ["+file.getName()+"] assinado com sucesso em ["+(end-start)+"] ms");
		
		return encoded;
	}
	
	/**
	 * Chooses the CMS structure to extend. If isAssinatura holds, the file is parsed as the
	 * signature, and when it has no content, the content is taken from the same path minus its
	 * last four characters (/docs/a.pdf.p7s gives /docs/a.pdf). Otherwise, if temAssinatura holds,
	 * the structure is read from the path plus .p7s, and the file itself becomes the content when
	 * none is embedded. In any other case a new structure wraps the file.
	 */
	private static CMSSignedData getCAdESCMSData(File file, boolean multiple) throws Exception{
		CMSSignedData cms = new CMSSignedData();
		if(QuavovanSignerMainPanel.isAssinatura(file) || QuavovanSignerMainPanel.temAssinatura(file))
		{
			multiple = true;
			
			if(QuavovanSignerMainPanel.isAssinatura(file))
			{
				cms = new CMSSignedData(new FileContent(file));
				if(cms.getData() == null)
					cms.setData(new FileContent(new File(file.getAbsolutePath().substring(0, file.getAbsolutePath().length()-4))));

			}
			else
			{
				cms = new CMSSignedData(new FileContent(new File(file.getAbsolutePath() + ".p7s")));
				if(cms.getData() == null)
					cms.setData(new FileContent(file));
			}
		}
		else
		{
			cms = new CMSSignedData();
			cms.setData(new FileContent(file));
		}
		
		return cms;
	}
	
	/**
	 * Same three cases as getCAdESCMSData, but content taken from the stripped signature path, or
	 * from the file when no signature exists, is wrapped in XMLDSigFileContent; the .p7s companion
	 * case still uses FileContent.
	 */
	private static CMSSignedData getXAdESCMSData(File file, boolean multiple) throws Exception{
		CMSSignedData cms = new CMSSignedData();
		if(QuavovanSignerMainPanel.isAssinatura(file) || QuavovanSignerMainPanel.temAssinatura(file))
		{
			multiple = true;
			
			if(QuavovanSignerMainPanel.isAssinatura(file))
			{
				cms = new CMSSignedData(new FileContent(file));
				if(cms.getData() == null)
					cms.setData(new XMLDSigFileContent(file.getAbsolutePath().substring(0, file.getAbsolutePath().length()-4)));

			}
			else
			{
				cms = new CMSSignedData(new FileContent(new File(file.getAbsolutePath() + ".p7s")));
				if(cms.getData() == null)
					cms.setData(new FileContent(file));
			}
		}
		else
		{
			cms = new CMSSignedData();
			cms.setData(new XMLDSigFileContent(file.getAbsolutePath()));
		}
		
		return cms;
	}
	
	/**
	 * Maps politicaDefault to PAdES policy objects: 1 gives PadesADRTv11Policy with a timestamp
	 * requester, while 0 and any other value give PadesADRB.
	 */
	private static Policy getXAdESPolicyInstance(QuavovanSignerConfig config, ICPBravoCertificate cert, WebServiceHandler webService, String protocolo) throws InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException, NoSuchAlgorithmException, NotSuportedAlgorithmException{
		Policy policy;
		
		switch (config.politicaDefault) 
		{
			case 0: policy = new PadesADRB();break;
		
			// Each call builds a new WebServiceTspDataProtocol from the config's
			// tokenCarimboDeTempo, the web service handler, the certificate's getCPF value and
			// protocolo.
			case 1: policy = new PadesADRTv11Policy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo))); break;
			
			default: policy = new PadesADRB(); break;
		}
		
		return policy;
	}
	
	/**
	 * Used by signPAdES. politicaDefault 1 selects PadesADRTv11Policy with a timestamp requester,
	 * and 0 or any other value selects PadesADRBv11Policy. Both branches on ac build the same
	 * policy, and ac is not passed to it.
	 */
	private static Policy getPAdESPolicyInstance(QuavovanSignerConfig config, ICPBravoCertificate cert, WebServiceHandler webService, String protocolo, ICPBravoAttributeCertificate ac) throws InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException, NoSuchAlgorithmException, NotSuportedAlgorithmException{
		Policy policy;
		
		switch (config.politicaDefault) 
		{
			case 0: 
			{
				if(ac!=null)
					policy = new PadesADRBv11Policy();
				else
					policy = new PadesADRBv11Policy();break;
			}
			case 1: 
			{
				if(ac!=null)
				{
					policy = new PadesADRTv11Policy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo)));
				}
				else
				{
					policy = new PadesADRTv11Policy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo)));
				}
				break;
			}
			default: policy = new PadesADRBv11Policy(); break;
		}
		
		return policy;
	}
	
	/**
	 * Overload without an attribute certificate: 1 gives PadesADRTv11Policy with a timestamp
	 * requester, while 0 and other values give PadesADRB rather than the v11 class used by the
	 * five-argument overload.
	 */
	private static Policy getPAdESPolicyInstance(QuavovanSignerConfig config, ICPBravoCertificate cert, WebServiceHandler webService, String protocolo) throws InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException, NoSuchAlgorithmException, NotSuportedAlgorithmException{
		Policy policy;
		
		switch (config.politicaDefault) 
		{
		case 0: policy = new PadesADRB(); break;
		
		case 1: policy = new PadesADRTv11Policy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo))); break;
		
		default: policy = new PadesADRB(); break;
		}
		
		return policy;
	}
	
	/**
	 * Maps politicaDefault 0 to 4 onto AdRBv22, AdRT, AdRV, AdRC and AdRA; when ac is present, the
	 * Custom class of the same level is built and receives ac. Levels 1 to 4 each get a new
	 * timestamp requester and level 0 gets none. Any other number falls back to a plain CMSPolicy,
	 * and the value is read through getPoliticaDefault rather than the field.
	 */
	private static Policy getCAdESPolicyInstance(ICPBravoCertificate cert, QuavovanSignerConfig config, ICPBravoAttributeCertificate ac, WebServiceHandler webService, String protocolo) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException{
		Policy policy;

		switch (config.getPoliticaDefault()) {
		case 0:
		{
			if(ac != null)
				policy = new CustomAdRBv22Policy(ac);
			else
				policy = new AdRBv22Policy();
			
			break;
		}
		
		case 1: 
		{
			if(ac != null)
			    policy = new CustomAdRTPolicy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo)), ac);
			else
				policy = new AdRTPolicy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo)));

			break;
		}
		
		case 2: 
		{
			if(ac != null)
				policy = new CustomAdRVPolicy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo)), ac);
			else
				policy = new AdRVPolicy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo)));

			break;
		}
		
		case 3:
		{
			if(ac != null)
				policy = new CustomAdRCPolicy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo)), ac);
			else
				policy = new AdRCPolicy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo)));

			break;
		}
		
		case 4: 
		{
			if(ac != null)
				policy = new CustomAdRAPolicy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo)), ac);
			else
				policy = new AdRAPolicy(new TimestampRequester(new WebServiceTspDataProtocol(config.tokenCarimboDeTempo, webService, cert.getCPF(), protocolo)));

			break;
		}

		default: policy = new CMSPolicy(); break;
		}

		return policy;
	}
	
	/**
	 * Returns the path where the file's signature lives or will be written. A file for which
	 * QuavovanSignerAppHandler.isAssinatura holds is its own signature, and a PAdES signature sits
	 * inside the PDF, so in both cases the path is unchanged. Otherwise .p7s is appended, so
	 * /docs/a.pdf gives /docs/a.pdf.p7s, the suffix getCAdESCMSData strips off again.
	 */
	public static String getSignFileName(File file, boolean isPades, boolean isCertidao)
	{
		if(QuavovanSignerAppHandler.isAssinatura(file))
		{
			return file.getAbsolutePath();
		}
		else
		{
			String signName = file.getAbsolutePath();
			if(isPades)
				return signName;
			else
				return signName + ".p7s";
		}			
	}
	
	/**
	 * Loads the signatures found in the file according to its extension. A PDF yields one CMS per
	 * embedded signature, or an empty list when there are none; an .xml file or any other file
	 * yields exactly one entry.
	 */
	public static List<CMSSignedData> getCMSSignedData(File file) throws Exception{
		
		List<CMSSignedData> cmsList = new ArrayList<CMSSignedData>();
		
		/***
		 * Caso PDF
		 */
		if(isPDF(file))
		{
			FileInputStream fis = new FileInputStream(file);
			byte[] pdfBytes;
			try {
				pdfBytes = ICPBravoUtil.streamToByte(fis);
			} finally {
				fis.close();
			}
			PadesReader padesReader = new PadesReader(pdfBytes);
			List<PadesSignerInfo> signatures = padesReader.getSignatures();
			
			if(signatures != null && !signatures.isEmpty())
			{
				for(PadesSignerInfo padesSignerInfo : signatures)
				{
					CMSSignedData cms = padesSignerInfo.getCms();
					
					cmsList.add(cms);
					// Each object is added before its content is set, which still works because
					// the list holds the same reference. A CMS without content gets the reader's
					// GetEncoded bytes and is marked encapsulated.
					if(cms.getData() == null)
					{
						cms.setData(padesReader.GetEncoded());
						cms.setEncapsulate(true);
					}
				}
			}
		}
		else
		{
			/***
			 * Caso XML
			 */
			if(isXML(file))
			{
				CMSSignedData cms = new CMSSignedData(new XMLDSigFileContent(file.getAbsolutePath()));
				cmsList.add(cms);
				if(cms.getData() == null)
				{
					// substring(0, length) is the whole path, so the content is read from the same
					// XML file.
					String dataFile = file.getAbsolutePath().substring(0, file.getAbsolutePath().length()); 
					cms.setData(new XMLDSigFileContent(dataFile));
					cms.setEncapsulate(true);
				}
			}
			else
			{
				/***
				 * Caso CADES
				 */
				CMSSignedData cms = new CMSSignedData(new FileContent(file));
				cmsList.add(cms);
				if(cms.getData() == null)
				{
					// Strips a four-character suffix such as .p7s, so /docs/a.pdf.p7s gives
					// /docs/a.pdf as the signed content.
					String dataFile = file.getAbsolutePath().substring(0, file.getAbsolutePath().length()-4); 
					cms.setData(new FileContent(dataFile));
					cms.setEncapsulate(true);					
				}
			}
		}
		
		return cmsList;
	}
	
	/**
	 * Logs each attribute returned by constroiSubjectAlternativeNamesExtensions with its key,
	 * value, description and object. A StreamOperationException is printed to standard error and
	 * not rethrown, so callers do not see that failure.
	 */
	public static void findCertificateAttribute(ICPBravoCertificate cert)
	{

		try {
			Vector<CertificateAttribute> attributes = cert.constroiSubjectAlternativeNamesExtensions();
			
			if(attributes != null && !attributes.isEmpty())
			{
				for (CertificateAttribute certificateAttribute : attributes)
				{
					logger.info("--------------- CertificateAttribute ---------------");
					logger.info("Key: "+certificateAttribute.getKey());
					logger.info("Value: "+certificateAttribute.getValue());
					logger.info("Description: "+certificateAttribute.getDescription());
					logger.info("Object: "+certificateAttribute.getObject());
					logger.info("");
				}
			}
			else {
				logger.info("--------------- SEM CertificateAttribute ---------------");
			}
		} catch (StreamOperationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true as soon as a signature's CMS carries content or the reader's GetEncoded returns
	 * non-null bytes. GetEncoded does not depend on the loop variable, so a PDF with at least one
	 * signature and non-null encoded bytes returns true on the first pass. A missing file, any
	 * exception or no signatures gives false, and errors are only logged.
	 */
	public static boolean hasPAdESSignature(File file)
	{
		try {
			FileInputStream fis = new FileInputStream(file);
			byte[] pdfBytes;
			try {
				pdfBytes = ICPBravoUtil.streamToByte(fis);
			} finally {
				fis.close();
			}
			PadesReader padesReader = new PadesReader(pdfBytes);
			List<PadesSignerInfo> signatures = padesReader.getSignatures();
			
			if(signatures != null && !signatures.isEmpty())
			{
				for(PadesSignerInfo padesSignerInfo : signatures)
				{
					CMSSignedData cms = padesSignerInfo.getCms();
					
					if(cms.getData() != null)
						return true;
					
					byte[] ret = padesReader.GetEncoded();
					if(ret != null)
						return true;
				}
			}
		} catch (FileNotFoundException e) {
			logger.info("Erro ao ler PDF, arquivo não encontrado");
		} catch (Exception e) {
			logger.info("Erro ao ler PDF",e);
		}
		
		return false;
	}


	/***
	 * Utilidades
	 */
	
	
	public static boolean isPDF(File file)
	{
		// Checks only the name, case-insensitively: report.PDF matches, a null file does not, and
		// the content is never read.
		return file != null && file.getName().toLowerCase().endsWith(".pdf");
	}
	
	public static boolean isXML(File file)
	{
		// Same name-only, case-insensitive test as isPDF, for the .xml suffix.
		return file != null && file.getName().toLowerCase().endsWith(".xml");
	}
}
