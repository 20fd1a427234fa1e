/*
 * Sends a timestamp query to an HTTP endpoint with a bearer token and returns the raw response
 * body. read, overriding DataProtocol, opens a new POST connection on each call and writes the
 * request bytes if there are any. It throws a RuntimeException carrying the status for anything
 * outside 200 to 299.
 */
package br.com.garvirio.Quavovan.sign;

import br.com.garvirio.ICPBravo.util.DataProtocol;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class OAuthTspDataProtocol extends DataProtocol {

	private String url;
	private String bearerToken;
	
	private static final Logger logger = LogManager.getLogger(OAuthTspDataProtocol.class);
	
	/**
	 * Both values are stored as given; a malformed URL only surfaces when read builds the URL.
	 */
	public OAuthTspDataProtocol(String url, String bearerToken)
	{
		this.url = url;
		this.bearerToken = bearerToken;
	}

	@Override
	public byte[] read(byte[] request) throws Exception 
	{
		logger.info("Iniciando request TSP ["+url+"]");
		
		URL url = new URL(this.url);
		
		URLConnection con = url.openConnection();
		HttpURLConnection httpConn = (HttpURLConnection) con;
		httpConn.setDoOutput(true);
		httpConn.setDoInput(true);
		httpConn.setRequestMethod("POST");
		httpConn.setRequestProperty("Content-Type", "application/timestamp-query");
		// String concatenation means a null token is sent as the header value "Bearer null".
		httpConn.setRequestProperty("Authorization", "Bearer "+bearerToken);
		
		
		// A null or empty request sends the POST with no body at all.
		if(request != null && request.length > 0){
			DataOutputStream output = new DataOutputStream(httpConn.getOutputStream());
			try
			{
				output.write(request, 0, request.length);
				output.flush();
			} finally {
				output.close();
			}
		}
		
		int responseCode = httpConn.getResponseCode();
		
		logger.info("ResponseCode ["+responseCode+"]");
		
		//2xx
		if(responseCode >= 200 && responseCode <= 299)
		{
			BufferedInputStream input = new BufferedInputStream(httpConn.getInputStream());
			
			try
			{
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] data = new byte[65536];
		    	int nRead;
		    	// Reads 64 KiB chunks until end of stream, so a response of any length is returned
		    	// whole.
		    	while ((nRead = input.read(data, 0, data.length)) != -1) {
		    		buffer.write(data, 0, nRead);
		    	}
		    	
		    	buffer.flush();
		    	
		    	byte[] byteArray = buffer.toByteArray();
		    	
		    	return buffer.toByteArray();
			}
			finally
			{
				input.close();
			}
			
		}
		else
			throw new RuntimeException("The TSA responded with HTTP status code " + responseCode);

	}
	

}
