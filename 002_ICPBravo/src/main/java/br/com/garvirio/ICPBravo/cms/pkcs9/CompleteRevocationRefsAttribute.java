/*
 * Represents the unsigned attribute that lists revocation (CRL) references, in CMS (ASN.1) form
 * and in XAdES XML form. An instance is built in one of two ways. It can be parsed from a
 * deserialized Attribute whose first value is a DER sequence. It can also be created for a
 * certificate, in which case an empty CompleteRevocationRefs is asked to add that certificate's
 * references and the CRLs it finds are collected in the crls list. getXMLElement then writes each
 * CRL in that list under a CRLRefs element.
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

/**
 * Classe que representa o atributo não assinado - Atributo CRLs
 */
public class CompleteRevocationRefsAttribute extends UnsignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_revocationRefs;

    //CompleteRevocationRefs
    private CompleteRevocationRefs revocations;

    /**
     * Construtor padrão.
     *
     * @param att o objeto proveniente do deserializador.
     */
    public CompleteRevocationRefsAttribute(Attribute att) {
        // The parsed attribute and its value set go to the parent, so the original encoding
        // travels with the object.
        super(att, OID, att.getAttrValues());

        // Only the first value is read, and the cast requires it to be a DERSequence; any other
        // type raises ClassCastException.
        DERSequence seq = (DERSequence) att.getAttrValues().getObjectAt(0).getDERObject(false);
        revocations = CompleteRevocationRefs.getInstance(seq);
    }

    /**
     * This initializer runs inside the private constructor, right after its super call. The list
     * therefore already exists when the certificate constructor passes it to addCert.
     */
    private List<ICPBravoCRL> crls = new ArrayList<>();

    /**
     * Construtor para novos atributos.
     *
     * @param cert o certificado cujas CRLs serão referenciadas.
     * @throws Exception
     */
    public CompleteRevocationRefsAttribute(ICPBravoCertificate cert, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
        this(new CompleteRevocationRefs());
        // addCert fills both the ASN.1 references and the crls list, which is the only source that
        // getXMLElement reads.
        revocations.addCert(crls, cert, gatewayVerificacaoCRL, proxyInfo);
    }


    /**
     * Construtor privado.
     *
     * @param revocations as revocations.
     */
    private CompleteRevocationRefsAttribute(CompleteRevocationRefs revocations) {
        // A new attribute has no source Attribute, so null is passed and the revocations object
        // becomes the value.
        super(null, OID, revocations);
        this.revocations = revocations;
    }

    /**
     * @return a descrição do atributo.
     */
    @Override
    public String description() {
        return "RevocationRefs";
    }

    /**
     * @return a string do atributo.
     */
    @Override
    public String toString() {
        return new StringBuilder("Revocations: ").append(this.revocations.toString()).toString();
    }

    /**
     * Retorna as revocations do atributo.
     *
     * @return as revocations.
     */
    public CompleteRevocationRefs getRevocations() {
        return this.revocations;
    }

    public CompleteRevocationRefsAttribute(Node node) throws Exception {
        super(OID);
        NodeList nodesCRLRefs = ((Element) node).getElementsByTagName("xa:CRLRefs");
        for (int i = 0; i < nodesCRLRefs.getLength(); i++) {
            Node nodeCRLRefs = nodesCRLRefs.item(i);
            NodeList nodesCRLRef = ((Element) nodeCRLRefs).getElementsByTagName("xa:CRLRef");
            for (int j = 0; j < nodesCRLRef.getLength(); j++) {
                nodesCRLRef.item(j);
            }
        }
    }

    public static String TAG = "CompleteRevocationRefs";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        // The prefix is concatenated verbatim, so it must include its own colon; for example,
        // "xa:" gives "xa:CompleteRevocationRefs".
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        Element elCRLRefs = doc.createElementNS(xadesNS, prefix + "CRLRefs");
        // When crls is empty, as after parsing from an Attribute, an empty CRLRefs element is
        // still appended.
        for (ICPBravoCRL crl : crls) {
            elCRLRefs.appendChild(crl.getXMLCRL(doc, prefix));
        }
        toReturn.appendChild(elCRLRefs);
        return toReturn;
    }
}
