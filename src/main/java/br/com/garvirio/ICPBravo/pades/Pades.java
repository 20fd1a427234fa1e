/*
 * Produces a PAdES-signed PDF through an iText PdfStamper in append mode, writing into an
 * in-memory buffer that every step shares. Sign() does everything locally: it pre-closes the
 * appearance to reserve a fixed-size Contents hole, builds a detached CMS over the byte range and
 * closes it into that hole. The remote flow splits this work. GetToSignBytes returns the DER
 * signed attributes. GetSignatureTransferData closes the PDF with seeded dummy bytes and packs it
 * into a PadesObject. ComputeSignature later swaps the dummy hex for the real CMS. For ICP-Brasil
 * policies other than PadesADRB, the result is reopened to add CRL validation data and a document
 * timestamp.
 */
package br.com.garvirio.ICPBravo.pades;

import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.pades.policies.ICPBrasilPadesPolicy;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRB;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRT;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfDate;
import com.itextpdf.text.pdf.PdfDeveloperExtension;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSignature;
import com.itextpdf.text.pdf.PdfSignatureAppearance;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfString;
import com.itextpdf.text.pdf.security.LtvTimestamp;
import com.itextpdf.text.pdf.security.LtvVerification;
import com.itextpdf.text.pdf.security.TSAClientBouncyCastle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.cert.CRLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Pades {

	private PadesReader padesReader;
	private PadesReader getPadesReader() {
		return padesReader;
	}
	private void setPadesReader(PadesReader padesReader) {
		this.padesReader = padesReader;
	}

	/**
	 * Must be set before any signing call, because genCms, genDummyCMS and the size estimate all
	 * read it.
	 */
	public ICPBravoCertificate signingCertificate;
	public void setSigningCertificate(ICPBravoCertificate signingCertificate) {
		this.signingCertificate = signingCertificate;
	}
	
	/**
	 * Drives the CMS policy, the reserved Contents size (PadesADRT doubles it) and whether a
	 * document timestamp is added.
	 */
	public Policy policy;
	public void setPolicy(Policy policy) {
		this.policy = policy;
	}
	
	public Calendar signingTime;
	public void setSigningTime(Calendar signingTime) {
		this.signingTime = signingTime;
	}

	public boolean hasCertificateChain;
	
	/**
	 * Length of the CMS carried in the transfer object, copied back from it in ComputeSignature.
	 */
	public int packLength;
	public int getPackLength() {
		return packLength;
	}

	/**
	 * Raw signature value; if still null when genCms runs, it is computed with the certificate's
	 * private key and cached here.
	 */
	public byte[] signature;
	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

	private ByteArrayOutputStream baos;
	private ByteArrayOutputStream getPdfStream() {
		return baos;
	}

	private void setPdfStream(ByteArrayOutputStream pdfStream) {
		baos = pdfStream;
	}

	private PdfStamper stamper;
	private PdfStamper getStamper() {
		return stamper;
	}

	private void setStamper(PdfStamper stamper) {
		this.stamper = stamper;
	}

	private PdfSignatureAppearance getSignatureAppearance(){
		return getStamper().getSignatureAppearance();
	}
	
	/**
	 * Bytes reserved for a timestamp token, added only under PadesADRT.
	 */
	private int estimatedTimeStampSize = 3072; 
	private int estimatedPackageSize  = 3072;

	public Pades() {}
	
	public Pades(String path) throws DocumentException, IOException{
		this(ICPBravoUtil.streamToByte(new FileInputStream(new File(path))));
	}
	
	/**
	 * The stamper writes to baos in append mode, keeping earlier revisions and signatures
	 * byte-identical, with a temporary file for intermediate content; '\0' keeps the source PDF
	 * version.
	 */
	public Pades(byte[] fileBytes) throws DocumentException, IOException{
		this.padesReader = new PadesReader(fileBytes);
		
		
		
		this.baos = new ByteArrayOutputStream();
		this.stamper = PdfStamper.createSignature(this.padesReader.getReader(), this.baos,  '\0', genTempPath(), true);
	}
	
	private File genTempPath() throws IOException{
		return File.createTempFile(UUID.randomUUID().toString(), ".temp");
	}
	
	/**
	 * Makes an existing named field the visible signature; names the reader does not report as
	 * signature fields are ignored.
	 */
	public void SetSignatureField(String value){
		if(value != null && value != "" && this.padesReader.hasSignatureField(value)){
			this.getSignatureAppearance().setVisibleSignature(value);
		}
	}
	
	/**
	 * Pre-closes the document through getByteRange, so the byte range these attributes cover is
	 * fixed from here on.
	 */
	public byte[] GetToSignBytes() throws Exception{
		addExtensions();
		CMSSignedData signedData = new CMSSignedData();
		signedData.setData(getByteRange());

		CMSSignerInformation signerInfo = signedData.addSigner(signingCertificate, policy);

		Pkcs9 pkcs9Attr = signerInfo.generateSignedAttributes();
			
		return pkcs9Attr.getDEREncoded();
	}
	
	/**
	 * Closing with dummy bytes finalises the PDF layout, so the later real CMS must fit the same
	 * hole exactly.
	 */
	public byte[] GetSignatureTransferData() throws Exception{
		this.close(genDummyCMS());

		PadesObject padesObj = new PadesObject();
		byte[] padesObjEncoded = padesObj.GetEncoded(1, this.getSignatureAppearance().getFieldName().getBytes(), signingCertificate.getEncoded(), this.GetPdfEncoded(), this.packLength);
		return padesObjEncoded;
	}
	
	// Deterministic placeholder bytes, regenerated later to locate and replace the real CMS
	private byte[] genDummyCMS() throws Exception{
		Random random = new Random(signingCertificate.getSerialNumber().intValue());
		
		byte[] byteBuffer = new byte[(fixedEstimatedContentSize()-2) / 2];
	
		random.nextBytes(byteBuffer);
		
		return byteBuffer;
	}
	
	/**
	 * Runs on a fresh instance, which must have the same policy type and receive the same
	 * certificate; otherwise the reserved size or the seeded dummy differs and the replacement
	 * fails. A raw signature supplied through setSignature is used; otherwise the private key
	 * signs.
	 */
	public byte[] ComputeSignature(byte[] transferData) throws Exception{
		PadesObject padesObj = PadesObject.getInstance(transferData);
	
		this.signingCertificate = padesObj.certificate;
		// Resolves the issuer through the ICP-Brasil manager before the CMS is assembled.
		this.signingCertificate.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());

		byte[] byteRange = padesObj.GetByteRange();
		
		this.packLength = padesObj.cmsLength;
	
		byte[] p7s = genCms(byteRange, null);
		byte[] validPdf = this.replaceDummySignature(padesObj, p7s);
		
		// A null result means the policy needs no document timestamp, so the signed PDF is
		// returned as it is.
		byte[] docWithTimeStamp = this.AddDocTimeStamp(validPdf);
		if(docWithTimeStamp == null){
			return validPdf;
		}else{
			return docWithTimeStamp;
		}
	}
	
	/**
	 * Order matters here: the extension is added and the document pre-closed before the range is
	 * read, and close() must follow genCms because it consumes the finished CMS.
	 */
	public byte[] Sign() throws Exception{
		this.addExtensions();
		byte[] byteRange = getByteRange();
		byte[] p7s = genCms(byteRange, null);
		this.close(p7s);
		
		byte[] pdfEncoded = GetPdfEncoded();
		
		byte[] docWithTimeStamp = this.AddDocTimeStamp(pdfEncoded);
		if(docWithTimeStamp == null){
			return pdfEncoded;
		}else{
			return docWithTimeStamp;
		}
	}
	
	/**
	 * Converts a CRLException into a null result after printing it.
	 */
	private static byte[] getCRLEncoded(ICPBravoCRL crl){
		try {
			return crl.getEncoded();
		} catch (CRLException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * ISO-8859-1 maps each byte to exactly one char and back, so the binary PDF survives the
	 * String round trip unchanged. The new hex has the same length as the dummy hex, because both
	 * come from buffers of the reserved size, so every byte offset and the ByteRange stay valid.
	 */
	private byte[] replaceDummySignature(PadesObject pdfObj, byte[] cms) throws Exception{
		byte[] pdfBytes = pdfObj.getPadesReader().GetEncoded();
		Charset charset = Charset.forName("ISO-8859-1");
		String preSignedPdfStr = new String(pdfBytes, charset);
		String dummyCMSStr = ICPBravoUtil.bytesToHex(this.genDummyCMS()).toLowerCase();
		if(cms.length > (fixedEstimatedContentSize() - 2) / 2)
			throw new Exception("CMS is larger than the reserved signature space");
		// Zero padding fills the reserved space so the hex string is exactly as long as the
		// dummy's.
		byte[] pkcs7WithPadd = Arrays.copyOf(cms, (fixedEstimatedContentSize() - 2) / 2);
		String cmsBytesStr = ICPBravoUtil.bytesToHex(pkcs7WithPadd).toLowerCase();
		
		if(!preSignedPdfStr.contains(dummyCMSStr))
			throw new Exception("Could not find dummy CMS bytes in pre-signed PDF");
		
		// Replaces every occurrence; the seeded random bytes make a match outside Contents
		// unlikely.
		String finalPdfStr =  preSignedPdfStr.replace(dummyCMSStr, cmsBytesStr);
		byte[] after = finalPdfStr.getBytes(charset);
		
		return after;
	}
	
	/**
	 * Builds a detached CMS, since encapsulation is off. A non-null dummySignature is placed
	 * instead of computing or using the real value.
	 */
	private byte[] genCms(byte[] data, byte[] dummySignature) throws Exception{
		CMSSignedData signedData = new CMSSignedData();
		if(data != null){
			signedData.setData(data);
		}

		signedData.setEncapsulate(false);

		CMSSignerInformation signerInfo = signedData.addSigner(signingCertificate, policy);

		if(this.signature == null && dummySignature == null){
			Pkcs9 pkcs9Attr = signerInfo.generateSignedAttributes();	
			this.signature = signingCertificate.getSignatureAlgorithm().sign(pkcs9Attr.getDEREncoded(), signingCertificate.getPrivateKey());
		}
			
			if(dummySignature != null){
				signerInfo.setSign(dummySignature);
			}else{
				signerInfo.setSign(this.signature);
			}

		return signedData.getASN1Encoded();
	}

	private void AddLTV(String tssURL)  throws Exception{
        	LtvVerification ltv =  getStamper().getLtvVerification();
        
        	for(String field : padesReader.getSignatureNames()){
           		PdfDictionary dic = padesReader.getReader().getAcroFields().getSignatureDictionary(field);
            	PdfString content = (PdfString) PdfReader.getPdfObject(dic.get(PdfName.CONTENTS));
                CMSSignedData cms = new CMSSignedData( content.getOriginalBytes());
            
            	ICPBravoCertificate cert = ((CMSSignerInformation) cms.getSigners().get(0)).getCertificate();
            	cert.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());
            	
            	List<byte[]> crlBytes = new ArrayList<>();
            	for(ICPBravoCRL crl : cert.getAllCRL(null, null)){
            		crlBytes.add(crl.getEncoded());
            	}
            	ltv.addVerification(field, null, crlBytes, null);
        	}

        	TSAClientBouncyCastle tsa = new TSAClientBouncyCastle(tssURL);
        	LtvTimestamp.timestamp(this.getSignatureAppearance(), tsa, null);
    	}
    	
	/**
	 * Reopens the signed bytes as a new Pades, so the timestamp becomes another incremental
	 * revision. For each signature it parses Contents, takes the first signer's certificate,
	 * resolves its issuer and attaches all its CRLs as LTV data.
	 */
	private byte[] AddDocTimeStamp(byte[] pdfBytes) throws Exception{
		if(this.policy instanceof ICPBrasilPadesPolicy  && !(this.policy instanceof PadesADRB)){
			ICPBrasilPadesPolicy icpBrasilPadesPolicy = (ICPBrasilPadesPolicy)this.policy;
			
			Pades pades = new Pades(pdfBytes);
			LtvVerification ltv = pades.getStamper().getLtvVerification();
			for(String field : pades.getPadesReader().getSignatureNames()){
				PdfDictionary dic = pades.getPadesReader().getReader().getAcroFields().getSignatureDictionary(field);
            	PdfString content = (PdfString) PdfReader.getPdfObject(dic.get(PdfName.CONTENTS));
            	CMSSignedData cms = new CMSSignedData(content.getOriginalBytes());

            	ICPBravoCertificate cert = ((CMSSignerInformation) cms.getSigners().get(0)).getCertificate();
            	cert.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());

            	List<ICPBravoCRL> crls = cert.getAllCRL(null, null);
            	List<byte[]> crlBytes = new ArrayList<>();

            	for(ICPBravoCRL crl : crls){
            		crlBytes.add(crl.getEncoded());
            	}
            	ltv.addVerification(field, null, crlBytes, null);
			}
			
			// The timestamp dictionary is added last, so it covers the LTV data added above.
			icpBrasilPadesPolicy.AddDocTimeStampDictionary(pades.getStamper(), new SHA256());
			
			return pades.GetPdfEncoded();
		}else{
			return null;
		}
    }
    	
	public byte[] GetPdfEncoded(){
		return this.baos.toByteArray();
	}
	
	/**
	 * Rejects a CMS larger than the reserved space, because PdfSignatureAppearance.close requires
	 * the Contents value to match the size passed to preClose.
	 */
	private void close(byte[] pkcs7) throws IOException, DocumentException{
		if(pkcs7.length > (fixedEstimatedContentSize() - 2) / 2)
			throw new DocumentException("CMS is larger than the reserved signature space");
		byte[] pkcs7WithPadd = Arrays.copyOf(pkcs7, (fixedEstimatedContentSize() - 2) / 2);

		PdfDictionary sigDic = new PdfDictionary();
        sigDic.put(PdfName.CONTENTS, new PdfString(pkcs7WithPadd).setHexWriting(true));

		this.getSignatureAppearance().close(sigDic);
	}
	
	/**
	 * Declares the ESIC extension level 2 that PAdES uses on the document's developer extensions.
	 */
	private void addExtensions(){
		this.getSignatureAppearance().addDeveloperExtension(PdfDeveloperExtension.ESIC_1_7_EXTENSIONLEVEL2);	
	}
	
	/**
	 * Pre-closes only once, so repeated calls reread the same range rather than reserving a second
	 * hole. Read errors are printed and a null range is returned.
	 */
	private byte[] getByteRange() throws Exception{
		if(!this.getSignatureAppearance().isPreClosed()){
			this.genByteRange();
		}
		byte[] byteRange = null;

		try {
			InputStream streamBR = this.getSignatureAppearance().getRangeStream();
			byteRange = ICPBravoUtil.streamToByte(streamBR);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return byteRange;
	}
	
	/**
	 * Uses adbe.pkcs7.detached with the signing time, defaulting to now, so a caller-set time
	 * appears in the signature dictionary.
	 */
	private void genByteRange() throws Exception{
		PdfSignature dic = new PdfSignature(PdfName.ADOBE_PPKLITE, PdfName.ADBE_PKCS7_DETACHED);
		if(this.signingTime == null){
			this.signingTime = Calendar.getInstance();
		}
		dic.setDate(new PdfDate(this.signingTime));

		this.getSignatureAppearance().setCryptoDictionary(dic);

		HashMap<PdfName, Integer> exclusionSize = new HashMap<PdfName, Integer>();
		exclusionSize.put(PdfName.CONTENTS, fixedEstimatedContentSize());

	    this.getSignatureAppearance().preClose(exclusionSize);
	}
	
	/**
	 * Returns the hex-encoded size including the two angle brackets: 3072*2+2 = 6146 chars, or
	 * (3072+3072)*2+2 = 12290 under PadesADRT.
	 */
	private int fixedEstimatedContentSize(){
		int estimated = estimatedPackageSize;
		if(this.policy instanceof PadesADRT){
			estimated += this.estimatedTimeStampSize;
		}
		
		return (estimated * 2) + 2;
	}

	
	
	private int estimatedContentSize() throws Exception{
		if(this.packLength == 0){
			// Estimativa do tamanho do pkcs7 (assinatura bruta + certificados)
	    	int keySize = this.signingCertificate.getSignatureAlgorithm().getSign().getKeySize();
	    	byte[] toSign = "DUMMY_Data".getBytes();

	    	int dummySignatureSize = 0;
			
			if(keySize >= 2048){
				dummySignatureSize = 256;
			}else if(keySize == 1024){
				dummySignatureSize = 128;
			}
	
			byte[] p7s = genCms(toSign, new byte[dummySignatureSize]);
			this.packLength = p7s.length;
	
		FileOutputStream fos = new FileOutputStream(new File("C:\\Temp\\PAdES\\dummyP7s.pdf"));
		fos.write(p7s);
		fos.close();
		fos.flush();
		}
		
		
		return this.packLength;
	}
	


	private void verifyParameters(){
		try{
			if(this.signingCertificate == null){
				throw new Exception("O certificado (signingCertificate) do signatário ainda não foi setado.");
			}
			if(this.policy == null){
				throw new Exception("A política (policy) de assinatura ainda não foi setada.");
			}
			if(this.signingTime == null){
				this.signingTime = Calendar.getInstance();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
