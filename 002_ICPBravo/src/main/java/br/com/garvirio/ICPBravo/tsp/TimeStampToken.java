/*
 * Wraps a CMS signed-data structure that carries a timestamp token and exposes its signer
 * certificate, the TSTInfo parsed from its encapsulated content, and its encodings. Both the
 * ContentInfo and byte-array constructors end in the CMSSignedData constructor, which only stores
 * the reference. tryValidate combines signature verification with a comparison of the token's
 * message imprint against a caller's hash.
 */
package br.com.garvirio.ICPBravo.tsp;

import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.tsp.TSTInfo;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;

public class TimeStampToken
{
	CMSSignedData tsToken;
	
	public ICPBravoCertificate getCertificate() throws CertificateEncodingException, StreamOperationException, IOException 
    {
        // Only the first signer is used; an empty signer list makes get(0) throw instead of
        // returning null.
        return ((CMSSignerInformation)tsToken.getSigners().get(0)).getCertificate();       
    }

	public void verify() throws Exception
	{
		tsToken.verify();
	}

	public boolean tryValidate(String hashAlgorithm, byte[] hash)
	{
		try
		{
			// Verification runs first, so a signature failure reaches the catch and yields false
			// before the imprint is read.
			verify();
			byte[] imprint = getTimeStampInfo().getMessageImprint().getHashedMessage();
			// A null hash short-circuits to false; otherwise the imprint and the hash must match
			// byte for byte.
			return hash != null && java.security.MessageDigest.isEqual(imprint, hash);
		}
		catch (Exception e)
		{
			// Every failure, from verification, parsing or comparison, becomes the same false
			// result.
			return false;
		}
	}

	public String signerName() throws Exception
	{
		String toReturn = "";

		// Subject DNs of all signers are joined with ", ", so two signers give "DN1, DN2" and no
		// signers give "".
		for (CMSSignerInformation signerInfo : tsToken.getSigners())
		{
			if (toReturn.length() > 0)
				toReturn += ", ";

			toReturn += signerInfo.getCertificate().getSubjectDN().toString();
		}
		return toReturn;
	}

	public TimeStampToken(ContentInfo contentInfo) throws Exception
	{
		this(new CMSSignedData(contentInfo));
	}

	public TimeStampToken(byte[] encoded) throws TSPException, IOException, Exception
	{
		this(new CMSSignedData(ContentInfo.getInstance(new ASN1InputStream(encoded).readObject())));
	}

	public TimeStampToken(CMSSignedData signedData) throws TSPException, IOException
	{
		tsToken = signedData;
	}

	public TSTInfo getTimeStampInfo() throws IOException
	{
		// The TSTInfo is decoded again from the signed content bytes on each call; nothing is
		// cached.
		return TSTInfo.getInstance(new ASN1InputStream(tsToken.getDataBytes()).readObject());
	}

	public CMSSignedData toCMSSignedData()
	{
		return tsToken;
	}

	public byte[] getEncoded() throws Exception
	{
		return tsToken.getASN1Encoded();
	}
	public byte[] getEncodedClear() throws Exception
	{

		ContentInfo ci = ContentInfo.getInstance(new ASN1InputStream(tsToken
				.getASN1Encoded()).readObject());
		return ci.getEncodedClear();

	}

	public byte[] getEncodedClear2() throws Exception
	{

		ContentInfo ci = ContentInfo.getInstance(new ASN1InputStream(tsToken.getASN1Encoded()).readObject());
		return ci.getEncodedBER();

	}

}
