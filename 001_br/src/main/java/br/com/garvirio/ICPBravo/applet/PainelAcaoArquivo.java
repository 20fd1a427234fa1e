/*
 * Swing panel that drives file actions for a digital-signature tool. It watches a shared
 * JFileChooser and keeps the selected paths in _arquivoSelecionado. From those paths it signs,
 * exports, imports, deletes, encrypts, decrypts and previews files. Every action reads its
 * settings from the CurrentConfiguration and uses the certificate set through setCertificado.
 * After the selection or the files on disk change, onSelecionaArquivo recomputes button states and
 * calls onVerificarAssinatura, which lets PainelPropriedadeAssinatura show the signatures, set the
 * remaining buttons and return a code that is passed to the page's JavaScript function
 * resultadoAssinador. The constructor must run before setCertificado, since the buttons it builds
 * are used there.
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
 * Also a PropertyChangeListener, so it can be registered on the file chooser to follow selection
 * and directory changes.
 */
public class PainelAcaoArquivo extends JPanel implements
PropertyChangeListener  {
	private static final long serialVersionUID = 1L;
	/**
	 * Certificate used to sign and decrypt, and to check which actions are allowed; null until
	 * setCertificado is called.
	 */
	private ICPBravoCertificate _certificado;
	/**
	 * Action buttons, all built disabled in getPainelBotoes; onSelecionaArquivo and the signature
	 * panel in onVerificarAssinatura then set whether they are enabled.
	 */
	private JButton _botaoPreview;
	private JButton _botaoAssinar;
	private JButton _botaoExportar;
	private JButton _botaoImportar;
	private JButton _botaoApagar;
	private JButton _botaoCriptografar;
	private JButton _botaoVer;
	private JButton _botaoDecriptografar;
	/**
	 * Shows signature details; it is embedded below the buttons when getFormaMostrarAssinaturas()
	 * is 0, otherwise onVer opens it in its own window.
	 */
	private PainelPropriedadeAssinatura _painelMostraAssinatura;
	/**
	 * Title for the onVer window, rebuilt on each selection change from the selected paths.
	 */
	private String _tituloAssinatura = null;
	/**
	 * Full paths of the currently selected files, in chooser order; null when the chooser has no
	 * selection. Most actions loop over it.
	 */
	private String[] _arquivoSelecionado = null;
	private Applet _applet;
	private JFileChooser _selecionadorArquivos;
	private CurrentConfiguration _currentConfiguration;
	
	/**
	 * Callback told about each selected file, with the last used directory and the file's full
	 * path.
	 */
	public static interface ArquivoSelecionadoListener {
		public void onSelecionarArquivo(final String diretorio, final String arquivo);
	}
	
	/**
	 * Listeners in registration order; duplicates are kept, and each entry is called once per
	 * selected file.
	 */
	private List<ArquivoSelecionadoListener> _onSelecionarArquivo = new ArrayList<ArquivoSelecionadoListener>();

	public void addArquivoSelecionadoListener(ArquivoSelecionadoListener listener) {
		_onSelecionarArquivo.add(listener);
	}

	/**
	 * Builds the horizontal button bar at the given width with a fixed height of 30 pixels,
	 * creating each button disabled and wiring it to its handler. It reads _currentConfiguration
	 * and _applet, so both must be set first.
	 */
	private Component getPainelBotoes(Dimension tamanho) {
		JPanel botoes = new JPanel();
		botoes.setLayout(new BoxLayout(botoes, BoxLayout.X_AXIS));
		botoes.setPreferredSize(new Dimension((int) tamanho.getWidth(), 30));
		// A separate button that opens the chooser dialog is added only when
		// getFormaMostrarArquivos() returns 1; otherwise no such button is added.
		if (_currentConfiguration.getConf().getFormaMostrarArquivos() == 1) {
			JButton botaoSelecionarArquivo = new JButton("Selecionar arquivo");
			botaoSelecionarArquivo.setToolTipText("Selecionar o arquivo para assinatura");
			botaoSelecionarArquivo.setAlignmentX(Component.CENTER_ALIGNMENT);
			botaoSelecionarArquivo.setAlignmentY(Component.CENTER_ALIGNMENT);
			botaoSelecionarArquivo.setPreferredSize(new Dimension(250, 20));
			botaoSelecionarArquivo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent p_Evento) {
					onAbrirTelaSelecaoArquivo();
				}
			});
			botoes.add(botaoSelecionarArquivo);
		}
		_botaoPreview = new JButton("Ver o arquivo em meu browser");
		// The tooltip depends on whether an Applet was given, since preview goes through the
		// applet's JavaScript call.
		if (_applet == null) {
			_botaoPreview.setToolTipText("Esta fun" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.atilde + "o s"
					+ ConfiguracaoApplet.oacute + " est" + ConfiguracaoApplet.aacute + " dispon"
					+ ConfiguracaoApplet.iacute + "vel para Applet");
		} else {
			_botaoPreview.setToolTipText("Clique aqui para visualizar o documento em seu browser");
		}
		_botaoPreview.setAlignmentX(Component.CENTER_ALIGNMENT);
		_botaoPreview.setAlignmentY(Component.CENTER_ALIGNMENT);
		_botaoPreview.setPreferredSize(new Dimension(250, 20));
		_botaoPreview.setEnabled(false);
		_botaoPreview.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_Evento) {
				// An InvalidURLException from the JavaScript call is caught and dropped here, so
				// the click shows nothing for it.
				try {
					onPreview();
				} catch (InvalidURLException e) {
				}
			}
		});
		// Starts hidden as well as disabled; nothing in this class calls setVisible(true) on it.
		_botaoPreview.setVisible(false);
		botoes.add(_botaoPreview);
		_botaoAssinar = new JButton("Assinar");
		_botaoAssinar.setAlignmentX(Component.CENTER_ALIGNMENT);
		_botaoAssinar.setAlignmentY(Component.CENTER_ALIGNMENT);
		_botaoAssinar.setPreferredSize(new Dimension(250, 20));
		_botaoAssinar.setEnabled(false);
		_botaoAssinar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_Evento) {
				try {
					onAssinar();
				} catch (InvalidURLException e) {
				}
			}
		});
		botoes.add(_botaoAssinar);
		_botaoExportar = new JButton("Exportar");
		_botaoExportar.setAlignmentX(Component.CENTER_ALIGNMENT);
		_botaoExportar.setAlignmentY(Component.CENTER_ALIGNMENT);
		_botaoExportar.setPreferredSize(new Dimension(250, 20));
		_botaoExportar.setEnabled(false);
		_botaoExportar.setToolTipText("Exporta a assinatura para um arquivo PKCS7");
		_botaoExportar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_Evento) {
				onExportar();
			}
		});
		botoes.add(_botaoExportar);
		_botaoImportar = new JButton("Importar");
		_botaoImportar.setAlignmentX(Component.CENTER_ALIGNMENT);
		_botaoImportar.setAlignmentY(Component.CENTER_ALIGNMENT);
		_botaoImportar.setPreferredSize(new Dimension(250, 20));
		_botaoImportar.setEnabled(false);
		_botaoImportar.setToolTipText("Importa e mescla a assinatura de um arquivo PKCS7");
		_botaoImportar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_Evento) {
				onImportar();
			}
		});
		botoes.add(_botaoImportar);
		_botaoApagar = new JButton("Apagar");
		_botaoApagar.setToolTipText("Apagar a assinatura do cache");
		_botaoApagar.setAlignmentX(Component.CENTER_ALIGNMENT);
		_botaoApagar.setAlignmentY(Component.CENTER_ALIGNMENT);
		_botaoApagar.setPreferredSize(new Dimension(250, 20));
		_botaoApagar.setEnabled(false);
		_botaoApagar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_Evento) {
				onApagar();
			}
		});
		botoes.add(_botaoApagar);
		_botaoCriptografar = new JButton("Criptografar");
		_botaoCriptografar.setToolTipText("Criptografar o documento");
		_botaoCriptografar.setAlignmentX(Component.CENTER_ALIGNMENT);
		_botaoCriptografar.setAlignmentY(Component.CENTER_ALIGNMENT);
		_botaoCriptografar.setPreferredSize(new Dimension(250, 20));
		_botaoCriptografar.setEnabled(false);
		_botaoCriptografar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_Evento) {
				onCriptografar();
			}
		});
		botoes.add(_botaoCriptografar);
		_botaoDecriptografar = new JButton("Decriptografar");
		_botaoDecriptografar.setToolTipText("Decriptografar o documento");
		_botaoDecriptografar.setAlignmentX(Component.CENTER_ALIGNMENT);
		_botaoDecriptografar.setAlignmentY(Component.CENTER_ALIGNMENT);
		_botaoDecriptografar.setPreferredSize(new Dimension(250, 20));
		_botaoDecriptografar.setEnabled(false);
		_botaoDecriptografar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_Evento) {
				onDecriptografar();
			}
		});
		botoes.add(_botaoDecriptografar);
		_botaoVer = new JButton("Visualizar");
		_botaoVer.setToolTipText("Visualizar os dados da assinatura");
		_botaoVer.setAlignmentX(Component.CENTER_ALIGNMENT);
		_botaoVer.setAlignmentY(Component.CENTER_ALIGNMENT);
		_botaoVer.setPreferredSize(new Dimension(250, 20));
		_botaoVer.setEnabled(false);
		// Visualizar is shown only when signatures are displayed in a separate window (mode 1); in
		// mode 0 the panel is already on screen.
		_botaoVer.setVisible(_currentConfiguration.getConf().getFormaMostrarAssinaturas() == 1);
		_botaoVer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_Evento) {
				onVer();
			}
		});
		botoes.add(_botaoVer);
		return(botoes);
	}

	/**
	 * Stores the certificate and updates the tooltips of Assinar, Criptografar and Decriptografar
	 * from the configuration's permission checks. It then reruns onSelecionaArquivo so the enabled
	 * state follows the new certificate.
	 */
	public void setCertificado(ICPBravoCertificate certificado) {
		_certificado = certificado;
		if (_currentConfiguration.getConf().podeAssinar(_certificado)) {
			_botaoAssinar.setToolTipText("Clique aqui para assinar o documento");
		} else {
			_botaoAssinar.setToolTipText("Selecione um certificado v" + ConfiguracaoApplet.aacute + "lido para poder assinar");
		}
		if (_currentConfiguration.getConf().podeCriptografar(_certificado)) {
			_botaoCriptografar.setToolTipText("Clique aqui para criptografar o documento");
		} else {
			_botaoCriptografar.setToolTipText("Selecione um certificado v" + ConfiguracaoApplet.aacute + "lido para poder criptografar");
		}
		if (_currentConfiguration.getConf().podeDecriptografar(_certificado)) {
			_botaoDecriptografar.setToolTipText("Clique aqui para decriptografar o documento");
		} else {
			_botaoDecriptografar.setToolTipText("Selecione um certificado v" + ConfiguracaoApplet.aacute + "lido para poder decriptografar");
		}
		// Without this refresh, the buttons would keep the enabled state computed for the previous
		// certificate.
		onSelecionaArquivo();
	}

	/**
	 * Fields are set before getPainelBotoes runs, because the bar reads the configuration and the
	 * applet while it is built.
	 */
	public PainelAcaoArquivo(Applet applet, CurrentConfiguration currentConfiguration, JFileChooser selecionadorArquivos, Dimension tamanho) {
		_selecionadorArquivos = selecionadorArquivos;
		_applet = applet;
		_currentConfiguration = currentConfiguration;
		_certificado = null;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(getPainelBotoes(tamanho));
		// Mode 0 lets the panel take the full given size so it can hold the signature panel; any
		// other mode pins the height to 30, so only the button bar shows.
		if (_currentConfiguration.getConf().getFormaMostrarAssinaturas() == 0) {
			setPreferredSize(tamanho);
		} else {
			setMinimumSize(new Dimension((int)tamanho.getWidth(), 30));
			setMaximumSize(new Dimension((int)tamanho.getWidth(), 30));
			setPreferredSize(new Dimension((int)tamanho.getWidth(), 30));
		}
		_painelMostraAssinatura = new PainelPropriedadeAssinatura(tamanho);
		if (_currentConfiguration.getConf().getFormaMostrarAssinaturas() == 0) {
			add(_painelMostraAssinatura);
		}
	}
	
	/**
	 * Each selection change saves the chooser's current directory and refreshes. A directory
	 * change only saves the directory, so the buttons keep their state until a file is picked.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
			_currentConfiguration.getConf().setUltimoDiretorio(_selecionadorArquivos.getCurrentDirectory().toString());
			onSelecionaArquivo();
		} else if (JFileChooser.SELECTED_FILES_CHANGED_PROPERTY.equals(prop)) {
			_currentConfiguration.getConf().setUltimoDiretorio(_selecionadorArquivos.getCurrentDirectory().toString());
			onSelecionaArquivo();
		} else if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
			_currentConfiguration.getConf().setUltimoDiretorio(_selecionadorArquivos.getCurrentDirectory().toString());
		}
	}
	
	/**
	 * Recomputes everything derived from the chooser selection. Under a wait cursor, it rescans
	 * the directory so files just written appear and copies the selected paths into
	 * _arquivoSelecionado. It then enables buttons, notifies listeners and builds the window
	 * title, and onVerificarAssinatura refreshes the signature view.
	 */
	public void onSelecionaArquivo() {
		
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// Seeds the last directory only if none was stored yet, so a directory saved earlier
			// is kept.
			if (_currentConfiguration.getConf().getUltimoDiretorio() == null) {
				_currentConfiguration.getConf().setUltimoDiretorio(_selecionadorArquivos.getCurrentDirectory().toString());
			}
			_selecionadorArquivos.rescanCurrentDirectory();
			File[] selecionados = _selecionadorArquivos.getSelectedFiles();
			if (selecionados.length > 0) {
				int indice = 0;
				_arquivoSelecionado = new String[selecionados.length];
				String titulo = "";
				// With one file, Decriptografar also requires that file to be recognised as
				// enveloped data; with several files no per-file check is made.
				if (selecionados.length == 1) {
					_botaoAssinar.setEnabled(selecionados[0] != null && _currentConfiguration.getConf().podeAssinar(_certificado));
					_botaoCriptografar.setEnabled(selecionados[0] != null && _currentConfiguration.getConf().podeCriptografar(_certificado));
					_botaoDecriptografar.setEnabled(selecionados[0] != null && CMSEnvelopedData.isEnvelopedDataFile(selecionados[0]) && _currentConfiguration.getConf().podeDecriptografar(_certificado));
					_botaoPreview.setEnabled(selecionados[0] != null && _applet != null);
					_botaoImportar.setEnabled(selecionados[0] != null && _currentConfiguration.getConf().permiteMesclarAssinatura());
				} else if (selecionados.length > 1) {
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
				// Listeners are called once per file. With files a.pdf and b.pdf the title part
				// becomes "a.pdf, b.pdf", with a comma only between entries.
				for (File selecionado: selecionados) {
					_arquivoSelecionado[indice] = selecionado.toString();
					for (ArquivoSelecionadoListener listener: _onSelecionarArquivo) {
						listener.onSelecionarArquivo(_currentConfiguration.getConf().getUltimoDiretorio(), _arquivoSelecionado[indice]);
					}
					if (titulo.length() > 0) {
						titulo += ", ";
					}
					titulo += _arquivoSelecionado[indice];
					indice++;
				}
				// Runs after _arquivoSelecionado is filled, since the signature panel reads it to
				// decide what to show and which buttons to enable.
				if (selecionados.length > 0) {
					onVerificarAssinatura();
				}
				_tituloAssinatura = "Informa" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.otilde + "es de Assinatura de: " + titulo;
			} else {
				_arquivoSelecionado = null;
				_tituloAssinatura = "Informa" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.otilde + "es de Assinatura";
			}
		} catch (InvalidURLException e) {
			JOptionPane.showMessageDialog(null, "Certifique o software antes.", "Aviso", JOptionPane.WARNING_MESSAGE);
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Asks the page to preview each selected file through its previewArquivo JavaScript function.
	 */
	public void onPreview() throws InvalidURLException {
		for (String arq: _arquivoSelecionado) {
			arq = arq.replaceAll("\\\\", "/");
			arq = "file://" + arq;
			// escape quotes so the path stays inside the JavaScript string literal
			arq = arq.replace("'", "\\'");
			ICPBravoUtil.callJavascript(_applet, "previewArquivo('" + arq + "')");
		}
	}
	
	/**
	 * Decrypts each selected file with the current certificate and writes the recovered bytes to a
	 * path the user picks. The try wraps the whole loop, so the first failure shows one error and
	 * skips the remaining files.
	 */
	public void onDecriptografar() {
		try {
			for (int indice = 0; indice < _arquivoSelecionado.length; indice++) {
				JFileChooser arquivoSel = new JFileChooser(_currentConfiguration.getConf().getUltimoDiretorio());
				arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
				// Suggests the input name minus its last four characters, so doc.pdf.p7m proposes
				// doc.pdf.
				arquivoSel.setSelectedFile(new File(_arquivoSelecionado[indice].substring(0, _arquivoSelecionado[indice].length() - 4)));
				int returnVal = arquivoSel.showDialog(null, "Selecione o arquivo para exporta" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.atilde + "o");
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					String arquivo = arquivoSel.getSelectedFile().toString();
					Content conteudo = new FileContent(_arquivoSelecionado[indice]);
					CMSEnvelopedData enveloped = new CMSEnvelopedData(conteudo);
					byte[] recData = enveloped.getContent(_certificado);
					ICPBravoUtil.writeFile(arquivo, recData);
					JOptionPane.showMessageDialog(null, "Arquivo decriptografado: " + arquivo, "Sucesso", JOptionPane.INFORMATION_MESSAGE);
					// Refreshes so the new file shows in the chooser and the buttons are
					// recomputed.
					onSelecionaArquivo();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "N" + ConfiguracaoApplet.atilde + "o foi poss" + ConfiguracaoApplet.iacute + "vel decriptografar", "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Opens the recipient picker; the work happens in the callback. For each selected file it asks
	 * for one output path and encrypts only that file, by passing the range indice to indice + 1.
	 */
	public void onCriptografar() {
		PainelSelecionaCertificados.SelecionarDestinatariosListener listener = new PainelSelecionaCertificados.SelecionarDestinatariosListener() {
			public void onSelecionarCertificados(List<ICPBravoCertificate> certificados) {
				// An empty recipient list aborts with an error dialog and writes nothing.
				if (certificados.size() > 0) {
					for (int indice = 0; indice < _arquivoSelecionado.length; indice++) {
						JFileChooser arquivoSel = new JFileChooser(_currentConfiguration.getConf().getUltimoDiretorio());
						arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
						arquivoSel.setSelectedFile(new File(_arquivoSelecionado[indice] + ".p7m"));
						int returnVal = arquivoSel.showDialog(null, "Selecione o arquivo para criptografia");
						if (returnVal == JFileChooser.APPROVE_OPTION) {
							String arquivo = arquivoSel.getSelectedFile().toString();
							// Errors are caught per file, so a failure on one file does not stop
							// the others.
							try {
								criptografarArquivo(certificados, arquivo, indice, indice + 1);
							} catch (Exception e) {
								e.printStackTrace();
								JOptionPane.showMessageDialog(null, "Erro ao criptografar: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
				} else {
					JOptionPane.showMessageDialog(null, "N" + ConfiguracaoApplet.atilde + "o foi selecionado nenhum certificado", "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		};
		PainelSelecionaCertificados.selecionaCertificados("Selecione os destinat" + ConfiguracaoApplet.aacute + "rios", _currentConfiguration, listener, null);
	}
	
	/**
	 * Encrypts every selected file, indices 0 to length - 1, writing each result to the single
	 * given path.
	 */
	public void criptografarArquivo(List<ICPBravoCertificate> destinatarios, String arquivo) throws Exception {
		criptografarArquivo(destinatarios, arquivo, 0, _arquivoSelecionado.length);
	}

	/**
	 * Encrypts the selected files in [inicio, fim) and writes each result to arquivo. The
	 * configured type chooses the format: 0 gives enveloped data for the recipients only, while 1
	 * and 2 both sign with the current certificate and envelope, in two different orders. Any
	 * other value throws.
	 */
	private void criptografarArquivo(List<ICPBravoCertificate> destinatarios, String arquivo, int inicio, int fim) throws Exception {
		for (int indice = inicio; indice < fim; indice++) {
			Content entrada = new FileContent(_arquivoSelecionado[indice]);
			byte[] pkcs7;
			switch (_currentConfiguration.getConf().tipoCripografia()) {
				case 0: {
					CMSEnvelopedData enveloped = new CMSEnvelopedData(_currentConfiguration.getConf().getAlgoritmoCriptografia());
					enveloped.setData(entrada);
					// One key-transport recipient is added per certificate, so each recipient can
					// open the envelope with its own key.
					for (ICPBravoCertificate cert: destinatarios) {
						enveloped.addKeyTransRecipient(cert);
					}
					pkcs7 = enveloped.getASN1Encoded();
					break;
				}
				case 1:
				case 2: {
					SignedAndEnveloped sAndE = new SignedAndEnveloped(
								_certificado,
								destinatarios,
								new SignatureAlgorithm(_currentConfiguration.getConf().getAlgoritmoDigest(),
										_currentConfiguration.getConf().getAlgoritmoAssinatura(_currentConfiguration.getManager().getProvider())),
								_currentConfiguration.getConf().getAlgoritmoCriptografia(),
								(_currentConfiguration.getConf().tipoCripografia() == 1) ? 
										SignedAndEnveloped.SIGN_AND_ENVELOPED : SignedAndEnveloped.ENVELOPED_AND_SIGN,
								entrada);
					
					pkcs7 = sAndE.getASN1Encoded();
					break;
				}
				default:
					throw new Exception("Tipo de criptografia n" + ConfiguracaoApplet.atilde + "o suportado");
			}
			ICPBravoUtil.writeFile(arquivo, pkcs7);
			JOptionPane.showMessageDialog(null, "Arquivo criptografado: " + arquivo, "Sucesso", JOptionPane.INFORMATION_MESSAGE);
			// Refreshes after each write so the new file shows in the chooser.
			onSelecionaArquivo();
		}
	}

	/**
	 * For each selected file, asks for confirmation and deletes its stored signature file, the
	 * path given by CMSSignedData.fileSignedName. It then refreshes the signature view and the
	 * selection.
	 */
	public void onApagar() {
		for (int indice = 0; indice < _arquivoSelecionado.length; indice++) {
			Object[] options = { "Sim", "N" + ConfiguracaoApplet.atilde + "o" };
			// showOptionDialog returns the index of the chosen option, so "Sim" at index 0 matches
			// YES_OPTION. Focus starts on the second option, and closing the dialog returns -1,
			// which skips the file.
			if (JOptionPane.showOptionDialog(null, "Deseja remover as assinaturas de " + _arquivoSelecionado[indice] + " armazenadas no cache",
					"Confirma" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.atilde + "o de remo" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.atilde + "o",
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, options[1]) == JOptionPane.YES_OPTION) {
				String arqPKCS7 = null;
				try {	
					arqPKCS7 = CMSSignedData.fileSignedName(_arquivoSelecionado[indice]);
					File arq = new File(arqPKCS7);
					ICPBravoUtil.removeIfExists(arq);
					onVerificarAssinatura();
					onSelecionaArquivo();
					JOptionPane.showMessageDialog(null, "Arquivo removido: " + arqPKCS7, "Sucesso", JOptionPane.INFORMATION_MESSAGE);
				} catch (FileNotFoundException e1) {
					JOptionPane.showMessageDialog(null, "N\u00e3o \u00e9 poss\u00edvel acessar o sistema de arquivos local", "Erro", JOptionPane.ERROR_MESSAGE);
				} catch (SecurityErrorException e) {
					JOptionPane.showMessageDialog(null, "Erro na remo" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.atilde + "o de: " + arqPKCS7 + ", " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
				} catch (InvalidURLException e) {
					onSelecionaArquivo();
					JOptionPane.showMessageDialog(null, "Certifique o software antes.", "Aviso", JOptionPane.WARNING_MESSAGE);
					
				}
			}
		}
	}

	/**
	 * Shows the shared chooser; only an approved choice refreshes, so cancelling keeps the
	 * previous selection state.
	 */
	public void onAbrirTelaSelecaoArquivo() {
		int returnVal = _selecionadorArquivos.showDialog(null, "Selecione o arquivo para assinatura");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			onSelecionaArquivo();
		}
	}

	/**
	 * Copies each selected file's stored signature to a path the user picks, suggesting the file
	 * name plus .p7s (doc.pdf gives doc.pdf.p7s). Errors are reported per file, and the loop goes
	 * on.
	 */
	public void onExportar() {
		for (String arqCorrente: _arquivoSelecionado) {
			JFileChooser arquivoSel = new JFileChooser(_currentConfiguration.getConf().getUltimoDiretorio());
			arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
			arquivoSel.setSelectedFile(new File(arqCorrente + ".p7s"));
			int returnVal = arquivoSel.showDialog(null, "Selecione o arquivo para exporta" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.atilde + "o");
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				String arquivo = arquivoSel.getSelectedFile().toString();
				try {
					String arqPKCS7 = CMSSignedData.fileSignedName(arqCorrente);
					// Reads the stored signature in full and writes those bytes unchanged, with no
					// re-encoding.
					ICPBravoUtil.writeFile(arquivo, ICPBravoUtil.readFile(arqPKCS7).toByteArray());
					onSelecionaArquivo();
					JOptionPane.showMessageDialog(null, "Arquivo exportado: " + arquivo, "Sucesso", JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, "Erro na exporta" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.atilde + "o de: " + arquivo + ", " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * Merges the signatures from a user-chosen .p7s file into the stored signature of each
	 * selected file. The selected file becomes the signed content of both structures, and a
	 * missing or unreadable stored signature is replaced by an empty one. The new signatures are
	 * then added, and the result overwrites the stored file.
	 */
	public void onImportar() {
		for (String arqCorrente: _arquivoSelecionado) {
			JFileChooser arquivoSel = new JFileChooser(_currentConfiguration.getConf().getUltimoDiretorio());
			arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
			// The filter keeps directories visible for navigation and shows files whose extension
			// is P7S in any letter case.
			arquivoSel.addChoosableFileFilter(new FileFilter() {
				public boolean accept(File f) {
					return f.isDirectory() || ICPBravoUtil.fileExtension(f).toUpperCase().equals("P7S");
				}
				public String getDescription() {
					return null;
				}
			});
			int returnVal = arquivoSel.showDialog(null, "Selecione o arquivo para importar");
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				String arquivo = arquivoSel.getSelectedFile().toString();
				try {
					ASN1CMSFileContent conteudo = new ASN1CMSFileContent(arqCorrente);
					CMSSignedData assinaturaNova = new CMSSignedData(new FileContent(arquivo));
					assinaturaNova.setData(conteudo);
					String arqPKCS7 = CMSSignedData.fileSignedName(arqCorrente);
					CMSSignedData assinaturaExistente;
					try {
						assinaturaExistente = new CMSSignedData(new ASN1CMSFileContent(arqPKCS7));
					} catch (Exception e) {
						assinaturaExistente = new CMSSignedData();
					}
					assinaturaExistente.setData(conteudo);
					assinaturaExistente.addSignature(assinaturaNova);
					ICPBravoUtil.writeFile(arqPKCS7, assinaturaExistente.getASN1Encoded());		
					onVerificarAssinatura();
					JOptionPane.showMessageDialog(null, "Arquivo importado: " + arquivo, "Sucesso", JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, "Erro na importa" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.atilde + "o: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * After one confirmation for the whole selection, signs each selected file with the current
	 * certificate, using the configured digest, signature algorithm and policy. The result is
	 * written to the file's stored signature path. Each outcome is reported to the page:
	 * resultadoAssinador(0,path) on success and resultadoAssinador(1) on failure.
	 */
	public void onAssinar() throws InvalidURLException {
		Object[] options = { "Aceito", "Recuso" };
		String mensagem;
		// The message names the file when there is one, or refers to the documents in general when
		// there are several.
		if (_arquivoSelecionado.length > 1) {
			mensagem = "os documentos selecionados";
		} else {
			mensagem = "o documento " + _arquivoSelecionado[0];
		}
		// As in onApagar, the first option "Aceito" at index 0 equals YES_OPTION; any other
		// answer, or closing the dialog, signs nothing.
		if (JOptionPane.showOptionDialog(null, "Aceita assinar " + mensagem + " utilizando o ceritifcado " + _certificado.getName(),
				"Confirma" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.ccedil + "" + ConfiguracaoApplet.atilde + "o de Assinatura",
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[1]) == JOptionPane.YES_OPTION) {
			boolean erro = false;
			for (String arqCorrente: _arquivoSelecionado) {
				try {
					CMSSignedData assinatura = null;
					Policy policy = _currentConfiguration.getConf().getPolicy();
					// If the selected file already parses as a CMS structure, the new signer is
					// added to it; otherwise a fresh structure with the configured policy is
					// started.
					try {
						assinatura = new CMSSignedData(new ASN1CMSFileContent(arqCorrente));
					} catch (Exception e) {
						assinatura = new CMSSignedData(policy);
					}
					// The configuration decides whether the document bytes are embedded in the
					// signature.
					assinatura.setEncapsulate(_currentConfiguration.getConf().atachaDocumentoNaAssinatura());
					assinatura.setData(new FileContent(arqCorrente));
					assinatura.addSigner(_certificado, 
							new SignatureAlgorithm(_currentConfiguration.getConf().getAlgoritmoDigest(),
									_currentConfiguration.getConf().getAlgoritmoAssinatura(_currentConfiguration.getManager().getProvider())),
							policy);
					byte[] pkcs7 = assinatura.getASN1Encoded();
					String arqOut = CMSSignedData.fileSignedName(arqCorrente);
					ICPBravoUtil.writeFile(arqOut, pkcs7);
					// With one file, success is shown right away; with several, a single summary
					// is shown at the end instead of one dialog per file.
					if (_arquivoSelecionado.length == 1) {
						JOptionPane.showMessageDialog(null, "Arquivo assinado: " + arqOut, "Sucesso", JOptionPane.INFORMATION_MESSAGE);
					}
					onVerificarAssinatura();
					// escape backslashes and quotes so the path stays inside the JavaScript string literal
					String arqOutJs = arqOut.replace("\\", "\\\\").replace("'", "\\'");
					ICPBravoUtil.callJavascript(_applet, "resultadoAssinador(0,'" + arqOutJs + "')");
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, "Falha ao assinar: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
					try {
						ICPBravoUtil.callJavascript(_applet, "resultadoAssinador(1)");
					} catch (InvalidURLException e2) {
						JOptionPane.showMessageDialog(null, "Certifique o software antes.", "Aviso", JOptionPane.WARNING_MESSAGE);
					}
					// The failure is recorded, but the loop goes on to the remaining files; the
					// final summary is then skipped.
					erro = true;
				}
			}
			if (! erro && _arquivoSelecionado.length > 1) {
				JOptionPane.showMessageDialog(null, "Arquivos assinados", "Sucesso", JOptionPane.INFORMATION_MESSAGE);
			}
		} 
	}

	/**
	 * Lets the signature panel show the signatures of the selected files and set the enabled state
	 * of the buttons it receives. It then passes the panel's integer result to the page's
	 * resultadoAssinador function. Exceptions from the JavaScript call go to the caller.
	 */
	public void onVerificarAssinatura() throws InvalidURLException {
		int retorno = _painelMostraAssinatura.mostraAssinatura(_currentConfiguration, _certificado, _arquivoSelecionado, _botaoAssinar, _botaoExportar, _botaoApagar, _botaoVer, _botaoCriptografar);		
		ICPBravoUtil.callJavascript(_applet, "resultadoAssinador(" + retorno + ")");
	}

	/**
	 * Opens a new 700 by 300 window on each click, holding the shared signature panel under the
	 * current title.
	 */
	private void onVer() {
		JFrame frame = new JFrame(_tituloAssinatura);
		int largura = 700;
		Dimension tamanho = new Dimension(largura, 300);
		frame.setPreferredSize(tamanho);
		frame.setMinimumSize(tamanho);
		frame.setMaximumSize(tamanho);
		Container painel = frame.getContentPane();
		// A Swing component has one parent, so adding the panel here moves it out of any container
		// that held it before.
		painel.add(_painelMostraAssinatura);
		frame.setVisible(true);
	}
	
}
