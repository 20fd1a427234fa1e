/*
 * Main screen for signing local files: a certificate list on top, with a file chooser and the
 * file-action panel below. Both public constructors load the configuration named "ICPBravo", from
 * the applet or from command-line arguments, and hand it to the private constructor, which builds
 * the bordered main panel and calls montaPainelPrincipal. The layout follows the configuration: a
 * tree or a combo box for certificates, the chooser shown or not, signatures shown inline or not,
 * and the look-and-feel type. Choosing a certificate passes it to the file-action panel through a
 * listener.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.InvalidSignedDataException;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.CompoundBorder;

public class PainelICPBravoAssinarLocal extends PainelICPBravo {


  private static final long serialVersionUID = 1L;

  // Largura padrão dos painéis
  private static int largura = 1000;

  private PainelAcaoArquivo _acoesArquivo;
  private Applet _applet;
  private JPanel _painelPrincipal;

  private static final String nomeArqCfg = "ICPBravo";

  public PainelICPBravoAssinarLocal(Applet applet) {
	  this(applet, ConfiguracaoApplet.carregaConfiguracaoApplet(nomeArqCfg, applet));
  }

  public PainelICPBravoAssinarLocal(String[] args) {
	  this(null, ConfiguracaoApplet.carregaConfiguracaoApplet(nomeArqCfg, args));
  }
  
  /**
   * Builds a chooser starting in the last directory and a new file-action panel set to the
   * currently selected certificate, so _mostraCertificados must already exist; multiple files may
   * be selected.
   */
  private JFileChooser constroiPainelAcaoArquivo(Applet applet) {

    JFileChooser fileChooser = new JFileChooser(_currentConfiguration.getConf().getUltimoDiretorio());
    _acoesArquivo = new PainelAcaoArquivo(applet, _currentConfiguration, fileChooser, new Dimension(largura, 500));
    _acoesArquivo.setCertificado(_mostraCertificados.getCertificadoSelecionado());
    _acoesArquivo.addArquivoSelecionadoListener(new PainelAcaoArquivo.ArquivoSelecionadoListener() {
      public void onSelecionarArquivo(String diretorio, String arquivo) {
      }
    });

    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fileChooser.setMultiSelectionEnabled(true);
    if (_currentConfiguration.getConf().getFormaMostrarArquivos() == 0) {
      // In mode 0 the action panel sits inside the chooser and listens to its property changes,
      // such as the selected files.
      fileChooser.setAccessory(_acoesArquivo);
      fileChooser.addPropertyChangeListener(_acoesArquivo);
    } else if (_currentConfiguration.getConf().getFormaMostrarArquivos() == 0) {
      fileChooser.setControlButtonsAreShown(false);
    }
    return fileChooser;
  }
  

  /**
   * Takes the chooser's first and third child components and places them in its own panel: side by
   * side for look-and-feel types 0 and 3, stacked for the others.
   */
  private JPanel getPainelArquivos(Applet applet) {
    JFileChooser fileChooser = constroiPainelAcaoArquivo(applet);
    JPanel painelFileChooser = new JPanel();
    switch (_currentConfiguration.getConf().getTipoLookAndFeel()) {
      case 0 :
      case 3 :
        painelFileChooser.setLayout(new BoxLayout(painelFileChooser,BoxLayout.X_AXIS));
        break;
      default :
        painelFileChooser.setLayout(new BoxLayout(painelFileChooser,BoxLayout.Y_AXIS));
        break;
    }
    // These locals hide the static width of 1000 inside this method, so this panel is 700 wide.
    int largura = 700;
    int altura = 300;
    painelFileChooser.setAlignmentX(JPanel.CENTER_ALIGNMENT);
    painelFileChooser.setAlignmentY(JPanel.CENTER_ALIGNMENT);
    painelFileChooser.setMinimumSize(new Dimension(largura,200));
    painelFileChooser.setPreferredSize(new Dimension(largura,altura));
    Component[] componentes = fileChooser.getComponents();
    switch (_currentConfiguration.getConf().getTipoLookAndFeel()) {
      case 0 :
      case 3 :
        JScrollPane sp = new JScrollPane(componentes[0]);
        sp.setMinimumSize(new Dimension(120,altura));
        // For types 0 and 3 the first component is held to a 120-pixel-wide column that may grow
        // up to 2000 high.
        sp.setMaximumSize(new Dimension(120,2000));
        sp.setPreferredSize(new Dimension(120,altura));
        painelFileChooser.add(sp);
        painelFileChooser.add(new JScrollPane(componentes[2]));
        break;
      default :
        componentes[0].setMinimumSize(new Dimension(largura,30));
        componentes[0].setMaximumSize(new Dimension(largura,30));
        componentes[0].setPreferredSize(new Dimension(largura,30));
        painelFileChooser.add(componentes[0]);
        painelFileChooser.add(new JScrollPane(componentes[2]));
        break;
    }
    return painelFileChooser;
  }

  /**
   * Rebuilds everything on each call, including after a configuration change, replacing the
   * certificate list and the file-action panel.
   */
  protected void montaPainelPrincipal() throws InvalidSignedDataException {	  
    // Monta painel com a lista de certificados
		if (_currentConfiguration.getConf().getFormaMostrarCertificados() == 0) {
			_mostraCertificados = new PainelMostraCertificadosArvore(_currentConfiguration
											, _applet, new Dimension(largura, 200));
		} else {
			_mostraCertificados = new PainelMostraCertificadosCombo(_currentConfiguration
											, _applet, new Dimension(largura, 20));
		}		
	  _mostraCertificados.addCertificadoSelecionadoListener(new PainelMostraCertificados.CertificadoSelecionadoListener() {
	    public void onSelecionarCertificado(ICPBravoCertificate p_Certificado) {
	      _acoesArquivo.setCertificado(p_Certificado);
	    }
	  });

	  JComponent areaArquivos;
    // Only when signatures and files are both shown inline does the chooser sit above the action
    // panel in a split pane, with the divider at half height.
    if ((_currentConfiguration.getConf().getFormaMostrarAssinaturas() == 0)
        && (_currentConfiguration.getConf().getFormaMostrarArquivos() == 0)) {
		  // Monta painel das ações sobre o arquivo
		  areaArquivos = new JSplitPane(JSplitPane.VERTICAL_SPLIT
		      , getPainelArquivos(_applet)
			    , _acoesArquivo);
		  areaArquivos.setAlignmentX(JSplitPane.LEFT_ALIGNMENT);
		  ((JSplitPane)areaArquivos).setOneTouchExpandable(true);
	    ((JSplitPane)areaArquivos).setDividerLocation(0.5);
    } else {
      // Monta um Painel
      areaArquivos = new JPanel();
      areaArquivos.setLayout(new BoxLayout(areaArquivos,BoxLayout.Y_AXIS));
      if (_currentConfiguration.getConf().getFormaMostrarArquivos() == 0)
        areaArquivos.add(getPainelArquivos(_applet));
      else
        constroiPainelAcaoArquivo(_applet);
      areaArquivos.add(_acoesArquivo);
    }
    areaArquivos.setAlignmentX(JPanel.CENTER_ALIGNMENT);
    areaArquivos.setAlignmentY(JPanel.CENTER_ALIGNMENT);

    // Drops the previous content so a rebuild doesn't stack a second copy.
    _painelPrincipal.removeAll();
     
    // A resizable certificate list shares a split pane with the file area; any other list is
    // simply stacked above it.
    if (_mostraCertificados.isTamanhoAlteravel()) {
      final JSplitPane splitPrincipal = new JSplitPane(JSplitPane.VERTICAL_SPLIT
          , _mostraCertificados
          , areaArquivos);
      splitPrincipal.setAlignmentX(JSplitPane.LEFT_ALIGNMENT);
      splitPrincipal.setOneTouchExpandable(true);
      // Gives 35% of the height to the certificate list, once the pane has a height.
      splitPrincipal.addComponentListener(new ComponentAdapter() {
        public void componentResized(ComponentEvent e) {
          if (splitPrincipal.getHeight() > 0) {
            splitPrincipal.setDividerLocation(0.35);
            // Removed after the first positive height, so later resizes don't move a divider the
            // user has dragged.
            splitPrincipal.removeComponentListener(this);
          }
        }
      });
      _painelPrincipal.add(splitPrincipal);
    } else {
      _painelPrincipal.add(_mostraCertificados);
      _painelPrincipal.add(areaArquivos);
    }
    // Hiding and showing the panel again makes Swing lay out and repaint the children that were
    // just replaced.
    _painelPrincipal.setVisible(false);
    _painelPrincipal.setVisible(true);
  }
  
  /**
   * _painelPrincipal must exist before montaPainelPrincipal, which clears and refills it. The main
   * panel is added even if that call throws, so later rebuilds fill a visible panel.
   */
  private PainelICPBravoAssinarLocal(Applet applet, CurrentConfiguration currentConfiguration) {
      // Set first, since every later step, including the rebuild, reads the configuration.
      _currentConfiguration = currentConfiguration;    
    this._applet = applet;
    this.setRequestFocusEnabled(true);
    this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

    // Cria o painel principal
    _painelPrincipal = new JPanel();
    _painelPrincipal.setLayout(new BoxLayout(_painelPrincipal,BoxLayout.Y_AXIS));
    _painelPrincipal.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    
    // Borda para o painel principal
    _painelPrincipal.setBorder(new CompoundBorder(
                                 BorderFactory.createEtchedBorder(),
                                 BorderFactory.createEmptyBorder(5,5,5,5)));

    // Asks for 1000x700 but may grow up to 2000x2000 in the parent's BoxLayout.
    _painelPrincipal.setPreferredSize(new Dimension(largura, 700));
    _painelPrincipal.setMaximumSize(new Dimension(2000, 2000));

    // Monta o painel principal e coloca na tela
    this.add(this._painelPrincipal);
    try {
      montaPainelPrincipal();
    } catch (InvalidSignedDataException e) {
      // A failure is only printed, and the main panel stays empty until a later rebuild succeeds.
      e.printStackTrace();
    }

  }
}
