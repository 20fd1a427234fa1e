/*
 * Pairs one ContentInfo with a sequence of attributes, held in two public fields rather than in
 * the DERSequence this class extends. The sequence constructor, reached through either
 * getInstance, fills the fields from the parsed elements, and the two-argument constructor sets
 * them directly. The DERObject and DEREncodable constructors hand their argument to the superclass
 * and leave both fields null. toASN1Object and toString read only the two fields.
 */
package br.com.garvirio.ICPBravo.asn1.cms;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.cms.ContentInfo;

public class ContentWithAttributes 
		extends DERSequence 
{
	public ContentInfo content = null;
	public DERSequence attrs = null;
	
	public static ContentWithAttributes getInstance(ASN1TaggedObject obj, boolean explicit) {
		return ContentWithAttributes.getInstance(ASN1Sequence.getInstance(obj, explicit));
	}
	
	public static ContentWithAttributes getInstance(Object obj) {
		if((obj == null) || (obj instanceof ContentWithAttributes)) {
			return(ContentWithAttributes)obj;
		} else if(obj instanceof ASN1Sequence) {
			return new ContentWithAttributes((ASN1Sequence)obj);
		}

		throw new IllegalArgumentException("Invalid ContentWithAttributes: " + obj.getClass().getName());
	}

	public ContentWithAttributes(DERObject x) {
		super(x);
	}

	public ContentWithAttributes(ASN1Sequence s) {
		// idx counts only untagged elements. In [tagged, ci, attrs] the tagged element is passed
		// over, ci becomes content at idx 0, and attrs is read at idx 1; a third untagged element
		// would be ignored.
		int idx = 0;
		for (int i = 0; i != s.size(); i++) {
			DEREncodable o = s.getObjectAt(i);
			if(o instanceof ASN1TaggedObject) {
				ASN1TaggedObject t = ASN1TaggedObject.getInstance(o);
				t.getTagNo();
			} else {
				 if(idx == 0) {
					 content = ContentInfo.getInstance(o);
				 } else if(idx == 1) {
					 attrs = (DERSequence)DERSequence.getInstance(o);
				 }
				 idx++;
			}
		}
	}
	
	public ContentWithAttributes(DEREncodable x) {
		super(x);
	}
	
	public ContentWithAttributes(ContentInfo ContentInfo, DERSequence attrs) {
		this.content = ContentInfo;
		this.attrs = attrs;
	}

	public ContentInfo getContent() {
		return content;
	}
	
	public DERSequence getAttrs() {
		return attrs;
	}

	/**
	 * The output is a BER sequence, not DER, even though this class extends DERSequence. Content
	 * comes first and attrs second, the same order the parsing constructor reads them.
	 */
	public DERObject toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(content);
		v.add(attrs);
		
		return new BERSequence(v);
	}
	
	public String toString()
	{
		String s = "ContentWithAttributes (SEQUENCE):\n";
		
		// A null field prints as a marker line, so the text still shows both slots.
		s+="\t" + ((content == null)?"content = null\n":content.toString());
		s+="\t" + ((attrs == null)?"attrs = null\n":attrs.toString());
		
		return s;
	}
}
