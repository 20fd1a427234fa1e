/*
 * Holds the message-digest signed attribute, which is the digest of the signed content stored as a
 * DER octet string. It can be rebuilt from a parsed Attribute or an XML node, given a ready
 * digest, or computed by hashing a document with a DigestAlgorithm. toString shows the digest in
 * Base64.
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

public class MessageDigestAttribute extends SignedAttribute
{
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_messageDigest;

    private byte[] digest;

    public MessageDigestAttribute(Attribute att)
    {
        super(att, OID, att.getAttrValues());

        // The first value must be an octet string, and its raw bytes become the digest; a
        // different type throws ClassCastException.
        digest = ((ASN1OctetString)
                att.getAttrValues().getObjectAt(0).getDERObject()).getOctets();
    }

    public MessageDigestAttribute(DigestAlgorithm digestAlg, byte[] document) 
        throws NoSuchAlgorithmException
    {
    	// The whole document is hashed in memory before delegating; for example, any document
    	// under SHA-256 yields a 32-byte digest.
    	this(digestAlg.digest(document));
    }

    public MessageDigestAttribute(byte[] digest)
    {
        super(null, OID, new DEROctetString(digest));
        // The array is stored as given, and getDigest returns that same array without copying it.
        this.digest = digest;
    }

    public String description()
    {
        return "MessageDigest";
    }

    public String toString()
    {
        return "MessageDigest: "+new BytesContent(digest).getBase64Encoded();
    }

    public byte[] getDigest()
    {
        return digest;
    }

    public MessageDigestAttribute(Node node) throws Exception 
    {
        this(readAttribute(node));  
    }
    
    public static String TAG = "MessageDigest";
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception
    {
        return null;
    }
}
