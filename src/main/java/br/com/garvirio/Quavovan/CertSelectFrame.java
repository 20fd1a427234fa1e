/*
 * Lets the user pick a default signing certificate from the Windows personal store and inspect it.
 * The constructor only builds the layout. showFrame loads the store through populaCertList, which
 * fills the table rows and the parallel certs list under the combo's filter and preselects the row
 * whose public key matches config.publicKeyDefault. Each selection change runs showCertificate,
 * which rebuilds the details, issuer chain and ICP-Brasil status panels. Selecionar stores the
 * choice in the shared config through setCertDefault; on a first execution both Selecionar and
 * Cancelar hand over to the handler's config frame after closing.
 */
package br.com.garvirio.Quavovan;

import br.com.garvirio.Quavovan.layout.QuavovanSignerAppHandler;
import br.com.garvirio.Quavovan.layout.config.QuavovanSignerConfig;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.certs.CertificateAttribute;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.util.Arrays;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultTreeModel;

public class CertSelectFrame extends JFrame{

	private static final long serialVersionUID = -6540639326286529209L;
	
	/**
	 * Used by the icon column, the chain tree renderer and the window icon; a null icon skips the
	 * icon column renderer and the window icon.
	 */
	private ImageIcon certIcon = QuavovanSignerMainPanel.icons.BtnCert;
	
	/**
	 * Parallel to certData: table row i shows certs.get(i), because populaCertList appends to both
	 * in the same step, and getCertSelected relies on this.
	 */
	private ArrayList<ICPBravoCertificate> certs = new ArrayList<ICPBravoCertificate>();
	/**
	 * Backing rows for certTable, each a Vector of four cells (empty icon cell, name, issuer name,
	 * expiry); populaCertList edits it in place and then toggles the table's visibility so it
	 * repaints.
	 */
	private Vector<Vector<Object>> certData = new Vector<Vector<Object>>();
	private JTable certTable;
	/**
	 * Replaced by a fresh WindowsMYManager on every reload.
	 */
	private ICPBravoManager mgr;
	private JComboBox filtroCombo;
	
	private JPanel certDetailsPanel;
	private JPanel certChainPanel;
	private JPanel certStatusPanel;
	
	/**
	 * Shared with the caller: the filter combo writes certFilterDefault, and setCertDefault writes
	 * publicKeyDefault and cpf.
	 */
	private QuavovanSignerConfig config;
	private QuavovanSignerAppHandler handler;
	/**
	 * When true, leaving through Selecionar or Cancelar opens the configuration frame via the
	 * handler.
	 */
	private boolean isFirstExecution;
	
	public CertSelectFrame(QuavovanSignerAppHandler handler, QuavovanSignerConfig config, boolean isFirstExecution) {
		super("Selecionar o Certificado Digital que Deseja Assinar");
		
		this.handler = handler;
		this.config = config;
		this.isFirstExecution = isFirstExecution;
		Container cp = getContentPane();
		
		// Closing the window only disposes this frame; unlike Cancelar it never opens the config
		// frame on a first execution.
		addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

		JPanel painel = new JPanel();
		painel.setLayout(new BoxLayout(painel, BoxLayout.Y_AXIS));
		
		// Transparent 10px margin around the main panel
		Border b10 = new Border() {
			
			@Override
			public void paintBorder(Component arg0, Graphics arg1, int arg2,
					int arg3, int arg4, int arg5) {
				
			}
			
			@Override
			public boolean isBorderOpaque() {				
				return true;
			}
			
			@Override
			public Insets getBorderInsets(Component arg0) {		
				return new Insets(10,10,10,10);
			}
		};
		
		// getCertList and getCertFilter create certTable and filtroCombo, which populaCertList
		// needs, so both exist before showFrame can run.
		JPanel painelLeft = new JPanel();
		painelLeft.setLayout(new BoxLayout(painelLeft, BoxLayout.Y_AXIS));
		painelLeft.add(getCertList());
		painelLeft.add(getCertFilter(config.certFilterDefault));
		painelLeft.setPreferredSize(new Dimension(400, 450));
		
		// These three builders assign the panel fields that showCertificate clears and refills.
		JPanel painelRight = new JPanel();
		painelRight.setLayout(new BoxLayout(painelRight, BoxLayout.Y_AXIS));
		painelRight.add(getCertDetais());
		painelRight.add(getCertChain());
		painelRight.add(getCertStatus());
		painelRight.setPreferredSize(new Dimension(400, 450));
		
		JPanel painelMiddle = new JPanel();
		painelMiddle.setPreferredSize(new Dimension(10, 450));
		
		JPanel mainPainel = new JPanel();	
		mainPainel.setLayout(new BoxLayout(mainPainel, BoxLayout.X_AXIS));
		mainPainel.add(painelLeft);
		mainPainel.add(painelMiddle);
		mainPainel.add(painelRight);
		mainPainel.setBorder(b10);
		
		painel.add(mainPainel);
		painel.add(getToolbar());
		
		cp.add(painel);
		
	      if (certIcon != null) {
	    	  setIconImage(certIcon.getImage()); 
	      }
	}
	
