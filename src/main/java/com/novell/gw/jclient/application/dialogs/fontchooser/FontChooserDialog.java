/*
 * Lets the user pick a font from three lists of family, style and size and shows the result in a
 * preview label. build lays out the lists above an OK/Cancel row. setFont selects the entries that
 * match a given font and only afterwards attaches the one shared FontListSelectionListener, which
 * turns each later selection into a new Font and refreshes the preview. Once the dialog is hidden,
 * getChoosenFont returns the last font built after OK, or null after Cancel.
 */
package com.novell.gw.jclient.application.dialogs.fontchooser;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FontChooserDialog extends BasicDialog
{
	private JLabel lbPreview;
	private JList listFonts;
	private JList listFontStyles;
	private JList listSizes;
	/**
	 * setFont compares these entries with Font.getName() to find the row to select.
	 */
	private String fontNamesArray[] = UIUtils.getSystemFonts();
	private String fontStylesArray[] = new String[] { StringResources.PLAIN,
			StringResources.BOLD, StringResources.ITALIC,
			StringResources.BOLD_ITALIC };
	/**
	 * setFont(Font, String[]) replaces this array. The size list's model installed there reads
	 * this field on each call. Entries must be decimal integers, because the listener parses the
	 * selected one with Integer.valueOf.
	 */
	String sizesArray[] = new String[] { "8", "9", "10", "11", "12", "14",
			"16", "18", "20", "22", "24", "26", "28", "30" };
	/**
	 * Null until setFont or a list selection sets it. Cancel resets it to null, and getChoosenFont
	 * then returns that null.
	 */
	private Font font;
	/**
	 * One instance is shared by all three lists, so addListeners and removeListeners attach and
	 * detach the same object.
	 */
	private FontListSelectionListener selectionListener;

	public FontChooserDialog(Dialog parentDialog)
	{
		super(parentDialog);
		build();
	}

	public FontChooserDialog(Frame parentFrame)
	{
		super(parentFrame);
		build();
	}

	protected void build()
	{
		setTitle(StringResources.SELECT_FONT);
		createButtonPanel();

		Container container = getContentPane();
		container.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridx = 0;
		constraints.insets = new Insets(10, 10, 0, 10);
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		container.add(createMainPanel(), constraints);

		constraints.gridy = 1;
		constraints.insets = new Insets(5, 10, 5, 11);
		// With weighty 0 here and 1 on the first row, all extra height goes to the lists and
		// preview, not to the buttons.
		constraints.weighty = 0;
		container.add(createButtonPanel(), constraints);
	}

	private JPanel createMainPanel()
	{
		final int shift = 10;

		// ////////// Text Preview
		this.lbPreview = new OrientableLabel(
				StringResources.PREVIEW_FONT_AA_BB_CC, SwingConstants.CENTER);
		lbPreview.setBackground(Color.white);
		lbPreview.setForeground(Color.black);
		lbPreview.setOpaque(true);
		lbPreview.setBorder(new LineBorder(Color.black));

		// The listener is created here but only setFont attaches it, so selections made before
		// setFont change neither the font nor the preview.
		selectionListener = new FontListSelectionListener();

		// ////////// List of fonts
		this.listFonts = new OrientableList(fontNamesArray);
		this.listFonts.setSelectedIndex(0);

		// ////////// List of font styles
		this.listFontStyles = new OrientableList(fontStylesArray);
		this.listFontStyles.setSelectedIndex(0);

		// ////////// List of font sizes
		this.listSizes = new OrientableList(sizesArray);
		// Index 14 / 2 = 7 selects "18" as the initial size. No listener is attached yet, so this
		// selection builds no font.
		this.listSizes.setSelectedIndex(sizesArray.length / 2);

		// ////////// Main panel with lists
		JPanel panel = new OrientablePanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEtchedBorder());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.fill = GridBagConstraints.NONE;

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(7, 10, 3, 10);
		constraints.weightx = 0;
		constraints.weighty = 0;
		panel.add(new OrientableLabel(StringResources.FONT), constraints);

		constraints.gridx++;
		panel.add(new OrientableLabel(StringResources.FONT_STYLE), constraints);

		constraints.gridx++;
		panel.add(new OrientableLabel(StringResources.SIZE), constraints);

		constraints.insets = new Insets(0, shift, shift, 0);
		constraints.fill = GridBagConstraints.BOTH;

		constraints.gridy = 1;

		constraints.gridx = 0;
		// Extra width is shared 4:2:0 between the font, style and size columns, so the size list
		// keeps its preferred width.
		constraints.weightx = 4;
		constraints.weighty = 1;
		constraints.ipadx = 10;
		panel.add(new OrientableScrollPane(listFonts), constraints);

		constraints.gridx++;
		constraints.weightx = 2;
		panel.add(new OrientableScrollPane(listFontStyles), constraints);

		constraints.gridx++;
		constraints.weightx = 0;
		constraints.insets = new Insets(0, shift, shift, shift);
		panel.add(new OrientableScrollPane(listSizes), constraints);

		constraints.gridy = 2;
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 0;
		constraints.weighty = 0;
		// Spanning all three columns places the preview under the whole row of lists.
		constraints.gridwidth = 3;
		constraints.insets = new Insets(0, shift, shift, shift);
		constraints.anchor = GridBagConstraints.CENTER;
		panel.add(lbPreview, constraints);

		return panel;
	}

	private JPanel createButtonPanel()
	{
		JPanel panel = new OrientablePanel();
		JButton btnOK = new JButton(new BtnOkAction(this));
		JButton btnCancel = new JButton(new BtnCancelAction(this));
		panel.add(btnOK);
		panel.add(btnCancel);
		setDefaultButton(btnOK);
		setCancelButton(btnCancel);
		return panel;
	}

	public Font getChoosenFont()
	{
		return font;
	}

	/**
	 * The copy keeps later changes to the caller's array out of the list. The listener is taken
	 * off listSizes before the model swap, so the selection reset that JList.setModel performs
	 * does not reach it. setFont(font) then reselects the entries and, for a non-null font,
	 * re-attaches all listeners.
	 */
	public void setFont(Font font, String[] sizes)
	{
		this.sizesArray = new String[sizes.length];
		System.arraycopy(sizes, 0, sizesArray, 0, sizes.length);

		listSizes.removeListSelectionListener(selectionListener);

		// set model to list
		listSizes.setModel(new AbstractListModel()
		{

			public int getSize()
			{
				return sizesArray.length;
			}

			public Object getElementAt(int i)
			{
				return sizesArray[i];
			}

		});

		setFont(font);
	}

	/**
	 * Listeners are removed first so the selections made below do not each rebuild the font. For a
	 * null font the method returns at that point and the lists stay detached. super.setFont also
	 * sets the dialog's own component font.
	 */
	public void setFont(Font font)
	{
		removeListeners();
		if (font == null)
			return;
		super.setFont(font);

		// This is a linear search by exact family name. If nothing matches, the font list keeps
		// its previous selection.
		for (int i = 0; i < fontNamesArray.length; i++)
		{
			String name = fontNamesArray[i];
			if (name.equals(font.getName()))
			{
				listFonts.setSelectedIndex(i);
				break;
			}
		}
		// Maps the style bits to a row of fontStylesArray. BOLD gives 1 and ITALIC gives 2, while
		// BOLD|ITALIC gives 3 because the last test overrides the others. A plain font keeps 0.
		final int style = font.getStyle();
		int i = 0;
		if ((style & Font.PLAIN) != 0)
			i = 0;
		if ((style & Font.BOLD) != 0)
			i = 1;
		if ((style & Font.ITALIC) != 0)
			i = 2;
		if (((style & Font.ITALIC) != 0) && ((style & Font.BOLD) != 0))
			i = 3;

		listFontStyles.setSelectedIndex(i);

		// Sizes are matched as strings, so size 12 selects the entry "12".
		final String size = String.valueOf(font.getSize());
		listSizes.setSelectedValue(size, true);

		// The font is stored as given, not rebuilt from the selections, so the preview shows
		// exactly the font passed in.
		this.font = font;
		updateView();
		addListeners();
	}

	private void addListeners()
	{
		listFonts.addListSelectionListener(selectionListener);
		listFontStyles.addListSelectionListener(selectionListener);
		listSizes.addListSelectionListener(selectionListener);
	}

	private void removeListeners()
	{
		listFonts.removeListSelectionListener(selectionListener);
		listFontStyles.removeListSelectionListener(selectionListener);
		listSizes.removeListSelectionListener(selectionListener);
	}

	/**
	 * Scrolls each list to its current selection so that the entries picked by setFont are
	 * visible.
	 */
	public void updateView()
	{
		lbPreview.setFont(font);
		lbPreview.repaint();
		listFonts.ensureIndexIsVisible(listFonts.getSelectedIndex());
		listFontStyles.ensureIndexIsVisible(listFontStyles.getSelectedIndex());
		listSizes.ensureIndexIsVisible(listSizes.getSelectedIndex());
	}

	public static class BtnCancelAction extends AbstractAction
	{
		private final FontChooserDialog dlg;

		public BtnCancelAction(FontChooserDialog dlg)
		{
			super(StringResources.CANCEL);
			this.dlg = dlg;
		}

		public void actionPerformed(ActionEvent e)
		{
			// Clearing the font is how callers tell Cancel from OK, since getChoosenFont returns
			// null afterwards.
			dlg.font = null;
			dlg.hide();
		}
	}

	public static class BtnOkAction extends AbstractAction
	{
		private final FontChooserDialog dlg;

		public BtnOkAction(FontChooserDialog dlg)
		{
			super(StringResources.OK);
			this.dlg = dlg;
		}

		public void actionPerformed(ActionEvent e)
		{
			// Leaves font as the last font built, so getChoosenFont returns the current choice.
			dlg.hide();
		}
	}

	public class FontListSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			// Skips intermediate events while a selection is still being dragged, so one font is
			// built per finished change.
			if (e.getValueIsAdjusting())
				return;
			String fontName = (String) listFonts.getSelectedValue();
			String fontSizeStr = (String) listSizes.getSelectedValue();
			int style = listFontStyles.getSelectedIndex();

			// A list with no selection yields null or -1, and in that case the font and preview
			// stay as they were.
			if (fontName != null && fontSizeStr != null && style >= 0)
			{
				// Row indexes follow the fontStylesArray order: 0 plain, 1 bold, 2 italic, 3 bold
				// italic.
				switch (style)
				{
				case 0:
					style = Font.PLAIN;
					break;
				case 1:
					style = Font.BOLD;
					break;
				case 2:
					style = Font.ITALIC;
					break;
				case 3:
					style = Font.ITALIC | Font.BOLD;
					break;
				}
				int size = Integer.valueOf(fontSizeStr).intValue();
				font = new Font(fontName, style, size);
				updateView();
			}
		}
	}
}
