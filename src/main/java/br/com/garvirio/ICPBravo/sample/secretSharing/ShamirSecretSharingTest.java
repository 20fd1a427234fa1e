/*
 * Exercises ShamirSecretSharing by splitting a text into shares and revealing it from chosen
 * subsets. testSharing runs one session: it splits the secret into totalPop shares with threshold
 * quorumPop. For each subset it asserts that at least quorumPop shares restore the exact bytes,
 * and that fewer shares either throw SecretRevelationException (noQuorumInParts true) or yield
 * different bytes (false). testMethod runs two detailed sessions, then repeats both 10000 times
 * with console output off, so many random polynomials are tried.
 */
package br.com.garvirio.ICPBravo.sample.secretSharing;

import br.com.garvirio.ICPBravo.algorithm.secretSharing.ShamirSecretSharing;
import br.com.garvirio.ICPBravo.exceptions.SecretRevelationException;
import br.com.garvirio.ICPBravo.sample.TesteBase;
import br.com.garvirio.ICPBravo.sample.Utils;

import java.security.SecureRandom;
import java.util.ArrayList;

import junit.framework.Assert;

public class ShamirSecretSharingTest extends TesteBase {

	private SecureRandom random;

	@Override
	public void testMethod() throws Exception {

		String message = "conteúdo confidencial";
	
		// exemplos em detalhe, imprimindo resultados no console

		// secret sharing SEM informação do "quorum" nos shares

		int[][] sets = {
				{ 0, 1, 2 },           // revelações com pelo menos
				{ 3, 5, 7 },           // "quorum" (3) partes devem
				{ 4, 6, 8, 9 },        // SUCEDER
				{ 0, 1 },              // revelações com menos que
				{ 4, 5 },              // "quorum" partes devem FALHAR
				{ 8 } };

		// 10 shares with threshold 3; every index in sets lies in 0..9, within the shares
		// produced.
		testSharing(message, 10, 3, false, sets);


		// secret sharing COM informação do "quorum" nos shares

		int[][] setsSemQuorum = {
				{ 0, 1 },              // o quorum é 2; como
				{ 2, 3 },              // incluímos informação do
				{ 2, 3, 4 },           // quorum nos shares, as
				{ 0 },                 // revelações com menos de 2
				{ 1 },                 // shares devem lançar
				{ 2 } };               // exceção

		// 5 shares with threshold 2; the indexes stay within 0..4.
		testSharing(message, 5, 2, true, setsSemQuorum);


		if (consoleOut) {
		    System.out.println();
			System.out.println("Testando execuções em série para testar várias possibilidades de polinômios ...");
		}

		// execuções em série

		int execCount = 10000;
		// progressStep is 1000, so a percentage prints at i = 1000, 2000, …; for example, i=3000
		// prints 3000*100/10000 = 30%.
		int progressStep = execCount / 10;
		boolean mostraProgresso = consoleOut;
		// Silences testSharing during the 20000 repeated sessions; the saved value is restored
		// after the loop.
		consoleOut = false;		

		for (int i = 1; i <= execCount; i++) {

			testSharing(message, 10, 3, false, sets);
			testSharing(message, 5, 2, true, setsSemQuorum);

			if (mostraProgresso) {
				if ((i % progressStep) == 0) {
					System.out.println(String.valueOf(i * 100 / execCount) + "%");
				}
			}
		}
		
		consoleOut = mostraProgresso;

		if (consoleOut) {
			System.out.println("... OK");
		}
	}

