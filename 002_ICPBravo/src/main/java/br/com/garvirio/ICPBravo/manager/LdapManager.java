/*
 * Uses an LDAP directory over JNDI as a certificate store, where entry names act as aliases and
 * certificates are binary values of the attribute named by _certificateType. Reads go through the
 * LdapFilter: reload clears the inherited _certificates collection and has the filter fill it from
 * the shared DirContext. getCertificate triggers that reload only when the collection is empty,
 * then matches by alias. Writes change attribute values directly through modifyAttributes and
 * never touch the collection, so new certificates appear in it only after the next reload.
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
	/**
	 * Single JNDI context used by every read and write, either opened by createContext or passed
	 * in by the caller.
	 */
	private DirContext _context;
	private LdapFilter _filter;
	/**
	 * Public and mutable; the ";binary" suffix is appended to it whenever a value is written or
	 * removed.
	 */
	public String _certificateType;
	private static final String URL_CONTEXT_FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";
	private static final String URL_CONTEXT_PREFIX = "com.sun.jndi.url";
	/**
	 * Referrals returned by the server are not followed.
	 */
	private static String REFERRALS_IGNORE = "ignore";
	/**
	 * Value for Context.SECURITY_AUTHENTICATION, used only when binding without a principal.
	 */
	private static final String SEARCH_SECURITY_LEVEL = "none";

	// Atributos LDAP de certificados
	public static final String userCertificateAttribute = "userCertificate";
	/**
	 * Standard LDAP attribute names for certificates, revocation lists and attribute certificates;
	 * any of them can serve as the certificateType passed to the constructors.
	 */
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

	// Nomes de atributos de busca de tipo de certificado padrão
	public static final String ldapUserCertificateAttributeName = "cn";
	/**
	 * Each value lists attribute names separated by spaces.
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

	// Nomes de atributos do sujeito ou emissor por tipo de certificado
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
	/**
	 * Space-separated names of attributes that can carry a serial number.
	 */
	public static final String searchForSerialNumberIn = "uid serialNumber cn";

	/**
	 * Public, mutable label for this manager type.
	 */
	public static String ManagerName = "LDAP";

	/**
	 * Principal and credentials are optional and are added to the environment only when non-null.
	 * A connection problem surfaces as NamingException from the InitialDirContext constructor.
	 */
	private static DirContext createContext(String providerUrl,
			String principal, String credentials) throws NamingException {
		Hashtable<String, Object> env = new Hashtable<String, Object>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, URL_CONTEXT_FACTORY);
		env.put(Context.PROVIDER_URL, providerUrl);
		if (principal != null)
			env.put(Context.SECURITY_PRINCIPAL, principal);
		if (credentials != null)
			env.put(Context.SECURITY_CREDENTIALS, credentials);

		// make the program move more efficiently over hierarchies
		env.put(Context.BATCHSIZE, "0");

		// give the JNDI provider a starting point for libraries like
		// e.g. com.sun.jndi.ldap
		env.put(Context.URL_PKG_PREFIXES, URL_CONTEXT_PREFIX);

		// use "throw" or "ignore" here as needed
		env.put(Context.REFERRAL, REFERRALS_IGNORE);

		// Authentication is set to SEARCH_SECURITY_LEVEL only when no principal is given;
		// otherwise the provider binds with the principal and credentials.
		if (principal == null)
			env.put(Context.SECURITY_AUTHENTICATION, SEARCH_SECURITY_LEVEL);

		return new InitialDirContext(env);
	}

	/**
	 * The URL-based constructors chain down to the DirContext one, defaulting to anonymous access
	 * and the userCertificate attribute; each opens its own connection at construction.
	 */
	public LdapManager(final String providerUrl, LdapFilter filter)
			throws NamingException {
		this(providerUrl, filter, null, null, userCertificateAttribute);
	}

	public LdapManager(final String providerUrl, LdapFilter filter,
			final String principal, final String credentials)
			throws NamingException {
		this(providerUrl, filter, principal, credentials,
				userCertificateAttribute);
	}

	public LdapManager(final String providerUrl, LdapFilter filter,
			final String principal, final String credentials,
			String certificateType) throws NamingException {
		this(createContext(providerUrl, principal, credentials), filter,
				certificateType);
	}

	/**
	 * Takes an existing context and uses the library's own provider for the base class.
	 */
	public LdapManager(DirContext context, LdapFilter filter,
			String certificateType) {
		super(getICPBravoProvider());
		_certificateType = certificateType;
		_context = context;
		_filter = filter;
	}

	/**
	 * An empty collection triggers a reload on each call, so a directory that yields nothing is
	 * queried every time. Objects.equals lets a null alias match a certificate whose alias is
	 * null, and the first match wins among duplicates.
	 */
	@Override
	public ICPBravoCertificate getCertificate(String alias) throws Exception {
		if (_certificates.isEmpty())
			reload();
		for (ICPBravoCertificate bravoCertificate : _certificates) {
			if (Objects.equals(bravoCertificate.getAlias(), alias))
				return bravoCertificate;
		}
		return null;
	}

	/**
	 * Only the certificate reaches the directory; the request, chain and private key are not
	 * written.
	 */
	@Override
	public void addCertificate(String alias, ICPBravoCertificationRequest csr, ICPBravoCertificate cert,
			Certificate[] chain, PrivateKey privateKey) throws Exception {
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

	/**
	 * alias is used as the name of the directory entry. The first attempt adds the value; if the
	 * server reports AttributeInUseException, one request removes the same value and adds it
	 * again. The local collection is not updated.
	 */
	@Override
	public void addCertificate(String alias, ICPBravoCertificate cert) throws Exception {
		Attribute attribute = new BasicAttribute(_certificateType + ";binary",
				cert.getEncoded());
		ModificationItem addMod = new ModificationItem(DirContext.ADD_ATTRIBUTE,
				attribute);
		ModificationItem removeMod = new ModificationItem(
				DirContext.REMOVE_ATTRIBUTE, attribute);

		try {
			_context.modifyAttributes(alias,
					new ModificationItem[] { addMod });
		} catch (AttributeInUseException e) {
			_context.modifyAttributes(alias, new ModificationItem[] {
					removeMod, addMod });
		}
	}

	@Override
	public X509Certificate[] getChain(String alias) throws ErroKeystoreException,
			CertificateEncodingException, StreamOperationException {
		throw new NotImplementedException();
	}

	@Override
	public PrivateKey getPrivateKey(String alias) throws ErroIrrecuperavelEmChaveException,
			ErroKeystoreException, NotSuportedAlgorithmException {
		throw new NotImplementedException();
	}

	@Override
	protected char[] getSignPIN(String message) {
		return null;
	}

	@Override
	public void initialize() throws NoSuchAlgorithmException,
			CertificateException, IOException {
		// não é necessário
	}

	/**
	 * Order matters: the collection is emptied first because the filter adds to it. A null filter
	 * fails here.
	 */
	@Override
	public void reload() throws Exception {
		_certificates.clear();
		_filter.populate(_certificateType, _certificates, _context);
	}

	/**
	 * The new filter takes effect only at the next reload; certificates already loaded stay until
	 * then.
	 */
	public void setFilter(LdapFilter filter) {
		_filter = filter;
	}

	/**
	 * Removes only the value whose encoded bytes match cert from the named entry.
	 */
	public void removeCertificate(String name, ICPBravoCertificate cert)
			throws NamingException, CertificateEncodingException {
		ModificationItem mod = new ModificationItem(DirContext.REMOVE_ATTRIBUTE,
				new BasicAttribute(_certificateType + ";binary",
						cert.getEncoded()));
		_context.modifyAttributes(name, new ModificationItem[] { mod });
	}

	/**
	 * A NoSuchAttributeException is ignored, so calling this on an entry that lacks the attribute
	 * leaves the entry unchanged.
	 */
	public void removeCertificates(String name) throws NamingException {
		try {
			ModificationItem mod = new ModificationItem(
					DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(
							_certificateType + ";binary", null));
			_context.modifyAttributes(name, new ModificationItem[] { mod });
		} catch (NoSuchAttributeException e) {
			// ok
		}
	}

	@Override
	public ICPBravoCertificationRequest generateCSR(String alias, String cn,
			SignatureAlgorithmBase alg, Date validity) throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException,
			NoSuchProviderException, InvalidKeyException, SignatureException,
			NotSuportedAlgorithmException {
		throw new NotImplementedException();
	}

	@Override
	public ICPBravoCertificationRequest generateCSR(String alias, String cn,
			SignatureAlgorithmBase alg, long validity) throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException,
			NoSuchProviderException, InvalidKeyException, SignatureException,
			NotSuportedAlgorithmException {
		throw new NotImplementedException();
	}

	@Override
	public void install(String alias, ICPBravoCertificationRequest csr,
			PrivateKey privateKey, String certificateB64) throws Exception {
	}
}
