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

import java.awt.Component;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * Classe construida para prover um painel que mostre informações sobre um
 * certificado.
 *
 */
public class PainelPropriedadeCertificado extends JPanel {

  /**
   * Version number for this class. It should change every time the class
   * structure is changed. This helps to keep the Serialization the same.
   */
  private static final long serialVersionUID = 1L;

  /**
   * JTabedPane que conterá todas as abas.
   */
  private JTabbedPane _abas;
  /**
   * Dados sobre o certificado.
   */
  private ICPBravoCertificate _certificado;
  /**
   * Configuração atual.
   */
  private CurrentConfiguration _currentConfiguration;
  /**
   * Tabela que contem os dados gerais dos certificados.
   */
  private JTable dadosGeralTb;
  /**
   * Dados Gerais do Certificado.
   */
  private Vector<Vector<?>> dadosGerais;
  /**
   * Tabela que contem o SubjectDN (discriminador) do certificado.
   */
  private JTable dadosSubjectDNTb = null;
  /**
   * Dados do SubJectDN.
   */
  private Vector<Vector<?>> dadosSubjectDN = null;
  /**
   * Tabela que contem o IssuerDN (discriminador) do certificado.
   */
  private JTable dadosIssuerDNTb = null;
  /**
   * Dados do IssuerDN.
   */
  private Vector<Vector<?>> dadosIssuerDN = null;
  /**
   * Tabela que contem o SubjectAlternativeNames (discriminador) do certificado.
   */
  private JTable dadosSubjectAlternativeTb = null;
  /**
   * Dados do SubjectAlternativeNames.
   */
  private Vector<Vector<?>> dadosSubjectAlternative = null;
  /**
   * Tabela que contem o Key Usage (discriminador) do certificado.
   */
  private JTable dadosKeyUsageTb = null;
  /**
   * Dados do Subject Key Usage.
   */
  private Vector<Vector<?>> dadosKeyUsage = null;
  /**
   * Tabela que contem o Extended Key usage (discriminador) do certificado.
   */
  private JTable dadosExtendedKeyUsageTb = null;
  /**
   * Dados do extended Key Usage.
   */
  private Vector<Vector<?>> dadosExtendedKeyUsage = null;
  /**
   * Tabela que contem a Policies (discriminador) do certificado.
   */
  private JTable dadosPoliciesTb = null;
  /**
   * Dados da Policies.
   */
  private Vector<Vector<?>> dadosPolicies = null;
  /**
   * Tabela que contem a CRL (discriminador) do certificado.
   */
  private JTable dadosCRLTb = null;
  /**
   * Dados da CRL.
   */
  private Vector<Vector<?>> dadosCRL = null;
  /**
   * Descrição do certificado.
   */
  private JTextArea descricao = null;
  /**
   * JScrollPane do painel com a descricao.
   */
  private JScrollPane scrDescricao = null;
  /**
   * Conteudo do certificado. Normalmente é uma string assinada.
   */
  private JTextArea conteudo = null;

