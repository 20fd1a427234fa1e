/*
 * A Swing desktop tool that issues a licence for one client chosen from a fixed list, then runs a
 * build and helps hand the result over. createFrame builds the window. Picking a client in the
 * combo box refreshes the label through showSelected. The Generate button runs checks for some
 * clients, then calls Client.createCert, writes the chosen alias to a properties file, runs a
 * batch build and shows its output. On success it can open the transfer tools through sendFTP and
 * draft a notice to the client's site users. The key store password is prompted once and kept in a
 * static field, so every client's key store in a run uses the same password.
 */
package br.com.garvirio.ICPBravo.distrib;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.GeneralName;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.manager.APISignature;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Needed because JComboBox is used without a type argument, so its items come back as Object and
 * are cast to Client.
 */
@SuppressWarnings("rawtypes")
public class LicenceGen extends UnlockAPI {
    /**
     * Each row is name, e-mail and site password, in that order. sendFTP reads all three columns,
     * so every row must have at least three entries. Only the e-mail column is used for matching,
     * and it is matched by the domain of the selected client's address.
     */
    private String[][] siteUsers = {
            {"Abel Prado","abel.prado@fornecedor.example","CHANGE_ME"},
            {"Bianca Queiroz","bianca.queiroz@fornecedor.example","CHANGE_ME"},
            {"Caio Rocha","caio.rocha@fornecedor.example","CHANGE_ME"},
            {"Denise Teles","denise.teles@fornecedor.example","CHANGE_ME"},
            {"Enzo Uchoa","enzo.uchoa@energia.example","CHANGE_ME"},
            {"Fabiana Viana","fabiana.viana@sistemas.example","CHANGE_ME"},
            {"Gustavo Brito","gustavo.brito@laboratorio.example","CHANGE_ME"},
            {"Helena","helena.campos@sistemas.example","CHANGE_ME"},
            {"Igor Dantas","igor.dantas@contas.example","CHANGE_ME"},
            {"Joana Esteves","JOANAE@contas.example","CHANGE_ME"},
            {"Kaique Guedes","kaique.guedes@correio.example","CHANGE_ME"},
            {"Larissa Jardim","larissa.jardim@gestao.example","CHANGE_ME"},
            {"Murilo Macedo","murilo.macedo@protecao.example","CHANGE_ME"},
            {"Natalia Nogueira","natalia.nogueira@trabalho.example","CHANGE_ME"},
            {"Otavio Quintana","otavio.quintana@correio.example","CHANGE_ME"},
            {"Priscila Ramos","priscila@arquivos.example","CHANGE_ME"},
            {"Raquel","Raquel@registros.example","CHANGE_ME"},
            {"Tatiana Xisto","tatiana.xisto@tribunal.example","CHANGE_ME"},
            {"Ulisses Zanetti","uzanetti@consultoria.example","CHANGE_ME"},
            {"Valeria","desenvolvimento@caminho.example","CHANGE_ME"},
            {"Wagner Bezerra Cunha","wagner.cunha@trabalho.example","CHANGE_ME"},
            {"Yara Duarte","yara.duarte@dados.example","CHANGE_ME"},
            {"Zeca Freitas Galvao","zeca.online@correio.example","CHANGE_ME"},
            {"Amanda Lopes Moraes","amandal@eletrica.example","CHANGE_ME"},
            {"Bernardo Pinto Rezende","bprezende@eletrica.example","CHANGE_ME"},
            {"Camila","camila.neta@sistemas.example","CHANGE_ME"},
            {"Diego Siqueira","diego.siqueira@dados.example","CHANGE_ME"},
            {"Elisa Tavora","etavora@justica.example","CHANGE_ME"},
            {"Fernanda Vidal","fvidal@justica.example","CHANGE_ME"},
            {"Gabriel Barreto","gabriel.barreto@servicos.example","CHANGE_ME"},
            {"Heitor Moreira", "heitor.moreira@apoio.example","CHANGE_ME"},
            {"Irene Fonseca","irene@ensino.example","CHANGE_ME"},

    };

