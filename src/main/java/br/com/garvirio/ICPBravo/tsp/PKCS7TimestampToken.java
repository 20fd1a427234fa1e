/*
 * Wraps a PKCS#7 signed-data timestamp token. Each constructor lets PKCS7 parse the structure,
 * then pulls out the embedded TSTInfo bytes and parses them into a TimestampTokenInfo. Validation
 * checks the signatures with the inherited verify() and compares the message imprint stored in the
 * TSTInfo with a hash supplied by the caller. toString reports the generation time and the
 * verification outcome.
 */
package br.com.garvirio.ICPBravo.tsp;

import br.com.garvirio.ICPBravo.applet.ConfiguracaoApplet;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;

import sun.security.pkcs.PKCS7;
import sun.security.pkcs.ParsingException;
import sun.security.pkcs.SignerInfo;
import sun.security.util.DerInputStream;
import sun.security.util.DerValue;

public class PKCS7TimestampToken extends PKCS7 {

	/**
	 * Parsed TSTInfo, set once by parseContentInfo during construction.
	 */
	private TimestampTokenInfo tstInfo;
	
	/**
	 * Raw DER bytes of the TSTInfo; getHashedMessage parses them again on each call.
	 */
	private byte[] tstEncoding;
	
	public ICPBravoCertificate getCertificate() throws CertificateEncodingException, StreamOperationException, IOException
	{
		// Reads only the first signer info, so the token must carry at least one; an empty signer
		// array throws an index exception here.
		return new ICPBravoCertificate(this.getSignerInfos()[0].getCertificate(this));
	}
	
	public boolean isCertificateCorrect() throws CertificateEncodingException, StreamOperationException, IOException
	{
		ICPBravoCertificate cert = this.getCertificate();
		
		return cert.isEnhancedKeyUsageExtensionTimeStamping();
	}
	
	public static PKCS7TimestampToken getInstance(byte[] derEncoding) throws ParsingException, IOException {
		return new PKCS7TimestampToken( derEncoding );
	}

	public byte[] getDerEncoding() throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		
		// Writes the signed-data structure that PKCS7 rebuilds from its parsed fields.
		super.encodeSignedData(buffer);
		
		return buffer.toByteArray();
	}
	
	public PKCS7TimestampToken(byte[] content) throws ParsingException, IOException 
	{
		super(content);
		
		this.parseContentInfo();
	}	
	
	public PKCS7TimestampToken(DerInputStream derin)
			throws ParsingException, IOException {
		super(derin);
		
		this.parseContentInfo();
	}
	
	public PKCS7TimestampToken(InputStream is) throws ParsingException,
			IOException {
		super(is);
		
		this.parseContentInfo();
	}
	
	private void parseContentInfo() throws IOException {
		// The embedded content must be present; its DER value is the TSTInfo sequence.
		tstEncoding = getContentInfo().getContent().getData().getDerValue().toByteArray();
		tstInfo = new TimestampTokenInfo(new DerValue(tstEncoding));
	}
	
	private byte[] getHashedMessage() throws IOException {
		// Fields are read in TSTInfo order: version, then policy OID, then messageImprint as a
		// two-element sequence of hash algorithm and hashed message. The first two reads only move
		// the stream forward.
		DerInputStream tst = new DerValue(tstEncoding).getData();
		tst.getBigInteger();
		tst.getOID();
		DerValue[] messageImprint = tst.getSequence(2);
		return messageImprint[1].getOctetString();
	}
	
	public TimestampTokenInfo getTstInfo() {
		return this.tstInfo;
	}	
	
	public boolean tryValidate(String hashAlgorithm, byte[] hash)
	{
		try{
			// verify() returns only the signers whose signatures check out, so a null or empty
			// result means no valid signature.
			SignerInfo[] signers = this.verify();
			if(signers == null || signers.length == 0)
				return false;
			// Compares the bytes in constant time; any parsing or verification exception above
			// falls through to false.
			return MessageDigest.isEqual(getHashedMessage(), hash);
		}catch(Exception e){
			return false;
		}
	}
	
	@Override
	public String toString(){
        TimestampTokenInfo tstInfo = this.getTstInfo();

        String toReturn = tstInfo.getGenTime() + "";

        try {
        	SignerInfo[] signers = this.verify();
        	
        	// A null result from verify() adds no signer entries, so only the generation time
        	// remains.
        	for(SignerInfo si : signers == null ? new SignerInfo[0] : signers){
        		toReturn += ", Signat" + ConfiguracaoApplet.aacute + "rio " + si.getCertificate(this).getSubjectDN().toString() + " OK";
        	}
        	
        } catch (NoSuchAlgorithmException e) {

        	toReturn += ", algoritmo n" + ConfiguracaoApplet.atilde + "o suportado";

        } catch (SignatureException e) {

           	toReturn += ", Falha na verifica" + ConfiguracaoApplet.ccedil + ConfiguracaoApplet.atilde + "o da assinatura";

        } catch (IOException e) {

        	toReturn += ", Falha ao montar o certificado do signat" + ConfiguracaoApplet.aacute + "rio";

        }
		
		return toReturn;
	}
}
