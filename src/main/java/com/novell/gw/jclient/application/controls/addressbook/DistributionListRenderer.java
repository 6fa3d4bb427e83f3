/*
 * Renders each recipient in a list as a row holding a copy type title, the recipient's text and an
 * icon. The title is shown only on the first recipient of a run with the same copy type value, and
 * the last recipient of a run gets a blank gap beneath it, so consecutive runs appear as titled
 * blocks. One set of labels and panels is reused on every call, so each call resets text, icon,
 * colours and layout.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import org.apache.log4j.Logger;

public class DistributionListRenderer implements ListCellRenderer {
	private static Logger logger = Logger.getLogger(DistributionListRenderer.class);

	private JLabel lbTo = new JLabel(StringResources.TO_C);
	private JLabel lbCc = new JLabel(StringResources.CC_C);
	private JLabel lbBc = new JLabel(StringResources.BC_C);

	/**
	 * Fixed width for the title column so all rows line up: the widest of the three title labels
	 * plus 5 pixels. Example: widths 20, 24 and 22 give 29.
	 */
	private int titleWidth = Math.max(Math.max(lbTo.getPreferredSize().width,
			lbCc.getPreferredSize().width), lbBc.getPreferredSize().width) + 5;

	private JLabel lbLeft = new JLabel(); // recipient type label
	private JPanel pnlItem = new OrientablePanel(new GridBagLayout()); // item panel
	private JPanel pnlContent; // gap panel
	private JLabel lbRight; // label with email address

	public DistributionListRenderer() {
		// add side gaps to panel
		pnlItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

		// panel which contains pnlItem to add gap
		pnlContent = new OrientablePanel(new BorderLayout());

		lbRight = new OrientableLabel();
	}

	/**
	 * The value must be a Recipient; the cast fails otherwise.
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		Recipient recipient = (Recipient) value;

		setTitle(recipient, index, list);
		// Only the width is forced; the height stays the label's own preferred height.
		lbLeft.setPreferredSize(new Dimension(titleWidth, lbLeft
				.getPreferredSize().height));

		setText(value);
		setIcon(value);

		// The panel is emptied first because the same instance is returned for every cell;
		// re-adding keeps exactly two children.
		pnlItem.removeAll();

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		pnlItem.add(lbLeft, gbc);
		gbc.gridx = 1;
		// The text label takes all extra width, keeping the title packed at the line start.
		gbc.weightx = 1;
		pnlItem.add(lbRight, gbc);

		if (isSelected) {
			pnlItem.setBackground(list.getSelectionBackground());
			pnlItem.setForeground(list.getSelectionForeground());
			lbLeft.setForeground(list.getSelectionForeground());
			lbRight.setForeground(list.getSelectionForeground());
		} else {
			pnlItem.setBackground(list.getBackground());
			pnlItem.setForeground(list.getForeground());
			lbLeft.setForeground(list.getForeground());
			lbRight.setForeground(list.getForeground());
		}

		// When the next recipient's copy type differs, the item is wrapped in pnlContent with an
		// empty bottom border as tall as the item, giving a blank line in the list background.
		// Example: To, To, Cc gives a gap under row 1 only; the last row never gets one.
		if ((index + 1) < list.getModel().getSize()
				&& !hasSameCopyType(getRecipientAt(list, index + 1), recipient)) {
			pnlContent.removeAll();
			pnlContent.add(pnlItem, BorderLayout.CENTER);
			pnlContent.setBorder(BorderFactory.createEmptyBorder(0, 0, pnlItem
					.getPreferredSize().height, 0));
			pnlContent.setBackground(list.getBackground());

			return pnlContent;
		}

		return pnlItem;
	}

	/**
	 * Clears the title, then sets it only for row 0 or when the previous recipient's copy type
	 * differs. Bits are tested in the order To, Cc, Bc, so a value with several bits shows the
	 * first match; a value with none leaves the title blank.
	 */
	private void setTitle(Recipient recipient, int index, JList list) {
		lbLeft.setText(""); // clearing text

		if (index != 0) {
			if (hasSameCopyType(getRecipientAt(list, index - 1), recipient)) {
				return;
			}
		}

		// copy type bits: 1 = To, 2 = Cc, 4 = Bc
		if ((recipient.getCopyType() & 1) == 1) {
			lbLeft.setText(StringResources.TO_C);
		} else if ((recipient.getCopyType() & 2) == 2) {
			lbLeft.setText(StringResources.CC_C);
		} else if ((recipient.getCopyType() & 4) == 4) {
			lbLeft.setText(StringResources.BC_C);
		}
	}

	private void setText(Object value) {
		if (value instanceof Recipient) {
			lbRight.setText(ControlsUtils.recipientToString((Recipient) value));
		}
	}

	/**
	 * Deteremines if second recipient COPY TYPE is same to copy type of first
	 * recipient.
	 */
	private boolean hasSameCopyType(Recipient sameTypeRecipient,
			Recipient recipient) {
		// Compares whole copy type values, so To alone and To with Cc count as different runs.
		return (sameTypeRecipient.getCopyType() == recipient.getCopyType());
	}

	private Recipient getRecipientAt(JList list, int index) {
		return (Recipient) list.getModel().getElementAt(index);
	}

	/**
	 * Any addressable other than a group, organization or resource, including a UserContact, gets
	 * the user icon.
	 */
	private void setIcon(Object value) {
		Addressable addressable = ((Recipient) value).getAddressable();

		if (addressable instanceof GroupContact) {
			lbRight.setIcon(ImageResources.ICON_ADDRESS_BOOK_GROUP);
		} else if (addressable instanceof OrganizationContact) {
			lbRight.setIcon(ImageResources.ICON_ADDRESS_BOOK_ORGANIZATION);
		} else if (addressable instanceof ResourceContact) {
			lbRight.setIcon(ImageResources.ICON_ADDRESS_BOOK_RESOURSE);
		} else if (addressable instanceof UserContact) {
			lbRight.setIcon(ImageResources.ICON_ADDRESS_BOOK_USER);
		} else {
			lbRight.setIcon(ImageResources.ICON_ADDRESS_BOOK_USER);
		}
	}
}
