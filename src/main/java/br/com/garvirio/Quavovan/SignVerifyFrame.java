/*
 * Shows a signed document together with its signature details in a Swing window. Either
 * constructor builds a vertical box whose signature panel starts empty; the no-argument one also
 * puts a logo button above it. showFrame then clears that panel and takes the content bytes from
 * the first CMS element. It picks a read-only text view for ".txt" content or an "Abrir" button
 * panel for anything else, wraps that view in a VisualizadorAssinatura and packs and shows the
 * frame. Because the panel is emptied first, calling showFrame again on the same frame replaces
 * the earlier view.
 */
package br.com.garvirio.Quavovan;

import br.com.garvirio.Quavovan.layout.QuavovanSignerApp;
import br.com.garvirio.Quavovan.sign.QuavovanSigner;
import br.com.garvirio.Quavovan.sign.VisualizadorAssinatura;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;
import com.itextpdf.text.pdf.parser.TextExtractionStrategy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SignVerifyFrame extends JFrame{
	private static final long serialVersionUID = -7619565285153710938L;
	/**
	 * This reads the shared QuavovanSignerApp.icons when the frame is built, so the icons must
	 * already be loaded before any frame is constructed.
	 */
	private ImageIcon certIcon = QuavovanSignerApp.icons.BtnCert;
	/**
	 * Horizontal box that holds the one VisualizadorAssinatura added by showFrame; both
	 * constructors create it, so showFrame may follow either constructor.
	 */
	JPanel painelAssinaturas;
	/**
	 * Assigned only by the one-argument constructor, so it stays null after the no-argument
	 * constructor.
	 */
	QuavovanSignerMainPanel mainPanel;
	
	public SignVerifyFrame(){
		super("Assinador Digital Registral de Documentos Eletrônicos");
		Container cp = getContentPane();
		// Closing disposes only this frame, releasing its resources without ending the rest of the
		// application.
		this.addWindowListener(new WindowAdapter(){
		   @Override
		public void windowClosing(WindowEvent e){
			  SignVerifyFrame.this.dispose();
		   }
		});
		JPanel painel = new JPanel();
		painel.setLayout(new BoxLayout(painel, BoxLayout.Y_AXIS));
		
		// The logo is a borderless button placed first in the vertical box, so it appears above
		// the signature panel.
		JButton logoQuavovan = new JButton(QuavovanSignerApp.icons.logoQuavovanVerificacao);
		logoQuavovan.setBorder(BorderFactory.createEmptyBorder());
		logoQuavovan.setToolTipText("");
		logoQuavovan.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent evento){
			   
			}
		});
		
		painel.add(logoQuavovan);
				
		
		painelAssinaturas = new JPanel();
		painelAssinaturas.setLayout(new BoxLayout(painelAssinaturas, BoxLayout.X_AXIS));
		
		
		painel.add(painelAssinaturas);
		
		
		
		cp.add(painel);
		
		this.setIconImage(certIcon.getImage());
	}
	
	/**
	 * Builds the same layout as the no-argument constructor, but without the logo button.
	 */
	public SignVerifyFrame(QuavovanSignerMainPanel mainPanel) {
		super("Assinador Digital Registral de Documentos Eletrônicos");
		this.mainPanel = mainPanel;
		Container cp = getContentPane();
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				SignVerifyFrame.this.dispose();
			}
		});
		JPanel painel = new JPanel();
		painel.setLayout(new BoxLayout(painel, BoxLayout.Y_AXIS));

		painelAssinaturas = new JPanel();
		painelAssinaturas.setLayout(new BoxLayout(painelAssinaturas, BoxLayout.X_AXIS));

		painel.add(painelAssinaturas);

		cp.add(painel);

		this.setIconImage(certIcon.getImage());
	}
	
	/**
	 * Requires a non-empty cmsList and a non-null file, because get(0) and getAbsolutePath are
	 * called unguarded; procotolo and wsKey reach only the non-PDF viewer.
	 */
	public void showFrame(List<CMSSignedData> cmsList , File file, String procotolo, String wsKey ) throws Exception {
		String fileName = file.getAbsolutePath();
		painelAssinaturas.removeAll();
		
		// Only the first signature's content is shown; if it carries no content bytes (null), the
		// text view is skipped and the button panel is used.
		byte[] dataBts = cmsList.get(0).getDataBytes();
		
		Component document = null;
		int altura;
		int panelDivider;
		// The name is lowercased before testing, so "Nota.TXT.P7S" matches ".txt.p7s"; text
		// content gets a 900-pixel-tall viewer with divider position 250.
		if((fileName.toLowerCase().endsWith(".txt") || fileName.toLowerCase().endsWith(".txt.p7s")) && dataBts != null) {
			document = createTXTViewer(dataBts);
			altura = 900;
			panelDivider = 250;
		}else{
			if(fileName.toLowerCase().endsWith(".p7s") || fileName.toLowerCase().endsWith(".P7S") || fileName.toLowerCase().endsWith(".P7s") || fileName.toLowerCase().endsWith(".p7S") ){
				// Drops the 4-character signature suffix so the button points at the content file,
				// e.g. "/docs/contrato.pdf.p7s" becomes "/docs/contrato.pdf".
				document = createOtherViewer(new File(fileName.substring(0, fileName.length() - 4)),dataBts);
			}else{
				document = createOtherViewer(file, dataBts);
			}
			// Non-text content only needs room for the 40-pixel button panel, so the viewer is 400
			// tall with divider 35.
			altura = 400;
			panelDivider = 35;
		}
		
		this.setTitle("Assinador Digital Registral de Documentos Eletrônicos - " + fileName);
		VisualizadorAssinatura viewer = null;
		// A PDF viewer receives the whole signature list, while every other file type gets only
		// the first CMS element plus the protocol and key.
		if(QuavovanSigner.isPDF(file)){
			viewer = new VisualizadorAssinatura(cmsList, document, new Dimension(800,altura), panelDivider, file, null);
		}else{
			viewer = new VisualizadorAssinatura(cmsList.get(0), document, new Dimension(800,altura), panelDivider, true,true,true,true, file, null, procotolo, wsKey, false);
		}
		// The viewer is resized 30 pixels shorter than its preferred height, e.g. 900 becomes 870
		// or 400 becomes 370.
		viewer.redimensionar(new Dimension(800,altura-30));
		painelAssinaturas.add(viewer);
		// pack runs after the viewer is added, so the window sizes itself to the new content
		// before it becomes visible.
		this.pack();
		this.setVisible(true);
	}
	
	/**
	 * Reads the whole PDF into memory and extracts the text of pages 1 through getNumberOfPages in
	 * order; the page texts are joined with no separator between them.
	 */
	private String parsePdf(File pdf) throws IOException{
		StringBuilder sb = new StringBuilder();
		PdfReader reader = new PdfReader(ICPBravoUtil.streamToByte(new FileInputStream(pdf)));
		PdfReaderContentParser parser = new PdfReaderContentParser(reader);
		for(int i = 1; i <= reader.getNumberOfPages(); i++) {
			TextExtractionStrategy strategy = parser.processContent(i, new SimpleTextExtractionStrategy());
			sb.append(strategy.getResultantText());
		}
		return sb.toString();
	}
	
	private Component createTXTViewer(byte[] fileBts) {
		// The bytes are decoded with the platform default charset.
		return createTXTViewer(new String(fileBts));
	}
	
	private Component createTXTViewer(String txt) {
		JTextArea ta = new JTextArea();
		ta.setText(txt);
		// Disabling the area stops the user from editing the signed text.
		ta.setEnabled(false);
		JScrollPane document = new JScrollPane(ta);
		// The scroll pane is fixed at 800 by 540, so long text scrolls instead of growing the
		// window.
		document.setPreferredSize(new Dimension(800,540));
		return document;
	}
	
	/**
	 * Builds a panel with a label and an "Abrir" button. A click opens the file itself if it
	 * exists on disk; otherwise fileBytes is written under the same name in the system temp
	 * directory and that copy is opened.
	 */
	private Component createOtherViewer(final File file, final byte[] fileBytes) {
		JPanel toRet = new JPanel();
		JButton openBtn = new JButton("Abrir");
		openBtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent evento) {
				String fileToOpen = null;
				try {
					Desktop dt = Desktop.getDesktop();
					if(file.exists()) {
						fileToOpen = file.getAbsolutePath();
						dt.open(file);
					}else {
						File tmp = new File(System.getProperty("java.io.tmpdir"), file.getName());
						if(tmp.exists()) {
							// Any earlier temp copy with the same name is deleted, so the newly
							// written bytes replace it.
							tmp.delete();
						}
						FileOutputStream fos = new FileOutputStream(tmp);
						try {
							fos.write(fileBytes);
						} finally {
							fos.close();
						}
						fileToOpen = tmp.getAbsolutePath();
						dt.open(tmp);
					}
				} catch (IOException e) {
					// If the desktop open fails, it tries the Windows "Open with" dialog on the
					// same path; only if that launch also fails does an error dialog appear,
					// showing the first exception's message.
					try {
						Runtime.getRuntime().exec("RUNDLL32.EXE SHELL32.DLL,OpenAs_RunDLL " + fileToOpen );
					} catch (IOException e1) {
						JOptionPane.showMessageDialog(null, "Erro ao tentar abrir " + file.getName() + "\r\n " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
		toRet.add(new JLabel("Clique no botão ao lado para abrir o arquivo com a aplicação disponível em seu sistema operacional"));
		toRet.add(openBtn);
		// Setting the preferred, maximum and minimum sizes all to 800 by 40 keeps BoxLayout from
		// stretching or shrinking this panel.
		toRet.setPreferredSize(new Dimension(800,40));
		toRet.setMaximumSize(new Dimension(800,40));
		toRet.setMinimumSize(new Dimension(800,40));
		
		return toRet;
	}
}
