/*
 * Signing applet. On init it picks a remote-signing panel when the page passes a
 * "conteudoparaassinar" parameter and a local-signing panel otherwise, then installs that panel's
 * menu bar and adds the panel to the content pane. Certificates are loaded on start, and
 * getCertificadoSelecionado passes on the panel's current choice.
 */
package br.com.garvirio.ICPBravo.applet;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;

public class AppletICPBravo extends AppletICPBravoBase {

    private static final long serialVersionUID = 1L;


    private PainelICPBravo painelSignatario = null;

    public AppletICPBravo() {
        super();
    }

    public void onInit() {
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        Component painel = panelApplet();
        if (painel != null)
            getContentPane().add(painel);
    }

    public void onStart() {
        if (painelSignatario != null)
            painelSignatario.carregarCertificados();
    }



    /**
     * Any error while building the panel is printed and shown in a warning dialog. Null is then
     * returned, so onInit adds nothing and onStart finds no panel if construction failed first.
     */
    public Component panelApplet() {
        try {
            if (getParameter("conteudoparaassinar") != null) {
                painelSignatario = new PainelICPBravoAssinarRemoto(this);
            }
            else {
                painelSignatario = new PainelICPBravoAssinarLocal(this);
            }
            this.setJMenuBar(painelSignatario.getMenuPrincipal());
            return painelSignatario;
        }
        catch (Exception exc) {
            System.err.println("Erro :" + exc);
            JOptionPane.showMessageDialog(this, "Consulte o suporte t" + ConfiguracaoApplet.eacute + "cnico - Erro: " + exc, "Erro", JOptionPane.WARNING_MESSAGE);
            if (this == null)
                System.exit(1);
            return null;
        }
    }


    /**
     * Returns an empty string rather than null when no panel exists.
     */
    public String getCertificadoSelecionado() {
        if (painelSignatario == null)
            return "";
        else
            return painelSignatario.getCertificadoSelecionado();
    }

}
