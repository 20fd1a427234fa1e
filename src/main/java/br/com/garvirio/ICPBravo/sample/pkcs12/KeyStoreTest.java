/*
 * Round-trips a PKCS12 key store through a byte array using the "BRAVO" provider. createKeyStore
 * builds an in-memory store holding one RSA private key with a one-certificate chain. testMethod
 * serializes that store under password, loads the bytes into a fresh instance and checks that the
 * recovered key is RSA. The provider must be registered before createKeyStore runs, because every
 * lookup names "BRAVO".
 */
package br.com.garvirio.ICPBravo.sample.pkcs12;

import br.com.garvirio.ICPBravo.sample.TesteBase;
import br.com.garvirio.ICPBravo.sample.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.security.auth.x500.X500PrivateCredential;

import org.junit.Assert;
import org.junit.Test;

public class KeyStoreTest extends TesteBase {	

	public static void main(String[] args)
		throws Exception {

		KeyStoreTest obj = new KeyStoreTest();	
		obj.consoleOut = true;		
		obj.testMethod();
	}
	
    /**
     * One password protects both the store and the private-key entry, so store, load and getKey
     * must all use it.
     */
    private static char[]   password = "storePassword".toCharArray();	
	
	@Override
	@Test
	public void testMethod() throws Exception {	
        // Registration makes the provider findable by the name "BRAVO"; if it is already
        // installed, the call adds nothing.
        java.security.Security.addProvider(new br.com.garvirio.ICPBravo.provider.ICPBravoProvider());
		KeyStore        store = createKeyStore();
        ByteArrayOutputStream  bOut = new ByteArrayOutputStream();

        store.store(bOut, password);
        
        // A new instance shows that the entry comes back from the serialized bytes rather than
        // from the original object.
        store = KeyStore.getInstance("PKCS12", "BRAVO");

        store.load(new ByteArrayInputStream(bOut.toByteArray()), password);

        Assert.assertTrue(store.getKey("privKey", password).getAlgorithm().equals("RSA"));
        
        if (consoleOut) {        
        	System.out.println("PrivKey Algorithm : " + store.getKey("privKey", password).getAlgorithm());
        }
	}
	
	public static KeyStore createKeyStore()
			throws Exception
	{
	    KeyStore        keyStore = KeyStore.getInstance("PKCS12", "BRAVO");
	
	    // Loading with a null stream initializes an empty store; KeyStore methods throw until load
	    // has been called.
	    keyStore.load(null, null);

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "BRAVO");
        
        // 1024-bit RSA, with randomness taken from Utils.createFixedRandom.
        generator.initialize(1024, Utils.createFixedRandom());
        
        KeyPair pair = generator.generateKeyPair();
        Key     privKey = pair.getPrivate();
	    
        X500PrivateCredential rootCredential = Utils.createRootCredential();

        Certificate[]   chain = new Certificate[1];
	    
	    // The chain holds only the root credential's certificate, and it is stored with the key
	    // under the alias privKey.
	    chain[0] = rootCredential.getCertificate();	
	    
	    // entrada com chave e cadeia de certificados
	    
	    keyStore.setKeyEntry("privKey", privKey, password, chain);
	    
	    return keyStore;
	}
}
