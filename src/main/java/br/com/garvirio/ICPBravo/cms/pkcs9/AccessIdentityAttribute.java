/*
 * Holds an AccessIdentity attribute whose value is a SvceAuthInfo of service name, identity and
 * authentication bytes. The public byte array constructor chains through private constructors: the
 * bytes become an octet string, then a SvceAuthInfo, which is passed to the superclass and kept
 * for getValue.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.GeneralName;
import br.com.garvirio.ICPBravo.asn1.x509.attributeCert.SvceAuthInfo;

/**
 * Atributo AccessIdentity, cujo valor é um SvceAuthInfo.
 */
public class AccessIdentityAttribute extends AttCertificateAttribute {
	public static DERObjectIdentifier OID = new DERObjectIdentifier("1.3.6.1.5.5.7.10.2");

	private SvceAuthInfo value;

	public AccessIdentityAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		// Only the first attribute value is decoded. It must parse as a SvceAuthInfo, or
		// getInstance fails.
		value = SvceAuthInfo.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
	}

	public AccessIdentityAttribute(GeneralName service, GeneralName ident, byte[] authInfo) {
		this(service, ident, new DEROctetString(authInfo));
	}

	private AccessIdentityAttribute(GeneralName service, GeneralName ident, ASN1OctetString authInfo) {
		this(new SvceAuthInfo(service, ident, authInfo));
	}

	private AccessIdentityAttribute(SvceAuthInfo svceAuthInfo) {
		super(null, OID, svceAuthInfo);
		value = svceAuthInfo;
	}

	public SvceAuthInfo getValue() {
		return value;
	}
}
