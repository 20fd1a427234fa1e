/*
 * Holds the complete-certificate-refs unsigned attribute, a list of OtherCertID references, each
 * pairing a certificate digest with its issuer and serial. It can be built in three ways: by
 * decoding an existing Attribute, by walking a certificate's issuer chain, or by parsing a XAdES
 * CompleteCertificateRefs XML node. All three fill the certificates vector, which
 * getLazzyAttribute encodes. Only the chain-walking constructor also fills certs, and
 * getXMLElement serializes from that list.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ess.OtherCertID;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.asn1.x509.IssuerSerial;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;

import java.io.IOException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CompleteCertificateRefsAttribute extends UnsignedAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_certificateRefs;

	/**
	 * Shared by every constructor and by the encoder; insertion order becomes encoding order.
	 */
	private ASN1EncodableVector certificates;

	/**
	 * Flattens the attribute into the certificates vector. Each value may be a set of references,
	 * a sequence of references, or a single reference. The set and sequence cases add every
	 * element in order; the last case adds the value itself.
	 */
	public CompleteCertificateRefsAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		this.certificates = new ASN1EncodableVector();
		// The value set must be a DERSet at runtime, or this cast throws ClassCastException.
		DERSet set = (DERSet) att.getAttrValues();
		for (int a = 0; a < set.size(); a++) {
			DEREncodable encodable = set.getObjectAt(a);
			if(encodable instanceof DERSet){ 
				DERSet set2 = (DERSet)set.getObjectAt(a);			
				for (int b = 0; b < set2.size(); b++) {
					DEREncodable e = set2.getObjectAt(b);
					OtherCertID oi = OtherCertID.getInstance(e);
					certificates.add(oi);
				} 
			} else {
				if(encodable instanceof DERSequence){
					DERSequence seq2 = (DERSequence)set.getObjectAt(a);			
					for (int b = 0; b < seq2.size(); b++) {
						DEREncodable e = seq2.getObjectAt(b);
						OtherCertID oi = OtherCertID.getInstance(e);
						certificates.add(oi);
					}					
				} else {
					OtherCertID oi = OtherCertID.getInstance(encodable);
					certificates.add(oi);					
				}
				
			}
		}
	}

	/**
	 * Starts from cert and adds a reference for it and for each issuer above it.
	 */
	public CompleteCertificateRefsAttribute(ICPBravoCertificate cert)
			throws Exception {
		super(OID);
		this.certificates = new ASN1EncodableVector();
		addCertAndIssuer(cert);
	}

	/**
	 * Holds the certificates added through addCertificateRef(ICPBravoCertificate), in the same
	 * order as their OtherCertIDs. The decoding and XML constructors never add to it, so for those
	 * instances getXMLElement writes an empty CertRefs element.
	 */
	List<ICPBravoCertificate> certs = new ArrayList<ICPBravoCertificate>();

	/**
	 * Recurses up the issuer chain and stops at a null certificate or at one whose isAutoSign() is
	 * true. For example, an end-entity certificate signed by an intermediate, which is signed by a
	 * self-signed root, adds three references in that order.
	 */
	private void addCertAndIssuer(ICPBravoCertificate cert)
			throws Exception {
		if (cert != null) {
			addCertificateRef(cert);
			if (!cert.isAutoSign())
				addCertAndIssuer(cert.getCertificateIssuer());
		}
	}

	private void addCertificateRef(ICPBravoCertificate cert)
			throws CertificateEncodingException, IOException,
			ManagerNotInitialedException, NoSuchAlgorithmException,
			NotSuportedAlgorithmException {
		// The digest algorithm recorded in the reference is the digest part of the certificate's
		// own signature algorithm, paired with the hash from getCertificateHash().
		addCertificateRef(new OtherCertID(new AlgorithmIdentifier(cert
				.getSignatureAlgorithm().getDigest().getOID()),
				cert.getCertificateHash(), cert.getIssuerSerial()));
		certs.add(cert);
	}

	private void addCertificateRef(OtherCertID oi) {
		this.certificates.add(oi);
	}

	@Override
	protected ASN1Set getLazzyAttribute() {
		// Encodes all references as one sequence inside a one-element set; the decoding
		// constructor's sequence branch reads this shape back.
		return new DERSet(new DERSequence(this.certificates));
	}

	@Override
	public String description() {
		return "CertificateRefs";
	}

	@Override
	public String toString() {
		return "Certificates: " + this.certificates.toString();
	}

	public OtherCertID get(int index) {
		// Re-wraps the stored element as an OtherCertID; an index outside the vector's range
		// throws.
		return OtherCertID.getInstance(this.certificates.get(index));
	}

	/**
	 * Returns the live vector, so entries added by a caller also appear in the encoded attribute.
	 */
	public ASN1EncodableVector getCertificates() {
		return this.certificates;
	}
	public CompleteCertificateRefsAttribute(Node node) throws Exception {
		super(OID);
		this.certificates = new ASN1EncodableVector();		
		Element elCertRefs = (Element)node;
		// Lookup uses literal qualified names with the xa: and ds: prefixes, not namespace-aware
		// matching, so elements written with other prefixes are not found.
		NodeList nodesCertRefs = ((Element)elCertRefs).getElementsByTagName("xa:CertRefs");
		for(int a=0; a < nodesCertRefs.getLength(); a++){
			Node nodeCertRefs = nodesCertRefs.item(a);
			NodeList nodesCert = ((Element)nodeCertRefs).getElementsByTagName("xa:Cert");
			for(int b=0; b < nodesCert.getLength(); b++){
				Node nodeCert = nodesCert.item(b);
				// Each item(0) returns null when the child is missing, and the following cast or
				// call then throws NullPointerException.
				Node nodeCertDigest = ((Element)nodeCert).getElementsByTagName("xa:CertDigest").item(0);
				Node nodeDigestMethod = ((Element)nodeCertDigest).getElementsByTagName("ds:DigestMethod").item(0);
				String digestMethodAlgorithm = ((Element)nodeDigestMethod).getAttribute("Algorithm");
				Node nodeDigestValue = ((Element)nodeCertDigest).getElementsByTagName("ds:DigestValue").item(0);
				Node nodeIssuerSerial = ((Element)nodeCert).getElementsByTagName("xa:IssuerSerial").item(0);
				Node nodeX509IssuerName = ((Element)nodeIssuerSerial).getElementsByTagName("ds:X509IssuerName").item(0);
				Node nodeX509SerialNumber = ((Element)nodeIssuerSerial).getElementsByTagName("ds:X509SerialNumber").item(0);
				
				// The Algorithm attribute value is mapped through DigestAlgorithm. The digest text
				// is base64-decoded, and the serial number is parsed as a decimal BigInteger, so
				// non-decimal text throws NumberFormatException.
				AlgorithmIdentifier algId = DigestAlgorithm.getInstance(digestMethodAlgorithm).getAlgorithmIdentifier();
				byte[] digest = Base64Content.fromBase64(nodeDigestValue.getTextContent());
				IssuerSerial issuerSerial = new IssuerSerial(new GeneralNames(new GeneralName(new X509Name(nodeX509IssuerName.getTextContent()))),new DERInteger(new BigInteger(nodeX509SerialNumber.getTextContent())));
				
				addCertificateRef(new OtherCertID(algId, digest, issuerSerial));
			}
		}
	}
	
	public static String TAG="CompleteCertificateRefs";
	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt)
			throws Exception {
		// Builds CompleteCertificateRefs with one CertRefs child and appends the output of
		// getXMLCert for each entry in certs, in list order.
		Element toReturn = doc.createElementNS(xadesNS, prefix+TAG);
		Element elCertRefs = doc.createElementNS(xadesNS, prefix+"CertRefs");
		for(ICPBravoCertificate cert : certs){
			elCertRefs.appendChild(cert.getXMLCert(doc, prefix));
		}
		toReturn.appendChild(elCertRefs);
		return toReturn;
	}
}
