/*
 * Defines the signed attribute that holds the digest of the signed content as an OCTET STRING. The
 * digest is either read from a parsed Attribute, computed from document bytes with a chosen
 * DigestAlgorithm, or supplied ready-made. The raw bytes are kept for getDigest() and are shown
 * Base64-encoded by toString().
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.iXades;

import java.security.NoSuchAlgorithmException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MessageDigestAttribute extends SignedAttribute {
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_messageDigest;

    public MessageDigestAttribute(Attribute att) {
        super(att,OID,att.getAttrValues());
        // Takes the first attribute value as an ASN1OctetString, so any other value type fails
        // with a ClassCastException. Its octets are the stored digest.
        digest = ((ASN1OctetString)att.getAttrValues().getObjectAt(0).getDERObject(false)).getOctets();
    }

    public MessageDigestAttribute(DigestAlgorithm digestAlg,byte[] document) throws NoSuchAlgorithmException{
        // Hashes the whole document in memory and passes the result to the byte[] constructor, so
        // both paths end in the same encoding.
        this(digestAlg.digest(document));
    }

    public MessageDigestAttribute(byte[] digest){
        super(null,OID,new DEROctetString(digest));
        // The caller's array is stored as is, so getDigest() returns that same array and any later
        // change to it shows there.
        this.digest = digest;
    }

    @Override
    public String description() {
        return "MessageDigest";
    }

    @Override
    public String toString() {
        // Encodes the digest as Base64 on every call, for example "MessageDigest: " followed by
        // the Base64 text.
        return (new StringBuilder("MessageDigest: ")).append((new BytesContent(digest)).getBase64Encoded()).toString();
    }

    private byte[] digest;
    public byte[] getDigest() {
        return digest;
    }
    
    public MessageDigestAttribute(Node node) throws Exception {
        this(readAttribute(node));
    }
    
    public static String TAG = "MessageDigest";
    
	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix,
			String xadesNS, String additionalAtt) throws Exception {
		return null; //TODO obter o path e capturar o conteudo do documento
	}

    
}
