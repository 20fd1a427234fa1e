package br.com.garvirio.ICPBravo.util;

/**
 * Operações sobre arrays de bytes. Comparação e hash são os do BouncyCastle; sum concatena.
 */
public final class Arrays {

	private Arrays() {
	}

	/**
	 * Same result as org.bouncycastle.util.Arrays.areEqual: two nulls are equal, a null and a
	 * non-null are not.
	 */
	public static boolean areEqual(byte[] a, byte[] b) {
		return org.bouncycastle.util.Arrays.areEqual(a, b);
	}

	public static int hashCode(byte[] data) {
		return org.bouncycastle.util.Arrays.hashCode(data);
	}

	/**
	 * Concatena os dois arrays: o resultado traz os bytes de a seguidos dos de b. Por exemplo,
	 * {1, 2} e {3} dão {1, 2, 3}. Nenhum dos dois é alterado.
	 */
	public static byte[] sum(byte[] a, byte[] b) {
		byte[] toRet = new byte[a.length + b.length];
		System.arraycopy(a, 0, toRet, 0, a.length);
		System.arraycopy(b, 0, toRet, a.length, b.length);
		return toRet;
	}
}
