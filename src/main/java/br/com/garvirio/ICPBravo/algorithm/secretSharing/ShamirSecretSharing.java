/*
 * Splits a byte array into encoded shares and rebuilds it, treating each byte as the value at x =
 * 0 of its own random polynomial over the integers mod 257. shareSecret evaluates every byte's
 * polynomial at x = 1..shareCount and encodes one Share per x. revealSecret decodes the shares,
 * checks that they agree, drops repeated x values and interpolates each byte back. Both rely on
 * mod and the static inverse table, and only shareSecret uses the instance's SecureRandom.
 */
package br.com.garvirio.ICPBravo.algorithm.secretSharing;

import br.com.garvirio.ICPBravo.exceptions.SecretRevelationException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Implemented using Shamir's (k, n)-threshold algorithm.Implementation works over the integers modulo 257. So we can take the
 * secret internally as an array of bytes, each encoded as if it were an unsigned int
 *
 */
public class ShamirSecretSharing {

	private SecureRandom random;

	public ShamirSecretSharing(SecureRandom random) {
		this.random = random;
	}

	/**
	 * 
	 * @param secret The secret to be shared
	 * @param quorum How many shares will be needed to reveal the secret
	 * @param shareCount How many secret shares to produce
	 * @param shares Where the secret shares are returned
	 * @throws IOException 
	 */
	public void shareSecret(byte[] secret, int quorum, int shareCount, List<byte[]> shares) throws IOException {
		// Shares made here carry quorum 0, so revealSecret cannot check how many shares it was
		// given.
		this.shareSecret(secret, quorum, shareCount, shares, false);
	}

	public void shareSecret(byte[] secret, int quorum, int shareCount, List<byte[]> shares, boolean includeQuorumInformation) throws IOException {
		// Each share's x must be a distinct nonzero value mod 257, so at most 256 fit; x = 0 is
		// never used because f(0) is the secret byte itself.
		if (shareCount < 2 || shareCount > 256)
			throw new IllegalArgumentException("shareCount must be at least 2 and no more than 256");
		// A quorum of 2 or more keeps coefs[0] and coefs[quorum-1] apart, so setting the top
		// coefficient never overwrites the secret byte.
		if (quorum < 2 || quorum > shareCount)
			throw new IllegalArgumentException("quorum must be at least 2 and no more than the shareCount");

		Share[] myShares = new Share[shareCount];
		for (int x = 1; x <= shareCount; x++)
			myShares[x - 1] = new Share(x, secret.length, includeQuorumInformation ? quorum : 0);

		// TODO: Would be more efficient to calculate all the shares
		// simultaneously
		for (int i = 0; i < secret.length; i++) {
			// Bytes are signed, so S lies in -128..127; byte -1 gives S = -1, which evaluate
			// reduces to 256 and revealSecret maps back to -1.
			int S = secret[i];

			// choose a random polynomial coefficients (a is the secret)
			// f(x) = a_0+ a_1*x + a_2*x^2 + .. + a_{k-1}*x^{k-1}
			int[] coefs = new int[quorum];
			coefs[0] = S;
			// The top coefficient is never 0, so the polynomial has degree exactly quorum-1 and
			// takes quorum points to determine.
			coefs[quorum-1] = 1 + random.nextInt(256);
			for (int degree = 1; degree < quorum-1; degree++) {
				coefs[degree] = random.nextInt(257);
			}

			// choose n points from this polynomial
			for (int x = 1; x <= shareCount; x++) {
				myShares[x-1].setY(i, evaluate(coefs, x));
			}
		}

		// The caller's list is emptied and refilled in x order only after every share is computed,
		// so it must be mutable and any earlier content is lost.
		shares.clear();

		for (int x = 1; x <= shareCount; x++)
			shares.add(myShares[x - 1].Encode());
	}

