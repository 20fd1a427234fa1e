package br.com.garvirio.ICPBravo.provider.secureRandom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;

import java.security.SecureRandom;
import java.util.Arrays;

import org.junit.Test;

/**
 * The LFSR generator of the BRAVO provider (sample.random.PRNG_Test only prints a number from it):
 * about half of its bits are set, and two generators give different streams.
 */
public class LFSRTest {

	@Test
	public void balancedAndUnlikeAnotherGenerator() throws Exception {
		SecureRandom first = SecureRandom.getInstance("LFSR", new ICPBravoProvider());
		SecureRandom second = SecureRandom.getInstance("LFSR", new ICPBravoProvider());
		byte[] a = new byte[4096];
		byte[] b = new byte[4096];
		first.nextBytes(a);
		second.nextBytes(b);

		int ones = 0;
		for (byte x : a)
			ones += Integer.bitCount(x & 0xff);
		// 32768 bits: a fair source stays within 45% to 55% far beyond any run's chance
		assertTrue("bits set: " + ones, ones > 14745 && ones < 18022);
		assertFalse(Arrays.equals(a, b));
	}
}
