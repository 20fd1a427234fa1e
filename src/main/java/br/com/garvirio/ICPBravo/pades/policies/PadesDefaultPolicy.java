/*
 * A minimal PAdES policy with no signature-policy identifier and no unsigned attributes. For
 * purpose 0 it adds the content-type, message-digest and V2 signing-certificate attributes when
 * signing. getMust lists which of these are mandatory, depending on the inherited isCades flag.
 * Other purposes add nothing and require nothing. The recommended, discouraged, optional and
 * timestamp lookups all return null rather than lists.
 */
package br.com.garvirio.ICPBravo.pades.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateV2Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.TimeStampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.policies.ICPBrasilPolicy;

import java.util.ArrayList;
import java.util.List;

public class PadesDefaultPolicy extends ICPBrasilPolicy {

    public PadesDefaultPolicy() {
        // Version and URLs are empty and the timestamp requester is null; the 0 passed as purpose
        // is the only value that the switches in addSignedAttributes and getMust act on.
        super("", 0, "", "", null);
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getRecomended(ICPBravoCertificate cert) {
        // Returns null, not an empty list as getMustNot does, so the caller receives no list at
        // all.
        return null;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getDontRecomended(ICPBravoCertificate cert) {
        return null;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getCan(ICPBravoCertificate cert) {
        return null;
    }

    @Override
    protected TimeStampTokenAttribute[] getTimeStampTokenAttributes(Pkcs9 unsignedAttributes) {
        // Returns null, so this policy exposes no timestamp tokens from the unsigned attributes.
        return null;
    }

    @Override
    protected void addSignedAttributes(Pkcs9 signedAttributes, byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm) throws Exception {
        // Purpose 0 adds three attributes; any other purpose leaves signedAttributes untouched.
        switch (_proposito) {
            case 0:

                signedAttributes.addAttribute(getContentTypeAttribute());

                // The digest is computed over content using the algorithm and certificate passed
                // in by the caller.
                signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));

                // Goes through getProperSigningCertificateAttribute, which here always yields the
                // V2 (SHA-2 based) form.
                signedAttributes.addAttribute(getProperSigningCertificateAttribute(certificate));

                break;
            default:
                break;
        }
    }


    @Override
    protected void addUnsignedAttributes(CMSSignerInformation si) throws Exception {
    }


    @Override
    public String getDescription() {

        return "PAdES Default Policy";
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {
        // A new list is built on each call, so callers may modify it without affecting later
        // calls.
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>() ;
        switch (_proposito) {
            case 0:
                // With isCades, the content-type, message-digest and V2 signing-certificate
                // attributes are required. Otherwise only the V2 signing-certificate attribute is
                // listed. SigPolicyIdAttribute is not required, as this policy has no policy id.
                if (isCades) {
                    toReturn.add(ContentTypeAttribute.class);
                    toReturn.add(MessageDigestAttribute.class);
                    toReturn.add(SigningCertificateV2Attribute.class);
                } else
                    toReturn.add(SigningCertificateV2Attribute.class);
                break;
            default:
                break;
        }
        return toReturn;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert) {
        // Nothing is forbidden; an empty list is returned rather than null.
        return new ArrayList<>();
    }


    @Override
    protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
        // Null because this policy carries no policy OID or policy hash.
        return null;
    }

    @SuppressWarnings("deprecation")
    protected SignatureAttribute getProperSigningCertificateAttribute(ICPBravoCertificate certificate) throws Exception {
        return getSigningCertificateV2Attribute(certificate);
    }


}
