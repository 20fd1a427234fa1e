/*
 * Base for unsigned attributes that carry a time-stamp token. The token is read from a CMS
 * attribute, decoded from an EncapsulatedTimeStamp XML element, or fetched from a requester over a
 * digest of some content. The CMS and request paths meet in a private constructor, which also
 * parses the token's encoding as ContentInfo for the base class. Callers can verify the token,
 * compare its generation time with another date, or test it against content; subclasses decide in
 * verifyContent what the token must cover.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.tsp.TimeStampToken;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class TimeStampTokenAttribute extends UnsignedAttribute {

	private TimeStampToken signedData;

	/**
	 * Only the first attribute value is read: a bit string's bytes are used as the token, and any
	 * other value is DER-encoded again.
	 */
	private static TimeStampToken getPKCS7TimestampToken(Attribute att) throws Exception {
		
		DEREncodable derEncodable = att.getAttrValues().getObjectAt(0);
		// the token may be wrapped in a DERBitString
		if (derEncodable instanceof DERBitString) {
			return new TimeStampToken(((DERBitString) derEncodable).getBytes());
		}
		
		return new TimeStampToken(derEncodable.getDERObject().getDEREncoded());
	}

	protected TimeStampTokenAttribute(Node node, DERObjectIdentifier OID) throws Exception {
		// Only the OID reaches the base class here; the token is decoded straight from the Base64
		// text.
		super(OID);
		
		Node cmsNode = getSubNode(node, new String[] { "xa:EncapsulatedTimeStamp" });
		String ct = ((Element)cmsNode).getTextContent();

		signedData = new TimeStampToken(Base64Content.fromBase64(ct));
	}
	
	protected TimeStampTokenAttribute(Attribute attribute, DERObjectIdentifier OID, Attribute att) throws Exception {
		this(attribute, OID, getPKCS7TimestampToken(att));
	}

	protected TimeStampTokenAttribute(Attribute attribute, DERObjectIdentifier OID, DigestAlgorithm hashAlgorithm, byte[] content,
			TimestampRequester tst) throws Exception {
		// The digest is computed locally, so only the algorithm name and the hash bytes are sent
		// to the requester.
		this(attribute, OID, tst.requestTimestamp(hashAlgorithm.getCipherName(), hashAlgorithm.digest(content)));
	}

	private TimeStampTokenAttribute(Attribute attribute, DERObjectIdentifier OID, TimeStampToken tk) throws Exception {
		super(attribute, OID, ContentInfo.getInstance(new ASN1InputStream(tk.getEncoded()).readObject()));
		signedData = tk;
	}

	@Override
	public String toString() {
		return signedData.toString();
	}

	public TimeStampToken getSignedData() {
		return signedData;
	}

	public Date getDate() throws ParseException, IOException {
		return signedData.getTimeStampInfo().getGenTime().getDate();
	}

	public void verify() throws Exception {
		signedData.verify();
	}

	protected String getTimeStampB64() throws Exception {
		return Base64Content.toBase64NoCRLF(signedData.toCMSSignedData().getASN1Encoded());
	}

	public abstract void verifyContent(CMSSignerInformation signerInformation) throws Exception;

	/**
	 * Gives the milliseconds from date to the token's time: a token at 10:00:05 and a date at
	 * 10:00:00 give 5000, and a later date gives a negative value.
	 */
	public long timeDifference(Date date) throws ParseException, IOException {
		Date tstDate = getDate();
		return tstDate.getTime() - date.getTime();
	}

	public boolean longDistance(Date date, long tolerance) throws ParseException, IOException {
		// A difference equal to tolerance does not count as long: with tolerance 5000, both 5000
		// and -5000 return false.
		if (Math.abs(timeDifference(date)) > tolerance) {
			return true;
		} else {
			return false;
		}
	}

	public boolean tryValidate(String hashAlgorithm, byte[] content) {
		return signedData.tryValidate(hashAlgorithm, content);
	}
	
	protected static Attribute readEncapsulatedTimeStamp(Node node) throws Exception{
		return readAttribute(getSubNode(node, new String[] { "xa:EncapsulatedTimeStamp" }));
	}
}
