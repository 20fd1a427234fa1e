/*
 * Loads PKCS#11 token drivers for the current OS as SunPKCS11 providers and opens a PKCS11
 * KeyStore on each. getProviders turns each row of the platform's driver table into configuration
 * text and configures the installed SunPKCS11 provider with it, skipping rows that fail.
 * getKeyStores opens a store on each provider, using a callback that asks the user for the PIN. It
 * registers each provider whose store opens and keeps the last such provider in prov.
 */
package br.com.garvirio.ICPBravo.appletMini;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import sun.security.pkcs11.SunPKCS11;

public class Pkcs11Basic
{
	/**
	 * Holds the last provider whose store opened; each success overwrites it, and it stays null
	 * until one does.
	 */
	public static Provider prov;
	/**
	 * Each row holds a name, a library path (a bare file name on Windows), and optional extra
	 * configuration lines.
	 */
	private final static String[][] linuxDrivers = {
			{"Safesign",    "/usr/lib/libaetpkss.so.3"},
			{"eToken",      "/usr/lib/libeTPkcs11.so"},
			{"KeyRing",     "/usr/lib/x86_64-linux-gnu/pkcs11/gnome-keyring-pkcs11.so"},
			{"NSScrypto",   "/usr/lib/firefox", "nssDbMode = noDb", "attributes = compatibility"}
	};
	private final static String[][] windowsDrivers = {
		{"Safesign",    "aetpkss1.dll"},
		{"eToken",      "eTpkcs11.dll"},
		{"ProTokenPro", "acospkcs11.dll"}};


	private final static String[][] macDrivers = {
		{"Safesign",    "/usr/local/lib/libaetpkss.dylib"},
		{"eToken",      "/usr/local/lib/libetpkcs11.dylib"},
		{"Mozilla",     "/Applications/Firefox.app/Contents/MacOS/libnssckbi.dylib"}
	};
	public static List<Provider> getProviders() throws Exception
	{
		List<Provider> toReturn = new ArrayList<>();
		String[][] drivers = null;
		String homeDLL = "";
		OSInfo osInfo = OSInfo.findOS(Util.getOsName());
		switch (osInfo)
		{
		case WINDOWS:
			String arch = Util.getOSArch();
			if (arch.contains("amd64"))
				homeDLL = "C:\\Windows\\System32\\";
			else
				if (arch.contains("x86"))
					homeDLL = "C:\\Windows\\System32\\";
			// The first java.library.path entry containing "system" (in any case) replaces the
			// default directory.
			String[] path = System.getProperty("java.library.path").split(";");
			for (String libPath : path)
				if (libPath.toLowerCase().indexOf("system") >= 0)
				{
					homeDLL = libPath + "\\";
					break;
				}
			drivers = windowsDrivers;
			break;

		case LINUX:
			drivers = linuxDrivers;
			break;
		case MAC:
			drivers = macDrivers;
			break;
		}

		for (String[] cfg : drivers)
		{
			StringBuilder cfgText = new StringBuilder();
			cfgText.append("name=" + cfg[0] + "\r\n");
			// A path containing a colon is used as given; otherwise homeDLL is prefixed, e.g.
			// aetpkss1.dll becomes C:\Windows\System32\aetpkss1.dll, while Linux and Mac paths get
			// the empty prefix.
			if (cfg[1].indexOf(":") >= 0) 
				cfgText.append("library=" + cfg[1]);
			else
				cfgText.append("library=" + homeDLL + cfg[1]);
			/* 
			 * Any extra entries of the driver are appended as additional
			 * lines of the SunPKCS11 configuration.
			 * */ 
			for (int b = 2; b < cfg.length; b++)
				cfgText.append("\r\n" + cfg[b]);
			
			//Patch para NSS 
			String cfgSTR =null;
			// For the row whose text contains "NSS", the library key is renamed so that its path
			// is read as a library directory.
			if (cfgText.toString().contains("NSS") )
				cfgSTR =  cfgText.toString().replace("library=", "nssLibraryDirectory =");
			else
				   cfgSTR = cfgText.toString();
			try
			{
				// The leading "--" makes configure treat the argument as inline configuration text
				// rather than a file name.
				toReturn.add(Security.getProvider("SunPKCS11").configure("--" + cfgSTR));
			}
			catch (Exception e)
			{
			}
		}
		return toReturn;

	}

	public static List<KeyStore> getKeyStores() throws Exception
	{
		return getKeyStores(getProviders());
	}

	public static List<KeyStore> getKeyStores(List<Provider> providers) throws Exception
	{
		List<KeyStore> toReturn = new ArrayList<>();
		for (Provider provider : providers)
		{
			try
			{
				// Each provider gets its own callback, so a confirmed PIN is reused when the same
				// token asks again.
				KeyStore.CallbackHandlerProtection chp = new KeyStore.CallbackHandlerProtection(new callback(provider.getName()));
				KeyStore.Builder builder = KeyStore.Builder.newInstance("PKCS11", provider, chp);
				toReturn.add(builder.getKeyStore());
				prov = (provider);
				// Registration happens only after the store opened, so providers that fail are
				// never added to Security.
				Security.addProvider(provider);
				System.out.println("Provider " + provider.getName() + " LOADED!");
			}
			catch (Exception kex)
			{
				System.out.println("Provider " + provider.getName() + " NOT LOADED: " + kex);
			}
		}
		return toReturn;
	}

	public static class callback implements CallbackHandler
	{

		private char[]	password	= null;
		private String	provider;

		/**
		 * The PIN is cached once it is non-null; after a cancel getPin gives null, nothing is
		 * cached, and the next request shows the dialog again.
		 */
		public char[] getPassword()
		{
			if (password != null)
				return password;

			PinGui gui = new PinGui();
			if (!gui.createGUI())
			{

			}
			password = gui.getPin();

			return password;
		}

		public callback(String provider)
		{
			this.provider = provider;
		}

		@Override
		public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException
		{
			// Any callback other than PasswordCallback aborts the whole batch with
			// UnsupportedCallbackException.
			for (int i = 0; i < callbacks.length; i++)
			{
				if (!(callbacks[i] instanceof PasswordCallback))
				{
					throw new UnsupportedCallbackException(callbacks[i], "Unrecognized Callback");
				}

				PasswordCallback pc = (PasswordCallback) callbacks[i];

				pc.setPassword(getPassword());
			}

		}
	}
}
