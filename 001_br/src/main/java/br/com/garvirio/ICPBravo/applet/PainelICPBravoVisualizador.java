/*
 * Builds a Swing panel that shows, for each signer of a CMS signed-data object, a tab holding a
 * tree of verification results and certificate details. The public constructors all delegate to
 * the Dimension-and-height constructor. That constructor asks criaPainelAssinatura for one tree
 * per signer and wraps each in a scroll pane. It then either stacks the tabs under a document
 * component in a vertical split pane or shows them alone at a fixed size. criaPainelAssinatura
 * runs the checks, keeps their outcomes in flags and status codes, and turns them into MyTreeNode
 * entries whose status icon and tooltip MyRender draws. The four icons are static and loaded once
 * at class initialization, so every tree shares them.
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
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class PainelICPBravoVisualizador extends JPanel {
	JApplet applet;
	/**
	 * Status codes for tree nodes. NO leaves the renderer's default icon, and the others select
	 * one of the four static icons. Their numeric order matters where the code compares them, as
	 * in resp < ATT.
	 */
	public final static int NO = 0;
	public final static int INFO = 1;
	public final static int OK = 2;
	public final static int ATT = 3;
	public final static int ERR = 4;

    /**
     * Read only by getData. The trees are built from it during construction.
     */
    private CMSSignedData cms;

	/**
	 * Tree node that carries a status code and tooltip text next to its label, for MyRender to
	 * read.
	 */
	@SuppressWarnings("unused")
	private class MyTreeNode extends DefaultMutableTreeNode {
		private static final long serialVersionUID = 1L;
		/**
		 * Defaults to NO, so nodes built with the two-argument constructor show no status icon.
		 */
		int iconType = NO;
		String tooltip;

		public MyTreeNode (String title, String tooltip) {
			super(title);
			this.tooltip = tooltip;
		}

		/**
		 * Besides storing the values, prints the title to standard output for every node built
		 * this way.
		 */
		public MyTreeNode (int icon, String title, String tooltip) {
			super(title);
			System.out.println(title);
			this.iconType = icon;
			this.tooltip = tooltip;
		}

		/**
		 * Maps the status code to one of the shared static icons. NO, or any code outside 1 to 4,
		 * yields null, which the renderer treats as keeping its default icon.
		 */
		public Icon getIcon() throws MalformedURLException {
			if (iconType == OK) {
				return iconOk;
			} else if (iconType == ERR) {
				return iconErr;
			} else if (iconType == INFO) {
				return iconInfo;
			} else if (iconType == ATT) {
				return iconAtt;
			}
			return null;
		}

		public String getTooltip() {
			return tooltip;
		}
	}

	/**
	 * Renderer that adds each MyTreeNode's status icon and tooltip on top of the default tree cell
	 * look.
	 */
	private class MyRender extends DefaultTreeCellRenderer {
		private static final long serialVersionUID = 1L;
		public MyRender(){
			super();
		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree,  Object value, boolean isSelected, boolean isExpanded, boolean hasChild, int line, boolean hasFocus){
			// The super call first sets the text, the default leaf or folder icon and the
			// selection colours. Only the icon and tooltip are overridden after it.
			super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, hasChild, line, hasFocus);
			if (value instanceof MyTreeNode) {
				// use the node's own status icon and tooltip
				try {
					Icon icon = ((MyTreeNode) value).getIcon();
					if (icon != null) this.setIcon(icon);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} 
				
		     	// The tooltip is always assigned, null included, because this single renderer
		     	// component is returned for every cell. A tooltip left over from the previously
		     	// painted cell would otherwise remain.
		     	String tooltip = ((MyTreeNode) value).getTooltip();
		     	if (tooltip != null)
		    		this.setToolTipText(tooltip);
		     	else
		     		this.setToolTipText(null);
		     }
			return this;
		}
	}

	public JMenuBar getMenuPrincipal() {
		return null;
	}

	public static Icon iconOk;
	public static Icon iconAtt;
	public static Icon iconErr;
	public static Icon iconInfo;

	static {
		PainelICPBravoVisualizador obj = new PainelICPBravoVisualizador();
		iconOk = getIcon( "adept_commit.png",  obj);
		iconAtt = getIcon( "messagebox_warning.png",  obj);
		iconErr = getIcon( "messagebox_critical.png",  obj);
		iconInfo = getIcon( "ledlightblue.png",  obj);
	}
	/**
	 * Resolves "icons/" plus name relative to the package of obj's runtime class, not necessarily
	 * this class.
	 */
	public static Icon getIcon(String name, Object obj) {
		java.net.URL imgURL = obj.getClass().getResource("icons/"+name);
		Icon toReturn = new ImageIcon(imgURL);
		return toReturn;
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Holds whichever component was added to the panel, the split pane or the tab pane, so
	 * redimensionar can resize it.
	 */
	private Component mainComponent;

	/**
	 * Builds an empty panel with no tabs and a null cms. The static block uses it.
	 */
	@SuppressWarnings("unused")
	private PainelICPBravoVisualizador () {};

	/**
	 * Uses 220 pixels as the default height of the signature area.
	 */
	public PainelICPBravoVisualizador(CMSSignedData cms, Component areaDocumento, int largura, int altura, boolean verifyPolicy, boolean verifyRevogation, boolean verifyCrlEmbeded, boolean verifyIcpBrasilRules) throws Exception {
		this(cms, areaDocumento, largura, altura, 220, verifyPolicy, verifyRevogation, verifyCrlEmbeded, verifyIcpBrasilRules);
	}
	
	/**
	 * Packs width and height into a Dimension and delegates.
	 */
	public PainelICPBravoVisualizador(CMSSignedData cms, Component areaDocumento, int largura, int altura, int alturaAssinaturas, boolean verifyPolicy, boolean verifyRevogation, boolean verifyCrlEmbeded, boolean verifyIcpBrasilRules) throws Exception {
		this(cms, areaDocumento, new Dimension(largura, altura), alturaAssinaturas, verifyPolicy, verifyRevogation, verifyCrlEmbeded, verifyIcpBrasilRules);
	}
	
	/**
	 * Same default of 220 pixels for the signature area.
	 */
	public PainelICPBravoVisualizador(CMSSignedData cms, Component areaDocumento, Dimension dimension, boolean verifyPolicy, boolean verifyRevogation, boolean verifyCrlEmbeded, boolean verifyIcpBrasilRules) throws Exception {
		this(cms, areaDocumento, dimension, 220, verifyPolicy, verifyRevogation, verifyCrlEmbeded, verifyIcpBrasilRules);
	}
	
	public PainelICPBravoVisualizador(CMSSignedData cms, Component areaDocumento, Dimension dimension, int alturaAssinaturas, boolean verifyPolicy, boolean verifyRevogation, boolean verifyCrlEmbeded, boolean verifyIcpBrasilRules) throws Exception {
		this.cms = cms;
		
        JTabbedPane tabs = new JTabbedPane();
        tabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabs.setTabPlacement(JTabbedPane.TOP);
        // One tab per signer, titled with the signer certificate's clear name. An exception from
        // any signer's tree aborts the whole construction.
        for (CMSSignerInformation si : cms.getAllSigners()) {
        	tabs.addTab(si.getCertificate().getClearName(), new JScrollPane(criaPainelAssinatura(si, verifyPolicy, verifyRevogation, verifyCrlEmbeded, verifyIcpBrasilRules)));
		}
		// With a document component, the document goes on top and the signature tabs below it in a
		// vertical split pane.
		if (areaDocumento != null) {
			// area pra escrever
			javax.swing.JSplitPane pn = new javax.swing.JSplitPane(JSplitPane.VERTICAL_SPLIT, areaDocumento, tabs);
			pn.setAlignmentX(LEFT_ALIGNMENT);
			pn.setOneTouchExpandable(true);
			
			// The remaining height, total minus signature area, goes to the document above the
			// divider.
			try{
				// The argument is cast to int, so this calls the pixel overload. With a height of
				// 600 and 220 this places the divider at 380 pixels.
				pn.setDividerLocation((int) (dimension.getHeight() - alturaAssinaturas));
			}catch(Exception e){
				// Fallback when the pixel placement throws. Minimum sizes give the document 70%
				// and the tabs 30% of the given height, and the divider is then placed at
				// proportion 0.3 of the pane. All of this happens only when the document reports a
				// null minimum size.
				double divider = 0.3; 
				if(areaDocumento.getMinimumSize() == null){
					areaDocumento.setMinimumSize(new Dimension((int) dimension.getWidth(), (int)(dimension.getHeight() * (1-divider))));
					tabs.setMinimumSize(new Dimension((int) dimension.getWidth(), (int)(dimension.getHeight() * divider)));
					pn.setDividerLocation(divider);
				}
			}
			
			add(pn);
			mainComponent = pn;
		} else {
			// Without a document, the tabs are fixed 10 pixels smaller than the given size in each
			// direction, with minimum, maximum and preferred all equal. For example, 800x600
			// becomes 790x590.
			Dimension dim = new Dimension((int) (dimension.getWidth()-10), (int) (dimension.getHeight()-10));
			tabs.setMinimumSize(dim);
			tabs.setMaximumSize(dim);
			tabs.setPreferredSize(dim);
			add(tabs);
			mainComponent = tabs;
		}
	}

	/**
	 * Changes only the preferred size. The minimum and maximum sizes set in the constructor keep
	 * their values.
	 */
	public void redimensionar(Dimension dim) {
		mainComponent.setPreferredSize(dim);
	}
	
	/**
	 * Walks up the issuer chain, nesting each issuer under the node of the certificate it signed.
	 * The walk stops at a self-signed certificate. When the issuer object is null, it adds a
	 * warning leaf carrying only the issuer name. When isOak is true, every level gets the warning
	 * icon and an extra tooltip note.
	 */
	private void adicionaFolhaEmissario(MyTreeNode root, ICPBravoCertificate cert, String issuerName, boolean isOak) throws Exception {
		if (cert != null) {
			MyTreeNode c;
			root.add(c = new MyTreeNode(isOak ? ATT : OK, "Emissor: " + cert.getName(), "Esta informação indica qual certificado foi responsável pela assinatura do certificado abaixo." + (isOak ? " Esta AC é apenas para testes" : "" )));
			if (!cert.isAutoSign()) {
				adicionaFolhaEmissario(c, cert.getCertificateIssuer(), cert.getIssuerName(), isOak);
			}
		} else {
			root.add(new MyTreeNode(ATT, "Emissor: " + issuerName, "Esta informação indica qual certificado foi responsável pela assinatura do certificado abaixo"));
		}
	}
	
	/**
	 * Builds one signer's tree. The first block runs the checks and records their results, and the
	 * rest turns those results into nodes in a fixed order under root.
	 */
	private Component criaPainelAssinatura(CMSSignerInformation si, boolean verifyPolicy, boolean verifyRevogation, boolean verifyCrlEmbeded, boolean verifyIcpBrasilRules) throws Exception {
		// montar árvore de assinatura
		int resp = NO;
		// Starts at OK and drops to ATT or ERR as checks fail. It becomes the status of the
		// Certificado node.
		int certResp = OK;
		//Catching ICP Brasil Certificate and its chain
		ICPBravoCertificate cert = si.getCertificate();
		cert.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());
		// Creating the root
		MyTreeNode root = new MyTreeNode("Signatário: "+cert.getName(), "Esta informação indica qual certificado foi responsável pela assinatura indicada");
		// adding level
		root.add(new MyTreeNode(INFO, "Ordem: " + (si.getLevel() + 1), "Esta informação indica qual a ordem da assinatura, no caso da existência de contra-assinatura"));

		// Holds the message from a failed ICP-Brasil rule check. It is later split into one child
		// node per line.
		String certErr = null;
		if (verifyIcpBrasilRules) {
			try {
				cert.verifyICPBrasilRules(false);
			} catch (Exception e) {
				certResp = ERR;
				certErr = e.getMessage();
			}
		}

		// check if certificates is an Oaks CA
		boolean isOak = false;
		// If validation against the ICPOakManager succeeds, isOak is set and an OK status drops to
		// ATT. An ERR stays ERR. A thrown exception just leaves isOak false.
		try {
			cert.tryTrustedValidate(ICPBravoManager.getICPOakManager());
			isOak = true;
			if (certResp == OK)
				certResp = ATT;
		} catch (Exception e1) {
			
		}
		
		// 1. check if signature integrity
		boolean isAssinado = false;
		// Any failure while verifying the certificate's signatures marks the certificate as ERR.
		try {
			cert.verifyAllSignatures();
			isAssinado = true;
		} catch (Exception e) {
			certResp = ERR;
		}
		// 2. check signature time validity
		boolean isValido = false;
		// Validity is checked at the signature's date and time, not at the current time.
		try {
			cert.checkValidity(si.getSignatureDateTime());
			isValido = true;
		} catch (Exception e) {
			certResp = ERR;
		}
		// 3. check revogation
		boolean isNaoRevogado = false;
		boolean isNaoRevogado2 = false;
		// Tries the signer's CRL check first, then falls back to the certificate's own CRL. A
		// fallback success sets isNaoRevogado2 and lowers an OK status to ATT only when
		// verifyCrlEmbeded is set. With verifyRevogation false, neither flag is set, so the
		// revocation section below takes its last branch.
		if(verifyRevogation){
			try {
				si.verifyCRL();
				isNaoRevogado = true;
			} catch (Exception e) {
				// try check via CRL
				try {
					cert.getCrl().verify(cert);
					isNaoRevogado2 = true;
					if (resp < ATT) resp = ATT;
					if (certResp == OK) certResp = (verifyCrlEmbeded) ? ATT : OK;
				} catch (Exception e2) {
					certResp = ERR;
					resp = ERR;
				}
			}
		}
		
		// create CERTIFICATE subtree
		MyTreeNode dados = new MyTreeNode(certResp, "Certificado", "Esta informação apresenta alguns dados do certificado do signatário");
		// The conformance node appears only when the rules were checked. If they were not checked,
		// certErr is null and neither node is added.
		if (verifyIcpBrasilRules && certErr == null) {
			dados.add(new MyTreeNode(OK, "O certificado utilizado está em conformidade com a ICP-Brasil", "Esta informação indica que o certificado utilizado para a assinatura atende todas as regras determinadas no documento DOC-ICP.04"));
		} else if (certErr != null) {
			MyTreeNode errNode;
			dados.add(errNode = new MyTreeNode(ERR, "O certificado utilizado NÃO está em conformidade com a ICP-Brasil", "Esta informação indica que o certificado utilizado para a assinatura não atende todas as regras determinadas no documento DOC-ICP.04"));
			// Splits on CRLF. A message without one gives a single child.
			String[] message = certErr.split("\r\n");
			for (String string : message) {
				errNode.add(new MyTreeNode(ERR, string, null));
			}
		}
		
		
		// A failed signature check is reported as a warning when no issuer is available to rebuild
		// the chain, and as an error otherwise.
		if (isAssinado) {
			MyTreeNode issuerNode;
			dados.add(issuerNode = new MyTreeNode(OK, "O certificado utilizado está assinado corretamente", "Esta informação indica que o certificado utilizado para a assinatura não teve seus atributos alterados"));
		} else {
			if (cert.getCertificateIssuer() == null) {
				resp = ATT;
				dados.add(new MyTreeNode(ATT, "Não foi possível remontar a cadeia de certificação para verificação da assinatura", "Esta informação indica não foi possível remontar a cadeia de certificação para verificar a assinatura do certificado do signatário"));
			} else {
				resp = ERR;
				dados.add(new MyTreeNode(ERR, "O certificado utilizado NÃO está assinado corretamente", "Esta informação indica que o certificado utilizado para a assinatura tiveram seus atributos alterados"));
			}
		}
		
		// dados already carries certResp, so the checks from here on change only resp and the
		// icons of their own child nodes.
		if (isValido) {
			dados.add(new MyTreeNode(OK, "O certificado utilizado estava no prazo de validade no momento da assinatura", "Esta informação indica que o certificado utilizado para a assinatura estava válido no momento da assinatura"));
		} else {
			resp = ERR;
			dados.add(new MyTreeNode(ERR, "O certificado utilizado NÃO estava no prazo de validade no momento da assinatura", "Esta informação indica que o certificado utilizado para a assinatura estava fora de sua validade no momento da assinatura"));
		}

		// Whether the certificate is meant for signing is tested here only, not in the check
		// phase, so it never changes certResp.
		if (cert.isToSign()) {
			dados.add(new MyTreeNode(OK, "O certificado utilizado é um certificado de assinatura", "Esta informação indica que o certificado utilizado para a assinatura foi emitido por alguma AC válida"));
		} else {
			resp = ERR;
			dados.add(new MyTreeNode(ERR, "O certificado utilizado NÃO é um certificado de assinatura", "Esta informação indica que o certificado utilizado para a assinatura não foi emitido por uma AC válida"));
		}
		
		if (isNaoRevogado) {
			dados.add(new MyTreeNode(OK, "O certificado utilizado não estava revogado no momento da assinatura", "Esta informação indica que o certificado utilizado para a assinatura não estava revogado no momento da assinatura"));
		} else if(isNaoRevogado2) {
			// A fallback CRL success is shown with the warning icon, and an extended tooltip, only
			// when verifyCrlEmbeded is set.
			dados.add(new MyTreeNode((verifyCrlEmbeded) ? ATT : OK, "O certificado utilizado não está revogado", "Esta informação indica que o certificado utilizado para a assinatura não está revogado no presente momento" + ((verifyCrlEmbeded) ? ", porém a assinatura não contém informações suficientes para que a verificação indique o status no momento da assinatura" : ".")));
		} else {
			MyTreeNode crlNode;
			dados.add(crlNode = new MyTreeNode(ERR, "Não foi possível verificar se o certificado utilizado estava revogado", "Esta informação indica que o houve uma falha ao verificar se estava revogado ou o certificado estava revogado"));
            // CRL addresses come from the issuer object. There is one warning child per address,
            // or a single note when there are none.
            String[] crls = cert.getIssuerObject().getURLCrls();
            if (crls != null && crls.length > 0) {
            	for (String string : crls) {
					crlNode.add(new MyTreeNode(ATT, "Não foi possível baixar a LCR do endereço: " + string, "Esta informação indica o endereço de LCR indicado no certificado"));
				}
            } else {
            	crlNode.add(new MyTreeNode(ATT, "O certificado não tem indicação de lista de revogação", "Esta informação indica que não existe liste de revogados para este certificado"));
            }
		}
		
		// Both validity bounds use the dd/MM/yyyy HH:mm:ss pattern, as do the signing and
		// timestamp dates below.
		dados.add(new MyTreeNode(INFO, "Validade: de " + ICPBravoUtil.formatDate(cert.getNotBefore(), "dd/MM/yyyy HH:mm:ss") + " até " + ICPBravoUtil.formatDate(cert.getNotAfter(), "dd/MM/yyyy HH:mm:ss"), "Esta informação indica a data de validade do certificado"));

		// Each optional certificate field gets a node only when it is non-null.
		if (cert.getEmail() != null) {
			dados.add(new MyTreeNode(INFO, "Email: " + cert.getEmail(), "Esta informação indica qual o email gravado no certificado"));
		}
		if (cert.getResponsavel() != null) {
			dados.add(new MyTreeNode(INFO, "Responsável: " + cert.getResponsavel(), "Esta informação indica quem é o responsável indicado no certificado"));
		}
		if (cert.getDtNascimento() != null) {
			dados.add(new MyTreeNode(INFO, "Dt Nascimento: " + cert.getDtNascimento(), "Esta informação indica a data de nascimento indicada no certificado"));
		}
		if (cert.getCPF() != null) {
			dados.add(new MyTreeNode(INFO, "CPF: " + cert.getCPF(), "Esta informação indica qual o CPF gravado no certificado"));
		}
		if (cert.getCNPJ() != null) {
			dados.add(new MyTreeNode(INFO, "CNPJ: " + cert.getCNPJ(), "Esta informação indica qual o CNPJ gravado no certificado"));
		}
		
		// The issuer chain is appended as the last children of the certificate subtree.
		adicionaFolhaEmissario(dados, cert.getCertificateIssuer(), cert.getIssuerName(), isOak);

		root.add(dados);
		root.add(new MyTreeNode(INFO, "Data/Hora: " + ICPBravoUtil.formatDate(si.getSigningDateTime(), "dd/MM/yyyy HH:mm:ss"), "Esta informação indica a data hora em que a assinatura foi realizada"));
		// The timestamp node appears only when the signer has a timestamp time. Its child names
		// the timestamp signer, read from the timestamp attribute found by class among the
		// unsigned attributes.
		if (si.getSignatureTimestampDateTime() != null) {
			MyTreeNode carimboNode;
			root.add(carimboNode = new MyTreeNode(INFO, "Carimbo de tempo: " + ICPBravoUtil.formatDate(si.getSignatureTimestampDateTime(), "dd/MM/yyyy HH:mm:ss"), "Esta informação indica a data hora em que a assinatura foi carimbada"));
			SignatureTimestampTokenAttribute stamp = (SignatureTimestampTokenAttribute)si.getUnsignedAttributes().getAttribute(SignatureTimestampTokenAttribute.class);
			carimboNode.add(new MyTreeNode(INFO, "Carimbadora: " + stamp.getSignedData().signerName(), "Esta informação indica quem foi a carimbadora de tempo"));
		}
		if (si.getCommitmentTypeIndication() != null) {
			root.add(new MyTreeNode(OK, "Tipo de Compromisso: " + si.getCommitmentTypeIndication(), "Indica o tipo de compromisso indicado na assinatura pelo signatário."));
		}
		if (si.getFriendlyName() != null) {
			root.add(new MyTreeNode(OK, "Nome amigável: " + si.getFriendlyName(), "Indica o nome amigável indicado na assinatura pelo signatário."));
		}
		
		// A failed verification is an error when the signed data carries content. It is only a
		// warning when there is no content to compare against.
		try {
			si.verify();
			root.add(new MyTreeNode(OK, "O documento informado realmente foi assinado pelo certificado indicado", "Esta informação indica que o documento realmente foi assinado pela chave privada referente ao certificado indicado"));
		} catch (Exception e) {
			if (si.getCMSSignedData().getData() != null) {
				resp = ERR;
				root.add(new MyTreeNode(ERR, "A assinatura não confere com o documento indicado", "Esta informação indica que o documento não foi assinado pela chave privada referente ao certificado indicado"));
			} else {
				resp = ATT;
				root.add(new MyTreeNode(ATT, "Não existe documento para conferência", "Esta informação indica que não foi possível verificar se o documento foi assinado pela chave privada referente ao certificado indicado"));
			}
		}
		
		// A policy that is non-null, not a CMSPolicy and not an ICPBrasilPolicy is thrown into the
		// catch, so it is shown as non-conforming with that message. A null policy or a CMSPolicy
		// gives the "no policy attribute" warning.
		if(verifyPolicy){
			try {
				if (si.getPolicy() != null && !(si.getPolicy() instanceof CMSPolicy)) {
						if (si.getPolicy() instanceof ICPBrasilPolicy) {
							si.verifyPolicies();
							MyTreeNode policyNode = new MyTreeNode(OK, "A política de assinatura está em conformidade com a ICP-Brasil", "Esta informação indica que foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil");
							policyNode.add(new MyTreeNode(si.getPolicy().getDescription(), "Esta informação indica qual foi a política adotada para a assinatura"));
							root.add(policyNode);
						} else {
							throw new Exception("Não é uma política ICPBrasil");
						}
				} else{
					root.add(new MyTreeNode(ATT, "Não contém um atributo de política na assinatura", "Esta informação indica que não foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil"));
				}
			} catch (Exception e1) {
				resp = ERR;
				MyTreeNode policyNode = new MyTreeNode(ERR, "A política de assinatura NÃO está em conformidade com a ICP-Brasil", "Esta informação indica que não foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil");
				// The exception message becomes a child with no icon and an empty tooltip.
				policyNode.add(new MyTreeNode(e1.getMessage(), ""));
				root.add(policyNode);
			}
		}
		
		// The signed and unsigned groups are attached only when they have attributes. The parent
		// group is always added, even if it ends up empty. Each attribute is shown by its toString
		// with no icon or tooltip.
		MyTreeNode atts = new MyTreeNode("Atributos da assinatura", "Esta informação apresenta todos os atributos internos presentes na assinatura");
		MyTreeNode signedAtts = new MyTreeNode("Atributos assinados", "Esta informação apresenta todos os atributos internos assinados presentes na assinatura");
		MyTreeNode unsignedAtts = new MyTreeNode("Atributos não assinados", "Esta informação apresenta todos os atributos internos não assinados presentes na assinatura");
		Pkcs9 signedPkcs = si.getSignedAttributes();
		if (signedPkcs.getAttributes().size() > 0) {
			atts.add(signedAtts);
			for (Pkcs9Attribute att : signedPkcs.getAttributes()) {
				signedAtts.add(new MyTreeNode(att.toString(), null));
			}
		}
		Pkcs9 unsignedPkcs = si.getUnsignedAttributes();
		if (unsignedPkcs.getAttributes().size() > 0) {
			atts.add(unsignedAtts);
			for (Pkcs9Attribute att : unsignedPkcs.getAttributes()) {
				unsignedAtts.add(new MyTreeNode(att.toString(), null));
			}
		}
		
		root.add(atts);
		
		// The default model's root is replaced by this signer's tree.
		JTree toReturn = new JTree();
		toReturn.setCellRenderer(new MyRender());
		((DefaultTreeModel)toReturn.getModel()).setRoot(root);
		// Registration with ToolTipManager is needed before the tree shows the per-cell tooltips
		// the renderer sets.
		ToolTipManager.sharedInstance().registerComponent(toReturn);
		// The root's first child is the Ordem node. Making it visible expands the root so its
		// top-level children show on first display.
		TreePath tp = new TreePath(((MyTreeNode)root.getChildAt(0)).getPath());
		toReturn.makeVisible(tp);
		return toReturn;
	}

	/**
	 * @return the signed data bytes, or null when there is no CMS
	 */
	public byte[] getData() {
		// cms is null only for an instance built by the private constructor, such as the one in
		// the static block.
		return cms==null?null:cms.getDataBytes();
	}

}
