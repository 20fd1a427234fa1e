/*
 * Builds a Swing panel that shows, for each signer of a CMS signature, a tree of verification
 * results with coloured status icons and tooltips. The constructors check each signer with the
 * ICPBravo library through the XAdES, CAdES or PAdES panel builders. Each resulting JTree goes in
 * its own tab, and the tabs can be stacked below a document area in a fixed split pane. While
 * walking signed attributes, the XAdES and CAdES builders may fill the quavovan field, either from
 * an encrypted document description or from an attribute certificate. The main constructor reads
 * that field only after every tab is built, and uses it to add a footer. MyTreeNode carries each
 * node's status, title and tooltip, and MyRender draws them.
 */
package br.com.garvirio.Quavovan.sign;

import br.com.garvirio.Quavovan.exception.MaisDeUmCartorioException;
import br.com.garvirio.Quavovan.webservices.WebServiceHandler;
import br.com.garvirio.Quavovan.xml.Quavovan;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x509.AttributeCertificate;
import org.bouncycastle.asn1.x509.AttributeCertificateInfo;
import org.bouncycastle.asn1.x509.RoleSyntax;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoX509Attribute;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.pkcs9.DocumentDescriptionAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.Pkcs9Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.RoleAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerAttrAttribute;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.cms.policies.ICPBrasilPolicy;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.pades.PadesReader;
import br.com.garvirio.ICPBravo.pades.policies.ICPBrasilPadesPolicy;
import br.com.garvirio.ICPBravo.pades.policies.PadesDefaultPolicy;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.util.ICPBravoValidationResults;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.xml.bind.DatatypeConverter;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The panel itself is the container: the constructors add either the tab pane or a split pane
 * holding it, and remember that child in mainComponent.
 */
public class VisualizadorAssinatura extends JPanel {

	private static final long serialVersionUID = -5652414526057072260L;
	JApplet applet;
	/**
	 * Status levels for tree nodes, ordered from NO to ERR. MyTreeNode.getIcon maps OK, ATT, ERR
	 * and INFO to the shared static icons and maps NO to no icon.
	 */
	public static final int NO = 0; //Nada
	public static final int INFO = 1; //informativo
	public static final int OK = 2; //ok verde
	public static final int ATT= 3; //ok amarelo
	public static final int ERR= 4; //not ok

	/**
	 * Set only by the single-signature constructors; getData reads its content and returns null
	 * when the list constructor was used.
	 */
	private CMSSignedData cms;
	/**
	 * Set only by the list constructor; each element gives one PAdES tab built from its first
	 * signer.
	 */
	private List<CMSSignedData> cmsList;
	/**
	 * Shared by every tree and every renderer; the static initializer loads them once from the
	 * class path.
	 */
	public static Icon iconOk;
	public static Icon iconAtt;
	public static Icon iconErr;
	public static Icon iconInfo;
	/**
	 * The child this panel received first, either the split pane or the tab pane. redimensionar
	 * resizes it, and the footer split pane wraps it when quavovan is set.
	 */
	private Component mainComponent;
	/**
	 * Used by the XAdES and CAdES builders to decrypt document-description attributes. If it is
	 * null, the call throws inside their try, and the generic catch there clears quavovan.
	 */
	private WebServiceHandler wsService;
	/**
	 * Written while the tab panels are built and read once by the main constructor after the tab
	 * loop, to decide whether to add the footer. Each later matching attribute or later signer
	 * replaces the value. A failed decryption resets it to null, while a signer-attribute
	 * structure that does not match leaves it unchanged.
	 */
	private Quavovan quavovan;

	private static final Logger logger = LogManager.getLogger(VisualizadorAssinatura.class);
	
	/**
	 * dateFormat gives the day-only text stored in quavovan.data. dateFormatHash formats signing
	 * and timestamp times in the XAdES and CAdES trees, while the PAdES tree uses
	 * ICPBravoUtil.formatDate with the same pattern.
	 */
	protected final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	protected final SimpleDateFormat dateFormatHash = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	
	static{
		// The private no-argument constructor supplies an instance whose class getIcon uses for
		// the resource lookup; because the icons are static, every panel shares these four.
		VisualizadorAssinatura obj =  new VisualizadorAssinatura();
		iconOk = getIcon("adept_commit.png",obj);
		iconAtt = getIcon("messagebox_warning.png",obj);
		iconErr = getIcon("messagebox_critical.png",obj);
		iconInfo = getIcon("ledlightblue.png",obj);
	}


	public static Icon getIcon(String name, Object obj){
		// The leading slash makes the path absolute on the class path, so the class of obj does
		// not change where the image is looked up.
		URL imgURL = obj.getClass().getResource("/br/com/garvirio/Quavovan/icons/"+name);

		Icon toReturn = new ImageIcon(imgURL);
		return toReturn;
	}

	/**
	 * Always returns null, so a caller asking this panel for a menu bar gets none.
	 */
	public JMenuBar getMenuPrincipal(){
		return null;
	}

	public VisualizadorAssinatura(CMSSignedData cms,
			Component areaDocumento, int largura, int altura, 
			boolean verifyPolicy, 
			boolean verifyRevogation,
			boolean verifyCrlEmbeded,
			boolean verifyIcpBrasilRules, File file, WebServiceHandler wsService, String protocolo, String wsKey, boolean isXML) throws Exception{
		// Wraps width and height in a Dimension and delegates to the main constructor with a
		// 250-pixel divider position and the given file.
		this(cms, areaDocumento, new Dimension(largura,altura), 250, verifyPolicy,verifyRevogation,verifyCrlEmbeded,verifyIcpBrasilRules, file, wsService, protocolo, wsKey, isXML);
	}
	
	public VisualizadorAssinatura(CMSSignedData cms,
			Component areaDocumento, int largura, int altura, 
			boolean verifyPolicy, 
			boolean verifyRevogation,
			boolean verifyCrlEmbeded,
			boolean verifyIcpBrasilRules, WebServiceHandler wsService, String protocolo, String wsKey, boolean isXML) throws Exception{
		// Delegates with 250 as divider position to the int-based constructor below, which then
		// passes a null file on.
		this(cms, areaDocumento, largura, altura, 250, verifyPolicy,verifyRevogation,verifyCrlEmbeded,verifyIcpBrasilRules, wsService, protocolo, wsKey, isXML);
	}

	public VisualizadorAssinatura(CMSSignedData cms,
			Component areaDocumento, int largura, int altura, 
			int alturaAssinaturas, 
			boolean verifyPolicy, 
			boolean verifyRevogation,
			boolean verifyCrlEmbeded,
			boolean verifyIcpBrasilRules, WebServiceHandler wsService, String protocolo, String wsKey, boolean isXML) throws Exception{

		// Wraps width and height in a Dimension and passes a null file to the main constructor.
		this(cms, areaDocumento, new Dimension(largura,altura), alturaAssinaturas, verifyPolicy,verifyRevogation,verifyCrlEmbeded,verifyIcpBrasilRules, null, wsService, protocolo, wsKey, isXML);
	}
	
	public VisualizadorAssinatura(CMSSignedData cms,
			Component areaDocumento, Dimension dimension, 
			boolean verifyPolicy, 
			boolean verifyRevogation,
			boolean verifyCrlEmbeded,
			boolean verifyIcpBrasilRules, WebServiceHandler wsService, String protocolo, String wsKey, boolean isXML) throws Exception{
		// Same delegation with a ready Dimension and the default 250-pixel divider position.
		this(cms, areaDocumento, dimension, 250, verifyPolicy,verifyRevogation,verifyCrlEmbeded,verifyIcpBrasilRules, null, wsService, protocolo, wsKey, isXML);
	}	

	/**
	 * Builds one PAdES tab per signed-data object, titled with the first signer's clear name;
	 * further signers in the same object get no tab. Every tab re-reads file through PadesReader,
	 * so file must be readable. An object with no signers makes get(0) throw. This constructor
	 * adds no footer.
	 */
	public VisualizadorAssinatura(List<CMSSignedData> cmsList,
			Component areaDocumento, Dimension dimension,
			int alturaAssinaturas, File file, WebServiceHandler wsService) throws Exception{

		this.cmsList = cmsList;
		this.wsService = wsService;
		JTabbedPane tabs = new JTabbedPane();
		// SCROLL_TAB_LAYOUT keeps all tabs on one row with scroll arrows instead of wrapping them
		// into several rows when there are many signers.
		tabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		tabs.setTabPlacement(JTabbedPane.TOP);
		this.setBorder(BorderFactory.createEmptyBorder());
		for(CMSSignedData cms : cmsList){
			CMSSignerInformation si = cms.getAllSigners().get(0);
			tabs.addTab(si.getCertificate().getClearName(), new JScrollPane(criaPainelAssinaturaPAdES(si, file)));
		}
		// With a document area, the tabs go below it in a vertical split pane; without one, the
		// tabs are added to this panel directly.
		if(areaDocumento != null){
			JSplitPane pn = new JSplitPane(JSplitPane.VERTICAL_SPLIT, areaDocumento, tabs);
	              pn.setAlignmentX(JSplitPane.LEFT_ALIGNMENT);
	          pn.setBorder(BorderFactory.createEmptyBorder());
	          // Disabling the pane and setting a divider size of 0 fixes the split, so the user
	          // cannot drag it.
	          pn.setEnabled(false);
	          pn.setDividerSize(0);
	          try{
	        	  
	        	  // For a vertical split, the int is the divider's pixel position from the top, so
	        	  // it sets the height given to areaDocumento above the tabs.
	        	  pn.setDividerLocation(alturaAssinaturas);

	          } catch(Exception e){
	        	  // Fallback when the pixel position is rejected, applied only if the area reports
	        	  // no minimum size. Both parts then get minimums from a 70/30 split of dimension,
	        	  // and the divider is set as a proportion. For 800x600, the area minimum becomes
	        	  // 800x420, the tabs minimum 800x180, and the divider goes to 0.3 of the pane.
	        	  if(areaDocumento.getMinimumSize()==null){
	        		  double divider = 0.3;
	        		  areaDocumento.setMinimumSize(new Dimension((int)dimension.getWidth(), (int)(dimension.getHeight()*(1-divider))));
	        		  tabs.setMinimumSize(new Dimension((int)dimension.getWidth(), (int)(dimension.getHeight()*divider)));
	        		  pn.setDividerLocation(divider);
	        	  }
	          }
	         
	             this.add(pn);
	             mainComponent = pn;
	             
		} else {
			// Every size bound is set to the dimension less 10 pixels on each axis, so an 800x600
			// request gives a fixed 790x590 tab pane.
			Dimension dim = new Dimension((int)(dimension.getWidth()-10), (int)(dimension.getHeight()-10));
			tabs.setMinimumSize(dim);
			tabs.setMaximumSize(dim);
			tabs.setPreferredSize(dim);
			this.add(tabs);
	         mainComponent = tabs;
			
		}
	}

