/*
 * Provides the abstract base for certificate stores. Each instance keeps an in-memory Vector of
 * certificates that subclasses fill and persist through the abstract alias-based methods, and this
 * class adds lookup by equality, subject text and issuer CN, PKIX path building, and export to a
 * folder or to a certificates-only PKCS#7. A static layer runs once at class load: it checks the
 * license, registers the library's provider, and then lazily creates and caches shared managers
 * (trusted, ICP-Brasil, default) and providers (PKCS#11, MSCAPI, RSA). When one of these fails, it
 * falls back to the next alternative. Static helpers wrap JCA getInstance calls so that a null
 * provider means the default provider list.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.CertificateAttribute;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.exceptions.CryptographicDeviceNotFoundException;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidWriteFileException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;
import br.com.garvirio.ICPBravo.util.ICPBravoLicense;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.login.LoginException;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public abstract class ICPBravoManager 
{
	/**
	 * Provider used by the instance's own JCA lookups, for example the Collection CertStore and
	 * the PKIX CertPathBuilder in buildPath; it may be null, in which case the static helpers fall
	 * back to the default provider list.
	 */
	protected java.security.Provider _provider;
	
	public ICPBravoManager(java.security.Provider provider)
	{
		_provider = provider;
	}
	
	public java.security.Provider getProvider()
	{
		return _provider;
	}
	
	public void setProvider(java.security.Provider provider)
	{
		_provider = provider;
	}
	
	/**
	 * Defaults to false; subclasses whose store holds usable private keys override this.
	 */
	public boolean canSign()
	{
		return false;
	}
	
	//Armazenamento de certificados
	protected Vector<ICPBravoCertificate> _certificates = new Vector<>();

	/**
	 * Runs once, before any static method, and in textual order, which puts it ahead of the static
	 * field declarations further down. Those declarations carry no initializers, so the values set
	 * here survive. An initializer added to them, even "= null", would run after this block and
	 * overwrite it. If the JKS manager cannot be built, _allUsed stays null and the
	 * used-certificate helpers turn into no-ops that return null.
	 */
	static  
	{
		ICPBravoLicense.verify();
	    // Security.addProvider appends the provider to the global list and returns -1 without
	    // change if a provider of the same name is already installed.
	    java.security.Security.addProvider(new ICPBravoProvider());
		_managers = new HashMap<>();
		try
		{
			_allUsed = new JKSManager();
		}
		catch (Exception e) { _allUsed = null; }
		_ICPBravoProvider = null;
		_MSCapiProvider = null;
		_RSAProvider = null;
		_Pkcs11Provider = null;
	}

	public ICPBravoCertificate findIssuer(ICPBravoCertificate cert)
	{
		return findIssuer(cert, true);
	}
	
	/**
	 * Matches only on the CN of the issuer DN against the CN of each stored subject. The first
	 * match wins when verifyPublicKey is false. When it is true, a candidate whose key fails
	 * cert.verify throws, the empty catch swallows it, and the scan moves on. Two CAs with the
	 * same CN are therefore told apart only by the signature check, and null is returned when none
	 * passes.
	 */
	public ICPBravoCertificate findIssuer(ICPBravoCertificate cert, boolean verifyPublicKey)
	{
		java.security.Principal issuerDN = cert.getIssuerDN();
		Vector<CertificateAttribute> issuerDNKeys = ICPBravoUtil.CVSCreate(issuerDN.toString());
		String		SubjectCN = ICPBravoUtil.CVSsearch(issuerDNKeys, "CN");

		for (ICPBravoCertificate certificate : _certificates)
		{
			Vector<CertificateAttribute>	subjectDNKeys2 = certificate.getSubjectDNKeys();
			String					SubjectCN2 = ICPBravoUtil.CVSsearch(subjectDNKeys2, "CN");

			if (SubjectCN.equals(SubjectCN2))
			{
				try
				{
					if (verifyPublicKey)
						cert.verify(certificate.getPublicKey());
					return certificate;
				}
				catch (Exception e) 
				{
				}
			}
		}
		return null;
	}


	
	/**
	 * Linear scan using ICPBravoCertificate.equals against a plain X509Certificate; the first
	 * equal entry is returned, or null.
	 */
	public ICPBravoCertificate find(X509Certificate toFind)
	{
		for (ICPBravoCertificate certificate : _certificates)
			if (certificate.equals(toFind)) return certificate;
		return null;
	}

	public ICPBravoCertificate find(ICPBravoCertificate toFind)
	{
		for (ICPBravoCertificate certificate : _certificates)
			if (certificate.equals(toFind)) return certificate;
		return null;
	}


	
	/**
	 * Duplicates, judged by equals through find, are silently ignored, so the Vector holds each
	 * certificate at most once when it is filled only through this method.
	 */
	public void addCertificate(ICPBravoCertificate certificate)
	{
		if (find(certificate) == null)
			_certificates.add(certificate);
	}
	
	/**
	 * Returns the live Vector rather than a copy, so callers that add or remove through it change
	 * this manager's state and bypass the duplicate check.
	 */
	public Vector<ICPBravoCertificate> getCertificates()
	{
		return _certificates;
	}

	/**
	 * Case-insensitive substring match on the whole subject DN text: "cn=foo" matches a subject
	 * "CN=Foo, O=Bar", and an empty string matches every certificate. subject must not be null,
	 * since toLowerCase is called on it.
	 */
	public List<ICPBravoCertificate> getCertificatesBySubjectPart(String subject)
	{
		List<ICPBravoCertificate> toRet = new ArrayList<>();
		for (ICPBravoCertificate cert : _certificates)
		{
			if (cert.getSubjectDN().toString().toLowerCase().indexOf(subject.toLowerCase()) >= 0)
				toRet.add(cert);
		}
		return toRet;
	}

	public abstract X509Certificate[] getChain(String alias) throws ErroKeystoreException, CertificateEncodingException, StreamOperationException;

	public abstract ICPBravoCertificate getCertificate(String alias) throws Exception;

	public abstract ICPBravoCertificationRequest generateCSR(String alias, String subject, SignatureAlgorithmBase algorithm, java.util.Date date) 
			throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException,
			NoSuchProviderException, InvalidKeyException, SignatureException, NotSuportedAlgorithmException;

	public abstract ICPBravoCertificationRequest generateCSR(String alias, String subject, SignatureAlgorithmBase algorithm, long validity) 
			throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException,
			NoSuchProviderException, InvalidKeyException, SignatureException, NotSuportedAlgorithmException;
	
	public abstract void reload() throws Exception;
	public abstract PrivateKey getPrivateKey(String alias) throws ErroIrrecuperavelEmChaveException, ErroKeystoreException, NotSuportedAlgorithmException;
	
	public abstract void addCertificate(String alias, ICPBravoCertificationRequest request, ICPBravoCertificate cert, Certificate[] chain, PrivateKey privateKey) throws Exception;
	/**
	 * Convenience overload that forwards with a null certification request.
	 */
	public void addCertificate(String alias, ICPBravoCertificate cert, Certificate[] chain, PrivateKey privateKey) throws Exception { addCertificate(alias, null, cert, chain, privateKey); };
	public abstract void addCertificate(String alias, ICPBravoCertificate cert) throws Exception;
	public abstract void removeCertificate(ICPBravoCertificate cert) throws Exception;
	public abstract void install(String alias, ICPBravoCertificationRequest request, PrivateKey privateKey, String password)
			throws Exception;
	public abstract void removeCertificate(String alias) throws Exception;

	public abstract void initialize() throws Exception;
	public void saveTofile() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, IOErrorException, FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException { }

	/**
	 * Writes an NSS configuration without a database (nssDbMode=noDb, libraries in /usr/lib/nss)
	 * to pkcs11NSS.cfg under the ICPBravo root, then loads SunPKCS11 from that file. A null
	 * provider turns into a NotImplementedException, which is a RuntimeException.
	 */
	private static ICPBravoManager loadNSSManager() throws KeyStoreException, IOErrorException, FileDoesNotExistsException, InvalidWriteFileException,
			SecurityErrorException, CryptographicDeviceNotFoundException
	{
		String cfgText = "name=NSScrypto\r\n";
		cfgText += "nssLibraryDirectory=/usr/lib/nss\r\n";
		cfgText += "nssDbMode=noDb\r\n";
		cfgText += "attributes=compatibility";

		ICPBravoUtil.writeFile(ICPBravoUtil.getRaizICPBravo() + "/pkcs11NSS.cfg", cfgText.getBytes());
		java.security.Provider provider = PKCS11Manager.loadPKCS11Provider(ICPBravoUtil.getRaizICPBravo() + "/pkcs11NSS.cfg");
		if (provider != null)
			return new PKCS11Manager(provider);
		throw new NotImplementedException();
	}
	
	/**
	 * CAPI is used only on Windows; elsewhere the NotImplementedException sends loadTrustedManager
	 * to its next fallback.
	 */
	private static ICPBravoManager getCaCertCAPIManager()
	{
		if (!ICPBravoUtil.isWindows()) 
			throw new NotImplementedException();
		return new CAPIManager("Ca");
	}
	
	/**
	 * Replaces the cached trusted manager; passing null makes the next loadTrustedManager call
	 * rebuild it.
	 */
	public static void setTrustedManager(ICPBravoManager trustedMgr)
	{
		_trustedMgr = trustedMgr;
	}	
	
	/**
	 * Lazily picks the trusted store in order: Windows CAPI "Ca", then the NSS PKCS#11 token, then
	 * a JKS store. Each failure, whether an Error or an Exception, moves to the next option, and
	 * both catch branches try the same fallbacks. The chosen manager is reloaded once. A reload
	 * failure is printed but the manager is still cached and returned. If all options fail, null
	 * is returned and the next call tries again.
	 */
	public static ICPBravoManager loadTrustedManager()
	{
		if (_trustedMgr == null)
		{
			try
			{
				_trustedMgr = getCaCertCAPIManager();
			}
			catch (java.lang.Error e)
			{
				try
				{
					_trustedMgr = loadNSSManager();
				}
				catch (Exception e1)
				{
					try
					{
						_trustedMgr = new JKSManager();
					}
					catch (Exception e2)
					{
						e2.printStackTrace();
					}
				}
			}
			catch (Exception e)
			{
				try
				{
					_trustedMgr = loadNSSManager();
				}
				catch (Exception e1)
				{
					try
					{
						_trustedMgr = new JKSManager();
					}
					catch (Exception e2)
					{
						e2.printStackTrace();
					}
				}
			}
			if (_trustedMgr != null)
			{
				try
				{
					_trustedMgr.reload();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return _trustedMgr; 
	}

	/**
	 * Lazy cache that retries on every call while construction keeps failing, in which case it
	 * returns null after printing the error. The true flag passed to ICPBrasilManager is what sets
	 * this instance apart from getICPBrasilManager.
	 */
	public static ICPBravoManager getICPBrasilRootManager()
	{
		if (_icpBrasilRoot == null)
		{
			try
			{
				_icpBrasilRoot = new ICPBrasilManager(true);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return _icpBrasilRoot;
	}

	public static ICPBravoManager getICPBrasilManager()
	{
		if (_icpBrasil == null)
		{
			try
			{
				_icpBrasil = new ICPBrasilManager();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return _icpBrasil;
	}

	public static ICPBravoManager getICPOakManager()
	{
		if (_icpOak == null)
		{
			try
			{
				_icpOak = new ICPOakManager();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return _icpOak;
	}

	/**
	 * Only KeyStoreException and FileNotFoundException are caught, silently, leaving null for the
	 * caller and a retry on the next call; any other exception the constructor might throw would
	 * propagate.
	 */
	public static ICPBravoManager getDefaultManager()
	{
		if (_defaultManager == null)
		{
			try
			{
				_defaultManager = new JKSManager();
			}
			catch (KeyStoreException e)
			{
				
			}
			catch (FileNotFoundException e)
			{
				
			}
		}
		return _defaultManager;
	}


	/**
	 * Lazily builds a TestManager over a "JKS" store type backed by the ICPBravo provider;
	 * failures are printed and null is returned.
	 */
	public static ICPBravoManager getDefaultICPManager()
	{
		if (_defaultICPManager == null)
		{
			try
			{
				_defaultICPManager = new TestManager("JKS", getICPBravoProvider());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return _defaultICPManager;
	}

	private static ICPBravoManager _trustedMgr;
	private static ICPBravoManager _icpBrasilRoot;
	private static ICPBravoManager _icpBrasil;
	private static ICPBravoManager _icpOak;
	private static ICPBravoManager _defaultManager;
	private static ICPBravoManager _defaultICPManager;
	/**
	 * Filled by getManagerInstance with the last manager made for each key; a repeated key
	 * replaces the earlier entry.
	 */
	private static Map<String, ICPBravoManager> _managers;
	/**
	 * JKS manager built in the static block that gathers certificates seen in use; null if its
	 * construction failed.
	 */
	private static ICPBravoManager _allUsed;
	

	
	/**
	 * Each call builds a fresh manager for the named type, except "Default", which returns the
	 * shared cached default. Any other key becomes a TestManager with that key as its key-store
	 * type and the ICPBravo provider. key must not be null, because key.equals is called on it
	 * first.
	 */
	public static ICPBravoManager getManagerInstance(String key) throws NoSuchAlgorithmException, CryptographicDeviceNotFoundException,
	KeyStoreException, NoSuchProviderException, FileNotFoundException
	{
		ICPBravoManager toReturn = null;
		if (toReturn == null)
		{
			if (key.equals(PKCS11Manager.ManagerName))
				toReturn = new PKCS11Manager();
			else if (key.equals(PKCS12Manager.ManagerName))
				toReturn = new PKCS12Manager();
			else if (key.equals(WindowsMYManager.ManagerName))
				toReturn = new WindowsMYManager();
			else if (key.equals(JKSManager.ManagerName))
				toReturn = new JKSManager();
			else if (key.equals(WindowsRootManager.ManagerName))
				toReturn = new WindowsRootManager();
			else if (key.equals(CAPIManager.ManagerName))
				toReturn = new CAPIManager();
			else if (key.equals("Default"))
				toReturn = getDefaultManager();
			else
			{
				toReturn = new TestManager(key, getICPBravoProvider());
			}
			_managers.put(key, toReturn);
		}
		return toReturn;
	}
	

    /**
     * Date holds an absolute instant, so the GMT Calendar only affects field access; getTime
     * returns the current instant, like new Date().
     */
    public static java.util.Date getCurrentTime()
    {
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        Calendar calendar = Calendar.getInstance(timeZone);
        return calendar.getTime();
    }

    public static ICPBravoCertificate findIssuerInUsedCertificates(ICPBravoCertificate cert)
    {
        if (_allUsed == null)
            return null;
        return _allUsed.findIssuer(cert);
    }
    
	/**
	 * Unlike the other two used-certificate helpers this does not check _allUsed for null before
	 * calling find on it.
	 */
	public static ICPBravoCertificate findUsedCertificate(ICPBravoCertificate toFind)
    {
        return _allUsed.find(toFind);
    }
    
    public static void addUsedCertificate(ICPBravoCertificate certificate)
    {
        if (_allUsed != null)
            _allUsed.addCertificate(certificate);
    }

	protected abstract char[] getSignPIN(String message);

	/**
	 * Shows a modal OK/Cancel dialog titled with message. setVisible(true) blocks until the dialog
	 * closes, and only then is it disposed and the password read. The listener moves focus into
	 * the password field once the dialog is shown, so the user can type at once. The chosen option
	 * is not examined, so the characters typed are returned whichever button was pressed, and an
	 * empty array is returned when nothing was typed.
	 */
	public static char[] getPIN(String message)
	{
        final JPasswordField senha = new JPasswordField();
        String mensagem = "PIN";
        JComponent[] j = new JComponent[] { new JLabel(mensagem), senha};
        JOptionPane jop = new JOptionPane(j, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog(message);
        dialog.addComponentListener(new ComponentAdapter()
    	{
    		@Override
    		public void componentShown(ComponentEvent e)
    		{
    			senha.requestFocusInWindow();
    		}
    	});
    	dialog.setVisible(true);
    	dialog.dispose();
	    return senha.getPassword();
	}
	
	/**
	 * Clears only the ICPBravo and PKCS#11 provider caches, so the next getters rebuild them; the
	 * cached MSCAPI and RSA providers are kept.
	 */
	public static void reset()
	{
		_ICPBravoProvider = null;
		_Pkcs11Provider = null;
	}
	
	public static java.security.Provider getDefaultProvider1()
	{
		return null;
	}

	private static java.security.Provider _ICPBravoProvider;
	private static java.security.Provider _MSCapiProvider;
	private static java.security.Provider _RSAProvider;
	private static java.security.Provider _Pkcs11Provider;
	
	/**
	 * Lazily creates a second ICPBravoProvider instance, separate from the one registered globally
	 * in the static block.
	 */
	public static java.security.Provider getICPBravoProvider()
	{
		if (_ICPBravoProvider == null)
		{
			_ICPBravoProvider = new br.com.garvirio.ICPBravo.provider.ICPBravoProvider();
		}
		return _ICPBravoProvider;
	}
	
	protected static java.security.Provider getMSCapiProvider()
	{
		if (_MSCapiProvider == null)
		{
			// Security.getProvider returns null when no provider named "SunMSCAPI" is installed,
			// which on non-Windows JDKs leaves the cache null and repeats the lookup on each call.
			_MSCapiProvider = java.security.Security.getProvider("SunMSCAPI");
		}
		return _MSCapiProvider;
	}
	
	protected static java.security.Provider getRSAProvider()
	{
		if (_RSAProvider == null)
		{
			_RSAProvider = new sun.security.rsa.SunRsaSign();
		}
		return _RSAProvider;
	}
	
	/**
	 * On Windows the library name is prefixed with the system32 path. Elsewhere the NSS database
	 * is the folder nssdb of the ICPBravo root. The configuration is kept in memory and never
	 * written to disk.
	 */
	protected static java.security.Provider getPkcs11NSSProvider() throws IOErrorException, FileDoesNotExistsException, 
	InvalidWriteFileException, SecurityErrorException
	{
		java.security.Provider pkcs11Provider;
		String homeDLL = "";

		if (ICPBravoUtil.isWindows())
			homeDLL = ICPBravoUtil.getSystem32Path();

		StringBuilder cfgText = new StringBuilder();
		cfgText.append("name=NSScrypto\r\n");
		if (ICPBravoUtil.isWindows())
			cfgText.append("library=" + homeDLL + "nssdbm3.dll\r\n");
		else // elsewhere SunPKCS11's NSS mode over the NSS database (certutil) in the ICPBravo folder
			cfgText.append("nssSecmodDirectory=sql:" + ICPBravoUtil.getRaizICPBravo() + "/nssdb\r\nnssModule=keystore\r\n");
		cfgText.append("attributes=compatibility");
		// Builds a new provider on every call and does not store it in _Pkcs11Provider.
		pkcs11Provider = PKCS11Manager.loadPKCS11Provider(ICPBravoUtil.createStream(cfgText.toString()));
		return pkcs11Provider;
	}
	
	/**
	 * Reads keys ConfiguracaoPKCS11_0, _1, … from the bundle, each formatted as
	 * "name;library;extra lines…". For example, "Token;lib.dll;slotListIndex=1" gives name=Token,
	 * library=<system32 path>lib.dll and slotListIndex=1. A library containing ':' is used as
	 * given, as an absolute path. The first configuration whose provider loads is returned.
	 * ResourceBundle.getString throws MissingResourceException for a missing key, so the loop ends
	 * by throwing once the keys run out.
	 */
	private static java.security.Provider getPkcs11ProviderByResource(String resource) throws IOErrorException, FileDoesNotExistsException, 
	InvalidWriteFileException, SecurityErrorException
	{
		java.security.Provider pkcs11Provider;
		ResourceBundle resourceBundle = ResourceBundle.getBundle(resource);
		String homeDLL = "";

		if (ICPBravoUtil.isWindows())
			homeDLL = ICPBravoUtil.getSystem32Path();
		int index = 0;
		while (true)
		{
			String line = resourceBundle.getString("ConfiguracaoPKCS11_" + index);
			if (line == null) return null;
			String cfg[] = line.split(";");
			StringBuilder cfgText = new StringBuilder();
			cfgText.append("name=" + cfg[0] + "\r\n");
			// Every entry needs at least a name and a library field; with no ';' the cfg[1] access
			// throws ArrayIndexOutOfBoundsException.
			if (cfg[1].indexOf(":") >= 0)
				cfgText.append("library=" + cfg[1]); 
			else
				cfgText.append("library=" + homeDLL +  cfg[1]);
			for (int i = 2; i < cfg.length; i++)
			{
				cfgText.append("\r\n" + cfg[i]);
			}
			pkcs11Provider = PKCS11Manager.loadPKCS11Provider(ICPBravoUtil.createStream(cfgText.toString()));
			if (pkcs11Provider != null) return pkcs11Provider;
			index++;
		}
	}
	
	/**
	 * Returns the cached PKCS#11 provider unless forceReload is set or none is cached yet. It
	 * tries the built-in "ICPBravo" bundle first, whose failures are swallowed, and then the
	 * caller's bundle, whose failures are printed. If neither yields a provider, it throws
	 * CryptographicDeviceNotFoundException. A forced reload that fails still returns the
	 * previously cached provider, because the field is only overwritten by a successful lookup or
	 * by an explicit null from the built-in bundle.
	 */
	public static java.security.Provider getPkcs11Provider(String userResource, boolean forceReload) throws CryptographicDeviceNotFoundException
	{
		if (forceReload || _Pkcs11Provider == null)
		{
			try
			{
				try
				{
					_Pkcs11Provider = getPkcs11ProviderByResource("ICPBravo");
				}
				catch (Exception e) {};
				if ((_Pkcs11Provider == null) && (userResource != null))
				{
					_Pkcs11Provider = getPkcs11ProviderByResource(userResource);
				}
				
				if (_Pkcs11Provider != null) return _Pkcs11Provider;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		if (_Pkcs11Provider != null) return _Pkcs11Provider;
		throw new CryptographicDeviceNotFoundException();
	}
	

	/**
	 * Wraps the given certificates in a Collection CertStore created with this manager's provider
	 * and delegates to the CertStore overload.
	 */
	public PKIXCertPathBuilderResult buildPath(X509Certificate rootCert, X509CertSelector endConstraints, List<X509Certificate> chains) throws Exception
	{
		return buildPath(rootCert, endConstraints, getCertStoreInstance("Collection", new CollectionCertStoreParameters(chains), getProvider()));
	}
	
	/**
	 * Demands that the end certificate carry the digitalSignature key usage by mutating the
	 * caller's selector. It trusts only rootCert, with no name constraints, and turns off
	 * revocation checking, so CRLs in the store are not consulted. A chain that cannot be built
	 * surfaces as CertPathBuilderException.
	 */
	public PKIXCertPathBuilderResult buildPath(X509Certificate rootCert, X509CertSelector endConstraints, CertStore certsAndCRLs) throws Exception
	{
		// Nine flags, one per KeyUsage bit from digitalSignature (0) to decipherOnly (8); false
		// entries are not required.
		boolean[] keyUsage = new boolean[9];

		keyUsage[0] = true; // digitalSignature (0)
		endConstraints.setKeyUsage(keyUsage);

		PKIXBuilderParameters buildParams = new PKIXBuilderParameters(java.util.Collections.singleton(new TrustAnchor(rootCert, null)),
				endConstraints);
		buildParams.addCertStore(certsAndCRLs);
		buildParams.setRevocationEnabled(false);
		return (PKIXCertPathBuilderResult) CertPathBuilder.getInstance("PKIX", getProvider()).build(buildParams);
	}

	
	/**
	 * This and the helpers below share one rule: with a null provider the JCA picks the first
	 * installed provider that supports the algorithm, and otherwise only the given provider is
	 * asked, which throws if that provider lacks it.
	 */
	public static java.security.AlgorithmParameters getAlgorithmParameterInstance(String algName, java.security.Provider provider) 
		throws NoSuchAlgorithmException, InvalidAlgorithmParameterException
	{
		if (provider == null)
			return java.security.AlgorithmParameters.getInstance(algName);
		return java.security.AlgorithmParameters.getInstance(algName, provider);
	}

	public static java.security.cert.CertificateFactory getCertificateFactoryInstance(String type, java.security.Provider provider) 
		throws CertificateException
	{
		if (provider == null)
			return java.security.cert.CertificateFactory.getInstance(type);
		return java.security.cert.CertificateFactory.getInstance(type, provider);
	}

	public static java.security.cert.CertStore getCertStoreInstance(String type, CollectionCertStoreParameters params, java.security.Provider provider) 
			throws InvalidAlgorithmParameterException, NoSuchAlgorithmException
	{
		if (provider == null)
			return java.security.cert.CertStore.getInstance(type, params);
		return java.security.cert.CertStore.getInstance(type, params, provider);
	}
	

	public static java.security.KeyPairGenerator getKeyPairGeneratorInstance(String encryptionOID, java.security.Provider provider) throws NoSuchAlgorithmException
	{
		java.security.KeyPairGenerator toReturn;
		if (provider == null)
			toReturn = java.security.KeyPairGenerator.getInstance(encryptionOID);
		else
			toReturn = java.security.KeyPairGenerator.getInstance(encryptionOID, provider);
		return toReturn;
	}

	public static java.security.KeyFactory getKeyFactory(String encryptionOID, java.security.Provider provider) throws NoSuchAlgorithmException
	{
		java.security.KeyFactory toReturn;
		if (provider == null)
			toReturn = java.security.KeyFactory.getInstance(encryptionOID);
		else
			toReturn = java.security.KeyFactory.getInstance(encryptionOID, provider);
		return toReturn;
	}

	public static javax.crypto.KeyGenerator getKeyGeneratorInstance(String encryptionOID, java.security.Provider provider) throws NoSuchAlgorithmException
	{
		javax.crypto.KeyGenerator toReturn;
		if (provider == null)
			toReturn = javax.crypto.KeyGenerator.getInstance(encryptionOID);
		else
			toReturn = javax.crypto.KeyGenerator.getInstance(encryptionOID, provider);
		return toReturn;
	}

	public static java.security.KeyStore getKeyStoreInstance(String type, java.security.Provider provider) throws KeyStoreException
	{
		if (provider == null)
			return java.security.KeyStore.getInstance(type);
		return java.security.KeyStore.getInstance(type, provider);
	}
	

	public static MessageDigest getMessageDigestInstance(String type, java.security.Provider provider) throws NoSuchAlgorithmException
	{
		if (provider == null)
			return java.security.MessageDigest.getInstance(type);
		return java.security.MessageDigest.getInstance(type, provider);
	}
	
	/**
	 * A provider that offers a PKCS11 KeyStore service, such as a token's SunPKCS11, is always
	 * asked directly so that keys held on the device can sign. Otherwise the three RSA names shown
	 * are taken from the default provider list, so getSignatureInstance("SHA256withRSA",
	 * icpBravoProvider) ignores that provider. Any other name, such as "SHA256withECDSA", goes to
	 * the given provider.
	 */
	public static Signature getSignatureInstance(String type, java.security.Provider provider) throws NoSuchAlgorithmException
	{
		if (provider == null)
			return Signature.getInstance(type);
		// a device's provider (one with a PKCS#11 key store) signs with the device's own keys
		if (provider.getService("KeyStore", "PKCS11") != null)
			return Signature.getInstance(type, provider);
		switch (type)
		{
			case "SHA1withRSA": return Signature.getInstance("SHA1withRSA");
			case "SHA256withRSA": return Signature.getInstance("SHA256withRSA");
			case "SHA512withRSA": return Signature.getInstance("SHA512withRSA");
			default: return Signature.getInstance(type, provider);
		}
	}

	public  static Cipher getCipherInstance(String type, java.security.Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException
	{
		if (provider == null)
			return Cipher.getInstance(type);
		return Cipher.getInstance(type, provider);
	}

	/**
	 * No-op by default; managers with a login session override it.
	 */
	public void logout() throws LoginException
	{
		
	}

	/**
	 * Creates the folder if it is missing; mkdir makes only the last level, so a missing parent
	 * leaves dir absent and nothing is written. Files are named after the certificate: if
	 * "cert.cer" exists, "cert (1).cer" is tried, then "cert (2).cer", and so on until a free name
	 * is found. A failure on one certificate is swallowed and the loop goes on with the next.
	 */
	public void saveToDir(String dirName)
	{
		File dir = new File(dirName);
		if (!dir.exists())
			dir.mkdir();
		
		if (dir.isDirectory())
			for (ICPBravoCertificate cert : _certificates)
			{
				try
				{
					String name = dirName + "/" + cert.getName() + ".cer";
					int t = 0;
					
					while (new File(name).exists()) 
						name = dirName + "/" + cert.getName() + " (" + (++t) + ").cer";
					ICPBravoUtil.writeFile(name, cert.getEncoded());
				}
				catch (Exception e)
				{
					
				}
			}
	}

	/**
	 * Builds a CMS SignedData without encapsulated content that carries the chain of every stored
	 * certificate, the usual certificates-only PKCS#7 bundle, and returns its ASN.1 encoding.
	 */
	public byte[] saveToPkcs7() throws Exception
	{
		CMSSignedData pkcs7 = new CMSSignedData();
		pkcs7.setEncapsulate(false);
		for (ICPBravoCertificate cert : _certificates)
			pkcs7.addChain(cert);
		return pkcs7.getASN1Encoded();
	}

}