	/**
	 * Must be called to fill the table, since the constructor leaves it empty; each call re-reads
	 * the store.
	 */
	public void showFrame(){
		populaCertList();
	    pack();
		setVisible(true);
	}
	
	/**
	 * Returns null when no row is selected or the list is empty; the selected row is used directly
	 * as an index into certs, which matches because rows are added in the same order as certs.
	 */
	private ICPBravoCertificate getCertSelected(){
		if (certTable.getSelectedRow() >= 0 && this.certs.size() != 0){
			return this.certs.get(certTable.getSelectedRow());
		}
		return null;
	}
	
	/**
	 * Builds the issuer chain recursively: a node for cert, then as its child a node for its
	 * issuer, and so on until a self-signed certificate. For an end-entity certificate issued by
	 * an intermediate CA under a self-signed root, the result is three nested nodes with the
	 * end-entity at the top. Returns the node made for cert, so a call with a null root returns
	 * the tree root; exceptions from the issuer lookup propagate.
	 */
	private CertTreeNode adicionaFolhaEmissario(CertTreeNode root, ICPBravoCertificate cert) throws Exception{
		
		CertTreeNode c = new CertTreeNode(cert.getName());
		if (root != null){
			root.add(c);
		}		
		if (!cert.isAutoSign()){
			adicionaFolhaEmissario(c, cert.getCertificateIssuer());
		}
		return c;
	}
	
