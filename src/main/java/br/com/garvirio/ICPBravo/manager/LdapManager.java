/*
 * Manages certificates held as binary attribute values on entries of an LDAP directory, through
 * JNDI. The DirContext is either built from a URL and optional credentials or supplied directly,
 * and the attribute named by _certificateType, userCertificate by default, is the one read and
 * written. Reading goes through the LdapFilter: reload has it fill the shared certificate list,
 * and getCertificate searches that list by exact alias. Writing adds or removes values of that
 * attribute on the entry named by the alias or name argument, and does not touch the cached list.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.manager.ldap.LdapFilter;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Hashtable;
import java.util.Objects;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.NoSuchAttributeException;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class LdapManager extends ICPBravoManager {
	
	public static String ManagerName = "LDAP";

	private DirContext _context;
	private LdapFilter _filter;
	/**
	 * Attribute read and written on directory entries. Writes append ";binary", so values are sent
	 * as encoded certificate bytes.
	 */
	public String _certificateType;
	
	/**
	 * JNDI's LDAP context factory, used as the initial context factory for every context built
	 * here.
	 */
	private static final String URL_CONTEXT_FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";
	private static final String URL_CONTEXT_PREFIX = "com.sun.jndi.url";
	/**
	 * Referrals returned by the server are ignored rather than followed.
	 */
	private static String REFERRALS_IGNORE = "ignore";
	/**
	 * Authentication level set when no principal is given, which makes the bind anonymous.
	 */
	private static final String SEARCH_SECURITY_LEVEL = "none";
	

	/**
	 * Standard LDAP attribute names for certificates, revocation lists and cross-certificate
	 * pairs; any of them can be passed as certificateType.
	 */
	public static final String userCertificateAttribute = "userCertificate";
	public static final String cACertificateAttribute = "cACertificate";
	public static final String crossCertificateAttribute = "crossCertificatePair";
	public static final String certificateRevocationListAttribute = "certificateRevocationList";
	public static final String deltaRevocationListAttribute = "deltaRevocationList";
	public static final String authorityRevocationListAttribute = "authorityRevocationList";
	public static final String attributeCertificateAttributeAttribute = "attributeCertificateAttribute";
	public static final String aACertificateAttribute = "aACertificate";
	public static final String attributeDescriptorCertificateAttribute = "attributeDescriptorCertificate";
	public static final String attributeCertificateRevocationListAttribute = "attributeCertificateRevocationList";
	public static final String attributeAuthorityRevocationListAttribute = "attributeAuthorityRevocationList";

	/*************************
	 * ICPBravo standard configuration
	 * 
	 *************************/

	public static final String ldapUserCertificateAttributeName = "cn";
	/**
	 * Each value lists LDAP attribute names separated by spaces, grouped by the certificate or
	 * revocation-list attribute they relate to.
	 */
	public static final String ldapCACertificateAttributeName = "cn ou o";
	public static final String ldapCrossCertificateAttributeName = "cn ou o";
	public static final String ldapCertificateRevocationListAttributeName = "cn ou o";
	public static final String ldapDeltaRevocationListAttributeName = "cn ou o";
	public static final String ldapAuthorityRevocationListAttributeName = "cn ou o";
	public static final String ldapAttributeCertificateAttributeAttributeName = "cn";
	public static final String ldapAACertificateAttributeName = "cn o ou";
	public static final String ldapAttributeDescriptorCertificateAttributeName = "cn o ou";
	public static final String ldapAttributeCertificateRevocationListAttributeName = "cn o ou";
	public static final String ldapAttributeAuthorityRevocationListAttributeName = "cn o ou";

	public static final String userCertificateSubjectAttributeName = "cn";
	public static final String cACertificateSubjectAttributeName = "o ou";
	public static final String crossCertificateSubjectAttributeName = "o ou";
	public static final String certificateRevocationListIssuerAttributeName = "o ou";
	public static final String deltaRevocationListIssuerAttributeName = "o ou";
	public static final String authorityRevocationListIssuerAttributeName = "o ou";
	public static final String attributeCertificateAttributeSubjectAttributeName = "cn";
	public static final String aACertificateSubjectAttributeName = "o ou";
	public static final String attributeDescriptorCertificateSubjectAttributeName = "o ou";
	public static final String attributeCertificateRevocationListIssuerAttributeName = "o ou";
	public static final String attributeAuthorityRevocationListIssuerAttributeName = "o ou";
	public static final String searchForSerialNumberIn = "uid serialNumber cn";

	/**
	 * Principal and credentials go into the environment only when non-null. Without a principal,
	 * authentication is set to none, so the bind is anonymous even if credentials were passed.
	 */
	private static DirContext createContext(String providerUrl, String principal, String credentials) throws NamingException {
		Hashtable<String, Object> env = new Hashtable<String, Object>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, URL_CONTEXT_FACTORY);
		env.put(Context.PROVIDER_URL, providerUrl);
		if (principal != null)
			env.put(Context.SECURITY_PRINCIPAL, principal);
		if (credentials != null)
			env.put(Context.SECURITY_CREDENTIALS, credentials);
		// With a batch size of 0 the LDAP provider collects all results of an operation before
		// returning them.
		env.put(Context.BATCHSIZE, "0");
		env.put(Context.URL_PKG_PREFIXES, URL_CONTEXT_PREFIX);
		env.put(Context.REFERRAL, REFERRALS_IGNORE);
		if (principal == null)
			env.put(Context.SECURITY_AUTHENTICATION, SEARCH_SECURITY_LEVEL);

		// Building the InitialDirContext opens the connection, so connection and bind failures
		// surface here as NamingException.
		return new InitialDirContext(env);
	}

	/**
	 * Anonymous access that reads and writes userCertificate.
	 */
	public LdapManager(String providerUrl, LdapFilter filter) throws NamingException {
		this(providerUrl, filter, null, null, userCertificateAttribute);
	}

	public LdapManager(String providerUrl, LdapFilter filter, String principal, String credentials) throws NamingException {
		this(providerUrl, filter, principal, credentials, userCertificateAttribute);
	}

	/**
	 * The certificate type becomes _certificateType, the attribute every read and write here
	 * targets.
	 */
	public LdapManager(String providerUrl, LdapFilter filter, String principal, String credentials, String certificateType) throws NamingException {
		this(createContext(providerUrl, principal, credentials), filter, certificateType);		
	}

	/**
	 * Uses the given context as is, with the provider from ICPBravoManager.getICPBravoProvider; no
	 * connection is made here.
	 */
	public LdapManager(DirContext context, LdapFilter filter, String certificateType) {
		super(ICPBravoManager.getICPBravoProvider());
		_certificateType = certificateType;
		_context = context;
		_filter = filter;
	}

	@Override
	public ICPBravoCertificate getCertificate(String alias) throws Exception {
		// Reloads only while the list is empty. An empty directory result therefore queries again
		// on every call, while a filled list is never refreshed here.
		if (_certificates.isEmpty())
			reload();
		for (ICPBravoCertificate bravoCertificate : _certificates) {
			// Exact, case-sensitive match through Objects.equals; a null alias matches a
			// certificate whose alias is null.
			if (Objects.equals(bravoCertificate.getAlias(), alias))
				return bravoCertificate;
		}
		return null;
	}
	
	@Override
	public void addCertificate(String alias, ICPBravoCertificationRequest csr, ICPBravoCertificate cert, Certificate[] chain, PrivateKey privateKey) throws Exception {
		// The request, chain and key are not used; only the certificate is written to the
		// directory.
		addCertificate(alias, cert);
	}

	@Override
	public void removeCertificate(String alias) throws Exception {
		throw new NotImplementedException();
	}

	@Override
	public void removeCertificate(ICPBravoCertificate cert) throws Exception {
		throw new NotImplementedException();
	}

	@Override
	public void addCertificate(String alias, ICPBravoCertificate cert) throws Exception {
		// The alias is the name of the directory entry that receives the value.
		Attribute attribute = new BasicAttribute(_certificateType + ";binary", cert.getEncoded());
		ModificationItem addMod = new ModificationItem(
				DirContext.ADD_ATTRIBUTE, attribute);
		ModificationItem removeMod = new ModificationItem(
				DirContext.REMOVE_ATTRIBUTE, attribute);
		try {
			// Tries a plain add first. If the directory reports the value as already present, the
			// retry removes and re-adds it in a single modify request, which LDAP applies as one
			// unit.
			_context.modifyAttributes(alias, new ModificationItem[] { addMod });
		} catch (AttributeInUseException e) {
			_context.modifyAttributes(alias, new ModificationItem[] { removeMod, addMod });
		}
	}

	@Override
	public X509Certificate[] getChain(String alias) throws ErroKeystoreException, CertificateEncodingException, StreamOperationException {
		throw new NotImplementedException();
	}

	@Override
	public PrivateKey getPrivateKey(String alias) throws ErroIrrecuperavelEmChaveException, ErroKeystoreException, NotSuportedAlgorithmException {
		throw new NotImplementedException();
	}

	@Override
	protected char[] getSignPIN(String message) {
		return null;
	}

	@Override
	public void initialize() throws NoSuchAlgorithmException, CertificateException, IOException {
	}

	@Override
	public void reload() throws Exception {
		_certificates.clear();
		// The filter fills the cleared list from the context for the configured attribute, so
		// entries from an earlier reload never survive.
		_filter.populate(_certificateType, _certificates, _context);
	}

	/**
	 * Takes effect on the next reload; the cached list is kept until then.
	 */
	public void setFilter(LdapFilter filter) {
		_filter = filter;		
	}

	public void removeCertificate(String name, ICPBravoCertificate cert) throws NamingException, CertificateEncodingException {
		// Removes only this certificate's encoded value from the entry called name; other values
		// of the attribute stay.
		ModificationItem mod = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(_certificateType + ";binary", cert.getEncoded()));
		_context.modifyAttributes(name, new ModificationItem[] { mod });
	}

	public void removeCertificates(String name) throws NamingException {
		try {
			ModificationItem mod = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(_certificateType + ";binary", null));
			// Asks the directory to remove the configured attribute from the entry called name.
			_context.modifyAttributes(name, new ModificationItem[] { mod });
		} catch (NoSuchAttributeException e) {}
	}

	@Override
	public ICPBravoCertificationRequest generateCSR(String alias, String cn, SignatureAlgorithmBase alg, Date validity)	throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, NoSuchProviderException, InvalidKeyException, SignatureException, NotSuportedAlgorithmException {
		throw new NotImplementedException();
	}	

	@Override
	public ICPBravoCertificationRequest generateCSR(String alias, String cn, SignatureAlgorithmBase alg, long validity) throws KeyStoreException, NoSuchAlgorithmException,	CertificateException, IOException, NoSuchProviderException, InvalidKeyException, SignatureException, NotSuportedAlgorithmException {
		throw new NotImplementedException();
	}	

	@Override
	public void install(String alias, ICPBravoCertificationRequest csr, PrivateKey privateKey, String certificateB64) throws Exception {
		
		
	}
}
