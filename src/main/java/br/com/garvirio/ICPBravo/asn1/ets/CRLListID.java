/*
 * Holds one sequence of CRL references in crls. It is built either directly from a DERSequence or
 * parsed from an ASN.1 sequence, where the first untagged element becomes crls. getInstance sends
 * null, existing instances, sequences and DER tagged objects each to the matching path. Encoding
 * wraps crls in a one-element BER sequence.
 */
package br.com.garvirio.ICPBravo.asn1.ets;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;

public class CRLListID extends ASN1Encodable {
	public DERSequence crls = null;

	/**
	 * Turns the tagged object into a sequence first, then parses it with the Object overload.
	 */
	public static CRLListID getInstance(ASN1TaggedObject obj, boolean explicit) {
		return CRLListID.getInstance(ASN1Sequence.getInstance(obj, explicit));
	}

	public static CRLListID getInstance(Object obj) {
		if (obj == null || obj instanceof CRLListID) {
			return (CRLListID) obj;
		}

		if (obj instanceof ASN1Sequence) {
			return new CRLListID((ASN1Sequence) obj);
		}

		// Unwraps the DER tagged object and sends its inner object back through this method, so
		// each call peels off one layer of tagging.
		if (obj instanceof DERTaggedObject) {
			return CRLListID.getInstance(((DERTaggedObject) obj).getObject());
		}

		throw new IllegalArgumentException("Invalid CRLListID: "
				+ obj.getClass().getName());
	}

	/**
	 * Keeps only the first untagged element; tagged elements and any later untagged ones are read
	 * and then dropped.
	 */
	public CRLListID(ASN1Sequence seq) {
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
					this.crls = (DERSequence)DERSequence.getInstance(obj);
					break;
				}
				n++;
			}
		}
	}

	public CRLListID(DERSequence crls) {
		this.crls = crls;
	}

	/**
	 * @return the crls
	 */
	public DERSequence getCrls() {
		return crls;
	}

	@Override
	public DERObject toASN1Object() {
		// Encoding adds a layer: crls is itself a sequence, so the output is a sequence that holds
		// that sequence as its only element.
		ASN1EncodableVector vector = new ASN1EncodableVector();
		vector.add(getCrls());
		return new BERSequence(vector);
	}

	public String toString() {
		String toReturn = "CRLListID (SEQUENCE):\n";

		toReturn += "\t"
				+ (getCrls() == null ? "crls = null\n" : getCrls().toString());

		return toReturn;
	}
}
