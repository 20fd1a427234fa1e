/*
 * A Swing panel of file actions for CMS/PKCS#7 work. It tracks the files picked in a shared
 * JFileChooser, enables buttons according to the certificate and the configuration, and runs
 * signing, encryption, decryption, export, import and cache removal on each selected file. The
 * chooser reports selection changes through propertyChange, which calls onSelecionaArquivo. That
 * method rebuilds _arquivoSelecionado, notifies listeners and calls onVerificarAssinatura, which
 * hands the buttons to the signature panel and reports a code to the page through JavaScript. Most
 * actions then call onSelecionaArquivo or onVerificarAssinatura again, so the buttons and the
 * signature view follow the files just written. The constructor runs getPainelBotoes first,
 * because setCertificado and onSelecionaArquivo use the buttons it creates.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSEnvelopedData;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.SignedAndEnveloped;
import br.com.garvirio.ICPBravo.cms.content.ASN1CMSFileContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * Implements PropertyChangeListener so it can react to the chooser's selection and directory
 * events.
 */
public class PainelAcaoArquivo extends JPanel implements PropertyChangeListener{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Callback for each file taken into the selection; onSelecionaArquivo calls it once per file
	 * with the remembered last directory and that file's full path.
	 */
	public static interface ArquivoSelecionadoListener{
		public void onSelecionarArquivo(String diretorio, String arquivo);
	}
	
	/**
	 * Certificate used to sign and decrypt and to decide which buttons may be enabled; it is null
	 * until setCertificado is called, and the configuration's pode* checks receive it as it is.
	 */
	private ICPBravoCertificate _certificado;
	private JButton _botaoPreview;
	private JButton _botaoAssinar;
	private JButton _botaoExportar;
	private JButton _botaoImportar;
	private JButton _botaoApagar;
	private JButton _botaoCriptografar;
	private JButton _botaoVer;
	private JButton _botaoDecriptografar;
	/**
	 * Shows the signatures of the selection; in display mode 0 it sits under the buttons,
	 * otherwise onVer shows it in a separate window.
	 */
	private PainelPropriedadeAssinatura _painelMostraAssinatura;

	
	
	/**
	 * Window title for onVer, rebuilt by onSelecionaArquivo from the comma-joined selected paths.
	 */
	private String _tituloAssinatura = null;
	/**
	 * Full paths of the files chosen in the shared chooser, or null when nothing is selected; the
	 * action handlers loop over it without a null check, so they expect onSelecionaArquivo to have
	 * filled it.
	 */
	private String[] _arquivoSelecionado = null;
	/**
	 * Applet used for JavaScript calls; when it is null the preview button stays disabled.
	 */
	private Applet _applet;
	/**
	 * Chooser shared with the rest of the applet; this panel reads its selection and current
	 * directory and rescans it after files are written.
	 */
	private JFileChooser _selecionadorArquivos;
	/**
	 * Source of the configuration (getConf) and of the crypto provider (getManager); both are read
	 * again at every action, so a change takes effect on the next click.
	 */
	private CurrentConfiguration _currentConfiguration;
	private List<ArquivoSelecionadoListener> _onSelecionarArquivo = new ArrayList<ArquivoSelecionadoListener>();
	
	public void addArquivoSelecionadoListener(ArquivoSelecionadoListener listener){
		_onSelecionarArquivo.add(listener);
	}
	
