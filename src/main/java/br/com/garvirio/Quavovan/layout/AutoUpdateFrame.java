/*
 * Shows a small fixed-size window listing the current version, the new version and the download
 * size, and starts a download as soon as the window is built. The constructor stores the URL,
 * target file and output stream, lays out the rows with a shared GridBag constraints object, then
 * calls startDownload. That method hands the three stored values to a DownloadTask and registers
 * the frame as its listener. The frame copies each "progress" event from the task into a 0–100
 * bar, so the download is already running before any caller makes the frame visible.
 */
package br.com.garvirio.Quavovan.layout;

import br.com.garvirio.Quavovan.utils.DownloadTask;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class AutoUpdateFrame extends JFrame implements PropertyChangeListener {

	private static final long serialVersionUID = -6392453180652900932L;
	
	private JLabel labelOldVersion = new JLabel("Versão Atual: ");
	private JLabel labelNewVersion = new JLabel("Versão Nova: ");
	private JLabel labelDownloadSize = new JLabel("Tamanho do Download: ");
	
	private JLabel labelOldVersionValue = null;
	private JLabel labelNewVersionValue = null;
	private JLabel labelDownloadSizeValue = null;
	
	/**
	 * The 0 to 100 range matches the integer progress values copied in propertyChange, and
	 * painting the string shows the percentage as text.
	 */
	private JProgressBar progressBar = new JProgressBar(0, 100);
	
	private String url = null;
	private File installFile = null;
	/**
	 * The frame never writes to this stream itself; it only passes it to the DownloadTask.
	 */
	private FileOutputStream fos = null;
	
	public AutoUpdateFrame(String url, File installFile, FileOutputStream fos, String oldVersion, String newVersion, String tamanho) {
		super("Atualização - Assinador Digital Registral - ONR");
		
		this.url = url;
		this.installFile = installFile;
		this.fos = fos;

		setLayout(new GridBagLayout());
		setIconImage(QuavovanSignerApp.icons.getTrayIcon());

		GridBagConstraints constraints = new GridBagConstraints();

		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 5, 5, 5);
		
		progressBar.setPreferredSize(new Dimension(300, 30));
		progressBar.setStringPainted(true);
		
		labelOldVersionValue = new JLabel(oldVersion);
		labelOldVersionValue.setForeground(new Color(128, 0, 0));
		labelNewVersionValue = new JLabel(newVersion);
		labelNewVersionValue.setForeground(new Color(0, 100, 0));
		labelDownloadSizeValue = new JLabel(tamanho);

		// adds the label version old
		constraints.gridx = 0;
		constraints.gridy = 0;
		add(labelOldVersion, constraints);
		
		constraints.gridx = 1;
		// These settings stay in the shared constraints object, so every cell added after this
		// point also fills and stretches horizontally.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		add(labelOldVersionValue, constraints);
		
		// adds the label version new
		constraints.gridx = 0;
		constraints.gridy = 1;
		add(labelNewVersion, constraints);
		
		constraints.gridx = 1;
		add(labelNewVersionValue, constraints);
		
		// adds the label download size
		constraints.gridx = 0;
		constraints.gridy = 2;
		add(labelDownloadSize, constraints);
		
		constraints.gridx = 1;
		add(labelDownloadSizeValue, constraints);

		// adds the progress bar
		constraints.gridx = 0;
		constraints.gridy = 3;
		// This is set last so that the earlier rows each take one column, while the bar spans both
		// label and value columns.
		constraints.gridwidth = 2;
		add(progressBar, constraints);

		// pack has to follow all the adds so the window takes its size from the components'
		// preferred sizes, including the bar's 300x30.
		pack();
		setResizable(false);
		setLocationRelativeTo(null);  // center on screen
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		startDownload();
	}

	/**
	 * Start the download process.
	 */
	private void startDownload() {
		// The bar is cleared before the task starts, so the shown progress counts up from zero.
		progressBar.setValue(0);		

		DownloadTask task = new DownloadTask(url, installFile, fos);
		task.addPropertyChangeListener(this);
		task.execute();
	}

	/**
	 * Invoked when task's progress property changes.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only the "progress" property is handled, and other events are ignored; a new value of
		// 42, for example, sets the bar to 42%.
		if ("progress" == evt.getPropertyName()) {
			int progress = (Integer) evt.getNewValue();
			progressBar.setValue(progress);
		}
	}
}
