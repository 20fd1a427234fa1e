/*
 * Stand-in for the JDK's Windows-only sun.security.mscapi.PRNG (module jdk.crypto.mscapi, the
 * "Windows-PRNG" SecureRandom over the Windows CryptoAPI), which ICPBravoProvider names for its
 * "Windows-PRNG" entry (algorithm.prng.WindowsPRNG). Off Windows this class of the same name hands
 * every call to the platform's default SecureRandom.
 */
package sun.security.mscapi;

import java.security.SecureRandom;
import java.security.SecureRandomSpi;

public final class PRNG extends SecureRandomSpi {

	private static final long serialVersionUID = 1L;

	private final SecureRandom random = new SecureRandom();

	@Override
	protected void engineSetSeed(byte[] seed) {
		random.setSeed(seed);
	}

	@Override
	protected void engineNextBytes(byte[] bytes) {
		random.nextBytes(bytes);
	}

	@Override
	protected byte[] engineGenerateSeed(int numBytes) {
		return random.generateSeed(numBytes);
	}
}
