package br.com.garvirio.ICPBravo.manager;

import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;

/**
 * Define uma classe abstrata que contem um filtro LDAP
 * 
 *
 */
public abstract class LdapFilter
{
	/**
	 * May be null, and subclasses then search from the root of the given context rather than from
	 * a named entry.
	 */
	protected String base;
	
	/**
	 * Construtor padrão
	 */
	protected LdapFilter(String base)
	{
		this.base = base;
	}
	
	/**
	 * Retorna o dn base para inicializar a busca, caso não seja definido buscará a partir da raiz
	 * 
	 * @return DN de busca
	 */
	public String getBase()
	{
		return base;
	}
	
	/**
	 * Método que recupera os resultados encontrados
	 * 
	 * @param ctx Contexto
	 * 
	 * @return Resultado da busca
	 */
	public abstract NamingEnumeration<SearchResult> getResults(DirContext ctx) throws Exception;
}
