/*
 * Computes a SHA-256 fingerprint over the compiled class files of a fixed list of library classes
 * and prints it as Base64. main checks ICPBravoLicense.isInDebugMode first and calls computeDigest
 * only when that returns false. computeDigest walks the array from getClasses in order, and
 * getClassBytes loads each class's .class resource through that class's own loader into memory.
 * Every byte array is fed into one MessageDigest. The class list is built once and cached in a
 * static field shared by all calls, so repeated calls hash the same classes in the same order.
 * main prints either the warning, the Base64 digest or a stack trace.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.algorithm.CryptographicAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DiffieHellman;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DiffieHellmanEC;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.ECDSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.ECDSA256;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.ECDSA512;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA2048ECB;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA4096ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.HMAC_SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.MD5;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA224;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA384;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA512;
import br.com.garvirio.ICPBravo.algorithm.ec.ECUtils;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECAlgorithmParameterGenerator;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECKeyAgreement;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECKeyPairGenerator;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECParameterSpec;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECPrivateKey;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECPublicKey;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoEllipticCurve;
import br.com.garvirio.ICPBravo.algorithm.pbe.PBEAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.pbe.PBE_Sha1AndTripleDES112;
import br.com.garvirio.ICPBravo.algorithm.prng.LFSR;
import br.com.garvirio.ICPBravo.algorithm.prng.PRNGAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.prng.SHA1_PRNG;
import br.com.garvirio.ICPBravo.algorithm.secretSharing.ShamirSecretSharing;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128OFB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128Wraper;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192OFB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192Wraper;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256OFB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256Wraper;
import br.com.garvirio.ICPBravo.algorithm.symmetric.DESCBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.DESECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.DESWraper;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC2CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC2ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC2Wraper;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC4;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES168CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES168ECB;
import br.com.garvirio.ICPBravo.certs.CertificateAttribute;
import br.com.garvirio.ICPBravo.certs.CertificateGenerator;
import br.com.garvirio.ICPBravo.certs.ICPBravoCA;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.certs.ICPBravoPrincipal;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLEntry;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLGenerator;
import br.com.garvirio.ICPBravo.certs.ocsp.ICPBravoOCSPRequest;
import br.com.garvirio.ICPBravo.certs.ocsp.ICPBravoOCSPResponse;
import br.com.garvirio.ICPBravo.cms.CMSContentInfo;
import br.com.garvirio.ICPBravo.cms.CMSEnvelopedData;
import br.com.garvirio.ICPBravo.cms.CMSRecipientInformation;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerId;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.SignedAndEnveloped;
import br.com.garvirio.ICPBravo.cms.content.ASN1CMSFileContent;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.content.ISO_8859_1_Content;
import br.com.garvirio.ICPBravo.cms.content.MultipleContent;
import br.com.garvirio.ICPBravo.cms.content.PEMContent;
import br.com.garvirio.ICPBravo.cms.content.StringContent;
import br.com.garvirio.ICPBravo.cms.content.XMLDSigContent;
import br.com.garvirio.ICPBravo.cms.content.XMLDSigFileContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CertValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CommitmentTypeIndicationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentHintAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentIdentifierAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentReferenceAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CounterSignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.DocumentDescriptionAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.FriendlyNameAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.LocalKeyAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.RevocationValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignedAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerAttrAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerLocationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateV2Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.TimeStampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.UnsignedAttribute;
import br.com.garvirio.ICPBravo.manager.ldap.LdapEmailFilter;
import br.com.garvirio.ICPBravo.manager.ldap.LdapFilter;
import br.com.garvirio.ICPBravo.manager.ldap.LdapSerialNumberFilter;
import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;
import br.com.garvirio.ICPBravo.provider.ProviderEntries;
import br.com.garvirio.ICPBravo.socket.SSLBase;
import br.com.garvirio.ICPBravo.socket.SSLClient;
import br.com.garvirio.ICPBravo.socket.SSLServer;
import br.com.garvirio.ICPBravo.tsp.TimeStampToken;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.Arrays;
import br.com.garvirio.ICPBravo.util.Base64Coder;
import br.com.garvirio.ICPBravo.util.ICPBravoLicense;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import org.bouncycastle.util.IPAddress;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Encoder;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.util.encoders.HexEncoder;
import org.bouncycastle.util.io.Streams;
import br.com.garvirio.ICPBravo.wrappers.MsCAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Command-line tool that prints a Base64 SHA-256 fingerprint of the listed SDK class files.
 */
class SdkDigestGen{