	/*
	 * realiza uma sessão de secret sharing, imprimindo resultados no console 
	 */
	private void testSharing(String message, int totalPop, int quorumPop, boolean noQuorumInParts, int[][] sets)
			throws Exception {

		// Each session gets a fresh SHA1PRNG from the installed providers, so every run draws new
		// random coefficients.
		ShamirSecretSharing obj = new ShamirSecretSharing(SecureRandom.getInstance("SHA1PRNG"));

		// getBytes uses the platform default charset, so the byte length of the accented text
		// depends on it. Every comparison, however, is between bytes from that same encoding.
		byte[] secret = message.getBytes();

		ArrayList<byte[]> parts = new ArrayList<byte[]>();

		// shareSecret fills parts; each combo entry indexes into it and so must be below totalPop.
		obj.shareSecret(secret, quorumPop, totalPop, parts, noQuorumInParts);


		// imprime resultados no console

		if (consoleOut) {
			System.out.println();
			System.out.println("segredo : \"" + message + "\" (" + Utils.toHex(secret) + ")");			
			System.out.println();
			System.out.println("segredo dividido em " + totalPop + " partes, sendo necessárias " + quorumPop + " "
					+ "partes para revelação, cada parte " + (noQuorumInParts ? "COM" : "SEM") + " informação do "
					+ "quorum:");			
			System.out.println();
		  	
			for (int i = 0; i < parts.size(); i++) {				
				System.out.println("share " + i + " : " + Utils.toHex(parts.get(i)));
			}
		  	
			System.out.println();
			System.out.println("O segredo pode ser revelado corretamente com quaisquer " + quorumPop +
							   " shares distintos, mas não com menos.");
			System.out.println();
		}

		for (int[] combo : sets) {

			ArrayList<byte[]> someParts = new ArrayList<byte[]>();

			for (int i = 0; i < combo.length; i++) {
				someParts.add(parts.get(combo[i]));
			}

			byte[] resultSeg = null; Exception ex = null;

			// Only SecretRevelationException is caught; any other exception propagates and fails
			// the test.
			try {
				resultSeg = obj.revealSecret(someParts);
			}
			catch (SecretRevelationException sre) {
				ex = sre;
			}

			if (consoleOut) {
				System.out.print("revelação com shares " + setToString(combo) + " : ");
			}

			// The expected outcome depends only on how many shares the subset holds compared with
			// quorumPop.
			if (combo.length >= quorumPop) {

				Assert.assertTrue(arraysEquals(secret, resultSeg));

				if (consoleOut) {
					System.out.println("\"" + new String(resultSeg) + "\" (" + Utils.toHex(resultSeg) + ") [OK]");
				}
			}
			else {
				if (noQuorumInParts) {

					Assert.assertTrue(ex != null);

					if (consoleOut) {
						System.out.println(" *** exceção lançada: \"" + ex.getMessage() + "\" ***");
					}

				}
				else {

					// Here a below-threshold reveal returns bytes instead of throwing, and those
					// bytes must differ from the secret.
					Assert.assertFalse(arraysEquals(secret, resultSeg));

					if (consoleOut) {
						System.out.println("\"" + new String(resultSeg) + "\" (" + Utils.toHex(resultSeg) +  ") [FAILED]");
					}
				}
			}
		}
		
		if (!noQuorumInParts) {
			if (consoleOut) {
				System.out.println();
				System.out.println("(revelações com menos shares do que o quorum falham \"silenciosamente\" porque "
						+ "não incluímos informação de quorum nos shares)");
			}
		}
	}

	// verifica se dois arrays são iguais elemento a elemento
	private boolean arraysEquals(byte[] x, byte[] y) {

		// Checking lengths first lets the loop index y without going past its end.
		if (x.length != y.length) {
			return false;
		}

		for (int i = 0; i < x.length; i++) {

			if (x[i] != y[i]) {
				return false;
			}
		}

		return true;
	}

	private String setToString(int[] set) {

		StringBuilder s = new StringBuilder();

		for (int i = 0; i < set.length; i++) {

			s.append(set[i]);

			// The separator goes only between elements, so {4, 6, 8, 9} becomes "4, 6, 8, 9".
			if (i < set.length - 1) {
				s.append(", ");
			}
		}

		return s.toString();
	}

	/**
	 * Runs the test outside JUnit with console output enabled.
	 */
	public static void main(String[] args) throws Exception {

		ShamirSecretSharingTest obj = new ShamirSecretSharingTest();
		obj.consoleOut = true;
		obj.testMethod();
	}
}
