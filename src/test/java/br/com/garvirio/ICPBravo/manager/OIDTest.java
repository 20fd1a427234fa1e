package br.com.garvirio.ICPBravo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.security.MessageDigest;

import org.junit.After;
import org.junit.Test;

public class OIDTest {

	@After
	public void clearUserOIDs() {
		OID.setUserOIDs(new String[0][]);
	}

	/** A digest OID gives the JCA name, which MessageDigest accepts. */
	@Test
	public void digestOIDGivesJcaName() throws Exception {
		String name = OID.getOIDDescription("2.16.840.1.101.3.4.2.1");
		assertEquals("SHA-256", name);
		assertEquals("SHA-256", MessageDigest.getInstance(name).getAlgorithm());
		assertEquals("SHA-1", OID.getOIDDescription("1.3.14.3.2.26"));
	}

	@Test
	public void unknownOIDGivesNull() {
		assertNull(OID.getOIDDescription("1.1.1.1.1.1"));
	}

	/** A user OID is found after setUserOIDs, and a later call replaces the earlier set. */
	@Test
	public void userOIDIsFound() {
		OID.setUserOIDs(new String[][] { { "1.1.1.1.1.1", "OID de testes" } });
		assertEquals("OID de testes", OID.getOIDDescription("1.1.1.1.1.1"));

		OID.setUserOIDs(new String[][] { { "1.1.1.1.1.2", "Outro OID" } });
		assertNull(OID.getOIDDescription("1.1.1.1.1.1"));
		assertEquals("Outro OID", OID.getOIDDescription("1.1.1.1.1.2"));
	}
}