  /**
   * The configuration decides which tabs are built. A tab that is switched off leaves both its
   * table field and its data field null, and setCertificado tests the data field to know which
   * tabs exist.
   */
  public PainelPropriedadeCertificado(CurrentConfiguration currentConfiguration) {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    // Alinha o conteudo a esquerda
    setAlignmentX(Component.LEFT_ALIGNMENT);

    // Definie o certificado como nulo.
    _certificado = null;

    // Configuracao atual
    _currentConfiguration = currentConfiguration;

    // Cria e add o painel de abas abas
    _abas = new JTabbedPane();
    _abas.setTabPlacement(JTabbedPane.TOP);

    // Cria e add o painel e tabela de dados Gerais
    Vector<String> columnNames = new Vector<String>();
    // Every table shares these two column names, so each row from getProp must be name then value.
    columnNames.add("Propriedade");
    columnNames.add("Valor");
    this.dadosGerais = new Vector<Vector<?>>();
    // JTable(Vector, Vector) keeps these vectors as its model data. Later clear and add calls on
    // dadosGerais therefore change the table directly without firing model events, which is why
    // the table is hidden and shown again after each change.
    this.dadosGeralTb = new JTable(dadosGerais, columnNames);

    // Add a tabela dados gerais
    _abas.addTab("Geral", new JScrollPane(dadosGeralTb));

    // Each optional tab follows the same pattern, and the order of these blocks is the order of
    // the tabs.
    if (_currentConfiguration.getConf().mostraSubjectDN()) {
      // Cria e add o painel e tabela de dados SubjectDN
      this.dadosSubjectDN = new Vector<Vector<?>>();
      this.dadosSubjectDNTb = new JTable(dadosSubjectDN, columnNames);

      // Add a tabela dados SubjectDN
      _abas.addTab("SubjectDN", new JScrollPane(dadosSubjectDNTb));
    }
    if (_currentConfiguration.getConf().mostraIssuerDN()) {
      // Cria e add o painel e tabela de dados IssuerDN
      this.dadosIssuerDN = new Vector<Vector<?>>();
      this.dadosIssuerDNTb = new JTable(dadosIssuerDN, columnNames);

      // Add a tabela dados IssuerDN
      _abas.addTab("IssuerDN", new JScrollPane(dadosIssuerDNTb));
    }
    if (_currentConfiguration.getConf().mostraSubjectAlternative()) {
      // Cria e add o painel e tabela de dados SubjectAlternative
      this.dadosSubjectAlternative = new Vector<Vector<?>>();
      this.dadosSubjectAlternativeTb = new JTable(dadosSubjectAlternative,
          columnNames);

      // Add a tabela dados SubjectAlternativeNames
      _abas.addTab("Subject Alternative",
          new JScrollPane(dadosSubjectAlternativeTb));
    }
    if (_currentConfiguration.getConf().mostraKeyUsage()) {
      // Cria e add o painel e tabela de dados Key Usage
      this.dadosKeyUsage = new Vector<Vector<?>>();
      this.dadosKeyUsageTb = new JTable(dadosKeyUsage, columnNames);

      // Add a tabela dados Key Usage
      _abas.addTab("Key Usage", new JScrollPane(dadosKeyUsageTb));
    }

    if (_currentConfiguration.getConf().mostraExtendedKeyUsage()) {
      // Cria e add o painel e tabela de dados ExtendedKeyUsage
      this.dadosExtendedKeyUsage = new Vector<Vector<?>>();
      this.dadosExtendedKeyUsageTb =
          new JTable(dadosExtendedKeyUsage, columnNames);

      // Add a tabela dados ExtendeKeyUsage
      _abas.addTab("Extended Key Usage",
          new JScrollPane(dadosExtendedKeyUsageTb));
    }

    if (_currentConfiguration.getConf().mostraPolicies()) {
      // Cria e add o painel e tabela de dados Policies
      this.dadosPolicies = new Vector<Vector<?>>();
      this.dadosPoliciesTb = new JTable(dadosPolicies, columnNames);

      // Add a tabela dados Policies
      _abas.addTab("Policies", new JScrollPane(dadosPoliciesTb));
    }

    if (_currentConfiguration.getConf().mostraDadosCRL()) {
      // Cria e add a aba de dados CRL
      this.dadosCRL = new Vector<Vector<?>>();
      this.dadosCRLTb = new JTable(dadosCRL, columnNames);

      // Add a tabela dados CRL
      _abas.addTab("CRL", new JScrollPane(dadosCRLTb));

    }
    if (_currentConfiguration.getConf().mostraToString()) {
      // Cria e add a descricao do certificado
      this.descricao = new JTextArea();
      descricao.setAlignmentX(Component.LEFT_ALIGNMENT);
      descricao.setAlignmentY(Component.CENTER_ALIGNMENT);
      descricao.setEditable(false);

      this.scrDescricao = new JScrollPane(descricao);
      scrDescricao.setWheelScrollingEnabled(true);

      // Add a descrição
      _abas.addTab("ToString",scrDescricao);
    }
    // The Conteudo tab must remain the last one added. setConteudo addresses it as
    // getTabCount()-1, so a tab added after it would be enabled or disabled in its place.
    if (_currentConfiguration.getConf().mostraConteudo()) {
      // Cria e add o conteudo
      this.conteudo = new JTextArea();
      conteudo.setAlignmentX(Component.LEFT_ALIGNMENT);
      conteudo.setAlignmentY(Component.CENTER_ALIGNMENT);
      conteudo.setEditable(false);

      // Add o conteudo
      _abas.addTab("Conteudo", new JScrollPane(conteudo));
      // Starts disabled until setConteudo receives non-empty text.
      _abas.setEnabledAt(_abas.getTabCount()-1, false);
    }
    add(_abas);
  }