    /**
     * The array order is the combo order, and the first entry is selected when the window opens.
     * For each entry, the alias names the output files and the integer becomes the certificate
     * serial number. A boolean first argument picks the boolean constructors, where only demo
     * entries get the fixed default expiry. A Date first argument always makes a demo entry with
     * that expiry. The trailing null arguments leave the CPF and birth date unset.
     */
    private Client[] clients = {
            new Client(true, 1, "Treinamento","Versão para Treinamento","Denise Campos Teles", "DeniseTeles@fornecedor.example", "00 5555-0101/5555-0102"),
            new Client(false, 2, "CINDACTA_I","ORGAO AEREO/PREGAO ELETRONICO N.o 35/2008/PROCESSO N.o 41598","Kaique Holanda Guedes", "kaique.guedes@correio.example", "00 5555-0103/5555-0104"),
            new Client(false, 3, "TCU","CONTAS/PREGAO ELETRONICO N.o 23/2009","Joana Farias Esteves", "JOANAE@contas.example", "00 5555-0105"),
            new Client(false, 4, "FURNASD","ELETRICA/PREGAO ELETRONICO N.o 106/2009","Igor Galvao Lopes", "igorl@eletrica.example", "00 5555-0106"),
            new Client(false, 5, "ACFenacon","Certificadora/Visualizador","Jorge Moraes", "jmoraes@certifica.example", "00 5555-0107"),
            new Client(true, 6, "FCAS","Guarda Documental","Priscila Sampaio Ramos", "priscila@arquivos.example", "00 5555-0108/5555-0109"),
            new Client(false, 7, "MTE","TRABALHO/PREGAO ELETRONICO N.o 22/2009","Natalia Pacheco Nogueira", "natalia.nogueira@trabalho.example", "00 5555-0110/5555-0111"),
            new Client(false, 8, "STJ","Justica Superior","Elisa Rezende Tavora", "Elisa.Tavora@justica.example", "00 5555-0112/5555-0113"),
            new Client(ICPBravoUtil.getDate(2014, 2, 1), 9, "AlvoDigital","Mira Online - Contrato 043-9","Valeria Amaral", "desenvolvimento@caminho.example", "00 5555-0114",null,null),
            new Client(ICPBravoUtil.getDate(2012, 6, 1), 10, "ITI","Autoridade Raiz","Autoridade Raiz", "homologa@governo.example", "",null,null),
            new Client(true, 11, "Paramettro","Gestora Alfa","Larissa Lacerda Jardim", "larissa.jardim@gestao.example", "00 5555-0115/5555-0116"),
            new Client(false, 12, "SEJUSP","PROTECAO/MT/PREGÃO PRESENCIAL Nº. 199/2009","Milena Duarte","", "00 5555-0117"),
            new Client(false, 13, "LSI","INSTITUTO TECNICO EXEMPLO","Nuno Esteves Lacerda", "nuno@universidade.example", "00 5555-0118"),
            new Client(true, 14, "NetUno","Rede Sul","Olga Bezerra Viana", "olga@redes.example", "000 5555-0119", "00000000000"),
            new Client(false, 15, "Sebrae","Apoio Empresarial","Patricia Cunha", "pcunha@apoio.example", "00 5555-0120/5555-0121"),
            new Client(true, 16, "Petrobras","Companhia Energetica","Renan Moraes Ibiapina", "renanibiapina.TERCEIRO@energia.example", "00 5555-0122"),
            new Client(false, 17, "Dataeasy","Sistemas Exemplo","Fabiana R. Viana", "fabiana.viana@sistemas.example", "00 5555-0123/5555-0124"),
            new Client(false, 18, "SILOMS","ORGAO AEREO/PREGAO ELETRONICO N.o 35/2008/PROCESSO N.o 41598","Sofia Torres Nogueira", "nogueira.st@correio.example", "00 5555-0125"),
            new Client(false, 19, "TJ Para","TRIBUNAL ESTADUAL/PREGAO ELETRONICO N.o 024/TE/10 PROCESSO N.o 2010001027111","Tomas Siqueira Valente", "tomas.valente@tribunal.example", "00 5555-0126"),
            new Client(true, 20, "EMC2","Homologacao Integradora","Vitor Ramos Brito", "vitor@integra.example", "00 5555-0127"),
            new Client(false, 21, "QUAVOVAN","Registradores","Samuel Torres Valente", "raquel@registros.example", "00 5555-0128"),
            new Client(true, 22, "TIMA","Homologacao Consultora","Ulisses Zanetti", "uzanetti@consultoria.example", "00 5555-0129"),
            new Client(ICPBravoUtil.getDate(2012, 6, 1), 23, "FURNAS","ELETRICA/PREGAO WebService","Bernardo Pinto Rezende", "bprezende@eletrica.example", "00 5555-0130",null,null),
            new Client(ICPBravoUtil.getDate(2011, 12, 31), 24, "Arpia","Parceira Beta","Patricia Cunha", "pcunha@apoio.example", "00 5555-0120/5555-0121",null,null),
            new Client(false, 25, "Fiducia","Contrato 070/10","Diego", "larissa.jardim@gestao.example", "00 5555-0131"),
            new Client(false, 26, "SENAC","ENSINO - Definitivo","Wanda Farias Rocha", "wanda@ensino.example", "00 5555-0132"),
            new Client(ICPBravoUtil.getDate(2012, 1, 1), 27, "OAK","Exemplo - Uso Interno","Denise Campos Teles", "DeniseTeles@fornecedor.example", "00 5555-0101",null,null),
            new Client(true, 28, "Fiducia2","Parceira Gama - Projeto em desenvolviemto","Yara Holanda Duarte", "yara.duarte@projetos.example", "00 5555-0133/5555-0134"),
            new Client(ICPBravoUtil.getDate(2011, 7, 1), 29, "ATI-Hom","AGENCIA ESTADUAL - Homologação","Xavier Macedo", "xavier.macedo@estadual.example", "00 5555-0135",null,null),
            new Client(false, 30, "ATI","AGENCIA ESTADUAL/PREGAO ELETRONICO N.o 019/2010 PROCESSO N.o 037/2010","Xavier Macedo", "xavier.macedo@estadual.example", "00 5555-0135"),
            new Client(ICPBravoUtil.getDate(2011, 10, 1), 31, "Canix","Delta Tecnologia - Demonstração","Yuri Pacheco Lopes", "yuri.lopes@correio.example", "00 5555-0136",null,null),
            new Client(ICPBravoUtil.getDate(2013, 3, 1), 32, "Wareline","Epsilon - Demonstração","Zilda Quintana Prado", "zildaprado@correio.example", "00 5555-0137",null,null),
            new Client(ICPBravoUtil.getDate(2012, 4, 1), 33, "TRF1","TRIBUNAL FEDERAL - Demonstração","Artur Xisto Amaral", "artur.amaral@federal.example", "00 5555-0138","00000000001",null),
            new Client(ICPBravoUtil.getDate(2011, 10, 1), 34, "Recognition","Leitura Otica - Demonstração","Beatriz Fonseca","bfonseca@leitura.example","00 5555-0139",null,null),
            new Client(ICPBravoUtil.getDate(2011, 11, 1), 35, "Valid","Cartoes Zeta - Demonstração","Heitor Galvao","heitor.galvao@cartoes.example","00 5555-0140",null,null),
            new Client(false, 36, "CCA-SJ","ORGAO AEREO/PREGAO ELETRONICO N.o 35/2008/PROCESSO N.o 41598","Lucas Ibiapina Torres", "lucasit@aereo1.example", "00 5555-0141","00 5555-0142"),
            new Client(false, 37, "CCA-RJ","ORGAO AEREO/PREGAO ELETRONICO N.o 35/2008/PROCESSO N.o 41598","Jorge Brito Esteves", "jorgebe@aereo2.example", "", ""),
            new Client(false, 38, "MP-MT","PROMOTORIA ESTADUAL EXEMPLO","Karina Dantas", "karina.dantas@promotoria1.example", "00 5555-0143", ""),
            new Client(ICPBravoUtil.getDate(2012, 6, 1), 39, "SEFA-PA","FAZENDA ESTADUAL - Homologação","Igor Vidal", "igor@fazenda.example", "00 5555-0144",null,null),
            new Client(false,40, "ICI","Municipal Omega","Irene Campos Moreira","icmoreira@municipal.example", "00 5555-0145",null,null),
            new Client(ICPBravoUtil.getDate(2012, 9, 1),41,"SITEX","DEFESA - Homologação","Ten Sampaio","sampaio@defesa.example","",null,null),
            new Client(ICPBravoUtil.getDate(2013, 1, 1),42,"TIMEPIX","CARIMBO - Homologação","Milena Rocha", "milena@carimbo.example", "",null,null),
            new Client(false,43,"TCE-RN","Corte Regional Exemplo","Nuno Teles", "nunot@webmail.example", "",null,null),
            new Client(ICPBravoUtil.getDate(2013, 1, 11),44,"Renan Uchoa","Renan Uchoa - Trial","Renan Uchoa", "renanuchoa@correio.example", "",null,null),
            new Client(false,45,"FabricaInfo","Software Sigma","Sofia Bezerra Lacerda", "sofia@software.example", " 00 5555-0146",null,null),
            new Client(ICPBravoUtil.getDate(2013, 6, 4),46,"RedeImagem","Midia Kappa","Tomas Guedes", "tomas@midia.example", "",null,null),
            new Client(ICPBravoUtil.getDate(2013, 8, 30),47,"Alivepro","Ativa - Trial","Vitor Holanda", "vitorholanda@ativa.example", "00 5555-0147",null,null),
            new Client(false,48,"Eicon","Tributos Lambda","Wagner Siqueira Freitas", "wagnerfreitas@tributos.example", "",null,null),
            new Client(ICPBravoUtil.getDate(2013, 10, 26),49,"MTE2","TRABALHO Treinamento","Natalia Pacheco Nogueira", "natalia.nogueira@trabalho.example", "00 5555-0110/5555-0111",null,null),
            new Client(ICPBravoUtil.getDate(2013, 7, 29),50,"PRODEPA","PROCESSAMENTO Treinamento","Xavier Duarte", "xavier.duarte@processamento.example", "",null,null),
            new Client(false,51,"MPE-PA","PROMOTORIA/PA 2013","Yuri Amaral Cunha", "informatica@promotoria2.example", "",null,null),
            new Client(ICPBravoUtil.getDate(2013, 11, 5),52,"MAPA","Pasta Rural","Zeca B.R. Nogueira", "zeca.nogueira@campo.example", "",null,null),
    };
    
