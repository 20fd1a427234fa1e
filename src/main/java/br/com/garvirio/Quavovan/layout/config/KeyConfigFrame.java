/*
 * Shows a fixed 400x300 window where the user loads an attribute certificate's text from a file
 * and, on save, checks it before storing it in the shared QuavovanSignerConfig. The file chooser's
 * listener fills the text area. The left button reopens the chooser, and the right button sends
 * the text to WebServiceHandler for decryption, parses the XML and keeps the text only when the
 * resulting Quavovan grants permission. The constructor only builds the window; showFrame() must
 * be called to show it, and nothing here calls config.save(), so callers must persist the change
 * themselves.
 */
package br.com.garvirio.Quavovan.layout.config;

import br.com.garvirio.Quavovan.exception.AssinaturaNaoValidadaException;
import br.com.garvirio.Quavovan.exception.HashInvalidoException;
import br.com.garvirio.Quavovan.layout.QuavovanSignerApp;
import br.com.garvirio.Quavovan.webservices.WebServiceHandler;
import br.com.garvirio.Quavovan.xml.Quavovan;
import br.com.garvirio.Quavovan.xml.QuavovanCartorio;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class KeyConfigFrame extends JFrame {

	private static final long serialVersionUID = 1805669450502363653L;

	private JFileChooser fileChooser;

	/**
	 * Shared with the caller and changed in place: the save button writes certificadoAtributoKey
	 * here, and showFrame() reads it back.
	 */
	QuavovanSignerConfig config;
	WebServiceHandler webService;

	private JTextArea textArea;

	private JScrollPane scrollPane;

	/**
	 * Passed to Quavovan.instance when the text is checked.
	 */
	protected final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	private static final Logger logger = LogManager.getLogger(KeyConfigFrame.class);

	/**
	 * Cria um popup com opção de importação da chave do Certificado de Atributo
	 * @param config Dados Salvos Pelo Assinador
	 * @param webService Classe de requisições
	 * @throws HeadlessException
	 */
	public KeyConfigFrame(QuavovanSignerConfig config, WebServiceHandler webService) throws HeadlessException {
		this.setTitle("Certificado de Atributo");
		this.setIconImage(QuavovanSignerApp.icons.BtnCert.getImage());
		Dimension d = new Dimension(400, 300);
		this.setMinimumSize(d);
		this.setMaximumSize(d);
		this.setPreferredSize(d);
		this.setResizable(false);
		this.config = config;
		this.webService = webService;
		// The chooser opens in config.lastDir (the user's default folder when it is null); picking
		// a file here does not update lastDir.
		this.fileChooser = new JFileChooser(config.lastDir);
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setMultiSelectionEnabled(false);

		// The chooser fires this for both approve and cancel, which is why the command is checked
		// before the selected file is read.
		fileChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				File f = fileChooser.getSelectedFile();
				// nenhum arquivo escolhido (ex.: dialogo cancelado)
				if (f == null || !JFileChooser.APPROVE_SELECTION.equals(evt.getActionCommand())) {
					return;
				}
				byte[] encoded;
				try {
					// The whole file replaces the text area's content, decoded with the platform
					// default charset; on an IOException the trace is printed and the text stays
					// as it was.
					encoded = Files.readAllBytes(Paths.get(f.getAbsolutePath()));
					textArea.setText(new String(encoded));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

		JLabel lblNewLabel = new JLabel("Certificado de Atributo");

		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		getContentPane().add(lblNewLabel, BorderLayout.NORTH);
		textArea = new JTextArea();
		textArea.setColumns(10);
		scrollPane = new JScrollPane(textArea);
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		// A split pane with no border and a zero-width divider just places the two icon buttons
		// side by side.
		JSplitPane splitPane = new JSplitPane();
		splitPane.setBorder(BorderFactory.createEmptyBorder());
		splitPane.setDividerSize(0);
		getContentPane().add(splitPane, BorderLayout.SOUTH);

		JButton btnAtualizarChave = new JButton(QuavovanSignerApp.icons.btAtualizarNovo);
		btnAtualizarChave.setBorderPainted(false);
		btnAtualizarChave.setContentAreaFilled(false);
		btnAtualizarChave.setFocusPainted(false);
		btnAtualizarChave.setBorder(new EmptyBorder(0, 0, 0, 0));
		btnAtualizarChave.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent p_Evento) {
				// Opens a modal dialog; the result is handled by the chooser listener above, not
				// here.
				fileChooser.showOpenDialog(fileChooser);
			}
		});
		splitPane.setLeftComponent(btnAtualizarChave);
		JButton btnSalvarChave = new JButton(QuavovanSignerApp.icons.btSalvarNovo);
		btnSalvarChave.setBorderPainted(false);
		btnSalvarChave.setContentAreaFilled(false);
		btnSalvarChave.setFocusPainted(false);
		btnSalvarChave.setBorder(new EmptyBorder(0, 0, 0, 0));
		btnSalvarChave.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent p_Evento) {
				// Blank text skips checking entirely but still reaches dispose() below, leaving
				// the stored key unchanged.
				if(StringUtils.isNoneBlank(textArea.getText())) {
					QuavovanCartorio cartorio;
					try {
						String key = null;
						// Decrypts with the configured key when it has text, otherwise with the
						// fixed literal below.
						if(!StringUtils.isBlank(config.key)) {
							key = config.key;
						}
						else{
							key = "KEY_PLACEHOLDER"; 
						}
						String xmlCartorio = webService.descriptografarChaveCartorio(textArea.getText(),"", key);
						cartorio = QuavovanCartorio.parse(xmlCartorio);
						// The text is stored only when it decrypts, parses and grants permission.
						// A null cartorio or quavovan closes the frame without any message.
						if (cartorio != null) {
							Quavovan quavovan = Quavovan.instance(cartorio,config.cpf,"",dateFormat);
							if(quavovan != null) {
								if(quavovan.hasPermission()) {
									config.certificadoAtributoKey = textArea.getText();
								}
								else {
									// The message is the HTML pane from getMessage(), so its link
									// can be clicked.
									JOptionPane.showMessageDialog(null, getMessage(), "Certificado de Atributo - Erro",
											JOptionPane.ERROR_MESSAGE);
								}
							}
						}
					} catch (HashInvalidoException e) {
						logger.error("",e);
						showMessage("Certificado de Atributo inválido.", "Certificado de Atributo - Erro",
								JOptionPane.ERROR_MESSAGE);
					} catch (AssinaturaNaoValidadaException e) {
						logger.error("",e);
						showMessage("Certificado de Atributo inválido.", "Certificado de Atributo - Erro",
								JOptionPane.ERROR_MESSAGE);
					}
				}
				// Reached after success, denial, a null result or a handled error, so each save
				// attempt closes the window.
				KeyConfigFrame.this.dispose();
			}
		});
		splitPane.setRightComponent(btnSalvarChave);
	}

	/**
	 * Builds a read-only HTML pane styled with the default JLabel font and background, so it reads
	 * like normal dialog text inside JOptionPane. Clicking the link opens it in the system
	 * browser, and errors there are only printed.
	 */
	private JEditorPane getMessage() {
		JLabel label = new JLabel();
		Font font = label.getFont();
		StringBuffer style = new StringBuffer("font-family:" + font.getFamily() + ";");
		style.append("font-weight:" + (font.isBold() ? "bold" : "normal") + ";");
		style.append("font-size:" + font.getSize() + "pt;");
		JEditorPane ep = new JEditorPane("text/html",
				"<html><body style=\"" + style
						+ "\">Sem permissão para instalação do Certificado de Atributo.<br> Por favor, entre em contato com o suporte da ONR em <a href=\"https://registradores.onr.org.br\">registradores.onr.org.br</a></body></html>");
		ep.addHyperlinkListener(new HyperlinkListener() {
			@Override
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
					try {
						Desktop.getDesktop().browse(e.getURL().toURI());
					} catch (IOException | URISyntaxException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		ep.setEditable(false);
		ep.setBackground(label.getBackground());
		return ep;
	}

	/**
	 *   Carrega os dados da chave na tela e a atualiza
	 *   Mostra a tela para importação de chave na inicialização do sistema
	 */
	public void showFrame() {
		// Only null counts as "no key": a stored empty string skips the chooser and shows an empty
		// text area.
		if(config.certificadoAtributoKey == null) {
			// The modal chooser runs before the frame is shown, so a chosen file's text is already
			// in place when pack() sizes the window.
			fileChooser.showOpenDialog(fileChooser);
		}
		else {
			textArea.setText(config.certificadoAtributoKey);
		}
		this.pack();
		this.setVisible(true);
	}
	
	/**
	 * Thin wrapper used by the error paths; it is protected so a subclass can change how errors
	 * are shown.
	 */
	protected void showMessage(String message,String title, int type)
	{
		JOptionPane.showMessageDialog(null,message,title,type);
	}

}
