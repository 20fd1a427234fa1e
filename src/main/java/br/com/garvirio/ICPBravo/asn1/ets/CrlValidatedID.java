/*
 * Pairs a hash of a CRL with an optional CrlIdentifier; CrlOcspRef builds one from a CRL object.
 * Parsing takes the first untagged element as the hash and the second as the identifier. Encoding
 * writes the hash, then the identifier only when it is present, into a BER sequence.
 */
package br.com.garvirio.ICPBravo.asn1.ets;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.esf.OtherHash;

public class CrlValidatedID extends ASN1Encodable {
	public OtherHash 			crlHash = null;
	public CrlIdentifier 	crlIdentifier = null;

	public static CrlValidatedID getInstance(ASN1TaggedObject obj, boolean explicit) {
		return CrlValidatedID.getInstance(ASN1Sequence.getInstance(obj, explicit));
	}

	public static CrlValidatedID getInstance(Object obj) {
		if (obj == null || obj instanceof CrlValidatedID) {
			return (CrlValidatedID) obj;
		}

		if (obj instanceof ASN1Sequence) {
			return new CrlValidatedID((ASN1Sequence) obj);
		}

		throw new IllegalArgumentException("Invalid CrlValidatedID: "
				+ obj.getClass().getName());
	}

	/**
	 * Tagged elements are skipped and untagged ones after the second are ignored, so a one-element
	 * sequence leaves crlIdentifier null.
	 */
	public CrlValidatedID(ASN1Sequence seq) {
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
					this.crlHash = OtherHash.getInstance(obj);
					break;
				case 1:
					// CrlIdentifier.getInstance accepts a sequence or an existing instance and
					// throws IllegalArgumentException for anything else.
					this.crlIdentifier = seq.size() >= 1 ? CrlIdentifier.getInstance(obj) : null;
					break;
				}
				n++;
			}
		}
	}

	/**
	 * crlIdentifier may be null; encoding then leaves it out and writes a one-element sequence.
	 */
	public CrlValidatedID(
			OtherHash 			crlHash,
			CrlIdentifier 	crlIdentifier) {
		this.crlHash = crlHash;
		this.crlIdentifier = crlIdentifier;
	}

	public OtherHash getCrlHash() {
		return crlHash;
	}

	public CrlIdentifier getCrlIdentifier() {
		return crlIdentifier;
	}

	@Override
	public DERObject toASN1Object() {
		ASN1EncodableVector vector = new ASN1EncodableVector();
		// The hash goes first so that the position-based parse reads it back as element 0.
		vector.add(getCrlHash());
		if (getCrlIdentifier() != null) {
			vector.add(getCrlIdentifier());
		}
		return new BERSequence(vector);
	}

	public String toString() {
		String toReturn = "CrlValidatedID (SEQUENCE):\n";

		toReturn += "\t"
				+ (getCrlHash() == null ? "crlHash = null\n" : getCrlHash()
						.toString());

		toReturn += "\t"
				+ (getCrlIdentifier() == null ? "crlIdentifier = null\n"
						: getCrlIdentifier().toString());

		return toReturn;
	}
}