	/**
	 * args is ignored. The only inputs are the debug flag and the class files the runtime can
	 * reach, so running against a different build or classpath prints a different value.
	 */
	public static void main(String[] args){
		// A single try covers both the debug check and the digest, so an exception from either
		// lands in the catch below rather than escaping main. The process therefore ends normally
		// even when nothing but a stack trace is printed.
		try {
			// In debug mode only a warning is printed and no digest is produced, so a digest is
			// never emitted from a debug-mode build.
			if( ICPBravoLicense.isInDebugMode() )
				System.out.println("!!! A CLASSE ICPBravoLicense ESTÁ COM debugMode = true !!!");
			else{
				// computeDigest declares NoSuchAlgorithmException, but SHA-256 is one of the
				// MessageDigest algorithms every Java platform must provide. The failures to
				// expect here are I/O errors while reading class resources, or a runtime exception
				// from a resource that was not found.
				byte[] digest = computeDigest();
				// SHA-256 gives 32 bytes, which prints as 44 Base64 characters including one '='
				// of padding.
				System.out.println(Base64Coder.encode(digest));
			}
		} catch (Exception e) {
			// Any failure prints a stack trace instead of a digest; main still returns normally.
			e.printStackTrace();
		}
	}

	/**
	 * Public so other code can obtain the raw 32-byte value without main's printing or debug
	 * check. Each call creates its own MessageDigest, so repeated or concurrent calls share no
	 * hashing state. The only shared state is the cached class array.
	 */
	public static byte[] computeDigest() throws NoSuchAlgorithmException, IOException{
		// The digest covers the raw .class bytes in exactly the order of getClasses. Reordering,
		// adding or removing an entry, or recompiling any listed class changes the result.
		MessageDigest hasher = MessageDigest.getInstance("SHA-256");
		// The classes in the array are already loaded by their class literals, and this loop only
		// reads their files from the class loader's resources. It does not depend on, or run,
		// anything inside those classes.
		for( Class<?> clazz : getClasses() ){
			// Each file is read completely into memory before hashing. Memory use is therefore
			// bounded by one class file at a time (its stream buffer and its copy), not by the
			// total of all files.
			byte[] classBytes = getClassBytes(clazz);
			// Bytes are fed back to back with no length or name separators. Only the concatenated
			// stream matters, not where one class ends and the next begins.
			hasher.update(classBytes);
		}


		// digest() finishes the hash and resets the hasher. Because the hasher is local to this
		// call, the reset has no effect on any later call.
		return hasher.digest();
	}
	/**
	 * The dot is escaped because replaceAll takes a regular expression, where a bare '.' matches
	 * every character and would turn the whole name into slashes. The bytes read are whatever the
	 * loader serves for that resource name, such as a directory file or a jar entry. If the name
	 * exists in more than one place, the loader's lookup order decides which file is hashed.
	 */
	private static byte[] getClassBytes(Class<?> clazz) throws IOException{
		// Turns a binary name into a resource path. For example, "br.com.garvirio.ICPBravo.util.Hex"
		// becomes "br/com/garvirio/ICPBravo/util/Hex", and ".class" is then appended.
		String name = clazz.getName().replaceAll("\\.", "/");
		// If the resource cannot be found this returns null, and the read loop below then fails
		// with a NullPointerException that main reports.
		InputStream inStream = clazz.getClassLoader().getResourceAsStream(name+".class");
		// The whole file is collected here so that hasher.update receives a single array per
		// class. ByteArrayOutputStream grows as needed, so file size is limited only by available
		// memory.
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// The initial 0 is never used; each loop test assigns the result of read before comparing
		// it.
		int readed = 0;
		// The buffer size only sets how many bytes are copied per pass and never changes the
		// result. For example, a 10000-byte class file takes at least three passes (4096, 4096,
		// 1808) and yields the same 10000 bytes whatever the buffer size.
		byte[] buffer = new byte[4096];
		// read may return fewer bytes than the buffer holds, so only the count actually read is
		// copied. -1 marks the end of the class file.
		while( (readed = inStream.read(buffer)) != -1 ){
			// Writing only readed bytes matters. On the last pass of the example above, the buffer
			// still holds 2288 stale bytes from the previous pass, and copying the whole buffer
			// would add them to the hash.
			out.write(buffer, 0, readed);
		}

		// toByteArray returns a new array sized exactly to the bytes written, so the caller gets
		// the file contents with no unused capacity.
		return out.toByteArray();
	}

