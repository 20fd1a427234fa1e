package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObject;

import java.io.IOException;

/**
 * A BIT STRING. getInstance on this class returns a ClassList rather than a plain DERBitString.
 */
public class ClassList extends DERBitString {
	/**
	 * INTERNAL USE ONLY Return a ClassList object from the given input.
	 * <p>
	 *
	 * @param obj
	 *            the object we want converted.
	 */
	public static ClassList getInstance_2(final Object obj) {
		if ((obj == null) || (obj instanceof ClassList)) {
			return (ClassList)obj;
		}

		// Anything other than null or a ClassList goes through DERBitString.getInstance, and then
		// its bytes and pad bits are copied.
		return new ClassList(DERBitString.getInstance(obj));
	}

	/**
	 * Constructor with built in ASN1Object value.
	 * <p>
	 *
	 * @param value
	 *            The given ClassList value as built ASN1Object instance.
	 * @throws IOException
	 *             if the value cannot be parsed.
	 */
	public ClassList(final DERObject value, final boolean b)
			throws IOException {
		super(value, b);
	}
	/**
	 * Constructor with a built in DERBitString value. This value allows the
	 * creation of a valid <code>ClassList</code> instance.
	 * <p>
	 *
	 * @param value
	 *            The given built in ClassList value as DERBitString instance.
	 */
	public ClassList(final DERBitString value) {
		// Pad bits must be carried over with the bytes, or trailing unused bits would be read as
		// data.
		super(value.getBytes(), value.getPadBits());
	}

	/**
	 * Constructor with a built in byte[] value. This value allows the creation
	 * of a valid <code>ClassList</code> instance.
	 * <p>
	 *
	 * @param value
	 *            The given built in ClassList value as byte[] instance.
	 */
	public ClassList(final byte[] value) {
		super(value);
	}

	/**
	 * Constructor with a built in byte[] value and a padBits int value.
	 * <p>
	 * This value allows the creation of a valid <code>ClassList</code>
	 * instance.
	 *
	 * @param value
	 *            The given built in ClassList value as byte[] instance.
	 * @param padBits
	 *            The given built in ClassList padBits. See DERBitString
	 *            documentation for possible values.
	 */
	public ClassList(final byte[] value, final int padBits) {
		super(value, padBits);
	}

	/**
	 * Return a text representation of a ClassList object.
	 */
	@Override
	public String toString() {
		return "ClassList (BIT STRING): " + super.toString();
	}

	/**
	 * Hides DERBitString.getInstance. Because it is static, it applies only when called through
	 * ClassList.
	 */
	public static DERBitString getInstance(Object o) {
		return getInstance_2(o);
	}
}