    /**
     * Rebuilds the three right-hand panels for the current selection and leaves them empty when
     * nothing is selected; runs from the table's selection listener, including when populaCertList
     * clears or sets the selection.
     */
    private void showCertificate(){
    	certDetailsPanel.removeAll();
    	certChainPanel.removeAll();
    	certStatusPanel.removeAll();
		ICPBravoCertificate cert = getCertSelected();
		if (cert != null){
			
			certDetailsPanel.add(new JLabel("Informações do Certificado:"));
			
			Vector<CertificateAttribute> atts = cert.getSubjectDNKeys();
			for (CertificateAttribute att : atts) {
				certDetailsPanel.add(new JLabel("\t"+att.getKey()+"="+att.getValue()));
			}
			
			certDetailsPanel.add(new JLabel(""));
			// A failure in this block stops the remaining detail labels and the chain tree, but
			// the ICP-Brasil check below has its own try and still fills the status panel.
			try{
				certDetailsPanel.add(new JLabel("Emissor: "+cert.getCertificateIssuer().getName()));
				if (cert.getEmail() != null){
					certDetailsPanel.add(new JLabel("Email: "+cert.getEmail()));
				}
				certDetailsPanel.add(new JLabel("Emissão: "+ICPBravoUtil.formatDate(cert.getNotBefore(), "dd/MM/yyyy HH:mm:ss")));
				certDetailsPanel.add(new JLabel("Validade: "+ICPBravoUtil.formatDate(cert.getNotAfter(), "dd/MM/yyyy HH:mm:ss")));
				// SHA-1 digest of the certificate's encoded bytes, shown as hex.
				certDetailsPanel.add(new JLabel("Hash: "+HexContent.encode(new SHA1().digest(cert.getEncoded()))));
				certDetailsPanel.add(new JLabel("Serial: "+HexContent.encode(cert.getSerialNumber().toByteArray())));
				certDetailsPanel.add(new JLabel("Versão do certificado: "+cert.getVersion()));
				certDetailsPanel.add(new JLabel("Certificado ICP-Brasil: "+(cert.isICPBrasil() ? "Sim" : "Não")));
				
				certDetailsPanel.add(new JLabel(""));
				certDetailsPanel.add(new JLabel("Lista de Certificados Revogados:"));
				Vector<CertificateAttribute> crlUrls = cert.getCRLDistributionPointsExtensions();
				for (CertificateAttribute  crlUrl : crlUrls) {
					certDetailsPanel.add(new JLabel("\t"+crlUrl.getValue()));
				}

				JTree chainTree = new JTree();
				chainTree.setCellRenderer(new CertRender(this.certIcon));
				// Passing null makes the selected certificate the tree root with its issuers
				// nested beneath it.
				CertTreeNode root = adicionaFolhaEmissario(null, cert);
				
				((DefaultTreeModel)chainTree.getModel()).setRoot(root);   
				root.openAll(chainTree);
				
				certChainPanel.add(new JScrollPane(chainTree));

			}catch(Exception e){
				e.printStackTrace();
			}
			try{
				// Non-compliance is signalled by an exception; its message is split on CRLF and
				// each line becomes its own status label.
				cert.verifyICPBrasilRules(true);
				certStatusPanel.add(new JLabel("O certificado está compatível com a ICP-Brasil"));
			}catch(Exception e){
				String[] reasons = e.getMessage().split("\r\n");
				for (String reason : reasons) {
					certStatusPanel.add(new JLabel(reason));
				}
			}
		}

		// Toggle visibility to force the panels to refresh
		certDetailsPanel.setVisible(false);
		certChainPanel.setVisible(false);
		certStatusPanel.setVisible(false);
		certDetailsPanel.setVisible(true);
		certChainPanel.setVisible(true);
		certStatusPanel.setVisible(true);
    }
	
