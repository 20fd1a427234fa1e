package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que representa o atributo assinado - Identificador do tipo do conteúdo
 */
public class ContentTypeAttribute extends SignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_contentType;

    //data
    private DERObjectIdentifier type;

    public static final DERObjectIdentifier DATA = OIWObjectIdentifiers.DER_PKCS7_Data;
    public static final DERObjectIdentifier SIGNED_DATA = OIWObjectIdentifiers.DER_PKCS7_SignedData;
    public static final DERObjectIdentifier ENVELOPED_DATA = OIWObjectIdentifiers.DER_PKCS7_EnvelopedData;
    public static final DERObjectIdentifier SIGNED_AND_ENVELOPED_DATA = OIWObjectIdentifiers.DER_PKCS7_SignedAndEnvelopedData;
    public static final DERObjectIdentifier DIGEST_DATA = OIWObjectIdentifiers.DER_PKCS7_DigestedData;
    public static final DERObjectIdentifier ENCRYPTED_DATA = OIWObjectIdentifiers.DER_PKCS7_EncryptedData;

    /**
     * Construtor padrão.
     *
     * @param att o objeto proveniente do deserializador.
     */
    public ContentTypeAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());

        this.type = (DERObjectIdentifier) att.getAttrValues().getObjectAt(0);
    }

    /**
     * Construtor para novos atributos.
     */
    public ContentTypeAttribute() {
        this(DATA);
    }

    /**
     * Construtor para novos atributos.
     *
     * @param type o tipo.
     */
    public ContentTypeAttribute(DERObjectIdentifier type) {
        super(null, OID, type);

        this.type = type;
    }

    /**
     * @return a descrição do atributo.
     */
    @Override
    public String description() {
        return "ContentType";
    }

    /**
     * @return a string do atributo.
     */
    @Override
    public String toString() {
        return new StringBuilder("ContentType - Id: ").append(this.type.getId()).toString();
    }

    /**
     * Retorna o tipo de dados.
     *
     * @return o tipo de dados.
     */
    public DERObjectIdentifier getType() {
        return this.type;
    }

    public ContentTypeAttribute(Node node) throws Exception {
        this(readAttribute(node));
    }

    public static String TAG = "ContentType";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        return null;
    }
}
