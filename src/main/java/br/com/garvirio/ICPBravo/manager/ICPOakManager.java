/*
 * Builds a JKS-backed certificate store that holds only fixed certificates embedded in the source
 * as Base64 text, with no reading of them from disk. Each constructor call parses the strings with
 * ICPBravoCertificate.createFromPEM and passes the result to addCertificate, which is inherited.
 * The acrootonly flag decides whether two extra certificates are added before the last one or only
 * the last one is added. The boolean constructor has no explicit this or super call, so Java first
 * runs the no-argument JKSManager constructor, which uses ICPBravoUtil.getDefaultJKS() and the
 * built-in "OAK" password. Because the content never changes, reload is left empty.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.CertificadoException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.util.Date;

/**
 * Controlador para arquivo JKS que contenha somente os certificados da ICP Bravo
 */
public class ICPOakManager extends JKSManager {

	/**
	 * Returns a fixed Date built from constant year, month and day arguments, so every call yields
	 * an equal value; how the month number is read depends on ICPBravoUtil.getDate.
	 */
	public static Date getDate(){
        return ICPBravoUtil.getDate(2011, 4, 30);
	}

	/**
	 * Defaults acrootonly to false, so this constructor adds all three embedded certificates.
	 */
	public ICPOakManager() throws KeyStoreException, CertificateException, StreamOperationException, IOException {
		this(false);
	}	

