package br.com.garvirio.ICPBravo.manager;

import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/**
 * Define um filtro LDAP cuja busca é através de um DN
 * 
 *
 */
public class LdapDNFilter extends LdapFilter 
{
	private String dn;

	/**
	 * Construtor padrão
	 * 
	 * @param dn DN para busca
	 */
	public LdapDNFilter(String dn)
	{
		// Always passes a null base, because this filter is identified by its DN alone, which
		// getDN exposes to callers.
		super(null);
		this.dn = dn;
	}

	/**
	 * Retorna o DN para busca
	 * 
	 * @return
	 */
	public String getDN()
	{
		return dn;
	}

	/**
	 * Método que recupera os resultados encontrados
	 * 
	 */
	@SuppressWarnings("deprecation")
	@Override
	public NamingEnumeration<SearchResult> getResults(DirContext ctx) throws Exception 
	{
		throw new NotImplementedException();
	}
}
