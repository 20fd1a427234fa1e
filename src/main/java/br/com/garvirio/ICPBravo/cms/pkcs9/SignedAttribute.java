package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;

import org.w3c.dom.Node;

/**
 * Attributes covered by the signature. In XML they are placed under
 * SignedSignatureProperties unless a subclass overrides this.
 */
public abstract class SignedAttribute extends SignatureAttribute{

	protected SignedAttribute(Attribute attribute, DERObjectIdentifier oid, DEREncodable att) {
		super(attribute, oid, att);
	}

	protected SignedAttribute(String oid, DEREncodable att) {
		super(oid, att);
	}
	protected SignedAttribute(DERObjectIdentifier oid) {
		super(oid);
	}

	protected SignedAttribute(Node node) {
		super(node);
	}

	@Override
	public String getXMLRootElement() {
		return "SignedSignatureProperties";
	}

	@Override
	public boolean isSignedAttribute() {
		return true;
	}

}
