package br.com.garvirio.ICPBravo.manager;

import javax.naming.CompositeName;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Define um filtro LDAP cuja busca é através de um e-mail
 * 
 *
 */
public class LdapEmailFilter  extends LdapFilter 
{
	String base;
	String mail;
	
	/**
	 * Construtor padrão
	 * 
	 * @param mail Email para busca
	 */
	public LdapEmailFilter(String base, String mail)
	{
		super(base);
		this.base = base;
		this.mail = mail;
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
		// Subtree scope matches entries at any depth below the base, not only its direct children.
		search.setSearchScope(SearchControls.SUBTREE_SCOPE);
		
		NamingEnumeration<SearchResult> results;
		
		// The address goes in as a filter argument so JNDI escapes filter special characters. A
		// null base searches from the context itself through an empty name.
		if(this.base != null)
			results = ctx.search(this.base, "mail={0}",new Object[] { mail }, search);
		else
			results = ctx.search(new CompositeName(), "mail={0}",new Object[] { mail }, search);
		
		return results;
	}
}
