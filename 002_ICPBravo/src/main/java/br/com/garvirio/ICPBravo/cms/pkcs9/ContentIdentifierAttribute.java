package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ess.ContentIdentifier;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que representa o atributo assinado - identificador do conteúdo
 */
public class ContentIdentifierAttribute extends SignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_contentIdentifier;

    //ContentIdentifier
    private ASN1OctetString value;

    /**
     * Construtor padrão.
     *
     * @param att o objeto proveniente do deserializador.
     */
    public ContentIdentifierAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());

        ContentIdentifier ci = ContentIdentifier.getInstance(att.getAttrValues().getObjectAt(0).getDERObject(false));
        this.value = ci.getValue();
    }

    /**
     * Construtor para novos atributos.
     *
     * @param value o valor do conteúdo.
     */
    public ContentIdentifierAttribute(byte[] value) {
        this(new DEROctetString(value));
    }

    /**
     * Construtor para novos atributos.
     *
     * @param value o valor do identificador do conteúdo
     */
    public ContentIdentifierAttribute(DEROctetString value) {
        super(null, OID, new ContentIdentifier(value));
        this.value = value;
    }

    /**
     * @return uma descrição do atributo.
     */
    @Override
    public String description() {
        return "ContentIdentifier";
    }

    /**
     * @return a string do atributo.
     */
    @Override
    public String toString() {
        return new StringBuilder("ContentIdentifierAttribute - Value: ").append(this.value.toString()).toString();
    }

    /**
     * Retorna o valor do identificador.
     *
     * @return o valor do identificador.
     */
    public ASN1OctetString getValue() {
        return this.value;
    }

    public ContentIdentifierAttribute(Node node) throws Exception {
        this(readAttribute(node));
    }

    public static String TAG = "ContentIdentifier";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        toReturn.appendChild(doc.createTextNode(getBase64()));
        return toReturn;
    }
}
