/*
 * Lays out label/value rows in a GridBagLayout container, one gridy per row. Each buildRow adds
 * components left to right in call order, relying on the default relative column placement. Labels
 * are not stretched and values take the spare width. Single-value rows span three columns so they
 * line up with the two-pair rows. All rows share one Insets object.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.utils.UIUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class TitleValueContainer
{
	private Container container;
	private Insets insets = new Insets(5,3,5,5);
	
	public TitleValueContainer(Container c)
	{
		container = c;
	}

	/**
	 * Wraps the value in a panel with the side component on its trailing edge, or its leading edge
	 * when the UI orientation is right-to-left, then lays it out as a normal single-value row.
	 */
	public void buildRow(JComponent title, JComponent value, JComponent sideComponent, int row)
	{
		JPanel tfNamePanel = new JPanel(new BorderLayout());
		String comp = BorderLayout.LINE_END;
		if (!UIUtils.getComponentOrientation().isLeftToRight())
		{
			comp = BorderLayout.LINE_START;
		}
		tfNamePanel.add(sideComponent,comp);
		tfNamePanel.add(value,BorderLayout.CENTER);
		buildRow(title,tfNamePanel,row);
	}

	public void buildRow(JComponent titleOne, JComponent valueOne, JComponent titleTwo, JComponent valueTwo, int row)
	{
		GridBagConstraints gbc = new GridBagConstraints();
 		gbc.insets = insets;
 		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.gridy = row;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		container.add(titleOne, gbc );
		
		gbc.weightx = 1d;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		container.add(valueOne,gbc);
		
		gbc.weightx = 0d;
		gbc.fill = GridBagConstraints.NONE;
		container.add(titleTwo, gbc );
		
		gbc.weightx = 1d;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		container.add(valueTwo,gbc);		
		
	}

	public void buildRow(JComponent title, JComponent value, int row)
	{
		GridBagConstraints gbc = new GridBagConstraints();
 		gbc.anchor = GridBagConstraints.LINE_START;
 		gbc.insets = insets;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = row;
		container.add(title, gbc );
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1d;
		gbc.gridwidth = 3;
		container.add(value,gbc);
	}
	
	/**
	 * Like the single-value row, but the value fills both directions and takes vertical weight,
	 * and the title anchors to the top leading corner.
	 */
	public void buildRow(JComponent title, JComponent value, int row, boolean expandY)
	{
		GridBagConstraints gbc = new GridBagConstraints();
 		gbc.insets = insets;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.gridy = row;
		container.add(title, gbc );
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1d;
		gbc.weighty = 1d;
		gbc.gridwidth = 3;
		container.add(value,gbc);
		
	}

	public Insets getInsets()
	{
		return insets;
	}

}
