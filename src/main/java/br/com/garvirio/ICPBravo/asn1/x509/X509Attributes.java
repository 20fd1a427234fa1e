/*
 * Holds one shared Bouncy Castle object identifier constant, 2.5.4.72.
 */
package br.com.garvirio.ICPBravo.asn1.x509;

import org.bouncycastle.asn1.DERObjectIdentifier;

/***
 * ASN.1 Certificate Params
 *
 */
public class X509Attributes {
	/**
	 * Created once at class load and shared by every caller.
	 */
	public final static DERObjectIdentifier RoleSyntax = new DERObjectIdentifier("2.5.4.72");
}
