package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.policies.AdRBv22Policy;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.applet.Applet;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.UIManager;

/**
 * Configuração dos applets e dos frames que os hospedam. Cada valor vem, em ordem de prioridade, do
 * parâmetro do applet (PARAM) ou do par nome=valor da linha de comando, da chave de mesmo nome no
 * arquivo de configuração (o ResourceBundle passado a carregaConfiguracaoApplet, p.ex.
 * ICPBravo.properties) e, por fim, do valor padrão de cada getter.
 */
public class ConfiguracaoApplet {

	// Caracteres acentuados usados nas mensagens, escritos em Unicode para não depender da
	// codificação dos fontes.
	public static final String aacute = "\u00e1";
	public static final String atilde = "\u00e3";
	public static final String ccedil = "\u00e7";
	public static final String eacute = "\u00e9";
	public static final String Eacute = "\u00c9";
	public static final String iacute = "\u00ed";
	public static final String oacute = "\u00f3";
	public static final String otilde = "\u00f5";
	public static final String uacute = "\u00fa";

	/**
	 * Avisado quando o usuário altera a configuração (menu Ações), para remontar o painel.
	 */
	public interface ConfiguracaoAlteradaListener {
		void onAlterarConfiguracao();
	}

	// Nomes dos parâmetros
	static final String SOMENTE_VERIFICAR = "somenteverificar";
	static final String PODE_EDITAR_DADO_A_ASSINAR = "podeeditardadoaassinar";
	static final String ATACHA_DOCUMENTO = "atachadocumento";
	static final String PERMITE_COASSINATURA = "permitecoassinatura";
	static final String PERMITE_MESCLAR_ASSINATURA = "permitemesclarassinatura";
	static final String PERMITE_APAGAR_ASSINATURA = "permiteapagarassinatura";
	static final String PODE_ASSINAR = "podeassinar";
	static final String PODE_CRIPTOGRAFAR = "podecriptografar";
	static final String PODE_DECRIPTOGRAFAR = "podedecriptografar";
	static final String SOMENTE_ICPBRASIL = "somenteicpbrasil";
	static final String MOSTRA_APENAS_QUE_PODEM_ASSINAR = "mostraapenascertificadosquepodemassinar";
	static final String MOSTRA_SUBJECT_DN = "mostrasubjectdn";
	static final String MOSTRA_ISSUER_DN = "mostraissuerdn";
	static final String MOSTRA_SUBJECT_ALTERNATIVE = "mostrasubjectalternative";
	static final String MOSTRA_KEY_USAGE = "mostrakeyusage";
	static final String MOSTRA_EXTENDED_KEY_USAGE = "mostraextendedkeyusage";
	static final String MOSTRA_POLICIES = "mostrapolicies";
	static final String MOSTRA_DADOS_CRL = "mostradadoscrl";
	static final String MOSTRA_TO_STRING = "mostratostring";
	static final String MOSTRA_CONTEUDO = "mostraconteudo";
	static final String FORMA_MOSTRAR_CERTIFICADOS = "formamostrarcertificados";
	static final String FORMA_MOSTRAR_ARQUIVOS = "formamostrararquivos";
	static final String FORMA_MOSTRAR_ASSINATURAS = "formamostrarassinaturas";
	static final String TIPO_LOOK_AND_FEEL = "tipolookandfeel";
	static final String TIPO_CRIPTOGRAFIA = "tipocriptografia";
	static final String ULTIMO_DIRETORIO = "ultimodiretorio";
	static final String CONTEUDO_PARA_ASSINAR = "conteudoparaassinar";
	static final String ASSINATURA_REMOTA = "assinaturaremota";
	static final String REPOSITORIO = "repositorio";
	static final String GATEWAY_VERIFICACAO_CRL = "gatewayverificacaocrl";
	static final String PROXY_HOST = "proxyhost";
	static final String PROXY_PORTA = "proxyporta";
	static final String PROXY_USUARIO = "proxyusuario";
	static final String PROXY_SENHA = "proxysenha";
	static final String POLITICA = "politica";
	static final String ALGORITMO_DIGEST = "algoritmodigest";
	static final String ALGORITMO_ASSINATURA = "algoritmoassinatura";
	static final String ALGORITMO_CRIPTOGRAFIA = "algoritmocriptografia";

