/*
 * Loading this class runs its static block once, passing the generator class and a fixed base64
 * signature to SignatureRestrictions.unlock; any exception is only printed.
 */
package br.com.garvirio.ICPBravo.distrib;

import br.com.garvirio.ICPBravo.manager.SignatureRestrictions;

public class UnlockAPI {
    static {
        try {
			String sig = "sflE3xmVR8uL83bvlecvjUiRnshO7cDfvbA+t1AMPoSmjBqdFJfBJH884SsITJMOO10gnMf0awSQQvwMo6bL/TCsO2mp7G8/vaph6/psPKW6Y8lcIrDlwoLQ0D/m/m635eb00/R2FBmLcv90lDoo2FKifafT7Xg9Nj4O8lUrQFs=";
			SignatureRestrictions.unlock(APISignatureGen.class, sig);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
