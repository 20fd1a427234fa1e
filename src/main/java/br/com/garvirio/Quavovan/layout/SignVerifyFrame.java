/*
 * Shows signed content and its signatures in one reusable window. The constructor builds the frame
 * with a logo on top and an empty panel at the bottom. Each showFrame call clears that panel and
 * builds a content component from the first signed data's bytes. Text files get a read-only text
 * area; anything else gets a panel with a button that opens the file with the system's default
 * application. That component is wrapped in a VisualizadorAssinatura, built one way for PDF, XML
 * or other files. If the open button fails, it falls back to writing the signed bytes to a temp
 * file, then to the Windows "Open with" dialog.
 */
package br.com.garvirio.Quavovan.layout;

import br.com.garvirio.Quavovan.sign.QuavovanSigner;
import br.com.garvirio.Quavovan.sign.VisualizadorAssinatura;
import br.com.garvirio.Quavovan.utils.MimeTypesFileTypeDetector;
import br.com.garvirio.Quavovan.webservices.WebServiceHandler;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SignVerifyFrame extends JFrame {

	private static final long serialVersionUID = -3275716101505036415L;

	private JPanel contentPane;
	/**
	 * This panel is reused on every showFrame call, and only the latest signature viewer is kept
	 * in it.
	 */
	private JPanel viewer;
	private WebServiceHandler wsService;

	private static final Logger logger = LogManager.getLogger(SignVerifyFrame.class);

	public SignVerifyFrame(WebServiceHandler wsService) {
		this.wsService = wsService;

		setBounds(100, 100, 830, 521);
		setResizable(false);

		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		setIconImage(QuavovanSignerApp.icons.BtnCert.getImage());

		JButton logoQuavovan = new JButton(QuavovanSignerApp.icons.logoQuavovanVerificacao);
		logoQuavovan.setBorder(BorderFactory.createEmptyBorder());
		logoQuavovan.setToolTipText("");
		logoQuavovan.setFocusable(false);
		logoQuavovan.setFocusPainted(false);
		logoQuavovan.setContentAreaFilled(false);
		contentPane.add(logoQuavovan, BorderLayout.NORTH);

		viewer = new JPanel();
		contentPane.add(viewer, BorderLayout.SOUTH);
	}

	public void showFrame(List<CMSSignedData> cmsList, File file, String procotolo, String wsKey) throws Exception {

		String fileName = file.getAbsolutePath();

		// Removing the old viewer first keeps a second file shown in the same frame from stacking
		// panels.
		this.viewer.removeAll();

		int altura = 0;
		int panelDivider = 0;

		// Only the first signed data supplies content bytes, so cmsList must not be empty. The
		// bytes may be null, which sends even a .txt file to the button viewer.
		byte[] dataBts = cmsList.get(0).getDataBytes();

		
				/**
				 * text plain signature
				 */
		Component document = null;
		// A text file with content gets height 591 and divider 260; every other branch uses height
		// 400 and divider 45.
		if ((fileName.toLowerCase().endsWith(".txt") || fileName.toLowerCase().endsWith(".txt.p7s")) && dataBts != null) {
			document = createTXTViewer(dataBts);
			altura = 591;
			panelDivider = 260;
		}

				/**
				 * P7S signature
				 */
		else if (fileName.toLowerCase().endsWith(".p7s") || fileName.toLowerCase().endsWith(".P7S") ||
						fileName.toLowerCase().endsWith(".P7s") || fileName.toLowerCase().endsWith(".p7S")) {
			document = createOtherViewer(file, dataBts);
			altura = 400;
			panelDivider = 45;
		}

				/**
				 * XML, PDF, others types signature
				 */
		else {
			document = createOtherViewer(file, dataBts);
			altura = 400;
			panelDivider = 45;
		}

		setTitle("Assinador Digital Registral de Documentos Eletrônicos - " + fileName);

		// This local shadows the panel field, so the panel is reached as this.viewer below.
		VisualizadorAssinatura viewer = null;
		
		/**
		 * Avalia se o arquivo é PDF, XML ou outro tipo
		 */
		if (QuavovanSigner.isPDF(file)) {
			// PDFs pass the whole signature list. XML and other types pass only the first
			// signature, and differ only in the final flag, which is true for XML.
			viewer = new VisualizadorAssinatura(cmsList, document, new Dimension(800, altura), panelDivider, file, wsService);
		} else if (QuavovanSigner.isXML(file)) {
			viewer = new VisualizadorAssinatura(cmsList.get(0), document, new Dimension(800, altura), panelDivider, true, true, true, true, file, wsService, procotolo, wsKey, true);
		} else {
			viewer = new VisualizadorAssinatura(cmsList.get(0), document, new Dimension(800, altura), panelDivider, true, true, true, true, file, wsService, procotolo, wsKey, false);
		}
		
		viewer.redimensionar(new Dimension(800, altura));
		this.viewer.add(viewer);

		// pack resizes the frame to the new viewer, overriding the bounds set in the constructor.
		pack();

		setVisible(true);

	}

	private Component createTXTViewer(byte[] fileBts) {
		// The bytes are decoded with the platform default charset.
		return createTXTViewer(new String(fileBts));
	}
	
	private Component createTXTViewer(String txt) {
		JTextArea ta = new JTextArea();
		ta.setText(txt);
		ta.setEnabled(false);
		JScrollPane document = new JScrollPane(ta);
		document.setPreferredSize(new Dimension(800, 540));
		document.setMaximumSize(new Dimension(800, 540));
		document.setMinimumSize(new Dimension(800, 540));

		return document;
	}

	private Component createOtherViewer(File file, byte[] fileBytes) {

		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());

		JLabel label1 = new JLabel("Clique no botão ao lado para abrir o arquivo com a");
		label1.setHorizontalAlignment(SwingConstants.RIGHT);

		JLabel label2 = new JLabel("aplicação disponível em seu sistema operacional");
		label2.setPreferredSize(new Dimension(217, 14));
		label2.setHorizontalAlignment(SwingConstants.RIGHT);

		// A split pane with a zero-width divider stacks the two label lines vertically.
		JSplitPane label1AndLabel2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, label1, label2);
		label1AndLabel2.setDividerSize(0);
		label1AndLabel2.setBorder(new EmptyBorder(12, 4, 0, 0));

		JButton btAbrir = new JButton(QuavovanSignerApp.icons.btAbrirNovo);
		btAbrir.setBorderPainted(false);
		btAbrir.setContentAreaFilled(false);
		btAbrir.setFocusPainted(false);
		btAbrir.setBorder(new EmptyBorder(8, 18, 0, 2));
		btAbrir.setToolTipText("");
		btAbrir.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btAbrir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				String fileToOpen = null;

				try {

					logger.info("Tentiva de abrir arquivo...");

					Desktop dt = Desktop.getDesktop();

					// An existing file that is not a signature opens directly. A signature file,
					// or a file that no longer exists, is opened from its embedded signed bytes
					// instead.
					if (file.exists() && !QuavovanSignerAppHandler.isAssinatura(file)) {
						fileToOpen = file.getAbsolutePath();

						logger.info("Abrindo arquivo [" + fileToOpen + "]");
						dt.open(file);

						logger.info("OK 1");

					} else {
						logger.info("Arquivo da assinatura");

						if (fileBytes == null) {
							throw new IOException("O arquivo não possui conteúdo assinado");
						}

						File tmp = null;
						if (QuavovanSignerAppHandler.isAssinatura(file)) {
							// Dropping the last extension turns "contrato.pdf.p7s" into
							// "contrato.pdf" in the temp directory.
							tmp = new File(System.getProperty("java.io.tmpdir"), FilenameUtils.removeExtension(file.getName()));
						} else {
							tmp = new File(System.getProperty("java.io.tmpdir"), file.getName());
						}
						logger.info(tmp);

						// The check uses the original name. When it has no extension, the temp
						// name becomes that full name plus the detected extension, and stays
						// unchanged if detection returns null.
						if (!hasExtension(file.getName())) {
							logger.info("Arquivo sem extensão...");

							String contentType = URLConnection
									.guessContentTypeFromStream(new ByteArrayInputStream(fileBytes));
							logger.info("ContentType [" + contentType + "]");

							MimeTypesFileTypeDetector detector = new MimeTypesFileTypeDetector();
							String detected = detector.getExtensionByContentType(contentType);
							logger.info("Extensão detectada [" + detected + "]");

							if (detected != null) {
								tmp = new File(System.getProperty("java.io.tmpdir"), file.getName() + "." + detected);
								logger.info("Arquivo renomeado [" + tmp + "]");
							}
						}

						// A failed delete is only logged, because the FileOutputStream below
						// overwrites the file's contents anyway.
						if (tmp.exists()) {
							logger.info("Arquivo temp já existe, removendo...");
							if (tmp.delete()) {
								logger.info("Arquivo removido");
							} else {
								logger.info("Arquivo não removido");
							}
						}

						try (FileOutputStream fis = new FileOutputStream(tmp)) {
							fis.write(fileBytes);
							fis.flush();
						}

						logger.info("Abrindo arquivo temp da assinatura [" + tmp + "]");
						dt.open(tmp);
						// This is set only after opening the temp file succeeds. A failure on this
						// path therefore leaves fileToOpen null and shows a message instead of the
						// RUNDLL32 fallback.
						fileToOpen = tmp.getAbsolutePath();
					}

					logger.info("OK 2");
				} catch (IOException e) {
					logger.error("", e);
					try {
						logger.info("Tentativa abrir com RUNDLL32 [" + fileToOpen + "]");
						// A null value means no file reached the open call, and the message
						// depends on whether the name has an extension. Otherwise the direct open
						// failed, and the Windows "Open with" dialog is tried.
						if (fileToOpen == null) {
							if (hasExtension(file.getName())) {
								logger.info("Apresentando mensagem de erro 1");
								JOptionPane.showMessageDialog(null, "Não foi possível abrir o arquivo " + file.getName() + "\r\n " + e.getMessage(),
										"Erro", JOptionPane.ERROR_MESSAGE);
							} else {
								logger.info("Apresentando mensagem de erro 2");
								JOptionPane.showMessageDialog(null, "Não foi possível abrir o arquivo " + file.getName() + "\r\n O arquivo não possui uma extensão válida",
										"Erro", JOptionPane.ERROR_MESSAGE);
							}
						} else {
							Runtime.getRuntime().exec("RUNDLL32.EXE SHELL32.DLL,OpenAs_RunDLL " + fileToOpen);
							logger.info("OK 3");
						}
					} catch (IOException e1) {
						logger.error("Apresentando mensagem de erro 3", e1);
						// The message shows the first exception's text, not e1's.
						JOptionPane.showMessageDialog(null, "Erro ao tentar abrir " + file.getName() + "\r\n " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});

		jPanel.add(btAbrir, BorderLayout.EAST);
		jPanel.add(label1AndLabel2, BorderLayout.CENTER);

		return jPanel;
	}

	private boolean hasExtension(String filename) {
		// The name needs a dot that is not the last character: "a.pdf" is true, while "a" and "a."
		// are false.
		int i = filename.lastIndexOf(".");

		return (i != -1 && i != filename.length() - 1);
	}
}
