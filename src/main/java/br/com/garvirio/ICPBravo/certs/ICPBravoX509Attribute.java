package br.com.garvirio.ICPBravo.certs;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x509.Attribute;

/**
 * Atributo X.509 (de um certificado de atributo), lido pelo Attribute do BouncyCastle.
 *
 * Attribute ::= SEQUENCE {
 *    type    OBJECT IDENTIFIER,
 *    values  SET OF AttributeValue
 * }
 */
public class ICPBravoX509Attribute {
	private Attribute attr;

	/**
	 * at is an Attribute or its SEQUENCE; anything else throws IllegalArgumentException.
	 */
	public ICPBravoX509Attribute(ASN1Encodable at) {
		this.attr = Attribute.getInstance(at);
	}

	/**
	 * The type in dotted form, such as "2.5.4.72" for role.
	 */
	public String getOID() {
		return attr.getAttrType().getId();
	}

	/**
	 * The values of the set, in their encoded order.
	 */
	public ASN1Encodable[] getValues() {
		return attr.getAttrValues().toArray();
	}
}
