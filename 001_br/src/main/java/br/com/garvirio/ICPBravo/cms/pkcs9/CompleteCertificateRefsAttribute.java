/*
 * Holds an unsigned CMS attribute that lists certificate references, each an OtherCertID of digest
 * algorithm, certificate hash and issuer/serial, and turns them into DER or XAdES XML. The list is
 * filled in one of three ways: decoded from an existing Attribute, built by walking a
 * certificate's issuer chain, or parsed from an XML node. All three append to the same
 * certificates vector, which getLazzyAttribute encodes. getXMLElement instead reads the certs
 * list, which only the certificate constructor fills, so objects decoded from an Attribute or a
 * node produce an empty CertRefs element.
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
     * Shared store of OtherCertID entries in insertion order; getLazzyAttribute, get and
     * getCertificates all read it.
     */
    private ASN1EncodableVector certificates = new ASN1EncodableVector();

    public CompleteCertificateRefsAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());
        // The attribute values must be a DERSet; any other ASN1Set implementation fails this cast
        // with ClassCastException.
        DERSet set = (DERSet) att.getAttrValues();
        DEREncodable encodable = null;
        OtherCertID oi = null;
        DERSet set2 = null;
        DERSequence seq2 = null;
        // Each value is accepted in three shapes: a nested set or a sequence is flattened, adding
        // one OtherCertID per element, and anything else is read as a single OtherCertID. Example:
        // one value holding a sequence of three entries yields three refs.
        for(int i = 0; i < set.size(); i++) {
            encodable = set.getObjectAt(i);
            if(encodable instanceof DERSet) {
                set2 = (DERSet) set.getObjectAt(i);
                for(int j = 0; j < set2.size(); j++) {
                    encodable = set2.getObjectAt(j);
                    oi = OtherCertID.getInstance(encodable);
                    certificates.add(oi);
                }
            }else if(encodable instanceof DERSequence) {
                seq2 = (DERSequence) set.getObjectAt(i);
                for(int j = 0; j < seq2.size(); j++) {
                    encodable = seq2.getObjectAt(j);
                    oi = OtherCertID.getInstance(encodable);
                    certificates.add(oi);
                }
            }else {
                oi = OtherCertID.getInstance(encodable);
                certificates.add(oi);
            }
        }
           
    }
    
    public CompleteCertificateRefsAttribute(ICPBravoCertificate cert) throws Exception {
        super(OID);
        // Adds the certificate first and then its issuers, so the leaf reference always comes
        // first.
        addCertAndIssuer(cert);
    }
    /**
     * Certificates referenced by the chain constructor, kept in the same order as their refs so
     * getXMLElement can emit their XML form; the other constructors leave it empty.
     */
    List<ICPBravoCertificate> certs = new ArrayList<ICPBravoCertificate>();
    /**
     * Recursively adds cert, then its issuer, stopping at a null certificate or one reporting
     * isAutoSign. Example: a leaf signed by an intermediate that is signed by a self-signed root
     * gives refs leaf, intermediate, root.
     */
    private void addCertAndIssuer(ICPBravoCertificate cert) throws Exception {
        if (cert != null) {
            addCertificateRef(cert);
            if (!cert.isAutoSign()) {
                addCertAndIssuer(cert.getCertificateIssuer());
            }
        }
    }

    private void addCertificateRef(ICPBravoCertificate cert) throws CertificateEncodingException, IOException, ManagerNotInitialedException, NoSuchAlgorithmException, NotSuportedAlgorithmException {
        // The OtherCertID's algorithm is the digest of the certificate's own signature algorithm,
        // paired with getCertificateHash and the issuer/serial; the cert is then kept for XML
        // output.
        addCertificateRef(new OtherCertID(new AlgorithmIdentifier(cert.getSignatureAlgorithm().getDigest().getOID()), cert.getCertificateHash(), cert.getIssuerSerial()));
        certs.add(cert);
    }

    private void addCertificateRef(OtherCertID oi) {
        certificates.add(oi);
    }

    @Override
    protected ASN1Set getLazzyAttribute() {
        // All refs go into one sequence wrapped in a one-element set, so the encoded attribute has
        // exactly one value even when the vector is empty.
        DERSet toRet = new DERSet();
        DERSequence seq = new DERSequence();
        for (int i = 0; i < certificates.size(); i++) {
            seq.add(certificates.get(i));
        }
        toRet.add(seq);
        return toRet;
    }

    @Override
    public String description() {
        return "CertificateRefs";
    }

    @Override
    public String toString() {
        return "Certificates: " + certificates.toString();
    }

    public OtherCertID get(int index) {
        return OtherCertID.getInstance(certificates.get(index));
    }

    /**
     * Returns the live vector, not a copy; adding to it changes what getLazzyAttribute encodes.
     */
    public ASN1EncodableVector getCertificates() {
        return certificates;
    }
    
    /**
     * Tag names are matched literally, so the input must use the xa and ds prefixes;
     * getElementsByTagName searches all descendants. A Cert lacking any of the looked-up children
     * leads to a NullPointerException.
     */
    public CompleteCertificateRefsAttribute(Node node) throws Exception {
        super(OID);
        //<xa:CertRefs>
        NodeList nodesCertRefs = ((Element)node).getElementsByTagName("xa:CertRefs");
        for(int i = 0; i < nodesCertRefs.getLength();i++) {
            Node nodeCertRefs = nodesCertRefs.item(i);
            NodeList nodesCert = ((Element)nodeCertRefs).getElementsByTagName("xa:Cert");
            //<xa:Cert>
            for(int j = 0; j < nodesCert.getLength();j++) {
                Node nodeCert = nodesCert.item(j);
                Node nodeCertDigest = ((Element)nodeCert).getElementsByTagName("xa:CertDigest").item(0);
                Node nodeDigestMethod = ((Element)nodeCertDigest).getElementsByTagName("ds:DigestMethod").item(0);
                String digestMethodAlgorithm = ((Element)nodeDigestMethod).getAttribute("Algorithm");
                Node nodeDigestValue = ((Element)nodeCertDigest).getElementsByTagName("ds:DigestValue").item(0);
                Node nodeIssuerSerial = ((Element)nodeCert).getElementsByTagName("xa:IssuerSerial").item(0);
                Node nodeX509IssuerName = ((Element)nodeIssuerSerial).getElementsByTagName("ds:X509IssuerName").item(0);
                Node nodeX509SerialNumber = ((Element)nodeIssuerSerial).getElementsByTagName("ds:X509SerialNumber").item(0);
                // The DigestMethod Algorithm URI is resolved to an algorithm identifier by
                // DigestAlgorithm.getInstance.
                AlgorithmIdentifier algId = DigestAlgorithm.getInstance(digestMethodAlgorithm).getAlgorithmIdentifier();
                byte[] digest = Base64Content.fromBase64(nodeDigestValue.getTextContent());
                // The issuer name string becomes an X509Name inside a one-entry GeneralNames; the
                // serial text is parsed as a base-10 BigInteger, so "12345" works but "0x3039"
                // throws NumberFormatException.
                IssuerSerial issuerSerial = new IssuerSerial(new GeneralNames(new GeneralName(new X509Name(nodeX509IssuerName.getTextContent()))),new DERInteger(new BigInteger(nodeX509SerialNumber.getTextContent())));
                addCertificateRef(new OtherCertID(algId, digest, issuerSerial));
            }
        }
    }
    public static String TAG = "CompleteCertificateRefs";
    
    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        // prefix is concatenated as is, so it must carry its colon: "xa:" gives
        // xa:CompleteCertificateRefs.
        Element toReturn = doc.createElementNS(xadesNS, prefix+ TAG);
        
//        <xa:CompleteCertificateRefs>
        Element elCertRefs = doc.createElementNS(xadesNS, prefix + "CertRefs");
//          <xa:CertRefs>
        for(ICPBravoCertificate cert : certs) {
            // One child per certificate in certs, built by that certificate's getXMLCert.
            elCertRefs.appendChild(cert.getXMLCert(doc, prefix));
        }
        
        toReturn.appendChild(elCertRefs);
        return toReturn;        
    }
}
