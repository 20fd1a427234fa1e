/*
 * Keeps a single process-wide license in static fields and lets the rest of the SDK check it.
 * setLicense parses the string through LicenseInfo and verifies it. setLicense must run before
 * printLicenseInformation, which otherwise throws SdkNotLicensedException. The SDK version is read
 * once from the "ICPBravo" resource bundle and then reused.
 */
package br.com.garvirio.ICPBravo.util;

import br.com.garvirio.ICPBravo.exceptions.InvalidLicenseException;
import br.com.garvirio.ICPBravo.exceptions.SdkNotLicensedException;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

public class ICPBravoLicense {
	
	private final static boolean debugMode = true;
	private static boolean verified = false;

	private static LicenseInfo licenseInfo;
	
	private static String version;
	
	public static void setLicense(String license) throws InvalidLicenseException{
		
		// Passing the same string again does nothing. A different string is parsed again, and
		// LicenseInfo throws InvalidLicenseException on bad input, then checked.
		if (licenseInfo != null){
			if (!licenseInfo.getLicenseString().equals(license)){
				licenseInfo = new LicenseInfo(license);
				verifyLicense();
			}
		}else{
			licenseInfo = new LicenseInfo(license);
			verifyLicense();
		}
	}

	public static String getSdkVersion() {
		// Cached after the first read. ResourceBundle throws MissingResourceException if the
		// bundle or the "currentVersion" key is absent.
		if (version == null) {
			ResourceBundle resourceBundle = ResourceBundle.getBundle("ICPBravo");
			version = resourceBundle.getString("currentVersion");
		}
		return version;
	}

	public static void printLicenseInformation() {
		if (licenseInfo == null){
			throw new SdkNotLicensedException("A licença do SDK não foi setada. Chame o método ICPBravoUtil.setLicense antes de qualquer outra chamada ao SDK.");
		}
		
		System.out.println("Produto licenciado para: " + ICPBravoLicense.licenseInfo.getLicensee());
		
		if (ICPBravoLicense.licenseInfo.getExpiration() == null) {
			System.out.println("Data de validade: (sem data de validade)");
		} else {
			System.out.println("Data de validade: " + ICPBravoUtil.formatDate(ICPBravoLicense.licenseInfo.getExpiration(), "dd/MM/yyyy"));
		}
		
		System.out.println("Produtos licenciados:");
		if (ICPBravoLicense.licenseInfo.isSdkJavaLicensed()) {
			System.out.println("- ICPBravo SDK para Java");
		}
		
		if (ICPBravoLicense.licenseInfo.isSdkNetLicensed()) {
			System.out.println("- ICPBravo SDK para .NET");
		}
	}

	/**
	 * The Java product bit must be set in the license. A null expiration means the license never
	 * expires.
	 */
	private static void verifyLicense() {
		if (licenseInfo == null){
			throw new SdkNotLicensedException("A licença do SDK não foi setada. Chame o método ICPBravoUtil.setLicense antes de qualquer outra chamada ao SDK.");
		} else if(!licenseInfo.isSdkJavaLicensed()){			
			throw new SdkNotLicensedException("A sua licença não permite o uso do SDK ICPBravo para Java. Entre em contato com o suporte técnico para obter uma nova licença.");
		}
		
		Calendar expiration = licenseInfo.getExpiration();
		// Today is cut to midnight, while LicenseInfo's expiration keeps the time of day at which
		// it was parsed. So with an expiration of the 10th at 14:00, the 10th at 00:00 still
		// passes and the 11th at 00:00 fails.
		Calendar today = new GregorianCalendar();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		
		if(expiration != null && today.compareTo(expiration) > 0){
			throw new SdkNotLicensedException(String.format("A sua licença do SDK expirou em %s. Entre em contato com o suporte técnico para renovar sua licença.", ICPBravoUtil.formatDate(expiration, "dd/MM/yyyy")));
		}
	}
	
	public static void verify() {
	}
	
	public static boolean isInDebugMode(){
		return debugMode;
	}
}
