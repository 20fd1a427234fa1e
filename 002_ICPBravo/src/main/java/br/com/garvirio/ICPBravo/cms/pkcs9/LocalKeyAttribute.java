/*
 * Defines an unsigned attribute whose value is a SubjectKeyIdentifier derived from a public key.
 * When it is built from a key, the key is DER-decoded into a SubjectPublicKeyInfo before the
 * identifier is computed, and the key is kept for getLocalKey(). When it is built from an
 * Attribute or an XML node, only the encoded value is kept.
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

public class LocalKeyAttribute extends UnsignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_localKeyId;

    /**
     * Only the PublicKey constructor sets this field. Instances parsed from an Attribute or a Node
     * leave it null, and then getLocalKey() returns null and toString() prints "null".
     */
    private PublicKey localKey;
    
    public LocalKeyAttribute(Attribute att)  {
        super(att,OID,att.getAttrValues());

        Object v = null;
    }

    public LocalKeyAttribute(PublicKey secretKey) throws IOException{
        // getEncoded() must yield a DER SEQUENCE in X.509 SubjectPublicKeyInfo form, or the cast
        // fails. BouncyCastle's SubjectKeyIdentifier then derives the identifier by hashing the
        // key bits with SHA-1, so the attribute holds that hash, not the key itself.
        super(null,OID,new SubjectKeyIdentifier(
                new SubjectPublicKeyInfo((ASN1Sequence)ASN1Object.fromByteArray(secretKey.getEncoded()))));
        localKey = secretKey;
    }

    @Override
    public String description() {
        return "LocalKey";
    }

    @Override
    public String toString() {
        // Shows only the key algorithm name, for example "LocalKey: RSA", and never the key
        // material.
        return new StringBuilder("LocalKey: ").append(localKey == null ? "null" : localKey.getAlgorithm()).toString();
    }

    public Key getLocalKey(){
        return this.localKey;
    }
    
    public LocalKeyAttribute(Node node) throws Exception {
        this(readAttribute(node));
    }
    
    public static String TAG = "LocalKey";
    
	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix,
			String xadesNS, String additionalAtt) throws Exception {
		Element toReturn = doc.createElementNS(xadesNS,prefix+TAG);
		toReturn.appendChild(doc.createTextNode(this.getBase64()));
		return toReturn;
	}    
    
}
