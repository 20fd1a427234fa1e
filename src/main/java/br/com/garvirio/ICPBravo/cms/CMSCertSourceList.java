/*
 * Holds candidate signer certificates in a list and answers CMS signer lookups by a linear scan.
 * The scan returns the first certificate whose identity matches the SignerInfo's signer
 * identifier, or null if none matches.
 */
package br.com.garvirio.ICPBravo.cms;

import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fonte de certificados baseada em uma lista em memória.
 */
public class CMSCertSourceList implements iCMSCertSource {
	List<ICPBravoCertificate> certs;

	/**
	 * Keeps the caller's list itself rather than a copy, so later additions through
	 * addCertAndChain land in that same list.
	 */
	public CMSCertSourceList(List<ICPBravoCertificate> certs) throws Exception {
		this.certs = certs;
	}

	public CMSCertSourceList() throws Exception {
		certs = new ArrayList<ICPBravoCertificate>();
	}

	public CMSCertSourceList(ICPBravoCertificate cert) throws Exception {
		this();
		addCertAndChain(cert);
	}

	/**
	 * Appends every certificate in the list returned by getListChain, not just the single
	 * certificate passed in.
	 */
	public void addCertAndChain(ICPBravoCertificate cert) throws CertificateEncodingException, ErroKeystoreException,
			ManagerNotInitialedException, StreamOperationException {
		certs.addAll(cert.getListChain());
	}

	@Override
	public ICPBravoCertificate getCertificate(SignerInfo signerInfo) throws Exception {
		for (ICPBravoCertificate cert : certs) {
			if (CMSSignerId.getInstance(signerInfo).match(cert))
				return cert;
		}

		return null;
	}

}
