/*
 * Stand-in for the Windows look and feel, which exists only in Windows JDKs.
 * It is a Metal look and feel under the Windows class name, so the callers
 * (QuavovanSignerMainPanel, PinGui, SelectDirectoryChooser) run unchanged on other systems.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {

	private static final long serialVersionUID = 1L;

	@Override
	public String getName() {
		return "Windows";
	}
}
