/*
 * Loads the application's images from the classpath. Class.getResource resolves each plain name
 * relative to this class's package folder, and "icones/..." resolves to a subfolder of it. Every
 * public ImageIcon field is filled by its initializer when an instance is built, so every new
 * LoadIcons loads all images again. A resource that can't be found is reported on standard output
 * and leaves its field null. getIcones, getTrayIcon, getPDFStamp and getNewIcon load on demand
 * each time they are called instead of reusing the fields.
 */
package br.com.garvirio.Quavovan.icons;

import java.awt.Image;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class LoadIcons {

	/**
	 * Field initializers run in declaration order during construction, each through getIcon, so a
	 * missing file yields a null field rather than an exception.
	 */
	public ImageIcon Refresh = getIcon("Refresh.png");
	public ImageIcon HeaderConfig = getIcon("HeaderConfig.png");
	public ImageIcon SetaBaixo = getIcon("SetaBaixo.png");
	public ImageIcon Xis = getIcon("Xis.png");
	public ImageIcon Sair = getIcon("Sair.png");
	public ImageIcon Config = getIcon("Config.png");
	public ImageIcon QuavovanIcon2 = getIcon("QuavovanIcon2.png");
	public ImageIcon Cert = getIcon("Cert.png");
	public ImageIcon Lei = getIcon("Lei.png");
	public ImageIcon Link = getIcon("Link.png");
	public ImageIcon Sobre = getIcon("Sobre.png");
	public ImageIcon Ajuda = getIcon("Ajuda.png");
	public ImageIcon Filtrar = getIcon("Filtrar.png");

	public ImageIcon HeaderQuavovan = getIcon("HeaderQuavovan.png");
	public ImageIcon HeaderQuavovanRight = getIcon("HeaderQuavovanRight.png");
	public ImageIcon BtnAjuda = getIcon("BtnAjuda.png");
	public ImageIcon BtnEnviar = getIcon("BtnEnviar.png");
	public ImageIcon BtnSincronizar = getIcon("BtnSincronizar.png");
	public ImageIcon BtnConfig = getIcon("BtnConfig.png");
	public ImageIcon BtnRemove = getIcon("BtnRemove.png");
	public ImageIcon BtnDelete = getIcon("mail_delete.png");
	public ImageIcon BtnAdicionaTodos = getIcon("BtnAdicionaTodos.png");
	public ImageIcon BtnAdicionaN = getIcon("BtnAdicionaN.png");
	public ImageIcon BtnAdiciona1 = getIcon("BtnAdiciona1.png");
	public ImageIcon BtnNovo = getIcon("BtnNovo.png");
	public ImageIcon BtnVerificar = getIcon("BtnVerificar.png");
	public ImageIcon BtnQuavovan = getIcon("BtnQuavovan.png");
	public ImageIcon BtnCert = getIcon("BtnCert.png");
	public ImageIcon Novo = getIcon("Novo.png");
	public ImageIcon Info = getIcon("messagebox_info.png");
	public ImageIcon Error = getIcon("messagebox_critical.png");
	
	public ImageIcon btAssinar = getIcon("bt_assinar-1.jpg");
	public ImageIcon btConfig = getIcon("bt_config.jpg");
	public ImageIcon btEnviarServidor = getIcon("bt_enviar_servidor.jpg");
	public ImageIcon btIncluirArquivos = getIcon("bt_incluir_arquivos.jpg");
	public ImageIcon btIncluirPasta = getIcon("bt_incluir_pasta.jpg");
	public ImageIcon logoQuavovan = getIcon("logo_quavovan.jpg");
	public ImageIcon logoQuavovanVerificacao = getIcon("logo_quavovan_verificacao.jpg");
	public ImageIcon btNovoProjeto = getIcon("bt_novo_projeto.jpg");
	public ImageIcon btRemoverArquivo = getIcon("bt_remover_arquivo.jpg");
	public ImageIcon btSelecionarCertificado = getIcon("bt_selecionar_certificado-1.jpg");
	public ImageIcon btSincronizarHora = getIcon("bt_sincronizar_hora.jpg");
	public ImageIcon btVerificarAssinatura = getIcon("bt_verificar_assinatura.jpg");
	public ImageIcon btAbrir = getIcon("bt_abrir.jpg");
	public ImageIcon btAbrirNovo = getIcon("bt_abrir_novo.jpg");
	public ImageIcon btSalvar = getIcon("bt_salvar.png");
	public ImageIcon btCancelar = getIcon("bt_cancelar.png");
	public ImageIcon btLoading = getIcon("loading.gif");
	public ImageIcon btAtualizarNovo = getIcon("bt_atualizar_novo.jpg");
	public ImageIcon btSalvarNovo = getIcon("bt_salvar_novo.jpg");
	public ImageIcon btAtualizarToken = getIcon("bt_atualizar_token.jpg");
	public ImageIcon btSalvarToken = getIcon("bt_salvar_token.jpg");
	

	/**
	 * getImage is called directly on getIcon's result, so a missing "pdf-stamp.png" or
	 * "icp-brasil.png" makes the constructor throw NullPointerException instead of leaving the
	 * field null.
	 */
	public Image pdfStamp = getIcon("pdf-stamp.png").getImage();
	public Image icpBrasil = getIcon("icp-brasil.png").getImage();
	
	
	/**
	 * Builds a new list of 24 images on each call, from 36x36 up to 310x310 plus the unsized apple
	 * icons; a missing file throws NullPointerException at its getImage call.
	 */
	public List<Image> getIcones() {
		List<Image> icones = new ArrayList<Image>();

		icones.add(getIcon("icones/android-icon-36x36.png").getImage());
		icones.add(getIcon("icones/android-icon-48x48.png").getImage());
		icones.add(getIcon("icones/android-icon-72x72.png").getImage());
		icones.add(getIcon("icones/android-icon-96x96.png").getImage());
		icones.add(getIcon("icones/android-icon-144x144.png").getImage());
		icones.add(getIcon("icones/android-icon-192x192.png").getImage());
		icones.add(getIcon("icones/apple-icon.png").getImage());
		icones.add(getIcon("icones/apple-icon-57x57.png").getImage());
		icones.add(getIcon("icones/apple-icon-60x60.png").getImage());
		icones.add(getIcon("icones/apple-icon-72x72.png").getImage());
		icones.add(getIcon("icones/apple-icon-76x76.png").getImage());
		icones.add(getIcon("icones/apple-icon-114x114.png").getImage());
		icones.add(getIcon("icones/apple-icon-120x120.png").getImage());
		icones.add(getIcon("icones/apple-icon-144x144.png").getImage());
		icones.add(getIcon("icones/apple-icon-152x152.png").getImage());
		icones.add(getIcon("icones/apple-icon-180x180.png").getImage());
		icones.add(getIcon("icones/apple-icon-precomposed.png").getImage());
		icones.add(getIcon("icones/favicon-16x16.png").getImage());
		icones.add(getIcon("icones/favicon-32x32.png").getImage());
		icones.add(getIcon("icones/favicon-96x96.png").getImage());
		icones.add(getIcon("icones/ms-icon-70x70.png").getImage());
		icones.add(getIcon("icones/ms-icon-144x144.png").getImage());
		icones.add(getIcon("icones/ms-icon-150x150.png").getImage());
		icones.add(getIcon("icones/ms-icon-310x310.png").getImage());

		return icones;
	}
	
	/**
	 * Returns only the URL of the transparent stamp, not a loaded image, and returns null with a
	 * console message when the resource is absent.
	 */
	public URL getPDFStamp(){
		String name = "pdf-stamp-transparente.png";
		URL imgURL = null;
		try {
			 imgURL = this.getClass().getResource(name);
				if (imgURL == null) {
					System.out.println("Não encontrou [" + name + "]");
					return null;
				}
		}catch (Exception e) {
			System.out.println("Não encontrou [" + name + "]");
			e.printStackTrace();
		}
		return imgURL;
	}

	/**
	 * Loads the 16x16 favicon again on every call rather than taking it from getIcones.
	 */
	public Image getTrayIcon() {
		return getIcon("icones/favicon-16x16.png").getImage();
	}
	
	/**
	 * Catches any exception from the lookup and returns null, so callers of this method must
	 * handle null rather than catch errors.
	 */
	private ImageIcon getIcon(String name) {

		try {
			URL imgURL = this.getClass().getResource(name);
			if (imgURL != null) {
				ImageIcon toReturn = new ImageIcon(imgURL);
				return toReturn;
			} else {
				System.out.println("Não encontrou " + name);
				return null;
			}
		}catch(Exception e) {
			System.out.println("Não encontrou " + name);
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Unlike getIcon, this method has no try block, so an exception thrown by getResource reaches
	 * the caller; a missing resource still returns null after a console message.
	 */
	public ImageIcon getNewIcon(String name) {
		
		URL imgURL = this.getClass().getResource(name);
		if(imgURL != null) {
			ImageIcon toReturn = new ImageIcon(imgURL);
			return toReturn;
		}else {
			System.out.println("Não encontrou " + name);
			return null;
		}
		
	}

}