	/**
	 * Needs at least one encoded share: shares[0] is read with no size check, so an empty list
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public byte[] revealSecret(List<byte[]> encodedshares) throws SecretRevelationException, IOException {
		Share[] shares = new Share[encodedshares.size()];
		for (int i = 0; i < encodedshares.size(); i++)
			shares[i] = new Share(encodedshares.get(i));

		int secretLength = shares[0].getLength();
		int quorum = shares[0].getQuorum();

		ArrayList<Integer> differentShares = new ArrayList<Integer>();
		ArrayList<Share> distinctShares = new ArrayList<Share>();

		for (int i = 0; i < shares.length; i++) {
			if (shares[i].getLength() != secretLength)
				throw new SecretRevelationException("shares don't match");
			if (shares[i].getQuorum() != quorum)
				throw new SecretRevelationException("shares don't match");
			// Only the first share for each x is kept, even if a later one has other y values, so
			// every xj - xi below is nonzero mod 257.
			if (!differentShares.contains(shares[i].getX())) {
				differentShares.add(shares[i].getX());
				distinctShares.add(shares[i]);
			}
		}

		// Quorum 0 means no quorum was stored, so the count is not checked and the caller must
		// supply enough shares for the interpolation to give the secret.
		if (quorum > 0 && differentShares.size() < quorum)
			throw new SecretRevelationException("This secret's quorum is "+quorum+" shares, and only "+differentShares.size()+" different shares were presented");

		byte[] secret = new byte[shares[0].getLength()];

		// Every distinct share is used; extra points from the same polynomial give the same value
		// at x = 0.
		shares = distinctShares.toArray(new Share[0]);
		int k = shares.length;

		// TODO: would be more efficient to reconstruct all coordinates
		// in parallel, calculating inverse sums and multiplying inverse

		for (int pos = 0; pos < secret.length; pos++) {
			// reconstruct polynomial using lagrange interpolation
			int result = 0;
			// Lagrange interpolation at 0: result sums y_j times the product over i != j of
			// -xi/(xj - xi), dividing through the inverse table. For x = 1 and 2 with f(x) = S +
			// a*x, j = 0 gives mod(-2 * inverse[256]). Since 256 is -1 mod 257 and is its own
			// inverse, lj = mod(-512) = 2. j = 1 gives mod(-1) = 256, that is -1, so result =
			// 2f(1) - f(2) = S.
			for (int j = 0; j < k; j++) {
				int lj = 1;
				int xj = shares[j].getX();
				for (int i = 0; i < k; i++) {
					if (i == j)
						continue;
					int xi = shares[i].getX();
					// lj, xi and the inverse are each at most 256, so the product is at most 2^24
					// in size and cannot overflow before mod reduces it.
					lj = mod(lj * (-xi) * inverse[mod(xj - xi)]);
				}
				result = mod(result + shares[j].getY(pos) * lj);
			}

			// Reverses the signed mapping: 0..127 stay as they are and 129..256 become -128..-1,
			// so 200 gives -57; no byte maps to 128.
			if (result <= 127)
				secret[pos] = (byte) result;
			else
				secret[pos] = (byte) (result - 257);
		}

		return secret;
	}

	/**
	 * Horner's rule from the top coefficient: for coefs {5, 3} and x = 2, val goes from 3 to (5 +
	 * 3*2) % 257 = 11. Java's % keeps the sign of a negative coefs[0], so the final mod brings the
	 * value into 0..256.
	 */
	private static int evaluate(int[] coefs, int x) {
		int val = coefs[coefs.length-1];
		for (int i = coefs.length-2; i >= 0; i--)
			val = (coefs[i] + val * x) % 257;
		return mod(val);
	}

	/**
	 * Maps any int into 0..256; a negative a first gets a multiple of 257 larger than -a added, so
	 * -5 gives 252 and -512 gives 2.
	 */
	private static int mod(int a) {
		if (a >= 0)
			return a % 257;
		else
			return (a + 257 * (1 + (-a / 257))) % 257;
	}

	/**
	 * One point for every byte position: x is the evaluation point, y[pos] is f(x) for that byte,
	 * and quorum 0 means none was recorded.
	 */
	private static class Share {

		private int x;
		private int[] y;
		private int length;
		private int quorum;

		public Share(int x, int length, int quorum) {
			this.x = x;
			this.length = length;
			this.y = new int[length];
			this.quorum = quorum;
		}

		/**
		 * Reads the Encode layout back: a 16-bit unsigned quorum, then x, then y values until the
		 * input is used up; an odd trailing byte makes readUnsignedShort throw EOFException.
		 */
		public Share(byte[] encoded) throws IOException {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(encoded));

			this.quorum = (in.readUnsignedShort());
			this.x = in.readUnsignedShort();

			ArrayList<Integer> yList = new ArrayList<Integer>();
			while (in.available() > 0)
				yList.add(in.readUnsignedShort());

			this.length = yList.size();
			this.y = new int[yList.size()];
			for (int i = 0; i < yList.size(); i++)
				this.y[i] = yList.get(i);

			// Checked only after parsing: x outside 1..256, quorum above 256 or any y above 256
			// throws IOException, while an empty y list is allowed.
			if (this.quorum > 256 || this.x < 1 || this.x > 256)
				throw new IOException("invalid share encoding");

