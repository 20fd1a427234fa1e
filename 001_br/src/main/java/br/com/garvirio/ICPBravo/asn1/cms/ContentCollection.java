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
	
	/**
	 * A null argument returns null. A ContentCollection is returned as is, and a sequence or
	 * vector is wrapped. Any other type throws.
	 */
	public static ContentCollection getInstance(Object obj)  {
		if((obj == null) || (obj instanceof ContentCollection)) {
	        return (ContentCollection)obj;
	    } else if(obj instanceof ASN1Sequence) {
	        return new ContentCollection((ASN1Sequence)obj);
	    } else if (obj instanceof DEREncodableVector) {
	    	return new ContentCollection((((DEREncodableVector)obj).getVector()));
	    }

	    // obj cannot be null here because null was already returned above.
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
		objs = new DERSequence(new ASN1EncodableVector(v));
	}
	
	public ContentCollection(ContentInfo ci) {
		this(new DERSequence(ci));
	}
	
	public void addContentInfo(ContentInfo ci) {
		objs.add(ci);
	}
		
	/**
	 * Each call converts the element again through ContentInfo.getInstance.
	 */
	public ContentInfo getObjectAt(int i) {
		return ContentInfo.getInstance(objs.get(i));
	}
	
	public int size() {
		return objs.size();
	}
	
	/**
	 * The flag is ignored. The held sequence itself is returned, so a later addContentInfo also
	 * changes this result.
	 */
	public DERObject toASN1Object(boolean close) {
		return objs;
	}
	
	public String toString() {
		String toReturn = "ContentCollection (SEQUENCE OF): [";
			
		for (int i = 0; i < size(); i++) {
			if (i>0) toReturn = toReturn + ", ";
			toReturn = toReturn + getObjectAt(i).toString();
		}
		toReturn = toReturn +"]";

		return toReturn;
	}
	
}
