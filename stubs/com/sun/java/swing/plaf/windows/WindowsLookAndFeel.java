// Stand-in for the JDK's Windows look and feel, which ships only on Windows; here it is never supported, so never current.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicLookAndFeel;

public class WindowsLookAndFeel extends BasicLookAndFeel {
	public String getName() {
		return "Windows";
	}

	public String getID() {
		return "Windows";
	}

	public String getDescription() {
		return "The Microsoft Windows look and feel";
	}

	public boolean isNativeLookAndFeel() {
		return false;
	}

	public boolean isSupportedLookAndFeel() {
		return false;
	}
}
