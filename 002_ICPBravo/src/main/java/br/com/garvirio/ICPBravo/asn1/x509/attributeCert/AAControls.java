package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DERBoolean;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERTaggedObject;

/**
 * Fields are public and may be null. toASN1Object writes the optional ones only when set.
 */
public class AAControls extends ASN1Encodable {

	public DERInteger pathLenConstraint = null;

	public AttrSpec permittedAttrs = null;

	public AttrSpec excludedAttrs = null;

	public DERBoolean permitUnSpecified = null;

	public static AAControls getInstance(ASN1TaggedObject obj, boolean explicit) {
		return getInstance(ASN1Sequence.getInstance(obj, explicit));
	}

	/** Return an AAControls object from the given object.
	 *
	 * Accepted inputs:
	 *  <ul>
	 *  <li> null &rarr; null
	 *  <li> {@link AAControls} object
	 *  <li> {@link ASN1Sequence} input with AAControls structure inside
	 *  </ul>
	 *
	 * @param obj the object we want converted.
	 * @exception IllegalArgumentException if the object cannot be converted.
	 */
	public static AAControls getInstance(final Object obj) {
		// null passes through as null, and an existing AAControls is returned as the same object,
		// not a copy.
		if ((obj == null) || (obj instanceof AAControls)) {
			return (AAControls)obj;
		}

		if (obj instanceof ASN1Sequence) {
			return new AAControls((ASN1Sequence)obj);
		}

		throw new IllegalArgumentException(
				"Invalid AAControls: " + obj.getClass().getName());
	}

	/**
	 * Constructor from ASN1Sequence.
	 *
	 * The sequence is of type AAControls:
	 *
	 * <pre>
	 *  AAControls::= SEQUENCE
	 *  {
	 *    pathLenConstraint    INTEGER (0..MAX) OPTIONAL,
	 *    permittedAttrs   [0] AttrSpec OPTIONAL,
	 *    excludedAttrs    [1] AttrSpec OPTIONAL,
	 *    permitUnSpecified    BOOLEAN DEFAULT TRUE
	 *  }
	 * </pre>
	 *
	 * @param seq The ASN.1 sequence.
	 */
	public AAControls(ASN1Sequence seq) {
		// Untagged elements are matched by position: the first is read as pathLenConstraint, the
		// second as permitUnSpecified. Any later untagged element is ignored.
		int notTagged = 0;

		for (int i = 0; i != seq.size(); i++) {
			DEREncodable o = seq.getObjectAt(i);

			if (o instanceof ASN1TaggedObject) {
				ASN1TaggedObject t = ASN1TaggedObject.getInstance(o);

				// Tags other than [0] and [1] are skipped without error.
				switch (t.getTagNo()) {
				case 0 :
					permittedAttrs = AttrSpec.getInstance(t);
					break;
				case 1 :
					excludedAttrs = AttrSpec.getInstance(t);
					break;
				default :
					break;
				}
			} else {
				if (notTagged == 0) {
					pathLenConstraint = (seq.size() >= 1) ? DERInteger
							.getInstance(o) : null;
				} else if (notTagged == 1) {
					permitUnSpecified = DERBoolean.getInstance(o);
				}

				notTagged++;
			}
		}
	}

	/**
	 * Constructor with optional type and exploded parameters.
	 * <p>
	 *
	 * @param pathLenConstraint
	 *            see {@link AAControls} class definition for type info.
	 * @param permittedAttrs
	 *            see {@link AAControls} class definition for type info.
	 * @param excludedAttrs
	 *            see {@link AAControls} class definition for type info.
	 * @param permitUnSpecified
	 *            see {@link AAControls} class definition for type info.
	 */
	public AAControls(
			DERInteger pathLenConstraint, AttrSpec permittedAttrs,
			AttrSpec excludedAttrs,	DERBoolean permitUnSpecified) {
		// Arguments are stored as given. Any of them may be null.
		this.pathLenConstraint = pathLenConstraint;
		this.permittedAttrs = permittedAttrs;
		this.excludedAttrs = excludedAttrs;
		this.permitUnSpecified = permitUnSpecified;
	}

	/**
	 * Return the pathLenConstraint, if defined.
	 * @return See {@link AAControls} class definition for type info.
	 */
	public DERInteger getPathLenConstraint() {
		return pathLenConstraint;
	}
	/**
	 * Return the permittedAttrs, if defined.
	 * @return See {@link AAControls} class definition for type info.
	 */
	public AttrSpec getPermittedAttrs() {
		return permittedAttrs;
	}

	/**
	 * Return the excludedAttrs, if defined.
	 * @return See {@link AAControls} class definition for type info.
	 */
	public AttrSpec getExcludedAttrs() {
		return excludedAttrs;
	}

	/**
	 * Return the permitUnSpecified, if defined.
	 * @return See {@link AAControls} class definition for type info.
	 */
	public DERBoolean getPermitUnSpecified() {
		return permitUnSpecified;
	}

	/**
	 * Build the ASN.1 primitive represented by @this.
	 * The built primitive will be a BER sequence composed
	 * of the (optionnal) fields merged by
	 * {@link AAControls}() constructor.
	 *
	 * @return a fully built ASN.1 primitive (BERSequence)
	 *         representing the current AAControls.
	 * @see AAControls::AAControls()
	 * @see AAControls::getInstance(final Object)
	 */
	@Override
	public DERObject toASN1Object() {
		return toASN1Object(false);
	}

	public DERObject toASN1Object(boolean clear) {
		// Element order follows the ASN.1 definition: the integer, then [0], then [1], then the
		// boolean.
		ASN1EncodableVector v = new ASN1EncodableVector();

		if (pathLenConstraint != null) {
			v.add(pathLenConstraint);
		}

		if (permittedAttrs != null) {
			// The AttrSpec values go under context tags [0] and [1], matching the tag numbers the
			// parsing constructor reads.
			v.add(new DERTaggedObject(0, permittedAttrs));
		}

		if (excludedAttrs != null) {
			v.add(new DERTaggedObject(1, excludedAttrs));
		}

		if (permitUnSpecified != null) {
			v.add(permitUnSpecified);
		}

		return new BERSequence(v);
	}

	@Override
	public String toString() {
		/*
	  AAControls::= SEQUENCE
	  {
	    pathLenConstraint    INTEGER (0..MAX) OPTIONAL,
	    permittedAttrs   [0] AttrSpec OPTIONAL,
	    excludedAttrs    [1] AttrSpec OPTIONAL,
	    permitUnSpecified    BOOLEAN DEFAULT TRUE
	  }
		 */
		String toReturn = "AAControls (SEQUENCE):\n";
		// Each field prints on its own tab-indented line. A null field shows as "name = null".
		toReturn += "\t" + ((this.pathLenConstraint == null)
				? "pathLenConstraint = null\n" : this.pathLenConstraint.toString());
		toReturn += "\t" + ((this.permittedAttrs == null)
				? "permittedAttrs = null\n" : this.permittedAttrs.toString());
		toReturn += "\t" + ((this.excludedAttrs == null)
				? "excludedAttrs = null\n" : this.excludedAttrs.toString());
		toReturn += "\t" + ((this.permitUnSpecified == null)
				? "permitUnSpecified = null\n" : this.permitUnSpecified.toString());

		return toReturn;
	}
}