	/**
	 * Built on the first call to getClasses and reused afterwards.
	 */
	private static java.lang.Class<?>[] _classes = null;
	/**
	 * The result hashes whatever these literals resolve to at run time. The list also includes
	 * Bouncy Castle utility classes, so the fingerprint depends on which build of that library is
	 * on the classpath as well as on this SDK's own classes. Class literals load each listed class
	 * when the array is built but do not run its static initializers.
	 */
	private static Class<?> [] getClasses(){
		// The check is not synchronized. If two threads enter at once, each may build and assign
		// its own array, but the contents and order are identical, so the digest does not depend
		// on which assignment remains.
		if(_classes == null){
			// Only these top-level classes are hashed. Nested and anonymous classes live in
			// separate "$" class files and are not covered. The two LFSR entries are distinct
			// classes: the imported one and the fully qualified one in provider.secureRandom.
			_classes = new Class<?> [] {
				ICPBrasilManager.class,
				CryptographicAlgorithm.class,
				SignatureAlgorithmBase.class,
				SignatureAlgorithm.class,
				AsymmetricAlgorithm.class,
				DiffieHellman.class,
				DiffieHellmanEC.class,
				DSA.class,
				ECDSA.class,
				ECDSA256.class,
				ECDSA512.class,
				RSA.class,
				RSA1024ECB.class,
				RSA2048ECB.class,
				RSA4096ECB.class,
				DigestAlgorithm.class,
				HMAC_SHA1.class,
				MD5.class,
				SHA1.class,
				SHA224.class,
				SHA256.class,
				SHA384.class,
				SHA512.class,
				PBEAlgorithm.class,
				PBE_Sha1AndTripleDES112.class,
				LFSR.class,
				PRNGAlgorithm.class,
				SHA1_PRNG.class,
				ShamirSecretSharing.class,
				AES.class,
				AES128CBC.class,
				AES128ECB.class,
				AES128OFB.class,
				AES128Wraper.class,
				AES192CBC.class,
				AES192ECB.class,
				AES192OFB.class,
				AES192Wraper.class,
				AES256CBC.class,
				AES256ECB.class,
				AES256OFB.class,
				AES256Wraper.class,
				DESCBC.class,
				DESECB.class,
				DESWraper.class,
				RC2CBC.class,
				RC2ECB.class,
				RC2Wraper.class,
				RC4.class,
				SymmetricAlgorithm.class,
				TripleDES.class,
				TripleDES112CBC.class,
				TripleDES112ECB.class,
				TripleDES168CBC.class,
				TripleDES168ECB.class,
				ECUtils.class,
				ICPBravoECAlgorithmParameterGenerator.class,
				ICPBravoECKeyAgreement.class,
				ICPBravoECKeyPairGenerator.class,
				ICPBravoECParameterSpec.class,
				ICPBravoECPrivateKey.class,
				ICPBravoECPublicKey.class,
				ICPBravoEllipticCurve.class,
				CertificateAttribute.class,
				CertificateGenerator.class,
				ICPBravoCA.class,
				ICPBravoCertificate.class,
				ICPBravoCertificateGenerator.class,
				ICPBravoCertificationRequest.class,
				ICPBravoPrincipal.class,
				ICPBravoCRL.class,
				ICPBravoCRLEntry.class,
				ICPBravoCRLGenerator.class,
				CMSContentInfo.class,
				CMSEnvelopedData.class,
				CMSRecipientInformation.class,
				CMSSignedData.class,
				CMSSignerId.class,
				CMSSignerInformation.class,
				Pkcs9.class,
				ArchiveTimestampAttribute.class,
				AttrCertificateRefsAttribute.class,
				SignatureAttribute.class,
				AttrRevocationRefsAttribute.class,
				CompleteCertificateRefsAttribute.class,
				CertValuesAttribute.class,
				CommitmentTypeIndicationAttribute.class,
				ContentHintAttribute.class,
				ContentIdentifierAttribute.class,
				ContentReferenceAttribute.class,
				ContentTimestampAttribute.class,
				ContentTypeAttribute.class,
				CounterSignatureAttribute.class,
				FriendlyNameAttribute.class,
				DocumentDescriptionAttribute.class,
				LocalKeyAttribute.class,
				MessageDigestAttribute.class,
				CompleteRevocationRefsAttribute.class,
				RevocationValuesAttribute.class,
				SignatureTimestampTokenAttribute.class,
				SignedAttribute.class,
				SignerAttrAttribute.class,
				SignerLocationAttribute.class,
				SigPolicyIdAttribute.class,
				SigningCertificateAttribute.class,
				SigningCertificateV2Attribute.class,
				SigningTimeAttribute.class,
				TimeStampTokenAttribute.class,
				UnsignedAttribute.class,
				SignedAndEnveloped.class,
				ASN1CMSFileContent.class,
				Base64Content.class,
				BytesContent.class,
				Content.class,
				FileContent.class,
				HexContent.class,
				ISO_8859_1_Content.class,
				PEMContent.class,
				StringContent.class,
				XMLDSigContent.class,
				XMLDSigFileContent.class,
				MultipleContent.class,
				CAPIManager.class,
				ICPBravoManager.class,
				JKSManager.class,
				KeystoreManager.class,
				PKCS11Manager.class,
				PKCS12Manager.class,
				PKCS7Manager.class,
				TestManager.class,
				WindowsMYManager.class,
				WindowsRootManager.class,
				LdapManager.class,
				LdapFilter.class,
				LdapSerialNumberFilter.class,
				LdapEmailFilter.class,
				SignatureRestrictions.class,
				ICPBravoOCSPRequest.class,
				ICPBravoOCSPResponse.class,
				ICPBravoProvider.class,
				ProviderEntries.class,
				br.com.garvirio.ICPBravo.provider.secureRandom.LFSR.class,
				TimeStampToken.class,
				TimestampRequester.class,
				Arrays.class,
				ICPBravoUtil.class,
				IPAddress.class,
				Strings.class,
				Encoder.class,
				Hex.class,
				HexEncoder.class,
				Streams.class,
				MsCAPI.class,
				SSLBase.class,
				SSLServer.class,
				SSLClient.class,
			};
		}

		// Returns the shared cached array itself, so changes made by a caller would affect later
		// digests.
		return _classes;
	}
}
