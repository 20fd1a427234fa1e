/*
 * Collects the CRLs of a certificate chain into the RevocationValues unsigned attribute for both
 * CMS and XAdES output. When built from a certificate, loadClr walks up the issuers and fetches
 * each CRL through the given gateway and proxy. When built from an XML node, each
 * EncapsulatedCRLValue is decoded instead. The collected ICPBravoCRL list drives
 * getLazzyAttribute, which rebuilds a RevocationValues of CertificateList entries, and
 * getXMLElement, which writes each CRL in Base64. A parsed Attribute keeps its RevocationValues as
 * it is and leaves the list empty.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.esf.RevocationValues;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.CertificateList;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RevocationValuesAttribute extends UnsignedAttribute
{
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_revocationValues;

    /**
     * Holds the CRLs in the order they were added, and both encoding paths read it; it stays empty
     * for objects made from an Attribute or through the private constructor.
     */
    List<ICPBravoCRL> crls = new ArrayList<ICPBravoCRL>();
    private RevocationValues revocationValues;
    
    public RevocationValuesAttribute(Attribute att)
    {
        super(att, OID, att.getAttrValues());
        
        // Only the first attribute value is decoded into the RevocationValues structure.
        this.revocationValues = RevocationValues.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
    }
    
    public RevocationValuesAttribute(ICPBravoCertificate cert, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception 
    {
        super(OID);
        loadClr(cert, gatewayVerificacaoCRL, proxyInfo);
    }
    
    private void loadClr(ICPBravoCertificate cert, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception 
    {
        // A CRL is fetched and added only when the certificate is not self-signed and has a known
        // issuer, as CompleteRevocationRefs does. The walk then continues with the issuer. For a
        // leaf, an intermediate and a self-signed root, two CRLs are added, the leaf's first.
        if ((!cert.isAutoSign()) && (cert.getCertificateIssuer() != null)) 
        {
            // An exception from a CRL fetch propagates out of the constructor, so no partly built
            // attribute reaches the caller.
            this.crls.add(cert.getCrl(gatewayVerificacaoCRL, proxyInfo));
            loadClr(cert.getCertificateIssuer(), gatewayVerificacaoCRL, proxyInfo);
        }
    }
    
    protected ASN1Set getLazzyAttribute()
    {
        return new DERSet(this.getRevocationValues2());
    }
    
    private RevocationValues getRevocationValues2() 
    {
        // Each CRL is reassembled from three parts, the to-be-signed list, the signature algorithm
        // and the signature bits, which together form the CertificateList sequence.
        List<CertificateList> seq = new ArrayList<CertificateList>();
        Iterator it = this.crls.iterator();
        
        while (it.hasNext()) 
        {
            ICPBravoCRL crl = (ICPBravoCRL)it.next();
            seq.add(new CertificateList(new DERSequence(new ASN1Encodable[] { crl.getTBSCertListObject(), new AlgorithmIdentifier(crl.getSigAlgOID()), new DERBitString(crl.getSignature()) })));
        }
        // Only the CRL values are set; the OCSP and other revocation fields are passed as null, so
        // they are left out of the encoding.
        return new RevocationValues(seq.toArray(new CertificateList[0]), null, null);
    }
    
    private RevocationValuesAttribute(RevocationValues revocationValues)
    {
        super(null, OID, revocationValues);
        this.revocationValues = revocationValues;
    }

    public String description()
    {
        return "RevocationValues";
    }

    public String toString()
    {
        // When no parsed value is held, as on the certificate and node paths, a structure rebuilt
        // from crls is shown instead.
        return "RevocationValues: "+(revocationValues != null ? revocationValues : getRevocationValues2()).toString();
    }

    public RevocationValues getRevocationValues() { return revocationValues; }
    
    public RevocationValuesAttribute(Node node) throws Exception 
    {
        super(OID);
        
        // Elements are matched by their literal xa-prefixed names, and at least one CRLValues
        // element must exist, or revs.item(0) is null and a NullPointerException follows.
        NodeList revs = ((Element)node).getElementsByTagName("xa:CRLValues");
        NodeList values = ((Element)revs.item(0)).getElementsByTagName("xa:EncapsulatedCRLValue");
        // Each value's Base64 text is decoded and parsed into a CRL through the default manager,
        // in document order.
        for (int i = 0; i < values.getLength(); i++)
            crls.add(new ICPBravoCRL(null, ICPBravoManager.getDefaultManager(), 
                    Base64Content.fromBase64(values.item(i).getTextContent())));
    }
    
    public static String TAG = "RevocationValues";
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception
    {
        Element toReturn = doc.createElementNS(xadesNS, prefix+TAG); 
        Element elCRLValues = doc.createElementNS(xadesNS, prefix+"CRLValues");
        // CRLs are written in list order, so a chain loaded by loadClr appears leaf first.
        for (ICPBravoCRL crl : crls)
        {
            Element elEncapsulatedCRLValue = doc.createElementNS(xadesNS, prefix+"EncapsulatedCRLValue");
            elEncapsulatedCRLValue.setAttribute("Encoding", "http://uri.etsi.org/01903/v1.3.2#DER");
            // The Base64 text is written without line breaks, and the Encoding attribute marks the
            // bytes as DER.
            elEncapsulatedCRLValue.appendChild(doc.createTextNode(Base64Content.toBase64NoCRLF(crl.getEncoded())));
            elCRLValues.appendChild(elEncapsulatedCRLValue);
        }
        toReturn.appendChild(elCRLValues);
        return toReturn;
    }
}
