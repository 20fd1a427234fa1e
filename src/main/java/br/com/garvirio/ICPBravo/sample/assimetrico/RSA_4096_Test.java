/*
 * Runs the shared RSA round trip twice with 4096-bit keys between the inherited HSMLogin and
 * HSMLogout calls, passing the console flag on.
 */
package br.com.garvirio.ICPBravo.sample.assimetrico;

import br.com.garvirio.ICPBravo.sample.TesteBase;

import org.junit.Test;

public class RSA_4096_Test extends TesteBase {
	public static void main(String[] args) throws Exception {
		RSA_4096_Test obj = new RSA_4096_Test();
		obj.consoleOut = true;

		obj.testMethod();
	}

	@Override
	@Test
	public void testMethod() throws Exception {
		HSMLogin();
		RSACommon.consoleOut = consoleOut;
		
		RSACommon.rsa(4096);
		RSACommon.rsa(4096);
		
		HSMLogout();
	}
}
