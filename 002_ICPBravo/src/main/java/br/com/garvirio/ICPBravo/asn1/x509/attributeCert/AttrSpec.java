package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.util.Vector;

/**
 * A sequence of object identifiers. objs is the sequence itself and is not copied on the way in or
 * out.
 */
public class AttrSpec extends ASN1Encodable {

	ASN1Sequence objs;

	/**
	 * getInstance() returns an AttrSpec from the given object.
	 */
	public static AttrSpec getInstance(Object o) {
		if ((o == null) || (o instanceof AttrSpec)) {
			return (AttrSpec) o;
		}

		if (o instanceof ASN1Sequence) {
			return new AttrSpec((ASN1Sequence) o);
		}

		if (o instanceof DEREncodableVector) {
			return new AttrSpec(((DEREncodableVector) o).getVector());
		}

		throw new IllegalArgumentException("Invalid AttrSpec: "
				+ o.getClass().getName());
	}

	/**
	 * create an empty AttrSpec
	 */
	public AttrSpec() {
		objs = new DERSequence();
	}

	/**
	 * Create an AttrSpec from a DEREncodable.
	 *
	 * @param obj
	 *            - eg. DEROctetString, DERSequence
	 */
	public AttrSpec(DEREncodable obj) throws IOException {
		this(new DERSequence(obj));
	}

	/**
	 * create an AttrSpec wrapping the given sequence
	 */
	public AttrSpec(ASN1Sequence objs) {
		// The given sequence is kept, not copied, so addDERObjectIdentifier also changes the
		// caller's sequence.
		this.objs = objs;
	}

	/**
	 * create an AttrSpec from the elements of the given vector
	 */
	public AttrSpec(Vector<DEREncodable> vec) {
		objs = new DERSequence(new ASN1EncodableVector(vec));
	}

	/**
	 * create an AttrSpec containing one object identifier.
	 */
	public AttrSpec(DERObjectIdentifier obj) {
		this(new DERSequence(obj));
	}

	public void addDERObjectIdentifier(DERObjectIdentifier obj) {
		objs.add(obj);
	}

	public DERObjectIdentifier getObjectAt(int i) {
		// Each entry is converted to an OID when it is read, not when it is added.
		return DERObjectIdentifier.getInstance(objs.get(i));
	}

	public int size() {
		return objs.size();
	}

	@Override
	public DERObject toASN1Object(boolean clear) {
		// Returns the live sequence, so later adds also change the object already returned.
		return objs;
	}

	@Override
	public String toString() {
		String toReturn = "AttrSpec (SEQUENCE OF): [";

		for (int i = 0; i < this.size(); i++) {
			if(i > 0) {
				 toReturn += ", ";
			}
			toReturn += this.getObjectAt(i).toString();
		}

		return toReturn + "]";
	}
}
