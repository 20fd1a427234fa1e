/*
 * Exposes a certificate store through the UnsupportedPKCS11Manager base by supplying an MsCAPI
 * wrapper and a library path under the temp files location; install is a no-op.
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
		// With no key given, the store key defaults to "My".
		this("My");
	}

	public CAPIManager(String key) {
		// The library path is the temp files location followed by /MsCAPI.dll.
		super(key, ICPBravoUtil.getTempFilesLocation() + "/MsCAPI.dll");
	}

	// Installing through this manager does nothing.
	@Override
	public void install(String alias, ICPBravoCertificationRequest csr, PrivateKey privateKey, String certificateB64) throws Exception {
	}

	@Override
	protected UnsupportedPKCS11 createWrapper() {
		return new MsCAPI();
	}



}
