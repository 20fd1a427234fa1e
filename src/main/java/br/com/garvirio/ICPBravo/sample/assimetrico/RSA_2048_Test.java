/*
 * Runs the shared RSA round trip with a 2048-bit key, first copying this test's console flag into
 * RSACommon's static flag.
 */
package br.com.garvirio.ICPBravo.sample.assimetrico;

import br.com.garvirio.ICPBravo.sample.TesteBase;

import org.junit.Test;

public class RSA_2048_Test extends TesteBase {
	public static void main(String[] args) throws Exception {
		RSA_2048_Test obj = new RSA_2048_Test();
		obj.consoleOut = true;

		obj.testMethod();
	}

	@Override
	@Test
	public void testMethod() throws Exception {
		RSACommon.consoleOut = consoleOut;
		RSACommon.rsa(2048);
	}

}
