/*
 * Fetches the bytes at a location. A "file:/" location is read from the local file system. Any
 * other location is fetched with an HTTP GET through Apache Commons HttpClient, optionally routed
 * through a gateway URL and set up with proxy settings from ProxyInfo. Any failure, including a
 * status other than 200, comes out as HttpErrorException carrying the requested location.
 */
package br.com.garvirio.ICPBravo.util;

import br.com.garvirio.ICPBravo.exceptions.AcessControlException;
import br.com.garvirio.ICPBravo.exceptions.HttpErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;

public class HttpLoad {
	private String _url;
	private String _gateway;
	private ProxyInfo _proxyInfo;
	/**
	 * Size of each read chunk, 10240 bytes.
	 */
	private final static int TAM_BUFFER = 1024 * 10;
	
	public HttpLoad(String urlName, String gateway, ProxyInfo proxyInfo)
	{
		_url = urlName;
		_gateway = gateway;
		_proxyInfo = proxyInfo;
	}
	
	public byte[] loadFromLocation() throws InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException
	{
        URL url;
        byte[] lcrBuffer = null;        
        
        // Everything below is wrapped so that any exception is rethrown as HttpErrorException.
        // This covers the gateway path, where the target is URL-encoded into the gateway's url
        // query parameter.
        try{
	        //se for um arquivo local não usar o gateway
	        if(_url.indexOf("file:/") == 0)
	        {
	        	// substring(6) drops the "file:/" prefix, so "file:/tmp/a.crl" is read as
	        	// "tmp/a.crl".
	        	return ICPBravoUtil.readFile(_url.substring(6)).toByteArray();
	        	
	        }
	        else
	        {
	        	
	        	//verifica se existe gateway para conexão via proxy
		        if (_gateway != null && _gateway.length() != 0)
		            url = new URL(_gateway + "?url=" + URLEncoder.encode(_url, "UTF-8"));
		        else 
		            url = new URL(_url);
	            
	        	// Cria um método get para recuperar a url
	            GetMethod get = new GetMethod(url.toExternalForm());
	             
	            // Cria o cliente
	            HttpClient client = new HttpClient();
	
	            //verifica se existe informações do proxy para conectar
	            if(_proxyInfo != null)
	            	_proxyInfo.setProxyInfo(client);        
	             
	            try {
	            // Proxy settings, if any, were already applied to the client; the status is
	            // checked after this call returns.
	            client.executeMethod(get);
	            
	            if(get.getStatusCode() == HttpStatus.SC_OK) {
	
	                InputStream is = get.getResponseBodyAsStream();
	
	                int read;
	                byte[] buffer = new byte[TAM_BUFFER];
	                ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
	                // Appends each chunk until read returns -1 at end of stream, or 0.
	                while((read = is.read(buffer)) > 0) {
	                    bos.write(buffer, 0, read);
	                }
	                lcrBuffer = bos.toByteArray();
	            }
	            else
	            {
	            	// The outer handler catches this and replaces it with a new HttpErrorException
	            	// for the same location.
	            	throw new HttpErrorException(_url);
	            }
	            } finally {
	            	// Releases the connection whether the body was read or an exception was
	            	// thrown.
	            	get.releaseConnection();
	            }
	        }
	        
        } 
        catch (Exception e) 
        {
            // Every failure, including errors reading a local file, becomes this one exception
            // type, and the original cause is not attached.
            throw new HttpErrorException(_url);
        }        
        
        // Reached only after a 200 response, so the buffer holds the full body.
        return lcrBuffer;
	}
}
