package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.GeneralName;

/**
 * Fields are filled by position when parsed and are written back in that same position.
 */
public class ACClearAttrs extends ASN1Encodable {

	public GeneralName acIssuer = null;

	public DERInteger acSerial = null;

	public DERSequence attrs = null;

	public static ACClearAttrs getInstance(ASN1TaggedObject obj, boolean explicit) {
		return getInstance(ASN1Sequence.getInstance(obj, explicit));
	}

	/** Return an ACClearAttrs object from the given object.
	 *
	 * Accepted inputs:
	 *  <ul>
	 *  <li> null &rarr; null
	 *  <li> {@link ACClearAttrs} object
	 *  <li> {@link ASN1Sequence} input with ACClearAttrs structure inside
	 *  </ul>
	 *
	 * @param obj the object we want converted.
	 * @exception IllegalArgumentException if the object cannot be converted.
	 */
	public static ACClearAttrs getInstance(final Object obj) {
		// null passes through as null, and an existing ACClearAttrs is returned as the same
		// object.
		if ((obj == null) || (obj instanceof ACClearAttrs)) {
			return (ACClearAttrs)obj;
		}

		if (obj instanceof ASN1Sequence) {
			return new ACClearAttrs((ASN1Sequence)obj);
		}

		throw new IllegalArgumentException(
				"Invalid ACClearAttrs: " + obj.getClass().getName());
	}

	/**
	 * Constructor from ASN1Sequence.
	 *
	 * The sequence is of type ACClearAttrs:
	 *
	 * <pre>
	 *  ACClearAttrs ::= SEQUENCE
	 *  {
	 *    acIssuer             GeneralName,
	 *    acSerial             INTEGER,
	 *    attrs                SEQUENCE OF Attribute -- always cleared --
	 *  }
	 * </pre>
	 *
	 * Tagged elements after the acIssuer are ignored.
	 *
	 * @param seq The ASN.1 sequence.
	 */
	public ACClearAttrs(ASN1Sequence seq) {
		// Elements are assigned by position: the first (tagged or not) is a GeneralName, the next
		// untagged ones an INTEGER and a SEQUENCE. A fourth untagged element is ignored.
		int notTagged = 0;

		for (int i = 0; i != seq.size(); i++) {
			DEREncodable o = seq.getObjectAt(i);

			if ((o instanceof ASN1TaggedObject) && (notTagged != 0)) {
				ASN1TaggedObject t = ASN1TaggedObject.getInstance(o);

				// The switch has no cases, so every later tagged element is dropped.
				switch (t.getTagNo()) {
				default :
					break;
				}
			} else {
				if (notTagged == 0) {
					acIssuer = GeneralName.getInstance(o);
				} else if (notTagged == 1) {
					acSerial = DERInteger.getInstance(o);
				} else if (notTagged == 2) {
					attrs = DERSequence.getInstance_2(o);
				}
				notTagged++;
			}
		}
	}

	/**
	 * Constructor with optional type and exploded parameters.
	 * <p>
	 * Optional types may be null.
	 *
	 * @param acIssuer
	 *            see {@link ACClearAttrs} class definition for type info.
	 * @param acSerial
	 *            see {@link ACClearAttrs} class definition for type info.
	 * @param attrs
	 *            see {@link ACClearAttrs} class definition for type info.
	 */
	public ACClearAttrs(
			GeneralName acIssuer, DERInteger acSerial, DERSequence attrs) {
		this.acIssuer = acIssuer;
		this.acSerial = acSerial;
		this.attrs = attrs;
	}

	/**
	 * Return the acIssuer.
	 * @return See {@link ACClearAttrs} class definition for type info.
	 */
	public GeneralName getAcIssuer() {
		return acIssuer;
	}

	/**
	 * Return the acSerial.
	 * @return See {@link ACClearAttrs} class definition for type info.
	 */
	public DERInteger getAcSerial() {
		return acSerial;
	}

	/**
	 * Return the attrs.
	 * @return See {@link ACClearAttrs} class definition for type info.
	 */
	public DERSequence getAttrs() {
		return attrs;
	}

	/**
	 * Build the ASN.1 primitive represented by @this.
	 * The built primitive will be a BER sequence composed
	 * of the fields merged by
	 * {@link ACClearAttrs}() constructor.
	 *
	 * @return a fully built ASN.1 primitive (BERSequence)
	 *         representing the current ACClearAttrs.
	 * @see ACClearAttrs::ACClearAttrs()
	 * @see ACClearAttrs::getInstance(final Object)
	 */
	@Override
	public DERObject toASN1Object(boolean clear) {
		ASN1EncodableVector v = new ASN1EncodableVector();

		// The order must stay acIssuer, acSerial, attrs, because the parsing constructor assigns
		// fields by position.
		v.add(acIssuer);
		v.add(acSerial);
		v.add(attrs);

		return new BERSequence(v);
	}

	@Override
	public String toString() {
		/*
		ACClearAttrs ::= SEQUENCE
		{
	    acIssuer             GeneralName,
	    acSerial             INTEGER,
	    attrs                SEQUENCE OF Attribute -- always cleared --
		}
		 */
		String toReturn = "ACClearAttrs (SEQUENCE):\n";
		// Each field prints on its own tab-indented line, with "name = null" when it is unset.
		toReturn += "\t" + ((this.acIssuer == null)
				? "acIssuer = null\n" : this.acIssuer.toString());
		toReturn += "\t" + ((this.acSerial == null)
				? "acSerial = null\n" : this.acSerial.toString());
		toReturn += "\t" + ((this.attrs == null)
				? "attrs = null\n" : this.attrs.toString());

		return toReturn;
	}
}
