package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.GeneralName;

/**
 * RFC 3281, valor dos atributos Service Authentication Information e Access Identity.
 *
 * SvceAuthInfo ::= SEQUENCE {
 *    service   GeneralName,
 *    ident     GeneralName,
 *    authInfo  OCTET STRING OPTIONAL
 * }
 */
public class SvceAuthInfo extends ASN1Encodable
{
	private GeneralName service;
	private GeneralName ident;
	/**
	 * Null when the optional authInfo is absent; it is then left out of the encoding.
	 */
	private ASN1OctetString authInfo;

    public static SvceAuthInfo getInstance(
        Object obj)
    {
        if (obj == null || obj instanceof SvceAuthInfo)
        {
            return (SvceAuthInfo)obj;
        }

        if (obj instanceof ASN1Sequence)
        {
            return new SvceAuthInfo((ASN1Sequence)obj);
        }

        throw new IllegalArgumentException("Invalid SvceAuthInfo: " + obj.getClass().getName());
    }

    /**
     * The first two elements are service and ident; a third one, when present, is authInfo.
     */
    public SvceAuthInfo(ASN1Sequence seq)
    {
        if (seq.size() < 2 || seq.size() > 3)
        {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        service = GeneralName.getInstance(seq.getObjectAt(0));
        ident = GeneralName.getInstance(seq.getObjectAt(1));
        if (seq.size() > 2)
        {
            authInfo = ASN1OctetString.getInstance(seq.getObjectAt(2));
        }
    }

    /**
     * Constructor
     */
    public SvceAuthInfo(GeneralName service, GeneralName ident, ASN1OctetString authInfo)
    {
    	this.service = service;
    	this.ident = ident;
    	this.authInfo = authInfo;
    }

    /**
     * Parser Methods
     */
    public DERObject toASN1Object()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // Written in schema order, the same order the parser reads by position.
        v.add(service);
        v.add(ident);
        if (authInfo != null)
        {
            v.add(authInfo);
        }

        return new DERSequence(v);
    }
}
