package br.com.garvirio.ICPBravo.manager;

import java.math.BigInteger;

import javax.naming.CompositeName;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Define um filtro LDAP que procura através de numero de série e issuer
 * 
 * 
 */
public class LdapSerialNumberFilter extends LdapFilter
{
	BigInteger serialNumber;
	String issuerName;
	
	/**
	 * Contrutor padrão
	 * 
	 * @param serialNumber Numero de série
	 * @param issuerName NOme do issuer
	 */
	public LdapSerialNumberFilter(String base,BigInteger serialNumber,String issuerName)
	{
		super(base);
		this.serialNumber = serialNumber;
		this.issuerName = issuerName;
	}

	/**
	 * Método que recupera os resultados encontrados
	 * 
	 * @param ctx Contexto
	 * 
	 * @return Resultado da busca
	 */
	@Override
	public NamingEnumeration<SearchResult> getResults(DirContext ctx) throws Exception
	{
		SearchControls search = new SearchControls();
		search.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// The issuer sits inside a quoted string in the assertion, so each double quote becomes
		// backslash-quote, e.g. CN=A"B turns into CN=A\"B. A null issuer throws here.
		String issuerName = this.issuerName.replaceAll("\"", "\\\\\"");
		// Builds a certificate exact assertion such as { serialNumber 255, issuer
		// rdnSequence:"CN=X" }, with the serial printed in decimal.
		String assertion = new StringBuilder("{ serialNumber ").append(serialNumber).append(", issuer rdnSequence:\"").append(issuerName).append("\" }").toString();
		
		NamingEnumeration<SearchResult> results;
		
		// o valor é passado como argumento para que os caracteres especiais do filtro sejam escapados
		if(this.base != null)
			results = ctx.search(this.base, "userCertificate={0}", new Object[] { assertion }, search);
		else
			results = ctx.search(new CompositeName(), "userCertificate={0}", new Object[] { assertion }, search);
		
		return results;
	}	
}
