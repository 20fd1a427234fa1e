/*
 * Holds the counter-signatures of a CMS signer as an unsigned attribute, keeping each one as a
 * SignerInfo entry in a single vector. Entries come either from a parsed Attribute, whose values
 * are flattened by one level, or from callers adding SignerInfo objects. When the attribute value
 * is needed, getLazzyAttribute wraps that vector in a DER set. For XAdES output, the attribute's
 * Base64 form from getBase64 becomes the text of a CounterSignature element.
 */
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

public class CounterSignatureAttribute extends UnsignedAttribute
{
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_counterSignature;

    /**
     * Every constructor, the accessors and getLazzyAttribute share this vector; getSigs hands out
     * this same object, so a caller who adds to it changes what gets encoded.
     */
    private ASN1EncodableVector sigs = new ASN1EncodableVector();

    public CounterSignatureAttribute(Attribute att)
    {
        super(att, OID, att.getAttrValues());

        // The cast expects the values as a DERSet, and any other ASN1Set implementation throws
        // ClassCastException. A value that is itself a set has each member added separately, so a
        // set holding two nested sets of two signatures yields four entries.
        DERSet set = (DERSet)att.getAttrValues();
        for (int i = 0; i < set.size(); i++) 
        {
            DEREncodable derEncodable = set.getObjectAt(i);
            if (derEncodable instanceof DERSet) 
            {
                DERSet set2 = (DERSet)derEncodable;
                for (int j = 0; j < set2.size(); j++) 
                {                            
                    DEREncodable encodable = set2.getObjectAt(j);                        
                    sigs.add(SignerInfo.getInstance(encodable));
                }                    
            } 
            else 
            {
                sigs.add(SignerInfo.getInstance(derEncodable.getDERObject()));
            }                
        }
    }
    
    public CounterSignatureAttribute()
    {
        super(OID);
    }
    
    public CounterSignatureAttribute(SignerInfo[] signs)
    {
        super(OID);
        for (SignerInfo sign : signs) 
            this.addSignateure(sign);
    }
    
    public void addSignateure(SignerInfo sign)
    {
        sigs.add(sign);
    }
    
    public int size()
    {
        return sigs.size();
    }
    
    public SignerInfo get(int index)
    {
        // Stored entries may be SignerInfo objects or raw ASN.1 values from the parsed set, and
        // getInstance returns a SignerInfo in either case.
        return SignerInfo.getInstance(sigs.get(index));
    }

    protected ASN1Set getLazzyAttribute()
    {
        // A fresh set is built from the current vector on every call, so signatures added after
        // construction are included.
        return new DERSet(sigs); 
    }
    
    public String description()
    {
        return "CounterSignature";
    }

    public String toString()
    {
        String toReturn = "";
        for (int i = 0; i < this.size(); i++)
        {
            SignerInfo si = this.get(i);
        }
        return toReturn;
    }

    public ASN1EncodableVector getSigs()
    {
        return sigs;
    }
    
    public CounterSignatureAttribute(Node node) throws Exception
    {
        super(OID);
        
    }

    public static String TAG = "CounterSignature";
    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception
    {
        // The prefix is joined directly to TAG, so it must carry its own separator, such as a
        // trailing colon.
        Element toReturn = doc.createElementNS(xadesNS, prefix+TAG); 
        
        toReturn.appendChild(doc.createTextNode(getBase64()));
        
        return toReturn;
    }
}
