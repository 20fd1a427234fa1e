/*
 * Abstract base of AccessIdentityAttribute that adds no state or behavior. Each protected
 * constructor forwards its arguments unchanged to Pkcs9Attribute.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;

public abstract class AttCertificateAttribute extends Pkcs9Attribute {

    protected AttCertificateAttribute(Attribute attribute, DERObjectIdentifier oid, DEREncodable att) {
        super(attribute, oid, att);
    }

    protected AttCertificateAttribute(String oid, DEREncodable att) {
        super(oid, att);
    }

    protected AttCertificateAttribute(DERObjectIdentifier oid) {
        super(oid);
    }
}
