package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.esf.SignerLocation;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERString;
import org.bouncycastle.asn1.DERUTF8String;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Signed attribute with the place where the signer says the signature was made (ETSI
 * SignerLocation): country, locality and postal address. Each part may be absent (null). In XAdES
 * it is the SignatureProductionPlace element.
 */
public class SignerLocationAttribute extends SignedAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_signerLocation;

	private String country;
	private String locality;
	private String postalCode;

	public SignerLocationAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		// Only the first value is read. The lines of the postal address are joined with ", ".
		SignerLocation location = SignerLocation.getInstance(att.getAttrValues().getObjectAt(0));
		country = location.getCountryName() == null ? null : location.getCountryName().getString();
		locality = location.getLocalityName() == null ? null : location.getLocalityName().getString();
		ASN1Sequence address = location.getPostalAddress();
		if (address != null) {
			for (int i = 0; i < address.size(); i++) {
				String line = ((DERString) address.getObjectAt(i)).getString();
				postalCode = postalCode == null ? line : postalCode + ", " + line;
			}
		}
	}

	/**
	 * The postal code becomes the single line of the postal address.
	 */
	public SignerLocationAttribute(String country, String locality, String postalCode) {
		super(null, OID, new SignerLocation(utf8(country), utf8(locality),
				postalCode == null ? null : new DERSequence(new DERUTF8String(postalCode))));
		this.country = country;
		this.locality = locality;
		this.postalCode = postalCode;
	}

	private static DERUTF8String utf8(String s) {
		return s == null ? null : new DERUTF8String(s);
	}

	public SignerLocationAttribute(Node node) throws Exception {
		this(readText(node, "xa:CountryName"), readText(node, "xa:City"), readText(node, "xa:PostalCode"));
	}

	private static String readText(Node node, String tag) {
		Node child = getSubNode(node, new String[] { tag });
		return child == null ? null : child.getTextContent();
	}

	@Override
	public String description() {
		return "SignerLocation";
	}

	@Override
	public String toString() {
		return "SignerLocation - Country: " + country + ", Locality: " + locality + ", PostalCode: " + postalCode;
	}

	public static String TAG = "SignatureProductionPlace";

	/**
	 * Children in XAdES order: City, PostalCode, CountryName; an absent part is left out.
	 */
	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
		Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
		appendText(doc, toReturn, xadesNS, prefix + "City", locality);
		appendText(doc, toReturn, xadesNS, prefix + "PostalCode", postalCode);
		appendText(doc, toReturn, xadesNS, prefix + "CountryName", country);
		return toReturn;
	}

	private static void appendText(Document doc, Element parent, String xadesNS, String name, String text) {
		if (text != null) {
			Element el = doc.createElementNS(xadesNS, name);
			el.setTextContent(text);
			parent.appendChild(el);
		}
	}

}
