package br.com.garvirio.ICPBravo.appletMini;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Base64;

import org.junit.Test;

/**
 * AppletICPBravoLogin checks the vendor's signature of its classes when loaded; this build carries
 * no valid one (AppletICPBravoSignLogin), so the applet is refused.
 */
public class AppletICPBravoLoginTest {

	@Test
	public void refusesAtTheClassSignatureCheck() throws Exception {
		try {
			Class.forName("br.com.garvirio.ICPBravo.appletMini.AppletICPBravoLogin");
			fail("the applet class was accepted");
		} catch (ExceptionInInitializerError e) {
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof SecurityException);
		}
	}

	/** A well-formed signature (1024-bit RSA size) that is not the vendor's is refused as well. */
	@Test(expected = SecurityException.class)
	public void refusesASignatureOfOtherBytes() {
		ICPBravoBasic.verifyClassSignature(false, Base64.getEncoder().encodeToString(new byte[128]), new Class<?>[] { ICPBravoBasic.class });
	}
}
