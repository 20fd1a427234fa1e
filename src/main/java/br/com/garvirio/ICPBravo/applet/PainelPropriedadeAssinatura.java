/*
 * Fills a tabbed panel with one tab per chosen file listing the signatures found in it, and sets
 * the signing buttons to match. The first mostraAssinatura reads each file twice, as CMS content
 * and as the plain document, then hands both arrays to the second overload. That overload parses
 * each pair into CMSSignedData, shows the signer certificates and the embedded chain in a tree
 * panel, and then sets the text, tooltip and enabled state of the sign, export, delete and view
 * buttons. Both return 0 when the panel was built and 1 when reading failed and naoLeuAssinatura
 * reset the buttons.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.ASN1CMSFileContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.exceptions.InvalidContentException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;

import java.awt.Dimension;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PainelPropriedadeAssinatura extends JPanel {
	
	private static final long serialVersionUID = 1L;

	public PainelPropriedadeAssinatura( Dimension tamanho ) {
		
		this.setLayout( new BoxLayout(this, BoxLayout.X_AXIS) );
		// Preferred height is 60 pixels less than the given size; the width is kept.
		this.setPreferredSize( new Dimension((int)tamanho.getWidth(),
												(int)tamanho.getHeight() - 60) );
	}
	
	/**
	 * Puts the buttons into the state for an unsigned file: label "Assinar", a tooltip only when
	 * signing is allowed, and export, delete and view disabled; export and delete may be null and
	 * are then skipped, and the sign button's enabled state is left untouched.
	 */
	private void naoLeuAssinatura(	CurrentConfiguration currentConfiguration,
									ICPBravoCertificate cert,
									String arquivoSelecionado,
									JButton jbtAssinar, JButton btnExportar,
									JButton btnApagar, JButton btnVer,
									JButton jbtCriptografar,
									boolean podeAssinar ) {
 
        if (podeAssinar) {
			jbtAssinar.setToolTipText(	"Clique para assinar o documento " +
										arquivoSelecionado );
		}
		jbtAssinar.setText("Assinar");
		if (btnExportar != null) {
			btnExportar.setEnabled(false);
		}
		if (btnApagar != null) {
			btnApagar.setEnabled(false);
		}
		btnVer.setEnabled(false);
	}
    public int mostraAssinatura(CurrentConfiguration currentConfiguration, ICPBravoCertificate p_Cert, String[] p_Arquivos, JButton jbtAssinar, JButton btnExportar,
            JButton btnApagar, JButton btnVer, JButton jbtCriptografar) throws InvalidURLException {
        
		// Clears the previous tabs so repeated calls replace rather than stack content.
		this.removeAll();
		boolean podeAssinar = currentConfiguration.getConf().podeAssinar( p_Cert );
		
		int retorno;
		try {

            Content[] conteudos = new Content[p_Arquivos.length];
            Content[] documentos = new Content[p_Arquivos.length];
            for (int i = 0; i < p_Arquivos.length; i++) {
                try {
                        conteudos[i] = new ASN1CMSFileContent(p_Arquivos[i]);
                        documentos[i] = new FileContent(p_Arquivos[i]);
                } catch (Exception e) {
                    conteudos[i] = null;
                    documentos[i] = null;
                }
            }
            retorno = this.mostraAssinatura( 	currentConfiguration, p_Cert, p_Arquivos,
										conteudos, documentos,
										jbtAssinar, btnExportar, btnApagar, 
										btnVer, jbtCriptografar, podeAssinar );
        } catch (Exception e) {
            // With an empty file array no reset is done, but 1 is still returned.
            if (p_Arquivos.length == 1) {
                this.naoLeuAssinatura( 	currentConfiguration, p_Cert, 
                                		p_Arquivos[0] ,
                                		jbtAssinar, btnExportar, btnApagar, btnVer,
                                		jbtCriptografar, podeAssinar );
            } else if (p_Arquivos.length > 1) {
                this.naoLeuAssinatura( 	currentConfiguration, p_Cert, 
                                		"(todos os selecionados)",
                                		jbtAssinar, btnExportar, btnApagar, btnVer,
                                		jbtCriptografar, podeAssinar );
            }
            retorno = 1;
        }
        // Toggling visibility makes the panel lay out and repaint its new content.
        this.setVisible(false);
        this.setVisible(true);
        return retorno;
    }
 
	public int mostraAssinatura( 	CurrentConfiguration currentConfiguration,
									ICPBravoCertificate cert,
									String[] arquivoSelecionado,
									Content[] conteudos,
									Content[] documentos,
									JButton jbtAssinar, JButton btnExportar,
									JButton btnApagar, JButton btnVer,
									JButton jbtCriptografar,
									boolean podeAssinar)
									throws InvalidURLException {

		String arquivo = "";
        
        try {
            // Chooses the name used in tooltips: the single file name, or a generic label when
            // several files are chosen; it stays empty for an empty array.
            if (arquivoSelecionado.length == 1) {
                arquivo = arquivoSelecionado[0];
            } else if (arquivoSelecionado.length > 1) {
                arquivo = "(todos os selecionados)";
            }
            // Starts true and turns false as soon as any file lacks a signature by cert or cannot
            // be parsed, so a single failing file affects the whole batch.
            boolean existeAssinatura = true;
			JTabbedPane pnListaTabs = new JTabbedPane();
			pnListaTabs.setTabPlacement( JTabbedPane.TOP );
            this.add( pnListaTabs );
            for (int i = 0; i < conteudos.length; i++ ) {
				try {
					CMSSignedData signedData = new CMSSignedData( conteudos[i] );
	        		try {
						signedData.setData( documentos[i] );
					} catch (InvalidContentException pEx) {
						JOptionPane.showMessageDialog(	null,
														"Erro na compara" + ConfiguracaoApplet.ccedil +
														ConfiguracaoApplet.atilde + "o dos documentos: " + pEx.getMessage(),
														"Erro",
														JOptionPane.ERROR_MESSAGE );
					}
	        		
	                // With no certificate given, only parse failures can clear existeAssinatura.
	                if ((cert != null) && (!signedData.doesTheSignerExist( cert ))) {
	                    existeAssinatura = false;
	                }
	                Vector<ICPBravoCertificate> listaCertificados = new Vector<ICPBravoCertificate>();
	                List<CMSSignerInformation > signatarios = signedData.getSigners();
	                for ( CMSSignerInformation dadosSignatario : signatarios ) {
	                	ICPBravoCertificate icpBravoCertificate = dadosSignatario.getCertificate();
	                	listaCertificados.add( icpBravoCertificate );
	                }
	                
	                Vector<ICPBravoCertificate> listaCadeia = new Vector<ICPBravoCertificate>();
					List<X509Certificate> chain = signedData.getChain();
					for (int j = 0; j < chain.size(); j++) {
						listaCadeia.add( new ICPBravoCertificate(chain.get(j)) );
					}
						
					PainelMostraCertificados pnICP =	new PainelMostraCertificadosArvore( 
														currentConfiguration,
														"Lista das Assinaturas",
														"Cadeia contida na assinatura",
														listaCertificados,
														listaCadeia,
														this.getPreferredSize() );
		
					if (signedData.getData().isTextContent()) {
						String textDoc;
						textDoc = signedData.getData().toString();
						// Text longer than 100 characters is cut to its first 99 plus "..."; for
						// example 150 characters become 102.
						if ( textDoc.length() > 100 )
							textDoc = textDoc.substring( 0, 99 ) + "...";
						pnICP.setConteudo( textDoc );
					}
					
					pnListaTabs.addTab( arquivoSelecionado[i], pnICP );
				} catch (Exception p_Ex ) {
					// Any failure while parsing or building the tree panel still gives that file a
					// tab, holding a message instead of the certificates.
					pnListaTabs.addTab( arquivoSelecionado[i], new JLabel("N\u00e3o foi encontrada a assinatura para o documento") );
	                existeAssinatura = false;
				}
			}
   
			// Signing is enabled only when cosigning is allowed, the certificate may sign and it
			// has not signed every file yet; for example if cert already signed all files, the
			// button is disabled and the tooltip names cert as an existing signer.
			if (cert != null) {
				if (podeAssinar) {
	                if ( !currentConfiguration.getConf().permiteCoassinatura() )
	                    jbtAssinar.setToolTipText("J" + ConfiguracaoApplet.aacute +
	                                    			" existe uma assinatura em " +
	                                    			arquivo );
	                else if ( existeAssinatura )
		                jbtAssinar.setToolTipText("J" + ConfiguracaoApplet.aacute +
                								" existe uma assinatura de " +
                								cert.getName() +
	                									" em " +
	                									arquivo );
	                else
	                    jbtAssinar.setToolTipText("Clique para coassinar o documento " +
	                    						arquivo);
				}
				jbtAssinar.setEnabled( currentConfiguration.getConf().permiteCoassinatura() &&
										podeAssinar &&
										!existeAssinatura );
			}
			// The label says "CoAssinar" whenever every file had a readable signature not missing
			// cert, even when the button itself is disabled.
			if (existeAssinatura) {
				jbtAssinar.setText("CoAssinar");
			} else {
				jbtAssinar.setText("Assinar");
			}
			if (btnExportar != null) {
				btnExportar.setEnabled( true );
			}
			if (btnApagar != null) {
				btnApagar.setEnabled( currentConfiguration.getConf().permiteApagarAssinatura() );
			}
			btnVer.setEnabled( true );
			// Export and view are enabled and the delete button follows the configuration before 0
			// is returned.
			return 0;
        } catch (Exception p_Ex) {
			// On failure the buttons are reset with the file name in the tooltip.
			this.naoLeuAssinatura( 	currentConfiguration, cert, 
									arquivo ,
									jbtAssinar, btnExportar, btnApagar, btnVer,
									jbtCriptografar, podeAssinar );
			return 1;
		}
	}
}
