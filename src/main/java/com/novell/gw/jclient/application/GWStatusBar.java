package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Status bar at the bottom of every application frame: an optional animation icon that reacts to
 * clicks, a message, and the selected and total item counts (shown by default only in the main
 * frame).
 */
public class GWStatusBar extends OrientablePanel
{
	private JLabel lbAnimation = new OrientableLabel();
	private JLabel lbMessage = new OrientableLabel(" ");
	private JLabel lbSelected = new OrientableLabel();
	private JLabel lbTotal = new OrientableLabel();
	private JPanel pnlItemsInfo = new OrientablePanel();
	private ClickAction clickAction;

	public GWStatusBar(boolean isMainFrame)
	{
		super(new BorderLayout(5, 0));
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(1, 4, 1, 4)));

		lbAnimation.setVisible(false);
		lbAnimation.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (clickAction != null)
				{
					clickAction.click();
				}
			}
		});

		pnlItemsInfo.setLayout(new BoxLayout(pnlItemsInfo, BoxLayout.X_AXIS));
		pnlItemsInfo.add(lbSelected);
		pnlItemsInfo.add(Box.createHorizontalStrut(10));
		pnlItemsInfo.add(lbTotal);
		setSelectedItemsCount(new Integer(0));
		setTotalItemsCount(new Integer(0));
		pnlItemsInfo.setVisible(isMainFrame);

		add(lbAnimation, BorderLayout.LINE_START);
		add(lbMessage, BorderLayout.CENTER);
		add(pnlItemsInfo, BorderLayout.LINE_END);
	}

	/**
	 * Null or empty text keeps one blank, so the bar does not collapse.
	 */
	public void setMessage(String message)
	{
		lbMessage.setText((message == null || message.length() == 0) ? " " : message);
	}

	/**
	 * Shows the icon with altText as its tooltip; a click on it runs action. A null icon hides the
	 * animation and drops the action.
	 */
	public void setAnimation(ImageIcon icon, String altText, ClickAction action)
	{
		clickAction = (icon != null) ? action : null;
		lbAnimation.setIcon(icon);
		lbAnimation.setToolTipText(altText);
		lbAnimation.setCursor(Cursor.getPredefinedCursor(clickAction != null ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
		lbAnimation.setVisible(icon != null);
		revalidate();
		repaint();
	}

	public void setSelectedItemsCount(Integer count)
	{
		lbSelected.setText(StringResources.SELECTED_C + " " + count);
	}

	public void setTotalItemsCount(Integer count)
	{
		lbTotal.setText(StringResources.COUNT + ": " + count);
	}

	public void setItemsInfoPanelVisible(boolean visible)
	{
		pnlItemsInfo.setVisible(visible);
	}
}
