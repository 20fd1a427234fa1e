package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.esmime.ContentReference;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERUTF8String;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que representa o atributo assinado - Tag de referência para o conteúdo
 */
public class ContentReferenceAttribute extends SignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_contentReference;

    //ContentReference
    private ContentReference contentReference;

    /**
     * Construtor padrão.
     *
     * @param att o objeto proveniente do deserializador.
     */
    public ContentReferenceAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());

        contentReference = ContentReference.getInstance(att.getAttrValues().getObjectAt(0).getDERObject(false));
    }

    /**
     * Construtor para novos atributos.
     *
     * @param contentType              tipo do conteúdo.
     * @param signedContentIdentifier  o identificador do conteúdo.
     * @param originatorSignatureValue o valor da assinatura.
     */
    public ContentReferenceAttribute(String contentType, String signedContentIdentifier, String originatorSignatureValue) {
        this(new DERObjectIdentifier(contentType), new DERObjectIdentifier(signedContentIdentifier), originatorSignatureValue);
    }

    /**
     * Construtor para novos atributos.
     *
     * @param contentType              tipo do conteúdo.
     * @param signedContentIdentifier  o identificador do conteúdo.
     * @param originatorSignatureValue o valor da assinatura.
     */
    public ContentReferenceAttribute(DERObjectIdentifier contentType, DERObjectIdentifier signedContentIdentifier, String originatorSignatureValue) {
        this(new ContentReference(contentType, signedContentIdentifier, new DERUTF8String(originatorSignatureValue)));
    }

    /**
     * Construtor privado.
     *
     * @param contentReference a referência do conteúdo
     */
    private ContentReferenceAttribute(ContentReference contentReference) {
        super(null, OID, contentReference);
        this.contentReference = contentReference;
    }

    /**
     * @return uma descrição do atributo.
     */
    @Override
    public String description() {
        return "ContentReference";
    }

    /**
     * @return a string do atributo.
     */
    @Override
    public String toString() {
        return new StringBuilder("ContentReference: ").append(this.contentReference.toString()).toString();
    }

    /**
     * Retorna a referência do conteúdo.
     *
     * @return o conteúdo.
     */
    public ContentReference getContentReference() {
        return this.contentReference;
    }

    public ContentReferenceAttribute(Node node) throws Exception {
        this(readAttribute(node));
    }

    public static String TAG = "ContentReference";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        toReturn.appendChild(doc.createTextNode(getBase64()));
        return toReturn;
    }
}
