/*
 * A fixed-size Swing window for viewing, loading and saving a time-stamp token text kept in the
 * shared config object. The constructor builds the window: a text area filled from the config, a
 * file chooser whose approve action reads the chosen file into that area, and two icon buttons.
 * One button reopens the chooser; the other copies non-blank text back into the config and closes
 * the frame. showFrame opens the window, first asking for a file when no token is stored, and the
 * config is changed in place.
 */
package br.com.garvirio.Quavovan.layout.config;

import br.com.garvirio.Quavovan.layout.QuavovanSignerApp;
import br.com.garvirio.Quavovan.webservices.WebServiceHandler;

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

public class TokenConfigFrame extends JFrame {
	private static final long serialVersionUID = 5864144350183826615L;

	private JFileChooser fileChooser;
	
	QuavovanSignerConfig config;
	WebServiceHandler webService;
	
	protected JTextArea textArea;
	private JScrollPane scrollPane;

	protected final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	private static final Logger logger = LogManager.getLogger(TokenConfigFrame.class);

	public TokenConfigFrame(QuavovanSignerConfig config, WebServiceHandler webService) throws HeadlessException {

		String title = "Token - Carimbo de Tempo";
		setTitle(title);
		setIconImage(QuavovanSignerApp.icons.BtnCert.getImage());

		Dimension d = new Dimension(400, 300);

		setMinimumSize(d);
		setMaximumSize(d);
		setPreferredSize(d);
		setResizable(false);
		this.config = config;
		this.webService = webService;
		// The chooser opens in the config's last-used directory and allows one regular file per
		// selection.
		this.fileChooser = new JFileChooser(config.lastDir);
		this.fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		this.fileChooser.setMultiSelectionEnabled(false);
		// Loads the chosen file's contents into the text area
		this.fileChooser.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				// A JFileChooser action listener gets both the approve and cancel commands, so
				// only an approved selection goes on to load a file.
				if (!JFileChooser.APPROVE_SELECTION.equals(evt.getActionCommand())) {
					return;
				}
				File f = TokenConfigFrame.this.fileChooser.getSelectedFile();
				if (f == null) {
					return;
				}
				try {
					// The whole file replaces the text area contents, with its bytes decoded using
					// the platform default charset.
					byte[] encoded = Files.readAllBytes(Paths.get(f.getAbsolutePath()));
					textArea.setText(new String(encoded));
				} catch (IOException e) {
					logger.error("Erro ao ler o arquivo de token", e);
					// On a read failure the text area keeps its previous contents and the user
					// sees an error dialog.
					showMessage("Não foi possível ler o arquivo: " + f.getName(), "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		
		JLabel lblNewLabel = new JLabel(title);
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		getContentPane().add(lblNewLabel, BorderLayout.NORTH);
		
		textArea = new JTextArea();
		textArea.setColumns(10);
		scrollPane = new JScrollPane(textArea);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		
		// A blank stored token leaves the area empty; showFrame sets the same text again when it
		// opens the window.
		if (StringUtils.isNotBlank(config.tokenCarimboDeTempo)) {
			textArea.setText(config.tokenCarimboDeTempo);
		}
		
		// A split pane with no border and a zero-width divider places the two buttons side by side
		// at the bottom.
		JSplitPane splitPane = new JSplitPane();
		splitPane.setBorder(BorderFactory.createEmptyBorder());
		splitPane.setDividerSize(0);
		getContentPane().add(splitPane, BorderLayout.SOUTH);
		
		
		JButton btnAtualizarChave = new JButton(QuavovanSignerApp.icons.btAtualizarToken);
		btnAtualizarChave.setBorderPainted(false);
		btnAtualizarChave.setContentAreaFilled(false);
		btnAtualizarChave.setFocusPainted(false);
		btnAtualizarChave.setBorder(new EmptyBorder(0, 0, 0, 0));
		btnAtualizarChave.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent p_Evento) {
				// The chooser's own listener does the loading, so the text only changes if the
				// user approves a file.
				fileChooser.showOpenDialog(fileChooser);
			}
		});
		splitPane.setLeftComponent(btnAtualizarChave);
		
		JButton btnSalvarChave = new JButton(QuavovanSignerApp.icons.btSalvarToken);
		btnSalvarChave.setBorderPainted(false);
		btnSalvarChave.setContentAreaFilled(false);
		btnSalvarChave.setFocusPainted(false);
		btnSalvarChave.setBorder(new EmptyBorder(0, 0, 0, 0));
		btnSalvarChave.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent p_Evento) {
				// Saving never clears a stored token: if the user empties the area and clicks
				// save, the config keeps its old value, yet the frame still closes.
				if(StringUtils.isNotBlank(textArea.getText())) {
					config.tokenCarimboDeTempo = textArea.getText();
				}
				dispose();
			}
		});
		splitPane.setRightComponent(btnSalvarChave);
	}

	/**
	 * Builds a read-only HTML pane styled with the default label font family, weight and size, so
	 * it reads like a label but has a clickable link.
	 */
	private JEditorPane getMessage() {

		final javax.swing.JLabel label = new javax.swing.JLabel();
		Font font = label.getFont();
		StringBuffer style = new StringBuffer(
				"font-family:" + font.getFamily() + ";");
		style.append("font-weight:" + (font.isBold() ? "bold" : "normal") + ";");
		style.append("font-size:" + font.getSize() + "pt;");

		JEditorPane ep = new JEditorPane("text/html",
				"<html><body style=\"" + style
						+ "\">" + "Sem permissão para instalação do Certificado de Atributo" + ".<br> " + "Por favor, entr"
						+ "e em contato com o suporte da Central Exemplo em"
						+ " <a href=\"https://suporte-central.example\">suporte-central.example</a></body></html>");

		ep.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				// Only a click (ACTIVATED) opens the link in the system browser; hover enter and
				// exit events are ignored.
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


	public void showFrame() {
		
		// Without a stored token, ask for a token file; otherwise show the stored one
		if(StringUtils.isBlank(config.tokenCarimboDeTempo)) {
			// showOpenDialog is modal, so any approved file is loaded into the text area before
			// pack and setVisible run.
			fileChooser.showOpenDialog(fileChooser);
		} else {
			textArea.setText(config.tokenCarimboDeTempo);
		}

		pack();

		setVisible(true);
	}

	protected void showMessage(String message, String title, int type) {
		// A null parent makes the dialog independent of this frame; Swing centers such a dialog on
		// the screen.
		javax.swing.JOptionPane.showMessageDialog(null, message, title, type);
	}
}
