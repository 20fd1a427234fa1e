/*
 * Holds the certificates for an unsigned CMS attribute and renders them either as ASN.1 or as a
 * XAdES CertificateValues element. Instances are filled from a parsed Attribute, from an array of
 * certificates, by walking one certificate's issuer chain, or from XML nodes. Each of these routes
 * feeds the certificates vector, and every route except the parsed-Attribute one also fills the
 * certs list. getLazzyAttribute encodes from the vector, while getXMLElement encodes from the
 * list.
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

public class CertValuesAttribute extends UnsignedAttribute
{
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_certValues;

    /**
     * Wrapper certificates in insertion order; getXMLElement reads only this list.
     */
    List<ICPBravoCertificate> certs = new ArrayList<ICPBravoCertificate>();

    /**
     * ASN.1 certificate structures in insertion order; getLazzyAttribute and getCertificates read
     * this vector.
     */
    private ASN1EncodableVector certificates = new ASN1EncodableVector();

    public CertValuesAttribute(Attribute att)
    {
        super(att, CertValuesAttribute.OID, att.getAttrValues());
     
        // The attribute values must be a DERSet, otherwise this cast throws ClassCastException.
        DERSet set = (DERSet) att.getAttrValues();

        // the certificates may come wrapped in a SET, a SEQUENCE or as a single certificate
        for (int i = 0; i < set.size(); i++)
        {
         	// For example, values SET { SEQUENCE { a, b }, c } yield a, b and c, in that order.
         	DEREncodable encodable = set.getObjectAt(i);
        	if (encodable instanceof DERSet)
        	{
            	DERSet innerSet = (DERSet) set.getObjectAt(i);
	            for (int j = 0; j < innerSet.size(); j++)
	            {
	            	DEREncodable element = innerSet.getObjectAt(j);
	                X509CertificateStructure certificate = X509CertificateStructure.getInstance(element);
	                certificates.add(certificate);
	            }
        	}
        	else if (encodable instanceof DERSequence)
        	{
            	DERSequence innerSequence = (DERSequence) set.getObjectAt(i);
                for (int j = 0; j < innerSequence.size(); j++)
                {
                	DEREncodable element = innerSequence.getObjectAt(j);
                	X509CertificateStructure certificate = X509CertificateStructure.getInstance(element);
                    certificates.add(certificate);
                }        		
        	}
        	else
        	{
	            X509CertificateStructure certificate = X509CertificateStructure.getInstance(encodable);
	            certificates.add(certificate);        		
        	}
        }
    }

    /**
     * Adds the certificates in array order with no issuer lookup; an empty array gives an
     * attribute with no certificates.
     */
    public CertValuesAttribute(ICPBravoCertificate[] certs)
    {
        super(CertValuesAttribute.OID);
        for (ICPBravoCertificate cert : certs)
        {
            addCertValues(cert);
        }
    }

    public CertValuesAttribute(ICPBravoCertificate cert) throws ManagerNotInitialedException
    {
        super(CertValuesAttribute.OID);
         addChain(cert);
    }


    /**
     * Adds the certificate, then recurses into its issuer, so the lists run from the given
     * certificate upward; the walk stops once isAutoSign() is true or getCertificateIssuer()
     * returns null.
     */
    private void addChain(ICPBravoCertificate cert) throws ManagerNotInitialedException
    {
        addCertValues(cert);
        if (!cert.isAutoSign() && cert.getCertificateIssuer() != null)
        {
            addChain(cert.getCertificateIssuer());
        }
    }

    private void addCertValues(ICPBravoCertificate cert)
    {
        certs.add(cert);
            addCertValues(cert.getCertificateStructure());
    }

    private void addCertValues(X509CertificateStructure cert)
    {
        certificates.add(cert);
    }


    @Override
    protected ASN1Set getLazzyAttribute()
    {
        // All certificates go into a single SEQUENCE inside a one-element SET, e.g. three
        // certificates give SET { SEQUENCE { c1, c2, c3 } }; with none it is a SET holding an
        // empty SEQUENCE.
        DERSet toRet = new DERSet();
        DERSequence seq = new DERSequence();

        for(int i=0;i<certificates.size();i++)
        {
            seq.add(certificates.get(i));
        }

        toRet.add(seq);
        return toRet;
    }
    @Override
    public String description()
    {
        return "CertValues";
    }

    @Override
    public String toString()
    {
        return "Certificates: " + certificates.toString();
    }

    /**
     * Returns the field itself, so a caller's additions change what getLazzyAttribute later
     * encodes.
     */
    public ASN1EncodableVector getCertificates()
    {
        return certificates;
    }

    public CertValuesAttribute(Node node)
            throws Exception
    {
        super(OID);
        // getElementsByTagName matches the literal qualified name, so only elements written with
        // the xa prefix are found, at any depth below node.
        NodeList cers = ((Element) node).getElementsByTagName("xa:EncapsulatedX509Certificate");
        for (int i = 0; i < cers.getLength(); i++)
        {
            // Each element's text is Base64-decoded and parsed into a certificate; a failure in
            // decoding or parsing propagates out of the constructor.
            addCertValues(new ICPBravoCertificate(Base64Content.fromBase64(cers.item(i).getTextContent())));
        }
    }

    public static String TAG = "CertificateValues";

 	@Override
 	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception 
 	{
 		Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);

 		// One EncapsulatedX509Certificate per entry of certs, in list order, each holding the DER
 		// bytes as Base64 without line breaks and marked with the DER encoding URI.
 		for (ICPBravoCertificate cert : certs)
 		{
 			Element elEncapsulatedX509Certificate = doc.createElementNS(xadesNS, prefix + "EncapsulatedX509Certificate");
 			elEncapsulatedX509Certificate.setAttribute("Encoding", "http://uri.etsi.org/01903/v1.3.2#DER");
 			elEncapsulatedX509Certificate.appendChild(doc.createTextNode(Base64Content.toBase64NoCRLF(cert.getEncoded())));
 			toReturn.appendChild(elEncapsulatedX509Certificate);
 		}
 		return toReturn;
 	} 	
}
