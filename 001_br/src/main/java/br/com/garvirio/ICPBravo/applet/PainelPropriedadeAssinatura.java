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

/**
 * Classe construida para prover um painel que mostre informações sobre
 * a assinatura de um (ou mais) arquivo.
 *
 */
public class PainelPropriedadeAssinatura extends JPanel {
  /**
   * Version number for this class. It should change every time the class
   * structure is changed. This helps to keep the Serialization the same.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Panel that holds one tab pane per call to mostraAssinatura. Its preferred size is passed on to
   * every certificate panel created for a tab.
   */
  public PainelPropriedadeAssinatura(Dimension tamanho) {
    setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
    // The height is reduced by 60 pixels, so a size of 800x600 becomes 800x540.
    setPreferredSize(new Dimension((int)tamanho.getWidth(),((int)tamanho.getHeight())-60));
  }

  /**
   * verifica se deve bloquear os botões caso não exista assinatura ou o formato
   * não suporta assinaturas.
   *
   * @param arquivoSelecionado
   * @param botaoAssinar
   * @param botaoExportar
   * @param botaoApagar
   * @param botaoVer
   * @param botaoCriptografar
   * @param podeAssinar
   */
  private void naoLeuAssinatura(
      CurrentConfiguration currentConfiguration,
      ICPBravoCertificate certificado,
      String arquivoSelecionado,
      JButton botaoAssinar,
      JButton botaoExportar,
      JButton botaoApagar,
      JButton botaoVer,
      JButton botaoCriptografar,
      boolean podeAssinar) {

    // Pode assinar
    if (podeAssinar) {
      botaoAssinar.setToolTipText("Clique para assinar o documento "
          + arquivoSelecionado);
    }
    // The label goes back to Assinar whether or not the user may sign. The enabled state of
    // botaoAssinar is not changed here.
    botaoAssinar.setText("Assinar");
    // Não tem assinatura para exportar
    if (botaoExportar != null) {
      // The export and delete buttons are optional and may be null. botaoVer is always
      // dereferenced.
      botaoExportar.setEnabled(false);
    }
    // Não tem assinatura para apagar
    if (botaoApagar != null) {
      botaoApagar.setEnabled(false);
    }
    // Não tem assinatura
    botaoVer.setEnabled(false);
  }

  /**
   * Esse método preenche as informações de assinatura em uma ou mais abas do
   * JTabbedPane, cada aba indicando a informação referente a um arquivo, se for
   * um arquivo assinado.
   *
   * @param certificado
   * @param arquivoSelecionado
   * @param botaoAssinar
   * @param botaoExportar
   * @param botaoApagar
   * @param botaoVer
   * @param botaoCriptografar
   * @return int
   * @throws InvalidURLException
   */
  public int mostraAssinatura(
      CurrentConfiguration currentConfiguration,
      ICPBravoCertificate certificado,
      String[] arquivoSelecionado,
      JButton botaoAssinar,
      JButton botaoExportar,
      JButton botaoApagar,
      JButton botaoVer,
      JButton botaoCriptografar)
      throws InvalidURLException {
    // Removes earlier tabs so repeated calls do not stack tab panes. The overload below adds a new
    // tab pane without clearing first.
    removeAll(); // Limpa o painel

    // Computed before the try so the failure path can still set the tooltip.
    boolean podeAssinar = currentConfiguration.getConf().podeAssinar(certificado);

    int retorno = 0;
    try {
      Content[] conteudos = new Content[arquivoSelecionado.length];
      Content[] documentos = new Content[arquivoSelecionado.length];

      for(int i = 0; i < arquivoSelecionado.length; i++) {
        try {
          // Both entries for an index come from the same path. If either constructor fails, both
          // are set to null, keeping the two arrays aligned with arquivoSelecionado.
          conteudos[i] = new ASN1CMSFileContent(arquivoSelecionado[i]);
          documentos[i] = new FileContent(arquivoSelecionado[i]);
        } catch(Exception e) {
          conteudos[i] = null;
          documentos[i] = null;
        }
      }

      retorno = mostraAssinatura(currentConfiguration,
          certificado,
          arquivoSelecionado,
          conteudos,
          documentos,
          botaoAssinar,
          botaoExportar,
          botaoApagar,
          botaoVer,
          botaoCriptografar,
          podeAssinar);
    } catch (Exception e) {
      // On the failure path an empty selection changes no button, but 1 is still returned.
      if(arquivoSelecionado.length == 1) {
        naoLeuAssinatura(currentConfiguration,
            certificado,
            arquivoSelecionado[0],
            botaoAssinar,
            botaoExportar,
            botaoApagar,
            botaoVer,
            botaoCriptografar,
            podeAssinar);
      } else if(arquivoSelecionado.length > 1) {
        naoLeuAssinatura(currentConfiguration,
            certificado,
            "(todos os selecionados)",
            botaoAssinar,
            botaoExportar,
            botaoApagar,
            botaoVer,
            botaoCriptografar,
            podeAssinar);
      }
      // 1 means failure and 0 success, the same as in the other overload.
      retorno = 1;
    }

    // Hiding and showing the panel again makes Swing lay it out and repaint it with the newly
    // added tabs.
    setVisible(false);
    setVisible(true);
    return retorno;
  }