			for (int i = 0; i < this.y.length; i++) {
				if (this.y[i] > 256)
					throw new IOException("invalid share encoding");
			}
		}

		/**
		 * Each field is a 2-byte big-endian value because y can reach 256, so a 3-byte secret
		 * encodes to 2 + 2 + 3*2 = 10 bytes.
		 */
		public byte[] Encode() throws IOException {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(buffer);
			out.writeShort(this.quorum);
			out.writeShort(this.x);
			for (int i = 0; i < this.y.length; i++)
				out.writeShort(this.y[i]);
			return buffer.toByteArray();
		}

		public int getX() {
			return this.x;
		}

		public int getY(int pos) {
			return this.y[pos];
		}

		public void setY(int pos, int value) {
			this.y[pos] = value;
		}

		public int getLength() {
			return this.length;
		}

		public int getQuorum() {
			return this.quorum;
		}
	}

	// below: inverse of each number 1-256, modulo 257
	private static int[] inverse = new int[257];

	static {
		// Index 0 stays 0 and is never read, because revealSecret only looks up mod(xj - xi) for
		// distinct x values, which lies in 1..256.
		inverse[1] = 1;
		inverse[2] = 129;
		inverse[3] = 86;
		inverse[4] = 193;
		inverse[5] = 103;
		inverse[6] = 43;
		inverse[7] = 147;
		inverse[8] = 225;
		inverse[9] = 200;
		inverse[10] = 180;
		inverse[11] = 187;
		inverse[12] = 150;
		inverse[13] = 178;
		inverse[14] = 202;
		inverse[15] = 120;
		inverse[16] = 241;
		inverse[17] = 121;
		inverse[18] = 100;
		inverse[19] = 230;
		inverse[20] = 90;
		inverse[21] = 49;
		inverse[22] = 222;
		inverse[23] = 190;
		inverse[24] = 75;
		inverse[25] = 72;
		inverse[26] = 89;
		inverse[27] = 238;
		inverse[28] = 101;
		inverse[29] = 195;
		inverse[30] = 60;
		inverse[31] = 199;
		inverse[32] = 249;
		inverse[33] = 148;
		inverse[34] = 189;
		inverse[35] = 235;
		inverse[36] = 50;
		inverse[37] = 132;
		inverse[38] = 115;
		inverse[39] = 145;
		inverse[40] = 45;
		inverse[41] = 163;
		inverse[42] = 153;
		inverse[43] = 6;
		inverse[44] = 111;
		inverse[45] = 40;
		inverse[46] = 95;
		inverse[47] = 175;
		inverse[48] = 166;
		inverse[49] = 21;
		inverse[50] = 36;
		inverse[51] = 126;
		inverse[52] = 173;
		inverse[53] = 97;
		inverse[54] = 119;
		inverse[55] = 243;
		inverse[56] = 179;
		inverse[57] = 248;
		inverse[58] = 226;
		inverse[59] = 61;
		inverse[60] = 30;
		inverse[61] = 59;
		inverse[62] = 228;
		inverse[63] = 102;
		inverse[64] = 253;
		inverse[65] = 87;
		inverse[66] = 74;
		inverse[67] = 234;
		inverse[68] = 223;
		inverse[69] = 149;
		inverse[70] = 246;
		inverse[71] = 181;
		inverse[72] = 25;
		inverse[73] = 169;
		inverse[74] = 66;
		inverse[75] = 24;
		inverse[76] = 186;
		inverse[77] = 247;
		inverse[78] = 201;
		inverse[79] = 244;
		inverse[80] = 151;
		inverse[81] = 165;
		inverse[82] = 210;
		inverse[83] = 96;
		inverse[84] = 205;
		inverse[85] = 127;
		inverse[86] = 3;
		inverse[87] = 65;
		inverse[88] = 184;
		inverse[89] = 26;
		inverse[90] = 20;
		inverse[91] = 209;
		inverse[92] = 176;
		inverse[93] = 152;
		inverse[94] = 216;
		inverse[95] = 46;
		inverse[96] = 83;
		inverse[97] = 53;
		inverse[98] = 139;
		inverse[99] = 135;
		inverse[100] = 18;
		inverse[101] = 28;
		inverse[102] = 63;
		inverse[103] = 5;
		inverse[104] = 215;
		inverse[105] = 164;
		inverse[106] = 177;
		inverse[107] = 245;
		inverse[108] = 188;
		inverse[109] = 224;
		inverse[110] = 250;
		inverse[111] = 44;
		inverse[112] = 218;
		inverse[113] = 116;
		inverse[114] = 124;
		inverse[115] = 38;
		inverse[116] = 113;
		inverse[117] = 134;
		inverse[118] = 159;
		inverse[119] = 54;
		inverse[120] = 15;
		inverse[121] = 17;
		inverse[122] = 158;
		inverse[123] = 140;
		inverse[124] = 114;
		inverse[125] = 220;
		inverse[126] = 51;
		inverse[127] = 85;
		inverse[128] = 255;
		inverse[129] = 2;
		inverse[130] = 172;
		inverse[131] = 206;
		inverse[132] = 37;
		inverse[133] = 143;
		inverse[134] = 117;
		inverse[135] = 99;
		inverse[136] = 240;
		inverse[137] = 242;
		inverse[138] = 203;
		inverse[139] = 98;
		inverse[140] = 123;
		inverse[141] = 144;
		inverse[142] = 219;
		inverse[143] = 133;
		inverse[144] = 141;
		inverse[145] = 39;
		inverse[146] = 213;
		inverse[147] = 7;
		inverse[148] = 33;
		inverse[149] = 69;
		inverse[150] = 12;
		inverse[151] = 80;
		inverse[152] = 93;
		inverse[153] = 42;
		inverse[154] = 252;
		inverse[155] = 194;
		inverse[156] = 229;
		inverse[157] = 239;
		inverse[158] = 122;
		inverse[159] = 118;
		inverse[160] = 204;
		inverse[161] = 174;
		inverse[162] = 211;
		inverse[163] = 41;
		inverse[164] = 105;
		inverse[165] = 81;
		inverse[166] = 48;
		inverse[167] = 237;
		inverse[168] = 231;
		inverse[169] = 73;
		inverse[170] = 192;
		inverse[171] = 254;
		inverse[172] = 130;
		inverse[173] = 52;
		inverse[174] = 161;
		inverse[175] = 47;
		inverse[176] = 92;
		inverse[177] = 106;
		inverse[178] = 13;
		inverse[179] = 56;
		inverse[180] = 10;
		inverse[181] = 71;
		inverse[182] = 233;
		inverse[183] = 191;
		inverse[184] = 88;
		inverse[185] = 232;
		inverse[186] = 76;
		inverse[187] = 11;
		inverse[188] = 108;
		inverse[189] = 34;
		inverse[190] = 23;
		inverse[191] = 183;
		inverse[192] = 170;
		inverse[193] = 4;
		inverse[194] = 155;
		inverse[195] = 29;
		inverse[196] = 198;
		inverse[197] = 227;
		inverse[198] = 196;
		inverse[199] = 31;
		inverse[200] = 9;
		inverse[201] = 78;
		inverse[202] = 14;
		inverse[203] = 138;
		inverse[204] = 160;
		inverse[205] = 84;
		inverse[206] = 131;
		inverse[207] = 221;
		inverse[208] = 236;
		inverse[209] = 91;
		inverse[210] = 82;
		inverse[211] = 162;
		inverse[212] = 217;
		inverse[213] = 146;
		inverse[214] = 251;
		inverse[215] = 104;
		inverse[216] = 94;
		inverse[217] = 212;
		inverse[218] = 112;
		inverse[219] = 142;
		inverse[220] = 125;
		inverse[221] = 207;
		inverse[222] = 22;
		inverse[223] = 68;
		inverse[224] = 109;
		inverse[225] = 8;
		inverse[226] = 58;
		inverse[227] = 197;
		inverse[228] = 62;
		inverse[229] = 156;
		inverse[230] = 19;
		inverse[231] = 168;
		inverse[232] = 185;
		inverse[233] = 182;
		inverse[234] = 67;
		inverse[235] = 35;
		inverse[236] = 208;
		inverse[237] = 167;
		inverse[238] = 27;
		inverse[239] = 157;
		inverse[240] = 136;
		inverse[241] = 16;
		inverse[242] = 137;
		inverse[243] = 55;
		inverse[244] = 79;
		inverse[245] = 107;
		inverse[246] = 70;
		inverse[247] = 77;
		inverse[248] = 57;
		inverse[249] = 32;
		inverse[250] = 110;
		inverse[251] = 214;
		inverse[252] = 154;
		inverse[253] = 64;
		inverse[254] = 171;
		inverse[255] = 128;
		inverse[256] = 256;
	}
}