	/**
	 * These three components are created in createFrame. showSelected and the button handlers read
	 * them, so they must not run before the frame is built.
	 */
	JLabel clientData;
    JComboBox combo;
    JTextArea status;

	/**
	 * Stays null until the first getPassword call. It is static, so every Client in the run opens
	 * its PKCS#12 file with the same value.
	 */
	static char[] password = null;
	/**
	 * Lazily prompts through APISignatureGen.getPin on the first call and returns the cached array
	 * afterwards. If the prompt yields null, the next call prompts again.
	 */
	public static char[] getPassword(){
		  if (password==null){
			  password = APISignatureGen.getPin("Entre com a senha");			  
		  }
		  return password;
	}
	public static String getStrPassword(){
		return new String(getPassword());
	}

    /**
     * The cast holds because the combo is filled only from the clients array.
     */
    private Client getSelectedClient(){
        return (Client)combo.getSelectedItem();
    }
    /**
     * updateUI is called after the text and colour change so the label is redrawn with both.
     */
    private void setMessage(Color color, String message){
        clientData.setText(message);
        clientData.setForeground(color);
        clientData.updateUI();
    }
    /**
     * A demo client shows its expiry formatted as dd/MM/yyyy in orange. Any other client shows
     * "Definitiva" in blue. In both cases the subject text follows after " - ".
     */
    private void showSelected(){
        Client selected = getSelectedClient();
        setMessage(selected.demo ? Color.orange : Color.blue, (selected.demo ? "Validado até :" + ICPBravoUtil.formatDate(selected.expires, "dd/MM/yyyy") : "Definitiva") + " - " + selected.subject);
    }

