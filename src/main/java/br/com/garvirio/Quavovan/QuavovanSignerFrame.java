/*
 * Starts the signer: main takes the path after the last -open argument and builds the frame. Its
 * constructor sets the look and feel, creates the main panel, shows the window, registers the
 * license, asks for configuration when none exists and adds the tray icon. It then checks the
 * CAdES signature of the given file if that file exists and is readable. Startup exceptions are
 * printed and leave whatever was already shown on screen.
 */
package br.com.garvirio.Quavovan;

import br.com.garvirio.ICPBravo.exceptions.InvalidLicenseException;
import br.com.garvirio.ICPBravo.util.ICPBravoLicense;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

/**
 * Main window of the signer. It hosts QuavovanSignerMainPanel and can open a file passed on the
 * command line with -open.
 */
public class QuavovanSignerFrame extends JFrame {
	
	private static final long serialVersionUID = -2761839209570975294L;
	
	QuavovanSignerMainPanel quavovanSigner;
	
    public QuavovanSignerFrame(String file) {
        super("Assinador Digital Registral de Documentos Eletrônicos");
        try {
        	Container cp = getContentPane();
            cp.setLayout(new BoxLayout(cp, BoxLayout.Y_AXIS));
            // The listener reads quavovanSigner only when the window closes, after the constructor
            // has assigned it. Closing calls sair() before disposing and always ends the JVM with
            // status 1.
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                	quavovanSigner.sair();
                	dispose();
                    System.exit(1);
                }
            });
            QuavovanSignerMainPanel.setLookAndFeel();
            this.quavovanSigner = new QuavovanSignerMainPanel(this);
            // This must run after quavovanSigner is created, because startApp reads its menu and
            // icon.
            startApp();
            setLicense();
            
            // An unconfigured system gets a warning and the config frame before the tray icon is
            // created.
            if (!quavovanSigner.isConfigured()){
            	JOptionPane.showMessageDialog(null, "Você deve configurar o sistema antes de utilizá-lo", "Aviso", JOptionPane.WARNING_MESSAGE);
            	this.quavovanSigner.openConfigFrame();
            }
            
            quavovanSigner.createTrayIcon();
            
		    if (file != null){
				try{	
					File open = new File(file);
					// A missing or unreadable file is skipped silently, and errors from the
					// verification are printed without closing the window.
					if (open != null && open.exists() && open.canRead()){
						quavovanSigner.verificarAssinaturaCAdES(open);			
					}
				}catch(Exception e){
					e.printStackTrace();
				}	
		    }
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * pack and setVisible run here, so the window appears before the license and configuration
     * steps.
     */
    private void startApp() {
        JMenuBar menuPrincipal = quavovanSigner.getMenuPrincipal();
        getContentPane().add(quavovanSigner);
        if (menuPrincipal != null) {
            setJMenuBar(menuPrincipal);
        }
        if (quavovanSigner.getAppIcon() != null) {
            setIconImage(quavovanSigner.getAppIcon().getImage());
        }
        pack();
        setVisible(true);
    }

    /**
     * Registers the license with the ICPBravo library; an InvalidLicenseException is printed and
     * startup continues.
     */
    private void setLicense(){
    	try {
			ICPBravoLicense.setLicense("AQIAAAAFQVJJU1AA1TuOzKLILHD7p+f2xhAIu5R/iXksDn6GmcHJmag47tJYV30K5HOoz6xgsS8/coVRy1pfAxeYA+5s2WI5bBGlNhfQLJF8qgvIbB41jD18sMbv3nAZjaLRu6gvWfiFZmaQaUhK7JGp9LDlyTJvs8WQMhekamZQ/9TdCKm/7v1wjPuOp3MQgBph+Rous9J+t1nDOh84Aqc2yhYgHw7SnLLbQLM301z/2f8zetQIKOxK77gBgFE8WBzvSLGcaxqoLtwPBindfVCqUtMkwU+xBzmG/yIVNQf8C2N+JpeMMsvTWTSqW9JvyFyngjCLIui1OE9i8Qe5mVAl+puljtY2NFaOjT==");
		} catch (InvalidLicenseException e) {
			e.printStackTrace();
		}
    }
    
    public static void main(String[] args) {
    	try {
    		System.out.println("Argumentos ["+args+"]");
    		String file = null;
    		if (args != null && args.length > 0){
    			for (int i = 0; i < args.length; i++) {
    				System.out.println(args[i]);
    				// A trailing -open with no path after it is ignored, and when -open is
    				// repeated the last path wins.
    				if (args[i].equals("-open") && i + 1 < args.length){
    					file = args[i+1];
    				}
				}
    		}
    		new QuavovanSignerFrame(file);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
	
}
