/*
 * Builds five ASN1Structure values that vary the first integer argument and whether the two
 * trailing string arguments are null. Each one's encoding is printed as hex when console output is
 * on, and the JUnit assertion fails at the first value that does not equal the object its own
 * toASN1Object() returns.
 */
package br.com.garvirio.ICPBravo.sample.asn1;

import br.com.garvirio.ICPBravo.sample.TesteBase;
import br.com.garvirio.ICPBravo.sample.Utils;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

/**
 * Checks that ASN1Structure survives a round trip: the structure rebuilt by toASN1Object()
 * must equal the original.
 */
public class DER_Test extends TesteBase {
	/**
	 * Runs the test outside JUnit with the inherited consoleOut flag set, so each encoding and any
	 * failure message are printed.
	 */
	public static void main(String[] args) throws Exception {
		DER_Test obj = new DER_Test();
		obj.consoleOut = true;
		obj.testMethod();
	}

	@Override
	@Test
	public void testMethod() throws Exception {
		// Five zero bytes and the Date at epoch millisecond 0 are reused by every case, so only
		// the varied arguments differ between cases.
		byte[] baseData = new byte[5];
		Date created = new Date(0);
		ASN1Structure structure = new ASN1Structure(0, created, baseData, null,
				null);
		if (consoleOut) {
			System.out.println(Utils.toHex(structure.getEncoded()));
		}
		if (!structure.equals(structure.toASN1Object())) {
			if (consoleOut) {
				System.out.println("comparison failed.");
			}
			Assert.assertTrue(false);
		} else {
			Assert.assertTrue(true);
		}

		// Only the first string is set here; the next two cases set only the second, then both.
		structure = new ASN1Structure(0, created, baseData, "hello", null);
		if (consoleOut) {
			System.out.println(Utils.toHex(structure.getEncoded()));
		}
		if (!structure.equals(structure.toASN1Object())) {
			if (consoleOut) {
				System.out.println("comparison failed.");
			}
			Assert.assertTrue(false);
		} else {
			Assert.assertTrue(true);
		}

		structure = new ASN1Structure(0, created, baseData, null, "world");
		if (consoleOut) {
			System.out.println(Utils.toHex(structure.getEncoded()));
		}
		if (!structure.equals(structure.toASN1Object())) {
			if (consoleOut) {
				System.out.println("comparison failed.");
			}
			Assert.assertTrue(false);
		} else {
			Assert.assertTrue(true);
		}

		structure = new ASN1Structure(0, created, baseData, "hello", "world");
		if (consoleOut) {
			System.out.println(Utils.toHex(structure.getEncoded()));
		}
		if (!structure.equals(structure.toASN1Object())) {
			if (consoleOut) {
				System.out.println("comparison failed.");
			}
			Assert.assertTrue(false);
		} else {
			Assert.assertTrue(true);
		}

		structure = new ASN1Structure(1, created, baseData, null, null);
		if (consoleOut) {
			System.out.println(Utils.toHex(structure.getEncoded()));
		}
		if (!structure.equals(structure.toASN1Object())) {
			if (consoleOut) {
				System.out.println("comparison failed.");
			}
			Assert.assertTrue(false);
		} else {
			Assert.assertTrue(true);
		}
	}
}
