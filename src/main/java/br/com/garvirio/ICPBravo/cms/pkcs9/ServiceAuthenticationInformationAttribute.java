/*
 * Defines an attribute-certificate attribute holding SvceAuthInfo, made of a service name, an
 * identity name and authentication bytes. The value is either decoded from a parsed Attribute or
 * built through a chain of constructors. That chain wraps the raw bytes in an OCTET STRING, builds
 * the SvceAuthInfo, and stores it both as the attribute value and for getValue().
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.GeneralName;
import br.com.garvirio.ICPBravo.asn1.x509.attributeCert.SvceAuthInfo;

public class ServiceAuthenticationInformationAttribute extends AttCertificateAttribute{
    public static DERObjectIdentifier OID = new DERObjectIdentifier("1.3.6.1.5.5.7.10.1");

    private SvceAuthInfo value;

    public ServiceAuthenticationInformationAttribute(Attribute att) {
        super(att,OID,att.getAttrValues());
        value = SvceAuthInfo.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
    }

    public ServiceAuthenticationInformationAttribute(GeneralName service, GeneralName ident,byte[] authInfo){
        // The raw authInfo bytes are wrapped in a DEROctetString before the SvceAuthInfo is built.
        this(service,ident,new DEROctetString(authInfo));
    }
    
    private ServiceAuthenticationInformationAttribute(GeneralName service, GeneralName ident,ASN1OctetString authInfo){
        this(new SvceAuthInfo(service,ident,authInfo));
    }
    
    /**
     * The single point where the built SvceAuthInfo becomes the attribute value and the field
     * returned by getValue().
     */
    private ServiceAuthenticationInformationAttribute(SvceAuthInfo svceAuthInfo){
        super(null,OID,svceAuthInfo);
        value = svceAuthInfo;
    }
    
    public SvceAuthInfo getValue() {
        return value;
    }
}