	private static final String[] PARAMETROS = { SOMENTE_VERIFICAR, PODE_EDITAR_DADO_A_ASSINAR, ATACHA_DOCUMENTO,
			PERMITE_COASSINATURA, PERMITE_MESCLAR_ASSINATURA, PERMITE_APAGAR_ASSINATURA, PODE_ASSINAR, PODE_CRIPTOGRAFAR,
			PODE_DECRIPTOGRAFAR, SOMENTE_ICPBRASIL, MOSTRA_APENAS_QUE_PODEM_ASSINAR, MOSTRA_SUBJECT_DN, MOSTRA_ISSUER_DN,
			MOSTRA_SUBJECT_ALTERNATIVE, MOSTRA_KEY_USAGE, MOSTRA_EXTENDED_KEY_USAGE, MOSTRA_POLICIES, MOSTRA_DADOS_CRL,
			MOSTRA_TO_STRING, MOSTRA_CONTEUDO, FORMA_MOSTRAR_CERTIFICADOS, FORMA_MOSTRAR_ARQUIVOS, FORMA_MOSTRAR_ASSINATURAS,
			TIPO_LOOK_AND_FEEL, TIPO_CRIPTOGRAFIA, ULTIMO_DIRETORIO, CONTEUDO_PARA_ASSINAR, ASSINATURA_REMOTA, REPOSITORIO,
			GATEWAY_VERIFICACAO_CRL, PROXY_HOST, PROXY_PORTA, PROXY_USUARIO, PROXY_SENHA, POLITICA, ALGORITMO_DIGEST,
			ALGORITMO_ASSINATURA, ALGORITMO_CRIPTOGRAFIA };

	private Properties _valores = new Properties();

	/**
	 * Lê as chaves conhecidas do arquivo de configuração; um arquivo ausente deixa os valores
	 * padrão.
	 */
	private ConfiguracaoApplet(String nomeArqCfg) {
		try {
			ResourceBundle arquivo = ResourceBundle.getBundle(nomeArqCfg);
			for (String nome : PARAMETROS) {
				if (arquivo.containsKey(nome))
					_valores.setProperty(nome, arquivo.getString(nome).trim());
			}
		} catch (MissingResourceException e) {
		}
	}

	/**
	 * Configuração de um applet: os parâmetros do applet têm prioridade sobre o arquivo.
	 */
	public static CurrentConfiguration carregaConfiguracaoApplet(String nomeArqCfg, Applet applet) {
		ConfiguracaoApplet conf = new ConfiguracaoApplet(nomeArqCfg);
		if (applet != null) {
			for (String nome : PARAMETROS) {
				String valor = applet.getParameter(nome);
				if (valor != null)
					conf._valores.setProperty(nome, valor);
			}
		}
		return new CurrentConfiguration(conf);
	}

	/**
	 * Configuração da linha de comando: cada argumento nome=valor (o nome sem distinção de
	 * maiúsculas) tem prioridade sobre o arquivo; argumentos sem '=' são ignorados.
	 */
	public static CurrentConfiguration carregaConfiguracaoApplet(String nomeArqCfg, String[] args) {
		ConfiguracaoApplet conf = new ConfiguracaoApplet(nomeArqCfg);
		if (args != null) {
			for (String arg : args) {
				int pos = arg.indexOf('=');
				if (pos > 0)
					conf._valores.setProperty(arg.substring(0, pos).trim().toLowerCase(), arg.substring(pos + 1));
			}
		}
		return new CurrentConfiguration(conf);
	}

	String getValor(String nome) {
		return _valores.getProperty(nome);
	}

	void setValor(String nome, String valor) {
		if (valor == null)
			_valores.remove(nome);
		else
			_valores.setProperty(nome, valor);
	}

	private boolean getBoolean(String nome, boolean padrao) {
		String valor = getValor(nome);
		if (valor == null || valor.trim().length() == 0)
			return padrao;
		valor = valor.trim().toLowerCase();
		return valor.equals("true") || valor.equals("sim") || valor.equals("s") || valor.equals("1");
	}

	private int getInt(String nome, int padrao) {
		try {
			return Integer.parseInt(getValor(nome).trim());
		} catch (Exception e) {
			return padrao;
		}
	}

	private String getString(String nome, String padrao) {
		String valor = getValor(nome);
		return (valor == null || valor.length() == 0) ? padrao : valor;
	}

	//-------------------------------------------------------------------------
	// Operações permitidas
	//-------------------------------------------------------------------------

	public boolean getSomenteVerificar() {
		return getBoolean(SOMENTE_VERIFICAR, false);
	}

	public boolean getPodeEditarDadoAAssinar() {
		return getBoolean(PODE_EDITAR_DADO_A_ASSINAR, false);
	}

