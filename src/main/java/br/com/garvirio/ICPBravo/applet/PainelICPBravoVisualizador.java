/*
 * Builds a Swing panel that shows each signer of a CMS signed-data object as a tab holding a tree
 * of verification results and certificate details. The public constructors all funnel into the
 * Dimension-plus-alturaAssinaturas constructor, which calls criaPainelAssinatura once per signer.
 * That method runs certificate, revocation, signature and policy checks, then turns each outcome
 * into a MyTreeNode whose icon type MyRender maps to one of four shared static icons. When a
 * document component is given, the tabs sit below it in a vertical split pane; otherwise the tabs
 * fill the panel, and mainComponent keeps whichever was added so redimensionar can resize it.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.pkcs9.Pkcs9Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.cms.policies.ICPBrasilPolicy;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class PainelICPBravoVisualizador extends JPanel {
	JApplet applet;
	/**
	 * Icon type codes for MyTreeNode: NO keeps the renderer's default icon, the others select a
	 * static icon; the numeric order also works as a severity scale, so a comparison such as resp
	 * < ATT means "milder than a warning".
	 */
	public static final int NO = 0;
	public static final int INFO = 1;
	public static final int OK = 2;
	public static final int ATT = 3;
	public static final int ERR = 4;
	/**
	 * Held only so getData can return the signed content bytes later.
	 */
	private CMSSignedData cms;
	/**
	 * Shared by every tree in every instance; assigned once in the static initializer below.
	 */
	public static Icon iconOk;
	public static Icon iconAtt;
	public static Icon iconErr;
	public static Icon iconInfo;

	
	/**
	 * An instance is needed only because getIcon resolves resources through obj.getClass(), and
	 * the private no-argument constructor provides one cheaply.
	 */
	static
	{
		PainelICPBravoVisualizador obj = new PainelICPBravoVisualizador();
		
		iconOk = getIcon("adept_commit.png", obj);
		iconAtt = getIcon("messagebox_warning.png", obj);
		iconErr = getIcon("messagebox_critical.png", obj);
		iconInfo = getIcon("ledlightblue.png", obj);
	}
	
	/**
	 * Resolves "icons/" plus the name relative to the package of obj's class via Class.getResource
	 * and wraps the resulting URL in an ImageIcon.
	 */
	public static Icon getIcon(String name, Object obj) {

    	URL imgURL = obj.getClass().getResource("icons/"+name);
		
		Icon toReturn = new ImageIcon(imgURL);
		return toReturn;
		
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Either the split pane or the tab pane, set by the main constructor; redimensionar resizes
	 * whichever one it is.
	 */
	private Component mainComponent;


	/**
	 * Builds an empty panel with no cms and no mainComponent; it is used only by the static
	 * initializer to locate icon resources.
	 */
	private PainelICPBravoVisualizador() {
		
	}
	
	/**
	 * Tree node whose user object is the title string, so the default renderer shows the title as
	 * the label; it also carries an icon code and a tooltip for MyRender.
	 */
	private class MyTreeNode extends DefaultMutableTreeNode
	{
		private static final long serialVersionUID = 1L;
		int iconType = NO;
		String tooltip;

		/**
		 * Leaves iconType at NO, so these nodes keep the tree's default folder or leaf icon.
		 */
		public MyTreeNode(String title, String tooltip)
		{
			super(title);
			this.tooltip = tooltip;
		}
		
		public MyTreeNode(int iconType, String title, String tooltip)
		{
			super(title);
			System.out.println(title);
			this.iconType = iconType;
			this.tooltip = tooltip;
		}
		
		/**
		 * Maps the code to a shared icon; NO or any unrecognised value gives null, which MyRender
		 * treats as "keep the default icon".
		 */
		public Icon getIcon() throws MalformedURLException
		{
			if(iconType == OK)
				return iconOk;
			else if(iconType == ERR)
				return iconErr;
			else if(iconType == INFO)
				return iconInfo;
			else if(iconType == ATT)
				return iconAtt;
			return null;
		}
		
		public String getTooltip()
		{
			return tooltip;
		}
	}
	
	/**
	 * Lets the default renderer set text, colours and icon first, then overrides icon and tooltip
	 * for MyTreeNode values only.
	 */
	private class MyRender extends DefaultTreeCellRenderer
	{

		private static final long serialVersionUID = 1L;
		
		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean isExpanded, boolean hasChild, int line, boolean hasFocus) {
			
            // Must run first: it configures this renderer for the cell, and the overrides below
            // would otherwise be replaced by its defaults.
            super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, hasChild, line, hasFocus);
            
            if(value instanceof MyTreeNode)
            {
            	try
            	{
            		Icon icon = ((MyTreeNode)value).getIcon();
            		if(icon != null)
            			setIcon(icon);
            		
            	} catch (MalformedURLException e) {
					e.printStackTrace();
				}
            	
            	String tooltip = ((MyTreeNode)value).getTooltip();
            	if(tooltip != null)
            		setToolTipText(tooltip);
            }
            
            // The single renderer instance is returned and reused for every cell the tree paints.
            return this;
		}
		
	}
	

	public JMenuBar getMenuPrincipal() {
		return null;
	}

	/**
	 * Delegates with a default signature-area height of 220 pixels.
	 */
	public PainelICPBravoVisualizador(CMSSignedData cms, Component areaDocumento, int largura, int altura, boolean verifyPolicy, boolean verifyRevogation, boolean verifyCrlEmbeded, boolean verifyIcpBrasilRules) throws Exception {
		this(cms, areaDocumento, largura, altura, 220, verifyPolicy, verifyRevogation, verifyCrlEmbeded, verifyIcpBrasilRules);
	}
	
	/**
	 * Packs width and height into a Dimension and delegates to the main constructor.
	 */
	public PainelICPBravoVisualizador(CMSSignedData cms, Component areaDocumento, int largura, int altura, int alturaAssinaturas, boolean verifyPolicy, boolean verifyRevogation, boolean verifyCrlEmbeded, boolean verifyIcpBrasilRules) throws Exception {
		this(cms, areaDocumento, new Dimension(largura, altura), alturaAssinaturas, verifyPolicy, verifyRevogation, verifyCrlEmbeded, verifyIcpBrasilRules);
	}

	/**
	 * Same default of 220 pixels for the signature area as the width/height variant.
	 */
	public PainelICPBravoVisualizador(CMSSignedData cms, Component areaDocumento, Dimension dimension, boolean verifyPolicy, boolean verifyRevogation, boolean verifyCrlEmbeded, boolean verifyIcpBrasilRules) throws Exception{
		this(cms, areaDocumento, dimension, 220, verifyPolicy, verifyRevogation, verifyCrlEmbeded, verifyIcpBrasilRules);
	}
	
	/**
	 * Any exception from building a signer's tree propagates, so the whole panel fails instead of
	 * showing a partial set of tabs.
	 */
	public PainelICPBravoVisualizador(CMSSignedData cms, Component areaDocumento, Dimension dimension, int alturaAssinaturas, boolean verifyPolicy, boolean verifyRevogation, boolean verifyCrlEmbeded, boolean verifyIcpBrasilRules) throws Exception {
		
		this.cms = cms;
		
		JTabbedPane tabs = new JTabbedPane();
		// Scroll layout keeps every signer tab in one row instead of wrapping into several rows.
		tabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		tabs.setTabPlacement(JTabbedPane.TOP);
		
		// Each tab is titled with the signer certificate's clear name and wraps its tree in a
		// scroll pane so long trees stay reachable.
		for (CMSSignerInformation si : cms.getAllSigners())
		{
			tabs.addTab(si.getCertificate().getClearName(), new JScrollPane(criaPainelAssinatura(si, verifyPolicy, verifyRevogation, verifyCrlEmbeded, verifyIcpBrasilRules)));
		}
		
		if(areaDocumento != null)
		{
			// Document goes on top and the signature tabs below.
			JSplitPane pn = new JSplitPane(JSplitPane.VERTICAL_SPLIT, areaDocumento, tabs);
			
			pn.setAlignmentX(LEFT_ALIGNMENT);
			pn.setOneTouchExpandable(true);
			
			try
			{
				// This overload of setDividerLocation takes a pixel position. If it throws, the catch
				// below lays the split out by proportion instead.
				pn.setDividerLocation((int)dimension.getHeight()-alturaAssinaturas);
			}
			catch(Exception e)
			{
				// This fallback uses a 0.3 share for the tabs: with a height of 600 the document
				// gets a minimum of 420 pixels, the tabs 180, and the divider is placed
				// proportionally at 0.7.
				if(areaDocumento.getMinimumSize() == null)
				{
					double divider = 0.3;
					areaDocumento.setMinimumSize(new Dimension((int)dimension.getWidth(), (int)(dimension.getHeight()*(1-divider))));
					tabs.setMinimumSize(new Dimension((int)dimension.getWidth(), (int)(dimension.getHeight()*divider)));
					pn.setDividerLocation(1-divider);
				}
			}
			
			this.add(pn);
			
			mainComponent = pn;
		}
		else
		{
			// A JPanel's default FlowLayout leaves 5-pixel gaps, so subtracting 10 fits the tabs
			// inside; 800x600 gives 790x590, and equal minimum, maximum and preferred sizes pin
			// the tabs to that size.
			Dimension dim = new Dimension((int)(dimension.getWidth()-10), (int)(dimension.getHeight()-10));
			tabs.setMinimumSize(dim);
			tabs.setMaximumSize(dim);
			tabs.setPreferredSize(dim);
			
			this.add(tabs);
			
			mainComponent = tabs;
		}
	}
	
	/**
	 * Only the preferred size changes; the new size takes effect when the layout is next
	 * validated.
	 */
	public void redimensionar(Dimension dim)
	{
		mainComponent.setPreferredSize(dim);
	}

	/**
	 * Appends the issuer chain as nested nodes, each issuer a child of the one it signed,
	 * recursing until a self-signed certificate. A missing issuer certificate ends the chain with
	 * a warning leaf built from the issuer name alone. When isOak is true, every node in the chain
	 * becomes a warning noting that the AC is only for tests.
	 */
	private void adicionaFolhaEmissario(MyTreeNode root, ICPBravoCertificate cert, String issuerName, boolean isOak) throws Exception
	{
		if(cert != null)
		{
			MyTreeNode c = new MyTreeNode(isOak?ATT:OK, "Emissor: " + cert.getName(), "Esta informação indica qual certificado foi responsável pela assinatura do certificado abaixo." + (isOak?" Esta AC é apenas para testes":""));
			root.add(c);
			if(!cert.isAutoSign())
				adicionaFolhaEmissario(c, cert.getCertificateIssuer(), cert.getIssuerName(), isOak);
		}
		else
			root.add(new MyTreeNode(ATT, "Emissor: " + issuerName, "Esta informação indica qual certificado foi responsável pela assinatura do certificado abaixo"));
	}

	/**
	 * First runs the checks, recording only flags, error text and two severities: certResp sets
	 * the icon of the "Certificado" node, and resp tracks an overall level. It then builds the
	 * nodes from these in a fixed order under the root: order, certificate data, signing time,
	 * optional timestamp, commitment, friendly name, document check, policy and attributes.
	 */
	private Component criaPainelAssinatura(CMSSignerInformation si, boolean verifyPolicy, boolean verifyRevogation, boolean verifyCrlEmbeded, boolean verifyIcpBrasilRules) throws Exception{
		
		int resp = NO;
		int certResp = OK;
		
		ICPBravoCertificate cert = si.getCertificate();
		// The return value is discarded; the call is made for its effect on cert, using the
		// ICP-Brasil manager, before the checks below.
		cert.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());
		
		MyTreeNode root = new MyTreeNode("Signatário: "+cert.getName(), "Esta informação indica qual certificado foi responsável pela assinatura indicada");
		// The level is shown plus one, so a signer at level 0 reads "Ordem: 1".
		root.add(new MyTreeNode(INFO, "Ordem: "+(si.getLevel()+1), "Esta informação indica qual a ordem da assinatura, no caso da existência de contra-assinatura"));
		
		String certErr = null;
		
		if(verifyIcpBrasilRules)
		{
			try
			{
				// The exception message is kept and later split into one error node per line.
				cert.verifyICPBrasilRules(false);
			}
			catch(Exception e)
			{
				certResp = ERR;
				certErr = e.getMessage();
			}
		}
		
		boolean isOak = false;
		try
		{
			// Success means the certificate validates against the test chain: OK drops to ATT,
			// while an existing ERR stays. Failure is expected for normal certificates and is
			// ignored.
			cert.tryTrustedValidate(ICPBravoManager.getICPOakManager());
			isOak = true;
			if(certResp == OK)
				certResp = ATT;
		}
		catch(Exception e)
		{
		}
		
		boolean isAssinado = false; 
		try
		{
			cert.verifyAllSignatures();
			isAssinado = true;
		}
		catch(Exception e)
		{
			certResp = ERR;
		}
		
		boolean isValido = false;
		try
		{
			// Validity is checked at the signature's date and time rather than at the current
			// moment.
			cert.checkValidity(si.getSignatureDateTime());
			isValido = true;
		}
		catch (Exception e) 
		{
			certResp = ERR;
		}

		
		boolean isNaoRevogado = false;
		boolean isNaoRevogado2 = false;
		// The CRL check through the signer information comes first; if it fails, the certificate's
		// own CRL is tried as a fallback. The node text below describes the fallback as a
		// current-status check only. If both fail, the result is ERR. With verifyRevogation false,
		// both flags stay false and no revocation node is added.
		if(verifyRevogation)
		{
			try
			{
				si.verifyCRL();
				isNaoRevogado = true;
			}
			catch (Exception e)
			{
				try
				{
					cert.getCrl().verify(cert);
					isNaoRevogado2 = true;
					
					// Raises resp to ATT only if it is lower, so an earlier ERR is not downgraded.
					if(resp < ATT)
					{
						resp = ATT;
					}
					// After a fallback CRL pass, an OK certificate becomes ATT only when
					// verifyCrlEmbeded is set and otherwise stays OK.
					if(certResp == OK)
						certResp = verifyCrlEmbeded?ATT:OK;

				}
				catch (Exception e2)
				{
					certResp = ERR;
					resp = ERR;
				}
			}
		}

		// Created only after all checks, because its icon comes from the final certResp.
		MyTreeNode dados = new MyTreeNode(certResp, "Certificado", "Esta informação apresenta alguns dados do certificado do signatário");
		
		if(certErr != null)
		{
			MyTreeNode errNode = new MyTreeNode(ERR, "O certificado utilizado NÃO está em conformidade com a ICP-Brasil", "Esta informação indica que o certificado utilizado para a assinatura não atende todas as regras determinadas no documento DOC-ICP.04");
			dados.add(errNode);
			
			// A message such as "a\r\nb" becomes two error children, "a" and "b".
			for(String string : certErr.split("\r\n"))
			{
				errNode.add(new MyTreeNode(ERR, string, null));
			}
		}
		else
		{
			MyTreeNode issuerNode = new MyTreeNode(OK, "O certificado utilizado está em conformidade com a ICP-Brasil", "Esta informação indica que o certificado utilizado para a assinatura atende todas as regras determinadas no documento DOC-ICP.04");
			dados.add(issuerNode);
			
		}
		
		if(isAssinado)
		{
			MyTreeNode issuerNode = new MyTreeNode(OK, "O certificado utilizado está assinado corretamente", "Esta informação indica que o certificado utilizado para a assinatura não teve seus atributos alterados");
			dados.add(issuerNode);
			
		}
		else
		{
			// Distinguishes the failure: with no issuer the chain could not be rebuilt, so the
			// result is only a warning; with an issuer present, the signature itself is reported
			// as bad.
			if(cert.getCertificateIssuer() == null)
			{
				resp = ATT;
				dados.add(new MyTreeNode(ATT, "Não foi possível remontar a cadeia de certificação para verificação da assinatura", "Esta informação indica não foi possível remontar a cadeia de certificação para verificar a assinatura do certificado do signatário"));
			}
			else
			{
				resp = ERR;
				dados.add(new MyTreeNode(ERR, "O certificado utilizado NÃO está assinado corretamente", "Esta informação indica que o certificado utilizado para a assinatura tiveram seus atributos alterados"));
			}
		}
		
		if(isValido)
		{
			dados.add(new MyTreeNode(OK, "O certificado utilizado estava no prazo de validade no momento da assinatura", "Esta informação indica que o certificado utilizado para a assinatura estava válido no momento da assinatura"));
		}
		else
		{
			resp = ERR;
			dados.add(new MyTreeNode(ERR, "O certificado utilizado NÃO estava no prazo de validade no momento da assinatura", "Esta informação indica que o certificado utilizado para a assinatura estava fora de sua validade no momento da assinatura"));
		}
		
		if(cert.isToSign())
		{
			dados.add(new MyTreeNode(OK, "O certificado utilizado é um certificado de assinatura", "Esta informação indica que o certificado utilizado para a assinatura foi emitido por alguma AC válida"));
		}
		else
		{
			resp = ERR;
			dados.add(new MyTreeNode(ERR, "O certificado utilizado NÃO é um certificado de assinatura", "Esta informação indica que o certificado utilizado para a assinatura não foi emitido por uma AC válida"));
		}
		
		if(isNaoRevogado)
		{
			dados.add(new MyTreeNode(OK, "O certificado utilizado não estava revogado no momento da assinatura", "Esta informação indica que o certificado utilizado para a assinatura não estava revogado no momento da assinatura"));
		}
		else if(isNaoRevogado2)
		{
			dados.add(new MyTreeNode(verifyCrlEmbeded?ATT:OK, "O certificado utilizado não está revogado", "Esta informação indica que o certificado utilizado para a assinatura não está revogado no presente momento"+(verifyCrlEmbeded?", porém a assinatura não contém informações suficientes para que a verificação indique o status no momento da assinatura":".")));
		}
		else if(verifyRevogation)
		{
			MyTreeNode crlNode = new MyTreeNode(ERR, "Não foi possível verificar se o certificado utilizado estava revogado", "Esta informação indica que o houve uma falha ao verificar se estava revogado ou o certificado estava revogado");
			// Lists every CRL address taken from the issuer object as a separate warning child, or
			// a single note when there are none.
			String[] crls = cert.getIssuerObject().getURLCrls();
			if(crls!=null && crls.length>0)
			{
				for(String string : crls)
				{
					crlNode.add(new MyTreeNode(ATT, "Não foi possível baixar a LCR do endereço: "+string, "Esta informação indica o endereço de LCR indicado no certificado"));
				}
			}
			else
			{
				crlNode.add(new MyTreeNode(ATT, "O certificado não tem indicação de lista de revogação", "Esta informação indica que não existe liste de revogados para este certificado"));
			}
			
			dados.add(crlNode);
		}
		
		// Dates use the dd/MM/yyyy HH:mm:ss pattern, as do the signing time and timestamp nodes
		// below.
		dados.add(new MyTreeNode(INFO, "Validade: de "+ICPBravoUtil.formatDate(cert.getNotBefore(), "dd/MM/yyyy HH:mm:ss")+" até "+ICPBravoUtil.formatDate(cert.getNotAfter(), "dd/MM/yyyy HH:mm:ss"), "Esta informação indica a data de validade do certificado"));
		if(cert.getEmail()!=null)
			dados.add(new MyTreeNode(INFO, "Email: "+cert.getEmail(), "Esta informação indica qual o email gravado no certificado"));
		if(cert.getResponsavel()!=null)
			dados.add(new MyTreeNode(INFO, "Responsável: "+cert.getResponsavel(), "Esta informação indica quem é o responsável indicado no certificado"));
		if(cert.getDtNascimento()!=null)
			dados.add(new MyTreeNode(INFO, "Dt Nascimento: "+cert.getDtNascimento(), "Esta informação indica a data de nascimento indicada no certificado"));
		if(cert.getCPF()!=null)
			dados.add(new MyTreeNode(INFO, "CPF: "+cert.getCPF(), "Esta informação indica qual o CPF gravado no certificado"));
		if(cert.getCNPJ()!=null)
			dados.add(new MyTreeNode(INFO, "CNPJ: "+cert.getCNPJ(), "Esta informação indica qual o CNPJ gravado no certificado"));

		// The issuer chain goes under the certificate node after the personal fields, so it
		// appears last there.
		adicionaFolhaEmissario(dados, cert.getCertificateIssuer(), cert.getIssuerName(), isOak);
		
		root.add(dados);
		root.add(new MyTreeNode(INFO, "Data/Hora: "+ICPBravoUtil.formatDate(si.getSigningDateTime(), "dd/MM/yyyy HH:mm:ss"), "Esta informação indica a data hora em que a assinatura foi realizada"));
		
		// The timestamp node and its child naming the timestamp signer are added only when a
		// timestamp time exists.
		if(si.getSignatureTimestampDateTime()!=null)
		{
			MyTreeNode carimboNode = new MyTreeNode(INFO, "Carimbo de tempo: "+ICPBravoUtil.formatDate(si.getSignatureTimestampDateTime(), "dd/MM/yyyy HH:mm:ss"), "Esta informação indica a data hora em que a assinatura foi carimbada");
			SignatureTimestampTokenAttribute stamp = (SignatureTimestampTokenAttribute) si.getUnsignedAttributes().getAttribute(SignatureTimestampTokenAttribute.class);
			carimboNode.add(new MyTreeNode(INFO, "Carimbadora: "+stamp.getSignedData().signerName(), "Esta informação indica quem foi a carimbadora de tempo"));
			root.add(carimboNode);
		}
		
		if(si.getCommitmentTypeIndication()!=null)
		{
			root.add(new MyTreeNode(OK, "Tipo de Compromisso: "+si.getCommitmentTypeIndication(), "Indica o tipo de compromisso indicado na assinatura pelo signatário."));
		}
		
		if(si.getFriendlyName() != null)
		{
			root.add(new MyTreeNode(OK, "Nome amigável: "+si.getFriendlyName(), "Indica o nome amigável indicado na assinatura pelo signatário."));
		}
		
		try
		{
			// When verification fails and the signed data has content, it is a mismatch (ERR);
			// when there is no content (detached), it can only be a warning that nothing could be
			// checked.
			si.verify();
			root.add(new MyTreeNode(OK, "O documento informado realmente foi assinado pelo certificado indicado", "Esta informação indica que o documento realmente foi assinado pela chave privada referente ao certificado indicado"));
		}
		catch(Exception e)
		{
			if(si.getCMSSignedData().getData() != null)
			{
				resp = ERR;
				root.add(new MyTreeNode(ERR, "A assinatura não confere com o documento indicado", "Esta informação indica que o documento não foi assinado pela chave privada referente ao certificado indicado"));
			}
			else
			{
				resp = ATT;
				root.add(new MyTreeNode(ATT, "Não existe documento para conferência", "Esta informação indica que não foi possível verificar se o documento foi assinado pela chave privada referente ao certificado indicado"));
			}
		}
		
		if(verifyPolicy)
		{
			try
			{
				// A null policy or a plain CMSPolicy counts as "no policy attribute" (ATT). An
				// ICPBrasilPolicy is verified and shown with its description. Any other policy
				// type throws into the catch, as do verifyPolicies failures, and becomes ERR with
				// the message as a child.
				if(si.getPolicy() != null && !(si.getPolicy() instanceof CMSPolicy))
				{
					if(si.getPolicy() instanceof ICPBrasilPolicy)
					{
						si.verifyPolicies();
						

						MyTreeNode policyNode = new MyTreeNode(OK, "A política de assinatura está em conformidade com a ICP-Brasil", "Esta informação indica que foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil");
						policyNode.add(new MyTreeNode(si.getPolicy().getDescription(), "Esta informação indica qual foi a política adotada para a assinatura"));
						root.add(policyNode);
					}
					else
					{
						throw new Exception("Não é uma política ICPBrasil");
					}
				}
				else
				{
					root.add(new MyTreeNode(ATT, "Não contém um atributo de política na assinatura", "Esta informação indica que não foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil"));
				}
			}
			catch (Exception e) {
				resp = ERR;
				
				MyTreeNode policyNode = new MyTreeNode(ERR, "A política de assinatura NÃO está em conformidade com a ICP-Brasil", "Esta informação indica que não foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil");
				policyNode.add(new MyTreeNode(e.getMessage(), ""));
				root.add(policyNode);
			}
		}
		
		MyTreeNode atts = new MyTreeNode("Atributos da assinatura", "Esta informação apresenta todos os atributos internos presentes na assinatura");
		MyTreeNode signedAtts = new MyTreeNode("Atributos assinados", "Esta informação apresenta todos os atributos internos assinados presentes na assinatura");
		MyTreeNode unsignedAtts = new MyTreeNode("Atributos não assinados", "Esta informação apresenta todos os atributos internos não assinados presentes na assinatura");
		
		// Each group node is attached only when it has attributes, each shown by its toString; if
		// both are empty, the "Atributos da assinatura" node has no children.
		Pkcs9 signedPkcs = si.getSignedAttributes();
		if(signedPkcs.getAttributes().size()>0)
		{
			atts.add(signedAtts);
			for(Pkcs9Attribute att : signedPkcs.getAttributes())
			{
				
				signedAtts.add(new MyTreeNode(att.toString(), null));
			}
		}
	
		Pkcs9 unsignedPkcs = si.getUnsignedAttributes();
		if(unsignedPkcs.getAttributes().size()>0)
		{
			atts.add(unsignedAtts);
			for(Pkcs9Attribute att : unsignedPkcs.getAttributes())
			{
				
				unsignedAtts.add(new MyTreeNode(att.toString(), null));
			}
		}
	
		root.add(atts);
		
		JTree toReturn = new JTree();
		toReturn.setCellRenderer(new MyRender());
		((DefaultTreeModel)toReturn.getModel()).setRoot(root);
		
		// Registration with the shared ToolTipManager lets the tree show the per-node tooltips
		// that MyRender sets.
		javax.swing.ToolTipManager.sharedInstance().registerComponent(toReturn);
		
		// The first child is always the order node added at the start, so making its path visible
		// expands the root to show its children.
		TreePath tp = new TreePath(((MyTreeNode)root.getChildAt(0)).getPath());
		toReturn.makeVisible(tp);

		return toReturn;
	}

	/**
	 * Returns null only when no cms was set, as with the private constructor; otherwise it returns
	 * the signed content bytes.
	 */
	public byte[] getData()
	{
		if(cms == null)
			return null;
		
		return cms.getDataBytes();
	}
}