	private JPanel getCertList(){
		
		Vector<String> columnName = new Vector<String>();
		columnName.add("");
		columnName.add("Nome");
		columnName.add("Emitido Por");
		columnName.add("Validade");		

		// Built over certData, which stays empty until populaCertList runs.
		certTable = new JTable(certData, columnName);
	    certTable.setFillsViewportHeight(true);
	    certTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	    // Fires on every selection change, including those made by populaCertList's clearSelection
	    // and setRowSelectionInterval.
	    certTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
	        public void valueChanged(ListSelectionEvent event) {
	        	showCertificate();
	         }
	     });

	    if (certIcon != null) {
	      TableColumn c0 =  certTable.getColumnModel().getColumn(0);
	      // The icon is set once in the constructor and the column's cell values are empty
	      // strings, so each row shows only the icon; the column is capped at the icon's width.
	      class KeyIconCellRenderer extends DefaultTableCellRenderer {

			private static final long serialVersionUID = 1L;

			public KeyIconCellRenderer() {
	          super();
	          setIcon(certIcon);
	        }

	      }
	      c0.setCellRenderer(new KeyIconCellRenderer());
	      c0.setMaxWidth(certIcon.getIconWidth());
	    }
	    certTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		

	    JPanel panelTable = new JPanel();
	    panelTable.setLayout(new BoxLayout(panelTable, BoxLayout.Y_AXIS));
	    panelTable.add(certTable.getTableHeader(), BorderLayout.PAGE_START);

	    panelTable.add(new JScrollPane(certTable), BorderLayout.CENTER);
	    
	    JPanel toRet = new JPanel();
	    toRet.setLayout(new BoxLayout(toRet, BoxLayout.Y_AXIS));
	    toRet.add(new JLabel("Selecione o Certificado Digital Desejado"));
	    toRet.add(panelTable);
	    toRet.setPreferredSize(new Dimension(400, 410));
	    return toRet;
	}

	private void populaCertList() {
	    try {
	      // A new manager per call, followed by reload, so each refresh reads the current store
	      // contents.
	      this.mgr = new WindowsMYManager();
	      mgr.reload();
		  int filtro = filtroCombo.getSelectedIndex();
	      // Clearing the selection first fires the listener while the lists are still intact, so
	      // showCertificate empties the detail panels before the rows disappear.
	      certTable.clearSelection();
	      certData.clear();
	      certs.clear();
	      // selected becomes the table row of the certificate matching config.publicKeyDefault;
	      // index counts only accepted certificates, so with a rejected certificate A followed by
	      // an accepted matching B, B gets row 0 and selected is 0. If several match, the last one
	      // wins.
	      int selected = -1;
	      int index = 0;
	      
	      for (Iterator<ICPBravoCertificate> i =
	               this.mgr.getCertificates().iterator(); i.hasNext(); ) {
	        ICPBravoCertificate cert = i.next();
	        System.out.println(cert.getAlias());
	        boolean valid = false;
	        // Filter indexes follow the order of the options in getCertFilter
    	  	if (filtro == 0){
    	  		valid = cert.isICPBrasil();
    	  	}else if (filtro == 1){
    	  		try{
    	  			// The issuer's issuer name must contain "receita", ignoring case; a failing
    	  			// lookup in the chain excludes this certificate instead of aborting the whole
    	  			// load.
    	  			valid = cert.isICPBrasil() && cert.getCertificateIssuer().getCertificateIssuer().getName().toLowerCase().indexOf("receita") >= 0;
    	  		}catch(Exception re){
    	  			re.printStackTrace();
    	  			valid = false;
    	  		}
	      	}else if (filtro == 2){
	      		// e-CPF needs a CPF and no CNPJ, while e-CNPJ below needs only a CNPJ, so a
	      		// certificate carrying both is listed only under e-CNPJ.
	      		valid = (cert.isICPBrasil() && cert.getCPF() != null && cert.getCNPJ() == null);
	      	}else if (filtro == 3){
	      		valid = (cert.isICPBrasil() && cert.getCNPJ() != null);
    	  	}else if (filtro == 4){
	      		valid = true;
    	  	}
    	  	
    	  	// A filter index outside 0..4 leaves valid false for every certificate and gives an
    	  	// empty list.
    	  	if (valid){
    	  		Vector<Object> data = new Vector<Object>();
        		data.add("");
        		data.add(cert.getName());
        		data.add(cert.getCertificateIssuer() != null ? cert.getCertificateIssuer().getName() : "");
        		data.add(ICPBravoUtil.formatDate(cert.getNotAfter(), "dd/MM/yyyy HH:mm:ss"));
        		this.certData.add(data);
        		this.certs.add(cert);
        		
        		// Compares encoded public key bytes; with no saved key nothing is preselected.
        		if (config.publicKeyDefault != null && Arrays.areEqual(cert.getPublicKey().getEncoded(), config.publicKeyDefault)){
        			selected = index;
        		}
        		index++;
        	}
        }    	  
	      	if (selected >= 0){
	      		// Selecting the row fires the listener, which fills the detail panels.
	      		certTable.setRowSelectionInterval(selected, selected);
	      	}
	        // Hiding and reshowing the table forces a repaint after certData was changed directly.
	        certTable.setVisible(false);
	        certTable.setVisible(true);
	    } catch (Exception e) {
	      e.printStackTrace();
	      JOptionPane.showMessageDialog(null, "Erro ao carregar certificados\r\n"+e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
	    }
	  
	}

	private JPanel getCertDetais(){
	    certDetailsPanel = new JPanel();
	    certDetailsPanel.setLayout(new BoxLayout(certDetailsPanel, BoxLayout.Y_AXIS));
	    certDetailsPanel.setBackground(Color.white);
	    
	    JPanel toRet = new JPanel();
	    toRet.setLayout(new BoxLayout(toRet, BoxLayout.Y_AXIS));
	    toRet.add(new JLabel("Detalhes do Certificado Digital Selecionado"));
	    // The scroll pane lets long attribute and CRL lists exceed the 230-pixel height.
	    toRet.add(new JScrollPane(certDetailsPanel));
	    toRet.setPreferredSize(new Dimension(400, 230));
	    return toRet;
	}
	
	private JPanel getCertChain(){
		certChainPanel = new JPanel();
		certChainPanel.setLayout(new BoxLayout(certChainPanel, BoxLayout.Y_AXIS));
		JPanel toRet = new JPanel();
	    toRet.setLayout(new BoxLayout(toRet, BoxLayout.Y_AXIS));
	    toRet.add(new JLabel("Cadeia de Certificados Raízes do Certificado"));
	    // No scroll pane here; showCertificate adds the tree inside its own scroll pane.
	    toRet.add(certChainPanel);
	    toRet.setPreferredSize(new Dimension(400, 80));
	    return toRet;
	}
	
	private JPanel getCertFilter(int certFilterDefault){
	    JPanel toRet = new JPanel();
	    toRet.setLayout(new BoxLayout(toRet, BoxLayout.Y_AXIS));
	    toRet.add(new JLabel("Filtrar tipos de Certificados Digitais Confiáveis"));
	    
	    String[] opcoes = {"Todos os Certificados ICP-Brasil", 
	    			"Todos os Certificados Receita Federal",
	    			"Todos os Certificados e-CPF",
	    			"Todos os Certificados e-CNPJ",
	    			"Todos os Certificados Digitais"};
	    
	    filtroCombo = new JComboBox(opcoes);
	    // The default index is set before the listener is attached, so building the frame neither
	    // reloads the list nor writes the config; an index outside -1..4 makes JComboBox throw and
	    // aborts the constructor.
	    filtroCombo.setSelectedIndex(certFilterDefault);
	    filtroCombo.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// The new filter is saved to config at once, even if the frame is later closed
				// with Cancelar.
				config.certFilterDefault = filtroCombo.getSelectedIndex();		
				populaCertList();
			}
	    });
		toRet.add(filtroCombo);
	    
		toRet.setPreferredSize(new Dimension(400, 40));

	    return toRet;
	  }
		
	/**
	 * Writes the certificate's encoded bytes to a fixed file name under the temp directory,
	 * overwriting any earlier one, and opens it with the Windows certificate viewer through
	 * rundll32; errors are only printed.
	 */
	public static void visualizar(ICPBravoCertificate cert) {
		try{
			String certName = System.getProperty("java.io.tmpdir")+"certSelected.cer";
			File file = new File(certName);
			FileOutputStream outCert = new FileOutputStream(file);
			try{
				outCert.write(cert.getEncoded());
			}
			finally{
				// The stream is closed before the viewer is launched so the file is complete when
				// read.
				outCert.close();
			}
			ICPBravoUtil.exec("c:/Windows/System32/rundll32.exe cryptext.dll,CryptExtOpenCER "+certName);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private JPanel getCertStatus(){
	    certStatusPanel = new JPanel();
	    certStatusPanel.setLayout(new BoxLayout(certStatusPanel, BoxLayout.Y_AXIS));
	    certStatusPanel.setBackground(Color.white);
	    JPanel toRet = new JPanel();
	    toRet.setLayout(new BoxLayout(toRet, BoxLayout.Y_AXIS));
	    toRet.add(new JLabel("Status do Certificado Digital Selecionado"));
	    toRet.add(new JScrollPane(certStatusPanel));
	    toRet.setPreferredSize(new Dimension(400, 140));
	    return toRet;
	}
	
	/**
	 * A null selection asks for confirmation: only the first option, Aceito, clears the stored
	 * key, while Recuso or closing the dialog throws so the caller keeps the frame open. A
	 * certificate without a CPF is rejected and the config is left unchanged. Otherwise the
	 * encoded public key and the CPF without dots and hyphens are stored, e.g. 123.456.789-09
	 * becomes 12345678909.
	 */
	public void setCertDefault(ICPBravoCertificate cert) throws Exception{
		if (cert == null){
		    Object[] options = { "Aceito", "Recuso" };

		    if (JOptionPane.showOptionDialog(null,
		                                     "Você não selecionou nenhum certificado. Deseja limpar o certificado selecionado ?",
		                                     "Confirmação de certificado em branco",
		                                     JOptionPane.YES_NO_CANCEL_OPTION,
		                                     JOptionPane.QUESTION_MESSAGE, null,
		                                     options, options[1]) != JOptionPane.YES_OPTION) {
		    	throw new Exception("Certificado não selecionado");
		    }
		    this.config.publicKeyDefault = null;
		}else{
			String cpf = cert.getCPF();
			if (cpf == null){
				throw new Exception("O certificado selecionado não possui CPF");
			}
			this.config.publicKeyDefault = cert.getPublicKey().getEncoded();
			this.config.cpf = cpf.replaceAll("\\.", "").replaceAll("-","");
		}
	}
	
	private JToolBar getToolbar(){
	    JButton btnSelecionar =  QuavovanSignerMainPanel.createButton("Selecionar", QuavovanSignerMainPanel.icons.QuavovanIcon2, true, this);
	    btnSelecionar.setToolTipText("Gravar o certificado selecionado como padrão");
	    btnSelecionar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				try{
					setCertDefault(getCertSelected());
					// Reached only if setCertDefault did not throw; on an error the message is
					// shown and the frame stays open.
					dispose();
					if (isFirstExecution){
						handler.openConfigFrame();
					}
				}catch(Exception e){
					JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
	    });    
	    btnSelecionar.setVerticalTextPosition(AbstractButton.BOTTOM);
	    btnSelecionar.setHorizontalTextPosition(AbstractButton.CENTER);
	    btnSelecionar.setMinimumSize(new Dimension(100, 60));

	    JButton btnCancelar =  QuavovanSignerMainPanel.createButton("Cancelar", QuavovanSignerMainPanel.icons.BtnRemove, true, this);
	    btnCancelar.setToolTipText("Cancelar a escolha e deixar o certificado corrente como default");
	    btnCancelar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// Leaves config untouched, so the certificate chosen before stays the default.
				dispose();
				if (isFirstExecution){
					handler.openConfigFrame();
				}
			}
	    });
	    btnCancelar.setVerticalTextPosition(AbstractButton.BOTTOM);
	    btnCancelar.setHorizontalTextPosition(AbstractButton.CENTER);
	    btnCancelar.setMinimumSize(new Dimension(100, 60));
	    
	    JButton btnExibirCertificado =  QuavovanSignerMainPanel.createButton("Exibir Certificado", QuavovanSignerMainPanel.icons.BtnCert, true, this);
	    btnExibirCertificado.setToolTipText("Abrir tela do Windows para apresentar dados do certificado");
	    btnExibirCertificado.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				ICPBravoCertificate cert = getCertSelected();
				if (cert != null){
					visualizar(cert);
				}
			}
	    });
	    btnExibirCertificado.setVerticalTextPosition(AbstractButton.BOTTOM);
	    btnExibirCertificado.setHorizontalTextPosition(AbstractButton.CENTER);
	    btnExibirCertificado.setMinimumSize(new Dimension(100, 60));

	    JButton btnAtualizar =  QuavovanSignerMainPanel.createButton("Atualizar", QuavovanSignerMainPanel.icons.Refresh, true, this);
	    btnAtualizar.setToolTipText("Atualizar a lista de certificados");
	    btnAtualizar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// Re-reads the store under the current filter; the previous selection is lost
				// unless its key matches config.publicKeyDefault.
				populaCertList();
			}
	    });
	    btnAtualizar.setVerticalTextPosition(AbstractButton.BOTTOM);
	    btnAtualizar.setHorizontalTextPosition(AbstractButton.CENTER);
	    btnAtualizar.setMinimumSize(new Dimension(100, 60));

	    JToolBar toRet = new JToolBar();
	    toRet.setPreferredSize(new Dimension(800, 60));
	    toRet.setFloatable(false);
	    toRet.add(btnSelecionar);
	    toRet.add(btnCancelar);
	    toRet.add(btnExibirCertificado);
	    toRet.add(btnAtualizar);
	    return toRet;
	  }
}
