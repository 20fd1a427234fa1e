/*
 * Represents the local key identifier as an unsigned attribute whose value is a
 * SubjectKeyIdentifier derived from a public key. Only the PublicKey constructor keeps the key
 * itself. When no key is held, toString falls back to the bare description. XAdES output writes
 * the attribute's Base64 form inside a LocalKey element.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import br.com.garvirio.ICPBravo.cms.iXades;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LocalKeyAttribute extends UnsignedAttribute
{
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_localKeyId;

    private PublicKey localKey;

    public LocalKeyAttribute(Attribute att)
    {
        super(att, OID, att.getAttrValues());

        Object o = null;
    }

    public LocalKeyAttribute(PublicKey secretKey) throws IOException
    {
        super(null, OID, 
                new SubjectKeyIdentifier(new SubjectPublicKeyInfo((ASN1Sequence) ASN1Object.fromByteArray(secretKey.getEncoded()))));
        this.localKey = secretKey;
    }

    public String description()
    {
        return "LocalKey";
    }

    public String toString()
    {
        // With a key present, the output adds its algorithm name, for example LocalKey: RSA.
        return localKey == null ? description() : "LocalKey: "+localKey.getAlgorithm();
    }

    /**
     * Returns null for attributes built from an Attribute or a node, because only the PublicKey
     * constructor assigns localKey.
     */
    public Key getLocalKey() { return localKey; }
    
    public LocalKeyAttribute(Node node) throws Exception 
    {
        this(readAttribute(node));  
    }
    
    public static String TAG = "LocalKey";
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception
    {
        Element toReturn = doc.createElementNS(xadesNS, prefix+TAG);
        toReturn.appendChild(doc.createTextNode(this.getBase64()));
        return toReturn;
    }
}
