/*
 * Stand-alone window for local signing. The constructor builds a PainelICPBravoAssinarLocal from
 * the command-line arguments, loads its certificates, adds the panel, attaches its menu bar when
 * there is one, then packs and shows the frame. Closing the window disposes it and exits the JVM
 * with status 1.
 */
package br.com.garvirio.ICPBravo.applet;

import java.awt.Container;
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

public class FrameICPBravo extends JFrame {

    private static final long serialVersionUID = 1L;

    public FrameICPBravo(String[] args) {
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
            // Certificates are loaded right after construction, before the panel and menu are
            // attached; in the applet this waits until onStart.
            final PainelICPBravo ICPBravo = new PainelICPBravoAssinarLocal(args);
            ICPBravo.carregarCertificados();
            JMenuBar menuPrincipal = ICPBravo.getMenuPrincipal();
            painel.add(ICPBravo);
            if (menuPrincipal!=null) {
            	this.setJMenuBar(menuPrincipal);
            }
            this.pack();
            this.setVisible(true);
        }
        catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) throws UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        try {
            new FrameICPBravo(args);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
