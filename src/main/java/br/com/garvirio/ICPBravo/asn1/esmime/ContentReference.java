/*
 * Holds a reference to signed content as three fields: a content type identifier, a signed content
 * identifier and an originator signature value string. getInstance returns an existing instance as
 * it is or parses an ASN1Sequence by fixed position. The three-argument constructor sets the
 * fields directly, and toASN1Object writes them back as a DER sequence in the same order.
 */
package br.com.garvirio.ICPBravo.asn1.esmime;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;

public class ContentReference extends ASN1Encodable {
	DERObjectIdentifier contentType;
	DERObjectIdentifier signedContentIdentifier;
	DERUTF8String originatorSignatureValue;
	
	/**
	 * Only non-null fields are listed, each indented by three tabs so the text can sit nested
	 * inside an enclosing printout.
	 */
	public String toString() {
		String s = "ContentReference \n";
		
		if(contentType != null)
			s = s+ "\t\t\tcontentType: " + contentType.toString() +"\n";
		if(signedContentIdentifier != null)
			s = s+ "\t\t\tsignedContentIdentifier: " + signedContentIdentifier.toString() +"\n";
		if(originatorSignatureValue != null)
			s = s+ "\t\t\toriginatorSignatureValue: " + originatorSignatureValue.toString() +"\n";
		return s;
	}
	
	public static ContentReference getInstance(Object obj) {
		if (obj instanceof ContentReference) {
			return (ContentReference) obj;
		} else if (obj instanceof ASN1Sequence) {
			return new ContentReference((ASN1Sequence) obj);
		}
		throw new IllegalArgumentException("unknown object in 'ContentReferences' factory: "+obj.getClass().getName()+".");
	
	}
	
	public ContentReference (ASN1Sequence seq) {
		
		// Positions are fixed: elements 0 and 1 are read as object identifiers and element 2 as a
		// UTF8 string, and anything after the third element is ignored.
		contentType = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
		signedContentIdentifier = DERObjectIdentifier.getInstance(seq.getObjectAt(1));
		originatorSignatureValue = DERUTF8String.getInstance(seq.getObjectAt(2));
		
	}
	
	public ContentReference (DERObjectIdentifier contentType, DERObjectIdentifier signedContentIdentifier, DERUTF8String originatorSignatureValue) {
		
		this.contentType = contentType;
		this.signedContentIdentifier = signedContentIdentifier;
		this.originatorSignatureValue = originatorSignatureValue;
	}
	
	/**
	 * The encoding order matches the parse order in the sequence constructor, so a decoded value
	 * keeps its field positions.
	 */
	public DERObject toASN1Object(){
		
		ASN1EncodableVector vector = new ASN1EncodableVector();
		
		vector.add(contentType);
		vector.add(signedContentIdentifier);
		vector.add(originatorSignatureValue);
		
		return new DERSequence(vector);
	}
	
}
