/*
 * Exception for policy violations, holding either a plain message or lists of required and
 * forbidden attribute classes with flags that mark which entries to report; getMessage builds its
 * text from those flags.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;

import java.util.List;

public class PolicyException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	List<Class<? extends SignatureAttribute>> must;
	boolean[] musted;
	List<Class<? extends SignatureAttribute>> mustNot;
	boolean[] notmusted;
	
	public PolicyException(String message) {
		super(message);
	}
	
	/**
	 * Each flag array must be at least as long as its list, and mustNot must be non-null when must
	 * is set.
	 */
	public PolicyException(List<Class<? extends SignatureAttribute>> must, 
			List<Class<? extends SignatureAttribute>> mustNot,
			boolean[] musted,
			boolean[] notmusted) {
		super();
		this.must = must;
		this.musted = musted;
		this.mustNot = mustNot;
		this.notmusted = notmusted;
	}
	
	@Override
	public String getMessage() {

		// The message constructor leaves must null, so its text is returned unchanged.
		if (must == null) return super.getMessage();
		
		String toReturn = "";
		// A true flag lists that class with its package prefix cut, e.g.
		// br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute prints as SignatureAttribute.
		if (must.size() > 0) {
			toReturn += "Atributos exigidos não encontrados: \n";
			for (int i = 0; i < must.size(); i++) {
				if (musted[i])
					toReturn += "\t" + must.get(i).getName().substring("br.com.garvirio.ICPBravo.cms.pkcs9.".length()) + "\n"; 
			}
		}
		if (mustNot.size() > 0) {
			toReturn += "Atributos proibídos encontrados: \n";
			for (int i = 0; i < mustNot.size(); i++) {
				if (notmusted[i])
					toReturn += "\t" + mustNot.get(i).getName().substring("br.com.garvirio.ICPBravo.cms.pkcs9.".length()) + "\n";	
			}
		}
		return toReturn;
	}
}