	/**
	 * true: o documento vai dentro da assinatura (attached); false: assinatura destacada.
	 */
	public boolean atachaDocumentoNaAssinatura() {
		return getBoolean(ATACHA_DOCUMENTO, false);
	}

	public boolean permiteCoassinatura() {
		return getBoolean(PERMITE_COASSINATURA, true);
	}

	public boolean permiteMesclarAssinatura() {
		return getBoolean(PERMITE_MESCLAR_ASSINATURA, true);
	}

	public boolean permiteApagarAssinatura() {
		return getBoolean(PERMITE_APAGAR_ASSINATURA, true);
	}

	/**
	 * Assinar exige que a configuração permita (somenteverificar falso, podeassinar verdadeiro) e
	 * um certificado válido na data atual, com uso de chave de assinatura e, se somenteicpbrasil,
	 * da ICP-Brasil.
	 */
	public boolean podeAssinar(ICPBravoCertificate certificado) {
		if (certificado == null || getSomenteVerificar() || !getBoolean(PODE_ASSINAR, true))
			return false;
		try {
			certificado.checkValidity();
		} catch (Exception e) {
			return false;
		}
		return verificaSignatario(certificado);
	}

	/**
	 * Regras configuradas para quem assina: uso de chave de assinatura digital ou não repúdio (ou
	 * sem a extensão KeyUsage) e, se somenteicpbrasil, certificado da ICP-Brasil.
	 */
	public boolean verificaSignatario(ICPBravoCertificate certificado) {
		if (certificado == null)
			return false;
		if (getBoolean(SOMENTE_ICPBRASIL, false) && !certificado.isICPBrasil())
			return false;
		return certificado.getKeyUsage() == null || certificado.isKeyUsageExtensionDigitalSignature()
				|| certificado.isKeyUsageExtensionNonRepudiation();
	}

	/**
	 * Criptografar parte do certificado selecionado; nos tipos 1 e 2 (assinado e envelopado) ele
	 * também assina, então precisa poder assinar.
	 */
	public boolean podeCriptografar(ICPBravoCertificate certificado) {
		if (certificado == null || getSomenteVerificar() || !getBoolean(PODE_CRIPTOGRAFAR, true))
			return false;
		return tipoCripografia() == 0 || podeAssinar(certificado);
	}

	/**
	 * Certificado válido com uso de chave para cifrar chaves (keyEncipherment) ou sem a extensão
	 * KeyUsage: serve de destinatário e, com a chave privada, para decriptografar.
	 */
	public boolean podeDecriptografar(ICPBravoCertificate certificado) {
		if (certificado == null || getSomenteVerificar() || !getBoolean(PODE_DECRIPTOGRAFAR, true))
			return false;
		try {
			certificado.checkValidity();
		} catch (Exception e) {
			return false;
		}
		boolean[] keyUsage = certificado.getKeyUsage();
		return keyUsage == null || (keyUsage.length > 2 && keyUsage[2]);
	}

	/**
	 * 0: somente envelopado; 1: assinado e envelopado; 2: envelopado e assinado.
	 */
	public int tipoCripografia() {
		return getInt(TIPO_CRIPTOGRAFIA, 0);
	}

	//-------------------------------------------------------------------------
	// Apresentação
	//-------------------------------------------------------------------------

	public boolean mostraApenasOsCertificadosQuePodemAssinar() {
		return getBoolean(MOSTRA_APENAS_QUE_PODEM_ASSINAR, false);
	}

	public boolean mostraSubjectDN() {
		return getBoolean(MOSTRA_SUBJECT_DN, true);
	}

	public boolean mostraIssuerDN() {
		return getBoolean(MOSTRA_ISSUER_DN, true);
	}

	public boolean mostraSubjectAlternative() {
		return getBoolean(MOSTRA_SUBJECT_ALTERNATIVE, true);
	}

	public boolean mostraKeyUsage() {
		return getBoolean(MOSTRA_KEY_USAGE, true);
	}

	public boolean mostraExtendedKeyUsage() {
		return getBoolean(MOSTRA_EXTENDED_KEY_USAGE, true);
	}

	public boolean mostraPolicies() {
		return getBoolean(MOSTRA_POLICIES, true);
	}

	public boolean mostraDadosCRL() {
		return getBoolean(MOSTRA_DADOS_CRL, true);
	}

	public boolean mostraToString() {
		return getBoolean(MOSTRA_TO_STRING, true);
	}

	public boolean mostraConteudo() {
		return getBoolean(MOSTRA_CONTEUDO, true);
	}

