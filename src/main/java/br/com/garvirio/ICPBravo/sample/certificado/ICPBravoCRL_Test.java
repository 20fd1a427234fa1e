/*
 * Creates a certificate revocation list and writes it to a file. A JKS-backed manager supplies one
 * provider for an SHA1 digest, an RSA1024ECB cipher and the signature algorithm that combines
 * them. Two certificates are generated with that algorithm, and both point to the same CRL file
 * URI. A CRL generator is then bound to the first certificate, given the second certificate's
 * serial number as an entry, and asked to build the list. Both certificates must exist first,
 * because the CRL needs the issuer object and the revoked serial.
 */
package br.com.garvirio.ICPBravo.sample.certificado;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLGenerator;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.JKSManager;
import br.com.garvirio.ICPBravo.sample.TesteBase;

import java.math.BigInteger;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Assert;
import org.junit.Test;

/**
 * Exemplo de uso da API para criacao de CRL.
 */
public class ICPBravoCRL_Test extends TesteBase 
{
	/**
	 * Runs the test outside JUnit with consoleOut switched on, so the progress message is printed.
	 */
	public static void main(String[] args) throws Exception {	ICPBravoCRL_Test obj = new ICPBravoCRL_Test(); obj.consoleOut = true; obj.testMethod(); }
	//------------------------------------------------------------------------------
	@Override
	@Test public void testMethod() throws Exception
	{
		// The provider of this one manager is passed to the digest, the cipher and the signature
		// algorithm, so all signing here goes through the same provider.
		ICPBravoManager ks = new JKSManager();
		AsymmetricAlgorithm asymmetric = new RSA1024ECB(ks.getProvider());
		DigestAlgorithm digest = new SHA1(ks.getProvider());
		SignatureAlgorithm sig = new SignatureAlgorithm(ks.getProvider(),digest,asymmetric);
		// The same path is used twice: turned into the URI the certificates carry, and as the
		// target for saveTofile. The certificates therefore name the very file this test writes.
		String crlFile = System.getProperty("user.home")+"/Documents/AC Exemplo.crl";
		// A certificate names its CRL by URI (the JDK refuses a bare path there): the file's own URI.
		String crlUrl = new java.io.File(crlFile).toURI().toString();
		// Builds the issuing certificate with serial 20 and no issuer certificate. In the
		// companion certificate sample, the same null argument produces a root that is later
		// verified with its own key.
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(null,"",BigInteger.valueOf(20),"AC Exemplo",null, 6,
				new KeyPurposeId[] { KeyPurposeId.id_kp_serverAuth }, 
				crlUrl, "2.16.76.1.2.3.10", "http://localhost/Policies.pdf","Raiz AC Exemplo",null,null,
				new GregorianCalendar(2009,0,23).getTime(), new GregorianCalendar(2009,1,26).getTime(), sig, "usuario@empresa.example");
		ICPBravoCertificate certACOak = gen.generate(ks, true);
		// Reuses the generator variable to build a second certificate with serial 21. All other
		// parameters match the first, including the CRL URI and the validity window, and this is
		// the certificate listed as revoked.
		gen = new ICPBravoCertificateGenerator(null,"",BigInteger.valueOf(21),"Revoged",null, 6,
				new KeyPurposeId[] { KeyPurposeId.id_kp_serverAuth }, 
				crlUrl, "2.16.76.1.2.3.10", "http://localhost/Policies.pdf","Raiz AC Exemplo",null,null,
				new GregorianCalendar(2009,0,23).getTime(), new GregorianCalendar(2009,1,26).getTime(), sig, "usuario@empresa.example");
		ICPBravoCertificate certRev = gen.generate(ks, true);
		// The CRL is bound to certACOak and the same manager ks that generated it.
		ICPBravoCRLGenerator genCRL = new ICPBravoCRLGenerator(ks, certACOak);
		// The revocation entry is keyed only by serial number, here 21, with the current time as
		// the revocation time.
		genCRL.addCRLEntry(certRev.getSerialNumber(), new Date(), 0);
		// Passes the same two dates used as the certificates' validity window.
		ICPBravoCRL crl = genCRL.generate(new GregorianCalendar(2009,0,23).getTime(), new GregorianCalendar(2009,1,26).getTime());
		ICPBravoCRLGenerator.saveTofile(crlFile, crl);

		if(consoleOut) System.out.println("valid crl generated");
		// The test passes whenever every step above completes without throwing.
		Assert.assertTrue(true);
	}
}
