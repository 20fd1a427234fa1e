package br.com.garvirio.ICPBravoCSP.crypto.generators;

import org.bouncycastle.crypto.params.DESParameters;
import org.bouncycastle.crypto.params.DESedeParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.generators.DESKeyGenerator;

/**
 * a Triple DES Key generator.
 */
public class DESedeKeyGenerator extends DESKeyGenerator {

	@Override
	public void init(KeyGenerationParameters param) {
		this.random = param.getRandom();
		this.strength = (param.getStrength() + 7) / 8;

		//
		// strength is in bytes: a 168 bit request (21 bytes) or no strength
		// gives a 192 bit key (24 bytes) because of the parity bits, and
		// 112 bits (14 bytes) gives a 128 bit key (16 bytes)
		//
		if (strength == 0 || strength == 21) {
			strength = 24;
		} else if (strength == 14) {
			strength = 16;
		} else if (strength != 24 && strength != 16) {
			throw new IllegalArgumentException("DESede key must be 192 or 128 bits long.");
		}
	}

	@Override
	public byte[] generateKey() {
		// strength is a byte count here, 24 or 16 once init has run.
		final byte[] newKey = new byte[strength];

		// Redraw until the key is not weak; parity is set before the check so the bytes tested are
		// the bytes returned.
		do {
			random.nextBytes(newKey);

			DESParameters.setOddParity(newKey);
		} while (DESedeParameters.isWeakKey(newKey, 0, newKey.length));

		return newKey;
	}

}
