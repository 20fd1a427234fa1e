/*
 * Builds a JCA security provider that registers, as legacy Provider properties, a large table of
 * algorithm implementations, some from this library's own classes and others from JDK-internal
 * packages, together with aliases and attribute entries. Class initialization runs
 * ICPBravoLicense.verify and sets the description text before any instance can exist. The
 * constructor records the running java.version, then inside one privileged action calls a fixed
 * sequence of per-family helpers that each put entries. CSP_Included and the Java version choose
 * which class name several families get. After all entries are in place, a fips value of true
 * aborts construction with ProviderException.
 */
package br.com.garvirio.ICPBravo.provider;

import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.util.ICPBravoLicense;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;

/**
 * Provider is a Properties table, and each put below adds one of three key shapes: Type.Algorithm
 * mapped to an implementation class name, Alg.Alias.Type.Alias mapped to a registered algorithm
 * name, or "Type.Algorithm Attribute" mapped to an attribute value that the JCA reads when
 * choosing an entry.
 */
public class ICPBravoProvider extends Provider
{
    private static final long serialVersionUID = 430208939581334224L;
    /**
     * Passed as the description to the superclass constructor; it is assigned only in the static
     * block below, which runs during class initialization and therefore before any constructor can
     * use it.
     */
    private static String info;

    static
    {
    	// Runs once, when the class is first initialized and before info and the fields declared
    	// below get their values; if it throws, the JVM wraps the exception in
    	// ExceptionInInitializerError, the class becomes unusable and later attempts to use it
    	// fail with NoClassDefFoundError.
    	ICPBravoLicense.verify();
    	info = "ICPBravo! Security Provider";
    }

    public static String PROVIDER_OLD_NAME = "BRAVO_OLD";

    /**
     * Provider name passed to the superclass; because it is a non-final static read at
     * construction, a change made before the constructor runs changes the name the new instance
     * carries.
     */
    public static String PROVIDER_NAME = "BRAVO";

    public static String BRAVO_LUNA_HSM_JCA = "LunaJCAProvider";

    public static final String BRAVO_LUNA_HSM_JCE = "LunaJCEProvider";

    /**
     * One SecureRandom created at class initialization and kept for the life of the class; being
     * package-private, it is reachable from other classes in this package without going through an
     * instance.
     */
    static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Static and reassigned by every construction, so all instances share the last value read; the
	 * helper methods inside the privileged action read it through the enclosing class.
	 */
	private static String JavaVersion;
    
    /**
     * This chooses, for each family that checks it, between the br.com.garvirio.ICPBravoCSP classes
     * and the JDK classes. It is read only while the constructor runs, so changing it after
     * construction does not change entries that are already registered.
     */
    private static boolean CSP_Included = false;
    
	/**
	 * Tri-state: null until isFIPS runs, then false. The check at the end of run() uses
	 * Boolean.TRUE.equals, which treats null as not-true, so construction does not depend on
	 * isFIPS having been called first.
	 */
	private static Boolean fips;
	static Provider cryptoProvider;

	/**
	 * Lazily replaces a null fips with false and returns it. Being static synchronized, concurrent
	 * first calls lock on the class object and see a single assignment, and because null is
	 * replaced before the return, the unboxing into boolean cannot meet a null.
	 */
	protected static synchronized boolean isFIPS()
	{
		if (fips == null)
		{
			fips = false;
		}
		return fips;
	}

