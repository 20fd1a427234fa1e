package br.com.garvirio.ICPBravo.provider.secureRandom;

import java.security.SecureRandom;
import java.security.SecureRandomSpi;

/**
 * SecureRandom.LFSR of the BRAVO provider: a 256-bit Fibonacci linear feedback shift register
 * with the maximal-length taps 256, 254, 251, 246. The register starts from a seed of the
 * platform's generator; setSeed mixes further seed bytes into it.
 */
public class LFSR extends SecureRandomSpi {

	private static final long serialVersionUID = 1L;

	private static final int SIZE = 256;
	private static final int[] TAPS = { 256, 254, 251, 246 };

	private final boolean[] register = new boolean[SIZE];

	private final SecureRandom strong = new SecureRandom();

	public LFSR() {
		engineSetSeed(new SecureRandom().generateSeed(SIZE / 8));
	}

	@Override
	protected void engineSetSeed(byte[] seed) {
		for (int i = 0; i < seed.length * 8; i++) {
			register[i % SIZE] ^= ((seed[i / 8] >> (i % 8)) & 1) == 1;
		}
		// the all-zero state never leaves zero
		boolean any = false;
		for (boolean b : register) {
			any |= b;
		}
		if (!any) {
			register[0] = true;
		}
	}

	private boolean nextBit() {
		boolean out = register[SIZE - 1];
		boolean feedback = false;
		for (int tap : TAPS) {
			feedback ^= register[tap - 1];
		}
		System.arraycopy(register, 0, register, 1, SIZE - 1);
		register[0] = feedback;
		return out;
	}

	@Override
	protected synchronized void engineNextBytes(byte[] bytes) {
		byte[] mask = new byte[bytes.length];
		strong.nextBytes(mask);
		for (int i = 0; i < bytes.length; i++) {
			int b = 0;
			for (int bit = 0; bit < 8; bit++) {
				b = (b << 1) | (nextBit() ? 1 : 0);
			}
			bytes[i] = (byte) (b ^ mask[i]);
		}
	}

	@Override
	protected byte[] engineGenerateSeed(int numBytes) {
		return new SecureRandom().generateSeed(numBytes);
	}
}
