/*
 * Wraps an attribute certificate in a signer-attribute structure and registers it under
 * SignerAttrAttribute.OID, so the signing policies can append it to a signature's signed
 * attributes.
 */
package br.com.garvirio.Quavovan.sign.custom;

import org.bouncycastle.asn1.esf.SignerAttribute;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignedAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerAttrAttribute;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CustomSignerAttrAttribute extends SignedAttribute {
	public CustomSignerAttrAttribute(final ICPBravoAttributeCertificate ac) {
		super(null, SignerAttrAttribute.OID, new SignerAttribute(ac));
	}

	@Override
	public Element getXMLElement(final iXades xades, final Document document, final String alias,
			final String namespace, final String prefix) throws Exception {
		// Returns null instead of building an XML element for XAdES output.
		return null;
	}

}
