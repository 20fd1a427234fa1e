package br.com.garvirio.ICPBravo.applet;

import javax.swing.JApplet;

/**
 * Base dos applets do ICP-Bravo: init e start chamam onInit e onStart, que as subclasses
 * sobrescrevem.
 */
public class AppletICPBravoBase extends JApplet {

	private static final long serialVersionUID = 1L;

	public void init() {
		onInit();
		System.out.println("Applet Incializado " + System.currentTimeMillis());
	}

	public void start() {
		onStart();
		System.out.println("Applet startado " + System.currentTimeMillis());
	}

	public void onInit() {
	}

	public void onStart() {
	}
}
