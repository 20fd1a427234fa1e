/*
 * Lets page JavaScript list certificates, export one, and sign raw bytes, by passing each call to
 * one shared ICPBravoBasic instance. init applies an optional filter parameter. start marks the
 * applet as running and calls the page's appletLoaded() function, so scripts know they may call
 * in. The three data operations run inside AccessController.doPrivileged. They return bytes as
 * MIME Base64 that is then URL-encoded, or null after logging when anything throws. getErrors
 * exposes what was logged.
 */
package br.com.garvirio.ICPBravo.appletMini;

import java.awt.Dimension;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JLabel;
import java.util.Base64;


/**
 * Applet que representará a assinatura de um byte[]
 *
 */
public class AppletICPBravoSignBytes extends JApplet {
    private static final long serialVersionUID = 1L;

	/**
	 * Runs script in the hosting page by asking the browser to show a javascript: URL built from
	 * the given text.
	 */
	protected void callJavaScript(String javaScript) throws MalformedURLException {
    	getAppletContext().showDocument(new URL("javascript:" + javaScript));
	}

	/**
	 * Static, so every instance in the same class loader shares it; start sets it and stop and
	 * destroy leave it unchanged.
	 */
	public static boolean _isRunnig = false;
	
    public void init() {
    	this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.X_AXIS));
        this.getContentPane().add(new JLabel("ICP-Bravo"));
        this.getContentPane().setPreferredSize( new Dimension( 80,  15));
        System.out.println("Applet Incializado "+System.currentTimeMillis());
		try {
			String filter = getParameter("filter");
			if(filter != null){
				setFilter(filter);
			}
		}catch(Exception e) { 
			ICPBravoBasic.logError(e);
		} 
    }
    
    public void start() {
		_isRunnig = true;
        try {
			this.callJavaScript("appletLoaded();");
		} catch (MalformedURLException e1) {
			ICPBravoBasic.logError(e1);
			e1.printStackTrace();
		}
        System.out.println("Applet startado "+System.currentTimeMillis());
    }
    public void stop() {
        /* Irrelevant for this applet */
    }
    public void destroy() {
        /* Irrelevant for this applet */
    }
    
    public boolean isRunning(){
    	return _isRunnig;
    }
    
    ICPBravoBasic functions = new ICPBravoBasic();

    /**
     * URL-encodes the MIME Base64 text so its special characters survive the trip to JavaScript,
     * for example "ab+/=\r\n" becomes "ab%2B%2F%3D%0D%0A"; on failure the text is returned
     * unencoded.
     */
    private static String javascriptEncode(String str) {
        try {
        	return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			ICPBravoBasic.logError(e);
			e.printStackTrace();
			return str;
		}
    }
	
	/**
	 * MIME encoding inserts a CRLF after every 76 output characters, so any input longer than 57
	 * bytes comes back on several lines.
	 */
	private String toBase64(byte[] bts){
		return Base64.getMimeEncoder().encodeToString(bts);
	}

	/**
	 * The MIME decoder skips characters outside the Base64 alphabet, so wrapped input decodes the
	 * same as unwrapped input; bad padding throws, which the callers catch.
	 */
	private byte[] fromBase64(String in) throws IOException{
		return Base64.getMimeDecoder().decode(in);
	}
    
    /**
     * Returns the code base as text, or null after logging if getCodeBase fails; the value goes to
     * loadFromManager as its second argument.
     */
    private String getUrl() {
    	try {
			URL url = getCodeBase();
			return url.toString();
		} catch(Exception e) {
			ICPBravoBasic.logError(e); 
    	}
		return null;
    }
    
	/**
	 * Runs with the applet's own permissions, so a call started from page script can still reach
	 * the certificate stores; managerName is passed through unchanged.
	 */
	public String[] loadCertificates(final String managerName) {
		return AccessController.doPrivileged(
		    	new PrivilegedAction<String[]>() {
		    	    public String[] run() {
		    	    	try {
							return functions.loadFromManager(managerName, AppletICPBravoSignBytes.this.getUrl());
						} catch (Exception e) {
							ICPBravoBasic.logError(e);
						}
		    	    	return null;
		    	     }
		    	}
		    );
	}
    
    
    public void setFilter(String filter) {
    	functions.setFilter(filter);
    }

    public void setIsOldCapi(boolean isOldCapi){
    	functions.setIsOldCapi(isOldCapi);
    }
    
    public void setDllCapiDefault(String dllCapiDefault){
    	functions.setDllCapiDefault(dllCapiDefault);
    }
    
	public String getCertificateProperties(final int alias) {
		return AccessController.doPrivileged(
		    	new PrivilegedAction<String>() {
		    	    public String run() {
		    	    	try {
							return javascriptEncode(toBase64(functions.getCertEncoded(alias)));
						} catch (Exception e) {
							ICPBravoBasic.logError(e);
						}
		    	    	return null;
		    	     }
		    	}
		    );
	}
	
	/**
	 * toSign is Base64-decoded and passed with alias to functions.sign; for example, a 256-byte
	 * signature returns as 344 Base64 characters over five lines, then URL-encoded.
	 */
	public String signSimpleBytes(final int alias, final String toSign) {
		return AccessController.doPrivileged(
		    	new PrivilegedAction<String>() {
		    	    public String run() {
		    	    	try {
							return javascriptEncode(toBase64(functions.sign(alias, fromBase64(toSign))));
						} catch (Exception e) {
							ICPBravoBasic.logError(e);
						}
		    	    	return null;
		    	     }
		    	}
		    );
	}
	
	public String getErrors(){
		return ICPBravoBasic.getErrors();
	}
	
	
}
