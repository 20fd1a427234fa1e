/*
 * Base for the applet's main panels: a subclass builds its content in montaPainelPrincipal and
 * sets _mostraCertificados, and this class gives it an action menu. The menu reloads the
 * certificate list and opens the configuration; once the configuration changes, the panel is
 * rebuilt and its certificates reloaded.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.exceptions.InvalidSignedDataException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public abstract class PainelICPBravo extends JPanel {
	
	private static final long serialVersionUID = 1L;
	protected PainelMostraCertificados _mostraCertificados;
	protected CurrentConfiguration _currentConfiguration;
	
	protected abstract void montaPainelPrincipal()
			throws InvalidSignedDataException;
	
	public void carregarCertificados() {
	  // Does nothing until a subclass has built the certificate list.
	  if (_mostraCertificados != null) {
		  _mostraCertificados.carregarCertificados();
		}
	}
	
  public JMenuBar getMenuPrincipal() {
    JMenuBar menuPrincipal = new JMenuBar();
    JMenu menuAcoes = new JMenu("A"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.otilde+"es");
    menuPrincipal.add(menuAcoes);
    // Reloading is left out of the menu in verify-only mode, where no certificate is needed.
    if (!_currentConfiguration.getConf().getSomenteVerificar()) {
      JMenuItem recarregarCertificados = new JMenuItem("Recarregar lista de certificados");
      menuAcoes.add(recarregarCertificados);
      recarregarCertificados.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent p_Evento) {
          carregarCertificados();
          }
        });
    }
    JMenuItem menuConfiguracao = new JMenuItem("Configura"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o do ICP-Bravo");
    menuAcoes.add(menuConfiguracao);
    menuConfiguracao.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent p_Evento) {
        // Rebuild first and reload next, so the new list gets filled; if the rebuild throws, its
        // message is shown and the list is still reloaded.
        _currentConfiguration.configura(new ConfiguracaoApplet.ConfiguracaoAlteradaListener() {
          public void onAlterarConfiguracao() {
            try {
              montaPainelPrincipal();
              carregarCertificados();
            } catch (InvalidSignedDataException e) {
              JOptionPane.showMessageDialog(PainelICPBravo.this, e.getMessage());
              carregarCertificados();
            }
          }
        });
      }
    });
    return menuPrincipal;
  }
	
  /**
   * Returns the selected certificate's name, or an empty string when nothing is selected or no
   * list exists yet.
   */
  public String getCertificadoSelecionado() {
    if (_mostraCertificados != null && _mostraCertificados.getCertificadoSelecionado() != null) return _mostraCertificados.getCertificadoSelecionado().getName(); 
    return "";
  }

}
