package br.com.garvirio.ICPBravo.sample.asn1;

import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;

/**
 * Estrutura de exemplo:
 * 
 * <pre>
 * ASN1Structure ::= SEQUENCE {
 *     version     [0] EXPLICIT INTEGER DEFAULT 0,
 *     created     GeneralizedTime,
 *     baseData    OCTET STRING,
 *     extraData   [1] IMPLICIT UTF8String OPTIONAL,
 *     commentData [2] IMPLICIT UTF8String OPTIONAL }
 * </pre>
 */
public class ASN1Structure extends ASN1Encodable {

	private DERInteger version;
	private DERGeneralizedTime created;
	private DEROctetString baseData;
	private DERUTF8String extraData;
	private DERUTF8String commentData;

	/**
	 * extraData e commentData podem ser null (campos ausentes).
	 */
	public ASN1Structure(int version, Date created, byte[] baseData, String extraData, String commentData) {
		this.version = new DERInteger(version);
		this.created = new DERGeneralizedTime(created);
		this.baseData = new DEROctetString(baseData);
		if (extraData != null) {
			this.extraData = new DERUTF8String(extraData);
		}
		if (commentData != null) {
			this.commentData = new DERUTF8String(commentData);
		}
	}

	@Override
	public DERObject toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();

		// DER leaves out a field equal to its DEFAULT, so version 0 is not encoded.
		if (version.getValue().intValue() != 0) {
			v.add(new DERTaggedObject(true, 0, version));
		}
		v.add(created);
		v.add(baseData);
		if (extraData != null) {
			v.add(new DERTaggedObject(false, 1, extraData));
		}
		if (commentData != null) {
			v.add(new DERTaggedObject(false, 2, commentData));
		}
		return new DERSequence(v);
	}
}
