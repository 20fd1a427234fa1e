/*
 * Lets the user pick a directory in a JFileChooser styled for the current platform, and keeps the
 * choice in a static field. getSelectedDir stores the absolute path and returns true only on
 * approval. getPath then reads that path, and after a cancel it still returns the previous choice.
 */
package br.com.garvirio.ICPBravo.appletMini;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class SelectDirectoryChooser
{

	private static String	path;

	protected static String getPath()
	{
		return path;
	}

	public static boolean getSelectedDir() throws UnsupportedLookAndFeelException, ClassNotFoundException,
			InstantiationException, IllegalAccessException
	{
		OSInfo osInfo = OSInfo.findOS(Util.getOsName());
		// A null from findOS makes this switch throw NullPointerException, which reaches the
		// caller.
		switch (osInfo)
		{
		case WINDOWS:
			UIManager.setLookAndFeel(new WindowsLookAndFeel());
			break;
		case LINUX:
			UIManager.setLookAndFeel(new MetalLookAndFeel());
			break;
		case MAC:
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			break;
		}
		JFileChooser chooser = new JFileChooser();
		chooser.setApproveButtonText("Selecionar");
		chooser.setDialogTitle("Selecionar Diretório");
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);
		// With a null parent the chooser has no owner window and is centred on the screen.
		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
		{
			path = chooser.getSelectedFile().getAbsolutePath();
			return true;
		}
		else
			return false;
	}
}
