/*
 * Creates SunPKCS11 providers for a fixed list of known token drivers on the current OS, and wraps
 * them in PKCS11 key stores. getProviders writes a configuration text for each driver (name,
 * library path, then any extra lines) and keeps only the providers whose construction succeeds.
 * getKeyStores turns those providers into key store instances, again dropping failures without
 * reporting them.
 */
package br.com.garvirio.ICPBravo.appletMini;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.KeyStore;
import java.security.Provider;
import java.util.ArrayList;
import java.util.List;

import sun.security.pkcs11.SunPKCS11;

public class Pkcs11Basic {

	/**
	 * Each row is name, library path, then optional extra configuration lines appended verbatim;
	 * the last row adds an attributes block for private-key objects.
	 */
	private final static String linuxDrivers[][] =
		new String[][]{
			{"eToken", "/usr/lib/eToken/libMozilaStoreSync.so"},
			{"opensc", "/usr/lib/opensc/opensc-pkcs11.so"},
			{"ProTokenPro", "/usr/lib/libacospkcs11.so"},
			{"raimbow_token", "/usr/local/SafeNet/lib/libsfntpkcs11.so.2.0.0.7", 
				"attributes(*,CKO_PRIVATE_KEY,*) = {",
				"CKA_TOKEN = true",
				"CKA_PRIVATE = true",
				"CKA_DECRYPT = true",
				"CKA_SIGN = true",
				"CKA_LABEL = 0h4A4B4C",
				"}"
			},
		};
	
	/**
	 * Bare file names, which getProviders prefixes with the detected system directory.
	 */
	private final static String windowsDrivers[][] =
			new String[][]{
				{"eToken", "eTpkcs11.dll"},
				{"ProTokenPro", "acospkcs11.dll"},
				{"Safesign", "aetpkss1.dll"},
				{"ePassNG", "ep2pk11.dll"},
				{"raimbow_token", "dkck201.dll"},
			};
	
	public static List<Provider> getProviders() throws Exception{
		List<Provider> toReturn = new ArrayList<Provider>();
		String homeDLL = "";
		boolean isWindows = System.getProperty("os.name").toLowerCase().indexOf("windows") >= 0;
		
		String[][] drivers = null;
		//Windows
		if(isWindows){
			// Only decides the fallback directory below, used when no library path entry contains
			// "system".
			boolean is64 = new File("c:/Windows/SysWOW64").exists();
			// Splits on ';', the Windows path separator; the first entry containing "system" in
			// any case wins, for example "C:\Windows\system32" gives homeDLL
			// "C:\Windows\system32\".
			String[] path = System.getProperty("java.library.path").split(";");
			for(String string: path){
				if( string.toLowerCase().indexOf("system")>=0 ){
					homeDLL = string+"\\";
					break;
				}
			}
			if(homeDLL.length()==0){
				if(is64){
					homeDLL = "C:\\Windows\\SysWOW64\\";
				}else{
					homeDLL = "C:\\Windows\\System32\\";
				}
			}
			drivers = windowsDrivers;
		}else{
			//Linux
			drivers = linuxDrivers;
		}
		
		for(String[] cfg: drivers){
			StringBuilder cfgText = new StringBuilder();
			cfgText.append("name="+cfg[0]+"\r\n");
			// A ':' marks an absolute path such as "C:\..."; otherwise homeDLL is prefixed, which
			// stays empty on Linux, so "/usr/lib/opensc/opensc-pkcs11.so" is used as is.
			if(cfg[1].indexOf(":")>=0){
				cfgText.append("library="+cfg[1]);
			}else{
				cfgText.append("library="+homeDLL+cfg[1]);
			}
			for(int b=2;b<cfg.length;b++){
				cfgText.append("\r\n"+cfg[b]);
			}
			try{
			    // Building the provider loads the driver library; a missing or failing driver
			    // throws and is skipped, so the returned list can be empty.
			    toReturn.add(new SunPKCS11(new ByteArrayInputStream(cfgText.toString().getBytes())));
			}catch(Exception e) { 
				/*SILENT*/
			}
		}
	    return toReturn;
	}
	
	public static List<KeyStore> getKeyStores() throws Exception{
		return getKeyStores(getProviders());
	}

	public static List<KeyStore> getKeyStores(List<Provider> providers){
	    List<KeyStore> toReturn = new ArrayList<KeyStore>();
	    
		for(Provider provider: providers){
			try{
				// The key stores are returned without KeyStore.load, so callers must load each one
				// before reading entries.
				toReturn.add(KeyStore.getInstance("PKCS11", provider));
			}catch(Exception e){ 
				/*SILENT*/
			}
		}
	    return toReturn;
	}
}
