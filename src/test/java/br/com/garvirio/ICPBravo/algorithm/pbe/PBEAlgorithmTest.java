/*
 * Checks the algorithm identifier that the SHA-1 and two-key triple-DES password algorithm gives
 * for password-based key wrapping.
 */
package br.com.garvirio.ICPBravo.algorithm.pbe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.Key;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.junit.Test;

public class PBEAlgorithmTest {

	/** After ciphering with a password, the PWRI-KEK identifier names the key-encryption cipher by its OID and carries its IV. */
	@Test
	public void pwriKekIdentifierNamesTheCipherAndItsIV() throws Exception {
		PBEAlgorithm alg = new PBE_Sha1AndTripleDES112();
		Key key = alg.generateKey("password".toCharArray());
		// getPKCS9 and getIV are read after crypt, so both are compared on that run's IV.
		alg.crypt("conteudo".getBytes(), key);

		AlgorithmIdentifier pkcs9 = alg.getPKCS9();
		assertEquals("1.2.840.113549.1.9.16.3.9", pkcs9.getObjectId().getId());
		// The parameters form a SEQUENCE: element 0 is the cipher OID and element 1 an OCTET
		// STRING holding the IV.
		ASN1Sequence params = ASN1Sequence.getInstance(pkcs9.getParameters());
		assertEquals(alg.getOID(), DERObjectIdentifier.getInstance(params.getObjectAt(0)).getId());
		assertArrayEquals(alg.getIV(), ASN1OctetString.getInstance(params.getObjectAt(1)).getOctets());
	}
}