    /**
     * Starts the browser on the portal logon page and the FileZilla client with a preset site
     * argument. It then asks whether to draft a message. Only the first option ("Sim", index 0)
     * builds the text, and the result goes into the status area rather than being sent.
     */
    private void sendFTP() throws IOException {
        String ftp = "C:/Program Files (x86)/FileZilla FTP Client/filezilla.exe -c \"0/ICPBravo\"";
        ICPBravoUtil.exec("\"C:/Program Files (x86)/Internet Explorer/iexplore.exe\" http://portal.example/Account/LogOn");
        ICPBravoUtil.exec(ftp);
        //gerar mensagem
        if (JOptionPane.showOptionDialog(null, "O envio ocorreu com sucesso. Deseja gerar a mensagem para envio ?", "FTP",
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, new String[]{"Sim","Não"}, "Sim") == 0){
        	// Both strings stay empty when no site user matches. In that case the message has no
        	// greeting and no credentials block.
        	String caro = "";
        	String siteAccess = "";
            // The check requires '@' after the first character, so an empty address or one
            // starting with '@' skips matching entirely.
            if (getSelectedClient().email.indexOf("@")>0){
	            String dominio = getSelectedClient().email.substring(getSelectedClient().email.indexOf("@"));
	            for (int i=0; i<siteUsers.length; i++){
	            	// This match is case-sensitive and needs the domain to appear after the first
	            	// character of the site user's address. Every matching row is appended, not
	            	// just the first.
	            	if (siteUsers[i][1].indexOf(dominio)>0){
	            		caro += "Caro " + siteUsers[i][0] + " (" + siteUsers[i][1] + "),\r\n";
	            		siteAccess += "Para acessar, entre em http://www.portal.example, vá na área restrita e entre com suas credenciais:\r\n"+
	            				"\tUsuário: " + siteUsers[i][1] + "\r\n"+
	            				"\tSenha: " + siteUsers[i][2] + "\r\n\r\n";
	            	}
	            	
	            }
            }
            // The archive name in the message embeds the selected alias, so it refers to the same
            // client whose build was just produced.
            String msg = caro + "Uma nova versão da biblioteca ICPBravo foi disponibilizada em sua área restrita no "+
            		         "site http://www.portal.example com o nome de ICPBravo."+getSelectedClient().alias+"-1.22.zip.\r\n\r\n"+
            				 siteAccess +            				 
            				 "Atenciosamente,\r\n\r\nEquipe de suporte Exemplo.";
            // The draft replaces the build output that was in the status area.
            status.setText(msg);
        }
    }
    @SuppressWarnings("unchecked")
	public void createFrame() { //Create and set up the window.
        // Referenced from the button and window listeners below, so it must stay effectively
        // final.
        JFrame frame = new JFrame("Distribuição ICPBravo");
        try {
            Container painel = frame.getContentPane();
            painel.setPreferredSize(new Dimension(800, 700));
            painel.setLayout(new BoxLayout(painel, BoxLayout.Y_AXIS));

            // The combo is filled straight from the clients array, so its items are Client objects
            // displayed through Client.toString, which returns the alias.
            combo = new JComboBox(clients);
            combo.setMaximumSize(new Dimension(300, 20));
            // Fires on every selection change, so the label always describes the client currently
            // selected.
            combo.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    showSelected();
                }
            });
            painel.add(combo);

            clientData = new JLabel("");
            painel.add(clientData);

            JButton gen = new JButton("Generate");
            gen.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    Client selected = getSelectedClient();
                    String msg = "";

                    // This runs when the name contains "ITI" anywhere. The name includes the demo
                    // suffix, so an alias "ITI" with an expiry date gives "ITI_demo_" plus eight
                    // digits, which still matches. Each failed check adds a line, and any line at
                    // all blocks generation.
                    if (selected.getName().indexOf("ITI")>=0){
	                    //verifica alguns atributos...
	                    if (!APISignature.VerifyAlgorithms) msg += "Atributo APISignature.VerifyAlgorithms=false;"+"\r\n";
	                    if (APISignature.isDebug()      ) msg += "Atributo APISignature._debugMode=true;"+"\r\n";
	                    // Passes only when the version string contains "1.40" somewhere.
	                    if (APISignature.getVersion().indexOf("1.40")<0) msg += "Atributo ICPBravo.properties->currentVersion != 1.40;"+"\r\n";
                    }

                    // An empty message means all checks passed or none applied. Otherwise the
                    // collected lines are shown in red below and nothing is generated.
                    if (msg.length()==0){
	                    try {
	                        // The wait cursor and yellow label stay for the certificate step and
	                        // the build, which run synchronously in this handler.
	                        frame.setCursor(Frame.WAIT_CURSOR);
	                        setMessage(Color.yellow, "Aguarde ....");
	                        // Runs first so the certificate, key store and licence files under
	                        // certs exist before the build script starts. It returns immediately
	                        // when the client's .cer file is already there.
	                        selected.createCert();
	                        // Writes the line "client=" followed by the alias, since toString
	                        // returns the alias.
	                        ICPBravoUtil.writeFile("c:/Projetos/ICPBravo/tags/1.28.9/src/current.properties", ("client="+selected.toString()+"\r\n").getBytes());
	                        // The returned text is the build output. It is shown in full and then
	                        // searched for the success marker.
	                        String text = ICPBravoUtil.exec("c:/Projetos/ICPBravo/tags/1.28.9/build.bat");
	                        status.setText(text);
	                        frame.setCursor(Frame.DEFAULT_CURSOR);
	                        // Success means "SUCCESSFUL" appears somewhere after the first
	                        // character of the output. Anything else, including no output, is
	                        // reported as a failure in red.
	                        if (text.indexOf("SUCCESSFUL")>0){
	                        	setMessage(Color.blue, "Geração OK");
	                            // The transfer step is offered only when debug mode is off. A
	                            // debug build gets a warning dialog instead.
	                            if (!APISignature.isDebug()){
		                            if (JOptionPane.showOptionDialog(null, "A geração ocorreu com sucesso. Deseja abrir o FTP para envio ?", "FTP",
		                                    JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, new String[]{"Sim","Não"}, "Sim") == 0){
		                                sendFTP();
		                            }
	                            }
	                            else
	                                JOptionPane.showMessageDialog(null, "Versão de DEBUG gerada", "Cuidado !!! Não enviar esta !!!", JOptionPane.WARNING_MESSAGE);
	                        }
	                        else
	                        	setMessage(Color.red, "Problemas Geração");
	                    } catch (Exception e1) {
	                        // A failure anywhere in the sequence is only printed. The label keeps
	                        // its last message, for example "Aguarde ....".
	                        e1.printStackTrace();
	                    }
                    }
                    else{
                    	setMessage(Color.red, msg);
                    }
                }
            });
            // In debug mode the button is still enabled. It is only coloured red and given a
            // tooltip.
            if (APISignature.isDebug()) {
                gen.setToolTipText("Não é possível publicar versão de debug !!!");
                gen.setBackground(Color.RED);
            }
            painel.add(gen);

            status = new JTextArea();
            // Called once the label and status area exist, so the first client in the list is
            // described as soon as the window opens.
            showSelected();
            painel.add(new JScrollPane(status));

            // Closing the window ends the whole process with exit status 1.
            frame.addWindowListener(new WindowAdapter(){
                public void windowClosing(WindowEvent e){
                    frame.dispose();
                    System.exit(1);
                }
            });
            frame.pack();
            frame.setVisible(true);
        } catch (Exception e2){}
    }
    /**
     * Builds and shows the window. All further work is driven by the combo and the Generate
     * button.
     */
    public static void main(String[] args) throws Exception {
    	new LicenceGen().createFrame();
    }

    /**
     * Holds the licence data for one client entry. getName and createCert derive file names and
     * the certificate from this data.
     */
    private static class Client {
        boolean demo;
        String alias;
        String subject;
        String responsavel;
        String responsavelCPF;
        /**
         * Passed to the certificate generator. It stays null unless the nine-argument constructors
         * receive a value.
         */
        Date responsavelNasc;
        int numSerie;
        /**
         * Null only for entries that are not demos. createCert then uses APISignatureGen.to as the
         * end of validity.
         */
        Date expires;
        String email;
        String fone;

        /**
         * The shorter constructors pass null for the CPF and the birth date, then delegate to the
         * nine-argument boolean constructor.
         */
        public Client(boolean demo, int numSerie, String alias, String subject, String responsavel, String email, String fone){
        	this(demo, numSerie, alias, subject, responsavel, email, fone, null);
        }
        public Client(boolean demo, int numSerie, String alias, String subject, String responsavel, String email, String fone, String responsavelCPF){
        	this(demo, numSerie, alias, subject, responsavel, email, fone, responsavelCPF, null);
        }
        public Client(boolean demo, int numSerie, String alias, String subject, String responsavel, String email, String fone, String responsavelCPF, Date responsavelNasc){
            this.demo = demo;
            this.alias = alias;
            this.subject = subject;
            this.responsavel = responsavel;
            this.responsavelCPF = responsavelCPF;
            this.responsavelNasc = responsavelNasc;
            this.numSerie = numSerie;
            // A demo entry created with a boolean gets one fixed default expiry. A non-demo entry
            // gets none.
            this.expires = demo ? ICPBravoUtil.getDate(2013, 1, 1) : null;
            this.email = email;
            this.fone = fone;
        }
        /**
         * Always creates a demo entry, using the given date as its expiry.
         */
        public Client(Date expiresOn, int numSerie, String alias, String subject, String responsavel, String email, String fone, String responsavelCPF, Date responsavelNasc){
            this.demo = true;
            this.alias = alias;
            this.subject = subject;
            this.responsavel = responsavel;
            this.responsavelCPF = responsavelCPF;
            this.responsavelNasc = responsavelNasc;
            this.numSerie = numSerie;
            this.expires = expiresOn;
            this.email = email;
            this.fone = fone;
        }
        /**
         * Returns the alias as is for a non-demo entry. For a demo entry, it appends "_demo_" and
         * the expiry as yyyyMMdd. Because of this, demo and definitive entries with the same alias
         * map to different file names.
         */
        public String getName(){
            String nomeP12 = alias;
            if (demo) nomeP12 += "_demo_"+ICPBravoUtil.formatDate(expires, "yyyyMMdd");
            return nomeP12;
        }
        /**
         * Used for the combo label and for the line written to current.properties.
         */
        public String toString(){
            return alias;
        }
        /**
         * The .cer file acts as the done marker: once it exists, nothing is regenerated for that
         * name. Otherwise the method opens or creates the PKCS#12 file with the shared password
         * and reloads it. A certificate is issued only when the key store holds none.
         */
        public void createCert() throws Exception {
            String fileName = "c:/Projetos/ICPBravo/tags/1.28.9/certs/"+getName();
            if (new File(fileName+".cer").exists()) return;

	        // The key store file is named after getName, so each demo expiry gets its own key
	        // store.
	        ICPBravoManager manager = new PKCS12Manager(fileName + ".p12", getPassword());
	        manager.reload();

            if (manager.getCertificates().size() == 0) {
                // The new certificate is issued under this root certificate.
                ICPBravoCertificate certRaizICPBravo = APISignatureGen.getRoot();

                // telefone do cliente como otherName (OID 2.5.4.20)
                ASN1EncodableVector names = new ASN1EncodableVector();
                // Builds an otherName value: the OID, followed by the client's phone string
                // wrapped in explicit tag 0. An empty phone string gives an empty IA5String.
                names.add(new DERObjectIdentifier("2.5.4.20"));
                names.add(new DERTaggedObject(0, new DERIA5String(fone)));


                // Validity runs from APISignatureGen.from to the client's expiry, or to
                // APISignatureGen.to when there is none. The signature uses SHA-1 with 1024-bit
                // RSA. The phone otherName goes in as a GeneralName with tag 0, and the contact
                // e-mail, name, birth date and CPF are passed as subject data.
                ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
                        manager.getProvider(),
                        alias,
                        BigInteger.valueOf(numSerie),
                        subject,
                        certRaizICPBravo,
                        ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal(),
                        ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(),
                        "http://www.portal.example/ac1/latest.crl",
                        "2.16.76.1.2.1",
                        "http://www.portal.example/ac/DPC.pdf",
                        "ICPBravo API",
                        null,
                        null,
                        APISignatureGen.from,
                        expires==null ? APISignatureGen.to: expires,
                        new SignatureAlgorithm(new SHA1(), new RSA1024ECB(manager.getProvider())),
                        new GeneralName[]{new GeneralName(0,new DERSet(names))},
                        email, responsavel, responsavelNasc, responsavelCPF,
                        null,
                        null,
                        null,
                        null,
                        null);

                ICPBravoCertificate toReturn = gen.generate(manager, true);

                // The key store is saved before the .cer file is written. The .cer file therefore
                // appears only after the key and certificate are stored.
                manager.saveTofile();
                ICPBravoUtil.writeFile(fileName+".cer", toReturn.getEncoded());

                //arquivo com os dados mínimos do cliente
                ICPBravoUtil.writeFile("c:/Projetos/ICPBravo/tags/1.28.9/certs/"+alias+".license.properties",
                        ("alias=" + alias + "\r\n" +
                         "name=" + subject + "\r\n" +
                         "cert=" + toReturn.getBase64() + "\r\n"
                        ).getBytes());
            }
            else {
                // When the key store already holds a certificate, no new one is issued and no
                // files are written.
                ICPBravoCertificate toReturn = (ICPBravoCertificate) manager.getCertificates().get(0);
            }
        }
    }


}
