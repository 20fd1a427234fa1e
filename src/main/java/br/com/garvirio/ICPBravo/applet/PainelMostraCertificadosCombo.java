/*
 * Shows the user's certificates in one drop-down and reports the chosen one. The base class hands
 * over the lists through carregarCertificados, which joins the root and alternative lists into one
 * array and builds a fresh combo; adicionaCertificado appends one certificate and rebuilds the
 * combo with it selected. Each selection change stores the choice in the inherited
 * _certificadoSelecionado, enables "Ver", notifies every registered listener and calls
 * novoCertificadoSelecionado() through ICPBravoUtil.callJavascript. The properties window pairs
 * the selected certificate with the text last given to setConteudo.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PainelMostraCertificadosCombo extends PainelMostraCertificados {
    
	private static final long serialVersionUID = 1L;
    /**
     * Replaced by a new instance on every criaCombo call, and each new instance gets its own
     * listener, so never keep a reference to an old one.
     */
    private JComboBox<ICPBravoCertificate> _comboCertificados;
    private JPanel _painelCertificados;
    private JButton _btnPropiedades;
    /**
     * Stays null until setConteudo is called; mostraPropriedades passes it to the properties panel
     * as is.
     */
    private String _conteudoCorrente = null;
    /**
     * Backing array of the current combo; adicionaCertificado reads its length, so criaCombo must
     * have run at least once before a certificate is added.
     */
    private ICPBravoCertificate[] _certificados;

    public PainelMostraCertificadosCombo(CurrentConfiguration currentConfiguration, Applet applet, Dimension tamanho){
        super(applet, currentConfiguration, tamanho, 0, null);
        
     	this.setAlignmentX(0.5f);
		this.setAlignmentY(0.5f);
		
		this.setMaximumSize( tamanho );
		this.inicializa( tamanho );
    }
	private void inicializa( Dimension tamanho ) {
		
		
		this._painelCertificados = new JPanel();
		this._painelCertificados.setLayout( new BoxLayout(this._painelCertificados, BoxLayout.Y_AXIS) );
		
		JLabel lblCertificados = new JLabel ("Certificado selecionado: ");
		this.add( lblCertificados );
		this.add( this._painelCertificados );
       
        this._btnPropiedades = new JButton( "Ver" );
        this._btnPropiedades.setAlignmentX( 0.5f );
        this._btnPropiedades.setAlignmentY( 0.5f );
        this._btnPropiedades.setPreferredSize(new Dimension(100,20) );
        // Starts disabled and is only enabled by changeCertificado when a certificate is actually
        // selected, so mostraPropriedades never runs with a null selection from this button.
        this._btnPropiedades.setEnabled(false);
        this._btnPropiedades.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_Evento) {
				mostraPropriedades();
			}
		});  
		this.add( this._btnPropiedades );
        
        // The "Ler" button exists only when podeCarregar() is true; otherwise loading from a file
        // is not offered at all.
        if (this.podeCarregar()) {
            JButton btnCarregar = new JButton( "Ler" );
            btnCarregar.setAlignmentX( 0.5f );
            btnCarregar.setAlignmentY( 0.5f );
            btnCarregar.setPreferredSize(new Dimension(100,20) );
            btnCarregar.setEnabled(true);
            btnCarregar.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent p_Evento) {
            		carregarCertificadoDoArquivo();
            	}
            });
    		this.add( btnCarregar );
        }
        
        JButton btnExportar = new JButton( "Exportar" );
        btnExportar.setAlignmentX( 0.f );
        btnExportar.setAlignmentY( 0.5f );
        btnExportar.setPreferredSize(new Dimension(100, 20) );
        btnExportar.setEnabled(true);
        btnExportar.addActionListener(new ActionListener() {
			public void actionPerformed( ActionEvent p_Evento ){
				exportaCertificado();
			}
		});
		this.add( btnExportar );
        
		JButton btnTrusted = new JButton(	"Confi" + ConfiguracaoApplet.aacute +
											"vel");
        btnTrusted.setAlignmentX( 0.f );
        btnTrusted.setAlignmentY( 0.5f );
        btnTrusted.setPreferredSize(new Dimension(100,20) );
        btnTrusted.setEnabled(true);
        btnTrusted.addActionListener(new ActionListener() {
			public void actionPerformed( ActionEvent p_Evento) {
				addToTrusted();
			}
		});
        
        this.add( btnTrusted );
	}

    /**
     * Opens a fixed 700x300 window that is disposed on close; if setConteudo or setCertificado
     * throws, the exception is swallowed before setVisible, so no window appears.
     */
    private void mostraPropriedades( ) {
        try {
            JFrame frame = new JFrame( "Informa" + ConfiguracaoApplet.ccedil + ConfiguracaoApplet.otilde +
                                "es de: " + this._certificadoSelecionado.getName() );
            int largura = 700;
            Dimension tamanho = new Dimension ( largura, 300 );
            frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
            frame.setPreferredSize( tamanho );
            frame.setMinimumSize( tamanho );
            frame.setMaximumSize( tamanho );
            Container painel = frame.getContentPane();
            PainelPropriedadeCertificado propriedades = new PainelPropriedadeCertificado( this._currentConfiguration );
            propriedades.setConteudo( this._conteudoCorrente );
            propriedades.setCertificado( this._certificadoSelecionado );
            painel.add( propriedades );
			
            
            frame.setVisible(true);
        } catch (StreamOperationException|InvalidURLException p_Ex) {}
    }
    
	@Override
	protected void adicionaCertificado( ICPBravoCertificate certificado ) {
		// Grows the array by one and selects the new entry; for example with 3 certificates the
		// copy has 4 slots, indices 0 to 2 are copied, the new one goes to 3 and criaCombo selects
		// index 3.
		ICPBravoCertificate[] certificados = new ICPBravoCertificate[ this._certificados.length + 1 ];
        for (int i = 0; i < this._certificados.length;i++)
            certificados[i] = this._certificados[i];
        certificados[(this._certificados.length)] = certificado;
        this.criaCombo( certificados, this._certificados.length );
	}
	
	/**
	 * Swaps the old combo out of _painelCertificados for a new one; a negative selected shows a
	 * warning instead of choosing an entry, leaving the combo at its default selection without
	 * notifying anyone.
	 */
	private void criaCombo( ICPBravoCertificate[] certificados, int selected ) {
		this._certificados = certificados;
        this._comboCertificados = new JComboBox<ICPBravoCertificate>( certificados );
        
        this._comboCertificados.setMinimumSize(new Dimension(50, 20) );
        this._comboCertificados.setMaximumSize(new Dimension(2000, 20) );
        this._comboCertificados.setPreferredSize(new Dimension(500, 20) );
        this._comboCertificados.setToolTipText("Selecione o certificado");
        
        this._comboCertificados.setAlignmentX( 0.0f );
        this._comboCertificados.setAlignmentY( 0.5f );
        
        this._comboCertificados.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				try {
					changeCertificado();
				} catch (StreamOperationException|InvalidURLException ex) {
					JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		
		this._painelCertificados.removeAll();
        this._painelCertificados.add(this._comboCertificados);
        
		// Hiding and showing the panel again forces it to lay out and repaint with the new combo.
		this._painelCertificados.setVisible(false);
		this._painelCertificados.setVisible(true);
        
        if (selected >= 0) {
        	// Setting the index fires the combo's ActionListener, so changeCertificado runs and
        	// listeners learn of the initial choice.
        	this._comboCertificados.setSelectedIndex(selected);
        } else {
            JOptionPane.showMessageDialog(null, "Nenhum certificado ICP-Brasil encontrado.", "Aviso", JOptionPane.WARNING_MESSAGE);
        }
	}
	
    @Override
    protected void carregarCertificados( String descRoot, String descAlternativa,
								        	Vector<ICPBravoCertificate> listaCertificadosRoot,
								        	Vector<ICPBravoCertificate> listaCertificadosAlternativa ) {
		// a is shared by both loops so the alternative certificates are placed right after the
		// root ones.
		int a;
        int firstICP = -1;
        ICPBravoCertificate[] certificados = new ICPBravoCertificate[listaCertificadosRoot.size()+listaCertificadosAlternativa.size()];
        for (a = 0; a < listaCertificadosRoot.size(); a++) {
        	ICPBravoCertificate certificado =  listaCertificadosRoot.get(a);
        	certificados[a] = certificado;
            // firstICP becomes 0 on the first root certificate and never changes, so it stays -1
            // only when the root list is empty; for example 2 root and 3 alternative certificates
            // give an array of 5 with alternatives at 2 to 4 and index 0 selected, while 0 root
            // and 3 alternative certificates trigger the warning.
            if (firstICP < 0) {
            	firstICP = a;
            }
        }
        
        int b = 0;
        while (b < listaCertificadosAlternativa.size()) {
        	ICPBravoCertificate certificado = listaCertificadosAlternativa.get(b);
        	certificados[a] = certificado;
            b++;
			a++;
        }
        
        this.criaCombo( certificados, firstICP );
    }

    public void changeCertificado( ) throws StreamOperationException, InvalidURLException {
		// Cleared first so that a combo with no selection leaves the field null rather than
		// holding the previous choice.
		this._certificadoSelecionado = null;
        if ((this._comboCertificados.getSelectedObjects() != null) && (this._comboCertificados.getSelectedObjects().length == 1)) {
        	this._certificadoSelecionado = (ICPBravoCertificate)this._comboCertificados.getSelectedObjects()[0]; 
        }
        
        this._btnPropiedades.setEnabled( this._certificadoSelecionado != null );
        
        // Listeners also receive null when nothing is selected.
        for (CertificadoSelecionadoListener listener : this._onSelecionarCertificado) {
			listener.onSelecionarCertificado( this._certificadoSelecionado );
		}
        
        ICPBravoUtil.callJavascript( this._applet,
            "novoCertificadoSelecionado();" );
    }
    
	@Override
	public boolean isTamanhoAlteravel() {
		// The panel reports a fixed size to its container.
		return false;
    }
    
	@Override
	public void setConteudo( String conteudo ){
		this._conteudoCorrente = conteudo;
	}
}
