/*
 * Models a CRL identifier made of issuer name, issue time and an optional CRL number. Parsing from
 * a sequence fills the typed fields from the position of each untagged element. The DERObject and
 * DEREncodable constructors only hand their argument to the superclass and leave the fields null.
 * toASN1Object rebuilds a BER sequence from the fields and leaves out a null number.
 */
package br.com.garvirio.ICPBravo.asn1.ets;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.x509.X509Name;

/**
 * The parsed fields are issuer, issue time and an optional CRL number. The DER writer encodes the
 * content held by the DERSequence superclass, so the field constructor adds the fields to it too.
 */
public class CrlIdentifier extends DERSequence {
	public X509Name 		crlissuer = null;
	public DERUTCTime 		crlIssuedTime = null;
	public DERInteger 	crlNumber = null;
	
	public static CrlIdentifier getInstance(
	            ASN1TaggedObject obj,
	            boolean          explicit)
	        {
	            return CrlIdentifier.getInstance(ASN1Sequence.getInstance(obj, explicit));
	        }

	        public static CrlIdentifier getInstance(
	            Object  obj)
	        {
	            if (obj == null || obj instanceof CrlIdentifier)
	            {
	                return (CrlIdentifier)obj;
	            }

	            if (obj instanceof ASN1Sequence)
	            {
	                return new CrlIdentifier((ASN1Sequence)obj);
	            }

	            throw new IllegalArgumentException("Invalid CrlIdentifier: "
	                        + obj.getClass().getName());
	        }

	        /**
	         * The superclass makes obj a one-element sequence. The typed fields stay null, so the
	         * getters and toASN1Object never see obj.
	         */
	        public CrlIdentifier(
	            DERObject  obj)
	        {
	            super(obj);
	        }

		/**
		 * Fills fields by position among the untagged elements: 0 is the issuer, 1 the issue time
		 * and 2 the number. Tagged elements are skipped, untagged ones past the third are ignored,
		 * and a two-element sequence leaves crlNumber null.
		 */
		public CrlIdentifier(
				ASN1Sequence seq) {
			Object obj;
			ASN1TaggedObject taggedObject;
			// n counts only the untagged elements
			for (int i = 0, n = 0; i != seq.size(); ++i) {
				obj = seq.getObjectAt(i);
				if (obj instanceof ASN1TaggedObject) {
					taggedObject = ASN1TaggedObject.getInstance(obj);

					switch (taggedObject.getTagNo()) {

					}
				} else {
					switch (n) {
					case 0:
						this.crlissuer = X509Name.getInstance(obj);
						break;
					case 1:
						this.crlIssuedTime = DERUTCTime.getInstance(obj);
						break;
					case 2:
						this.crlNumber = seq.size() >= 1 ? DERInteger.getInstance(obj) : null;
						break;
					}
					n++;
				}
			}
		}

	        /**
	         * Like the DERObject constructor, this only builds the superclass content and leaves
	         * the typed fields null.
	         */
	        public CrlIdentifier(DEREncodable seq)
		{
		    super(seq);
	        }
	        
	        public CrlIdentifier(
					X509Name 		crlissuer,
					DERUTCTime 		crlIssuedTime,
					DERInteger 	crlNumber) 
			{
						this.crlissuer = crlissuer;
						this.crlIssuedTime = crlIssuedTime;
						this.crlNumber = crlNumber;
						// Adding the fields to the superclass too keeps its content in line with
						// them. The number is added only when it is non-null, which gives two or
						// three elements.
						addObject(crlissuer);
						addObject(crlIssuedTime);
						if (crlNumber != null)
							addObject(crlNumber);
			}
	        /**
		 * @return the crlissuer
		 */
		public X509Name getCrlissuer() {
			return crlissuer;
		}

		/**
		 * @return the crlIssuedTime
		 */
		public DERUTCTime getCrlIssuedTime() {
			return crlIssuedTime;
		}

		/**
		 * @return the crlNumber
		 */
		public DERInteger getCrlNumber() {
			return crlNumber;
		}
		
		
		@Override
		public DERObject toASN1Object() {
			// Built from the fields, not from the superclass content. For example, issuer and time
			// with a null number give a two-element BER sequence.
			ASN1EncodableVector vector = new ASN1EncodableVector();
			vector.add(getCrlissuer());
			vector.add(getCrlIssuedTime());
			if (getCrlNumber() != null) {
				vector.add(getCrlNumber());
			}
			return new BERSequence(vector);
		}
		
		public String toString() {
		    String toReturn = "CrlIdentifier (SEQUENCE):\n";
		    
		    // A null field prints as its name followed by "= null" and its own newline. A non-null
		    // field uses its toString, and this method adds no newline after it.
		    toReturn += "\t" + (getCrlissuer() == null ? "crlissuer = null\n" : getCrlissuer().toString());
		    toReturn += "\t" + (getCrlIssuedTime() == null ? "crlIssuedTime = null\n" : getCrlIssuedTime().toString());
		    toReturn += "\t" + (getCrlNumber() == null ? "crlNumber = null\n" : getCrlNumber().toString());
		    
			return toReturn;
		}
	        
}
