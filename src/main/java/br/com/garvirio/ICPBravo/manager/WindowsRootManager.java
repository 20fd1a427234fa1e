/*
 * Opens the Windows-ROOT store through the MSCAPI provider as a KeystoreManager. getLoadPIN
 * returns null, so loading supplies no password.
 */
package br.com.garvirio.ICPBravo.manager;

import java.security.KeyStoreException;

public class WindowsRootManager extends KeystoreManager {
	
	public static String ManagerName = "Windows-ROOT";
	
	public WindowsRootManager() throws KeyStoreException {
		super("Windows-ROOT", getMSCapiProvider());
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.manager.KeystoreManager#getLoadPIN()
	 */
	@Override
	protected char[] getLoadPIN(){
		return null;
	}
	

}