	/**
	 * Cria o ICPOakManager
	 * @param acrootonly informar true caso queira que seja carregado apenas o certificado raiz
	 */
	public ICPOakManager(boolean acrootonly) throws KeyStoreException, CertificateException, StreamOperationException, IOException {

		// With acrootonly true this block is skipped, and only cert3 ends up in the store.
		if (!acrootonly){
			// Base64 body of a certificate with no PEM BEGIN or END lines; the leading empty
			// literal adds nothing to the value.
			String cert1 = ""
			+ "MIIEBzCCA3CgAwIBAgIBAjANBgkqhkiG9w0BAQUFADCBmTELMAkGA1UEBhMC"
			+ "QlIxEzARBgNVBAoTCklDUC1CcmFzaWwxPTA7BgNVBAsTNEluc3RpdHV0byBO"
			+ "YWNpb25hbCBkZSBUZWNub2xvZ2lhIGRhIEluZm9ybWFjYW8gLSBJVEkxNjA0"
			+ "BgNVBAMTLUF1dG9yaWRhZGUgQ2VydGlmaWNhZG9yYSBSYWl6IEJyYXNpbGVp"
			+ "cmEgdk9BSzAeFw0xMTA0MjkwMDE5MjZaFw0yNDA0MjkwMDE4MzlaMHMxCzAJ"
			+ "BgNVBAYTAkJSMRMwEQYDVQQKEwpJQ1AtQnJhc2lsMRUwEwYDVQQLEwxPQUsg"
			+ "U29sdWNvZXMxODA2BgNVBAMTL0FDIFNlY3JldGFyaWEgZGEgUmVjZWl0YSBG"
			+ "ZWRlcmFsIGRvIEJyYXNpbCB2T0FLMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCB"
			+ "iQKBgQCMbVUlHZ4iOCLG6tQOGFnTu31REKbcauiCtIPUDFBa2CjAtX+v6EBG"
			+ "OaDXkHB7Zp8hCcXuqsBNtSsqwpwY1oiT0d169ijta4zBACqOzu16loHiR2Lz"
			+ "IK0DB78Y6u6YxbAGge3fQe6710dMquOf/tjdsuJFOph2hDn3rBFw2g9BLwID"
			+ "AQABo4IBgjCCAX4wIgYDVR0jAQH/BBgwFoAUvrH8V882rQEmbBbpqGMeLQ2H"
			+ "8uAwHQYDVR0OBBYEFMk1XYWlYd1ROvyF8ddcgTwJQXMrMFYGA1UdIAEB/wRM"
			+ "MEowSAYFYEwBAgEwPzA9BggrBgEFBQcCARYxaHR0cDovL3d3My5pY3BicmF2"
			+ "by5jb20uYnIvSUNQQnJhdm9BQy9kb2MvZHBjLmpzcDCBhQYDVR0fAQH/BHsw"
			+ "eTA9oDugOYY3aHR0cDovL3d3My5pY3BicmF2by5jb20uYnIvSUNQQnJhdm9B"
			+ "Qy9kb2MvY3JsQUNSYWl6LmNybDA4oDagNIYyaHR0cDovL2xvY2FsaG9zdDo4"
			+ "MDgwL0lDUEJyYXZvQUMvZG9jL2NybEFDUmFpei5jcmwwDAYDVR0TBAUwAwEB"
			+ "/zAOBgNVHQ8BAf8EBAMCAQYwOwYDVR0lBDQwMgYIKwYBBQUHAwEGCCsGAQUF"
			+ "BwMCBggrBgEFBQcDBAYIKwYBBQUHAwMGCCsGAQUFBwMIMA0GCSqGSIb3DQEB"
			+ "BQUAA4GBABtsCYOltE0NWUC94vsYng+GMflCgsp1AzWer9YiAATb+RijeIuM"
			+ "AkHDEAETltbRu/9Oj8f6h4yEHcx+7I6WjLvp/oRJ/D+cTK1Q6hulKZWLNU9z"
			+ "tbCes9t3c1x8i18MgxFVPdDbFwDVQpGJBBbVAShBeoXTup58YKdCLnLCr+fr";

			// Second embedded certificate, in the same headerless Base64 form as cert1.
			String cert2 = "" 
			+ "MIIDtjCCAx+gAwIBAgIBATANBgkqhkiG9w0BAQUFADBzMQswCQYDVQQGEwJC"
			+ "UjETMBEGA1UEChMKSUNQLUJyYXNpbDEVMBMGA1UECxMMT0FLIFNvbHVjb2Vz"
			+ "MTgwNgYDVQQDEy9BQyBTZWNyZXRhcmlhIGRhIFJlY2VpdGEgRmVkZXJhbCBk"
			+ "byBCcmFzaWwgdk9BSzAeFw0xMTA0MjkwMDE5MzJaFw0yNDA0MjkwMDE4Mzla"
			+ "MEoxCzAJBgNVBAYTAkJSMRMwEQYDVQQKEwpJQ1AtQnJhc2lsMRUwEwYDVQQL"
			+ "EwxPQUsgU29sdWNvZXMxDzANBgNVBAMTBkFDIE9BSzCBnzANBgkqhkiG9w0B"
			+ "AQEFAAOBjQAwgYkCgYEAo+32tWS6iXdntHFT6akT9xKFRrTw0KPeK0rnR5H2"
			+ "mO//FkVvsblmH249vzc+DfdrqCmQiDIrH8aRV2lDRCj6FT8IyXD65Jd8ae8J"
			+ "LKasp1ZHZDzpvRqJNeozMCAladG6/hCtuIh2LnV9gYQlaep7CxYKZSl2WgA5"
			+ "C/I9SovtTBUCAwEAAaOCAYEwggF9MCIGA1UdIwEB/wQYMBaAFMk1XYWlYd1R"
			+ "OvyF8ddcgTwJQXMrMB0GA1UdDgQWBBSjeFNfx3YhyTKwYCQblXKELrF2GDBW"
			+ "BgNVHSABAf8ETDBKMEgGBWBMAQIBMD8wPQYIKwYBBQUHAgEWMWh0dHA6Ly93"
			+ "dzMuaWNwYnJhdm8uY29tLmJyL0lDUEJyYXZvQUMvZG9jL2RwYy5qc3AwgYEG"
			+ "A1UdHwEB/wR3MHUwO6A5oDeGNWh0dHA6Ly93dzMuaWNwYnJhdm8uY29tLmJy"
			+ "L0lDUEJyYXZvQUMvZG9jL2NybEFDTjEuY3JsMDagNKAyhjBodHRwOi8vbG9j"
			+ "YWxob3N0OjgwODAvSUNQQnJhdm9BQy9kb2MvY3JsQUNOMS5jcmwwDwYDVR0T"
			+ "BAgwBgEB/wIBADAOBgNVHQ8BAf8EBAMCAQYwOwYDVR0lBDQwMgYIKwYBBQUH"
			+ "AwEGCCsGAQUFBwMCBggrBgEFBQcDBAYIKwYBBQUHAwMGCCsGAQUFBwMIMA0G"
			+ "CSqGSIb3DQEBBQUAA4GBAEGCjKXioRlT8Nggd/R2ciSTuMc6jfP2qi2Cdo2a"
			+ "BPV2FR7TSeNvYM374lIe/kQXY7g4Mp4AEeQ4YFglJBvZE9nPeG/kSMjscAhD"
			+ "teW36GTO1ze995HbQ8lcqQdIAZkdTZkXPQziQ7YluPVmZJjqmv53ZyA/1g9q"
			+ "WzFY2P8C/bjE";
			
			// Parsing happens inside the constructor, so any error from createFromPEM or
			// addCertificate stops construction and no manager object is returned.
			addCertificate(ICPBravoCertificate.createFromPEM(cert1));
			// Added after cert1, so when the flag is false the insertion order is cert1, cert2,
			// cert3.
			addCertificate(ICPBravoCertificate.createFromPEM(cert2));
		}
		
		
		// Declared outside the flag check, so this certificate is added on every construction
		// path.
		String cert3 = ""
		+ "MIIECjCCA3OgAwIBAgIBATANBgkqhkiG9w0BAQUFADCBmTELMAkGA1UEBhMC"
		+ "QlIxEzARBgNVBAoTCklDUC1CcmFzaWwxPTA7BgNVBAsTNEluc3RpdHV0byBO"
		+ "YWNpb25hbCBkZSBUZWNub2xvZ2lhIGRhIEluZm9ybWFjYW8gLSBJVEkxNjA0"
		+ "BgNVBAMTLUF1dG9yaWRhZGUgQ2VydGlmaWNhZG9yYSBSYWl6IEJyYXNpbGVp"
		+ "cmEgdk9BSzAeFw0xMTA0MjkwMDE4MzlaFw0yNDA0MjkwMDE4MzlaMIGZMQsw"
		+ "CQYDVQQGEwJCUjETMBEGA1UEChMKSUNQLUJyYXNpbDE9MDsGA1UECxM0SW5z"
		+ "dGl0dXRvIE5hY2lvbmFsIGRlIFRlY25vbG9naWEgZGEgSW5mb3JtYWNhbyAt"
		+ "IElUSTE2MDQGA1UEAxMtQXV0b3JpZGFkZSBDZXJ0aWZpY2Fkb3JhIFJhaXog"
		+ "QnJhc2lsZWlyYSB2T0FLMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCj"
		+ "RwS7LZgoPD/JKh93mtod4Fld3CqWHXrctbpE8Je7nQRypWnItGxdr9jjfOJK"
		+ "Axt5w+BSbwrb0s7n6xgTrQKR+5lTp3s6cmQV6QnEtG4CHdKPYixJIcDJ/FMC"
		+ "sJvVqX2QYYXPSg/3JNPfAxkzsXkQ8R8h2YTt344YwClPjgtqVwIDAQABo4IB"
		+ "XjCCAVowHQYDVR0OBBYEFL6x/FfPNq0BJmwW6ahjHi0Nh/LgMFYGA1UdIAEB"
		+ "/wRMMEowSAYFYEwBAQAwPzA9BggrBgEFBQcCARYxaHR0cDovL3d3My5pY3Bi"
		+ "cmF2by5jb20uYnIvSUNQQnJhdm9BQy9kb2MvZHBjLmpzcDCBhQYDVR0fAQH/"
		+ "BHsweTA9oDugOYY3aHR0cDovL3d3My5pY3BicmF2by5jb20uYnIvSUNQQnJh"
		+ "dm9BQy9kb2MvY3JsQUNSYWl6LmNybDA4oDagNIYyaHR0cDovL2xvY2FsaG9z"
		+ "dDo4MDgwL0lDUEJyYXZvQUMvZG9jL2NybEFDUmFpei5jcmwwDAYDVR0TBAUw"
		+ "AwEB/zAOBgNVHQ8BAf8EBAMCAQYwOwYDVR0lBDQwMgYIKwYBBQUHAwEGCCsG"
		+ "AQUFBwMCBggrBgEFBQcDBAYIKwYBBQUHAwMGCCsGAQUFBwMIMA0GCSqGSIb3"
		+ "DQEBBQUAA4GBAEcA/sn7Q/p1RASCdVS9Fy5l/r3wgVByZVuRHUqkj4yyTyy5"
		+ "KOh+ziFzy2e4CVbpi9gI2xQT+plmRKSnkZ0/ZtlMdHwYW+JF1Dlhf6IRM2gu"
		+ "493sm2E3btEqVXAPyPf2DBiVzrSff7vvoe8e1AvGlE5UY6U8bb0z69jvhxhl"
		+ "Tlac";		

		// Always the last addition: with the flag false it is the third certificate added, and
		// with the flag true it is the only one.
		addCertificate(ICPBravoCertificate.createFromPEM(cert3));
	}

	// Os certificados sao fixos; nada a recarregar
	public void reload() throws ErroKeystoreException, NotSuportedAlgorithmException, CertificadoException, StreamOperationException {
	}

}
