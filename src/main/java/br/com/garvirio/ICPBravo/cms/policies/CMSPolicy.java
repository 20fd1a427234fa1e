/*
 * Plain CMS policy with no signature policy identifier. Signed attributes are the content type,
 * message digest and signing time, followed by user-supplied ones. Unsigned attributes come from
 * the user attributes, then the counter-signature, then the timestamp step. Only the content type
 * and message digest are required, nothing is forbidden, and CRL and chain appending stay off
 * until set.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;

import java.util.ArrayList;
import java.util.List;

public class CMSPolicy extends Policy {

    @Override
    protected SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception {
        // Returning null makes generateSignedAttributes skip the policy identifier. A subclass
        // that returns an attribute here gets it added without further changes.
        return null;
    }

    @Override
    public Pkcs9 generateSignedAttributes(byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm) throws Exception {
        Pkcs9 _signedAttributes = new Pkcs9();

        _signedAttributes.addAttribute(new ContentTypeAttribute());
        _signedAttributes.addAttribute(getMessageDigestAttribute(content, certificate, algorithm));
        _signedAttributes.addAttribute(getSigningTimeAttribute());

        SigPolicyIdAttribute sigPolicyIdAttribute = getSigPolicyIdAttribute();
        if (sigPolicyIdAttribute != null) {
            _signedAttributes.addAttribute(sigPolicyIdAttribute);
        }
        // User signed attributes are appended last, after the standard ones.
        appendUserSignedAttribute(_signedAttributes);
        return _signedAttributes;
    }

    @Override
    public void generateUnsignedAttributes(CMSSignerInformation si) throws Exception {
        // User attributes come first, then the counter-signature, and the timestamp is added last.
        createUnsignedUserAttribute(si);
        addCounterSignature(si);
        addTimeStamp(si);
    }

    @Override
    public String getDescription() {
        return "CMS";
    }

    /**
     * Both append flags start false and change only through their setters.
     */
    protected boolean _appendCRL = false;

    @Override
    public boolean isAppendCRL() {
        return _appendCRL;
    }

    @Override
    public void setAppendCRL(boolean appendCRL) {
        this._appendCRL = appendCRL;
    }

    protected boolean _appendChain = false;

    @Override
    public boolean isAppendChain() {
        return _appendChain;
    }

    @Override
    public void setAppendChain(boolean appendChain) {
        this._appendChain = appendChain;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate cert) {
        // Only the content type and message digest are required, and these are the first two
        // attributes generateSignedAttributes adds.
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();

        toReturn.add(ContentTypeAttribute.class);
        toReturn.add(MessageDigestAttribute.class);

        return toReturn;
    }

    @Override
    protected List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate cert) {
        List<Class<? extends SignatureAttribute>> toReturn = new ArrayList<>();
        return toReturn;
    }

}