	/**
	 * Builds a horizontal button strip as wide as tamanho and 30 pixels high. Every action button
	 * starts disabled; onSelecionaArquivo and the signature panel enable them later. The
	 * Selecionar arquivo button is added only when getFormaMostrarArquivos is 1. Visualizar is
	 * visible only when getFormaMostrarAssinaturas is 1, that is, when the signature panel is not
	 * embedded.
	 */
	private Component getPainelBotoes(Dimension tamanho){
		JPanel botoes = new JPanel();
		botoes.setLayout(new BoxLayout(botoes, BoxLayout.X_AXIS));
		botoes.setPreferredSize(new Dimension((int)tamanho.getWidth(), 30));
		if (_currentConfiguration.getConf().getFormaMostrarArquivos() == 1){
			JButton botaoSelecionarArquivo = new JButton("Selecionar arquivo");
			botaoSelecionarArquivo.setToolTipText("Selecionar o arquivo para assinatura");
			botaoSelecionarArquivo.setAlignmentX(JButton.CENTER_ALIGNMENT);
			botaoSelecionarArquivo.setAlignmentY(JButton.CENTER_ALIGNMENT);
			botaoSelecionarArquivo.setPreferredSize(new Dimension(250, 20));
			botaoSelecionarArquivo.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evento) {
					onAbrirTelaSelecaoArquivo();
				}
			});
			botoes.add(botaoSelecionarArquivo);
		}
		
		_botaoPreview = new JButton("Ver o arquivo em meu browser");
		if (_applet == null){
			// The tooltip text is assembled from ConfiguracaoApplet character constants for the
			// accented letters.
			_botaoPreview.setToolTipText("Esta fun"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o s"+ConfiguracaoApplet.oacute+" est"+ConfiguracaoApplet.aacute+" dispon"+ConfiguracaoApplet.iacute+"vel para Applet");
		} else {
			_botaoPreview.setToolTipText("Clique aqui para visualizar o documento em seu browser");
		}
		_botaoPreview.setAlignmentX(JButton.CENTER_ALIGNMENT);
		_botaoPreview.setAlignmentY(JButton.CENTER_ALIGNMENT);
		_botaoPreview.setPreferredSize(new Dimension(250,20));
		_botaoPreview.setEnabled(false);
		_botaoPreview.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				try{
					onPreview();
				} catch(InvalidURLException e){
				}
			}
		});
		// The preview button is created, and onSelecionaArquivo still sets its enabled state, but
		// it is hidden here and nothing in this class shows it.
		_botaoPreview.setVisible(false);
		botoes.add(_botaoPreview);
		
		_botaoAssinar = new JButton("Assinar");
		_botaoAssinar.setAlignmentX(JButton.CENTER_ALIGNMENT);
		_botaoAssinar.setAlignmentY(JButton.CENTER_ALIGNMENT);
		_botaoAssinar.setPreferredSize(new Dimension(250, 20));
		_botaoAssinar.setEnabled(false);
		_botaoAssinar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				try{
					onAssinar();
				} catch(InvalidURLException e){
				}
			}
		});
		botoes.add(_botaoAssinar);
		
		_botaoExportar = new JButton("Exportar");
		_botaoExportar.setAlignmentX(JButton.CENTER_ALIGNMENT);
		_botaoExportar.setAlignmentY(JButton.CENTER_ALIGNMENT);
		_botaoExportar.setPreferredSize(new Dimension(250, 20));
		_botaoExportar.setEnabled(false);
		_botaoExportar.setToolTipText("Exporta a assinatura para um arquivo PKCS7");
		_botaoExportar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				onExportar();
			}
		});
		botoes.add(_botaoExportar);
		
		_botaoImportar = new JButton("Importar");
		_botaoImportar.setAlignmentX(JButton.CENTER_ALIGNMENT);
		_botaoImportar.setAlignmentY(JButton.CENTER_ALIGNMENT);
		_botaoImportar.setPreferredSize(new Dimension(250, 20));
		_botaoImportar.setEnabled(false);
		_botaoImportar.setToolTipText("Importa e mescla a assinatura de um arquivo PKCS7");
		_botaoImportar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				onImportar();
			}
		});
		botoes.add(_botaoImportar);
		
		_botaoApagar = new JButton("Apagar");
		_botaoApagar.setToolTipText("Apagar a assinatura do cache");
		_botaoApagar.setAlignmentX(JButton.CENTER_ALIGNMENT);
		_botaoApagar.setAlignmentY(JButton.CENTER_ALIGNMENT);
		_botaoApagar.setPreferredSize(new Dimension(250,20));
		_botaoApagar.setEnabled(false);
		_botaoApagar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				onApagar();
			}
		});
		botoes.add(_botaoApagar);
		
		_botaoCriptografar = new JButton("Criptografar");
		_botaoCriptografar.setToolTipText("Criptografar o documento");
		_botaoCriptografar.setAlignmentX(JButton.CENTER_ALIGNMENT);
		_botaoCriptografar.setAlignmentY(JButton.CENTER_ALIGNMENT);
		_botaoCriptografar.setPreferredSize(new Dimension(250,20));
		_botaoCriptografar.setEnabled(false);
		_botaoCriptografar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				onCriptografar();
			}
		});
		botoes.add(_botaoCriptografar);
		
		_botaoDecriptografar = new JButton("Decriptografar");
		_botaoDecriptografar.setToolTipText("Decriptografar o documento");
		_botaoDecriptografar.setAlignmentX(JButton.CENTER_ALIGNMENT);
		_botaoDecriptografar.setAlignmentY(JButton.CENTER_ALIGNMENT);
		_botaoDecriptografar.setPreferredSize(new Dimension(250,20));
		_botaoDecriptografar.setEnabled(false);
		_botaoDecriptografar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				onDecriptografar();
			}
		});
		botoes.add(_botaoDecriptografar);
		
		_botaoVer = new JButton("Visualizar");
		_botaoVer.setToolTipText("Visualizar os dados da assinatura");
		_botaoVer.setAlignmentX(JButton.CENTER_ALIGNMENT);
		_botaoVer.setAlignmentY(JButton.CENTER_ALIGNMENT);
		_botaoVer.setPreferredSize(new Dimension(250,20));
		_botaoVer.setEnabled(false);
		_botaoVer.setVisible(_currentConfiguration.getConf().getFormaMostrarAssinaturas() == 1);
		_botaoVer.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				onVer();
			}
		});
		
		botoes.add(_botaoVer);
		
		return botoes;
	}

	/**
	 * Stores the certificate and sets each tooltip from the configuration's pode* checks. It then
	 * calls onSelecionaArquivo so the enabled state of the buttons is recomputed for the new
	 * certificate.
	 */
	public void setCertificado(ICPBravoCertificate certificado){
		_certificado = certificado;
		if(_currentConfiguration.getConf().podeAssinar(_certificado))
			_botaoAssinar.setToolTipText("Clique aqui para assinar o documento");
		else
			_botaoAssinar.setToolTipText("Selecione um certificado v"+ConfiguracaoApplet.aacute+"lido para poder assinar");
		if(_currentConfiguration.getConf().podeCriptografar(_certificado))
			_botaoCriptografar.setToolTipText("Clique aqui para criptografar o documento");
		else
			_botaoCriptografar.setToolTipText("Selecione um certificado v"+ConfiguracaoApplet.aacute+"lido para poder criptografar");
		if(_currentConfiguration.getConf().podeDecriptografar(_certificado))
			_botaoDecriptografar.setToolTipText("Clique aqui para decriptografar o documento");
		else
			_botaoDecriptografar.setToolTipText("Selecione um certificado v"+ConfiguracaoApplet.aacute+"lido para poder decriptografar");
		
		onSelecionaArquivo();
	}

	/**
	 * Stores the collaborators, builds the button strip, then sizes the panel by display mode.
	 * Example: with tamanho 700x400 and getFormaMostrarAssinaturas 0, the panel is 700x400 and the
	 * signature panel sits below the buttons. With any other value the panel is fixed at 700x30,
	 * and the signature panel appears only through onVer.
	 */
	public PainelAcaoArquivo(Applet applet, CurrentConfiguration currentConfiguration, 
			JFileChooser selecionadorArquivos, Dimension tamanho) {
		_selecionadorArquivos = selecionadorArquivos;
		_applet = applet;
		_currentConfiguration = currentConfiguration;
		
		_certificado = null;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		add(getPainelBotoes(tamanho));
		
		if (_currentConfiguration.getConf().getFormaMostrarAssinaturas() == 0)
			setPreferredSize(tamanho);
		else
		{
			setMinimumSize(new Dimension((int)tamanho.getWidth(),30));
			setMaximumSize(new Dimension((int)tamanho.getWidth(),30));
			setPreferredSize(new Dimension((int)tamanho.getWidth(),30));
		}
		
		// Created in both modes, because onVerificarAssinatura and onVer always use it.
		_painelMostraAssinatura = new PainelPropriedadeAssinatura(tamanho);
		if (_currentConfiguration.getConf().getFormaMostrarAssinaturas() == 0)
			add(_painelMostraAssinatura);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		if(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)){
			_currentConfiguration.getConf().setUltimoDiretorio(_selecionadorArquivos.getCurrentDirectory().toString());
        	onSelecionaArquivo();
        } else if(JFileChooser.SELECTED_FILES_CHANGED_PROPERTY.equals(prop)){
			_currentConfiguration.getConf().setUltimoDiretorio(_selecionadorArquivos.getCurrentDirectory().toString());
        	onSelecionaArquivo();
        } else if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)){
        	_currentConfiguration.getConf().setUltimoDiretorio(_selecionadorArquivos.getCurrentDirectory().toString());
        }
	}

	/**
	 * Rebuilds the selection from the chooser and refreshes the buttons, listeners, title and
	 * signature view, under a wait cursor.
	 */
	public void onSelecionaArquivo() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try{
			// Seeds the last directory so listeners and later dialogs get a directory even if no
			// chooser event has recorded one yet.
			if(_currentConfiguration.getConf().getUltimoDiretorio() == null)
				_currentConfiguration.getConf().setUltimoDiretorio(_selecionadorArquivos.getCurrentDirectory().toString());
			// Rescanning makes files written by the actions (signatures, exports, decrypted
			// output) show up in the chooser.
			_selecionadorArquivos.rescanCurrentDirectory();

			File[] selecionados = _selecionadorArquivos.getSelectedFiles();
					
			if(selecionados.length > 0){
				int indice = 0;
				_arquivoSelecionado = new String[selecionados.length];
				String titulo = "";
	
				// With one file, each button also requires that file to be non-null, and
				// Decriptografar further requires that CMSEnvelopedData recognise it as enveloped
				// data. With several files that content check is skipped, and only the certificate
				// and configuration decide. Exportar and Apagar are not set here; they are only
				// passed on to mostraAssinatura through onVerificarAssinatura.
				if(selecionados.length == 1){
					_botaoAssinar.setEnabled(selecionados[0] != null && _currentConfiguration.getConf().podeAssinar(_certificado));
					_botaoCriptografar.setEnabled(selecionados[0] != null && _currentConfiguration.getConf().podeCriptografar(_certificado));
					_botaoDecriptografar.setEnabled(selecionados[0] != null && CMSEnvelopedData.isEnvelopedDataFile(selecionados[0]) && _currentConfiguration.getConf().podeDecriptografar(_certificado));
					_botaoPreview.setEnabled(selecionados[0] != null && _applet != null);
					_botaoImportar.setEnabled(selecionados[0] != null && _currentConfiguration.getConf().permiteMesclarAssinatura());
				} else if(selecionados.length > 1){
					_botaoAssinar.setEnabled(_currentConfiguration.getConf().podeAssinar(_certificado));
					_botaoCriptografar.setEnabled(_currentConfiguration.getConf().podeCriptografar(_certificado));
					_botaoDecriptografar.setEnabled(_currentConfiguration.getConf().podeDecriptografar(_certificado));
					_botaoPreview.setEnabled(_applet != null);
					_botaoImportar.setEnabled(_currentConfiguration.getConf().permiteMesclarAssinatura());
				} else {
					_botaoAssinar.setEnabled(false);
					_botaoCriptografar.setEnabled(false);
					_botaoDecriptografar.setEnabled(false);
					_botaoPreview.setEnabled(false);
					_botaoImportar.setEnabled(false);
				}
				// Each listener is called once per file, so three files with two listeners make
				// six calls. The title joins the paths with a comma, so a.pdf and b.pdf give
				// a.pdf, b.pdf.
				for(File selecionado : selecionados){
					_arquivoSelecionado[indice] = selecionado.toString();
					for(ArquivoSelecionadoListener listener : _onSelecionarArquivo){
						listener.onSelecionarArquivo(_currentConfiguration.getConf().getUltimoDiretorio(), _arquivoSelecionado[indice]);
					}
					if(titulo.length() > 0)
						titulo += ", ";
					titulo += _arquivoSelecionado[indice];
					indice++;
				}
				if (selecionados.length > 0)
		        	onVerificarAssinatura();
				_tituloAssinatura = "Informa"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.otilde+"es de Assinatura de: "+titulo;
			} else {
				// With nothing selected, every action button except Visualizar is disabled, and
				// the title drops the file list.
				_arquivoSelecionado = null;
				_botaoAssinar.setEnabled(false);
				_botaoCriptografar.setEnabled(false);
				_botaoDecriptografar.setEnabled(false);
				_botaoPreview.setEnabled(false);
				_botaoImportar.setEnabled(false);
				_botaoExportar.setEnabled(false);
				_botaoApagar.setEnabled(false);
				_tituloAssinatura = "Informa"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.otilde+"es de Assinatura";
			}
		}catch(InvalidURLException e){
			// An InvalidURLException raised by the signature check is shown as a warning, and the
			// cursor is then restored below.
			JOptionPane.showMessageDialog(null, 
					"Certifique o software antes.", "Aviso",
					JOptionPane.WARNING_MESSAGE);

		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void onPreview() throws InvalidURLException{
		for (String arq : _arquivoSelecionado){
			arq = arq.replaceAll("\\\\", "/");
			arq = "file://"+arq;
			ICPBravoUtil.callJavascript(_applet, "previewArquivo('"+arq.replace("'", "\\'")+"')");
		}
	}
	
	/**
	 * For each selected file, asks for an output path, opens the file as enveloped data and
	 * decrypts it with the current certificate. It then writes the recovered bytes and refreshes
	 * the selection. Any exception ends the whole loop with a single error dialog, so the
	 * remaining files are not processed.
	 */
	public void onDecriptografar(){
		try{
			for(int indice = 0; indice < _arquivoSelecionado.length; indice++){
				JFileChooser arquivoSel = new JFileChooser(_currentConfiguration.getConf().getUltimoDiretorio());
				arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
				// The suggested name drops the last four characters; for example, contrato.pdf.p7m
				// is offered as contrato.pdf.
				arquivoSel.setSelectedFile(new File(_arquivoSelecionado[indice].substring(0,_arquivoSelecionado[indice].length()-4)));
				int returnVal = arquivoSel.showDialog(null, "Selecione o arquivo para exporta"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o");
				if(returnVal == JFileChooser.APPROVE_OPTION){
					String arquivo = arquivoSel.getSelectedFile().toString();
					Content conteudo = new FileContent(_arquivoSelecionado[indice]);
					CMSEnvelopedData enveloped = new CMSEnvelopedData(conteudo);
					byte[] recData = enveloped.getContent(_certificado);
					ICPBravoUtil.writeFile(arquivo, recData);
					JOptionPane.showMessageDialog(null, 
							"Arquivo decriptografado: "+arquivo,
							"Sucesso", JOptionPane.INFORMATION_MESSAGE);					
					onSelecionaArquivo();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, 
					"N"+ConfiguracaoApplet.atilde+"o foi poss"+ConfiguracaoApplet.iacute+"vel decriptografar",
					"Erro", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Opens the recipient selection and does the work in the callback. With at least one
	 * recipient, each selected file gets its own output prompt, defaulting to the file name plus
	 * .p7m. That file is encrypted through the range [indice, indice + 1), so only it goes to that
	 * output. A failure on one file shows an error and the loop moves on; an empty recipient list
	 * only shows an error.
	 */
	public void onCriptografar(){
	    PainelSelecionaCertificados.SelecionarDestinatariosListener listener = new PainelSelecionaCertificados.SelecionarDestinatariosListener(){
			@Override
			public void onSelecionarCertificados(List<ICPBravoCertificate> certificados) {					
				if(certificados.size() > 0){
					for(int indice = 0; indice < _arquivoSelecionado.length; indice++){
						JFileChooser arquivoSel = new JFileChooser(_currentConfiguration.getConf().getUltimoDiretorio());
						arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
						arquivoSel.setSelectedFile(new File(_arquivoSelecionado[indice]+".p7m"));
						int returnVal = arquivoSel.showDialog(null, "Selecione o arquivo para criptografia");
						if(returnVal == JFileChooser.APPROVE_OPTION){
							String arquivo = arquivoSel.getSelectedFile().toString();
							try{
								criptografarArquivo(certificados, arquivo, indice, indice + 1);
							} catch (Exception e) {
								e.printStackTrace();
								JOptionPane.showMessageDialog(null, 
										"Erro ao criptografar: "+e.getMessage(),
										"Erro", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
				} else {
					JOptionPane.showMessageDialog(null, 
							"N"+ConfiguracaoApplet.atilde+"o foi selecionado nenhum certificado",
							"Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		};
		
		PainelSelecionaCertificados.selecionaCertificados("Selecione os destinat"+ConfiguracaoApplet.aacute+"rios", _currentConfiguration, listener,  null);		
	}
	
	/**
	 * Runs the range form over every selected file, from index 0 to the array length, each time
	 * with the same output path arquivo.
	 */
	public void criptografarArquivo(List<ICPBravoCertificate> destinatarios, String arquivo) throws Exception{
		criptografarArquivo(destinatarios, arquivo, 0, _arquivoSelecionado.length);
	}
	
	/**
	 * Builds one CMS structure for each file in the half-open range [inicio, fim). Each result is
	 * written to arquivo, confirmed in a dialog and followed by a selection refresh; pkcs7 is
	 * reassigned on every pass.
	 */
	private void criptografarArquivo(List<ICPBravoCertificate> destinatarios, String arquivo, int inicio, int fim) throws Exception{
		byte[] pkcs7 = null;
		for(int indice = inicio; indice < fim; indice++){
			Content entrada = new FileContent(_arquivoSelecionado[indice]);
			switch(_currentConfiguration.getConf().tipoCripografia()){
			// Type 0 makes plain enveloped data, with one key-transport recipient per destination
			// certificate and the configured cipher.
			case 0:
				CMSEnvelopedData enveloped = new CMSEnvelopedData(_currentConfiguration.getConf().getAlgoritmoCriptografia());
				enveloped.setData(entrada);
				for(ICPBravoCertificate cert : destinatarios)
					enveloped.addKeyTransRecipient(cert);
				pkcs7 = enveloped.getASN1Encoded();
				break;
			// Types 1 and 2 build a SignedAndEnveloped signed with the current certificate, using
			// the configured digest and the provider's signature algorithm; 1 selects
			// SIGN_AND_ENVELOPED and 2 selects ENVELOPED_AND_SIGN.
			case 1:
			case 2:
				SignedAndEnveloped sAndE = new SignedAndEnveloped(_certificado, 
						destinatarios, 
						new SignatureAlgorithm(_currentConfiguration.getConf().getAlgoritmoDigest(), 
								_currentConfiguration.getConf().getAlgoritmoAssinatura(
										_currentConfiguration.getManager().getProvider())), 
						_currentConfiguration.getConf().getAlgoritmoCriptografia(), 
						(_currentConfiguration.getConf().tipoCripografia() == 1 ? 
								SignedAndEnveloped.SIGN_AND_ENVELOPED : SignedAndEnveloped.ENVELOPED_AND_SIGN),
						entrada);
				pkcs7 = sAndE.getASN1Encoded();
				break;
			// Any other type throws before anything is written for that file.
			default: 
				throw new Exception("Tipo de criptografia n"+ConfiguracaoApplet.atilde+"o suportado");
			}
			ICPBravoUtil.writeFile(arquivo, pkcs7);
			JOptionPane.showMessageDialog(null, 
					"Arquivo criptografado: "+arquivo,
					"Sucesso", JOptionPane.INFORMATION_MESSAGE);	
			onSelecionaArquivo();
		}
	}
	
	/**
	 * For each selected file, asks for confirmation with Sim and Não, where Não is the default.
	 * Sim is the first option, so it returns YES_OPTION. On Sim it deletes the signature file
	 * named by CMSSignedData.fileSignedName, then refreshes the signature view and the selection;
	 * Não or a closed dialog skips the file.
	 */
	public void onApagar(){
		for(int indice = 0; indice < _arquivoSelecionado.length; indice++){
			Object[] options = {"Sim","N"+ConfiguracaoApplet.atilde+"o"};
			if  (JOptionPane.showOptionDialog(null, 
				"Deseja remover as assinaturas de "+_arquivoSelecionado[indice]+" armazenadas no cache",
				"Confirma"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o de remo"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o",
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				options,
				options[1]) == JOptionPane.YES_OPTION){
				String arqPKCS7 = null;
				try{
					arqPKCS7 = 
							CMSSignedData.fileSignedName(_arquivoSelecionado[indice]);
					
					File arq = new File(arqPKCS7);
					
					ICPBravoUtil.removeIfExists(arq);
					
					onVerificarAssinatura();
					onSelecionaArquivo();
					JOptionPane.showMessageDialog(null, 
							"Arquivo removido: "+arqPKCS7,
							"Sucesso", JOptionPane.INFORMATION_MESSAGE);
				}catch(FileNotFoundException e1){
					// A FileNotFoundException is reported as having no access to the local file
					// system, and a SecurityErrorException is reported with the path and its
					// message.
					JOptionPane.showMessageDialog(null, 
							"N\u00e3o \u00e9 poss\u00edvel acessar o sistema de arquivos local",
							"Erro", JOptionPane.ERROR_MESSAGE);
				}catch(SecurityErrorException e){
					JOptionPane.showMessageDialog(null, 
							"Erro na remo"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o de: "+arqPKCS7+", "+e.getMessage(),
							"Erro", JOptionPane.ERROR_MESSAGE);
				}catch(InvalidURLException e){
				}
			}
		}
	}
	
	/**
	 * Shows the shared chooser; only an approval triggers a refresh from this method.
	 */
	public void onAbrirTelaSelecaoArquivo() {
		int returnVal = _selecionadorArquivos.showDialog(null, "Selecione o arquivo para assinatura");
	    if(returnVal == JFileChooser.APPROVE_OPTION)
	    	onSelecionaArquivo();
	}
	
	/**
	 * For each selected file, suggests the name plus .p7s, then copies the bytes of the signature
	 * file named by CMSSignedData.fileSignedName to the chosen path unchanged. If that signature
	 * file cannot be read, the error is shown with the target path and the loop continues with the
	 * next file.
	 */
	public void onExportar(){
		for(String arqCorrente : _arquivoSelecionado){
			JFileChooser arquivoSel = new JFileChooser(_currentConfiguration.getConf().getUltimoDiretorio());
			arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
			arquivoSel.setSelectedFile(new File(arqCorrente+".p7s"));
			int returnVal = arquivoSel.showDialog(null, "Selecione o arquivo para exporta"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o");
			if(returnVal == JFileChooser.APPROVE_OPTION){
				String arquivo = arquivoSel.getSelectedFile().toString();
				try{
					String arqPKCS7 = 
							CMSSignedData.fileSignedName(arqCorrente);
					
					ICPBravoUtil.writeFile(arquivo, 
							ICPBravoUtil.readFile(arqPKCS7).toByteArray());
					onSelecionaArquivo();
					JOptionPane.showMessageDialog(null, 
							"Arquivo exportado: "+arquivo,
							"Sucesso", JOptionPane.INFORMATION_MESSAGE);
				}catch(Exception e){
					JOptionPane.showMessageDialog(null, 
							"Erro na exporta"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o de: "+arquivo+", "+e.getMessage(),
							"Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}
	
	/**
	 * Merges signatures from an external file into the stored signature of each selected file,
	 * with one file prompt per selected file.
	 */
	public void onImportar(){
		for(String arqCorrente : _arquivoSelecionado){
			JFileChooser arquivoSel = new JFileChooser(_currentConfiguration.getConf().getUltimoDiretorio());
			arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
			// Lists directories and files whose extension is P7S in any letter case.
			arquivoSel.addChoosableFileFilter(new FileFilter(){
				@Override
				public boolean accept(File f) {
					return (f.isDirectory() || ICPBravoUtil.fileExtension(f).toUpperCase().equals("P7S"));
				}

				@Override
				public String getDescription() {
					return null;
				}
			});
			int returnVal = arquivoSel.showDialog(null, "Selecione o arquivo para importar");
			if(returnVal == JFileChooser.APPROVE_OPTION){
				String arquivo = arquivoSel.getSelectedFile().toString();
				try{
					// The chosen file is parsed as signed data and tied to the selected file's
					// content. The stored signature is loaded from fileSignedName or, if loading
					// throws, replaced by an empty CMSSignedData. The new signatures are added to
					// it, and the result overwrites the stored file.
					ASN1CMSFileContent conteudo = new ASN1CMSFileContent(arqCorrente);
					CMSSignedData assinaturaNova = new CMSSignedData(new FileContent(arquivo));
					assinaturaNova.setData(conteudo);
					
					String arqPKCS7 = CMSSignedData.fileSignedName(arqCorrente);
					CMSSignedData assinaturaExistente = null;
					try{
						assinaturaExistente = new CMSSignedData(new ASN1CMSFileContent(arqPKCS7));
					} catch(Exception e){
						assinaturaExistente = new CMSSignedData();
					}
					assinaturaExistente.setData(conteudo);
					assinaturaExistente.addSignature(assinaturaNova);
					
					ICPBravoUtil.writeFile(arqPKCS7, assinaturaExistente.getASN1Encoded());
					// Only the signature view is refreshed here, not the chooser selection.
					onVerificarAssinatura();
					JOptionPane.showMessageDialog(null, 
							"Arquivo importado: "+arquivo,
							"Sucesso", JOptionPane.INFORMATION_MESSAGE);
				}catch(Exception e){
					JOptionPane.showMessageDialog(null, 
							"Erro na importa"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o: "+e.getMessage(),
							"Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}
	
	/**
	 * Asks once, with Aceito and Recuso (Recuso is the default), whether to sign every selected
	 * file with the current certificate, then signs each file on its own.
	 */
	public void onAssinar() throws InvalidURLException{
		Object[] options = {"Aceito","Recuso"};
		String mensagem;
		if(_arquivoSelecionado.length > 1)
			mensagem = "os documentos selecionados";
		else
			mensagem = "o documento "+_arquivoSelecionado[0];
		if  (JOptionPane.showOptionDialog(null, 
			"Aceita assinar "+mensagem+" utilizando o ceritifcado "+_certificado.getName(),
			"Confirma"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o de Assinatura",
			JOptionPane.YES_NO_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE,
			null,
			options,
			options[1]) == JOptionPane.YES_OPTION){
			boolean erro = false;
			for(String arqCorrente : _arquivoSelecionado){
				try{
					CMSSignedData assinatura = null;
					Policy policy = _currentConfiguration.getConf().getPolicy();
					// If the selected file itself opens as CMS content, the signer is added to
					// that structure; any exception starts a new structure with the configured
					// policy instead.
					try{
						assinatura = new CMSSignedData(new ASN1CMSFileContent(arqCorrente));
					} catch(Exception e){
						assinatura = new CMSSignedData(policy);
					}
					// Whether the document is carried inside the signature follows the
					// configuration.
					assinatura.setEncapsulate(_currentConfiguration.getConf().atachaDocumentoNaAssinatura());
					
					assinatura.setData(new FileContent(arqCorrente));
					assinatura.addSigner(_certificado, 
							new SignatureAlgorithm(_currentConfiguration.getConf().getAlgoritmoDigest(), 
									_currentConfiguration.getConf().getAlgoritmoAssinatura(
											_currentConfiguration.getManager().getProvider())),
							policy);
					byte[] pkcs7 = assinatura.getASN1Encoded();

					// The output is the file's fileSignedName, the same path that onApagar
					// deletes, onExportar copies and onImportar merges into.
					String arqOut = CMSSignedData.fileSignedName(arqCorrente);
					
					ICPBravoUtil.writeFile(arqOut, pkcs7);
					// A per-file success dialog appears only when a single file is selected; with
					// several files, one summary appears at the end, and only if no file failed.
					if(_arquivoSelecionado.length == 1){
						JOptionPane.showMessageDialog(null, 
								"Arquivo assinado: "+arqOut,
								"Sucesso", JOptionPane.INFORMATION_MESSAGE);
					}
					onVerificarAssinatura();
					// The page gets code 0 and the output path, with backslashes doubled and
					// single quotes escaped for a JavaScript string; for example, C:\dir\out gives
					// resultadoAssinador(0,'C:\\dir\\out'). A failure sends code 1 and the loop
					// continues with the next file.
					ICPBravoUtil.callJavascript(_applet, "resultadoAssinador(0,'"+arqOut.replace("\\", "\\\\").replace("'", "\\'")+"')");
				}catch(Exception e){
					JOptionPane.showMessageDialog(null, 
							"Falha ao assinar: "+e.getMessage(),
							"Erro", JOptionPane.ERROR_MESSAGE);
					ICPBravoUtil.callJavascript(_applet, "resultadoAssinador(1)");
					erro = true;
				}
			}
			if(!erro && _arquivoSelecionado.length > 1){
				JOptionPane.showMessageDialog(null, 
						"Arquivos assinados",
						"Sucesso", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
	
	/**
	 * Hands the configuration, certificate, selection and five of the buttons to the signature
	 * panel, and forwards the int it returns unchanged to the page's resultadoAssinador function.
	 */
	public void onVerificarAssinatura() throws InvalidURLException{
		int retorno = 
			_painelMostraAssinatura.mostraAssinatura(
					_currentConfiguration,
					_certificado, 
					_arquivoSelecionado, 
					_botaoAssinar, 
					_botaoExportar, 
					_botaoApagar, 
					_botaoVer, 
					_botaoCriptografar);
		ICPBravoUtil.callJavascript(_applet, "resultadoAssinador("+retorno+")");

	}
	
	private void onVer() {
		// Opens a new 700 by 300 window, disposed on close and titled with _tituloAssinatura,
		// whose content is the shared signature panel. Visualizar, the only caller, is visible
		// only in display mode 1, when that panel is not embedded in this one.
		JFrame frame = new JFrame(_tituloAssinatura);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		int largura = 700;
		Dimension tamanho = new Dimension(largura,300);
		frame.setPreferredSize(tamanho);
		frame.setMinimumSize(tamanho);
		frame.setMaximumSize(tamanho);
		Container painel = frame.getContentPane();
		painel.add(_painelMostraAssinatura);
		frame.setVisible(true);
	}

}
