package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.components.customizedbutton.ToolBarHeader;
import com.syreren.components.customizedbutton.ToolBarSeparator;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.toolbars.ext.ExToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ext.SuperButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;

import org.apache.log4j.Logger;

/**
 * Base toolbar whose subclasses add buttons looked up by action name in the shared action list.
 */
public abstract class ApplicationFrameToolBar extends ExToolBar {

	private static Logger logger = Logger
			.getLogger(ApplicationFrameToolBar.class);

	protected ActionList appActionList;

	
	public ApplicationFrameToolBar(ActionList appActionList) {
		super();
		
		this.appActionList = appActionList;

		// The toolbar is non-floating and uses rollover buttons. The flow layout has no horizontal
		// gap and 2 pixels of vertical gap.
		putClientProperty("JToolBar.isRollover", Boolean.TRUE);
		setFloatable(false);
		setLayout(new FlowLayout(FlowLayout.LEADING, 0, 2));
		ToolBarHeader tbH = new ToolBarHeader();
		tbH.setOpaque(false);
		// The header is added before any subclass button, so it always comes first in the leading
		// position.
		add(tbH);
		setComponentOrientation( UIUtils.getComponentOrientation() );
	}

	
	public void addSeparator (Dimension d)
	{
		add (new ToolBarSeparator (d));
	}
	
	public void addSeparator ()
	{
		add (new ToolBarSeparator ());
	}

	
	/**
	 * Adds the action with the specified name that is available in appAction list.
	 * @param actionName actionName
	 */
	protected void addAppAction (String actionName)
	{
		AppAction action = appActionList.getAction (actionName);
		AbstractButton b = new ToolBarButton (action);
		// The text is cleared so these buttons show only the action's icon.
		b.setText (null);
		b.setRequestFocusEnabled (true);
		this.add (b);
	}

	
  /**
   * Shows a separator only while a button follows it on the toolbar; when the buttons after it
   * have moved into the overflow button, it is hidden.
   */
  public void adjustSeparators()
  {
    Component[] components = getComponents();
    for (int i = 0; i < components.length; i++)
    {
      if (components[i] instanceof ToolBarSeparator)
      {
        components[i].setVisible(i + 1 < components.length
            && !(components[i + 1] instanceof ToolBarSeparator)
            && !(components[i + 1] instanceof SuperButton));
      }
    }
  }
}
