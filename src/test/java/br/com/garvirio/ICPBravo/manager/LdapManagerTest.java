/*
 * Starts one in-memory LDAP directory per class on the loopback address, with a base entry and two
 * person entries whose certificates come from one test root. It then runs LdapManager with e-mail,
 * DN, serial-number and attribute filters against that directory. All tests share the static
 * server and certificates. A test that changes the directory puts it back before it ends: fulano's
 * certificate is re-added and sicrano's entry is deleted, so searches that expect exactly one or
 * two entries still hold in any test order.
 */
package br.com.garvirio.ICPBravo.manager;

import static org.junit.Assert.assertEquals;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.manager.ldap.LdapAttributesFilter;
import br.com.garvirio.ICPBravo.manager.ldap.LdapDNFilter;
import br.com.garvirio.ICPBravo.manager.ldap.LdapEmailFilter;
import br.com.garvirio.ICPBravo.manager.ldap.LdapSerialNumberFilter;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.util.Date;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.x500.X500Principal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;

/**
 * Certificates searched by e-mail, serial number and attributes with LdapManager in a local
 * in-memory directory (UnboundID) whose entries hold userCertificate;binary.
 */
public class LdapManagerTest {

	/**
	 * Suffix the server serves. Its own entry must be added before any uid entry can be placed
	 * under it.
	 */
	private static final String BASE = "o=ICPBravo,c=BR";
	private static InMemoryDirectoryServer server;
	private static String url;
	private static ICPBravoCertificate fulano;
	private static ICPBravoCertificate beltrano;

