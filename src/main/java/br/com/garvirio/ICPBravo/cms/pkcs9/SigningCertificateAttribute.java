/*
 * Holds an ESS SigningCertificate value and builds it in one of three ways: from a CMS Attribute,
 * from a certificate (SHA-1 of its encoding plus issuer and serial), or from a XAdES
 * SigningCertificate node. Every path leaves value set, and only its first ESSCertID is ever used.
 * getXMLElement passes that certificate ID to the package-visible static helper getXMLCert.
 * readCertDigest and readIssuerSerial reverse that mapping when XML is read, and readDigestMethod
 * maps a DigestMethod Algorithm URI through DigestAlgorithm.getInstance; the digest algorithm is
 * always a parameter, never fixed inside these helpers.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ess.ESSCertID;
import org.bouncycastle.asn1.ess.SigningCertificate;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.IssuerSerial;
import org.bouncycastle.asn1.x509.X509Name;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.iXades;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;

import javax.security.auth.x500.X500Principal;
import javax.xml.crypto.dsig.XMLSignature;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Signed attribute naming the signer's certificate (RFC 2634 ESS SigningCertificate): the SHA-1
 * hash of the certificate and its issuer and serial number.
 */
public class SigningCertificateAttribute extends SignedAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_signingCertificate;

	private SigningCertificate value;

	public SigningCertificateAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		// Only the first value is read.
		value = SigningCertificate.getInstance(att.getAttrValues().getObjectAt(0));
	}

	public SigningCertificateAttribute(ICPBravoCertificate cert) throws CertificateEncodingException, NoSuchAlgorithmException {
		// cert.getIssuerSerial() supplies the issuer and serial, so the IssuerSerial part is
		// filled in on this path.
		this(new SigningCertificate(new ESSCertID(new SHA1().digest(cert.getEncoded()), cert.getIssuerSerial())));
	}

	private SigningCertificateAttribute(SigningCertificate value) {
		super(null, OID, value);
		this.value = value;
	}

	/**
	 * Reads the first xa:Cert of the XAdES SigningCertificate element. Its digest is kept as the
	 * certificate hash whatever ds:DigestMethod says.
	 */
	public SigningCertificateAttribute(Node node) throws Exception {
		// Both getSubNode calls follow the same path, so the digest and the IssuerSerial come from
		// the same first xa:Cert.
		this(new SigningCertificate(new ESSCertID(readCertDigest(getSubNode(node, new String[] { "xa:Cert" })),
				readIssuerSerial(getSubNode(node, new String[] { "xa:Cert" })))));
	}

	/**
	 * The identifier of the signer's certificate, the first in the list.
	 */
	private ESSCertID getESSCertID() {
		// If the certs array is empty, this indexing throws ArrayIndexOutOfBoundsException.
		return value.getCerts()[0];
	}

	@Override
	public String description() {
		return "SigningCertificate";
	}

	@Override
	public String toString() {
		return "SigningCertificate - " + toString(getESSCertID().getCertHash(), getESSCertID().getIssuerSerial());
	}

	/**
	 * An example result is "Hash: <Base64>, Serial: 31". The Serial part is left out when
	 * issuerSerial is null.
	 */
	static String toString(byte[] hash, IssuerSerial issuerSerial) {
		return "Hash: " + Base64Content.toBase64NoCRLF(hash)
				+ (issuerSerial == null ? "" : ", Serial: " + issuerSerial.getSerial().getValue());
	}

	public static String TAG = "SigningCertificate";

	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
		Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
		// SHA-1 is always written as the DigestMethod. That matches the certificate constructor,
		// but a hash read from XML under another algorithm would then be labelled SHA-1 anyway.
		toReturn.appendChild(getXMLCert(doc, prefix, xadesNS, new SHA1(), getESSCertID().getCertHash(), getESSCertID().getIssuerSerial()));
		return toReturn;
	}

	/**
	 * The XAdES Cert element: CertDigest (ds:DigestMethod, ds:DigestValue) and, when known,
	 * IssuerSerial with the issuer in RFC 2253 form and the serial number in decimal.
	 */
	static Element getXMLCert(Document doc, String prefix, String xadesNS, DigestAlgorithm dig, byte[] hash, IssuerSerial issuerSerial)
			throws Exception {
		Element elCert = doc.createElementNS(xadesNS, prefix + "Cert");

		Element elCertDigest = doc.createElementNS(xadesNS, prefix + "CertDigest");
		Element elDigestMethod = doc.createElementNS(XMLSignature.XMLNS, "ds:DigestMethod");
		elDigestMethod.setAttribute("Algorithm", dig.getXmlDSigString());
		elCertDigest.appendChild(elDigestMethod);
		Element elDigestValue = doc.createElementNS(XMLSignature.XMLNS, "ds:DigestValue");
		elDigestValue.setTextContent(Base64Content.toBase64NoCRLF(hash));
		elCertDigest.appendChild(elDigestValue);
		elCert.appendChild(elCertDigest);

		if (issuerSerial != null) {
			Element elIssuerSerial = doc.createElementNS(xadesNS, prefix + "IssuerSerial");
			Element elIssuerName = doc.createElementNS(XMLSignature.XMLNS, "ds:X509IssuerName");
			// Only the first GeneralName is used, and its name is taken as an X509Name, which
			// means the directory-name choice is assumed.
			X509Name issuer = X509Name.getInstance(issuerSerial.getIssuer().getNames()[0].getName());
			// The DER encoding goes through X500Principal to get the string form, and
			// readIssuerSerial parses that string back the same way.
			elIssuerName.setTextContent(new X500Principal(issuer.getDEREncoded()).getName());
			elIssuerSerial.appendChild(elIssuerName);
			Element elSerialNumber = doc.createElementNS(XMLSignature.XMLNS, "ds:X509SerialNumber");
			// BigInteger.toString gives base 10: a serial of 0x1F is written as "31".
			elSerialNumber.setTextContent(issuerSerial.getSerial().getValue().toString());
			elIssuerSerial.appendChild(elSerialNumber);
			elCert.appendChild(elIssuerSerial);
		}
		return elCert;
	}

	static byte[] readCertDigest(Node cert) throws Exception {
		// If CertDigest or DigestValue is missing, getSubNode returns null and this call throws a
		// NullPointerException.
		return Base64Content.fromBase64(getSubNode(cert, new String[] { "xa:CertDigest", "ds:DigestValue" }).getTextContent());
	}

	static DigestAlgorithm readDigestMethod(Node cert) throws Exception {
		Element method = (Element) getSubNode(cert, new String[] { "xa:CertDigest", "ds:DigestMethod" });
		return DigestAlgorithm.getInstance(method.getAttribute("Algorithm"));
	}

	/**
	 * Null when the Cert has no IssuerSerial.
	 */
	static IssuerSerial readIssuerSerial(Node cert) throws Exception {
		Node name = getSubNode(cert, new String[] { "xa:IssuerSerial", "ds:X509IssuerName" });
		Node serial = getSubNode(cert, new String[] { "xa:IssuerSerial", "ds:X509SerialNumber" });
		// The name and the serial are both required. If either one is missing, the whole
		// IssuerSerial is dropped rather than partly filled in.
		if (name == null || serial == null)
			return null;
		// The text is trimmed and parsed by X500Principal as an RFC 2253 name, then its DER
		// encoding is re-read as an X509Name. A malformed name throws IllegalArgumentException.
		X509Name issuer = X509Name.getInstance(ASN1Object.fromByteArray(new X500Principal(name.getTextContent().trim()).getEncoded()));
		// The serial must be decimal text, so "31" becomes 31 and "0x1F" throws
		// NumberFormatException. The issuer is wrapped as a single GeneralName, which is the shape
		// getXMLCert reads with getNames()[0].
		return new IssuerSerial(new GeneralNames(new GeneralName(issuer)), new DERInteger(new BigInteger(serial.getTextContent().trim())));
	}

}
