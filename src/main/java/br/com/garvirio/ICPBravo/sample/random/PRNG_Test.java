/*
 * A smoke test that gets the "SHA1PRNG" and "LFSR" generators from the "BRAVO" provider and draws
 * one int from each. It asserts nothing, so it passes whenever both lookups and draws succeed; the
 * values are printed only when consoleOut is set.
 */
package br.com.garvirio.ICPBravo.sample.random;

import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;
import br.com.garvirio.ICPBravo.sample.TesteBase;

import java.security.SecureRandom;
import java.security.Security;

import org.junit.Test;

public class PRNG_Test extends TesteBase {	

	public static void main(String[] args)
		throws Exception {

		PRNG_Test obj = new PRNG_Test();	
		obj.consoleOut = true;		
		obj.testMethod();
	}
	
	@Override
	@Test
	public void testMethod() throws Exception {
    		
		// The lookups below name the provider, so it must be registered first.
		Security.addProvider(new ICPBravoProvider());
		
		SecureRandom prng = SecureRandom.getInstance("SHA1PRNG", "BRAVO");
		
		SecureRandom lfsr = SecureRandom.getInstance("LFSR", "BRAVO");
		
		String randomNum = new Integer(prng.nextInt()).toString();
		String lfsrsRandomNum = new Integer(lfsr.nextInt()).toString();
		
		if (consoleOut) {        		
		    System.out.println("Random number SHA1PRNG: " + randomNum);
		    System.out.println("Random number LFSRS: " + lfsrsRandomNum);
		}
	}	
}
