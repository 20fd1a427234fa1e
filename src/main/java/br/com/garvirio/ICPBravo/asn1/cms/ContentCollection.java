/*
 * Keeps a SEQUENCE OF ContentInfo as one held ASN1Sequence that every method reads or replaces.
 * Values come in through the constructors or through getInstance. getInstance returns an existing
 * instance as it is, wraps a sequence directly, or copies a DEREncodableVector into a Vector for
 * the vector constructor. addContentInfo swaps in a longer sequence, and getObjectAt converts one
 * element to ContentInfo when it is asked for. toASN1Object and toString both work from whatever
 * sequence is held at the time of the call.
 */
package br.com.garvirio.ICPBravo.asn1.cms;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.util.Vector;
import org.bouncycastle.asn1.cms.ContentInfo;

public class ContentCollection extends ASN1Encodable {
	ASN1Sequence objs;
	
	public static ContentCollection getInstance(Object obj)  {
		if((obj == null) || (obj instanceof ContentCollection)) {
	        return (ContentCollection)obj;
	    } else if(obj instanceof ASN1Sequence) {
	        return new ContentCollection((ASN1Sequence)obj);
	    } else if (obj instanceof DEREncodableVector) {
	    	DEREncodableVector dv = (DEREncodableVector)obj;
	    	Vector<DEREncodable> v = new Vector<DEREncodable>();
	    	for (int i = 0; i < dv.size(); i++) v.add(dv.get(i));
	    	return new ContentCollection(v);
	    }

	    throw new IllegalArgumentException("Invalid ContentCollection: " + obj.getClass().getName());
	}

	public ContentCollection() {
		objs = new DERSequence();
	}
	
	public ContentCollection(DEREncodable d) throws IOException {
		this(new DERSequence(d));
	}
	
	public ContentCollection(ASN1Sequence s) {
		objs = s;
	}
	
	public ContentCollection(Vector<DEREncodable> v) {
		ASN1EncodableVector vec = new ASN1EncodableVector();
		for (DEREncodable d : v) vec.add(d);
		objs = new DERSequence(vec);
	}
	
	public ContentCollection(ContentInfo ci) {
		this(new DERSequence(ci));
	}
	
	public void addContentInfo(ContentInfo ci) {
		ASN1EncodableVector v = new ASN1EncodableVector();
		// The elements are copied into a fresh vector and a new DERSequence is built. A collection
		// of two therefore becomes a new held sequence of three, with ci last.
		for (int i = 0; i < objs.size(); i++) v.add(objs.getObjectAt(i));
		v.add(ci);
		objs = new DERSequence(v);
	}
		
	public ContentInfo getObjectAt(int i) {
		return ContentInfo.getInstance(objs.getObjectAt(i));
	}
	
	public int size() {
		return objs.size();
	}
	
	/**
	 * The held sequence itself is returned. A later addContentInfo replaces the held sequence, so
	 * it does not change this result.
	 */
	public DERObject toASN1Object() {
		return objs;
	}
	
	public String toString() {
		String toReturn = "ContentCollection (SEQUENCE OF): [";
			
		for (int i = 0; i < size(); i++) {
			// The comma goes before every element but the first, so two elements print as [a, b]
			// and an empty collection prints as [].
			if (i>0) toReturn = toReturn + ", ";
			toReturn = toReturn + getObjectAt(i).toString();
		}
		toReturn = toReturn +"]";

		return toReturn;
	}
	
}