  /**
   * Esse método preenche as informações de assinatura em uma ou mais abas do
   * JTabbedPane, cada aba indicando a informação referente a um arquivo, se for
   * um arquivo assinado.
   *
   * @param certificado
   * @param arquivos
   * @param conteudo
   * @param documento
   * @param botaoAssinar
   * @param botaoExportar
   * @param botaoApagar
   * @param botaoVer
   * @param botaoCriptografar
   * @return int
   * @throws InvalidURLException
   */
  public int mostraAssinatura(
      CurrentConfiguration currentConfiguration,
      ICPBravoCertificate certificado,
      String[] arquivos,
      Content[] conteudo,
      Content[] documento,
      JButton botaoAssinar,
      JButton botaoExportar,
      JButton botaoApagar,
      JButton botaoVer,
      JButton botaoCriptografar,
      boolean podeAssinar)
      throws InvalidURLException {
    String arquivoSelecionado = "";
    try {
      if (arquivos.length == 1) {
        arquivoSelecionado = arquivos[0];
      } else if (arquivos.length > 1) {
        arquivoSelecionado = "(todos os selecionados)";
      }
      // Cria o objeto com as informações de assinatura
      boolean jaExisteAssinatura = true;
      JTabbedPane abas = new JTabbedPane();
      abas.setTabPlacement(JTabbedPane.TOP);
      add(abas);

      for (int i = 0; i < conteudo.length; i++) {
        try {
          // An exception for one file only turns that file's tab into a "not found" label. The
          // loop continues with the next file.
          CMSSignedData assinatura = new CMSSignedData(conteudo[i]);
          try {
            // A content mismatch is reported in a dialog but does not stop the loop, and the tab
            // is still built.
            assinatura.setData(documento[i]);
          }
          catch (InvalidContentException ie) {
            JOptionPane.showMessageDialog(null,
                "Erro na compara" + ConfiguracaoApplet.ccedil +
                ConfiguracaoApplet.atilde + "o dos documentos: " +
                ie.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
          }
          // Without a certificate, the flag only drops for files whose signature could not be
          // read.
          if(certificado != null) {
            // Verifica se existe assinatura
            if (!assinatura.doesTheSignerExist(certificado)) {
              // The flag starts true and stays true only if every file is signed and, when a
              // certificate is given, every file already carries its signature. A single miss
              // among several files turns the label into Assinar.
              jaExisteAssinatura = false;
            }
          }
          // Pega todos os certificados dos assinantes
          Vector<ICPBravoCertificate> listaCertificados = new Vector<ICPBravoCertificate>();
          List<CMSSignerInformation> signatarios = assinatura.getSigners();
          for (CMSSignerInformation dadosSignatario : signatarios) {
            ICPBravoCertificate cert = dadosSignatario.getCertificate();
            listaCertificados.add(cert);
          }

          Vector<ICPBravoCertificate> listaCadeia = new Vector<ICPBravoCertificate>();
          List<X509Certificate> cadeia = assinatura.getChain();
          for(int j = 0; j < cadeia.size(); j++) {
            listaCadeia.add(new ICPBravoCertificate(cadeia.get(j)));
          }

          PainelMostraCertificados pnICP = new PainelMostraCertificadosArvore(
              currentConfiguration,
              "Lista das Assinaturas",
              "Cadeia contida na assinatura",
              listaCertificados,
              listaCadeia,
              getPreferredSize());

          if(assinatura.getData().isTextContent()) {
            String textDoc = assinatura.getData().toString();
            // A text of 150 characters is cut to its first 99 characters followed by "...".
            if(textDoc.length() > 100) {
              textDoc = textDoc.substring(0,99) + "...";
            }

            pnICP.setConteudo(textDoc);
          }
          // arquivos must be at least as long as conteudo, because each tab is titled with the
          // matching path.
          abas.addTab(arquivos[i], pnICP);
        } catch(Exception e) {
          // conteudo não é do tipo assinado
          // marca na aba que o arquivo existe mas não foi possível verifica-la
          abas.addTab(arquivos[i], new JLabel("N\u00e3o foi encontrada a assinatura para o documento"));
          jaExisteAssinatura = false;
        }
      }

      if(certificado != null) {
        // Verifica a assinatura
        if (podeAssinar) {
          if (!currentConfiguration.getConf().permiteCoassinatura()) {
            botaoAssinar.setToolTipText("J" + ConfiguracaoApplet.aacute +
                " existe uma assinatura em " + arquivoSelecionado);
          } else if (jaExisteAssinatura){
            botaoAssinar.setToolTipText(
                "J" + ConfiguracaoApplet.aacute + " existe uma assinatura de " +
                certificado.getName() + " em " + arquivoSelecionado);
          } else {
            botaoAssinar.setToolTipText("Clique para coassinar o documento " +
                arquivoSelecionado);
          }
        }
        // Enabled only when co-signing is allowed, the user may sign and at least one file lacks
        // this signer. Without a certificate the enabled state is left as it was.
        botaoAssinar.setEnabled(currentConfiguration.getConf().permiteCoassinatura() &&
            podeAssinar &&
            (!jaExisteAssinatura));
      }

      if (jaExisteAssinatura) {
        botaoAssinar.setText("CoAssinar");
      } else {
        botaoAssinar.setText("Assinar");
      }

      // Pode exportar
      if (botaoExportar != null) {
        // Enabled whenever the loop finishes, even if some tabs show no signature.
        botaoExportar.setEnabled(true);
      }
      // Pode apagar depois da configuração permitir
      if (botaoApagar != null) {
        botaoApagar.setEnabled(currentConfiguration.getConf().
            permiteApagarAssinatura());
      }
      // Pode ver
      botaoVer.setEnabled(true);

      // Deu tudo certo
      return 0;
    } catch (Exception e) {
      naoLeuAssinatura(currentConfiguration,
          certificado,
          arquivoSelecionado,
          botaoAssinar,
          botaoExportar,
          botaoApagar,
          botaoVer,
          botaoCriptografar,
          podeAssinar);
      return 1;
    }
  }
}
