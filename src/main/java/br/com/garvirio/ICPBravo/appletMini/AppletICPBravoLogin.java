/*
 * Performs a certificate login in the page. It lists local certificates, then either lets the user
 * pick one in a modal dialog or takes an index from script. It signs a Base64 challenge with that
 * certificate and returns certificate, chain, challenge and signature packed in a
 * ChallengeResponse, as URL-encoded Base64. The certificate list is cached in the certificates
 * field after its first load and is replaced only by the dialog's reload button. The certificate
 * and signing methods run inside AccessController.doPrivileged and return null after logging on
 * failure. Loading the class runs verifyClassSignature over a fixed class list.
 */
package br.com.garvirio.ICPBravo.appletMini;

import br.com.garvirio.ICPBravo.util.BinaryTransfer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.AccessController;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivilegedAction;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;

import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import java.util.Base64;


public class AppletICPBravoLogin extends JApplet {
	/**
	 * Runs script in the page by passing a javascript: URL to showDocument.
	 */
	protected void callJavaScript(String javaScript) throws MalformedURLException {
    	getAppletContext().showDocument(new URL("javascript:" + javaScript));
	}

	/**
	 * Text of the label that init places in the applet.
	 */
	private static String name = "ICPBravo Autenticador - versão 1.01";

    private static final long serialVersionUID = 1L;
	
	/**
	 * Static, so all instances in the class loader share it; start sets it and nothing here resets
	 * it.
	 */
	public static boolean _isRunnig = false;
	
