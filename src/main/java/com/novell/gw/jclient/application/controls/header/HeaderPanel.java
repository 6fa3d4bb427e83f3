/*
 * Wraps a caller-supplied content panel in a BorderLayout panel and paints what goes into it with
 * the header background, text color and text size read from the environment options. The add
 * methods style each child and put it in the content panel, so callers use the wrapper as the
 * container. The HeaderPanelController built in the constructor listens for the three header
 * commands and calls the handle_ methods, which restyle the content panel's direct children and
 * revalidate. Borders and removeAll are also sent on to the content panel, which stays this
 * wrapper's only child.
 */
package com.novell.gw.jclient.application.controls.header;

import com.syreren.event.AppEvent;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class HeaderPanel extends OrientablePanel implements MVCView{
	private static Logger logger=Logger.getLogger(HeaderPanel.class);
	
	public static final Color DEFAULT_HEADER_BACKGROUND_COLOR = new Color(128, 128, 128);
	public static final Color DEFAULT_HEADER_TEXT_COLOR = Color.white;
	public static final Boolean DEFAULT_HEADER_ALIGNED = Boolean.TRUE;

	private JPanel pnlContent;

	/**
	 * Current header styling, first read from the options and then replaced by the handle_
	 * methods; textSize is a numeric string such as "12" that initComponent parses with
	 * Float.valueOf.
	 */
	private Color background;
	private Color foreground;
	private String textSize;

	private HeaderPanelController controller;

	/**
	 * this panel uses BorderLayout with the content panel in the CENTER.
	 * 
	 * @param pnlContent
	 * @param parentController
	 */
	public HeaderPanel(JPanel pnlContent, MVCController parentController) {
		super();

		EnvironmentOptions opt = OptionManager.getInstance().getEnvironmentOptions();
		this.background = opt.getHeaderBkColor();
		this.foreground = opt.getHeaderTextColor();
		this.textSize = opt.getHeaderTextSize();

		this.controller = new HeaderPanelController(this, parentController);

		this.pnlContent = pnlContent;
		this.setLayout(new BorderLayout());
		this.initComponent(this.pnlContent);
		// super.add is needed here because this class's add puts components into pnlContent and
		// would try to add the panel to itself.
		super.add(this.pnlContent, BorderLayout.CENTER);
	}
	
	
	public void setOpaque(boolean b)
	{
		super.setOpaque(b);
	}

	/**
	 * getComponent returns Component, so the loop calls the Component overload below: the content
	 * panel and its direct children get the colors, only those children get the header font, and
	 * deeper descendants are left unchanged.
	 */
	private void initComponent(JComponent cp) {
		cp.setBackground(this.background);
		cp.setForeground(this.foreground);
		for (int i = 0; i < cp.getComponentCount(); i++) {
			this.initComponent(cp.getComponent(i));
		}
	}

	public static HeaderPanel createInstanceWithBoxLayout(JPanel panel, MVCController parentController) {
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		return new HeaderPanel(panel, parentController);
	}

	public static HeaderPanel createOGBPanel(MVCController parentController) {
		return new HeaderPanel(new OrientablePanel(new GridBagLayout()), parentController);
	}

	/* (non-Javadoc)
	 * @see java.awt.Container#add(java.awt.Component)
	 */
	public Component add(Component comp) {
		this.initComponent(comp);
		return this.pnlContent.add(comp);
	}

	public void add(Component comp, Object constraints) {
		this.initComponent(comp);
		this.pnlContent.add(comp, constraints);
	}

	private void initComponent(Component comp) {
		comp.setBackground(this.background);
		comp.setForeground(this.foreground);
		// Components that are not JComponents keep their font. With no font yet, a plain font in
		// the look-and-feel font name is made at the size cut to an int, so "10.5" gives 10.
		if (comp instanceof JComponent) {
		    Font f = comp.getFont();
		    if( null != f)
			comp.setFont(Utils.deriveFontForSize(f, Float.valueOf(this.textSize)));
		    else
			comp.setFont(new Font(PLAFChanger.getFontName(),Font.PLAIN,Float.valueOf(this.textSize).intValue()));
		}
	}

	public void setFont(Font font) {
		super.setFont(font);
		// Later-added children get this size; it is cut to an int, so 12.5 is stored as "12".
		this.textSize = String.valueOf((int) font.getSize2D());
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#setBorder(javax.swing.border.Border)
	 */
	public void setBorder(Border border) {
		// pnlContent is null until the constructor assigns it, so a border set before then, as
		// during super(), goes on this wrapper; after that it goes on the content panel.
		if (this.pnlContent == null)
			super.setBorder(border);
		else
			this.pnlContent.setBorder(border);
	}

	public void setController(MVCController con) {
	}

	public void setMVCModel(Object model) {
	} //not used. model is in-direct MVC compotent

	public Object getMVCModel() {
		return null;
	} //not used. model is in-direct MVC compotent

	public MVCController getController() {
		return this.controller;
	}

	/**
	 * Clears this wrapper and the children of pnlContent, then puts pnlContent back in the CENTER.
	 */
	public void removeAll() {
		super.removeAll();
		this.pnlContent.removeAll();
		// Without this re-add the wrapper would be empty, and later add calls would fill a panel
		// that is no longer shown.
		super.add(this.pnlContent, BorderLayout.CENTER);
	}

	public JComponent getInnerComponent() {
		return this.pnlContent;
	}

	public void handle_HEADER_COLOR_CHANGED(AppEvent ev) {
		this.background = (Color) ev.getData();
		this.pnlContent.setBackground(this.background);
		for (int i = 0; i < this.pnlContent.getComponents().length; i++) {
			this.pnlContent.getComponents()[i].setBackground(this.background);
		}
		this.validate();
	}

	public void handle_HEADER_TEXT_COLOR_CHANGED(AppEvent ev) {
		this.foreground = (Color) ev.getData();
		for (int i = 0; i < this.pnlContent.getComponents().length; i++) {
			this.pnlContent.getComponents()[i].setForeground(this.foreground);
		}
		this.validate();
	} 

	public void handle_HEADER_TEXT_SIZE_CHANGED(AppEvent ev) {
		this.textSize = (String) ev.getData();
		for (int i = 0; i < this.pnlContent.getComponents().length; i++) {
			Component comp = this.pnlContent.getComponents()[i];
			comp.setFont(Utils.deriveFontForSize(comp.getFont(), Float.valueOf(this.textSize)));
			if (comp instanceof JComponent) {
				((JComponent) comp).setMaximumSize(((JComponent) comp).getPreferredSize());
			}
		}
		this.validate();
	}
}
