/*
 * Exposes the CAPI certificate store through UnsupportedPKCS11Manager by supplying an MsCAPI
 * wrapper and a native library path under the temp files location. Installing a certificate here
 * has no effect.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.wrappers.MsCAPI;
import br.com.garvirio.ICPBravo.wrappers.UnsupportedPKCS11;

import java.security.PrivateKey;

public class CAPIManager extends UnsupportedPKCS11Manager {
	
	public static String ManagerName = "CAPI";
	
	public CAPIManager() {
		this("My");
	}
	
	public CAPIManager(String keystore) {
		// The library path is the temp files location followed by "/MsCAPI.dll", joined with a
		// forward slash.
		super(keystore, ICPBravoUtil.getTempFilesLocation() + "/MsCAPI.dll");
	}

	@Override
	protected UnsupportedPKCS11 createWrapper() {
		return new MsCAPI();
	}
	
	/**
	 * Empty body, so every argument is ignored and the call returns without storing anything.
	 */
	@Override
	public void install(String alias, ICPBravoCertificationRequest csr, PrivateKey privateKey, String certificateB64) throws Exception {
	}
}