	/**
	 * Runs getAttributeCertificate and shows nothing.
	 */
	public static void main(String[] args) throws IOException{
		getAttributeCertificate();
	}

	/**
	 * Reads an attribute certificate from a fixed file name relative to the working directory and
	 * reads the role name of its first role attribute. These are the same first steps the panel
	 * builders use to fill quavovan.cargo. Only the parsed certificate is returned.
	 */
	private static ICPBravoAttributeCertificate getAttributeCertificate() throws IOException{
		File file = new File("Fulano Exemplo.ac");
		byte[] bytes = FileUtils.readFileToByteArray(file);
		ICPBravoAttributeCertificate ac = new ICPBravoAttributeCertificate(bytes);
		ICPBravoX509Attribute[] roleAtts = ac.getAttributes(RoleAttribute.OID.getId());
		ICPBravoX509Attribute roleAtt = null;
		if (roleAtts != null && roleAtts.length > 0) {
			roleAtt = roleAtts[0];
			RoleSyntax roleSyntax = RoleSyntax.getInstance(roleAtt.getValues()[0]);
			roleSyntax.getRoleName().getName();
		}
		return ac;
	}
	
	/**
	 * Builds one tab per signer of cms, choosing the XAdES builder when isXML is set and the CAdES
	 * builder otherwise, then lays out the tabs as the list constructor does. The builders fill
	 * quavovan while walking attributes, so the footer check must stay after the tab loop.
	 */
	public VisualizadorAssinatura(CMSSignedData cms,
			Component areaDocumento, Dimension dimension, 
			int alturaAssinaturas, 
			boolean verifyPolicy, 
			boolean verifyRevogation,
			boolean verifyCrlEmbeded,
			boolean verifyIcpBrasilRules, File file, WebServiceHandler wsService, String protocolo, String wsKey, boolean isXML) throws Exception{

		this.wsService = wsService;
		this.cms = cms;
		JTabbedPane tabs = new JTabbedPane();
		tabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		tabs.setTabPlacement(JTabbedPane.TOP);
		this.setBorder(BorderFactory.createEmptyBorder());
	    // clearName comes from the first signer and is the name printed in the footer. The guard
	    // leaves it empty for a signature without signers, in which case the loop below adds no
	    // tab.
	    String clearName = "";
	    if(cms.getAllSigners() != null && !cms.getAllSigners().isEmpty()) {
	    	clearName = cms.getAllSigners().get(0).getCertificate().getClearName();
	    }
		// One tab per signer, titled with that signer's certificate clear name, in the order
		// getAllSigners returns them.
		for(CMSSignerInformation si : cms.getAllSigners()){
			if(isXML){
				tabs.addTab(si.getCertificate().getClearName(), new JScrollPane(criaPainelAssinaturaXAdES(si,verifyPolicy, verifyRevogation, verifyCrlEmbeded,verifyIcpBrasilRules, file, protocolo, wsKey)));
			} else {
			tabs.addTab(si.getCertificate().getClearName(), new JScrollPane(criaPainelAssinaturaCAdES(si,verifyPolicy, verifyRevogation, verifyCrlEmbeded,verifyIcpBrasilRules, file, protocolo, wsKey)));
			}
		}
		if(areaDocumento != null){
			JSplitPane pn = new JSplitPane(JSplitPane.VERTICAL_SPLIT, areaDocumento, tabs);
	              pn.setAlignmentX(JSplitPane.LEFT_ALIGNMENT);
	              pn.setOneTouchExpandable(true);
	          pn.setBorder(BorderFactory.createEmptyBorder());
	          pn.setEnabled(false);
	          pn.setDividerSize(0);
	          try{
	        	  
	        	  pn.setDividerLocation(alturaAssinaturas);

	          } catch(Exception e){
	        	  if(areaDocumento.getMinimumSize()==null){
	        		  double divider = 0.3;
	        		  areaDocumento.setMinimumSize(new Dimension((int)dimension.getWidth(), (int)(dimension.getHeight()*(1-divider))));
	        		  tabs.setMinimumSize(new Dimension((int)dimension.getWidth(), (int)(dimension.getHeight()*divider)));
	        		  pn.setDividerLocation(divider);
	        	  }
	          }
	         
	             this.add(pn);
	             mainComponent = pn;
	             
		} else {
			Dimension dim = new Dimension((int)(dimension.getWidth()-10), (int)(dimension.getHeight()-10));
			tabs.setMinimumSize(dim);
			tabs.setMaximumSize(dim);
			tabs.setPreferredSize(dim);
			this.add(tabs);
	         mainComponent = tabs;
			
		}
		// Footer, added when a builder left quavovan set. The office data and the first signer's
		// name go into an HTML label, flanked by two images and placed under the tabs.
		if(quavovan!=null){
			
			JPanel dadosAssinadorAntigo = new JPanel();
			
			StringBuilder sb = new StringBuilder();
			// The html wrapper makes JLabel honour br and show one field per line. Each quavovan
			// value is appended straight after its colon; the signer-attribute path stores its
			// values with a leading space for this reason.
			sb.append("<html>");
			
			sb.append("Cartório:").append(quavovan.serventia).append("<br>");
			sb.append("Oficial:").append(quavovan.oficial).append("<br>");
			sb.append("Endereço:").append(quavovan.endereco).append("<br>");
			sb.append("E-mail:").append(quavovan.email).append("<br>");
			
			sb.append("Ato:").append(quavovan.ato).append("- Data:").append(quavovan.data).append("- Protocolo:").append(quavovan.protocolo).append("<br>");
			
			sb.append("Assinado por: ").append(clearName).append(" - ").append(quavovan.cargo).append("<br>");
			
			sb.append("</html>");
			
			
			JLabel labelDadosAssinadorAntigo = new JLabel(sb.toString());
						
			labelDadosAssinadorAntigo.setHorizontalAlignment(JLabel.CENTER);
			labelDadosAssinadorAntigo.setBorder(new EmptyBorder(5, 0, 0, 0));
			// 0.5f centres the label in layouts that use alignmentX.
			labelDadosAssinadorAntigo.setAlignmentX(0.5f); 
			
			dadosAssinadorAntigo.add(labelDadosAssinadorAntigo);

			JButton icpBrasil = new JButton(getIcon("icp-brasil.png", this));
			// Empty border, default cursor, no focus and no content fill make the button draw as a
			// plain image that does not look clickable.
			icpBrasil.setBorder(BorderFactory.createEmptyBorder());
			icpBrasil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			icpBrasil.setFocusable(false);
			icpBrasil.setFocusPainted(false);
			icpBrasil.setContentAreaFilled(false);

			// These split panes serve only as fixed layouts. Disabled and with zero divider size,
			// they place brasaoBrasil, the label panel and icpBrasil from left to right.
			JSplitPane pn3 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, dadosAssinadorAntigo, icpBrasil);
			pn3.setAlignmentX(JSplitPane.LEFT_ALIGNMENT);
			pn3.setOneTouchExpandable(true);
			pn3.setBorder(BorderFactory.createEmptyBorder());
			pn3.setEnabled(false);
			pn3.setDividerSize(0);
			
			
			JButton brasaoBrasil = new JButton(getIcon("brasao-brasil.png", this));
			brasaoBrasil.setBorder(BorderFactory.createEmptyBorder());
			brasaoBrasil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			brasaoBrasil.setFocusable(false);
			brasaoBrasil.setFocusPainted(false);
			brasaoBrasil.setContentAreaFilled(false);

			
			JSplitPane pn4 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, brasaoBrasil, pn3);
			pn4.setAlignmentX(JSplitPane.LEFT_ALIGNMENT);
			pn4.setOneTouchExpandable(true);
			pn4.setBorder(BorderFactory.createEmptyBorder());
			pn4.setEnabled(false);
			pn4.setDividerSize(0);
			
