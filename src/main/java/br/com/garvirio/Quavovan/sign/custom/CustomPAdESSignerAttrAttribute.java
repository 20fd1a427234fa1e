/*
 * Wraps an attribute certificate as a signed attribute for PAdES signatures. Its OID comes from
 * the OIW identifier constants rather than from SignerAttrAttribute.OID.
 */
package br.com.garvirio.Quavovan.sign.custom;

import org.bouncycastle.asn1.esf.SignerAttribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignedAttribute;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CustomPAdESSignerAttrAttribute extends SignedAttribute {
	public CustomPAdESSignerAttrAttribute(final ICPBravoAttributeCertificate ac) {
		super(null, OIWObjectIdentifiers.id_aa_ets_signerAttr, new SignerAttribute(ac));
	}

	@Override
	public Element getXMLElement(iXades xades, Document document, String alias, String prefix, String namespace)
			throws Exception {
		// Returns null, so no XML element is produced and the attribute is present only in its
		// ASN.1 form.
		return null;
	}
}
