/*
 * Represents one revocation reference with up to three optional parts: a CRL list, an OCSP list
 * and other revocation references, under context tags 0, 1 and 2. Parsing picks the parts out of
 * tagged elements by tag number. Encoding writes back only the non-null parts, under the same
 * tags. A second constructor builds the CRL part from a CRL object's hash and identifier and
 * records that CRL in a list the caller supplies.
 */
package br.com.garvirio.ICPBravo.asn1.ets;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;

import java.util.List;
import org.bouncycastle.asn1.esf.OtherRevRefs;

public class CrlOcspRef extends ASN1Encodable {
	public CRLListID crlids = null;
	public OcspListID ocspids = null;
	public OtherRevRefs otherRev = null;

	public static CrlOcspRef getInstance(ASN1TaggedObject obj, boolean explicit) {
		return CrlOcspRef.getInstance(ASN1Sequence.getInstance(obj, explicit));
	}

	public static CrlOcspRef getInstance(Object obj) {
		if (obj == null || obj instanceof CrlOcspRef) {
			return (CrlOcspRef) obj;
		}

		if (obj instanceof ASN1Sequence) {
			return new CrlOcspRef((ASN1Sequence) obj);
		}

		throw new IllegalArgumentException("Invalid CrlOcspRef: "
				+ obj.getClass().getName());
	}

	/**
	 * Tagged elements are routed by tag number; unknown tags and untagged elements are skipped. A
	 * sequence with no tagged elements therefore leaves all three fields null.
	 */
	public CrlOcspRef(ASN1Sequence seq) {
		for (int i = 0, n = 0; i != seq.size(); ++i) {
			DEREncodable obj = seq.getObjectAt(i);
			if (obj instanceof ASN1TaggedObject) {
				ASN1TaggedObject taggedObject = ASN1TaggedObject.getInstance(obj);

				switch (taggedObject.getTagNo()) {
				case 0:
					// The tagged object reaches CRLListID.getInstance(Object), which unwraps a
					// DERTaggedObject and parses its inner object. OcspListID.getInstance instead
					// sends a DERTaggedObject to its own tag-unwrapping constructor.
					this.crlids = CRLListID.getInstance(taggedObject);
					break;
				case 1:
					this.ocspids = OcspListID.getInstance(taggedObject);
					break;
				case 2:
					// OtherRevRefs receives the inner object, not the tagged wrapper.
					this.otherRev = OtherRevRefs.getInstance(taggedObject.getObject());
					break;
				}
			} else {
				n++;
			}
		}
	}
	
	public CrlOcspRef(List<ICPBravoCRL> crlList, ICPBravoCRL crl) throws Exception {
		// crl is added to crlList before the calls below run, so the list has already grown even
		// if getOtherHash or getCrlIdentifier throws. ocspids is left null.
		crlList.add(crl);
		this.crlids = new CRLListID(new DERSequence(new CrlValidatedID(crl.getOtherHash(), crl.getCrlIdentifier())));
		this.otherRev = null;
	}

	public CrlOcspRef(
			CRLListID crlids,
			OcspListID ocspids,
			OtherRevRefs otherRev) {
		this.crlids = crlids;
		this.ocspids = ocspids;
		this.otherRev = otherRev;
	}

	/**
	 * @return the crlids
	 */
	public CRLListID getCrlids() {
		return crlids;
	}

	/**
	 * @return the ocspids
	 */
	public OcspListID getOcspids() {
		return ocspids;
	}

	/**
	 * @return the otherRev
	 */
	public OtherRevRefs getOtherRev() {
		return otherRev;
	}

	@Override
	public DERObject toASN1Object() {
		// Each part is wrapped in a DERTaggedObject with its tag number, matching the parse by
		// tag. An instance whose parts are all null encodes as an empty sequence.
		ASN1EncodableVector vector = new ASN1EncodableVector();
		if (getCrlids() != null) {
			vector.add(new DERTaggedObject(0, getCrlids()));
		}
		if (getOcspids() != null) {
			vector.add(new DERTaggedObject(1, getOcspids()));
		}
		if (getOtherRev() != null) {
			vector.add(new DERTaggedObject(2, getOtherRev()));
		}
		return new BERSequence(vector);
	}

	public String toString() {
		String toReturn = "CrlOcspRef (SEQUENCE):\n";

		toReturn += "\t"
				+ (getCrlids() == null ? "crlids = null\n" : getCrlids()
						.toString());
		toReturn += "\t"
				+ (getOcspids() == null ? "ocspids = null\n" : getOcspids()
						.toString());
		toReturn += "\t"
				+ (getOtherRev() == null ? "otherRev = null\n" : getOtherRev()
						.toString());

		return toReturn;
	}
}
