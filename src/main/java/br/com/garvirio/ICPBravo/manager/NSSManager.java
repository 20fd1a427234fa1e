/*
 * Is a PKCS11Manager bound to the NSS PKCS#11 provider returned by getPkcs11NSSProvider, with
 * nothing overridden.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.exceptions.CryptographicDeviceNotFoundException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidWriteFileException;
import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;

import java.security.KeyStoreException;

public class NSSManager extends PKCS11Manager {
	public NSSManager() throws CryptographicDeviceNotFoundException,
			KeyStoreException, IOErrorException,
			FileDoesNotExistsException, InvalidWriteFileException,
			SecurityErrorException {
		// Any failure to obtain or open the provider propagates as the declared exceptions.
		super(getPkcs11NSSProvider());
	}

}