    /**
     * The optional filter applet parameter is forwarded to functions during init; errors are only
     * logged, so the applet still starts.
     */
    public void init() {
    	this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.X_AXIS));
        this.getContentPane().add(new JLabel(name));
        this.getContentPane().setPreferredSize( new Dimension( 80,  25));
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
    
    /**
     * The running flag is set before appletLoaded() is called, so a script that reacts to that
     * call already sees isRunning return true.
     */
    public void start() {
		_isRunnig = true;
        System.out.println("Applet startado "+System.currentTimeMillis());
        
        try {
			this.callJavaScript("appletLoaded();");
		} catch (MalformedURLException e) {
			ICPBravoBasic.logError(e);
			e.printStackTrace();
		}
    }

    public void stop() {
        
    }
    
    public void destroy() {
        
    }
    
    public boolean isRunning(){
    	return _isRunnig;
    }
    
    ICPBravoBasic functions = new ICPBravoBasic();

    /**
     * Turns '+', '/', '=' and the MIME CRLF breaks of the Base64 text into %2B, %2F, %3D and
     * %0D%0A; on failure the text is returned unencoded.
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
     * The dialog's combo is built from this array, and its selected index is the int later passed
     * to getCert, getCertEncoded and sign.
     */
    private String[] certificates = null;
    /**
     * Chooses whether the selection dialog shows the Visualizar button next to Recarregar; it must
     * be set from script before login to take effect.
     */
    private boolean showViewButton = false;
    
    public void setViewButtonEnable(boolean enable) {
    	this.showViewButton = enable;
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
    
    private String getUrl() {
    	try {
			URL url = this.getCodeBase();
			return url.toString();
		} catch(Exception e) {
			ICPBravoBasic.logError(e); 
    	}
		return null;
    }
    
    /**
     * Blocks on a modal dialog and returns the combo index only when the confirm button (labelled
     * with message) is pressed; Cancelar or closing the window gives -1, which getResponse treats
     * as no selection. message must not be null, since options[0] is the receiver of the equals
     * check.
     */
    private int getCertificateSelected(String message, String title) throws Exception{
		//Carrega lista inicial dos certificados do ambiente
    	if( certificates == null ){
    		certificates = functions.loadFromManager( null, this.getUrl() );
    	}
		
    	//-------Cria o combo que sera' utilizado para selecao do certificado
		final JComboBox certs = new JComboBox(certificates);
		certs.setToolTipText("Selecione o certificado que deverá ser utilizado para a operação");

		/**
		 * Botao para recarregar o combo de certificados dos provedores
		 */
		JButton refresh = new JButton("Recarregar");
		refresh.setToolTipText("Recarregar os certificados do token ou smartCard");
		refresh.addActionListener( new ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent arg0) {
				try {
					// Clears first so the combo matches the new array; if loading throws, the
					// combo stays empty while certificates still holds the previous array.
					certs.removeAllItems();
					certificates = functions.loadFromManager( null, AppletICPBravoLogin.this.getUrl() );
					for(String option : certificates){
						certs.addItem(option);
					}
				}catch(Exception e) { 
					ICPBravoBasic.logError(e); 
				}
			}
		});

		/**
		 * Botao para visualizar os dados do certificado selecionado
		 */
		JButton view = new JButton("Visualizar");
		view.setToolTipText("Visualizar os dados do certificado selecionado");
		view.addActionListener( new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent arg0) {
				try {
					// The combo index is used directly as the certificate number; with nothing
					// selected it is -1.
					int certificate = certs.getSelectedIndex();
					
					X509Certificate cert = functions.getCert(certificate);
			    		    
				    // Relative name, so the DER file is written into the process working directory
				    // and overwritten on each view.
				    String certName = "certSelected.cer";
				    File file = new File(certName);
				    FileOutputStream outCert = new FileOutputStream( file );
				    try{
				        outCert.write( cert.getEncoded() );
				    }finally {
				        outCert.close();
				    }
				    
				    // Opens the saved file in the Windows certificate viewer through rundll32,
				    // using a fixed Windows path.
				    Process p = Runtime.getRuntime().exec("c:/Windows/System32/rundll32.exe cryptext.dll,CryptExtOpenCER "+certName);
			    	BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
			    	
			    	String line;
			    	StringBuffer toReturn = new StringBuffer();
			    	// Reads until the viewer's output ends, so the handler returns only after that
			    	// stream closes.
			    	while ((line = input.readLine()) != null){
		    			toReturn.append(line+"\r\n");
			    	}
			    	
			    	input.close();
				} catch(Exception e){
					ICPBravoBasic.logError(e);
				}
			}
		});

		// The option pane shows these in order: the combo first, then either the reload button
		// alone or a panel holding reload and view.
		JComponent[] components = new JComponent[2];

		components[0] = certs;
		if(showViewButton){
			JPanel pn = new JPanel();
			pn.add(refresh);
			pn.add(view);
			components[1] = pn;
		}else{
			components[1] = refresh;
		}

		// Custom option objects: getValue returns the chosen one, or something else when the
		// dialog is closed, so only a match with options[0] counts as confirmation.
		Object[] options = { message, "Cancelar" };

		JOptionPane jop =
			new JOptionPane(
					components,
					JOptionPane.QUESTION_MESSAGE,
					JOptionPane.OK_CANCEL_OPTION,
					null,
					options,
					options[0]);

		// createDialog makes a modal dialog, so setVisible(true) below blocks until the user picks
		// an option or closes it.
		final JDialog dialog = jop.createDialog( title );

		//Coloca o foco no combo quando o dialogo aparece
		dialog.addComponentListener( new ComponentAdapter() {
			// Focus is requested once the dialog is shown, because requestFocusInWindow fails on a
			// window that is not yet visible.
			public void componentShown(ComponentEvent e) {
				certs.requestFocusInWindow();
			}
		});

		dialog.setVisible(true);
		if( options[0].equals( jop.getValue()) )
			return certs.getSelectedIndex();
		
    	return -1;
    }

    /**
     * Joins the cached descriptions, each followed by ';', so {"A","B"} gives "A;B;" and an empty
     * list gives ""; loads the list first if needed.
     */
    public String getCertificates() {
	    try {
	    	return AccessController.doPrivileged(
	    	new PrivilegedAction<String>() {
	    	    public String run() {
	    	    	try{
		    			if( certificates == null ){
		    	    		certificates = functions.loadFromManager( null, AppletICPBravoLogin.this.getUrl() );
		    	    	}
		        		String toRet = "";
		        		for(String cert: certificates){
		        			toRet += cert+";";
		        		}
		        		return toRet;
	            	}catch(Exception e){
	    				ICPBravoBasic.logError(e);
	            		e.printStackTrace();
	            		return null;
	            	}
	    	    }
	    	}
	    	);
		}catch(Exception e){
			ICPBravoBasic.logError(e);
    		e.printStackTrace();
    		return null;
    	}
    }
    
    /**
     * Same result as login but with no dialog: the caller supplies the certificate index, and a
     * negative index returns null.
     */
    public String loginSemInter(final int certificate, final String challengeB64){
	    return AccessController.doPrivileged(
	    	new PrivilegedAction<String>() {
	    	    public String run() {
	    	    	try{
	    	    		return getResponse(certificate, challengeB64);
	            	}catch(Exception e){
	    				ICPBravoBasic.logError(e);
	            		e.printStackTrace();
	            		return null;
	            	}
	    	    }
	    	}
	    );
    }

    /**
     * Returns null for a negative index, or after an error dialog when sign returns null; a null
     * chain is passed on as is. Otherwise it returns the serialized ChallengeResponse,
     * Base64-encoded through ICPBravoBasic and then URL-encoded.
     */
    private String getResponse(int certificate, String challengeB64)throws Exception{
    	if (certificate >= 0) {
            byte[] challenge = ICPBravoBasic.fromBase64(challengeB64);
            byte[] cert = functions.getCertEncoded(certificate); 
            byte[][] chain = functions.getChainEncoded(certificate); 
            if(chain == null){
            	System.out.println("Não contém cadeia");
            }else{
            	System.out.println("Contém cadeia");
            }
            byte[] response = functions.sign(certificate, challenge);
            if (response != null) {
                ChallengeResponse ch = new ChallengeResponse(cert, chain, challenge, response);
                // After the URL and Base64 encoding are undone, these bytes are what ReadResponse
                // rebuilds through the byte[] constructor of ChallengeResponse.
                return javascriptEncode( ICPBravoBasic.toBase64(ch.getBytes()) );
            } else {
            	JOptionPane.showMessageDialog(null, "Chave Inválida", "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
        return null;
    }

    /**
     * The confirm button is labelled buttonText and the dialog titled title; cancelling gives
     * index -1 and therefore a null result.
     */
    public String login(final String challengeB64, final String buttonText, final String title){
	    return AccessController.doPrivileged(
	    	new PrivilegedAction<String>() {
	    	    public String run() {
	    	    	try{
	    	    		int certificate = getCertificateSelected(buttonText, title);
	    	    		return getResponse(certificate, challengeB64);
	            	}catch(Exception e){
	    				ICPBravoBasic.logError(e);
	            		e.printStackTrace();
	            		return null;
	            	}
	    	    }
	    	}
	    );
    }
	
	static{
		// Runs once when the class is loaded, before any instance or applet method.
		initialize();
	}
	
	/**
	 * The debug flag and expected signature come from AppletICPBravoSignLogin.
	 */
	public static void initialize(){
		ICPBravoBasic.verifyClassSignature(AppletICPBravoSignLogin.isDebug(), AppletICPBravoSignLogin.getSignature(), getSignedClasses());
	}
	
	public static String getSignature() throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException, IOException{
		return ICPBravoBasic.createSignature(getSignedClasses());
	}
	
	/**
	 * initialize and getSignature both use this list, so adding, removing or reordering classes
	 * changes what both cover.
	 */
	private static Class<?>[] getSignedClasses(){
		return new Class<?>[]{AppletICPBravoLogin.class, Pkcs11Basic.class, BinaryTransfer.class, ChallengeResponse.class, ICPBravoBasic.class};
	}
	
	/**
	 * Local MIME helpers used only by getCertificateProperties and signSimpleBytes; getResponse
	 * uses the ICPBravoBasic ones instead.
	 */
	private String toBase64(byte[] bts){
		return Base64.getMimeEncoder().encodeToString(bts);
	}

	private byte[] fromBase64(String in) throws IOException{
		return Base64.getMimeDecoder().decode(in);
	}
    
	/**
	 * Unlike getCertificates, this neither reads nor fills the cached certificates field;
	 * managerName is passed through unchanged.
	 */
	public String[] loadCertificates(final String managerName) {
		return AccessController.doPrivileged(
		    	new PrivilegedAction<String[]>() {
		    	    public String[] run() {
		    	    	try {
							return functions.loadFromManager(managerName, AppletICPBravoLogin.this.getUrl());
						} catch (Exception e) {
							ICPBravoBasic.logError(e);
						}
		    	    	return null;
		    	     }
		    	}
		    );
	}
		
	/**
	 * alias is forwarded to getCertEncoded; returns the encoded certificate as URL-encoded MIME
	 * Base64, or null on failure.
	 */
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
	 * Returns only the signature over the Base64-decoded toSign, without the certificate and
	 * challenge packaging that login adds.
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
