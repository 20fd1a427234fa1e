/*
 * Holds an unsigned CMS attribute carrying a CompleteRevocationRefs structure and produces its
 * XAdES XML. It is built either by decoding an existing Attribute or, for a certificate, by
 * creating an empty structure that CompleteRevocationRefs.addCert then fills using the CRL gateway
 * and proxy settings. The XML output lists the entries of the crls list rather than re-reading the
 * ASN.1 structure.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.ets.CompleteRevocationRefs;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CompleteRevocationRefsAttribute extends UnsignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_revocationRefs;

    private CompleteRevocationRefs revocations;

    public CompleteRevocationRefsAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());
        // Only the first attribute value is read, and its DER form must be a sequence, otherwise
        // the cast fails.
        DERSequence seq = (DERSequence) att.getAttrValues().getObjectAt(0).getDERObject();
        revocations = CompleteRevocationRefs.getInstance(seq);
    }
    
    
    /**
     * Declared below the decoding constructor, but as a field initializer it is set right after
     * super returns in the private constructor, so it already exists when the certificate
     * constructor hands it to addCert.
     */
    private List<ICPBravoCRL> crls = new ArrayList<ICPBravoCRL>();

    public CompleteRevocationRefsAttribute(ICPBravoCertificate cert,String gatewayVerificacaoCRL,ProxyInfo proxyInfo) throws Exception {
        // The empty structure is given to the superclass as the attribute value first and then
        // filled in place by addCert, so the value passed to super is the same object that ends up
        // populated.
        this(new CompleteRevocationRefs());
        revocations.addCert(crls, cert,gatewayVerificacaoCRL,proxyInfo);
    }

    private CompleteRevocationRefsAttribute(CompleteRevocationRefs revocations) {
        super(null, OID, revocations);
        this.revocations = revocations;
    }

    @Override
    public String description() {
        return "RevocationRefs";
    }

    @Override
    public String toString() {
        return "Revocations: " + revocations.toString();
    }

    public CompleteRevocationRefs getRevocations() {
        return revocations;
    }

    public CompleteRevocationRefsAttribute(Node node) throws Exception {
        super(OID);
        //<xa:CRLRefs>
        NodeList nodesCRLRefs = ((Element) node).getElementsByTagName("xa:CRLRefs");
        for (int i = 0; i < nodesCRLRefs.getLength(); i++) {
            Node nodeCRLRefs = nodesCRLRefs.item(i);
            NodeList nodesCRLRef = ((Element) nodeCRLRefs).getElementsByTagName("xa:CRLRef");
            //<xa:CRLRef>
            for (int j = 0; j < nodesCRLRef.getLength(); j++) {
                nodesCRLRef.item(j);
                //FALTA IMPLEMENTAR
            }
        }
    }

    public static String TAG = "CompleteRevocationRefs";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        // As with the certificate refs, prefix must include its colon; each CRL in crls
        // contributes one child through getXMLCRL.
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);

//        <xa:CompleteRevocationRefs>
        Element elCRLRefs = doc.createElementNS(xadesNS, prefix + "CRLRefs");
//          <xa:CRLRefs>
        for (ICPBravoCRL crl : crls) {
            elCRLRefs.appendChild(crl.getXMLCRL(doc, prefix));
        }

        toReturn.appendChild(elCRLRefs);
        return toReturn;
    }

}
