package br.com.garvirio.ICPBravo.cms.pkcs9;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ess.ESSCertIDv2;
import org.bouncycastle.asn1.ess.SigningCertificateV2;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.iXades;

import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Signed attribute naming the signer's certificate (RFC 5035 ESS SigningCertificateV2): the hash
 * of the certificate, SHA-256 when built from a certificate, and its issuer and serial number.
 */
public class SigningCertificateV2Attribute extends SignedAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_signingCertificateV2;

	private SigningCertificateV2 value;

	public SigningCertificateV2Attribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		// Only the first value is read.
		value = SigningCertificateV2.getInstance(att.getAttrValues().getObjectAt(0));
	}

	public SigningCertificateV2Attribute(ICPBravoCertificate cert) throws CertificateEncodingException, NoSuchAlgorithmException {
		// SHA-256 without parameters is the default hash algorithm, so it is left out of the
		// encoding.
		this(new ESSCertIDv2(new AlgorithmIdentifier(OIWObjectIdentifiers.id_sha256), new SHA256().digest(cert.getEncoded()), cert.getIssuerSerial()));
	}

	private SigningCertificateV2Attribute(ESSCertIDv2 certID) {
		this(new SigningCertificateV2(new ESSCertIDv2[] { certID }));
	}

	private SigningCertificateV2Attribute(SigningCertificateV2 value) {
		super(null, OID, value);
		this.value = value;
	}

	/**
	 * Reads the first xa:Cert of the XAdES SigningCertificate element (SigningCertificateV2 in files
	 * written before); the hash algorithm comes from its ds:DigestMethod.
	 */
	public SigningCertificateV2Attribute(Node node) throws Exception {
		this(new ESSCertIDv2(
				new AlgorithmIdentifier(new DERObjectIdentifier(SigningCertificateAttribute.readDigestMethod(getSubNode(node, new String[] { "xa:Cert" })).getOID())),
				SigningCertificateAttribute.readCertDigest(getSubNode(node, new String[] { "xa:Cert" })),
				SigningCertificateAttribute.readIssuerSerial(getSubNode(node, new String[] { "xa:Cert" }))));
	}

	/**
	 * The identifier of the signer's certificate, the first in the list.
	 */
	private ESSCertIDv2 getESSCertID() {
		return value.getCerts()[0];
	}

	@Override
	public String description() {
		return "SigningCertificateV2";
	}

	@Override
	public String toString() {
		return "SigningCertificateV2 - " + SigningCertificateAttribute.toString(getESSCertID().getCertHash(), getESSCertID().getIssuerSerial());
	}

	public static String TAG = "SigningCertificateV2";

	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
		// XAdES 1.3.2 has no SigningCertificateV2: its SigningCertificate names the digest of each Cert
		Element toReturn = doc.createElementNS(xadesNS, prefix + SigningCertificateAttribute.TAG);
		DigestAlgorithm dig = DigestAlgorithm.getInstance(getESSCertID().getHashAlgorithm().getObjectId().getId());
		toReturn.appendChild(SigningCertificateAttribute.getXMLCert(doc, prefix, xadesNS, dig, getESSCertID().getCertHash(), getESSCertID().getIssuerSerial()));
		return toReturn;
	}

}
