/*
 * Wraps a sequence of OCSP response references and always stores it as a BER sequence. getInstance
 * sends sequences to the position-based parser and DER tagged objects to a constructor that
 * unwraps the tag and copies the inner sequence. The other constructors take a ready sequence, a
 * single OcspResponsesID, or a response object that is first turned into an OcspResponsesID.
 * Encoding wraps the held sequence in one more BER sequence.
 */
package br.com.garvirio.ICPBravo.asn1.ets;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERTaggedObject;
import br.com.garvirio.ICPBravo.certs.ocsp.ICPBravoOCSPResponse;
import br.com.garvirio.ICPBravo.exceptions.OCSPException;

public class OcspListID extends ASN1Encodable {
	public BERSequence ocspResponses = null;

	public static OcspListID getInstance(ASN1TaggedObject obj, boolean explicit) {
		return OcspListID.getInstance(ASN1Sequence.getInstance(obj, explicit));
	}

	public static OcspListID getInstance(Object obj) {
		if (obj == null || obj instanceof OcspListID) {
			return (OcspListID) obj;
		}

		if (obj instanceof ASN1Sequence) {
			return new OcspListID((ASN1Sequence) obj);
		}

		if (obj instanceof DERTaggedObject) {
			return new OcspListID((DERTaggedObject) obj);
		}

		throw new IllegalArgumentException("Invalid OcspListID: "
				+ obj.getClass().getName());
	}
		
	/**
	 * Copies each element of the inner sequence into a new BERSequence, so the field is BER even
	 * when the tagged content came as DER. ASN1Sequence.getInstance throws if the inner object is
	 * not a sequence.
	 */
	public OcspListID(DERTaggedObject tags) {
		ASN1Sequence s = ASN1Sequence.getInstance(tags.getObject());
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (int i = 0; i < s.size(); i++) v.add(s.getObjectAt(i));
		this.ocspResponses = new BERSequence(v);
	}

	/**
	 * Only the first untagged element is used, and it is copied element by element into a BER
	 * sequence. With no untagged element, ocspResponses stays null.
	 */
	public OcspListID(ASN1Sequence seq) {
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
					ASN1Sequence s = ASN1Sequence.getInstance(obj);
					ASN1EncodableVector v = new ASN1EncodableVector();
					for (int k = 0; k < s.size(); k++) v.add(s.getObjectAt(k));
					this.ocspResponses = new BERSequence(v);
					break;
				}
				n++;
			}
		}
	}
	
	public OcspListID(ICPBravoOCSPResponse ocspResponse) throws OCSPException {
		// The response is converted by OcspResponsesID; only that step can throw OCSPException
		// here.
		this(new OcspResponsesID(ocspResponse));
	}

	public OcspListID(OcspResponsesID ocspResponseId) {
		// Builds a one-element sequence holding the given ID.
		this.ocspResponses = new BERSequence(ocspResponseId);
	}

	public OcspListID(BERSequence ocspResponses) {
		this.ocspResponses = ocspResponses;
	}

	/**
	 * @return the ocspResponses
	 */
	public BERSequence getOcspResponses() {
		return ocspResponses;
	}

	@Override
	public DERObject toASN1Object() {
		ASN1EncodableVector vector = new ASN1EncodableVector();
		// This nesting matches the parse: the held sequence is the first untagged element that the
		// sequence constructor reads back.
		vector.add(getOcspResponses());
		return new BERSequence(vector);
	}

	public String toString() {
		String toReturn = "OcspListID (SEQUENCE):\n";

		toReturn += "\t"
				+ (getOcspResponses() == null ? "ocspResponses = null\n"
						: getOcspResponses().toString());
		
		return toReturn;
	}
}
