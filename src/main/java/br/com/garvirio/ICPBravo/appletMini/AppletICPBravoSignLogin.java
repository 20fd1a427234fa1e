/*
 * Login applet settings: debug is off and the class signature is empty.
 */
package br.com.garvirio.ICPBravo.appletMini;

public class AppletICPBravoSignLogin {
	public static boolean isDebug() {
		return false;
	}

	public static String getSignature() {
		return "";
	}
}
