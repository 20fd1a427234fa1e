/*
 * Identifies an OCSP response by its responder ID and the time it was produced. It is either
 * parsed from a sequence or built from the two values. Parsing reads the first untagged element as
 * the responder ID and the second as a generalized time. Encoding writes both values, in that
 * order, into a BER sequence.
 */
package br.com.garvirio.ICPBravo.asn1.ets;

import org.bouncycastle.asn1.ocsp.ResponderID;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERObject;

public class OcspIdentifier extends ASN1Encodable {
	public ResponderID 			ocspResponderID = null;
	public DERGeneralizedTime 	producedAt = null;

	public static OcspIdentifier getInstance(ASN1TaggedObject obj, boolean explicit) {
		return OcspIdentifier.getInstance(ASN1Sequence.getInstance(obj, explicit));
	}

	public static OcspIdentifier getInstance(Object obj) {
		if (obj == null || obj instanceof OcspIdentifier) {
			return (OcspIdentifier) obj;
		}

		if (obj instanceof ASN1Sequence) {
			return new OcspIdentifier((ASN1Sequence) obj);
		}

		throw new IllegalArgumentException("Invalid OcspIdentifier: "
				+ obj.getClass().getName());
	}

	/**
	 * Tagged elements do not advance the position counter. Untagged elements past the second are
	 * ignored, and any that are missing leave their fields null.
	 */
	public OcspIdentifier(ASN1Sequence seq) {
		Object obj;
		ASN1TaggedObject taggedObject;
		// n counts only the untagged elements
		for (int i = 0, n = 0; i != seq.size(); ++i) {
			obj = seq.getObjectAt(i);
			if (obj instanceof ASN1TaggedObject) {
				taggedObject = ASN1TaggedObject.getInstance(obj);

				switch (taggedObject.getTagNo()) {

				}
			} else {
				switch (n) {
				case 0:
					this.ocspResponderID = ResponderID.getInstance(obj);
					break;
				case 1:
					this.producedAt = DERGeneralizedTime.getInstance(obj);
					break;
				}
				n++;
			}
		}
	}

	public OcspIdentifier(
			ResponderID 			ocspResponderID,
			DERGeneralizedTime 	producedAt) {
		this.ocspResponderID = ocspResponderID;
		this.producedAt = producedAt;
	}

	/**
	 * @return the ocspResponderID
	 */
	public ResponderID getOcspResponderID() {
		return ocspResponderID;
	}

	/**
	 * @return the producedAt
	 */
	public DERGeneralizedTime getProducedAt() {
		return producedAt;
	}

	@Override
	public DERObject toASN1Object() {
		ASN1EncodableVector vector = new ASN1EncodableVector();
		// Both values are added without null checks, in the order the parse expects: responder
		// first, time second.
		vector.add(getOcspResponderID());
		vector.add(getProducedAt());
		return new BERSequence(vector);
	}

	public String toString() {
		String toReturn = "OcspIdentifier (SEQUENCE):\n";

		// A null field prints as its name followed by "= null" and a newline; a non-null field
		// uses its own toString.
		toReturn += "\t"
				+ (getOcspResponderID() == null ? "ocspResponderID = null\n"
						: getOcspResponderID().toString());

		toReturn += "\t"
				+ (getProducedAt() == null ? "producedAt = null\n"
						: getProducedAt().toString());
		
		return toReturn;
	}
}
