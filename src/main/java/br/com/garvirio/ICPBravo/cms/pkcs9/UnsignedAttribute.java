/*
 * Base for unsigned signature attributes, passing every constructor form straight to
 * SignatureAttribute and reporting UnsignedSignatureProperties as the XML root element name unless
 * a subclass overrides getXMLRootElement.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;

import org.w3c.dom.Node;

public abstract class UnsignedAttribute extends SignatureAttribute{

	protected UnsignedAttribute(Attribute attribute, DERObjectIdentifier oid, DEREncodable att) {
		super(attribute, oid, att);
	}

	protected UnsignedAttribute(String oid, DEREncodable att) {
		super(oid, att);
	}
	protected UnsignedAttribute(DERObjectIdentifier oid) {
		super(oid);
	}

	protected UnsignedAttribute(Node node) {
		super(node);
	}

	@Override
	public String getXMLRootElement() {
		return "UnsignedSignatureProperties";
	}
	
}
