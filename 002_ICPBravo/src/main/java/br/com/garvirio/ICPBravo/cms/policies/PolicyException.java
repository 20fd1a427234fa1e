/*
 * Signals a policy violation, either with a plain message or with required and forbidden attribute
 * classes plus per-entry flags, from which getMessage builds a report.
 */
package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;

import java.util.List;

public class PolicyException extends Exception 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * must pairs with musted by index, and mustNot pairs with notmusted; each flag array needs at
	 * least its list's length, or getMessage throws ArrayIndexOutOfBoundsException.
	 */
	List<Class<? extends SignatureAttribute>> must;
	boolean[] notmusted;
	List<Class<? extends SignatureAttribute>> mustNot;
	boolean[] musted;
	
	public PolicyException(String message) {
		super(message);
	}
	/**
	 * This constructor leaves the superclass message null, so the report text comes only from the
	 * lists and flags.
	 */
	public PolicyException( List<Class<? extends SignatureAttribute>> must, 
							List<Class<? extends SignatureAttribute>> mustNot,
							boolean[] musted,
							boolean[] notmusted) {
		super();
		this.must = must;
		this.musted = musted;
		this.mustNot = mustNot;
		this.notmusted = notmusted;
	}
	/**
	 * Falls back to the plain message when must is null. Flag arrays are read in parallel with
	 * their lists. Names lose the package prefix, e.g.
	 * "br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute" becomes "SigPolicyIdAttribute".
	 */
	public String getMessage() 
	{
		if(must==null)return super.getMessage();
		String toReturn = "";
		if(must.size()>0)
		{
			toReturn += "Atributos exigidos não encontrados: \n";
			for(int i=0;i<must.size();i++)if(musted[i])toReturn += "\t"+must.get(i).getName().substring("br.com.garvirio.ICPBravo.cms.pkcs9.".length())+"\n";
		}
		// Once must is non-null, mustNot is read without a null check, so the list-based
		// constructor needs both lists non-null.
		if(mustNot.size()>0)
		{
			toReturn += "Atributos proibídos encontrados: \n";
			for(int i=0;i<mustNot.size();i++)if(notmusted[i])toReturn += "\t"+mustNot.get(i).getName().substring("br.com.garvirio.ICPBravo.cms.pkcs9.".length())+"\n";
			return toReturn;
		}
		return toReturn;
	}
}
