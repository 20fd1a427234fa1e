package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ess.ContentHints;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERUTF8String;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que representa o atributo assinado - Dicas para o tipo do conteúdo
 */
public class ContentHintAttribute extends SignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_contentHint;

    //ContentHints
    private DERObjectIdentifier contentType;
    private DERUTF8String contentDescription;

    /**
     * Construtor padrão.
     *
     * @param att o objeto proveniente do deserializador.
     */
    public ContentHintAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());

        ContentHints ch = ContentHints.getInstance(att.getAttrValues().getObjectAt(0).getDERObject(false));
        this.contentType = ch.getContentType();
        this.contentDescription = ch.getContentDescription();
    }

    /**
     * Construtor para novos atributos.
     *
     * @param type        o tipo do conteúdo.
     * @param description a descrição do atributo.
     */
    public ContentHintAttribute(String type, String description) {
        this(new DERObjectIdentifier(type), description);
    }

    /**
     * Construtor para novos atributos.
     *
     * @param type        o tipo do conteúdo.
     * @param description a descrição do atributo.
     */
    public ContentHintAttribute(DERObjectIdentifier type, String description) {
        this(type, new DERUTF8String(description));
    }

    /**
     * Construtor privado.
     *
     * @param type        o tipo do conteúdo do documento que se refere.
     * @param description a descrição do conteúdo.
     */
    private ContentHintAttribute(DERObjectIdentifier type, DERUTF8String description) {
        super(null, OID, new ContentHints(type, description));
        this.contentDescription = description;
        this.contentType = type;
    }

    /**
     * @return uma descrição do atributo.
     */
    @Override
    public String description() {
        return "ContentHint";
    }

    /**
     * @return a string do atributo.
     */
    @Override
    public String toString() {
        return new StringBuilder("ContentHintAttribute - type:").append(this.contentType.getId()).append(", Description:").append(getContentDescription()).toString();
    }

    /**
     * Retorna o tipo do conteúdo.
     *
     * @return o tipo do conteúdo.
     */
    public DERObjectIdentifier getContentType() {
        return this.contentType;
    }

    /**
     * Retorna a descrição do conteúdo.
     *
     * @return a descrição do conteúdo.
     */
    public String getContentDescription() {
        return this.contentDescription == null ? null : this.contentDescription.getString();
    }

    public ContentHintAttribute(Node node) throws Exception {
        this(readAttribute(node));
    }

    public static String TAG = "ContentHint";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        toReturn.appendChild(doc.createTextNode(getBase64()));
        return toReturn;
    }
}