  /**
   * Este método retorna um Vector com o nome da propriedade e o valor da
   * propriedade.
   *
   * @param nome Nome da propriedade.
   * @param valor Valor da propriedade.
   * @return Vector Vetor de String de 2 posições (Nome, Valor)
   */
  private Vector<String> getProp(String nome, String valor) {
    // A row of exactly two cells, matching the two columns.
    Vector<String> toReturn = new Vector<String>();
    toReturn.add(nome);
    toReturn.add(valor);

    return toReturn;
  }

  /**
   * Esse metodo preenche a tabela conforme os dados passados na lista.
   *
   * @param table Tabela
   * @param props Vector contendo vector(CertificateAttribute)
   * @param dados Dado a ser preenchido
   */
  private void preencheTabela(JTable table, Vector<CertificateAttribute> props, Vector<Vector<?>> dados){
    // Limpa informação atual
    dados.clear();

    // A null list leaves the table empty. This is how the tabs are cleared when no certificate is
    // set.
    if(props != null) {
      // Pega as informações a serem preenchidas
      for (CertificateAttribute info : props) {
        dados.add(getProp(info.getDescription(), info.getValue()));
      }
    }
    // The rows were changed behind the table model, so hiding and showing the table again forces
    // them to be drawn.
    table.setVisible(false);
    table.setVisible(true);
  }

