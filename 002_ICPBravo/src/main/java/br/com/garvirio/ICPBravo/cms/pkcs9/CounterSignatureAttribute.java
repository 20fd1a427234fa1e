package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que representa o atributo não assinado - Atributo de counter signature
 */
public class CounterSignatureAttribute extends UnsignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_counterSignature;

    /**
     * sequencia de SignersInfo
     */
    private ASN1EncodableVector sigs = new ASN1EncodableVector();

    /**
     * Construtor padrão.
     *
     * @param att o objeto proveniente do deserializador.
     */
    public CounterSignatureAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());

        DERSet set = (DERSet) att.getAttrValues();
        for (int i = 0; i < set.size(); i++) {
            DEREncodable derEncodable = set.getObjectAt(i);

            if (derEncodable instanceof DERSet) {
                DERSet set2 = (DERSet) derEncodable;
                for (int j = 0; j < set2.size(); j++) {
                    DEREncodable encodable = set2.getObjectAt(j);
                    this.sigs.add(SignerInfo.getInstance(encodable));
                }
            } else
                this.sigs.add(SignerInfo.getInstance(derEncodable.getDERObject(false)));
        }
    }


    
    /**
     * Construtor para novos atributos, sem assinaturas.
     */
    public CounterSignatureAttribute() {
        super(OID);
    }

    /**
     * Construtor para novos atributos.
     *
     * @param signs as assinaturas para ser colocados ne atributo
     */
    public CounterSignatureAttribute(SignerInfo[] signs) {
        super(OID);

        for (SignerInfo sign : signs) {
            this.addSignateure(sign);
        }
    }

    /**
     * Adiciona uma nova assinatura.
     *
     * @param sign a assinatura
     */
    public void addSignateure(SignerInfo sign) {
        this.sigs.add(sign);
    }

    /**
     * Retorna o número de assinatura.
     *
     * @return o número de assinatura.
     */
    public int size() {
        return this.sigs.size();
    }

    /**
     * Retorna uma dada assinatura.
     *
     * @param index o indice da assinatura.
     * @return a assinatura
     */
    public SignerInfo get(int index) {
        return SignerInfo.getInstance(this.sigs.get(index));
    }

    /**
     * @return o ASN1Set do atributo.
     */
    @Override
    protected ASN1Set getLazzyAttribute() {
        return new DERSet(this.sigs);
    }

    /**
     * @return uma descrição do atributo.
     */
    @Override
    public String description() {
        return "CounterSignature";
    }

    /**
     * @return a string do atributo.
     */
    @Override
    public String toString() {
        String toReturn = "";

        for (int i = 0; i < size(); i++) {
            get(i);
        }

        return toReturn;
    }

    /**
     * @return a sequência de assinaturas.
     */
    public ASN1EncodableVector getSigs() {
        return this.sigs;
    }

    public CounterSignatureAttribute(Node node) throws Exception {
        super(OID);
    }

    public static String TAG = "CounterSignature";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);

        toReturn.appendChild(doc.createTextNode(getBase64()));

        return toReturn;
    }
}
