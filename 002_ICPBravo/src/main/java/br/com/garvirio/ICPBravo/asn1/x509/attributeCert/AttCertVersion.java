package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;

import java.io.IOException;
import java.math.BigInteger;

/**
 * <i>Handle</i> the version of an attribute certificate as an INTEGER.
 */
public class AttCertVersion extends DERInteger {

	/** Return an AttCertVersion object from the given object.
	 *
	 * Accepted inputs:
	 *  <ul>
	 *  <li> null &rarr; null
	 *  <li> {@link AttCertVersion} object
	 *  <li> any input accepted by {@link DERInteger#getInstance(Object)}
	 *  </ul>
	 *
	 * @param obj the object we want converted.
	 */
	public static AttCertVersion getInstance_2(final Object obj) {
		// An existing AttCertVersion is returned as is. Anything else goes through
		// DERInteger.getInstance and is then rewrapped.
		if ((obj == null) || (obj instanceof AttCertVersion)) {
			return (AttCertVersion)obj;
		}

		return new AttCertVersion(DERInteger.getInstance(obj));
	}

	/**
	 * Constructor with built in ASN1Object value.
	 *
	 * @param obj an ASN1Object representing the version number
	 * @throws IOException if the value cannot be parsed
	 */
	public AttCertVersion(final DERObject obj) throws IOException {
		super(obj);
	}

	/**
	 * Constructor with a built in <code>DERInteger</code> value.
	 * @param version the version as DERInteger.
	 */
	public AttCertVersion(final DERInteger version) {
		// Only the numeric value is copied, so the result is a new AttCertVersion rather than the
		// given DERInteger.
		super(version.getValue());
	}

	/**
	 * Constructor with a built in integer (primitive type) value.
	 * @param version the version as "int" value.
	 */
	public AttCertVersion(final int version) {
		super(version);
	}

	/**
	 * Constructor with a built in BigInteger value.
	 * @param version the version as "BigInteger" value.
	 */
	public AttCertVersion(final BigInteger version) {
		super(version);
	}

	/**
	 * Constructor with a built in byte[] (primitive type) value.
	 * @param version the byte array representing the version.
	 */
	public AttCertVersion(final byte[] version) {
		super(version);
	}

	/**
	 * Return a text representation of the version (implicit int typed)
	 */
	@Override
	public String toString() {
		// intValue keeps only the low 32 bits, so a version outside int range prints truncated.
		return "AttCertVersion (INTEGER): " + ((this.getValue() == null) ? "null"
			: this.getValue().intValue());
	}

	/**
	 * Hides DERInteger.getInstance, so a call through AttCertVersion yields an AttCertVersion. The
	 * declared return type stays DERInteger.
	 */
	public static DERInteger getInstance(Object o) {
		return getInstance_2(o);
	}
}
