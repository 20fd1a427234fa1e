package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.CertificadoException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Controlador que contem somente os certificados confiaveis da ICP-Brasil (AC Raiz e ACs intermediarias).
 * Os certificados vem do recurso ICPBrasilManager.pem (certificados PEM concatenados), ao lado desta
 * classe no class path. O recurso distribuido esta vazio: quem usa (um teste ou uma execucao) coloca nele,
 * ou num recurso de mesmo nome que venha antes no class path, as raizes que confia.
 */
public class ICPBrasilManager extends JKSManager {

	/**
	 * Carrega todos os certificados do recurso: ACs raiz e intermediarias.
	 */
	public ICPBrasilManager() throws KeyStoreException, CertificateException, StreamOperationException, IOException {
		this(false);
	}

	/**
	 * Cria o ICPBrasilManager
	 * @param rootOnly informar true caso queira que sejam carregados apenas os certificados raiz (auto-assinados)
	 */
	public ICPBrasilManager(boolean rootOnly) throws KeyStoreException, CertificateException, StreamOperationException, IOException {

		// As in ICPOakManager, the implicit JKSManager() call binds this instance to the default JKS
		// file, and the certificates only go to the in-memory list.
		InputStream in = ICPBrasilManager.class.getResourceAsStream("ICPBrasilManager.pem");
		if (in == null)
			throw new FileNotFoundException("Recurso ICPBrasilManager.pem nao encontrado no class path");
		try {
			// An empty resource yields no certificate.
			for (Certificate c : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
				X509Certificate x509 = (X509Certificate) c;
				if (rootOnly && !isRoot(x509))
					continue;
				addCertificate(new ICPBravoCertificate(x509));
			}
		} finally {
			in.close();
		}
	}

	/**
	 * A root is self-signed: its subject is its issuer and its own key verifies its signature.
	 */
	private static boolean isRoot(X509Certificate cert) {
		if (!cert.getSubjectX500Principal().equals(cert.getIssuerX500Principal()))
			return false;
		try {
			cert.verify(cert.getPublicKey());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	// Os certificados sao fixos; nada a recarregar
	public void reload() throws ErroKeystoreException, NotSuportedAlgorithmException, CertificadoException, StreamOperationException {
	}

}
