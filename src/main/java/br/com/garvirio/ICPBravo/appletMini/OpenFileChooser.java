package br.com.garvirio.ICPBravo.appletMini;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Seletor de um arquivo com a extensão informada, aberto sobre o diálogo que o chamou.
 */
public class OpenFileChooser {

	private JDialog parent;
	private JFileChooser chooser;
	private File selectedFile;

	public OpenFileChooser(JDialog parent, String ext, String desc) {
		this.parent = parent;
		chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setFileFilter(new FileNameExtensionFilter(desc, ext));
	}

	/**
	 * Abre o seletor; se o usuário cancelar, getSelectedFile devolve null.
	 */
	public void showDialog() {
		if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
			selectedFile = chooser.getSelectedFile();
		else
			selectedFile = null;
	}

	public File getSelectedFile() {
		return selectedFile;
	}
}
