/*
 * Shows the properties of one certificate in a tabbed Swing panel. The constructor reads the
 * configuration flags once and builds the "Geral" tab plus each optional tab whose flag is on.
 * Each optional tab's table, row vector or text area stays null when its flag is off, and later
 * methods use that null to decide what to fill. setCertificado rebuilds every row vector from the
 * certificate, running several checks and recording each result or exception message as a row.
 * setConteudo fills the "Conteudo" text area and enables or disables that tab.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.certs.CertificateAttribute;
import br.com.garvirio.ICPBravo.certs.ICPBravoCA;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.exceptions.CertificadoExpiradoException;
import br.com.garvirio.ICPBravo.exceptions.InvalidCertificateException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.exceptions.UnknowException;

import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class PainelPropriedadeCertificado extends JPanel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stores the certificate last passed to setCertificado, or null.
	 */
	private ICPBravoCertificate _certificado;
	private JTabbedPane _abas;
	private CurrentConfiguration _currentConfiguration;
		
	private JTable dadosGeralTb;
	/**
	 * Rows for dadosGeralTb. The table is built over this vector and later code only clears it and
	 * adds to it, so it must not be replaced.
	 */
	private Vector<Vector<?>> dadosGerais;
	
	/**
	 * This pair and the ones below stay null unless the matching configuration flag was on at
	 * construction; setCertificado fills only the tabs whose row vector is not null.
	 */
	private JTable dadosSubjectDNTb = null;
	private Vector<Vector<?>> dadosSubjectDN = null;
	
	private JTable dadosIssuerDNTb = null;
	private Vector<Vector<?>> dadosIssuerDN = null;
	
	private JTable dadosSubjectAlternativeTb = null;
	private Vector<Vector<?>> dadosSubjectAlternative = null;
	
	private JTable dadosKeyUsageTb = null;
	private Vector<Vector<?>> dadosKeyUsage = null;
	
	private JTable dadosExtendedKeyUsageTb = null;
	private Vector<Vector<?>> dadosExtendedKeyUsage = null;
	
	private JTable dadosPoliciesTb = null;
	private Vector<Vector<?>> dadosPolicies = null;
	
	private JTable dadosCRLTb = null;
	private Vector<Vector<?>> dadosCRL = null;
	
	private JTextArea descricao = null;
	private JScrollPane scrDescricao = null;
    
	/**
	 * Shown in the "Conteudo" tab, which starts disabled; only setConteudo changes it.
	 */
	private JTextArea conteudo = null;
			
	/**
	 * Tabs are decided here, once, from currentConfiguration.getConf(), so a later configuration
	 * change does not add or remove tabs in this panel.
	 */
	public PainelPropriedadeCertificado(CurrentConfiguration currentConfiguration){
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setAlignmentX(LEFT_ALIGNMENT);
						
		_certificado = null;
		_currentConfiguration = currentConfiguration;
	    
	    _abas = new JTabbedPane();
	    _abas.setTabPlacement(JTabbedPane.TOP);
	    
	    // Every table gets this same two-column header vector, and getProp builds rows of exactly
	    // two cells to match it.
	    Vector<String> columnNames = new Vector<String>();
	    columnNames.add("Propriedade");
	    columnNames.add("Valor");
	    
	    dadosGerais = new Vector<Vector<?>>();
	    dadosGeralTb = new JTable(dadosGerais, columnNames);
	    // The "Geral" tab is always created, so dadosGerais and dadosGeralTb are never null and
	    // setCertificado uses them without checks.
	    _abas.addTab("Geral", new JScrollPane(dadosGeralTb));
		
		if(_currentConfiguration.getConf().mostraSubjectDN()){
			dadosSubjectDN = new Vector<Vector<?>>();
		    dadosSubjectDNTb = new JTable(dadosSubjectDN, columnNames);
			_abas.addTab("SubjectDN", new JScrollPane(dadosSubjectDNTb));
		}
		
		if(_currentConfiguration.getConf().mostraIssuerDN()){
			dadosIssuerDN = new Vector<Vector<?>>();
		    dadosIssuerDNTb = new JTable(dadosIssuerDN, columnNames);
			_abas.addTab("IssuerDN", new JScrollPane(dadosIssuerDNTb));
		}
		
		if(_currentConfiguration.getConf().mostraSubjectAlternative()){
			dadosSubjectAlternative = new Vector<Vector<?>>();
		    dadosSubjectAlternativeTb = new JTable(dadosSubjectAlternative, columnNames);
			_abas.addTab("Subject Alternative", new JScrollPane(dadosSubjectAlternativeTb));
		}
		
		if(_currentConfiguration.getConf().mostraKeyUsage()){
			dadosKeyUsage = new Vector<Vector<?>>();
		    dadosKeyUsageTb = new JTable(dadosKeyUsage, columnNames);
			_abas.addTab("Key Usage", new JScrollPane(dadosKeyUsageTb));
		}
		
		if(_currentConfiguration.getConf().mostraExtendedKeyUsage()){
			dadosExtendedKeyUsage = new Vector<Vector<?>>();
		    dadosExtendedKeyUsageTb = new JTable(dadosExtendedKeyUsage, columnNames);
			_abas.addTab("Extended Key Usage", new JScrollPane(dadosExtendedKeyUsageTb));
		}
		
		if(_currentConfiguration.getConf().mostraPolicies()){
			dadosPolicies = new Vector<Vector<?>>();
		    dadosPoliciesTb = new JTable(dadosPolicies, columnNames);
			_abas.addTab("Policies", new JScrollPane(dadosPoliciesTb));
		}
		
		if(_currentConfiguration.getConf().mostraDadosCRL()){
			dadosCRL = new Vector<Vector<?>>();
		    dadosCRLTb = new JTable(dadosCRL, columnNames);
			_abas.addTab("CRL", new JScrollPane(dadosCRLTb));
		}
		
		if(_currentConfiguration.getConf().mostraToString()){
		    descricao = new JTextArea();
		    descricao.setAlignmentX(LEFT_ALIGNMENT);
		    descricao.setAlignmentY(CENTER_ALIGNMENT);
		    descricao.setEditable(false);
		    
		    scrDescricao = new JScrollPane(descricao);
		    scrDescricao.setWheelScrollingEnabled(true);
			_abas.addTab("ToString", scrDescricao);		    
		}
		
		// This tab is added last, so its index is always getTabCount() - 1, which both this block
		// and setConteudo depend on.
		if(_currentConfiguration.getConf().mostraConteudo()){
		    conteudo = new JTextArea();
		    conteudo.setAlignmentX(LEFT_ALIGNMENT);
		    conteudo.setAlignmentY(CENTER_ALIGNMENT);
		    conteudo.setEditable(false);
		    
			_abas.addTab("Conteudo", new JScrollPane(conteudo));
			// Disabled until setConteudo receives non-empty text.
			_abas.setEnabledAt(_abas.getTabCount() - 1, false);
		}
	    
	    this.add(_abas);
	}
	
	/**
	 * Builds one table row: the name goes under "Propriedade" and the value under "Valor".
	 */
	private Vector<String> getProp(String nome, String valor){
		Vector<String> toReturn = new Vector<String>();
		toReturn.add(nome);
		toReturn.add(valor);
		return toReturn;
	}
	
	/**
	 * Replaces all rows of one table. Clearing first means a null props leaves the table empty.
	 * Hiding and showing the table again makes it redraw with the changed rows.
	 */
	private void preencheTabela(JTable table, Vector<CertificateAttribute> props, Vector<Vector<?>> dados){
		dados.clear();
		
		if(props != null){			
			for(CertificateAttribute info : props)
				dados.add(getProp(info.getDescription(), info.getValue()));
		}
		
		table.setVisible(false);
		table.setVisible(true);
	}
	
	/**
	 * Fills the tabs for certificate, or empties them when it is null. Failures in the issuer, CRL
	 * and validation steps are turned into rows. Exceptions thrown by calls outside those try
	 * blocks stop filling midway and reach the caller.
	 */
	public void setCertificado(ICPBravoCertificate certificado) throws StreamOperationException,InvalidURLException{
		_certificado = certificado;
		
		// Cleared in both branches, so a null certificate leaves "Geral" empty.
		dadosGerais.clear();
		
		if(_certificado != null){
		    dadosGerais.add(getProp("Alias", _certificado.getAlias()));
		    dadosGerais.add(getProp("Nome", _certificado.getName()));
		    dadosGerais.add(getProp("N"+ConfiguracaoApplet.uacute+"mero de S"+ConfiguracaoApplet.eacute+"rie", _certificado.getSerialNumber().toString()));
		    dadosGerais.add(getProp("Documento", _certificado.getDocumentNumber()));
		    dadosGerais.add(getProp("Validade", "de:"+_certificado.getNotBefore()+" at"+ConfiguracaoApplet.eacute+" "+_certificado.getNotAfter()));
		    // If getICPType throws UnknowException, the "Tipo" row is left out and filling
		    // continues.
		    try{
		    	dadosGerais.add(getProp("Tipo", _certificado.getICPType()));
		    } catch(UnknowException e){}
		    dadosGerais.add(getProp("Tamanho da Chave", _certificado.getKeyLengh()+" bits"));
		    // Any failure in this block adds one "CRL" row with the exception message, while rows
		    // added before the failure stay. For example, if getValidCRL throws after two URL
		    // rows, "Geral" shows "AC", two "CRL Url" rows, then the "CRL" row.
		    try{
			    ICPBravoCA ac = _certificado.getIssuerObject();
			    
			    if(ac != null){
			    	dadosGerais.add(getProp("AC", ac.toString()));
			    	
				    for(int i = 0; i < ac.countCrls(); i++)
				    	dadosGerais.add(getProp("CRL Url", ac.getURLCrl(i)));

				    // Fetches a CRL through the gateway and proxy from the current configuration,
				    // so the panel can wait on network access here.
				    ICPBravoCRL crl = ac.getValidCRL(_currentConfiguration.getConf().getGatewayVerificacaoCRL(),
				    		_currentConfiguration.getConf().getProxyInfo());
				    
				    dadosGerais.add(getProp("Validade CRL", "de:"+crl.getThisUpdate()+" at"+ConfiguracaoApplet.eacute+" "+crl.getNextUpdate()));
			    }
		    } catch(Exception e){ dadosGerais.add(getProp("CRL", e.getMessage()));}
		    dadosGerais.add(getProp(ConfiguracaoApplet.Eacute+" Assinador Digital", (_certificado.isKeyUsageExtensionDigitalSignature() ? "Sim" : "N"+ConfiguracaoApplet.atilde+"o")));
		    dadosGerais.add(getProp(ConfiguracaoApplet.Eacute+" Autoassinado", (_certificado.isAutoSign() ? "Sim" : "N"+ConfiguracaoApplet.atilde+"o")));
		    dadosGerais.add(getProp(ConfiguracaoApplet.Eacute+" Sigilo", (_certificado.isSecrecy() ? "Sim" : "N"+ConfiguracaoApplet.atilde+"o")));
		    dadosGerais.add(getProp(ConfiguracaoApplet.Eacute+" ICP-Brasil", (_certificado.isICPBrasil() ? "Sim" : "N"+ConfiguracaoApplet.atilde+"o")));
		    dadosGerais.add(getProp(ConfiguracaoApplet.Eacute+" Raiz ICP-Brasil", (_certificado.isICPBrasilRoot() ? "Sim" : "N"+ConfiguracaoApplet.atilde+"o")));
		    
		    // Each check below has its own try, so one failure does not skip the others. Each
		    // writes one row whose value is "OK" or the exception message.
		    try{
		    	_certificado.tryValidate();
		    	dadosGerais.add(getProp("Verifica"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o Certificado","OK"));
		    }catch(CertificadoExpiradoException e){ dadosGerais.add(getProp("Verifica"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o Certificado", e.getMessage()));
		    }catch(InvalidCertificateException e){ dadosGerais.add(getProp("Verifica"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o Certificado", e.getMessage()));}
		    
		    // Uses the same gateway and proxy settings as the issuer CRL lookup above.
		    try{
		    	_certificado.CRLVerify(_currentConfiguration.getConf().getGatewayVerificacaoCRL(),
		    			_currentConfiguration.getConf().getProxyInfo());
		    	dadosGerais.add(getProp("Verifica"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o CRL","OK"));
		    }catch(Exception e){ dadosGerais.add(getProp("Verifica"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o CRL", e.getMessage()));}

		    try{
		    	_certificado.tryTrustedValidate();
		    	dadosGerais.add(getProp("Verifica"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o Confian"+ConfiguracaoApplet.ccedil+"a","OK"));
		    }catch(Exception e){ dadosGerais.add(getProp("Verifica"+ConfiguracaoApplet.ccedil+ConfiguracaoApplet.atilde+"o Confian"+ConfiguracaoApplet.ccedil+"a", e.getMessage()));}
		    
		    // General attributes and subject alternative names are appended after the check rows,
		    // in the order the certificate returns them.
		    Vector<CertificateAttribute> infoGerais = _certificado.getGeneralInformation();
		    
		    for(CertificateAttribute informacaoCertificado : infoGerais)
		    	dadosGerais.add(getProp(informacaoCertificado.getDescription(), informacaoCertificado.getValue()));
		    
		    Vector<CertificateAttribute> infoICPBrasil = _certificado.constroiSubjectAlternativeNamesExtensions();
		    
		    for(CertificateAttribute informacaoCertificado : infoICPBrasil)
		    	dadosGerais.add(getProp(informacaoCertificado.getDescription(), informacaoCertificado.getValue()));
		    
		    // Each optional tab is refilled only if it was created; preencheTabela clears old rows
		    // first.
		    if(dadosSubjectDN != null)
		    	preencheTabela(dadosSubjectDNTb, _certificado.getSubjectDNKeys(), dadosSubjectDN);

		    if(dadosIssuerDN != null)
		    	preencheTabela(dadosIssuerDNTb, _certificado.getIssuerDNKeys(), dadosIssuerDN);

		    if(dadosSubjectAlternative != null)
		    	preencheTabela(dadosSubjectAlternativeTb, _certificado.getSubjectAlternativeNamesExtensions(), dadosSubjectAlternative);

		    if(dadosKeyUsage != null)
		    	preencheTabela(dadosKeyUsageTb, _certificado.getKeyUsageExtension(), dadosKeyUsage);

		    if(dadosExtendedKeyUsage != null)
		    	preencheTabela(dadosExtendedKeyUsageTb, _certificado.getEnhancedKeyUsageExtension(), dadosExtendedKeyUsage);

		    if(dadosPolicies != null)
		    	preencheTabela(dadosPoliciesTb, _certificado.getCertificatePoliciesExtensions(), dadosPolicies);

		    if(dadosCRL != null)
		    	preencheTabela(dadosCRLTb, _certificado.getCRLDistributionPointsExtensions(), dadosCRL);
		    
		    // The caret goes back to 0 so the new text is shown from its start, not scrolled to
		    // where the old caret was.
		    if(descricao != null){
			    descricao.setText(_certificado.getDescription());
			    descricao.setCaretPosition(0);
		    }
		} else {
			// Clears each optional table by passing null props and empties the "ToString" text.
			// The "Conteudo" text is left as it was.
			_certificado = null;
			
		    if(dadosSubjectDN != null)
		    	preencheTabela(dadosSubjectDNTb, null, dadosSubjectDN);

		    if(dadosIssuerDN != null)
		    	preencheTabela(dadosIssuerDNTb, null, dadosIssuerDN);

		    if(dadosSubjectAlternative != null)
		    	preencheTabela(dadosSubjectAlternativeTb, null, dadosSubjectAlternative);

		    if(dadosKeyUsage != null)
		    	preencheTabela(dadosKeyUsageTb, null, dadosKeyUsage);

		    if(dadosExtendedKeyUsage != null)
		    	preencheTabela(dadosExtendedKeyUsageTb, null, dadosExtendedKeyUsage);

		    if(dadosPolicies != null)
		    	preencheTabela(dadosPoliciesTb, null, dadosPolicies);

		    if(dadosCRL != null)
		    	preencheTabela(dadosCRLTb, null, dadosCRL);
		    
		    if(descricao != null)
		    	descricao.setText("");
		}
		
	    // Hiding and showing "Geral" again makes it redraw after its rows changed, in either
	    // branch.
	    dadosGeralTb.setVisible(false);
	    dadosGeralTb.setVisible(true);
	}
	
	/**
	 * Does nothing when the "Conteudo" tab was not configured. Null or empty text is still set,
	 * which clears the area, and the tab is disabled.
	 */
	public void setConteudo(String conteudo){
		if(this.conteudo != null){
			// the "Conteudo" tab is always the last one added
			_abas.setEnabledAt(_abas.getTabCount() - 1, (conteudo != null && !conteudo.isEmpty()));
			this.conteudo.setText(conteudo);
		}
	}
}