  /**
   * Este método coloca as informações do certificado no painel para que seja
   * apresentado.
   *
   * @param certificado O certificado com todas as informações
   * @throws InvalidURLException Caso haja algum problema com a URL
   * @throws StreamOperationException Caso ocorra algum erro com o InputStream.
   */
  public void setCertificado(ICPBravoCertificate certificado)
  throws StreamOperationException, InvalidURLException {
    // Certificado a ser mostrado
    _certificado = certificado;

    // Limpa os dados dos certificados
    dadosGerais.clear();

    // Rows are appended in a fixed order. dadosGerais was cleared just above, so repeated calls
    // never duplicate rows.
    if(_certificado != null) {
      // Adiciona cada um dos dados gerais
      dadosGerais.add(getProp("Alias", _certificado.getAlias()));
      dadosGerais.add(getProp("Nome", _certificado.getName()));
      dadosGerais.add(getProp("N" + ConfiguracaoApplet.uacute + "mero de S" +
          ConfiguracaoApplet.eacute + "rie",
          _certificado.getSerialNumber().toString()));
      dadosGerais.add(getProp("Documento",_certificado.getDocumentNumber()));
      dadosGerais.add(getProp("Validade","de:" + _certificado.getNotBefore() +
          " at" + ConfiguracaoApplet.eacute + " " +
          _certificado.getNotAfter()));
      try {
        dadosGerais.add(getProp("Tipo", _certificado.getICPType()));
      } catch (UnknowException ue) {
        // Tipo ICP desconhecido: a linha nao e adicionada
      }
      dadosGerais.add(getProp("Tamanho da Chave",
          _certificado.getKeyLengh() + " bits"));
      // Any failure while looking up the issuer or its CRL becomes a single CRL row holding the
      // error message, and the AC and CRL Url rows already added remain. For an issuer with two
      // CRL URLs and a failing getValidCRL, the tab shows AC, two CRL Url rows and then the CRL
      // error row.
      try {
        ICPBravoCA ac = _certificado.getIssuerObject();
        // A null issuer adds no AC row, no CRL row and no error row.
        if(ac != null) {
          dadosGerais.add(getProp("AC",ac.toString()));
          for(int i = 0; i < ac.countCrls(); i++) {
            dadosGerais.add(getProp("CRL Url",ac.getURLCrl(i)));
          }
          ICPBravoCRL crl = ac.getValidCRL(
              _currentConfiguration.getConf().getGatewayVerificacaoCRL(),
              _currentConfiguration.getConf().getProxyInfo());
          dadosGerais.add(getProp("Validade CRL","de:" + crl.getThisUpdate() +
              " at" + ConfiguracaoApplet.eacute + " " + crl.getNextUpdate()));
        }
      } catch(Exception e) {
        dadosGerais.add(getProp("CRL",e.getMessage()));
      }
      // Each flag is shown as Sim or Não.
      dadosGerais.add(getProp(ConfiguracaoApplet.Eacute + " Assinador Digital",_certificado.isKeyUsageExtensionDigitalSignature()?"Sim":"N"+ ConfiguracaoApplet.atilde+"o"));
      dadosGerais.add(getProp(ConfiguracaoApplet.Eacute + " Autoassinado",_certificado.isAutoSign()?"Sim":"N"+ ConfiguracaoApplet.atilde+"o"));
      dadosGerais.add(getProp(ConfiguracaoApplet.Eacute + " Sigilo",_certificado.isSecrecy()?"Sim":"N"+ ConfiguracaoApplet.atilde+"o"));
      dadosGerais.add(getProp(ConfiguracaoApplet.Eacute + " ICP-Brasil",_certificado.isICPBrasil()?"Sim":"N"+ ConfiguracaoApplet.atilde+"o"));
      dadosGerais.add(getProp(ConfiguracaoApplet.Eacute + " Raiz ICP-Brasil",_certificado.isICPBrasilRoot()?"Sim":"N"+ ConfiguracaoApplet.atilde+"o"));

      //Verifica período de validade do certificado
      try {
        // The three checks below are independent. A failure puts its message where OK would go,
        // and the remaining checks still run. Here only the two listed exception types are caught,
        // so any other exception from tryValidate leaves the method with the rows added so far
        // kept in place.
        _certificado.tryValidate();
        dadosGerais.add(
            getProp(
                "Verifica" + ConfiguracaoApplet.ccedil + ConfiguracaoApplet.atilde + "o Certificado",
                "OK"
            )
        );
      } catch (CertificadoExpiradoException ce){
        dadosGerais.add(
            getProp(
                "Verifica" + ConfiguracaoApplet.ccedil + ConfiguracaoApplet.atilde + "o Certificado",
                ce.getMessage()
            ));
      } catch (InvalidCertificateException cinv) {
        dadosGerais.add(
            getProp(
                "Verifica" + ConfiguracaoApplet.ccedil + ConfiguracaoApplet.atilde + "o Certificado",
                cinv.getMessage()
            ));
      }

      //Verifica se está na CRL
      try {
        _certificado.CRLVerify(_currentConfiguration.getConf().getGatewayVerificacaoCRL(), _currentConfiguration.getConf().getProxyInfo());
        dadosGerais.add(
            getProp(
                "Verifica" + ConfiguracaoApplet.ccedil + ConfiguracaoApplet.atilde + "o CRL",
                "OK"
            )
        );
      } catch (Exception e) {
        dadosGerais.add(
            getProp(
                "Verifica" + ConfiguracaoApplet.ccedil + ConfiguracaoApplet.atilde + "o CRL",
                e.getMessage()));
      }

      //Verifica confiança do certificado
      try {
        _certificado.tryTrustedValidate();
              
        dadosGerais.add(
            getProp(
                "Verifica" + ConfiguracaoApplet.ccedil + ConfiguracaoApplet.atilde + "o Confian" + ConfiguracaoApplet.ccedil + "a",
                "OK"                
            ));
      } catch (Exception e) {
        dadosGerais.add(
            getProp(
                "Verifica" + ConfiguracaoApplet.ccedil + ConfiguracaoApplet.atilde + "o Confian" + ConfiguracaoApplet.ccedil + "a",
                e.getMessage()
            ));
      }

      // Free-form attributes come last in the general tab, after the fixed rows and the
      // verification results.
      Vector<CertificateAttribute> infoGerais = _certificado.getGeneralInformation();
      for (CertificateAttribute informacaoCertificado : infoGerais) {
        dadosGerais.add(getProp(informacaoCertificado.getDescription(), informacaoCertificado.getValue()));
      }

      Vector<CertificateAttribute> infoICPBrasil = _certificado.constroiSubjectAlternativeNamesExtensions();
      for (CertificateAttribute informacaoCertificado : infoICPBrasil) {
        dadosGerais.add(getProp(informacaoCertificado.getDescription(), informacaoCertificado.getValue()));
      }

      // Each optional table is filled only when its tab was created in the constructor.
      if (dadosSubjectDN != null) {
        preencheTabela(dadosSubjectDNTb, _certificado.getSubjectDNKeys(), dadosSubjectDN);
      }

      if (dadosIssuerDN != null) {
        preencheTabela(dadosIssuerDNTb, _certificado.getIssuerDNKeys(), dadosIssuerDN);
      }

      if (dadosSubjectAlternative != null) {
        preencheTabela(dadosSubjectAlternativeTb, _certificado.getSubjectAlternativeNamesExtensions(), dadosSubjectAlternative);
      }

      if (dadosKeyUsage != null) {
        preencheTabela(dadosKeyUsageTb, _certificado.getKeyUsageExtension(), dadosKeyUsage);
      }

      if (dadosExtendedKeyUsage != null) {
        preencheTabela(dadosExtendedKeyUsageTb, _certificado.getEnhancedKeyUsageExtension(), dadosExtendedKeyUsage);
      }

      if (dadosPolicies != null) {
        preencheTabela(dadosPoliciesTb, _certificado.getCertificatePoliciesExtensions(), dadosPolicies);
      }

      if (dadosCRL != null) {
        preencheTabela(dadosCRLTb, _certificado.getCRLDistributionPointsExtensions(), dadosCRL);
      }

      // descricao and scrDescricao are always created together, so scrDescricao is not null here.
      if (descricao != null) {
        // Adiciona a descrição
        descricao.setText(_certificado.getDescription());
        
        // Reposiciona o painel de rolagem da descricao
        descricao.setCaretPosition(0);
      }
    }
    else {
      _certificado = null;

      // A null certificate empties every optional tab. The Conteudo text is not changed here and
      // is left to setConteudo.
      if (dadosSubjectDN != null) {
        preencheTabela(dadosSubjectDNTb, null, dadosSubjectDN);
      }

      if (dadosIssuerDN != null) {
        preencheTabela(dadosIssuerDNTb, null, dadosIssuerDN);
      }

      if (dadosSubjectAlternative != null) {
        preencheTabela(dadosSubjectAlternativeTb, null, dadosSubjectAlternative);
      }

      if (dadosKeyUsage != null) {
        preencheTabela(dadosKeyUsageTb, null, dadosKeyUsage);
      }

      if (dadosExtendedKeyUsage != null) {
        preencheTabela(dadosExtendedKeyUsageTb, null, dadosExtendedKeyUsage);
      }

      if (dadosPolicies != null) {
        preencheTabela(dadosPoliciesTb, null, dadosPolicies);
      }

      if (dadosCRL != null) {
        preencheTabela(dadosCRLTb, null, dadosCRL);
      }

      if (descricao != null) {
        // Limpa a descrição
        descricao.setText("");
      }
    }
    // The general table is refreshed in both branches, because dadosGerais was cleared either way.
    dadosGeralTb.setVisible(false);
    dadosGeralTb.setVisible(true);
  }

  /**
   * Coloca um texto no conteudo
   * @param conteudo
   */
  public void setConteudo(String conteudo) {
    if (this.conteudo != null) {
      // The tab is enabled only for non-null, non-empty text. When the tab is turned off in the
      // configuration, the whole call does nothing.
      _abas.setEnabledAt(_abas.getTabCount()-1, (conteudo != null) && (!conteudo.isEmpty()));
      this.conteudo.setText(conteudo);
    }
  }
}
