/*
 * Maps a Bouncy Castle CMS SignerInfo to the signer's ICPBravoCertificate, throwing on failure.
 */
package br.com.garvirio.ICPBravo.cms;

import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

public interface iCMSCertSource {

	ICPBravoCertificate getCertificate(SignerInfo signer) throws Exception;

}
