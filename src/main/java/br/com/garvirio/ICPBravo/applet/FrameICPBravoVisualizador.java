/*
 * Stand-alone window that opens the signature viewer on a signed file read from a fixed local
 * path. It uses a 1000 by 700 size with all four checks enabled: policy, revocation, embedded CRL
 * and ICP-Brasil rules. The command-line arguments are accepted but never read. The menu bar is
 * attached only when the panel returns one, and closing the window exits the JVM with status 1.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

public class FrameICPBravoVisualizador extends JFrame {

    private static final long serialVersionUID = 1L;

    public FrameICPBravoVisualizador(String[] args) {
        super("ICP-Bravo");
        try {
            final Container painel = this.getContentPane();

            this.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    dispose();
                    System.exit(1);
                }
            });
            painel.setLayout(new BoxLayout(painel, BoxLayout.Y_AXIS));
            
            // The whole file is read into memory and parsed as CMSSignedData before any panel
            // exists, so a missing or malformed file jumps straight to the catch below.
            byte[] cmsBts = ICPBravoUtil.readFile("c:/temp/assinaturaTestes1.p7s").toByteArray();
            Dimension dim = new Dimension(1000, 700);
            CMSSignedData cms = new CMSSignedData(cmsBts);
            final PainelICPBravoVisualizador ICPBravo = new PainelICPBravoVisualizador(cms, null, dim, true, true, true, true);
             
            JMenuBar menuPrincipal = ICPBravo.getMenuPrincipal();
            painel.add(ICPBravo);
            if (menuPrincipal!=null) {
            	this.setJMenuBar(menuPrincipal);
            }
            this.pack();
            this.setVisible(true);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void main(String[] args) throws UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        try {
            new FrameICPBravoVisualizador(args);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