    public ICPBravoProvider()
    {
        // The superclass constructor must run first, so every put below lands on a provider that
        // already carries the name PROVIDER_NAME, version 1.08 and the info text set by the static
        // block.
        super(PROVIDER_NAME, 1.08D, info);

        // Pipe-separated SupportedModes value for the 64-bit block ciphers DES, DESede, RC2 and
        // Blowfish. CFB and OFB appear with feedback widths 8 to 64 in steps of 8, one per byte of
        // an 8-byte block. The JCA splits the value on the pipe, so DES/CFB16/NoPadding matches
        // while DES/CFB72/NoPadding does not.
        final String BLOCK_MODES = "ECB|CBC|PCBC|CTR|CTS|CFB|OFB|CFB8|CFB16|CFB24|CFB32|CFB40|CFB48|CFB56|CFB64|OFB8|OFB16|OFB24|OFB32|OFB40|OFB48|OFB56|OFB64";

        // The same list as BLOCK_MODES extended with CFB and OFB widths 72 through 128, which fits
        // a 16-byte block; the literal passed as the AES SupportedModes in aes() is this same
        // string written out again.
        final String BLOCK_MODES128 = "ECB|CBC|PCBC|CTR|CTS|CFB|OFB|CFB8|CFB16|CFB24|CFB32|CFB40|CFB48|CFB56|CFB64|OFB8|OFB16|OFB24|OFB32|OFB40|OFB48|OFB56|OFB64|CFB72|CFB80|CFB88|CFB96|CFB104|CFB112|CFB120|CFB128|OFB72|OFB80|OFB88|OFB96|OFB104|OFB112|OFB120|OFB128";

        // SupportedPaddings value for the symmetric block ciphers; a transformation that names any
        // other padding does not match this list, so the JCA does not pick this provider's entry
        // for it.
        final String BLOCK_PADS = "NOPADDING|PKCS5PADDING|ISO10126PADDING";

        // SupportedPaddings value for the RSA and DiffieHellman Cipher entries; OAEP with SHA1 is
        // listed under both the SHA1 and SHA-1 spellings, so a transformation string using either
        // form matches.
        final String BLOCK_PADS2 = "NOPADDING|PKCS1PADDING|OAEPWITHMD5ANDMGF1PADDING|OAEPWITHSHA1ANDMGF1PADDING|OAEPWITHSHA-1ANDMGF1PADDING|OAEPWITHSHA-256ANDMGF1PADDING|OAEPWITHSHA-384ANDMGF1PADDING|OAEPWITHSHA-512ANDMGF1PADDING";
        
		// Read once per construction, before any helper runs, because dsa, rsa, sha256, sha384,
		// sha512 and sun call startsWith on it and would throw NullPointerException on null. A
		// Java 8 runtime reports a version beginning 1.8, while later runtimes report forms such
		// as 9 or 11.0.2, so each negated test sends every version except 1.8 down its first
		// branch.
		JavaVersion = System.getProperty("java.version");

        // All puts run inside one privileged action, so under a security manager the permission
        // check for setting provider properties is made against this class's protection domain and
        // stops there instead of also requiring it of callers further up the stack. The action
        // runs synchronously, and an unchecked exception from run() propagates straight out of the
        // constructor.
        AccessController.doPrivileged(new PrivilegedAction<Object>()
        {
            // Adds four SecureRandom names that each point at a class by name; only SHA1PRNG gets
            // an ImplementedIn attribute. Class names are resolved only when a caller requests the
            // algorithm, so a class absent from the running JDK surfaces then as
            // NoSuchAlgorithmException rather than during construction.
            private void random()
            {
                ICPBravoProvider.this.put("SecureRandom.WindowsPRNG", "sun.security.mscapi.PRNG");
                ICPBravoProvider.this.put("SecureRandom.NativePRNG", "sun.security.provider.NativePRNG");
                ICPBravoProvider.this.put("SecureRandom.SHA1PRNG", "sun.security.provider.SecureRandom");
                ICPBravoProvider.this.put("SecureRandom.LFSR", "br.com.garvirio.ICPBravo.provider.secureRandom.LFSR");                
                ICPBravoProvider.this.put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
            }

            // Registers DiffieHellman parameters, parameter generator, cipher, key agreement, key
            // factory and key pair generator under JDK class names, plus an ECDH key agreement
            // from this library's ec package. DH and the OID 1.2.840.113549.1.3.1 are then aliased
            // to DiffieHellman for each of those types.
            private void diffieHelman()
            {                
                ICPBravoProvider.this.put("AlgorithmParameters.DiffieHellman", "com.sun.crypto.provider.DHParameters");
                ICPBravoProvider.this.put("AlgorithmParameterGenerator.DiffieHellman", "com.sun.crypto.provider.DHParameterGenerator");
                ICPBravoProvider.this.put("Cipher.DiffieHellman", "com.sun.crypto.provider.RSACipher");
                ICPBravoProvider.this.put("KeyAgreement.DiffieHellman", "com.sun.crypto.provider.DHKeyAgreement");
                // The JCA can compare a key passed to init against this attribute and skip the
                // entry when the key implements neither listed interface.
                ICPBravoProvider.this.put("KeyAgreement.DiffieHellman SupportedKeyClasses", "javax.crypto.interfaces.DHPublicKey|javax.crypto.interfaces.DHPrivateKey");               
                ICPBravoProvider.this.put("KeyAgreement.ECDH", "br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECKeyAgreement");                
                ICPBravoProvider.this.put("KeyFactory.DiffieHellman", "com.sun.crypto.provider.DHKeyFactory");               
                ICPBravoProvider.this.put("KeyPairGenerator.DiffieHellman", "com.sun.crypto.provider.DHKeyPairGenerator");              
                ICPBravoProvider.this.put("Cipher.DiffieHellman SupportedKeyClasses", "java.security.interfaces.ECPublicKey|java.security.interfaces.ECPrivateKey");
                ICPBravoProvider.this.put("Cipher.DiffieHellman SupportedModes", "ECB");
                ICPBravoProvider.this.put("Cipher.DiffieHellman SupportedPaddings", BLOCK_PADS2);                
                // Each OID alias is put twice, bare and with the OID. prefix, because callers may
                // look the algorithm up in either form; both values name the DiffieHellman entries
                // registered above, which is what getInstance("DH") resolves to.
                ICPBravoProvider.this.put("Alg.Alias.KeyPairGenerator.DH", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.KeyPairGenerator.OID.1.2.840.113549.1.3.1", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.KeyPairGenerator.1.2.840.113549.1.3.1", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameterGenerator.DH", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameterGenerator.OID.1.2.840.113549.1.3.1", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameterGenerator.1.2.840.113549.1.3.1", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.KeyAgreement.DH", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.KeyAgreement.OID.1.2.840.113549.1.3.1", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.KeyAgreement.1.2.840.113549.1.3.1", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.KeyAgreement.ECDH", "ECDH");                
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.DH", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.OID.1.2.840.113549.1.3.1", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.3.1", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.KeyFactory.DH", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.KeyFactory.OID.1.2.840.113549.1.3.1", "DiffieHellman");
                ICPBravoProvider.this.put("Alg.Alias.KeyFactory.1.2.840.113549.1.3.1", "DiffieHellman");
            }
            
            // Registers one Signature class under digest + "WITH" + algorithm and points five
            // aliases at that name. For example, SHA256 and DSA give Signature.SHA256WITHDSA plus
            // aliases SHA256withDSA, SHA256WithDSA, SHA256/DSA, the dotted OID and OID. followed
            // by the dotted OID.
            private void addSignatureAlgorithm(String digest, String algorithm, String className, DERObjectIdentifier oid)
            {
                String mainName = digest + "WITH" + algorithm;

                String jdk11Variation1 = digest + "with" + algorithm;

                String jdk11Variation2 = digest + "With" + algorithm;

                String alias = digest + "/" + algorithm;
                
                ICPBravoProvider.this.put("Signature." + mainName, className);
                ICPBravoProvider.this.put("Alg.Alias.Signature." + jdk11Variation1, mainName);
                ICPBravoProvider.this.put("Alg.Alias.Signature." + jdk11Variation2, mainName);
                ICPBravoProvider.this.put("Alg.Alias.Signature." + alias, mainName);
                // String concatenation calls oid.toString(), which for a Bouncy Castle object
                // identifier gives the dotted identifier; a null oid would put the literal text
                // null into the key instead of throwing.
                ICPBravoProvider.this.put("Alg.Alias.Signature." + oid, mainName);
                ICPBravoProvider.this.put("Alg.Alias.Signature.OID." + oid, mainName);
            }            

            // Registers one parameter class, the nested SigAlgParameters, under five
            // AlgorithmParameters names, one per SHA digest size; unlike dsa, rsa and des this
            // helper does not consult CSP_Included.
            private void ecdsa()
            {
            	ICPBravoProvider.this.put("AlgorithmParameters" + "." + "SHA1WITHECDSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoECDSAAlgParameters$SigAlgParameters");
            	ICPBravoProvider.this.put("AlgorithmParameters" + "." + "SHA224WITHECDSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoECDSAAlgParameters$SigAlgParameters");
            	ICPBravoProvider.this.put("AlgorithmParameters" + "." + "SHA256WITHECDSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoECDSAAlgParameters$SigAlgParameters");
            	ICPBravoProvider.this.put("AlgorithmParameters" + "." + "SHA384WITHECDSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoECDSAAlgParameters$SigAlgParameters");
            	ICPBravoProvider.this.put("AlgorithmParameters" + "." + "SHA512WITHECDSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoECDSAAlgParameters$SigAlgParameters");
            }
            
            private void dsa()
            {
            	
            	// With the CSP classes, SHA1withDSA is put directly while the SHA-224 to SHA-512
            	// variants go through addSignatureAlgorithm, so those get upper-case WITH names
            	// and their own OID aliases from OIWObjectIdentifiers.
            	if (CSP_Included)
                {
                    ICPBravoProvider.this.put("AlgorithmParameterGenerator.DSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoAlgorithmParameterGenerator$DSA");
                    ICPBravoProvider.this.put("AlgorithmParameters.DSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoAlgorithmParameters$DSA");                 
                    ICPBravoProvider.this.put("KeyPairGenerator.DSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoKeyPairGenerator$DSA");
                    ICPBravoProvider.this.put("KeyFactory.DSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoKeyFactory$DSA");                    
                    ICPBravoProvider.this.put("Signature.SHA1withDSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoDSASigner$stdDSA");
                    addSignatureAlgorithm("SHA224", "DSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoDSASigner$dsa224", OIWObjectIdentifiers.dsa_with_sha224);
                    addSignatureAlgorithm("SHA256", "DSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoDSASigner$dsa256", OIWObjectIdentifiers.dsa_with_sha256);
                    addSignatureAlgorithm("SHA384", "DSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoDSASigner$dsa384", OIWObjectIdentifiers.dsa_with_sha384);
                    addSignatureAlgorithm("SHA512", "DSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoDSASigner$dsa512", OIWObjectIdentifiers.dsa_with_sha512);
                }
                else
                {
                    // Without the CSP classes, parameter generation, parameters, key pair
                    // generation and key factory come from the JDK's DSA classes on every Java
                    // version.
                    ICPBravoProvider.this.put("AlgorithmParameterGenerator.DSA", "sun.security.provider.DSAParameterGenerator");
                    ICPBravoProvider.this.put("AlgorithmParameters.DSA", "sun.security.provider.DSAParameters"); 
                    ICPBravoProvider.this.put("KeyPairGenerator.DSA", "sun.security.provider.DSAKeyPairGenerator");
                    ICPBravoProvider.this.put("KeyFactory.DSA", "sun.security.provider.DSAKeyFactory");
                    // Only a runtime whose version does not start with 1.8 reaches these two puts,
                    // so on 1.8 this branch leaves SHA1withDSA and NONEwithDSA without a Signature
                    // class entry from this helper.
                    if ( ! JavaVersion.startsWith("1.8"))
                    {
                    	ICPBravoProvider.this.put("Signature.SHA1withDSA", "sun.security.provider.DSA$SHA1withDSA");                    
                    	ICPBravoProvider.this.put("Signature.NONEwithDSA", "sun.security.provider.DSA$RawDSA");
                    }
                }
            	
            	final String dsaKeyClasses = "java.security.interfaces.DSAPublicKey|java.security.interfaces.DSAPrivateKey";
            	
                // Everything from here to the end of the helper runs whichever branch was taken,
                // so these aliases and attributes refer to the names DSA, SHA1withDSA and
                // NONEwithDSA regardless of which classes back them.
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.1.3.14.3.2.12", "DSA");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.1.2.840.10040.4.1", "DSA");
                // Provider keeps one value per key and the last put wins, so this alias to DSA is
                // replaced by the later put of the same key to SHA1withDSA.
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.2.840.10040.4.3", "DSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.3.14.3.2.26with1.2.840.10040.4.1", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.3.14.3.2.26with1.2.840.10040.4.3", "SHA1withDSA");
                // Replaced by the later put of SHA/DSA to SHA1withDSA, for the same last-put-wins
                // reason.
                ICPBravoProvider.this.put("Alg.Alias.Signature.SHA/DSA", "DSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.SHAwithDSA", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.SHA1withDSA", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.SHA1WITHDSA", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.SHA1WithDSA", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.DSAwithSHA1", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.DSAWITHSHA1", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.DSAWithSHA1", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.RawDSA", "NONEwithDSA");
                // Bare DSA and DSS signature requests resolve to SHA1withDSA, not to raw DSA,
                // which is reached through RawDSA.
                ICPBravoProvider.this.put("Alg.Alias.Signature.DSA", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.DSS", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.SHA/DSA", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.SHA-1/DSA", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.SHA1/DSA", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.OID.1.2.840.10040.4.3", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.2.840.10040.4.3", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.3.14.3.2.13", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.3.14.3.2.27", "SHA1withDSA");
                ICPBravoProvider.this.put("Alg.Alias.KeyFactory.1.2.840.10040.4.1", "DSA");
                ICPBravoProvider.this.put("Alg.Alias.KeyFactory.1.3.14.3.2.12", "DSA");                
                ICPBravoProvider.this.put("Alg.Alias.KeyPairGenerator.OID.1.2.840.10040.4.1", "DSA");
                ICPBravoProvider.this.put("Alg.Alias.KeyPairGenerator.1.2.840.10040.4.1", "DSA");
                ICPBravoProvider.this.put("Alg.Alias.KeyPairGenerator.1.3.14.3.2.12", "DSA");
                // KeySize values are metadata that callers can read with
                // Provider.Service.getAttribute; nothing in this class restricts generated or
                // accepted keys to 1024 bits.
                ICPBravoProvider.this.put("AlgorithmParameterGenerator.DSA KeySize", "1024");
                ICPBravoProvider.this.put("KeyPairGenerator.DSA KeySize", "1024");
                ICPBravoProvider.this.put("Signature.SHA1withDSA KeySize", "1024");
                ICPBravoProvider.this.put("AlgorithmParameters.DSA ImplementedIn", "Software");
                ICPBravoProvider.this.put("AlgorithmParameterGenerator.DSA ImplementedIn", "Software");
                ICPBravoProvider.this.put("KeyFactory.DSA ImplementedIn", "Software");
                ICPBravoProvider.this.put("KeyPairGenerator.DSA ImplementedIn", "Software");
                ICPBravoProvider.this.put("Signature.SHA1withDSA ImplementedIn", "Software");
                ICPBravoProvider.this.put("Signature.SHA1withDSA SupportedKeyClasses", dsaKeyClasses);
                ICPBravoProvider.this.put("Signature.NONEwithDSA SupportedKeyClasses", dsaKeyClasses);
            }

            // Picks RSA cipher, key factory, key pair generator and signature classes: the CSP set
            // when CSP_Included, otherwise the JDK set with a signature list that depends on the
            // runtime version. Key-class attributes, the cipher mode and padding attributes and
            // the OID aliases are added afterward for both cases.
            private void rsa(boolean isFips)
            {
            	if (CSP_Included)
                {
                    // The CSP signature entries are named with a capital W, for example
                    // SHA1WithRSA, while the attribute and alias entries below use withRSA.
                    ICPBravoProvider.this.put("Cipher.RSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoRSACipher$NoPadding");
                    ICPBravoProvider.this.put("KeyFactory.RSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoKeyFactory$RSA");
                    ICPBravoProvider.this.put("KeyPairGenerator.RSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoKeyPairGenerator$RSA");
                    ICPBravoProvider.this.put("Signature.SHA1WithRSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoDigestSignature$SHA1WithRSAEncryption");
                    ICPBravoProvider.this.put("Signature.SHA224WithRSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoDigestSignature$SHA224WithRSAEncryption");
                    ICPBravoProvider.this.put("Signature.SHA256WithRSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoDigestSignature$SHA256WithRSAEncryption");
                    ICPBravoProvider.this.put("Signature.SHA384WithRSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoDigestSignature$SHA384WithRSAEncryption");
                    ICPBravoProvider.this.put("Signature.SHA512WithRSA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoDigestSignature$SHA512WithRSAEncryption");
                }
                else
                {
                    // Both branches name the nested JDK classes RSASignature$X, the form
                    // Class.forName needs for a nested class. Java 8 also adds MD5andSHA1withRSA.
                    if ( ! JavaVersion.startsWith("1.8"))
                    {
                    	ICPBravoProvider.this.put("Signature.MD2withRSA", "sun.security.rsa.RSASignature$MD2withRSA");
                    	ICPBravoProvider.this.put("Signature.MD5withRSA", "sun.security.rsa.RSASignature$MD5withRSA");
                    	ICPBravoProvider.this.put("Signature.SHA1withRSA", "sun.security.rsa.RSASignature$SHA1withRSA");
                    	ICPBravoProvider.this.put("Signature.SHA224withRSA", "sun.security.rsa.RSASignature$SHA224withRSA");
                    	ICPBravoProvider.this.put("Signature.SHA256withRSA", "sun.security.rsa.RSASignature$SHA256withRSA");
                    	ICPBravoProvider.this.put("Signature.SHA384withRSA", "sun.security.rsa.RSASignature$SHA384withRSA");
                    	ICPBravoProvider.this.put("Signature.SHA512withRSA", "sun.security.rsa.RSASignature$SHA512withRSA");                    
                    }
                    else
                    {
                    	ICPBravoProvider.this.put("Signature.MD2withRSA", "sun.security.rsa.RSASignature$MD2withRSA");
                    	ICPBravoProvider.this.put("Signature.MD5withRSA", "sun.security.rsa.RSASignature$MD5withRSA");
                    	ICPBravoProvider.this.put("Signature.MD5andSHA1withRSA", "sun.security.ssl.RSASignature");
                    	ICPBravoProvider.this.put("Signature.SHA1withRSA", "sun.security.rsa.RSASignature$SHA1withRSA");
                    	ICPBravoProvider.this.put("Signature.SHA256withRSA", "sun.security.rsa.RSASignature$SHA256withRSA");
                    	ICPBravoProvider.this.put("Signature.SHA384withRSA", "sun.security.rsa.RSASignature$SHA384withRSA");
                    	ICPBravoProvider.this.put("Signature.SHA512withRSA", "sun.security.rsa.RSASignature$SHA512withRSA");                    
                    }
                    // Put after either version's signature set, so both version paths share one
                    // cipher class and the Legacy nested key factory and key pair generator.
                    ICPBravoProvider.this.put("Cipher.RSA", "com.sun.crypto.provider.RSACipher");                    
                    ICPBravoProvider.this.put("KeyFactory.RSA", "sun.security.rsa.RSAKeyFactory$Legacy");                    
                    ICPBravoProvider.this.put("KeyPairGenerator.RSA", "sun.security.rsa.RSAKeyPairGenerator$Legacy");
                }
            	
            	// The attributes and aliases from here on are identical for both branches and use
            	// the lower-case withRSA names.
            	final String rsaKeyClasses = "java.security.interfaces.RSAPublicKey|java.security.interfaces.RSAPrivateKey";
            	
            	ICPBravoProvider.this.put("Cipher.RSA SupportedKeyClasses", rsaKeyClasses);
            	ICPBravoProvider.this.put("Signature.MD2withRSA SupportedKeyClasses", rsaKeyClasses);
            	ICPBravoProvider.this.put("Signature.MD5withRSA SupportedKeyClasses", rsaKeyClasses);
            	ICPBravoProvider.this.put("Signature.SHA1withRSA SupportedKeyClasses", rsaKeyClasses);
            	ICPBravoProvider.this.put("Signature.SHA224withRSA SupportedKeyClasses", rsaKeyClasses);
            	ICPBravoProvider.this.put("Signature.SHA256withRSA SupportedKeyClasses", rsaKeyClasses);
            	ICPBravoProvider.this.put("Signature.SHA384withRSA SupportedKeyClasses", rsaKeyClasses);
            	ICPBravoProvider.this.put("Signature.SHA512withRSA SupportedKeyClasses", rsaKeyClasses);
            	
            	// RSA advertises ECB only, so RSA/ECB/OAEPWithSHA-256AndMGF1Padding matches both
            	// the mode and padding lists, while any transformation naming CBC does not match.
            	ICPBravoProvider.this.put("Cipher.RSA SupportedModes", "ECB");
                ICPBravoProvider.this.put("Cipher.RSA SupportedPaddings", BLOCK_PADS2);
                // Each signature OID is registered bare and with an OID. prefix; for example
                // lookups of 1.2.840.113549.1.1.11 and OID.1.2.840.113549.1.1.11 both resolve to
                // SHA256withRSA.
                ICPBravoProvider.this.put("Alg.Alias.Cipher.1.2.840.113549.1.1.1", "RSA");
                ICPBravoProvider.this.put("Alg.Alias.KeyFactory.1.2.840.113549.1.1", "RSA");
                ICPBravoProvider.this.put("Alg.Alias.KeyFactory.OID.1.2.840.113549.1.1", "RSA");
                ICPBravoProvider.this.put("Alg.Alias.KeyPairGenerator.1.2.840.113549.1.1", "RSA");
                ICPBravoProvider.this.put("Alg.Alias.KeyPairGenerator.OID.1.2.840.113549.1.1", "RSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.2.840.113549.1.1.2", "MD2withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.OID.1.2.840.113549.1.1.2", "MD2withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.2.840.113549.1.1.4", "MD5withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.OID.1.2.840.113549.1.1.4", "MD5withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.2.840.113549.1.1.5", "SHA1withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.OID.1.2.840.113549.1.1.5", "SHA1withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.3.14.3.2.29", "SHA1withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.OID.1.3.14.3.2.29", "SHA1withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.2.840.113549.1.1.14", "SHA224withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.OID.1.2.840.113549.1.1.14", "SHA224withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.2.840.113549.1.1.11", "SHA256withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.OID.1.2.840.113549.1.1.11", "SHA256withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.2.840.113549.1.1.12", "SHA384withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.OID.1.2.840.113549.1.1.12", "SHA384withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.1.2.840.113549.1.1.13", "SHA512withRSA");
                ICPBravoProvider.this.put("Alg.Alias.Signature.OID.1.2.840.113549.1.1.13", "SHA512withRSA");
            }

            // CSP_Included picks the classes for DES parameters, cipher, key generator and secret
            // key factory, and the mode, padding and key-format attributes after the branch are
            // shared; with BLOCK_MODES and BLOCK_PADS, DES/CBC/PKCS5Padding matches both lists.
            private void des()
            {
            	if (CSP_Included)
            	{
                    ICPBravoProvider.this.put("AlgorithmParameters.DES", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoAlgorithmParameters$IVAlgorithmParameters");
                    ICPBravoProvider.this.put("Cipher.DES", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoBlockCipher$DES");                    
                    ICPBravoProvider.this.put("KeyGenerator.DES", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoKeyGenerator$DES");
                    ICPBravoProvider.this.put("SecretKeyFactory.DES", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoSecretKeyFactory$DES");
                }
                else
                {
                    ICPBravoProvider.this.put("AlgorithmParameters.DES", "com.sun.crypto.provider.DESParameters");                    
                    ICPBravoProvider.this.put("Cipher.DES", "com.sun.crypto.provider.DESCipher");                    
                    ICPBravoProvider.this.put("KeyGenerator.DES", "com.sun.crypto.provider.DESKeyGenerator");                   
                    ICPBravoProvider.this.put("SecretKeyFactory.DES", "com.sun.crypto.provider.DESKeyFactory");
                }
                ICPBravoProvider.this.put("Cipher.DES SupportedModes", BLOCK_MODES);
                ICPBravoProvider.this.put("Cipher.DES SupportedPaddings", BLOCK_PADS);
                // RAW lets the JCA match keys whose getFormat() reports RAW when it checks
                // SupportedKeyFormats during init.
                ICPBravoProvider.this.put("Cipher.DES SupportedKeyFormats", "RAW");
            }
            
            // Follows the same pattern as DES and adds a DESedeWrap key-wrap cipher whose
            // attributes limit it to CBC or ECB with no padding.
            private void desede()
            {
            	if (CSP_Included)
            	{
                    ICPBravoProvider.this.put("AlgorithmParameters.DESede", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoAlgorithmParameters$IVAlgorithmParameters");
                    ICPBravoProvider.this.put("Cipher.DESedeWrap", "br.com.garvirio.ICPBravoCSP.jce.provider.WrapCipherSpi$DESEDEWrap");
                    ICPBravoProvider.this.put("Cipher.DESede", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoBlockCipher$DESede");                    
                    ICPBravoProvider.this.put("KeyGenerator.DESede", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoKeyGenerator$DESede");
                    ICPBravoProvider.this.put("SecretKeyFactory.DESede", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoSecretKeyFactory$DESede");
                }
                else
                {
                    ICPBravoProvider.this.put("AlgorithmParameters.DESede", "com.sun.crypto.provider.DESedeParameters");
                    ICPBravoProvider.this.put("Cipher.DESedeWrap", "com.sun.crypto.provider.DESedeWrapCipher");
                    ICPBravoProvider.this.put("Cipher.DESede", "com.sun.crypto.provider.DESedeCipher");
                    ICPBravoProvider.this.put("KeyGenerator.DESede", "com.sun.crypto.provider.DESedeKeyGenerator");
                    ICPBravoProvider.this.put("SecretKeyFactory.DESede", "com.sun.crypto.provider.DESedeKeyFactory");
                }
                ICPBravoProvider.this.put("Cipher.DESede SupportedModes", BLOCK_MODES);
                ICPBravoProvider.this.put("Cipher.DESede SupportedPaddings", BLOCK_PADS);
                ICPBravoProvider.this.put("Cipher.DESede SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Cipher.DESedeWrap SupportedModes", "CBC|ECB");
                ICPBravoProvider.this.put("Cipher.DESedeWrap SupportedPaddings", "NOPADDING");
                ICPBravoProvider.this.put("Cipher.DESedeWrap SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.TripleDES", "DESede");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.DESEDE", "DESede");
                // These two aliases take their dotted identifiers from the OIWObjectIdentifiers
                // constants through getId() rather than from literal strings, so the keys follow
                // whatever those constants hold.
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters." + OIWObjectIdentifiers.des_EDE3_CBC.getId(), "DESede");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters." + OIWObjectIdentifiers.des_EDE3_ECB.getId(), "DESede");
                // TripleDES is made an alias for the cipher, key generator and secret key factory,
                // as well as for the parameters above.
                ICPBravoProvider.this.put("Alg.Alias.Cipher.TripleDES", "DESede");
                ICPBravoProvider.this.put("Alg.Alias.KeyGenerator.TripleDES", "DESede");
                ICPBravoProvider.this.put("Alg.Alias.SecretKeyFactory.TripleDES", "DESede");
            }
            
            // Registers only JDK password-based-encryption classes, with no CSP switch. Nested
            // classes are written as outer name + "$" + inner name, giving the binary name that
            // class loading needs, for example
            // com.sun.crypto.provider.PBEKeyFactory$PBEWithMD5AndDES.
            private void pbe()
            {
            	ICPBravoProvider.this.put("AlgorithmParameters.PBE", "com.sun.crypto.provider.PBEParameters");
                ICPBravoProvider.this.put("AlgorithmParameters.PBEWithMD5AndDES", "com.sun.crypto.provider.PBEParameters");
                ICPBravoProvider.this.put("AlgorithmParameters.PBEWithMD5AndTripleDES", "com.sun.crypto.provider.PBEParameters");
                ICPBravoProvider.this.put("AlgorithmParameters.PBEWithSHA1AndDESede", "com.sun.crypto.provider.PBEParameters");
                ICPBravoProvider.this.put("AlgorithmParameters.PBEWithSHA1AndRC2_40", "com.sun.crypto.provider.PBEParameters");
                ICPBravoProvider.this.put("Cipher.PBEWithMD5AndDES", "com.sun.crypto.provider.PBEWithMD5AndDESCipher");
                ICPBravoProvider.this.put("Cipher.PBEWithMD5AndTripleDES", "com.sun.crypto.provider.PBEWithMD5AndTripleDESCipher");
                ICPBravoProvider.this.put("Cipher.PBEWithSHA1AndDESede", "com.sun.crypto.provider.PKCS12PBECipherCore" + "$" + "PBEWithSHA1AndDESede");
                ICPBravoProvider.this.put("Cipher.PBEWithSHA1AndRC2_40", "com.sun.crypto.provider.PKCS12PBECipherCore" + "$" + "PBEWithSHA1AndRC2_40");
                ICPBravoProvider.this.put("SecretKeyFactory.PBEWithMD5AndDES", "com.sun.crypto.provider.PBEKeyFactory" + "$" + "PBEWithMD5AndDES");
                ICPBravoProvider.this.put("SecretKeyFactory.PBEWithMD5AndTripleDES", "com.sun.crypto.provider.PBEKeyFactory" + "$" + "PBEWithMD5AndTripleDES");
                ICPBravoProvider.this.put("SecretKeyFactory.PBEWithSHA1AndDESede", "com.sun.crypto.provider.PBEKeyFactory" + "$" + "PBEWithSHA1AndDESede");
                ICPBravoProvider.this.put("SecretKeyFactory.PBEWithSHA1AndRC2_40", "com.sun.crypto.provider.PBEKeyFactory" + "$" + "PBEWithSHA1AndRC2_40");
                // PBKDF2WithHmacSHA1 is the only key derivation factory here; its OID aliases are
                // added at the end of this helper.
                ICPBravoProvider.this.put("SecretKeyFactory.PBKDF2WithHmacSHA1", "com.sun.crypto.provider.PBKDF2HmacSHA1Factory");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.OID.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.1.2.840.113549.1.12.1.6", "PBEWithSHA1AndRC2_40");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.OID.1.2.840.113549.1.12.1.6", "PBEWithSHA1AndRC2_40");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.1.2.840.113549.1.12.1.3", "PBEWithSHA1AndDESede");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.OID.1.2.840.113549.1.12.1.3", "PBEWithSHA1AndDESede");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.OID.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.12.1.3", "PBEWithSHA1AndDESede");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.OID.1.2.840.113549.1.12.1.3", "PBEWithSHA1AndDESede");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.12.1.6", "PBEWithSHA1AndRC2_40");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.OID.1.2.840.113549.1.12.1.6", "PBEWithSHA1AndRC2_40");
                ICPBravoProvider.this.put("Alg.Alias.SecretKeyFactory.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
                ICPBravoProvider.this.put("Alg.Alias.SecretKeyFactory.OID.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
                // A bare PBE request for a SecretKeyFactory resolves to PBEWithMD5AndDES, while
                // AlgorithmParameters.PBE is a separate entry backed by the same parameters class
                // as the named PBE variants.
                ICPBravoProvider.this.put("Alg.Alias.SecretKeyFactory.PBE", "PBEWithMD5AndDES");
                ICPBravoProvider.this.put("Alg.Alias.SecretKeyFactory.1.2.840.113549.1.12.1.3", "PBEWithSHA1AndDESede");
                ICPBravoProvider.this.put("Alg.Alias.SecretKeyFactory.OID.1.2.840.113549.1.12.1.3", "PBEWithSHA1AndDESede");
                ICPBravoProvider.this.put("Alg.Alias.SecretKeyFactory.1.2.840.113549.1.12.1.6", "PBEWithSHA1AndRC2_40");
                ICPBravoProvider.this.put("Alg.Alias.SecretKeyFactory.OID.1.2.840.113549.1.12.1.6", "PBEWithSHA1AndRC2_40");
                ICPBravoProvider.this.put("Alg.Alias.SecretKeyFactory.1.2.840.113549.1.5.12", "PBKDF2WithHmacSHA1");
                ICPBravoProvider.this.put("Alg.Alias.SecretKeyFactory.OID.1.2.840.113549.1.5.12", "PBKDF2WithHmacSHA1");
            }

            // Always uses the JDK AES classes, with no CSP switch; the longer mode list suits the
            // 16-byte block, and AESWrap is limited to ECB with no padding.
            private void aes()
            {
            	ICPBravoProvider.this.put("AlgorithmParameters.AES", "com.sun.crypto.provider.AESParameters");                
                ICPBravoProvider.this.put("Cipher.AES", "com.sun.crypto.provider.AESCipher$General");                
                ICPBravoProvider.this.put("Cipher.AESWrap", "com.sun.crypto.provider.KeyWrapCipher$AES_KW_NoPadding");                
                ICPBravoProvider.this.put("KeyGenerator.AES", "com.sun.crypto.provider.AESKeyGenerator");
                ICPBravoProvider.this.put("Cipher.AES SupportedModes", "ECB|CBC|PCBC|CTR|CTS|CFB|OFB|CFB8|CFB16|CFB24|CFB32|CFB40|CFB48|CFB56|CFB64|OFB8|OFB16|OFB24|OFB32|OFB40|OFB48|OFB56|OFB64|CFB72|CFB80|CFB88|CFB96|CFB104|CFB112|CFB120|CFB128|OFB72|OFB80|OFB88|OFB96|OFB104|OFB112|OFB120|OFB128");
                ICPBravoProvider.this.put("Cipher.AES SupportedPaddings", BLOCK_PADS);
                ICPBravoProvider.this.put("Cipher.AES SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Cipher.AESWrap SupportedModes", "ECB");
                ICPBravoProvider.this.put("Cipher.AESWrap SupportedPaddings", "NOPADDING");
                ICPBravoProvider.this.put("Cipher.AESWrap SupportedKeyFormats", "RAW");
                // Three OIDs alias to the full transformation AES/CBC/PKCS5PADDING rather than to
                // a bare algorithm name, one to plain AES and one to AESWrap.
                ICPBravoProvider.this.put("Alg.Alias.Cipher.2.16.840.1.101.3.4.1.2", "AES/CBC/PKCS5PADDING");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.2.16.840.1.101.3.4.1.22", "AES/CBC/PKCS5PADDING");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.2.16.840.1.101.3.4.1.42", "AES/CBC/PKCS5PADDING");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.2.16.840.1.101.3.4.1.43", "AES");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.2.16.840.1.101.3.4.1.45", "AESWrap");
            }

            // JDK RC2 classes with the 64-bit block mode list, block paddings and raw keys; no
            // aliases are added.
            private void rc2()
            {
                ICPBravoProvider.this.put("AlgorithmParameters.RC2", "com.sun.crypto.provider.RC2Parameters");
                ICPBravoProvider.this.put("Cipher.RC2", "com.sun.crypto.provider.RC2Cipher");                
                ICPBravoProvider.this.put("KeyGenerator.RC2", "com.sun.crypto.provider.KeyGeneratorCore$RC2KeyGenerator");
                ICPBravoProvider.this.put("Cipher.RC2 SupportedModes", BLOCK_MODES);
                ICPBravoProvider.this.put("Cipher.RC2 SupportedPaddings", BLOCK_PADS);
                ICPBravoProvider.this.put("Cipher.RC2 SupportedKeyFormats", "RAW");
            }

            // ARCFOUR is a stream cipher, so it advertises only ECB and NOPADDING; RC4 is an alias
            // for both its cipher and key generator entries.
            private void rc4()
            {
            	ICPBravoProvider.this.put("Cipher.ARCFOUR", "com.sun.crypto.provider.ARCFOURCipher");                
                ICPBravoProvider.this.put("KeyGenerator.ARCFOUR", "com.sun.crypto.provider.KeyGeneratorCore$ARCFOURKeyGenerator");
                ICPBravoProvider.this.put("Cipher.ARCFOUR SupportedModes", "ECB");
                ICPBravoProvider.this.put("Cipher.ARCFOUR SupportedPaddings", "NOPADDING");
                ICPBravoProvider.this.put("Cipher.ARCFOUR SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.RC4", "ARCFOUR");
                ICPBravoProvider.this.put("Alg.Alias.KeyGenerator.RC4", "ARCFOUR");
            }

            // Registers key generators and Mac classes for HMAC over MD5, SHA-1 and SHA-2, a
            // PKCS12 PBE HMAC and SSL MACs, each Mac with a RAW key-format attribute.
            private void hmac()
            {
                ICPBravoProvider.this.put("KeyGenerator.HmacMD5", "com.sun.crypto.provider.HmacMD5KeyGenerator");
                ICPBravoProvider.this.put("KeyGenerator.HmacSHA1", "com.sun.crypto.provider.HmacSHA1KeyGenerator");
                ICPBravoProvider.this.put("KeyGenerator.HmacSHA224", "com.sun.crypto.provider.KeyGeneratorCore$HmacSHA224KG");
                ICPBravoProvider.this.put("KeyGenerator.HmacSHA256", "com.sun.crypto.provider.KeyGeneratorCore$HmacSHA256KG");
                ICPBravoProvider.this.put("KeyGenerator.HmacSHA384", "com.sun.crypto.provider.KeyGeneratorCore$HmacSHA384KG");
                ICPBravoProvider.this.put("KeyGenerator.HmacSHA512", "com.sun.crypto.provider.KeyGeneratorCore$HmacSHA512KG");
                ICPBravoProvider.this.put("Mac.HmacMD5", "com.sun.crypto.provider.HmacMD5");
                ICPBravoProvider.this.put("Mac.HmacSHA1", "com.sun.crypto.provider.HmacSHA1");
                ICPBravoProvider.this.put("Mac.HmacSHA224", "com.sun.crypto.provider.HmacCore$HmacSHA224");
                ICPBravoProvider.this.put("Mac.HmacSHA256", "com.sun.crypto.provider.HmacCore$HmacSHA256");
                ICPBravoProvider.this.put("Mac.HmacSHA384", "com.sun.crypto.provider.HmacCore$HmacSHA384");
                ICPBravoProvider.this.put("Mac.HmacSHA512", "com.sun.crypto.provider.HmacCore$HmacSHA512");
                ICPBravoProvider.this.put("Mac.HmacPBESHA1", "com.sun.crypto.provider.HmacPKCS12PBESHA1");
                ICPBravoProvider.this.put("Mac.SslMacMD5", "com.sun.crypto.provider.SslMacCore$SslMacMD5");
                ICPBravoProvider.this.put("Mac.SslMacSHA1", "com.sun.crypto.provider.SslMacCore$SslMacSHA1");
                // Registers a MessageDigest named HmacSHA1 backed by the same JDK SHA class that
                // sha1() uses for MessageDigest.SHA when CSP_Included is false.
                ICPBravoProvider.this.put("MessageDigest.HmacSHA1", "sun.security.provider.SHA");
                ICPBravoProvider.this.put("Mac.HmacMD5 SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Mac.HmacSHA1 SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Mac.HmacSHA224 SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Mac.HmacSHA256 SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Mac.HmacSHA384 SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Mac.HmacSHA512 SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Mac.HmacPBESHA1 SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Mac.SslMacMD5 SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Mac.SslMacSHA1 SupportedKeyFormats", "RAW");
            }

            // EC key pair generation and SHA1withECDSA come from this library's ec package; the
            // two alias keys name the same algorithms they alias.
            private void ec()
            {
            	ICPBravoProvider.this.put("KeyPairGenerator.EC", "br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECKeyPairGenerator");                
                ICPBravoProvider.this.put("Signature.SHA1withECDSA", "br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECDSA");                
                ICPBravoProvider.this.put("Alg.Alias.KeyPairGenerator.EC", "EC");
                ICPBravoProvider.this.put("Alg.Alias.Signature.SHA1withECDSA", "SHA1withECDSA");
            }

            private void md2()
            {
                ICPBravoProvider.this.put("MessageDigest.MD2", "sun.security.provider.MD2");
            }

            // MD2 and MD5 always use the JDK classes; only MD5 carries an ImplementedIn attribute.
            private void md5()
            {
            	ICPBravoProvider.this.put("MessageDigest.MD5", "sun.security.provider.MD5");
                ICPBravoProvider.this.put("MessageDigest.MD5 ImplementedIn", "Software");
            }

            // MessageDigest.SHA gets the CSP class or the JDK SHA class; SHA-1, SHA1 and the OID
            // 1.3.14.3.2.26 alias to it, so getInstance("SHA-1") returns whichever class was
            // chosen.
            private void sha1()
            {
            	if (CSP_Included)
                {
                    ICPBravoProvider.this.put("MessageDigest.SHA", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoMessageDigest$SHA1");
                }
                else
                {
                    ICPBravoProvider.this.put("MessageDigest.SHA", "sun.security.provider.SHA");
                }
            	ICPBravoProvider.this.put("Alg.Alias.MessageDigest.SHA-1", "SHA");
                ICPBravoProvider.this.put("Alg.Alias.MessageDigest.SHA1", "SHA");
                ICPBravoProvider.this.put("Alg.Alias.MessageDigest.1.3.14.3.2.26", "SHA");
                ICPBravoProvider.this.put("MessageDigest.SHA ImplementedIn", "Software");
            }

            // On a non-CSP run the class name depends on the version: 1.8 uses the nested SHA$SHA2
            // name, and every other version uses sun.security.provider.SHA2.
            private void sha256()
            {
                if (CSP_Included)
                {
                    ICPBravoProvider.this.put("MessageDigest.SHA-256", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoMessageDigest$SHA256");
                }
                else
                {
                    if ( ! JavaVersion.startsWith("1.8"))
                    {
                        ICPBravoProvider.this.put("MessageDigest.SHA-256", "sun.security.provider.SHA2");
                    }
                    else
                    {
                        ICPBravoProvider.this.put("MessageDigest.SHA-256", "sun.security.provider.SHA$SHA2");
                    }
                }
                ICPBravoProvider.this.put("Alg.Alias.MessageDigest.2.16.840.1.101.3.4.2.1", "SHA-256");
                ICPBravoProvider.this.put("Alg.Alias.MessageDigest.SHA256", "SHA-256");
            }
            
            // Unlike the other SHA digests, SHA-224 names the CSP class whatever CSP_Included
            // says, so a request for it loads that class even when the other digests come from the
            // JDK.
            private void sha224()
            {
            	ICPBravoProvider.this.put("MessageDigest.SHA-224", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoMessageDigest$SHA224");
                ICPBravoProvider.this.put("Alg.Alias.MessageDigest.SHA224", "SHA-224");
                ICPBravoProvider.this.put("Alg.Alias.MessageDigest.2.16.840.1.101.3.4.2.4", "SHA-224");
            }

            // Both version branches put the same SHA5$SHA384 class, so on a non-CSP run the Java
            // version does not change the result.
            private void sha384()
            {
            	if (CSP_Included)
                {
                    ICPBravoProvider.this.put("MessageDigest.SHA-384", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoMessageDigest$SHA384");
                }
                else
                {
                    if ( ! JavaVersion.startsWith("1.8"))
                    {
                        ICPBravoProvider.this.put("MessageDigest.SHA-384", "sun.security.provider.SHA5$SHA384");
                    }
                    else
                    {
                        ICPBravoProvider.this.put("MessageDigest.SHA-384", "sun.security.provider.SHA5$SHA384");
                    }
                }
                ICPBravoProvider.this.put("Alg.Alias.MessageDigest.2.16.840.1.101.3.4.2.2", "SHA-384");
                ICPBravoProvider.this.put("Alg.Alias.MessageDigest.SHA384", "SHA-384");
            }

            // As with SHA-384, both version branches put the same class, so only CSP_Included
            // changes which SHA-512 implementation is registered.
            private void sha512()
            {
            	if (CSP_Included)
                {           		
                    ICPBravoProvider.this.put("MessageDigest.SHA-512", "br.com.garvirio.ICPBravoCSP.jce.provider.ICPBravoMessageDigest$SHA512");
                }
                else
                {
                	
                	if ( ! JavaVersion.startsWith("1.8"))
                    {
                    	ICPBravoProvider.this.put("MessageDigest.SHA-512", "sun.security.provider.SHA5$SHA512");
                    }
                    else
                    {
                    	ICPBravoProvider.this.put("MessageDigest.SHA-512", "sun.security.provider.SHA5$SHA512");
                    }
                }
                ICPBravoProvider.this.put("Alg.Alias.MessageDigest.2.16.840.1.101.3.4.2.3", "SHA-512");
                ICPBravoProvider.this.put("Alg.Alias.MessageDigest.SHA512", "SHA-512");
            }

            // Registers OAEP parameters and the JDK Blowfish classes with the 64-bit block lists,
            // and makes Rijndael an alias of the AES cipher, key generator and parameters entries
            // put by aes().
            private void outros()
            {
                ICPBravoProvider.this.put("AlgorithmParameters.OAEP", "com.sun.crypto.provider.OAEPParameters");
                ICPBravoProvider.this.put("AlgorithmParameters.Blowfish", "com.sun.crypto.provider.BlowfishParameters");
                ICPBravoProvider.this.put("Cipher.Blowfish", "com.sun.crypto.provider.BlowfishCipher");
                ICPBravoProvider.this.put("KeyGenerator.Blowfish", "com.sun.crypto.provider.BlowfishKeyGenerator");
                ICPBravoProvider.this.put("Cipher.Blowfish SupportedModes", BLOCK_MODES);
                ICPBravoProvider.this.put("Cipher.Blowfish SupportedPaddings", BLOCK_PADS);
                ICPBravoProvider.this.put("Cipher.Blowfish SupportedKeyFormats", "RAW");
                ICPBravoProvider.this.put("Alg.Alias.Cipher.Rijndael", "AES");
                ICPBravoProvider.this.put("Alg.Alias.KeyGenerator.Rijndael", "AES");
                ICPBravoProvider.this.put("Alg.Alias.AlgorithmParameters.Rijndael", "AES");
            }

            // Registers certificate factory, cert path builder and validator, cert stores, login
            // configuration, key manager factories, keystores, policy, SSLContext and trust
            // manager factories from the JDK, then their attributes and aliases.
            private void sun(boolean isfips)
            {                
                ICPBravoProvider.this.put("CertificateFactory.X.509", "sun.security.provider.X509Factory");
                ICPBravoProvider.this.put("CertPathBuilder.PKIX", "sun.security.provider.certpath.SunCertPathBuilder");
                ICPBravoProvider.this.put("CertPathValidator.PKIX", "sun.security.provider.certpath.PKIXCertPathValidator");
                ICPBravoProvider.this.put("CertStore.Collection", "sun.security.provider.certpath.CollectionCertStore");
                ICPBravoProvider.this.put("CertStore.LDAP", "sun.security.provider.certpath.LDAPCertStore");
                ICPBravoProvider.this.put("CertStore.com.sun.security.IndexedCollection", "sun.security.provider.certpath.IndexedCollectionCertStore");
                ICPBravoProvider.this.put("Configuration.JavaLoginConfig", "sun.security.provider.ConfigSpiFile");                
                ICPBravoProvider.this.put("KeyManagerFactory.NewSunX509", "sun.security.ssl.KeyManagerFactoryImpl$X509");
                ICPBravoProvider.this.put("KeyManagerFactory.SunX509", "sun.security.ssl.KeyManagerFactoryImpl$SunX509");
                ICPBravoProvider.this.put("KeyStore.CaseExactJKS", "sun.security.provider.JavaKeyStore$CaseExactJKS");
                ICPBravoProvider.this.put("KeyStore.JCEKS", "com.sun.crypto.provider.JceKeyStore");
                ICPBravoProvider.this.put("KeyStore.JKS", "sun.security.provider.JavaKeyStore$JKS");
                // Java 8 and later (this branch included) keep the PKCS12 keystore class in
                // sun.security.pkcs12.
                if ( ! JavaVersion.startsWith("1.8"))
                {
                	ICPBravoProvider.this.put("KeyStore.PKCS12", "sun.security.pkcs12.PKCS12KeyStore");
                }
                else
                {
                	ICPBravoProvider.this.put("KeyStore.PKCS12", "sun.security.pkcs12.PKCS12KeyStore");
                }
                ICPBravoProvider.this.put("Policy.JavaPolicy", "sun.security.provider.PolicySpiFile");
                // Default uses its own class, while SSL, SSLv3, TLS and TLSv1 all map to
                // SSLContextImpl; a protocol name not listed here has no SSLContext entry in this
                // provider.
                ICPBravoProvider.this.put("SSLContext.Default", "sun.security.ssl.DefaultSSLContextImpl");
                ICPBravoProvider.this.put("SSLContext.SSL", "sun.security.ssl.SSLContextImpl");
                ICPBravoProvider.this.put("SSLContext.SSLv3", "sun.security.ssl.SSLContextImpl");
                ICPBravoProvider.this.put("SSLContext.TLS", "sun.security.ssl.SSLContextImpl");
                ICPBravoProvider.this.put("SSLContext.TLSv1", "sun.security.ssl.SSLContextImpl");
                ICPBravoProvider.this.put("TrustManagerFactory.PKIX", "sun.security.ssl.TrustManagerFactoryImpl$PKIXFactory");
                ICPBravoProvider.this.put("TrustManagerFactory.SunX509", "sun.security.ssl.TrustManagerFactoryImpl$SimpleFactory");              
                // ValidationAlgorithm, LDAPSchema and ImplementedIn are descriptive attributes
                // that callers can read back through Provider.Service.getAttribute.
                ICPBravoProvider.this.put("CertPathBuilder.PKIX ValidationAlgorithm", "RFC3280");
                ICPBravoProvider.this.put("CertPathValidator.PKIX ValidationAlgorithm", "RFC3280");
                ICPBravoProvider.this.put("CertStore.LDAP LDAPSchema", "RFC2587");
                ICPBravoProvider.this.put("CertificateFactory.X.509 ImplementedIn", "Software");
                ICPBravoProvider.this.put("CertPathBuilder.PKIX ImplementedIn", "Software");
                ICPBravoProvider.this.put("CertPathValidator.PKIX ImplementedIn", "Software");
                ICPBravoProvider.this.put("CertStore.Collection ImplementedIn", "Software");
                ICPBravoProvider.this.put("CertStore.com.sun.security.IndexedCollection ImplementedIn", "Software");
                ICPBravoProvider.this.put("CertStore.LDAP ImplementedIn", "Software");
                ICPBravoProvider.this.put("KeyStore.JKS ImplementedIn", "Software");
                // SunPKIX, X509 and X.509 all reach the PKIX trust manager factory, and X509
                // reaches the X.509 certificate factory.
                ICPBravoProvider.this.put("Alg.Alias.TrustManagerFactory.SunPKIX", "PKIX");
                ICPBravoProvider.this.put("Alg.Alias.TrustManagerFactory.X509", "PKIX");
                ICPBravoProvider.this.put("Alg.Alias.TrustManagerFactory.X.509", "PKIX");
                ICPBravoProvider.this.put("Alg.Alias.CertificateFactory.X509", "X.509");
                
            }
           

            // Registers TLS key material, master secret, PRF and RSA premaster secret generators
            // from the JDK under their internal Sun-prefixed names.
            private void ssl()
            {
                ICPBravoProvider.this.put("KeyGenerator.SunTlsKeyMaterial", "com.sun.crypto.provider.TlsKeyMaterialGenerator");
                ICPBravoProvider.this.put("KeyGenerator.SunTlsMasterSecret", "com.sun.crypto.provider.TlsMasterSecretGenerator");
                ICPBravoProvider.this.put("KeyGenerator.SunTlsPrf", "com.sun.crypto.provider.TlsPrfGenerator");
                ICPBravoProvider.this.put("KeyGenerator.SunTlsRsaPremasterSecret", "com.sun.crypto.provider.TlsRsaPremasterSecretGenerator");
            }

            // Calls every helper once, in a fixed order; each helper puts its own family's
            // entries, and where a key is put twice, as with some DSA aliases, the later value is
            // the one kept.
            @Override
            public Object run()
            {
                random();
                diffieHelman();
                ecdsa();
                dsa();
                rsa(false);
                des();
                desede();
                pbe();
                aes();
                rc2();
                rc4();
                hmac();
                ec();
                md2();
                md5();
                sha1();
                sha224();
                sha256();
                sha384();
                sha512();
                outros();
                ssl();
                sun(false);

                // The check runs only after every put, so when it throws, the entries already
                // exist in this instance, but the constructor fails and the caller never receives
                // the object.
                if (Boolean.TRUE.equals(fips))
                {
                    throw new ProviderException("SunJSSE is already initialized in FIPS mode");
                }
                // PrivilegedAction requires a return value; the constructor discards the result of
                // doPrivileged.
                return null;
            }
            
        });
        
    }
}
