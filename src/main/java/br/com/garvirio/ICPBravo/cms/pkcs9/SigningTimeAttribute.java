/*
 * Holds the signing-time signed attribute as a java Date, created from a CMS attribute, from an
 * explicit date, from the current time or from XAdES XML. The CMS form stores the date as an ASN.1
 * Time value given to the base class. The XML form writes the date as text in DATE_FORMAT and
 * reads it back the same way.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.Time;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SigningTimeAttribute extends SignedAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_signingTime;

	private Date date;

	public SigningTimeAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		Time time = Time.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
		date = time.getDate();
	}
	
	public SigningTimeAttribute() {
		// The current time is taken from ICPBravoManager.getCurrentTime().
		this(ICPBravoManager.getCurrentTime());
	}

	public SigningTimeAttribute(Date date) {
		super(null, OID, new Time(date));
		this.date = date;
	}

	@Override
	public String description() {
		return "SigningTime";
	}

	@Override
	public String toString() {
		return "SigningTime: " + date.toString();
	}

	public Date getDate() {
		return date;
	}

	/**
	 * The pattern has no milliseconds or time zone field, so a date written to XML and read back
	 * keeps only whole seconds.
	 */
	private static String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	public SigningTimeAttribute(Node node) throws Exception {
		super(node);

		Node cmsNode = node;
		String ct = ((Element)cmsNode).getTextContent();
		date = ICPBravoUtil.string2Date(ct, DATE_FORMAT);
	}
	
	public static String TAG = "SigningTime";
	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
		Element elTime = doc.createElementNS(xadesNS, prefix + TAG);

		elTime.appendChild(doc.createTextNode(ICPBravoUtil.formatDate(date, DATE_FORMAT)));

		return elTime;
	}

}
