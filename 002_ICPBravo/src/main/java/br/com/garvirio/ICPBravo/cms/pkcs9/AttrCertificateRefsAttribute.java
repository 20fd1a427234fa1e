/*
 * Collects OtherCertID references, each holding a digest algorithm identifier, a certificate hash
 * and an IssuerSerial, in one ASN.1 vector. Parsing an Attribute or XML node fills the vector. So
 * do the add methods, and so do the certificate constructors, which derive each reference from a
 * certificate. The DER value is rebuilt from the vector on demand in getLazzyAttribute, so
 * references added at any time before encoding are included. The XML form is a single element
 * whose text is the whole attribute in base64.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ess.OtherCertID;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Atributo com as referências (OtherCertID) dos certificados:
 * algoritmo de hash, hash do certificado e IssuerSerial.
 * */
public class AttrCertificateRefsAttribute extends UnsignedAttribute {
	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_attrCertificateRefs;

	@Override
	public String description() {
		return "AttrCertificateRefs";
	}

	private ASN1EncodableVector certificates = new ASN1EncodableVector();

	public AttrCertificateRefsAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		// The attribute values must be a DERSet, or the cast throws ClassCastException. Each value
		// is either a nested set of references, whose members are all added, or one reference.
		// Both shapes end up flat in the same vector.
		DERSet set = (DERSet) att.getAttrValues();
		for (int i = 0; i < set.size(); i++) {
			DEREncodable encodable = set.getObjectAt(i);
			if (encodable instanceof DERSet) {
				DERSet set2 = (DERSet) set.getObjectAt(i);
				for (int j = 0; j < set2.size(); j++) {
					DEREncodable e = set2.getObjectAt(j);
					OtherCertID oi = OtherCertID.getInstance(e);
					certificates.add(oi);
				}
			}else{
				OtherCertID oi = OtherCertID.getInstance(encodable);
				certificates.add(oi);
			}
		}
	}
	public AttrCertificateRefsAttribute(Node node) throws Exception {
		// readAttribute turns the node into an Attribute, which then follows the same flattening
		// path as the Attribute constructor.
		this(readAttribute(node));
	}
	public void addCertificateRef(ICPBravoCertificate cert) throws CertificateEncodingException, IOException, ManagerNotInitialedException, NoSuchAlgorithmException, NotSuportedAlgorithmException{
		// The algorithm identifier is taken from the digest of the certificate's own signature
		// algorithm, not chosen by the caller. It is paired with that certificate's hash and
		// issuer/serial.
		addCertificateRef(new OtherCertID(
						new AlgorithmIdentifier(cert.getSignatureAlgorithm().getDigest().getOID()),
						cert.getCertificateHash(),
						cert.getIssuerSerial()));
	}
	public void addCertificateRef(OtherCertID oi) {
		certificates.add(oi);
	}
	public OtherCertID get(int index){
		// Entries may be stored as generic encodables after parsing. getInstance returns them
		// typed. An index outside the vector throws from the vector.
		return OtherCertID.getInstance(certificates.get(index));
	}

	@Override
	protected ASN1Set getLazzyAttribute(){
		 // This is built fresh from the current vector on each call. A nested set read by the
		 // parsing constructor is written back as a single flat set.
		 return new DERSet(certificates);
	}
	public AttrCertificateRefsAttribute() {
		super(OID);
	}
	public AttrCertificateRefsAttribute(ICPBravoCertificate cert) throws CertificateEncodingException, IOException, ManagerNotInitialedException, NoSuchAlgorithmException, NotSuportedAlgorithmException {
	    this(new ICPBravoCertificate[]{cert});
    }
	/**
	 * An empty array yields an attribute with no references. If any certificate throws,
	 * construction aborts.
	 */
	public AttrCertificateRefsAttribute(ICPBravoCertificate[] certs) throws CertificateEncodingException, IOException, ManagerNotInitialedException, NoSuchAlgorithmException, NotSuportedAlgorithmException {
		super(OID);
		for (ICPBravoCertificate cert : certs) {
			addCertificateRef(cert);
		}
	}
	@Override
	public String toString() {
		return new StringBuilder("Certificates: ").append(certificates.toString()).toString();
	}
	public ASN1EncodableVector getCertificates() {
		// This is the live vector, so adding to it changes what getLazzyAttribute encodes.
		return certificates;
	}

	public static String TAG = "AttributeCertificateRefs";

    @Override
    public Element getXMLElement(
					iXades si, 
					Document doc,
					String prefix,
					String xadesNS,
					String additionalAtt) 
		throws Exception {
        // Unlike the timestamp attributes, the encoded attribute is placed here as text, not
        // structured child elements.
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        toReturn.appendChild(doc.createTextNode(getBase64()));
        return toReturn;
    }
}
