package br.com.garvirio.ICPBravo.sample.email;

import br.com.garvirio.ICPBravo.sample.TesteBase;

import java.security.Provider;
import java.security.Security;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.mail.smime.SMIMESigned;

/**
 * Base dos exemplos S/MIME assinados: verifica as assinaturas de uma mensagem.
 */
public abstract class SignedDataProcessor extends TesteBase {

	/**
	 * Verdadeiro se a mensagem tem ao menos um assinante e, para cada um, o certificado do
	 * assinante tem caminho até rootCert pelos certificados que vieram na mensagem e a
	 * assinatura confere com ele.
	 */
	public boolean isValid(SMIMESigned signed, X509Certificate rootCert) throws Exception {
		// The certificates are read by the JDK's provider: the JDK's path builder cannot check
		// the signature of BouncyCastle 1.46's own certificate objects.
		CertStore certsAndCRLs = signed.getCertificatesAndCRLs("Collection", Security.getProvider("SUN"));
		Collection<?> signers = signed.getSignerInfos().getSigners();
		if (signers.isEmpty()) {
			return false;
		}

		Provider provider = new BouncyCastleProvider();
		Iterator<?> it = signers.iterator();
		while (it.hasNext()) {
			SignerInformation signer = (SignerInformation) it.next();

			// The signer id (issuer and serial number) selects the signer's certificate as the
			// end of the path.
			PKIXBuilderParameters params = new PKIXBuilderParameters(
					Collections.singleton(new TrustAnchor(rootCert, null)), signer.getSID());
			params.addCertStore(certsAndCRLs);
			// Os certificados de teste não publicam LCR.
			params.setRevocationEnabled(false);

			X509Certificate cert;
			try {
				PKIXCertPathBuilderResult result = (PKIXCertPathBuilderResult) CertPathBuilder.getInstance("PKIX").build(params);
				cert = (X509Certificate) result.getCertPath().getCertificates().get(0);
			} catch (CertPathBuilderException e) {
				return false;
			}

			if (!signer.verify(cert, provider)) {
				return false;
			}
		}
		return true;
	}
}
