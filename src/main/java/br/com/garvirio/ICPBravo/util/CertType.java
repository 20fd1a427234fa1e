/*
 * Enumerates the certificate types, each pairing an OID suffix string with its short name, and
 * finds a type by that suffix.
 */
package br.com.garvirio.ICPBravo.util;

public enum CertType{
	A1 ("1", "A1"),
	A2 ("2", "A2"),
	A3 ("3", "A3"),
	A4 ("4", "A4"),
	S1 ("101", "S1"),
	S2 ("102", "S2"),
	S3 ("103", "S3"),
	S4 ("104", "S4"),
	T3 ("303", "T3"),
	T4 ("304", "T4")
	;
	
	private String certOid;
	private String certType;
	
	public String getCertOid() {
		return certOid;
	}

	public String getCertType(){
		return certType;
	}
	
	private CertType(String oid, String certType){
		certOid = oid;
		this.certType = certType;
	}
	
	/**
	 * Matches only the exact OID string and returns null when none matches; a null oid throws
	 * NullPointerException.
	 */
	public static CertType find(String oid){
		for (CertType s : CertType.values()) {
		    if (oid.equals(s.getCertOid())){
		    	return s;
		    }
		}
		
		return null;//default
	}
}
