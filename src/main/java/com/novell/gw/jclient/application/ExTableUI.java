package com.novell.gw.jclient.application;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table UI that can paint a run of cells in some rows as one merged cell: in every row listed in
 * rows, mergedCellsCount cells starting at column startFrom are drawn as a single cell by the
 * renderer of the first one (the checklist's "add item" row, for example).
 */
public class ExTableUI extends BasicTableUI
{
	private List rows = new ArrayList();
	private int startFrom;
	private int mergedCellsCount;

	public ExTableUI()
	{
	}

	/**
	 * Merges columns changedFrom to changedTo, both included, in the given rows.
	 */
	public ExTableUI(int changedFrom, int changedTo, List changedRows)
	{
		setStartFrom(changedFrom);
		setMergedCellsCount(changedTo - changedFrom + 1);
		setRows(changedRows);
	}

	/**
	 * A list of Integer row indexes.
	 */
	public void setRows(List rows)
	{
		this.rows = (rows != null) ? rows : new ArrayList();
	}

	public void setStartFrom(int startFrom)
	{
		this.startFrom = startFrom;
	}

	public void setMergedCellsCount(int mergedCellsCount)
	{
		this.mergedCellsCount = mergedCellsCount;
	}

	public void paint(Graphics g, JComponent c)
	{
		super.paint(g, c);
		// Fewer than two cells leave nothing to merge.
		if (mergedCellsCount < 2)
		{
			return;
		}
		int lastColumn = startFrom + mergedCellsCount - 1;
		if (startFrom < 0 || lastColumn >= table.getColumnCount())
		{
			return;
		}
		Rectangle clip = g.getClipBounds();
		for (int i = 0; i < rows.size(); i++)
		{
			int row = ((Integer) rows.get(i)).intValue();
			if (row < 0 || row >= table.getRowCount() || (table.isEditing() && table.getEditingRow() == row))
			{
				continue;
			}
			Rectangle cell = table.getCellRect(row, startFrom, false).union(table.getCellRect(row, lastColumn, false));
			if (clip != null && !clip.intersects(cell))
			{
				continue;
			}
			g.setColor(table.getBackground());
			g.fillRect(cell.x, cell.y, cell.width, cell.height);
			Component renderer = table.prepareRenderer(table.getCellRenderer(row, startFrom), row, startFrom);
			rendererPane.paintComponent(g, renderer, table, cell.x, cell.y, cell.width, cell.height, true);
		}
		rendererPane.removeAll();
	}
}
