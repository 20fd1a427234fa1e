package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.util.Vector;

/**
 * A sequence of Targets. objs is shared with the sequence passed in or handed out, not copied.
 */
public class ProxyInfo extends ASN1Encodable {

	ASN1Sequence objs;

	/**
	 * getInstance() returns a ProxyInfo from the given object.
	 */
	public static ProxyInfo getInstance(Object o) {
		if ((o == null) || (o instanceof ProxyInfo)) {
			return (ProxyInfo) o;
		}

		if (o instanceof ASN1Sequence) {
			return new ProxyInfo((ASN1Sequence) o);
		}

		if (o instanceof DEREncodableVector) {
			// A DEREncodableVector is copied into a new DERSequence, while an ASN1Sequence is
			// wrapped as is.
			return new ProxyInfo(((DEREncodableVector) o).getVector());
		}

		throw new IllegalArgumentException("Invalid ProxyInfo: "
				+ o.getClass().getName());
	}

	/**
	 * create an empty ProxyInfo
	 */
	public ProxyInfo() {
		objs = new DERSequence();
	}

	/**
	 * Create an ProxyInfo from a DEREncodable.
	 *
	 * @param obj
	 *            - eg. DEROctetString, DERSequence
	 */
	public ProxyInfo(DEREncodable obj) throws IOException {
		this(new DERSequence(obj));
	}

	/**
	 * create a ProxyInfo wrapping the given sequence
	 */
	public ProxyInfo(ASN1Sequence objs) {
		this.objs = objs;
	}

	/**
	 * create a ProxyInfo from the elements of the given vector
	 */
	public ProxyInfo(Vector<DEREncodable> vec) {
		objs = new DERSequence(new ASN1EncodableVector(vec));
	}

	/**
	 * create a ProxyInfo containing one Targets element.
	 */
	public ProxyInfo(Targets obj) {
		this(new DERSequence(obj));
	}	
	
	public void addTargets(Targets obj) {
		objs.add(obj);
	}

	public Targets getObjectAt(int i) {
		// Entries are converted to Targets when read, not when added.
		return Targets.getInstance(objs.get(i));
	}

	public int size() {
		return objs.size();
	}

	@Override
	public DERObject toASN1Object(boolean clear) {
		// Returns the live sequence, so a later addTargets also changes the object already
		// returned.
		return objs;
	}

	@Override
	public String toString() {
		String toReturn = "ProxyInfo (SEQUENCE OF): [";

		for (int i = 0; i < this.size(); i++) {
			if(i > 0) {
				 toReturn += ", ";
			}
			toReturn += this.getObjectAt(i).toString();
		}

		return toReturn + "]";
	}
}
