/*
 * Shows a configured text and lets the user sign it as CMS, envelope it for chosen recipients into
 * a file, or view the current signature. The constructor reads the text and an optional
 * URL-encoded earlier signature from the configuration, builds the text area and the button row,
 * then checks any signature already present. setCertificado enables each button by the
 * configuration's rules for the chosen certificate and runs that check again. A signing adds the
 * certificate as a signer to the parsed earlier signature, or to a new one if parsing fails, then
 * keeps the Base64 result in _assinaturaRemota and streams it to the page's JavaScript in pieces.
 * _assinaturaRemota is the state shared by signing, checking and viewing.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSEnvelopedData;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.SignedAndEnveloped;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.content.ISO_8859_1_Content;
import br.com.garvirio.ICPBravo.exceptions.InvalidSignedDataException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PainelAcaoString extends JPanel {
  
  
  
	private static final long serialVersionUID = 1L;
	/**
	 * Certificate the user picked; null until setCertificado is called, and used as the signer in
	 * both onAssinar and onCriptografar.
	 */
	private ICPBravoCertificate _certificado;
  private JButton _botaoAssinar;
  private JButton _botaoCriptografar;
  private JButton _botaoVer;
  /**
   * Shows the signature's properties: added under the buttons when signatures are shown inline
   * (mode 0), or moved into its own window by onVer.
   */
  private PainelPropriedadeAssinatura _painelMostraAssinatura;
  /**
   * Base64 CMS signature: first the URL-decoded value from the configuration, then replaced by
   * each successful signing; null means there is no signature to show.
   */
  private String _assinaturaRemota = null;
  private Applet _applet;
  private JTextArea _textoAAssinar;
  private CurrentConfiguration _currentConfiguration;
  
  /**
   * All three buttons start disabled and are enabled later by setCertificado or
   * onVerificarAssinatura; _currentConfiguration must be set before this runs, since visibility is
   * read from it.
   */
  private Component getPainelBotoes(Dimension tamanho) {
    // Monta painel dos botões de assinatura e criptografia
    JPanel botoes = new JPanel();
    botoes.setLayout(new BoxLayout(botoes,BoxLayout.X_AXIS));
    botoes.setPreferredSize(new Dimension((int)tamanho.getWidth(), 30));
    
    // Botão Assinar
    _botaoAssinar = new JButton("Assinar");
    _botaoAssinar.setAlignmentX(JButton.CENTER_ALIGNMENT);
    _botaoAssinar.setAlignmentY(JButton.CENTER_ALIGNMENT);
    _botaoAssinar.setPreferredSize(new Dimension(250, 20));
    _botaoAssinar.setEnabled(false);
    // In verify-only mode the button is hidden, so signing can't be started from this panel.
    _botaoAssinar.setVisible(!_currentConfiguration.getConf().getSomenteVerificar());
    _botaoAssinar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent p_Evento) {
        // onAssinar handles its other errors itself, so only InvalidURLException reaches this
        // handler, and it is dropped here.
        try {
          onAssinar();
        } catch (InvalidURLException e) {
        }
      }
    });
    botoes.add(_botaoAssinar);

    // Botão Criptografar
    _botaoCriptografar = new JButton("Criptografar");
    _botaoCriptografar.setToolTipText("Criptografar o documento");
    _botaoCriptografar.setAlignmentX(JButton.CENTER_ALIGNMENT);
    _botaoCriptografar.setAlignmentY(JButton.CENTER_ALIGNMENT);
    _botaoCriptografar.setPreferredSize(new Dimension(250, 20));
    _botaoCriptografar.setEnabled(false);
    _botaoCriptografar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent p_Evento) {
        onCriptografar();
      }
    });
    botoes.add(_botaoCriptografar);
    
    _botaoVer = new JButton("Visualizar");
    _botaoVer.setToolTipText("Visualizar os dados da assinatura");
    _botaoVer.setAlignmentX(JButton.CENTER_ALIGNMENT);
    _botaoVer.setAlignmentY(JButton.CENTER_ALIGNMENT);
    _botaoVer.setPreferredSize(new Dimension(250, 20));
    _botaoVer.setEnabled(false);
    // Only shown in mode 1, where the signature panel is not embedded and needs a window to appear
    // in.
    _botaoVer.setVisible(_currentConfiguration.getConf().getFormaMostrarAssinaturas()==1);
    _botaoVer.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent p_Evento) {
        onVer();
      }
    });
    botoes.add(_botaoVer);

    return botoes;
  }
	
	/**
   * Setter de _certificado
   * @param certificado to set
   */
  public void setCertificado(ICPBravoCertificate certificado) {
    _certificado = certificado;
    // The tooltip and the enabled state both come from podeAssinar, so a disabled button always
    // explains why it is disabled.
    if (_currentConfiguration.getConf().podeAssinar(_certificado)) {
      _botaoAssinar.setToolTipText("Clique aqui para assinar o documento");
    } else {
      _botaoAssinar.setToolTipText("Selecione um certificado v"+ConfiguracaoApplet.aacute+"lido para poder assinar");
    }
    _botaoAssinar.setEnabled(_currentConfiguration.getConf().podeAssinar(_certificado));
    if (_currentConfiguration.getConf().podeCriptografar(_certificado)) {
      _botaoCriptografar.setToolTipText("Clique aqui para criptografar o documento");
    } else {
      _botaoCriptografar.setToolTipText("Selecione um certificado v"+ConfiguracaoApplet.aacute+"lido para poder criptografar");
    }
    // Enabling follows podeCriptografar; in modes 1 and 2 onCriptografar also signs with this same
    // certificate.
    _botaoCriptografar.setEnabled(_currentConfiguration.getConf().podeCriptografar(_certificado));
    // Re-reads the existing signature for the new certificate: a signer who already signed gets
    // Assinar turned off.
    try {
      onVerificarAssinatura();
    } catch (InvalidURLException e) {
    }
  }
	
	/**
	 * Throws InvalidSignedDataException when the configuration has no text to sign, before any
	 * component is built.
	 */
	public PainelAcaoString(Applet applet, CurrentConfiguration currentConfiguration, Dimension tamanho)
			throws InvalidSignedDataException {
		super();
		_applet = applet;
		_currentConfiguration = currentConfiguration;
		_certificado = null;
		if (_currentConfiguration.getConf().getParaAssinar() == null) throw new InvalidSignedDataException();
		_assinaturaRemota = _currentConfiguration.getConf().getAssinaturaRemota();
		if (_assinaturaRemota != null && !_assinaturaRemota.isEmpty()) {
			try {
				// The configured signature arrives URL-encoded; UTF-8 is a charset every Java
				// platform must support, so the catch is not reached in practice.
				_assinaturaRemota = URLDecoder.decode(_assinaturaRemota, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
		}
		// Stacks, top to bottom: title, scrollable text, button row, and the signature panel when
		// it is shown inline.
		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		// Adiciona o título
		JLabel titulo = new JLabel("Informa"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.otilde+"es da Assinatura");
		titulo.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		titulo.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		titulo.setPreferredSize(new Dimension((int)tamanho.getWidth(), 30));
		
		// Adiciona o organizador (painel) de propriedades/assinatura
		_painelMostraAssinatura = new PainelPropriedadeAssinatura(tamanho);
		
		// Adiciona a área com o texto a assinar
		this.add(titulo);
		_textoAAssinar = new JTextArea();
		_textoAAssinar.setText(_currentConfiguration.getConf().getParaAssinar());
		_textoAAssinar.setEditable(_currentConfiguration.getConf().getPodeEditarDadoAAssinar());
    _textoAAssinar.setAlignmentX(JTextArea.LEFT_ALIGNMENT);
    _textoAAssinar.setAlignmentY(JTextArea.CENTER_ALIGNMENT);
    JScrollPane sp = new JScrollPane(_textoAAssinar); 
    // The title and the button row each ask for 30 pixels of height, so the text area gets the
    // rest: for a 800x400 size it is 800x340.
    sp.setPreferredSize(new Dimension((int)tamanho.getWidth(), (int)tamanho.getHeight()-60));
    this.add(sp);
		this.add(this.getPainelBotoes(tamanho));
		if (_currentConfiguration.getConf().getFormaMostrarAssinaturas() == 0)
		  this.add(_painelMostraAssinatura);
		
		// Verifica se já existe uma assinatura e se a mesma é válida ou não
		try {
      // Runs only after the buttons exist, because the check enables and disables them; no
      // certificate is chosen yet at this point.
      this.onVerificarAssinatura();
    } catch (InvalidURLException e) {
    }
	}
	
	public void onAssinar() throws InvalidURLException {
	  Object[] options = {"Aceito","Recuso"};
    // Choosing "Aceito" (index 0) returns YES_OPTION; "Recuso" is the default, and closing the
    // dialog returns CLOSED_OPTION, so both leave the method without signing.
    int t = JOptionPane.showOptionDialog(null, "Aceita assinar o documento "+_textoAAssinar.getText()+
        " utilizando o ceritifcado "+_certificado.getName(), "Confirma"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o de Assinatura",
        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
        null, options, options[1]);
    if (t==JOptionPane.YES_OPTION) {
	    // Efetua assinatura
	    try {
	      CMSSignedData assinatura = null;
	      // Verifica se já existe uma assinatura
        try {
          // If building from the current signature throws for any reason, a new empty signature is
          // used instead, so the user gets a fresh single signature rather than an error.
          assinatura = new CMSSignedData(new Base64Content(_assinaturaRemota));
        } catch (Exception e) {
          // Cria CMSSignedData e o assina
          assinatura = new CMSSignedData();
        }
        // Signs the text as it stands now, as ISO-8859-1 bytes, the same encoding
        // onVerificarAssinatura uses to check it.
        assinatura.setData(new ISO_8859_1_Content(_textoAAssinar.getText()));
    	  assinatura.addSigner(_certificado, new SignatureAlgorithm(_currentConfiguration.getConf().getAlgoritmoDigest(),
    			  _currentConfiguration.getConf().getAlgoritmoAssinatura(_currentConfiguration.getManager().getProvider())));
    	  BytesContent resultado = new BytesContent(assinatura.getASN1Encoded());
    	  // Stored before the check below, so the view shows the new signature and a later signing
    	  // adds to it.
    	  _assinaturaRemota = resultado.getBase64Encoded();
    	  JOptionPane.showMessageDialog(null, "Conte"+ConfiguracaoApplet.uacute+"do assinado", "Sucesso", JOptionPane.INFORMATION_MESSAGE);    	  
    	  // Atualiza informações da assinatura na tela
        this.onVerificarAssinatura();
        // Envia o conteúdo assinado para o Javascript
        
        int passo = 100;
        String pedaco;
        // The signature goes to the page in 100-character pieces: a 250-character value gives
        // pieces at 0, 100 and 200, of 100, 100 and 50 characters, the last taken with
        // substring(indice).
        int tam = _assinaturaRemota.length();

        // Zera a assinatura
        ICPBravoUtil.callJavascript(_applet, "zeraAssinatura();");
        // Concatena o comando e o dado enviado com os comandos do Javascript
        for (int indice = 0; indice < _assinaturaRemota.length(); indice += passo) {
          if ((indice + passo) < tam) {
            pedaco = _assinaturaRemota.substring(indice, indice + passo);
          } else {
            pedaco = _assinaturaRemota.substring(indice);
          }
          // Each piece is URL-encoded and every '%' turned into '#': a Base64 '+' becomes "%2B"
          // and then "#2B", so the page script has to undo both steps.
          String urlEnc = URLEncoder.encode(pedaco, "UTF-8");
          urlEnc = urlEnc.replaceAll("\\%", "#");
          ICPBravoUtil.callJavascript(_applet, "setaAssinatura(\""
              + urlEnc + "\");");
        }
        // Finaliza a assinatura enviando para interface javascript
        ICPBravoUtil.callJavascript(_applet, "encerraAssinatura("
            + "\"ok\");");
    	  return;
      } catch (Exception e) {
        // On any failure the user sees a dialog and the page gets falhaAssinatura; single quotes
        // become double quotes so the message fits inside the single-quoted argument, and a null
        // message is sent as "null".
        JOptionPane.showMessageDialog(null, "Falha ao assinar: "+e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        ICPBravoUtil.callJavascript(_applet, "falhaAssinatura('" + String.valueOf(e.getMessage()).replaceAll("'", "\"") + "');");
      }
	  }
	}
	
	/**
	 * Envelopes the text, as ISO-8859-1 bytes like onAssinar signs it, to the recipients chosen, in
	 * the format of tipoCripografia(), and writes it where the user picks. No recipient only shows
	 * an error.
	 */
	public void onCriptografar() {
	  // Runs when the user finishes choosing recipients; every dialog and write below happens
	  // inside this callback.
	  PainelSelecionaCertificados.SelecionarDestinatariosListener listener = new PainelSelecionaCertificados.SelecionarDestinatariosListener() {
	    @Override
	    public void onSelecionarCertificados(List<ICPBravoCertificate> certificados) {
	      if (certificados.size() > 0) {
	        JFileChooser arquivoSel = new JFileChooser(_currentConfiguration.getConf().getUltimoDiretorio());
	        arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
	        // Suggests the name conteudo.p7m in the last directory the configuration records.
	        arquivoSel.setSelectedFile(new File(arquivoSel.getCurrentDirectory(), "conteudo.p7m"));
	        if (arquivoSel.showDialog(null, "Selecione o arquivo para criptografia") == JFileChooser.APPROVE_OPTION) {
	          String arquivo = arquivoSel.getSelectedFile().toString();
	          try {
	            Content entrada = new ISO_8859_1_Content(_textoAAssinar.getText());
	            byte[] pkcs7 = null;
	            // 0 is envelope only; 1 (SIGN_AND_ENVELOPED) and 2 (ENVELOPED_AND_SIGN) also sign
	            // with _certificado.
	            switch (_currentConfiguration.getConf().tipoCripografia()) {
	            case 0:
	              CMSEnvelopedData enveloped = new CMSEnvelopedData(_currentConfiguration.getConf().getAlgoritmoCriptografia());
	              enveloped.setData(entrada);
	              for (ICPBravoCertificate cert : certificados)
	                enveloped.addKeyTransRecipient(cert);
	              // Envelope only: every chosen certificate is added as a key-transport recipient
	              // of the same content.
	              pkcs7 = enveloped.getASN1Encoded();
	              break;
	            case 1:
	            case 2:
	              pkcs7 = new SignedAndEnveloped(_certificado, certificados,
	                  new SignatureAlgorithm(_currentConfiguration.getConf().getAlgoritmoDigest(),
	                      _currentConfiguration.getConf().getAlgoritmoAssinatura(_currentConfiguration.getManager().getProvider())),
	                  _currentConfiguration.getConf().getAlgoritmoCriptografia(),
	                  (_currentConfiguration.getConf().tipoCripografia() == 1 ? SignedAndEnveloped.SIGN_AND_ENVELOPED : SignedAndEnveloped.ENVELOPED_AND_SIGN),
	                  entrada).getASN1Encoded();
	              break;
	            default:
	              throw new Exception("Tipo de criptografia n"+ConfiguracaoApplet.atilde+"o suportado");
	            }
	            // Any failure while building or writing shows the error dialog instead of the
	            // success message.
	            ICPBravoUtil.writeFile(arquivo, pkcs7);
	            JOptionPane.showMessageDialog(null, "Arquivo criptografado: "+arquivo, "Sucesso", JOptionPane.INFORMATION_MESSAGE);
	          } catch (Exception e) {
	            JOptionPane.showMessageDialog(null, "Erro ao criptografar: "+e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
	          }
	        }
	      } else {
	        JOptionPane.showMessageDialog(null, "N"+ConfiguracaoApplet.atilde+"o foi selecionado nenhum certificado", "Erro", JOptionPane.ERROR_MESSAGE);
	      }
	    }
	  };
	  PainelSelecionaCertificados.selecionaCertificados("Selecione os destinat"+ConfiguracaoApplet.aacute+"rios", _currentConfiguration, listener, null);
	}
	
	/**
	 * Rebuilds the signature view from _assinaturaRemota against the current text and certificate,
	 * handing over the buttons so the view can switch them; Visualizar stays on only if a
	 * signature exists and the view was built without an exception.
	 */
	public void onVerificarAssinatura() throws InvalidURLException {
	  try {
	    if(_assinaturaRemota != null) {
	      // Clears the earlier view: this runs again on each certificate chosen and each signing.
	      _painelMostraAssinatura.removeAll();
	      // One item, labelled "Conteúdo": the Base64 signature is checked against the text area's
	      // ISO-8859-1 bytes.
	      _painelMostraAssinatura.mostraAssinatura(_currentConfiguration, _certificado, new String[]{"Conte\u00fado"}, new Content[] {new Base64Content(_assinaturaRemota) } , new Content[]{new ISO_8859_1_Content(_textoAAssinar.getText())}, _botaoAssinar, null, null, _botaoVer, _botaoCriptografar, _currentConfiguration.getConf().podeAssinar(_certificado));
	      
	    }
	    _botaoVer.setEnabled(_assinaturaRemota!=null);
	  } catch (Exception e) {
	    _botaoVer.setEnabled(false);
    }
	}
	
	/**
	 * Adding the shared signature panel to the new frame takes it out of any container it was in
	 * before, since a Swing component has only one parent.
	 */
	private void onVer() {
	  JFrame frame = new JFrame("Assinatura");
	  // Closing disposes only this window; the applet keeps running.
	  frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    int largura = 700;
	  Dimension tamanho = new Dimension(largura, 300);
    frame.setPreferredSize(tamanho);
    // Preferred, minimum and maximum are all 700x300, which keeps the window at that size.
    frame.setMinimumSize(tamanho);
    frame.setMaximumSize(tamanho);
    Container painel = frame.getContentPane();
    painel.add(_painelMostraAssinatura);
    frame.setVisible(true);
  }


}
