/*
 * Frame showing the help viewer under the help set's title. It disposes itself on close, and its
 * size is set before it is centered, so the centering works from the final 800 by 600 size.
 */
package com.novell.gw.jclient.application.frames;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;

import javax.help.JHelp;
import javax.swing.JFrame;

/**
 * Window that shows the help topics viewer; closing it disposes it.
 */
public class FrameHelp extends JFrame {

	public FrameHelp(JHelp help) {
		String title = help.getModel().getHelpSet().getTitle();
		// A help set without a title falls back to the generic help topics text.
		setTitle(title != null ? title : StringResources.HELP_TOPICS);
		if (ImageResources.GW_ICON != null)
			setIconImage(ImageResources.GW_ICON.getImage());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setComponentOrientation(UIUtils.getComponentOrientation());
		getContentPane().add(help, BorderLayout.CENTER);
		setSize(800, 600);
		UIUtils.centerWindowOnScreen(this);
	}
}
