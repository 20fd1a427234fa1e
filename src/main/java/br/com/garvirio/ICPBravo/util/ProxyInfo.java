package br.com.garvirio.ICPBravo.util;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;

/**
 * Dados do proxy HTTP (host, porta e, se houver, usuário e senha) usado nos acessos à rede.
 */
public class ProxyInfo
{
	private String _host;
	private int _port;
	private String _user;
	private String _password;
	
	public ProxyInfo(String host, int port)
	{
		this(host, port, null, null);
	}
	
	public ProxyInfo(String host, int port, String user, String password)
	{
		this.setHost(host);
		this.setPort(port);
		this.setUser(user);
		this.setPassword(password);
	}
	
	public void setHost(String host)
	{
		this._host = host;
	}
	
	public String getHost()
	{
		return this._host;
	}
	
	public void setPort(int port)
	{
		this._port = port;
	}
	
	public int getPort()
	{
		return this._port;
	}
	
	public void setUser(String user)
	{
		this._user = user;
	}
	
	public String getUser()
	{
		return this._user;
	}
	
	public void setPassword(String password)
	{
		this._password = password;
	}
	
	public String getPassword()
	{
		return this._password;
	}
	
	public void setProxyInfo(HttpClient client)
	{
		// credenciais só são definidas quando há usuário informado
		if(this.getUser() != null)
		{
			// Preemptive mode sends the proxy credentials with the first request instead of
			// waiting for a 407 challenge.
			client.getParams().setAuthenticationPreemptive(true);

			Credentials defaultcreds = new UsernamePasswordCredentials(this.getUser(), this.getPassword());
 
			// Credentials apply to this proxy host and port in any realm, and a null password
			// is passed through as given.
			client.getState().setProxyCredentials(new AuthScope(this.getHost(), this.getPort(), AuthScope.ANY_REALM), defaultcreds);
		}
		// The proxy is configured whether or not credentials were set.
		client.getHostConfiguration().setProxy(this.getHost(), this.getPort());
	}
	
	/**
	 * Sets the JVM's proxy properties, so the connections opened after this call (HTTP and
	 * HTTPS) go through this proxy. With a user, a default Authenticator answers the proxy's
	 * requests for credentials with this user and password.
	 */
	public void setProxyInfo()
	{
		String port = String.valueOf(this.getPort());
		System.setProperty("http.proxyHost", this.getHost());
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyHost", this.getHost());
		System.setProperty("https.proxyPort", port);

		if(this.getUser() != null)
		{
			final String user = this.getUser();
			// A null password is sent as an empty one.
			final char[] password = this.getPassword() == null ? new char[0] : this.getPassword().toCharArray();
			Authenticator.setDefault(new Authenticator() {
				protected PasswordAuthentication getPasswordAuthentication() {
					// Only the proxy is answered; a server asking for credentials gets none.
					if (getRequestorType() == RequestorType.PROXY)
						return new PasswordAuthentication(user, password);
					return null;
				}
			});
		}
	}
	
	/**
	 * HTTP proxy at host and port, for sockets opened through it (HTTP CONNECT).
	 */
	public Proxy getProxy()
	{
		return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.getHost(), this.getPort()));
	}
}