	@BeforeClass
	public static void directory() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz LDAP");
		fulano = TestPKI.user(root, "Fulano LDAP", "44444444444", new Date(0), null);
		beltrano = TestPKI.user(root, "Beltrano LDAP", "55555555555", new Date(0), null);

		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
		// Port 0 lets the system pick a free port, which is read back with getListenPort once
		// listening starts.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		// The interceptor goes into the config before the server is built, so every search the
		// managers send passes through it.
		config.addInMemoryOperationInterceptor(new CertificateExactMatch());
		server = new InMemoryDirectoryServer(config);
		server.startListening();
		url = "ldap://127.0.0.1:" + server.getListenPort() + "/";
		// Added first because the entries added next are its children.
		server.add("dn: " + BASE, "objectClass: organization", "o: ICPBravo");
		add("fulano", fulano);
		add("beltrano", beltrano);
	}

	private static void add(String uid, ICPBravoCertificate cert) throws Exception {
		Entry entry = new Entry("uid=" + uid + "," + BASE);
		entry.addAttribute("objectClass", "inetOrgPerson");
		entry.addAttribute("uid", uid);
		entry.addAttribute("cn", cert.getName());
		entry.addAttribute("sn", uid);
		entry.addAttribute("mail", uid + ".ldap@example.com");
		// DER bytes of the certificate, stored as a binary value.
		entry.addAttribute("userCertificate;binary", cert.getEncoded());
		server.add(entry);
	}

	/**
	 * The directory's certificateExactMatch (RFC 4523), which the in-memory server lacks: a filter
	 * userCertificate={ serialNumber N, issuer rdnSequence:"DN" } becomes one for the stored value
	 * of the certificate with that serial number and issuer.
	 */
	private static class CertificateExactMatch extends InMemoryOperationInterceptor {
		@Override
		public void processSearchRequest(InMemoryInterceptedSearchRequest request) throws LDAPException {
			Filter filter = request.getRequest().getFilter();
			// A filter that is not an equality match is tested against "", which never matches, so
			// the request goes on unchanged.
			Matcher m = Pattern.compile("\\{ serialNumber (\\d+), issuer rdnSequence:\"(.*)\" \\}").matcher(
					filter.getFilterType() == Filter.FILTER_TYPE_EQUALITY ? filter.getAssertionValue() : "");
			if (!m.matches())
				return;
			// Escaped quotes inside the quoted issuer DN are turned back into plain quotes before
			// the DN is parsed.
			X500Principal issuer = new X500Principal(m.group(2).replace("\\\"", "\""));
			// Stays empty when no stored certificate matches, so the rewritten filter finds no
			// entry.
			byte[] match = new byte[0];
			// Scans every entry that has a certificate. If more than one value matches, the last
			// one found is used.
			for (SearchResultEntry entry : server.search(BASE, SearchScope.SUB, "(userCertificate;binary=*)").getSearchEntries())
				for (byte[] value : entry.getAttributeValueByteArrays("userCertificate;binary"))
					try {
						X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(value));
						// The serial is compared as a decimal string, the same form the (\d+)
						// group captures.
						if (cert.getSerialNumber().toString().equals(m.group(1)) && cert.getIssuerX500Principal().equals(issuer))
							match = value;
					} catch (Exception e) {
						// not a certificate
					}
			// The filter is changed on a copy, which then replaces the intercepted request.
			SearchRequest search = request.getRequest().duplicate();
			search.setFilter(Filter.createEqualityFilter("userCertificate;binary", match));
			request.setRequest(search);
		}
	}

	@AfterClass
	public static void stop() {
		// Passing true also closes any connections that are still open.
		server.shutDown(true);
	}

	/**
	 * reload is called before getCertificates, so the list reflects the directory as it is now.
	 */
	private static List<ICPBravoCertificate> search(LdapManager mgr) throws Exception {
		mgr.reload();
		return mgr.getCertificates();
	}

	@Test
	public void byEmail() throws Exception {
		List<ICPBravoCertificate> found = search(new LdapManager(url, new LdapEmailFilter(BASE, "fulano.ldap@example.com")));
		assertEquals(1, found.size());
		assertEquals(fulano, found.get(0));
	}

	@Test
	public void aliasOfACertificateFoundByEmail() throws Exception {
		LdapManager mgr = new LdapManager(url, new LdapEmailFilter(BASE, "fulano.ldap@example.com"));
		// The alias of a found certificate also works as a DN filter, as the next line shows.
		String alias = search(mgr).get(0).getAlias();
		assertEquals(fulano, search(new LdapManager(url, new LdapDNFilter(alias))).get(0));
		// Removes the certificate from the shared directory. The re-add below restores it for the
		// other tests.
		mgr.removeCertificate(alias, fulano);
		assertEquals(0, search(mgr).size());
		// back in its entry for the other tests
		mgr.addCertificate(alias, fulano);
		assertEquals(fulano, search(mgr).get(0));
	}

	/** A certificate is found by its alias on a manager that was not reloaded before. */
	@Test
	public void certificateByAliasBeforeAnyReload() throws Exception {
		String alias = search(new LdapManager(url, new LdapEmailFilter(BASE, "fulano.ldap@example.com"))).get(0).getAlias();
		// A new manager, never reloaded, still resolves the alias that an earlier search returned.
		assertEquals(fulano, new LdapManager(url, new LdapEmailFilter(BASE, "fulano.ldap@example.com")).getCertificate(alias));
	}

	@Test
	public void bySerialNumber() throws Exception {
		List<ICPBravoCertificate> found = search(new LdapManager(url,
				new LdapSerialNumberFilter(BASE, beltrano.getSerialNumber(), beltrano.getIssuerX500Principal().getName())));
		assertEquals(1, found.size());
		assertEquals(beltrano, found.get(0));
	}

	@Test
	public void bySerialNumberOfAnIssuerWithACommaInItsName() throws Exception {
		// The root's name carries an escaped comma, so the issuer DN sent in the serial filter has
		// a comma inside one value.
		ICPBravoCertificate sicrano = TestPKI.user(TestPKI.root("AC Raiz\\, LDAP"), "Sicrano LDAP", "66666666666", new Date(0), null);
		add("sicrano", sicrano);
		try {
			List<ICPBravoCertificate> found = search(new LdapManager(url,
					new LdapSerialNumberFilter(BASE, sicrano.getSerialNumber(), sicrano.getIssuerX500Principal().getName())));
			assertEquals(1, found.size());
			assertEquals(sicrano, found.get(0));
		} finally {
			// Deleted even when the asserts fail, so byAttributes still counts only two entries
			// with a cn.
			server.delete("uid=sicrano," + BASE);
		}
	}

	@Test
	public void byAttributes() throws Exception {
		String[] attrs = { "userCertificate;binary" };
		List<ICPBravoCertificate> found = search(new LdapManager(url,
				new LdapAttributesFilter(BASE, attrs, new String[] { "cn" }, beltrano.getSubjectDN().toString(), new String[] { "cn" })));
		assertEquals(1, found.size());
		assertEquals(beltrano, found.get(0));
		// any cn: both entries
		assertEquals(2, search(new LdapManager(url, new LdapAttributesFilter(BASE, new String[] { "cn" }, new String[] { "**" }, attrs))).size());
	}
}