	/**
	 * 0: árvore; 1: lista (combo).
	 */
	public int getFormaMostrarCertificados() {
		return getInt(FORMA_MOSTRAR_CERTIFICADOS, 0);
	}

	/**
	 * 0: seletor de arquivos no painel; 1: botão que abre o seletor.
	 */
	public int getFormaMostrarArquivos() {
		return getInt(FORMA_MOSTRAR_ARQUIVOS, 0);
	}

	/**
	 * 0: dados da assinatura no painel; 1: em outra janela (botão Visualizar).
	 */
	public int getFormaMostrarAssinaturas() {
		return getInt(FORMA_MOSTRAR_ASSINATURAS, 0);
	}

	/**
	 * Disposição do seletor de arquivos: 0 e 3 para look and feels com a barra lateral de locais
	 * (Windows), os demais para o leiaute do Metal. Sem o parâmetro, segue o look and feel em uso.
	 */
	public int getTipoLookAndFeel() {
		int padrao = UIManager.getLookAndFeel() != null && "Windows".equals(UIManager.getLookAndFeel().getID()) ? 0 : 1;
		return getInt(TIPO_LOOK_AND_FEEL, padrao);
	}

	public String getUltimoDiretorio() {
		return getValor(ULTIMO_DIRETORIO);
	}

	public void setUltimoDiretorio(String ultimoDiretorio) {
		setValor(ULTIMO_DIRETORIO, ultimoDiretorio);
	}

	//-------------------------------------------------------------------------
	// Dados da página
	//-------------------------------------------------------------------------

	/**
	 * Texto a assinar enviado pela página; null quando o applet assina arquivos locais.
	 */
	public String getParaAssinar() {
		return getValor(CONTEUDO_PARA_ASSINAR);
	}

	/**
	 * Assinatura já existente (Base64, possivelmente codificada para URL) enviada pela página.
	 */
	public String getAssinaturaRemota() {
		return getValor(ASSINATURA_REMOTA);
	}

	//-------------------------------------------------------------------------
	// Repositório, rede e algoritmos
	//-------------------------------------------------------------------------

	/**
	 * Nome do repositório de certificados (ICPBravoManager.getManagerInstance): por padrão o
	 * repositório do Windows no Windows e o PKCS#12 padrão nos demais sistemas.
	 */
	public String getManagerName() {
		return getString(REPOSITORIO, ICPBravoUtil.isWindows() ? WindowsMYManager.ManagerName : PKCS12Manager.ManagerName);
	}

	/**
	 * null: as CRLs são obtidas direto das URLs dos certificados.
	 */
	public String getGatewayVerificacaoCRL() {
		return getValor(GATEWAY_VERIFICACAO_CRL);
	}

	/**
	 * null quando não há proxyhost; a porta padrão é 8080.
	 */
	public ProxyInfo getProxyInfo() {
		String host = getValor(PROXY_HOST);
		if (host == null || host.length() == 0)
			return null;
		return new ProxyInfo(host, getInt(PROXY_PORTA, 8080), getValor(PROXY_USUARIO), getValor(PROXY_SENHA));
	}

	/**
	 * "CMS" (padrão): assinatura CMS sem política; "AD-RB": política AD-RB v2.2 da ICP-Brasil.
	 */
	public Policy getPolicy() {
		if (getString(POLITICA, "CMS").equalsIgnoreCase("AD-RB"))
			return new AdRBv22Policy();
		return new CMSPolicy();
	}

	/**
	 * Nome aceito por DigestAlgorithm.getInstance; padrão SHA256.
	 */
	public DigestAlgorithm getAlgoritmoDigest() throws NoSuchAlgorithmException {
		return DigestAlgorithm.getInstance(getString(ALGORITMO_DIGEST, "SHA256"));
	}

	/**
	 * Nome aceito por AsymmetricAlgorithm.getInstance; padrão RSA.
	 */
	public AsymmetricAlgorithm getAlgoritmoAssinatura(Provider provider) throws NoSuchAlgorithmException {
		return AsymmetricAlgorithm.getInstance(getString(ALGORITMO_ASSINATURA, "RSA"), provider);
	}

	/**
	 * Nome aceito por SymmetricAlgorithm.getInstance; padrão AES128CBC.
	 */
	public SymmetricAlgorithm getAlgoritmoCriptografia() throws NoSuchAlgorithmException {
		return SymmetricAlgorithm.getInstance(getString(ALGORITMO_CRIPTOGRAFIA, "AES128CBC"));
	}
}
