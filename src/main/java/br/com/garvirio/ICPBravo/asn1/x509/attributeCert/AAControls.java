/*
 * Maps the AAControls ASN.1 structure to four nullable fields and back. The static getInstance
 * methods turn a sequence, or a tagged object holding one, into an instance. The sequence
 * constructor reads each element by its tag, or by type and position when it is untagged.
 * toASN1Object writes the present fields back in schema order as a BER sequence. Any field may be
 * null: after parsing, an absent element leaves its field null, and the field constructor stores
 * whatever it is given.
 */
package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DERBoolean;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERTaggedObject;

public class AAControls extends ASN1Encodable
{
    /**
     * Null means the untagged integer was absent; toASN1Object then leaves it out.
     */
    public DERInteger pathLenConstraint = null;
    public AttrSpec permittedAttrs = null;
    public AttrSpec excludedAttrs = null;
    /**
     * Null means no boolean was present; no default value is stored in its place.
     */
    public DERBoolean permitUnSpecified = null;

    /**
     * Unwraps the sequence from a tagged object, as explicitly or implicitly tagged according to
     * the flag, and passes it to the Object overload.
     */
    public static AAControls getInstance(
        ASN1TaggedObject obj,
        boolean explicit)
    {
        return getInstance(ASN1Sequence.getInstance(obj, explicit));
    }

    public static AAControls getInstance(
        Object obj)
    {
        // Null and existing instances come back unchanged; any type other than a sequence throws
        // IllegalArgumentException naming its class.
        if (obj == null || obj instanceof AAControls)
        {
            return (AAControls)obj;
        }

        if (obj instanceof ASN1Sequence)
        {
            return new AAControls((ASN1Sequence)obj);
        }

        throw new IllegalArgumentException("Invalid AAControls: " + obj.getClass().getName());
    }

    /**
     * <pre>
     * AAControls ::= SEQUENCE
     * {
     *       pathLenConstraint       INTEGER (0..MAX) OPTIONAL,
     *       permittedAttrs      [0] AttrSpec OPTIONAL,
     *       excludedAttrs       [1] AttrSpec OPTIONAL,
     *       permitUnSpecified       BOOLEAN DEFAULT TRUE
     * }
     * </pre>
     */
    public AAControls(ASN1Sequence seq)
    {
        // Untagged elements are told apart by type and position. A boolean is read as
        // permitUnSpecified; otherwise the first is read as pathLenConstraint and the second as
        // permitUnSpecified; any further untagged elements are skipped.
        int notTagged = 0;
        for (int i = 0; i != seq.size(); i++)
        {
            DEREncodable o = (DEREncodable)seq.getObjectAt(i);

            // Tag 0 sets permittedAttrs and tag 1 sets excludedAttrs; other tag numbers are passed
            // over, and tagged elements do not move the untagged count.
            if (o instanceof ASN1TaggedObject)
            {
                ASN1TaggedObject t = ASN1TaggedObject.getInstance(o);
                switch (t.getTagNo())
                {
                    case 0:
                        permittedAttrs = AttrSpec.getInstance(t);
                        break;
                    case 1:
                        excludedAttrs = AttrSpec.getInstance(t);
                        break;
                }
            }
            else
            {
                // Example: for [INTEGER 3, [1] AttrSpec, BOOLEAN FALSE], the integer is untagged
                // element 0 and not a boolean, so it becomes pathLenConstraint, and the boolean
                // then takes the second branch. For [BOOLEAN TRUE] alone, this branch is skipped
                // and permitUnSpecified is set.
                if (notTagged == 0 && !(o instanceof DERBoolean))
                {
                    pathLenConstraint = (seq.size() >= 1) ? DERInteger.getInstance(o) : null;
                }
                else if (notTagged == 1 || o instanceof DERBoolean)
                {
                    // Reached for any untagged boolean, whatever its position, so a later boolean
                    // replaces an earlier one: [INTEGER 1, BOOLEAN TRUE, BOOLEAN FALSE] ends with
                    // FALSE.
                    permitUnSpecified = DERBoolean.getInstance(o);
                }

                notTagged++;
            }
        }
    }
    
    /**
     * Constructor
     */
    public AAControls(DERInteger pathLenConstraint, AttrSpec permittedAttrs, AttrSpec excludedAttrs, DERBoolean permitUnSpecified)
    {
    	// Stores the arguments as given, nulls included; each null field is later left out of the
    	// encoding.
    	this.pathLenConstraint = pathLenConstraint;
    	this.permittedAttrs = permittedAttrs;
    	this.excludedAttrs = excludedAttrs;
    	this.permitUnSpecified = permitUnSpecified;
    }
    
    /**
     * Getters
     */
    public DERInteger getPathLenConstraint()
    {
        return pathLenConstraint;
    }
    public AttrSpec getPermittedAttrs()
    {
        return permittedAttrs;
    }
    public AttrSpec getExcludedAttrs()
    {
        return excludedAttrs;
    }
    public DERBoolean getPermitUnSpecified()
    {
        return permitUnSpecified;
    }
    
    /**
     * Parser Methods
     */
    public DERObject toASN1Object()
    {
        // Elements are added in schema order: the integer, then [0], then [1], then the boolean.
        // The parser reads the untagged integer first, so this order has to be kept.
        ASN1EncodableVector v = new ASN1EncodableVector();

        if (pathLenConstraint != null)
        {
            v.add(pathLenConstraint);
        }
        
        if (permittedAttrs != null)
        {
            v.add(new DERTaggedObject(0, permittedAttrs));
        }
        
        if (excludedAttrs != null)
        {
            v.add(new DERTaggedObject(1, excludedAttrs));
        }

        if (permitUnSpecified != null)
        {
            v.add(permitUnSpecified);
        }
        // An instance with all fields null encodes as an empty sequence.
        return new BERSequence(v);
    }
    
    /**
     * toString interface
     */
    public String toString()
    {
    	String toReturn = "AAControls (SEQUENCE):\n";
    	
    	// Null fields print as "name = null" on their own line; other fields use their own
    	// toString.
    	toReturn += "\t" + (pathLenConstraint == null ? "pathLenConstraint = null\n" : pathLenConstraint.toString());
		toReturn += "\t" + (permittedAttrs == null ? "permittedAttrs = null\n" : permittedAttrs.toString());
		toReturn += "\t" + (excludedAttrs == null ? "excludedAttrs = null\n" : excludedAttrs.toString());
		toReturn += "\t" + (permitUnSpecified == null ? "permitUnSpecified = null\n" : permitUnSpecified.toString());
		
    	return toReturn;
    }
}