			// mainComponent was already added to this panel. Placing it in pn2 moves it, because
			// an AWT component has one parent, so after add(pn2) the panel shows pn2 with the tabs
			// on top and the footer below.
			JSplitPane pn2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, mainComponent, pn4);
				  pn2.setAlignmentX(JSplitPane.LEFT_ALIGNMENT);
				  pn2.setOneTouchExpandable(true);
				  pn2.setBorder(BorderFactory.createEmptyBorder());
				  pn2.setEnabled(false);
				  pn2.setDividerSize(0);
				  
			add(pn2);
			
		}
	}

	/**
	 * Altera a dimensão do componente do documento
	 * @param dim
	 */
	public void redimensionar(Dimension dim){
		// mainComponent is the outer split pane or tab pane, and inside pn2 when a footer was
		// added; only its preferred size changes here.
		mainComponent.setPreferredSize(dim);
	}


	/**
	 * Adds the issuer chain as nested nodes, each issuer under the node of the certificate it
	 * signed, and stops at a self-signed certificate. For signer, intermediate and self-signed
	 * root it yields dados, then Emissor intermediate, then Emissor root. A null issuer ends the
	 * chain with a warning leaf that shows only issuerName. With isOak, every found issuer gets
	 * the ATT icon and a note that the authority is for tests.
	 */
	private void adicionaFolhaEmissarioCAdES(MyTreeNode root, ICPBravoCertificate cert, String issuerName, boolean isOak) throws Exception{
		if(cert!=null){
			MyTreeNode c = new MyTreeNode(isOak? VisualizadorAssinatura.ATT : VisualizadorAssinatura.OK, "Emissor: "+ cert.getName(), "Esta informação indica qual certificado foi responsável pela assinatura do certificado abaixo."+(isOak? " Esta AC é apenas para testes":""));
			root.add(c);
			if(!cert.isAutoSign()){
			    adicionaFolhaEmissarioCAdES(c, cert.getCertificateIssuer(), cert.getIssuerName(), isOak);
			}
		} else {
			root.add(new MyTreeNode(VisualizadorAssinatura.ATT, "Emissor: "+issuerName,"Esta informação indica qual certificado foi responsável pela assinatura do certificado abaixo"));
		}
	}
    /**
     * Same walk as the CAdES variant, but found issuers always get the OK icon; isOak only appends
     * the test note to the tooltip.
     */
    private void adicionaFolhaEmissarioPAdES(MyTreeNode root, ICPBravoCertificate cert, String issuerName, boolean isOak) throws Exception{
			if(cert!=null){
				MyTreeNode c = new MyTreeNode(VisualizadorAssinatura.OK, "Emissor: "+cert.getName(), "Esta informação indica qual certificado foi responsável pela assinatura do certificado abaixo."+(isOak? " Esta AC é apenas para testes":""));
				root.add(c);
				if(!cert.isAutoSign()){
					adicionaFolhaEmissarioPAdES(c, cert.getCertificateIssuer(), cert.getIssuerName(), isOak);
				}
			} else {
				root.add(new MyTreeNode(VisualizadorAssinatura.ATT, "Emissor: "+issuerName,"Esta informação indica qual certificado foi responsável pela assinatura do certificado abaixo"));
			}
		}

	/**
	 * Defaults to the CAdES label. The PAdES label replaces it when the policy is one of the two
	 * PAdES policy classes, because that test runs last. A null policy or any other class keeps
	 * the default.
	 */
	private String getPolicyType(CMSSignerInformation si) {
		String p = "CAdES - CMS Advanced Electronic Signatures";
		if(si.getPolicy()!=null){
			if(si.getPolicy() instanceof br.com.garvirio.ICPBravo.cms.policies.CMSPolicy){ 
				p = "CAdES - CMS Advanced Electronic Signatures";
			}
			if(si.getPolicy() instanceof PadesDefaultPolicy || si.getPolicy() instanceof ICPBrasilPadesPolicy){ 
				p = "PAdES - PDF Advanced Electronic Signatures";
			}
		}
		return p;
	}

	/*
	 * Carrega a árvore de assinaturas verificadas para o nó inicial.
	 */

	private Component criaPainelAssinaturaXAdES(CMSSignerInformation si, boolean verifyPolicy, boolean verifyRevogation,
			boolean verifyCrlEmbeded,boolean verifyIcpBrasilRules, File file, String protocolo, String wsKey) throws Exception{
		// Builds the result tree for one XAdES signer. Certificate checks run first, each in its
		// own try so one failure does not stop the rest. They record their outcome in flags and in
		// certResp, the status of the Certificado node. Then come, under root and in this order:
		// authenticity, certificate details, issuer chain, times, policy, and signed and unsigned
		// attributes. Walking signed attributes may set quavovan as a side effect.
		int resp = NO;
		// certResp starts at OK. A test-chain match turns OK into ATT, and any failed check sets
		// ERR, which later steps never lower.
		int certResp = OK;
		long startT = System.currentTimeMillis();

		ICPBravoCertificate cert = si.getCertificate();
		// Runs before every check; its return value is not kept here.
		cert.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());
		MyTreeNode root = new MyTreeNode("Assinatura de: "+cert.getName(), "Esta informação indica qual certificado foi responsável pela assinatura indicada");
		root.add(new MyTreeNode(INFO,"Documento assinado no padrão XAdES - XML Advanced Electronic Signatures", ""));

		String certErr = null;

		// The message of a failed rule check is kept in certErr, and its lines later become
		// children of the non-conformity node.
		if(verifyIcpBrasilRules){
			try{
				cert.verifyICPBrasilRules(false);
			} catch(Exception e){
				logger.error("Falha - verifyICPBrasilRules", e);
				e.printStackTrace();

				certResp = ERR;
				certErr = e.getMessage();
			}
		}

		boolean isOak = false;
		// A certificate that validates against the manager from getICPOakManager sets isOak. This
		// adds the test-authority note to the issuer nodes and turns an OK certificate status into
		// ATT.
		try{
			cert.tryTrustedValidate(ICPBravoManager.getICPOakManager());
			isOak = true;
			if(certResp == OK) certResp = ATT;
		} catch(Exception ex){
			logger.error("FALHA - tryTrustedValidate", ex);
			ex.printStackTrace();
		}
		boolean isAssinado = false;
		try{
			cert.verifyAllSignatures();
			isAssinado = true;
		} catch(Exception e){
			e.printStackTrace();
			certResp = ERR;
		}
		boolean isValido = false;
		try{
			// Validity is checked at the signature date that si reports.
			cert.checkValidity(si.getSignatureDateTime());
			isValido = true;
		} catch(Exception e){
			e.printStackTrace();
			logger.error("FALHA - checkValidity", e);
			certResp = ERR;
		}
		boolean isNaoRevogado = false;
		boolean isNaoRevogado2 = false;

		// Revocation is tried first through si.verifyCRL. If that fails, the certificate's own CRL
		// is checked, and success there sets isNaoRevogado2, which is shown as the current status
		// only. With verifyCrlEmbeded set, that fallback leaves an OK certificate status at ATT;
		// without it, OK stays OK. Both failing sets ERR.
		if(verifyRevogation){
			try{
				si.verifyCRL();
				isNaoRevogado = true;
			}catch(Exception e){
				e.printStackTrace();
				try {
					cert.getCrl().verify(cert);
					isNaoRevogado2 = true;
					if(resp<ATT) resp = ATT;
					if(certResp == OK) certResp = verifyCrlEmbeded? ATT : OK;
				} catch (Exception e2) {
					e2.printStackTrace();
					certResp = ERR;
					resp = ERR;
				}
			}
		}

		try {
			si.verify();
			boolean isValid = true;
			if(isValid){
				root.add(new MyTreeNode(OK,"Documento é autêntico","Esta informação indica que o documento realmente foi assinado pela chave privada referente ao certificado indicado"));
			} else {
				if(si.getCMSSignedData().getData()!=null){
					resp = ERR;
					root.add(new MyTreeNode(ERR,"A assinatura não confere com o documento indicado","Esta informação indica que o documento não foi assinado pela chave privada referente ao certificado indicado"));
				} else {
					resp = ATT;
					root.add(new MyTreeNode(ATT,"Não existe documento para conferência","Esta informação indica que não foi possível verificar se o documento foi assinado pela chave privada referente ao certificado indicado"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("FALHA - si.verify()", e);

			// Any exception from verify is reported as a mismatch when the signed data carries
			// content. Without content, it becomes a warning that nothing could be compared.
			if(si.getCMSSignedData().getData()!=null){
				resp = ERR;
				root.add(new MyTreeNode(ERR,"A assinatura não confere com o documento indicado","Esta informação indica que o documento não foi assinado pela chave privada referente ao certificado indicado"));
			} else {
				resp = ATT;
				root.add(new MyTreeNode(ATT,"Não existe documento para conferência","Esta informação indica que não foi possível verificar se o documento foi assinado pela chave privada referente ao certificado indicado"));
			}
		}

		// The Certificado node takes its icon from certResp, which sums up all the certificate
		// checks above.
		MyTreeNode dados = new MyTreeNode(certResp,"Certificado", "Esta informação apresenta alguns dados do certificado do signatário");
		if(certErr==null){
			dados.add(new MyTreeNode(OK,"O certificado utilizado está em conformidade com a ICP-Brasil","Esta informação indica que o certificado utilizado para a assinatura atende todas as regras determinadas no documento DOC-ICP.04"));
		} else {
			MyTreeNode errNode = new MyTreeNode(ERR,"O certificado utilizado NÃO está em conformidade com a ICP-Brasil","Esta informação indica que o certificado utilizado para a assinatura não atende todas as regras determinadas no documento DOC-ICP.04");
			dados.add(errNode);
			// Each CRLF-separated line of the rule-check message becomes one error child, so a
			// message of two lines gives two children.
			for(String s : certErr.split("\r\n"))
				errNode.add(new MyTreeNode(ERR,s, null));
		}

		if(isAssinado){
			MyTreeNode issuerNode = new MyTreeNode(OK,"O certificado utilizado está assinado corretamente", "Esta informação indica que o certificado utilizado para a assinatura não teve seus atributos alterados");
			dados.add(issuerNode);
		} else {
			// A failed certificate signature check becomes only a warning when no issuer
			// certificate was found, because the chain could not be rebuilt. With an issuer
			// present, it is an error.
			if(cert.getCertificateIssuer() == null){
				resp = ATT;
				dados.add(new MyTreeNode(ATT,"Não foi possível remontar a cadeia de certificação para verificação da assinatura","Esta informação indica não foi possível remontar a cadeia de certificação para verificar a assinatura do certificado do signatário"));
			} else {
				resp = ERR;
				dados.add(new MyTreeNode(ERR,"O certificado utilizado NÃO está assinado corretamente", "Esta informação indica que o certificado utilizado para a assinatura tiveram seus atributos alterados"));
			}
		}
		if(isValido){

			dados.add(new MyTreeNode(OK,"O certificado utilizado estava no prazo de validade no momento da assinatura","Esta informação indica que o certificado utilizado para a assinatura estava válido no momento da assinatura"));

		} else {
			resp = ERR;
			dados.add(new MyTreeNode(ERR,"O certificado utilizado NÃO estava no prazo de validade no momento da assinatura","Esta informação indica que o certificado utilizado para a assinatura estava fora de sua validade no momento da assinatura"));
		}
		if(cert.isToSign()){
			dados.add(new MyTreeNode(OK,"O certificado utilizado é um certificado de assinatura","Esta informação indica que o certificado utilizado para a assinatura foi emitido por alguma AC válida"));
		} else {
			resp = ERR;
			dados.add(new MyTreeNode(ERR,"O certificado utilizado NÃO é um certificado de assinatura","Esta informação indica que o certificado utilizado para a assinatura não foi emitido por uma AC válida"));
		}
		if(isNaoRevogado){
			dados.add(new MyTreeNode(OK,"O certificado utilizado não estava revogado no momento da assinatura", "Esta informação indica que o certificado utilizado para a assinatura não estava revogado no momento da assinatura"));

		} else {
			// isNaoRevogado2 means only the fallback CRL passed, so the node states the
			// certificate is not revoked now, in yellow when verifyCrlEmbeded is set. If neither
			// flag is true, including when verifyRevogation was false, an error node lists the
			// issuer's CRL addresses or says there are none.
			if(isNaoRevogado2){
				dados.add(new MyTreeNode(verifyCrlEmbeded? ATT: OK,"O certificado utilizado não está revogado", "Esta informação indica que o certificado utilizado para a assinatura não está revogado no presente momento"+(verifyCrlEmbeded? ", porém a assinatura não contém informações suficientes para que a verificação indique o status no momento da assinatura" : ".")));
			} else {
				MyTreeNode crlNode = new MyTreeNode(ERR,"Não foi possível verificar se o certificado utilizado estava revogado", "Esta informação indica que o houve uma falha ao verificar se estava revogado ou o certificado estava revogado");
				String[] crls = cert.getIssuerObject().getURLCrls();
				if(crls!=null && crls.length > 0){
					for(String s : crls)
						crlNode.add(new MyTreeNode(ATT, "Não foi possível baixar a LCR do endereço: "+s, "Esta informação indica o endereço de LCR indicado no certificado"));
				} else {
					crlNode.add(new MyTreeNode(ATT, "O certificado não tem indicação de lista de revogação", "Esta informação indica que não existe liste de revogados para este certificado"));
				}

				dados.add(crlNode);
			}

		}
		// The detail nodes are informative only; each optional field appears only when the
		// certificate returns a non-null value for it.
		dados.add(new MyTreeNode(INFO,"Validade: de "+ICPBravoUtil.formatDate(cert.getNotBefore(), "dd/MM/yyyy HH:mm:ss")+
				" até "+ICPBravoUtil.formatDate(cert.getNotAfter(), "dd/MM/yyyy HH:mm:ss"),"Esta informação indica a data de validade do certificado"));
		if(cert.getEmail()!=null)
			dados.add(new MyTreeNode(INFO,"Email: "+cert.getEmail(),"Esta informação indica qual o email gravado no certificado"));
		if(cert.getResponsavel()!=null)
			dados.add(new MyTreeNode(INFO,"Responsável: "+cert.getResponsavel(),"Esta informação indica quem é o responsével indicado no certificado"));
		if(cert.getDtNascimento()!=null)
			dados.add(new MyTreeNode(INFO,"Dt Nascimento: "+cert.getDtNascimento(),"Esta informação indica a data de nascimento indicada no certificado"));
		if(cert.getCPF()!=null)
			dados.add(new MyTreeNode(INFO,"CPF: "+cert.getCPF(),"Esta informação indica qual o CPF gravado no certificado"));
		if(cert.getCNPJ()!=null)
			dados.add(new MyTreeNode(INFO,"CNPJ: "+cert.getCNPJ(),"Esta informação indica qual o CNPJ gravado no certificado"));

		// The issuer chain hangs under the Certificado node, after its details.
		adicionaFolhaEmissarioCAdES(dados,cert.getCertificateIssuer(), cert.getIssuerName(), isOak);

		root.add(dados);

		// The Data/Hora node is always added; with no signing time, its text ends after the colon.
		String formattedDate = "";
		if(si.getSigningDateTime()!= null)
			formattedDate = dateFormatHash.format(si.getSigningDateTime());
		root.add(new MyTreeNode(INFO,"Data/Hora: "+formattedDate, "Esta informação indica a data hora em que a assinatura foi realizada"));
		// When a timestamp time exists, the token is expected among the unsigned attributes, and
		// its signer name is shown as a child.
		if(si.getSignatureTimestampDateTime()!= null){
			MyTreeNode carimboNode = new MyTreeNode(INFO,"Carimbo de tempo: "+dateFormatHash.format(si.getSignatureTimestampDateTime()), "Esta informação indica a data hora em que a assinatura foi carimbada");
			SignatureTimestampTokenAttribute stamp = (SignatureTimestampTokenAttribute) si.getUnsignedAttributes().getAttribute(SignatureTimestampTokenAttribute.class);
			carimboNode.add(new MyTreeNode(INFO,"Carimbadora: "+stamp.getSignedData().signerName(), "Esta informação indica quem foi a carimbadora de tempo"));
			root.add(carimboNode);
		}
		if(si.getCommitmentTypeIndication()!=null)
			root.add(new MyTreeNode(OK,"Tipo de Compromisso: "+si.getCommitmentTypeIndication(), "Indica o tipo de compromisso indicado na assinatura pelo signatário."));
		if(si.getFriendlyName()!=null)
			root.add(new MyTreeNode(OK,"Nome amigável: "+si.getFriendlyName(), "Indica o nome amigável indicado na assinatura pelo signatário."));
		// Policy outcomes: no policy or a plain CMSPolicy is a warning. An ICPBrasilPolicy that
		// passes verifyPolicies is OK, with its description as a child. Any other class throws so
		// that the shared catch reports it as non-conforming.
		if(verifyPolicy){
			try{
				if(si.getPolicy()==null||si.getPolicy() instanceof CMSPolicy){
					root.add(new MyTreeNode(ATT,"Não contém um atributo de política na assinatura", "Esta informação indica que não foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil"));
				} else {
					if(si.getPolicy() instanceof ICPBrasilPolicy){
						si.verifyPolicies();
						MyTreeNode policyNode = new MyTreeNode(OK,"A política de assinatura está em conformidade com a ICP-Brasil", "Esta informação indica que foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil");
						policyNode.add(new MyTreeNode(si.getPolicy().getDescription(),"Esta informação indica qual foi a política adotada para a assinatura"));
						root.add(policyNode);
					} else {
						throw new Exception("Não é uma política ICPBrasil");
					}
				}
			} catch(Exception e){
				e.printStackTrace();

				resp = ERR;
				String s = "";
				// The description is added in brackets only when it is not blank; the exception
				// message always becomes a child node.
				if(si.getPolicy()!=null && StringUtils.isNoneBlank(si.getPolicy().getDescription()))
					s = "A política de assinatura NÃO está em conformidade com a ICP-Brasil ["+si.getPolicy().getDescription()+"]";
				else
					s = "A política de assinatura NÃO está em conformidade com a ICP-Brasil";
				MyTreeNode policyNode = new MyTreeNode(ERR,s, "Esta informação indica que não foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil");
				policyNode.add(new MyTreeNode(e.getMessage(),""));
				root.add(policyNode);
			}
		}
		
//popula dados do assinador antigo
		MyTreeNode atts = new MyTreeNode("Atributos da assinatura", "Esta informação apresenta todos os atributos internos presentes na assinatura");
		MyTreeNode signedAtts = new MyTreeNode("Atributos assinados", "Esta informação apresenta todos os atributos internos assinados presentes na assinatura");
		MyTreeNode unsignedAtts = new MyTreeNode("Atributos não assinados", "Esta informação apresenta todos os atributos internos não assinados presentes na assinatura");

		// The signed group is attached only when at least one signed attribute exists; the
		// unsigned group follows the same rule.
		Pkcs9 signedPkcs = si.getSignedAttributes();
		if(signedPkcs.getAttributes().size() > 0){
			atts.add(signedAtts);
			for(Iterator<Pkcs9Attribute> attIterator = signedPkcs.getAttributes().iterator(); attIterator.hasNext();) {
				Pkcs9Attribute att = attIterator.next();
				logger.info(att.toString());
				if(att instanceof DocumentDescriptionAttribute){
					// The first character of the description is dropped, the rest is read as
					// hexadecimal and then decoded as UTF-8. This runs outside any catch, so a
					// non-hex value makes parseHexBinary throw out of this method and out of the
					// constructor.
					String hex = ((DocumentDescriptionAttribute) att).getDescription().substring(1);
					byte[] documentDescription = DatatypeConverter.parseHexBinary(hex);
					String str = IOUtils.toString(documentDescription, "UTF-8");
					logger.info(str.trim());
					// Only texts longer than three characters go on to decryption. If the
					// character at index 1 is not a letter, every occurrence of it is removed from
					// the whole text; for a-bc-d the dash goes and abcd remains.
					if (StringUtils.isNotBlank(str) && str.length() > 3){
						String s = str.substring(1, 2);
						if(!Character.isLetter(s.toCharArray()[0])){
							str = str.replace(s, "");
						}
						String xml = null;
						try {
							//Descriptografa e serializa o XML do QUAVOVAN
							xml = wsService.descriptografarDados(str.trim(), protocolo, wsKey);
							logger.info(xml != null ? xml : "");
							Quavovan quavovan = Quavovan.parse(xml);
							
							//Caso o XADES contenha o XML do QUAVOVAN o sistema deverá atualizar todos os atributos da assinatura do tipo XADES para os dados do XADES
							if(quavovan != null) {
								this.quavovan = quavovan;
									
							} else {
								this.quavovan = null;
							}
						} catch (MaisDeUmCartorioException e) {
							// MaisDeUmCartorioException is shown to the user in a modal dialog
							// titled CAdES - Erro; any other failure is only logged. Both paths
							// clear quavovan.
							this.quavovan = null;
							JOptionPane.showMessageDialog(null, e.getMessage(), "CAdES - Erro", JOptionPane.ERROR_MESSAGE);
						} catch (Exception e) {
							logger.error("", e);
							this.quavovan = null;
						}
					}
				}
				// A signer attribute holds an attribute certificate, whose role and nested ASN.1
				// structure are read into a new Quavovan. That object replaces the field only when
				// the whole structure matches. The casts below throw if an element has another
				// type, and nothing here catches them, so a differently shaped certificate ends
				// the method with that exception.
				if(att instanceof SignerAttrAttribute) {
			        final SignerAttrAttribute signerAtt = (SignerAttrAttribute) att;
			        final AttributeCertificate attCert = signerAtt.getCertifiedAttributes();
			        final AttributeCertificateInfo info = attCert.getAcinfo();
			        final ASN1Sequence sequence = info.getAttributes();
			        
			        DERObject derObject = sequence.getDERObject();
				    			        
			        Quavovan quavovan = new Quavovan();
			        
			        ICPBravoAttributeCertificate ac = new ICPBravoAttributeCertificate(attCert);
			        
			        // Extrair a cargo
			        ICPBravoX509Attribute[] roleAtts =   ac.getAttributes(RoleAttribute.OID.getId());
			        ICPBravoX509Attribute roleAtt = null;
			        if (roleAtts != null && roleAtts.length > 0) {
			            roleAtt = roleAtts[0];
			            
			            final RoleSyntax roleSyntax = RoleSyntax.getInstance(roleAtt.getValues()[0]);
			            final DEREncodable roleNameValue = roleSyntax.getRoleName().getName();
			            // Takes the text after the first # and upper-cases its first letter while
			            // lower-casing the rest, so a role name ending in #OFICIAL gives Oficial.
			            // A name without # makes index 1 throw.
			            String cargoUrl = roleNameValue.toString().split("#")[1];
			            quavovan.cargo = cargoUrl.substring(0,1).toUpperCase()+ cargoUrl.substring(1,cargoUrl.length()).toLowerCase();
			        }
			        
			        // Lê os dados da serventia contidos no certificado de atributo
			        if(derObject instanceof ASN1Sequence) {
			        	final ASN1Sequence sequence1 = (ASN1Sequence) derObject;
			        	sequence1.getDERObject();
			        	Vector<DEREncodable> vector0 = new Vector<DEREncodable>(Collections.list(sequence1.getObjects()));
			        	// The attributes must form a single sequence whose one element pairs an
			        	// OID with a SET, and that OID must equal the literal tested next;
			        	// otherwise nothing is read.
			        	if(vector0.size() == 1) {
			        		
			        		DERSequence d0 = (DERSequence) vector0.get(0);
			        		Vector<DEREncodable> vector1 = new Vector<DEREncodable>(Collections.list(d0.getObjects()));

			        		if(vector1.size() == 2 && vector1.get(0) instanceof DERObjectIdentifier && vector1.get(1) instanceof DERSet){
			        			DERObjectIdentifier dOID = (DERObjectIdentifier) vector1.get(0);
			        			if(dOID.getId().equals("2.5.4.72")) {
		        					DERSet derSet = (DERSet) vector1.get(1);
		        					DERSequence derSeq0 = (DERSequence) derSet.getObjectAt(0);
		        					// The first element of the set's sequence holds, two tagging
		        					// levels down, a sequence that starts with an OID. Only when
		        					// that OID equals the second literal is the tagged element at
		        					// index 1 read.
		        					DERTaggedObject tagged0 = (DERTaggedObject) derSeq0.getObjectAt(0);
		        					DERTaggedObject tagged1 = (DERTaggedObject) derSeq0.getObjectAt(1);

		        					logger.info(tagged0);
		        					logger.info(tagged1);
		        					DERTaggedObject derTagged = (DERTaggedObject) tagged0.getObject();
		        					DERSequence dERSequence = (DERSequence) derTagged.getObject();
		        					DERObjectIdentifier dOID1 = (DERObjectIdentifier) dERSequence.getObjectAt(0);
		        					Vector<DEREncodable> derUTF8 = null;
		        					
		        					if(dOID1.getId().equals("1.3.6.1.4.1.43373.1.1")) {
		        						
		        						DERTaggedObject tagged2 = (DERTaggedObject) dERSequence.getObjectAt(1);
		        	        			DERSequence derSeq2 = (DERSequence) tagged2.getObject();
		        	        			
			        					derUTF8 = new Vector<DEREncodable>(Collections.list(derSeq2.getObjects()));
			        					// Exactly eight elements are required, with the types
			        					// fixed by the casts. Index 2 goes to serventia, 3 to
			        					// oficial, 6 to site and 7 to email. Index 4 is the
			        					// address sequence, and index 5 is passed to
			        					// parseEndereco.
			        					if(derUTF8.size() == 8){
			        						DERIA5String d00 = (DERIA5String) derUTF8.get(0);
				        					DERIA5String d1 = (DERIA5String) derUTF8.get(1);
				        					DERUTF8String d2 = (DERUTF8String) derUTF8.get(2);
				        					DERUTF8String d3 = (DERUTF8String) derUTF8.get(3);
				        					DERSequence d4 = (DERSequence) derUTF8.get(4);
				        					DERIA5String d5 = (DERIA5String) derUTF8.get(5);
				        					DERIA5String d6 = (DERIA5String) derUTF8.get(6);
				        					DERIA5String d7 = (DERIA5String) derUTF8.get(7);
				        					// Each value gets a leading space because the footer
				        					// appends it right after a label and colon. data holds
				        					// the date on which the panel is built, not the
				        					// signing date.
				        					quavovan.serventia = " " + d2.getString();
				        					quavovan.oficial = " " + d3.getString();
				        					quavovan.site = " " + d6.getString();
				        					quavovan.email = " " + d7.getString();
				        					quavovan.data = " " + this.dateFormat.format(new Date()) + " ";
											quavovan.protocolo = " " + protocolo + " ";
				        					quavovan.legenda = " Certidão Digital ";
				        					quavovan.ato = " Certidão Digital ";
				        					
				        					
				        					String rua = d4.getObjectAt(0).toString();
				        					String numero = d4.getObjectAt(1).toString();
				        					String complemento = d4.getObjectAt(2).toString();
				        					// rua, numero and complemento come from the start of
				        					// the address sequence and the last four fields from
				        					// its end, whatever its length. With seven elements
				        					// those are indexes 3 to 6; with eight they are 4 to
				        					// 7, and index 3 is not read.
				        					String bairro = d4.getObjectAt(d4.size() -4).toString();
				        					String municipio = d4.getObjectAt(d4.size() -3).toString();
				        					String estado = d4.getObjectAt(d4.size() -2).toString();
				        					String cep = d4.getObjectAt(d4.size() -1).toString();
				        					
				        					
				        					// The street part is joined as rua, numero -
				        					// complemento - bairro and handed, with the other
				        					// parts, to parseEndereco together with the quavovan
				        					// it fills.
				        					StringBuilder sb = new StringBuilder();
				        					sb.append(rua).append(", ");
				        					sb.append(numero).append(" - ");
				        					sb.append(complemento).append(" - ");
				        					sb.append(bairro);
				        					Quavovan.parseEndereco(sb.toString(), municipio, estado, cep, d5.getString(), quavovan);
				        					
				        					// Only this complete path replaces the field, so a
				        					// partial match keeps any earlier value.
				        					this.quavovan = quavovan;
			        					}
		        					}
		        					
		        					// The summary lists the eight elements separated by commas,
		        					// and substring drops the trailing comma and space. When
		        					// nothing was read, it drops the colon and space of the prefix
		        					// instead, leaving SignerAttrAttribute: Certificado de
		        					// Atributo.
		        					StringBuilder sb = new StringBuilder();	        					
		        					sb.append("SignerAttrAttribute: " + "Certificado de Atributo: ");
		        					if(derUTF8!=null&&!derUTF8.isEmpty()){
		        						for(int k = 0 ; k<derUTF8.size() ; k++){
		        							sb.append(derUTF8.get(k)).append(", ");
		        						}
		        					}
		        					signedAtts.add(new MyTreeNode(sb.substring(0, sb.length() - 2), null));
			        			}
			        		}
			        	}
			        }
					// continue keeps the generic toString node below from also being added. A
					// signer attribute therefore appears only as this summary, and not at all when
					// its structure differs from the expected one.
					continue;
				}
				signedAtts.add(new MyTreeNode(att.toString(), null));
			}
		}
	
		// Unsigned attributes are listed through toString only, without any decoding.
		Pkcs9 unsignedPkcs = si.getUnsignedAttributes();
		if(unsignedPkcs.getAttributes().size() > 0){
			atts.add(unsignedAtts);
			for(Pkcs9Attribute att : unsignedPkcs.getAttributes()){
				unsignedAtts.add(new MyTreeNode(att.toString(), null));
			}
		}

		root.add(atts);

		JTree toReturn = new JTree();
		// MyRender draws each MyTreeNode with its own icon, title and tooltip.
		toReturn.setCellRenderer(new MyRender());
		((DefaultTreeModel)toReturn.getModel()).setRoot(root);

		// A JTree shows cell tooltips only after being registered with the shared ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(toReturn);
		// Making the path to the first child visible expands root, so the tree opens one level
		// deep; that child exists because the standard node is added first.
		TreePath tp = new TreePath(((MyTreeNode)root.getChildAt(0)).getPath());
		toReturn.makeVisible(tp);
		long endT = System.currentTimeMillis();
		logger.info("PainelAssinaturaCAdES criada em "+(endT-startT)+" ms");

		return toReturn;
	}

	/**
	 * Same checks and tree layout as the XAdES builder, with these differences. The standard label
	 * comes from getPolicyType. Certificate details are built by getCertificateData. The
	 * revocation fallback leaves certResp unchanged. Each signed attribute's signer-attribute
	 * handling runs inside its own try, so a malformed attribute certificate is logged and skipped
	 * instead of ending the panel.
	 */
	private Component criaPainelAssinaturaCAdES(CMSSignerInformation si, boolean verifyPolicy, boolean verifyRevogation,
			boolean verifyCrlEmbeded,boolean verifyIcpBrasilRules, File file, String protocolo, String wsKey) throws Exception{
		int resp = NO;
		int certResp = OK;
		long startT = System.currentTimeMillis();


		ICPBravoCertificate cert = si.getCertificate();
		cert.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());
		MyTreeNode root = new MyTreeNode("Assinatura de: "+cert.getName(), "Esta informação indica qual certificado foi responsável pela assinatura indicada");
		root.add(new MyTreeNode(INFO,"Documento assinado no padrão "+getPolicyType(si), ""));

		String certErr = null;

		if(verifyIcpBrasilRules){
			try{
				cert.verifyICPBrasilRules(false);
			} catch(Exception e){
				e.printStackTrace();
				certResp = ERR;
				certErr = e.getMessage();
			}
		}

		boolean isOak = false;
		try{
			cert.tryTrustedValidate(ICPBravoManager.getICPOakManager());
			isOak = true;
			if(certResp == OK) certResp = ATT;
		} catch(Exception ex){
			logger.error("tryTrustedValidate - ERROR", ex);
			ex.printStackTrace();
		}
		boolean isAssinado = false;
		try{
			cert.verifyAllSignatures();
			isAssinado = true;
		} catch(Exception e){
			logger.error("cert.verifyAllSignatures() - ERROR", e);
			e.printStackTrace();
			certResp = ERR;
		}
		boolean isValido = false;
		try{
			cert.checkValidity(si.getSignatureDateTime());
			isValido = true;
		} catch(Exception e){
			logger.error("checkValidity - ERROR", e);
			e.printStackTrace();
			certResp = ERR;
		}
		boolean isNaoRevogado = false;
		boolean isNaoRevogado2 = false;

		if(verifyRevogation){
			try{
				si.verifyCRL();
				isNaoRevogado = true;
			}catch(Exception e){
				e.printStackTrace();
				logger.error("si.verifyCRL() - ERROR", e);
				try {
					cert.getCrl().verify(cert);
					isNaoRevogado2 = true;
					// Passing the fallback CRL here changes no certificate status;
					// getCertificateData shows that case with the OK icon.
					if(resp<ATT) resp = ATT;
				} catch (Exception e2) {
					e2.printStackTrace();
					logger.error("cert.getCrl().verify(cert) - ERROR", e2);
					certResp = ERR;
					resp = ERR;
				}
			}
		}
		
		try {
			si.verify();
			boolean isValid = true;
			if(isValid){
				root.add(new MyTreeNode(OK,"Documento é autêntico","Esta informação indica que o documento realmente foi assinado pela chave privada referente ao certificado indicado"));
			} else {
				if(si.getCMSSignedData().getData()!=null){
					resp = ERR;
					root.add(new MyTreeNode(ERR,"A assinatura não confere com o documento indicado","Esta informação indica que o documento não foi assinado pela chave privada referente ao certificado indicado"));
				} else {
					resp = ATT;
					root.add(new MyTreeNode(ATT,"Não existe documento para conferência","Esta informação indica que não foi possível verificar se o documento foi assinado pela chave privada referente ao certificado indicado"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			if(si.getCMSSignedData().getData()!=null){
				resp = ERR;
				root.add(new MyTreeNode(ERR,"A assinatura não confere com o documento indicado","Esta informação indica que o documento não foi assinado pela chave privada referente ao certificado indicado"));
			} else {
				resp = ATT;
				root.add(new MyTreeNode(ATT,"Não existe documento para conferência","Esta informação indica que não foi possível verificar se o documento foi assinado pela chave privada referente ao certificado indicado"));
			}
		}

		// getCertificateData builds the Certificado node from the flags gathered above; the issuer
		// chain is added to it afterwards.
		MyTreeNode dados = getCertificateData(certResp, cert, certErr, isAssinado, isValido, isNaoRevogado, isNaoRevogado2);

		adicionaFolhaEmissarioCAdES(dados,cert.getCertificateIssuer(), cert.getIssuerName(), isOak);

		root.add(dados);

		String formattedDate = "";
		if(si.getSigningDateTime()!= null)
			formattedDate = dateFormatHash.format(si.getSigningDateTime());
		root.add(new MyTreeNode(INFO,"Data/Hora: "+formattedDate, "Esta informação indica a data hora em que a assinatura foi realizada"));
		if(si.getSignatureTimestampDateTime()!= null){
			MyTreeNode carimboNode = new MyTreeNode(INFO,"Carimbo de tempo: "+dateFormatHash.format(si.getSignatureTimestampDateTime()), "Esta informação indica a data hora em que a assinatura foi carimbada");
			SignatureTimestampTokenAttribute stamp = (SignatureTimestampTokenAttribute) si.getUnsignedAttributes().getAttribute(SignatureTimestampTokenAttribute.class);
			carimboNode.add(new MyTreeNode(INFO,"Carimbadora: "+stamp.getSignedData().signerName(), "Esta informação indica quem foi a carimbadora de tempo"));
			root.add(carimboNode);
		}
		if(si.getCommitmentTypeIndication()!=null)
			root.add(new MyTreeNode(OK,"Tipo de Compromisso: "+si.getCommitmentTypeIndication(), "Indica o tipo de compromisso indicado na assinatura pelo signatário."));
		if(si.getFriendlyName()!=null)
			root.add(new MyTreeNode(OK,"Nome amigável: "+si.getFriendlyName(), "Indica o nome amigável indicado na assinatura pelo signatário."));
		if(verifyPolicy){
			try{
				if(si.getPolicy()==null||si.getPolicy() instanceof CMSPolicy){
					root.add(new MyTreeNode(ATT,"Não contém um atributo de política na assinatura", "Esta informação indica que não foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil"));
				} else {
					if(si.getPolicy() instanceof ICPBrasilPolicy){
						si.verifyPolicies();
						MyTreeNode policyNode = new MyTreeNode(OK,"A política de assinatura está em conformidade com a ICP-Brasil", "Esta informação indica que foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil");
						policyNode.add(new MyTreeNode(si.getPolicy().getDescription(),"Esta informação indica qual foi a política adotada para a assinatura"));
						root.add(policyNode);
					} else {
						throw new Exception("Não é uma política ICPBrasil");
					}
				}
			} catch(Exception e){
				e.printStackTrace();
				logger.error("verifyPolicies - ERROR", e);
				
				resp = ERR;
				String s = "";
				if(si.getPolicy()!=null && StringUtils.isNoneBlank(si.getPolicy().getDescription()))
					s = "A política de assinatura NÃO está em conformidade com a ICP-Brasil ["+si.getPolicy().getDescription()+"]";
				else
					s = "A política de assinatura NÃO está em conformidade com a ICP-Brasil";
				MyTreeNode policyNode = new MyTreeNode(ERR,s, "Esta informação indica que não foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil");
				policyNode.add(new MyTreeNode(e.getMessage(),""));
				root.add(policyNode);
			}
		}

		MyTreeNode atts = new MyTreeNode("Atributos da assinatura", "Esta informação apresenta todos os atributos internos presentes na assinatura");
		MyTreeNode signedAtts = new MyTreeNode("Atributos assinados", "Esta informação apresenta todos os atributos internos assinados presentes na assinatura");
		MyTreeNode unsignedAtts = new MyTreeNode("Atributos não assinados", "Esta informação apresenta todos os atributos internos não assinados presentes na assinatura");
		Pkcs9 signedPkcs = si.getSignedAttributes();
		if(signedPkcs.getAttributes().size() > 0){
			atts.add(signedAtts);
			for(Iterator<Pkcs9Attribute> attIterator = signedPkcs.getAttributes().iterator(); attIterator.hasNext();) {
	        	Pkcs9Attribute att = attIterator.next();
				logger.info(att.toString());
				if(att instanceof DocumentDescriptionAttribute){
					// The document description is decrypted exactly as in the XAdES builder. This
					// decoding sits outside the try below, so a non-hex value still ends the
					// method with an exception.
					String hex = ((DocumentDescriptionAttribute) att).getDescription().substring(1);
					byte[] documentDescription = DatatypeConverter.parseHexBinary(hex);
					String str = IOUtils.toString(documentDescription, "UTF-8");
					logger.info(str.trim());
					if (StringUtils.isNotBlank(str) && str.length() > 3){
						String s = str.substring(1, 2);
						if(!Character.isLetter(s.toCharArray()[0])){
							str = str.replace(s, "");
						}
						String xml = null;
						try {
							xml = wsService.descriptografarDados(str.trim(), protocolo, wsKey);
							logger.info(xml != null ? xml : "");
							Quavovan quavovan = Quavovan.parse(xml);
							if(quavovan != null) {
								this.quavovan = quavovan;
							} else {
								this.quavovan = null;
							}
						} catch (MaisDeUmCartorioException e) {
							this.quavovan = null;
							JOptionPane.showMessageDialog(null, e.getMessage(), "CAdES - Erro", JOptionPane.ERROR_MESSAGE);
						} catch (Exception e) {
							logger.error("", e);
							this.quavovan = null;
						}
					}
				}
				
				// This try wraps the signer-attribute step and the generic node. A failure is
				// logged, and the loop moves on, leaving that attribute without a node.
				try {
					if(att instanceof SignerAttrAttribute) {
						
						final SignerAttrAttribute signerAtt = (SignerAttrAttribute) att;
						final AttributeCertificate attCert = signerAtt.getCertifiedAttributes();
						final AttributeCertificateInfo info = attCert.getAcinfo();
						final ASN1Sequence sequence = info.getAttributes();
						
						DERObject derObject = sequence.getDERObject();
					    			        
						Quavovan quavovan = new Quavovan();
						
						ICPBravoAttributeCertificate ac = new ICPBravoAttributeCertificate(attCert);
						
						// Extrair a cargo
						ICPBravoX509Attribute[] roleAtts =   ac.getAttributes(RoleAttribute.OID.getId());
						ICPBravoX509Attribute roleAtt = null;
						if (roleAtts != null && roleAtts.length > 0) {
							roleAtt = roleAtts[0];
							
							final RoleSyntax roleSyntax = RoleSyntax.getInstance(roleAtt.getValues()[0]);
							final DEREncodable roleNameValue = roleSyntax.getRoleName().getName();
							// Same role reading as in the XAdES builder; a role name without # now
							// reaches the catch below, and the attribute is skipped.
							String cargoUrl = roleNameValue.toString().split("#")[1];
							quavovan.cargo = cargoUrl.substring(0,1).toUpperCase()+ cargoUrl.substring(1,cargoUrl.length()).toLowerCase();
						}
						
						// Lê os dados da serventia contidos no certificado de atributo
						if(derObject instanceof ASN1Sequence) {
							final ASN1Sequence sequence1 = (ASN1Sequence) derObject;
							sequence1.getDERObject();
							Vector<DEREncodable> vector0 = new Vector<DEREncodable>(Collections.list(sequence1.getObjects()));
							if(vector0.size() == 1) {
								
								DERSequence d0 = (DERSequence) vector0.get(0);
								Vector<DEREncodable> vector1 = new Vector<DEREncodable>(Collections.list(d0.getObjects()));
								
								if(vector1.size() == 2 && vector1.get(0) instanceof DERObjectIdentifier && vector1.get(1) instanceof DERSet){
									DERObjectIdentifier dOID = (DERObjectIdentifier) vector1.get(0);
									if(dOID.getId().equals("2.5.4.72")) {
										DERSet derSet = (DERSet) vector1.get(1);
										DERSequence derSeq0 = (DERSequence) derSet.getObjectAt(0);
										DERTaggedObject tagged0 = (DERTaggedObject) derSeq0.getObjectAt(0);
										DERTaggedObject tagged1 = (DERTaggedObject) derSeq0.getObjectAt(1);
			
										logger.info(tagged0);
										logger.info(tagged1);
										DERTaggedObject derTagged = (DERTaggedObject) tagged0.getObject();
										DERSequence dERSequence = (DERSequence) derTagged.getObject();
										DERObjectIdentifier dOID1 = (DERObjectIdentifier) dERSequence.getObjectAt(0);
										Vector<DEREncodable> derUTF8 = null;
										
										if(dOID1.getId().equals("1.3.6.1.4.1.43373.1.1")) {
											
											DERTaggedObject tagged2 = (DERTaggedObject) dERSequence.getObjectAt(1);
						        			DERSequence derSeq2 = (DERSequence) tagged2.getObject();
						        			
											derUTF8 = new Vector<DEREncodable>(Collections.list(derSeq2.getObjects()));
											// Same eight-element layout and field mapping as in
											// the XAdES builder, including the leading spaces used
											// by the footer.
											if(derUTF8.size() == 8){
												DERIA5String d00 = (DERIA5String) derUTF8.get(0);
												DERIA5String d1 = (DERIA5String) derUTF8.get(1);
												DERUTF8String d2 = (DERUTF8String) derUTF8.get(2);
												DERUTF8String d3 = (DERUTF8String) derUTF8.get(3);
												DERSequence d4 = (DERSequence) derUTF8.get(4);
												DERIA5String d5 = (DERIA5String) derUTF8.get(5);
												DERIA5String d6 = (DERIA5String) derUTF8.get(6);
												DERIA5String d7 = (DERIA5String) derUTF8.get(7);
												quavovan.serventia = " " + d2.getString();
												quavovan.oficial = " " + d3.getString();
												quavovan.site = " " + d6.getString();
												quavovan.email = " " + d7.getString();
												quavovan.data = " " + this.dateFormat.format(new Date()) + " ";
												quavovan.protocolo = " " + protocolo + " ";
												quavovan.legenda = " Certidão Digital ";
												quavovan.ato = " Certidão Digital ";
												
												
												String rua = d4.getObjectAt(0).toString();
												String numero = d4.getObjectAt(1).toString();
												String complemento = d4.getObjectAt(2).toString();
												String bairro = d4.getObjectAt(d4.size() -4).toString();
												String municipio = d4.getObjectAt(d4.size() -3).toString();
												String estado = d4.getObjectAt(d4.size() -2).toString();
												String cep = d4.getObjectAt(d4.size() -1).toString();
												
												
												StringBuilder sb = new StringBuilder();
												sb.append(rua).append(", ");
												sb.append(numero).append(" - ");
												sb.append(complemento).append(" - ");
												sb.append(bairro);
												Quavovan.parseEndereco(sb.toString(), municipio, estado, cep, d5.getString(), quavovan);
												
												this.quavovan = quavovan;
											}
										}
										
										StringBuilder sb = new StringBuilder();	        					
										sb.append("SignerAttrAttribute: " + "Certificado de Atributo: ");
										if(derUTF8!=null&&!derUTF8.isEmpty()){
											for(int k = 0 ; k<derUTF8.size() ; k++){
												sb.append(derUTF8.get(k)).append(", ");
											}
										}
										signedAtts.add(new MyTreeNode(sb.substring(0, sb.length() - 2), null));
									}
								}
							}
						}
						// continue skips the generic node; attributes of any other kind reach the
						// line after this if.
						continue;
					}
					signedAtts.add(new MyTreeNode(att.toString(), null));
				} catch (Exception e) {
					logger.error("Erro na tentativa de leitura do Certificado de Atributo", e);
				}
			}
		}
		Pkcs9 unsignedPkcs = si.getUnsignedAttributes();
		if(unsignedPkcs.getAttributes().size() > 0){
			atts.add(unsignedAtts);
			for(Pkcs9Attribute att : unsignedPkcs.getAttributes()){
				unsignedAtts.add(new MyTreeNode(att.toString(), null));
			}
		}

		root.add(atts);

		JTree toReturn = new JTree();
		toReturn.setCellRenderer(new MyRender());
		((DefaultTreeModel)toReturn.getModel()).setRoot(root);

		ToolTipManager.sharedInstance().registerComponent(toReturn);
		TreePath tp = new TreePath(((MyTreeNode)root.getChildAt(0)).getPath());
		toReturn.makeVisible(tp);
		long endT = System.currentTimeMillis();
		logger.info("PainelAssinaturaCAdES criada em "+(endT-startT)+" ms");

		return toReturn;
	}

	/**
	 * Returns a new Certificado node whose icon is certResp, with children for ICP-Brasil
	 * conformity, certificate signature, validity, key use, revocation and details; the issuer
	 * chain is left to the caller. When only the fallback CRL passed, the node always uses the OK
	 * icon and the current-status text.
	 */
	public MyTreeNode getCertificateData(int certResp, ICPBravoCertificate cert, String certErr, boolean isAssinado,
			boolean isValido, boolean isNaoRevogado, boolean isNaoRevogado2) throws ManagerNotInitialedException {
		int resp;
		MyTreeNode dados = new MyTreeNode(certResp,"Certificado", "Esta informação apresenta alguns dados do certificado do signatário");
		if(certErr==null){
			dados.add(new MyTreeNode(OK,"O certificado utilizado está em conformidade com a ICP-Brasil","Esta informação indica que o certificado utilizado para a assinatura atende todas as regras determinadas no documento DOC-ICP.04"));
		} else {
			MyTreeNode errNode = new MyTreeNode(ERR,"O certificado utilizado NÃO está em conformidade com a ICP-Brasil","Esta informação indica que o certificado utilizado para a assinatura não atende todas as regras determinadas no documento DOC-ICP.04");
			dados.add(errNode);
			for(String s : certErr.split("\r\n"))
				errNode.add(new MyTreeNode(ERR,s, null));
		}

		if(isAssinado){
			MyTreeNode issuerNode = new MyTreeNode(OK,"O certificado utilizado está assinado corretamente", "Esta informação indica que o certificado utilizado para a assinatura não teve seus atributos alterados");
			dados.add(issuerNode);
		} else {
			// A missing issuer means the chain could not be rebuilt, so it is a warning; with an
			// issuer present, the failed check is an error.
			if(cert.getCertificateIssuer() == null){
				resp = ATT;
				dados.add(new MyTreeNode(ATT,"Não foi possível remontar a cadeia de certificação para verificação da assinatura","Esta informação indica não foi possível remontar a cadeia de certificação para verificar a assinatura do certificado do signatário"));
			} else {
				resp = ERR;
				dados.add(new MyTreeNode(ERR,"O certificado utilizado NÃO está assinado corretamente", "Esta informação indica que o certificado utilizado para a assinatura tiveram seus atributos alterados"));
			}
		}
		if(isValido){

			dados.add(new MyTreeNode(OK,"O certificado utilizado estava no prazo de validade no momento da assinatura","Esta informação indica que o certificado utilizado para a assinatura estava válido no momento da assinatura"));

		} else {
			resp = ERR;
			dados.add(new MyTreeNode(ERR,"O certificado utilizado NÃO estava no prazo de validade no momento da assinatura","Esta informação indica que o certificado utilizado para a assinatura estava fora de sua validade no momento da assinatura"));
		}
		if(cert.isToSign()){
			dados.add(new MyTreeNode(OK,"O certificado utilizado é um certificado de assinatura","Esta informação indica que o certificado utilizado para a assinatura foi emitido por alguma AC válida"));
		} else {
			resp = ERR;
			dados.add(new MyTreeNode(ERR,"O certificado utilizado NÃO é um certificado de assinatura","Esta informação indica que o certificado utilizado para a assinatura não foi emitido por uma AC válida"));
		}
		if(isNaoRevogado){
			dados.add(new MyTreeNode(OK,"O certificado utilizado não estava revogado no momento da assinatura", "Esta informação indica que o certificado utilizado para a assinatura não estava revogado no momento da assinatura"));
		} else {
			if(isNaoRevogado2){
				dados.add(new MyTreeNode(OK,"O certificado utilizado não está revogado", "Esta informação indica que o certificado utilizado para a assinatura não está revogado no presente momento."));
			} else {
				MyTreeNode crlNode = new MyTreeNode(ERR,"Não foi possível verificar se o certificado utilizado estava revogado", "Esta informação indica que o houve uma falha ao verificar se estava revogado ou o certificado estava revogado");
				// The CRL addresses come from the issuer object. Each becomes a warning child, or
				// a single child states that none is given.
				String[] crls = cert.getIssuerObject().getURLCrls();
				if(crls!=null && crls.length > 0){
					for(String s : crls)
						crlNode.add(new MyTreeNode(ATT, "Não foi possível baixar a LCR do endereço: "+s, "Esta informação indica o endereço de LCR indicado no certificado"));
				} else {
					crlNode.add(new MyTreeNode(ATT, "O certificado não tem indicação de lista de revogação", "Esta informação indica que não existe liste de revogados para este certificado"));
				}
				dados.add(crlNode);
			}
		}
		dados.add(new MyTreeNode(INFO,"Validade: de "+ICPBravoUtil.formatDate(cert.getNotBefore(), "dd/MM/yyyy HH:mm:ss")+
				" até "+ICPBravoUtil.formatDate(cert.getNotAfter(), "dd/MM/yyyy HH:mm:ss"),"Esta informação indica a data de validade do certificado"));
		if(cert.getEmail()!=null)
			dados.add(new MyTreeNode(INFO,"Email: "+cert.getEmail(),"Esta informação indica qual o email gravado no certificado"));
		if(cert.getResponsavel()!=null)
			dados.add(new MyTreeNode(INFO,"Responsável: "+cert.getResponsavel(),"Esta informação indica quem é o responsével indicado no certificado"));
		if(cert.getDtNascimento()!=null)
			dados.add(new MyTreeNode(INFO,"Dt Nascimento: "+cert.getDtNascimento(),"Esta informação indica a data de nascimento indicada no certificado"));
		if(cert.getCPF()!=null)
			dados.add(new MyTreeNode(INFO,"CPF: "+cert.getCPF(),"Esta informação indica qual o CPF gravado no certificado"));
		if(cert.getCNPJ()!=null)
			dados.add(new MyTreeNode(INFO,"CNPJ: "+cert.getCNPJ(),"Esta informação indica qual o CNPJ gravado no certificado"));
		
		return dados;
	}

	/**
	 * Builds the tree for one PDF signer. Document integrity comes from validating the whole file
	 * with PadesReader rather than from si.verify, and that result's error and warning strings
	 * become nodes. Certificate checks and nodes otherwise follow the CAdES builder, with
	 * adicionaFolhaEmissarioPAdES for the chain. No issuer lookup through the ICP-Brasil manager
	 * is made first.
	 */
	private Component criaPainelAssinaturaPAdES(CMSSignerInformation si, File file) throws Exception{
		int resp = NO;
		int certResp = OK;
		long startT = System.currentTimeMillis();

		ICPBravoCertificate cert = si.getCertificate();
		MyTreeNode root = new MyTreeNode("Assinatura de: "+cert.getName(), "Esta informação indica qual certificado foi responsável pela assinatura indicada");
		root.add(new MyTreeNode(INFO,"Documento assinado no padrão PAdES - PDF Advanced Electronic Signatures", ""));

		long start = System.currentTimeMillis();
		// The file is read fully into memory and validated on each call, so with the list
		// constructor the same file is validated once per tab.
		ICPBravoValidationResults validationResults = new PadesReader(ICPBravoUtil.streamToByte(new FileInputStream(file))).Validate(true);
		long end = System.currentTimeMillis();
		logger.info("Validação PAdES realizada em "+(end-start)+" ms");

		// Fixed to true because this builder receives no switches, so every check always runs.
		boolean verifyIcpBrasilRules = true;
		boolean verifyRevogation=true;
		boolean verifyCrlEmbeded=true;
		boolean verifyPolicy = true;

		String certErr = null;

		if(verifyIcpBrasilRules){
			try{
				cert.verifyICPBrasilRules(false);
			} catch(Exception e){
				e.printStackTrace();
				certResp = ERR;
				certErr = e.getMessage();
			}
		}

		boolean isOak = false;
		try{
			cert.tryTrustedValidate(ICPBravoManager.getICPOakManager());
			isOak = true;
			if(certResp == OK) certResp = ATT;
		} catch(Exception ex){
			logger.error("tryTrustedValidate - ERROR", ex);
			ex.printStackTrace();
		}
		boolean isAssinado = false;
		try{
			cert.verifyAllSignatures();
			isAssinado = true;
		} catch(Exception e){
			logger.error("cert.verifyAllSignatures() - ERROR", e);
			e.printStackTrace();
			certResp = ERR;
		}
		// isValido here holds the PAdES validation result, while certificate validity goes into
		// the separate isCertValido passed to getCertificateData.
		boolean isValido = validationResults.isValid();
		boolean isCertValido = false;
		try{
			Date dataAssinatura = si.getSignatureDateTime();
			// A missing signature date falls back to the current time, so validity is then checked
			// for the moment the panel is built.
			cert.checkValidity(dataAssinatura != null ? dataAssinatura : new Date());
			isCertValido = true;
		} catch(Exception e){
			logger.error("checkValidity - ERROR", e);
			certResp = ERR;
		}
		boolean isNaoRevogado = false;
		boolean isNaoRevogado2 = false;

		if(verifyRevogation){
			try{
				si.verifyCRL();
				isNaoRevogado = true;
			}catch(Exception e){
				e.printStackTrace();
				logger.error("si.verifyCRL() - ERROR", e);
				try {
					cert.getCrl().verify(cert);
					isNaoRevogado2 = true;
					if(resp<ATT) resp = ATT;

				} catch (Exception e2) {
					e2.printStackTrace();
					logger.error("cert.getCrl().verify(cert) - ERROR", e2);
					certResp = ERR;
					resp = ERR;
				}
			}
		}

		try {
			// When validation fails, each error string becomes an ERR node, using the same text as
			// its tooltip; an invalid result with no error strings adds nothing here.
			if(isValido){
				root.add(new MyTreeNode(OK,"Documento é autêntico","Esta informação indica que o documento realmente foi assinado pela chave privada referente ao certificado indicado"));
			} else{
				logger.info("[PAdES] Erros: ");
				for(String s : validationResults.getErrors()){
					logger.info(s);
					root.add(new MyTreeNode(ERR,s, s));
				}
			}
		} catch(Exception e){
			e.printStackTrace();
			// Reached only if reading the validation result throws; it then reports by whether the
			// signed data carries content, as the other builders do.
			if(si.getCMSSignedData().getData()!=null){
				resp = ERR;
				root.add(new MyTreeNode(ERR,"A assinatura não confere com o documento indicado","Esta informação indica que o documento não foi assinado pela chave privada referente ao certificado indicado"));
			} else {
				resp = ATT;
				root.add(new MyTreeNode(ATT,"Não existe documento para conferência","Esta informação indica que não foi possível verificar se o documento foi assinado pela chave privada referente ao certificado indicado"));
			}

		}

		MyTreeNode dados = getCertificateData(certResp, cert, certErr, isAssinado, isCertValido, isNaoRevogado, isNaoRevogado2);

		adicionaFolhaEmissarioPAdES(dados, cert.getCertificateIssuer(), cert.getIssuerName(), isOak);

		root.add(dados);

		String formattedDate = "";
		// Here the Data/Hora node is left out when there is no signing time.
		if(si.getSigningDateTime()!= null){
			formattedDate = ICPBravoUtil.formatDate(si.getSigningDateTime(), "dd/MM/yyyy HH:mm:ss");
			root.add(new MyTreeNode(INFO,"Data/Hora: "+formattedDate, "Esta informação indica a data hora em que a assinatura foi realizada"));
		}

		if(si.getSignatureTimestampDateTime()!= null){
			MyTreeNode carimboNode = new MyTreeNode(INFO,"Carimbo de tempo: "+ICPBravoUtil.formatDate(si.getSignatureTimestampDateTime(), "dd/MM/yyyy HH:mm:ss"), "Esta informação indica a data hora em que a assinatura foi carimbada");
			SignatureTimestampTokenAttribute stamp = (SignatureTimestampTokenAttribute) si.getUnsignedAttributes().getAttribute(SignatureTimestampTokenAttribute.class);
			carimboNode.add(new MyTreeNode(INFO,"Carimbadora: "+stamp.getSignedData().signerName(), "Esta informação indica quem foi a carimbadora de tempo"));
			root.add(carimboNode);
		}

		if(si.getCommitmentTypeIndication()!=null)
			root.add(new MyTreeNode(OK,"Tipo de Compromisso: "+si.getCommitmentTypeIndication(), "Indica o tipo de compromisso indicado na assinatura pelo signatário."));

		if(si.getFriendlyName()!=null)
			root.add(new MyTreeNode(OK,"Nome amigável: "+si.getFriendlyName(), "Indica o nome amigável indicado na assinatura pelo signatário."));

		if(verifyPolicy){
			try{
				// Any non-null policy, whatever its class, goes to verifyPolicies; only a null
				// policy is a plain warning.
				if(si.getPolicy()==null){
					root.add(new MyTreeNode(ATT,"Não contém um atributo de política na assinatura", "Esta informação indica que não foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil"));

				} else {

					si.verifyPolicies();
					MyTreeNode policyNode = new MyTreeNode(OK,"A política de assinatura está em conformidade com a ICP-Brasil", "Esta informação indica que foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil");
					policyNode.add(new MyTreeNode(si.getPolicy().getDescription(),"Esta informação indica qual foi a política adotada para a assinatura"));
					root.add(policyNode);
				}
			} catch(Exception e){
				logger.error("si.verifyPolicies(); - ERROR", e);
				e.printStackTrace();
				resp = ERR;
				MyTreeNode policyNode = new MyTreeNode(ERR,"A política de assinatura NÃO está em conformidade com a ICP-Brasil", "Esta informação indica que não foi adotada uma política em conformidade com as políticas estipuladas pelo documento DOC-ICP 15 da ICP-Brasil");
				policyNode.add(new MyTreeNode(e.getMessage(),""));
				root.add(policyNode);
			}
		}

		MyTreeNode atts = new MyTreeNode("Atributos da assinatura", "Esta informação apresenta todos os atributos internos presentes na assinatura");
		MyTreeNode signedAtts = new MyTreeNode("Atributos assinados", "Esta informação apresenta todos os atributos internos assinados presentes na assinatura");
		MyTreeNode unsignedAtts = new MyTreeNode("Atributos não assinados", "Esta informação apresenta todos os atributos internos não assinados presentes na assinatura");
		Pkcs9 signedPkcs = si.getSignedAttributes();
		if(signedPkcs.getAttributes().size() > 0){
			atts.add(signedAtts);
			for(Iterator<Pkcs9Attribute> attIterator = signedPkcs.getAttributes().iterator(); attIterator.hasNext();) {
	           	Pkcs9Attribute att = attIterator.next();
				logger.info(att.toString());
				// A signer attribute is only logged here and still listed through toString like
				// any other attribute, so this builder never touches quavovan.
				if(att instanceof SignerAttrAttribute) {
			        final SignerAttrAttribute signerAtt = (SignerAttrAttribute) att;
			        logger.info(signerAtt.description());
			        final AttributeCertificate attCert = signerAtt.getCertifiedAttributes();
			        final AttributeCertificateInfo info = attCert.getAcinfo();
			        info.getAttributes();
			        logger.info(SignerAttrAttribute.OID);
			    }
				signedAtts.add(new MyTreeNode(att.toString(), null));
			}
		}
		Pkcs9 unsignedPkcs = si.getUnsignedAttributes();
		if(unsignedPkcs.getAttributes().size() > 0){
			atts.add(unsignedAtts);
			for(Pkcs9Attribute att : unsignedPkcs.getAttributes()){
				unsignedAtts.add(new MyTreeNode(att.toString(), null));
			}
		}

		root.add(atts);

		// Validation warnings are added last, in their own ATT group, and only when at least one
		// exists.
		if(validationResults.hasWarnings()){
			MyTreeNode warnings = new MyTreeNode(ATT, "Alertas", "Esta informação apresenta os alertas de validação de assinatura");
			root.add(warnings);
			logger.info("[PAdES] Alertas: ");
			for(String s : validationResults.getWarnings()){
				logger.info(s);
				warnings.add(new MyTreeNode(ATT, s, null));
			}
		}

		JTree toReturn = new JTree();
		toReturn.setCellRenderer(new MyRender());
		((DefaultTreeModel)toReturn.getModel()).setRoot(root);

		ToolTipManager.sharedInstance().registerComponent(toReturn);
		// The first child is the standard PAdES node added at the start, so this path always
		// exists and root opens expanded.
		TreePath tp = new TreePath(((MyTreeNode)root.getChildAt(0)).getPath());
		toReturn.makeVisible(tp);
		long endT = System.currentTimeMillis();
		logger.info("PainelAssinaturaPAdES criada em "+(endT-startT)+" ms");		


		return toReturn;
	}

	/**
	 * Returns the content of the single-signature cms, or null when the panel was built from a
	 * list, because cms is then never set.
	 */
	public byte[] getData(){
		if(cms==null) return null;
		return cms.getDataBytes();

	}

	/**
	 * Tree node that carries its own status, title and tooltip and leaves the user object empty,
	 * so the text shown in the tree comes from title through MyRender.
	 */
	private class MyTreeNode extends DefaultMutableTreeNode{

		private static final long serialVersionUID = 480430349865709388L;

		/**
		 * NO, the default, maps to no icon, so the renderer keeps the default folder or leaf icon
		 * set by its super call.
		 */
		int iconType= VisualizadorAssinatura.NO;
		String tooltip;
		String title;

		/**
		 * Nodes made with this constructor get no status icon and are not logged.
		 */
		public MyTreeNode(String title, String tooltip){
			iconType = VisualizadorAssinatura.NO;
			this.tooltip = tooltip;
			this.title = title;
		}

		public MyTreeNode(int iconType, String title, String tooltip){
			// Each status node writes its title to the info log as it is created, so building a
			// tree logs every result line.
			VisualizadorAssinatura.logger.info(title);
			this.iconType = iconType;
			this.tooltip = tooltip;
			this.title = title;
		}

		/**
		 * Maps the status to the shared static icons; any other value, NO included, gives null.
		 */
		public Icon getIcon() throws MalformedURLException{
			if(iconType == VisualizadorAssinatura.OK){
				return iconOk;
			}  else if(iconType == VisualizadorAssinatura.ERR){
				return iconErr;
			} else if(iconType == VisualizadorAssinatura.INFO){
				return iconInfo;
			} else if(iconType == VisualizadorAssinatura.ATT){
				return iconAtt;
			}
			return null;

		}

		public String getTooltip() {
			return tooltip;
		}


		public String getTitle(){
			return title;
		}

	}

	/**
	 * Draws MyTreeNode cells with their own icon, text and tooltip; other values keep the default
	 * look from the super call.
	 */
	private class MyRender extends DefaultTreeCellRenderer{

		private static final long serialVersionUID = 5194462415279137457L;

		@Override
		public Component getTreeCellRendererComponent(final JTree tree,
				final Object value,
				final boolean isSelected,
				final boolean isExpanded,
				final boolean hasChild,
				final int line,
				final boolean hasFocus) {


			// Chama o metodo pai
			super.getTreeCellRendererComponent(tree, value, isSelected,
					isExpanded, hasChild, line, hasFocus);

			// Procura por um value do tipo MyTreeNode

			if ( value instanceof MyTreeNode) {
				try {
					Icon icon = ((MyTreeNode) value).getIcon();
					if(icon!= null)
						this.setIcon(icon);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}

				String tooltip = ((MyTreeNode) value).getTooltip();
				if(tooltip!= null)
					this.setToolTipText(tooltip);

				// A null title keeps the text the super call produced from the node.
				String title = ((MyTreeNode) value).getTitle();
				if(title!= null)
					this.setText(title);
			}

			// The renderer returns itself, because DefaultTreeCellRenderer is a single label
			// reused for every cell.
			return this;
		}
	}

	/**
	 * Called only by the static initializer, to get an instance for getIcon; it builds no tabs and
	 * sets no fields.
	 */
	private VisualizadorAssinatura(){

	}

}
