/*
 * Holds a set of certificates for a signature, kept twice. A list of ICPBravoCertificate objects
 * drives the XML output. An ASN.1 vector drives the DER encoding and toString. The certificate
 * constructors and the XML node constructor fill both through addCertValues. Parsing a CMS
 * Attribute fills only the vector, so an instance built that way writes a CertificateValues
 * element with no certificates. getLazzyAttribute rebuilds the encoding from the vector as a set
 * holding one sequence.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * CertificateValues ::= SEQUENCE OF Certificate
 */

public class CertValuesAttribute extends UnsignedAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_certValues;

	List<ICPBravoCertificate> certs = new ArrayList<ICPBravoCertificate>();
	private ASN1EncodableVector certificates = new ASN1EncodableVector();

	public CertValuesAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		DERSet set = (DERSet) att.getAttrValues();
		for (int i = 0; i < set.size(); i++) {
			DEREncodable encodable = set.getObjectAt(i);
			// Three value shapes are accepted: a nested set of certificates, a sequence of
			// certificates (the shape getLazzyAttribute writes), or one certificate. All are
			// flattened into the vector.
			if (encodable instanceof DERSet) {
				DERSet set2 = (DERSet) set.getObjectAt(i);
				for (int j = 0; j < set2.size(); j++) {
					DEREncodable e = set2.getObjectAt(j);
					X509CertificateStructure oi = X509CertificateStructure.getInstance(e);
					certificates.add(oi);
				}
			}else{
				if(encodable instanceof DERSequence){
					DERSequence seq2 = (DERSequence) set.getObjectAt(i);
					for (int j = 0; j < seq2.size(); j++) {
						DEREncodable e = seq2.getObjectAt(j);
						X509CertificateStructure oi = X509CertificateStructure.getInstance(e);
						certificates.add(oi);
					}
					// This skips the single-certificate parse, which would otherwise try to read
					// the whole sequence as one certificate.
					continue;
				}
				X509CertificateStructure oi = X509CertificateStructure.getInstance(encodable);
				certificates.add(oi);
			}
		}
	}

	/**
	 * Each certificate is added as given, without walking issuers, unlike the single-certificate
	 * constructor.
	 */
	public CertValuesAttribute(ICPBravoCertificate[] certs) {
		super(OID);
		for (ICPBravoCertificate cert: certs) {
			addCertValues(cert);
		}
	}

	public CertValuesAttribute(ICPBravoCertificate cert) throws ManagerNotInitialedException {
		super(OID);
		addChain(cert);
	}

	/**
	 * Recurses from leaf to root, stopping at a self-signed certificate or a missing issuer. For
	 * leaf, intermediate and self-signed root, three entries are added in that order.
	 */
	private void addChain(ICPBravoCertificate cert) throws ManagerNotInitialedException {
		addCertValues(cert);
		if (!cert.isAutoSign() && (cert.getCertificateIssuer() != null)) {
			addChain(cert.getCertificateIssuer());
		}
	}

	private void addCertValues(ICPBravoCertificate cert){
		certs.add(cert);
		addCertValues(cert.getCertificateStructure());
	}
	private void addCertValues(X509CertificateStructure cert) {
		certificates.add(cert);
	}


	@Override
	protected ASN1Set getLazzyAttribute() {
		// The single sequence inside the set matches SEQUENCE OF Certificate, which the parsing
		// constructor reads back through its DERSequence branch.
		return new DERSet(new DERSequence(certificates));
	}

	@Override
	public String description() {
		return "CertValues";
	}

	@Override
	public String toString() {
		return new StringBuilder("Certificates: ").append(certificates.toString()).toString();
	}

	public ASN1EncodableVector getCertificates() {
		return certificates;
	}

	public CertValuesAttribute(Node node) throws Exception {
		super(OID);
		// getElementsByTagName matches the qualified name, so only certificates written with the
		// "xa" prefix are found. getXMLElement, by contrast, uses the caller's prefix.
		NodeList cers = ((Element)node).getElementsByTagName("xa:EncapsulatedX509Certificate");
		for(int a = 0; a < cers.getLength(); a++){
			addCertValues(new ICPBravoCertificate(Base64Content.fromBase64(cers.item(a).getTextContent())));
		}
	}

	public static String TAG = "CertificateValues";

	@Override
	public Element getXMLElement(
				iXades si, 
				Document doc, 
				String prefix, 
				String xadesNS, 
				String additionalAtt) 
		throws Exception {
		Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);

		for (ICPBravoCertificate cert : certs) {
			Element elEncapsulatedX509Certificate = doc.createElementNS(xadesNS, prefix + "EncapsulatedX509Certificate");
			elEncapsulatedX509Certificate.setAttribute("Encoding", "http://uri.etsi.org/01903/v1.3.2#DER");
			// Each certificate's encoding is written as base64 text, one element per certificate,
			// in list order.
			elEncapsulatedX509Certificate.appendChild(doc.createTextNode(Base64Content.toBase64NoCRLF(cert.getEncoded())));
			toReturn.appendChild(elEncapsulatedX509Certificate);
		}

		return toReturn;
	}
}
