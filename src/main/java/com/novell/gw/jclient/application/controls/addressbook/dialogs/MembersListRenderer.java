/*
 * Draws each Recipient in a list as one row: a fixed-width caption for its copy type followed by
 * the addressable's display name with an icon chosen by contact type. A single panel and its two
 * labels are reused for every cell, so each call resets the texts, icon and colours and re-adds
 * both labels. titleWidth is taken from the widest of the To, Cc and Bc captions, so names line up
 * in one column.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.utils.UIUtils;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Cell renderer for <b>List</b> control whith a <b>Recipient</b> class object..
 */
public class MembersListRenderer implements ListCellRenderer
{
    private JLabel lbTo = new JLabel(StringResources.TO_C);
    private JLabel lbCc = new JLabel(StringResources.CC_C);
    private JLabel lbBc = new JLabel(StringResources.BC_C);
    /**
     * Widest preferred caption width plus 5 pixels of gap, e.g. captions of 20, 24 and 22 pixels
     * give 29.
     */
    private int titleWidth = Math.max(Math.max(lbTo.getPreferredSize().width,
                lbCc.getPreferredSize().width), lbBc.getPreferredSize().width) +
        5;
    private JLabel lbLeft = new OrientableLabel();
    private JPanel pnlItem = new JPanel(new GridBagLayout());
    private JLabel lbRight = new OrientableLabel();

    public MembersListRenderer()
    {
        pnlItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

        // The panel and both labels follow the application's orientation, so LINE_START places the
        // caption at the right in right-to-left layouts.
        ComponentOrientation compOrient = UIUtils.getComponentOrientation();
        pnlItem.setComponentOrientation(compOrient);
        lbLeft.setComponentOrientation(compOrient);
        lbRight.setComponentOrientation(compOrient);
    }

    public Component getListCellRendererComponent(JList list, Object value,
        int index, boolean isSelected, boolean cellHasFocus)
    {
        // The value must be a Recipient; any other value fails the cast.
        setTitle((Recipient) value);
        // Only the width is forced, keeping the label's own height, so every row's caption column
        // has the same width.
        lbLeft.setPreferredSize(new Dimension(titleWidth,
                lbLeft.getPreferredSize().height));
        setText(value);
        setIcon(value);
        // The panel is reused across cells, so old children are removed before the two labels are
        // added again.
        pnlItem.removeAll();

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        pnlItem.add(lbLeft, gbc);
        gbc.gridx = 1;
        // The name label takes all extra width, keeping the caption at its fixed width.
        gbc.weightx = 1;
        pnlItem.add(lbRight, gbc);

        if (isSelected)
        {
            pnlItem.setBackground(list.getSelectionBackground());
            pnlItem.setForeground(list.getSelectionForeground());
            lbLeft.setForeground(list.getSelectionForeground());
            lbRight.setForeground(list.getSelectionForeground());
        }
        else
        {
            pnlItem.setBackground(list.getBackground());
            pnlItem.setForeground(list.getForeground());
            lbLeft.setForeground(list.getForeground());
            lbRight.setForeground(list.getForeground());
        }

        return pnlItem;
    }

    /**
     * Tests the bits in order and stops at the first set one, so copy type 3 shows To and 6 shows
     * Cc.
     */
    private void setTitle(Recipient recipient)
    {
        // copy type flags: 1 = To, 2 = Cc, 4 = Bc
        if ((recipient.getCopyType() & 1) == 1)
        {
            lbLeft.setText(StringResources.TO_C);
        }
        else if ((recipient.getCopyType() & 2) == 2)
        {
            lbLeft.setText(StringResources.CC_C);
        }
        else if ((recipient.getCopyType() & 4) == 4)
        {
            lbLeft.setText(StringResources.BC_C);
        }
    }

    private void setText(Object value)
    {
        Addressable addressable = ((Recipient) value).getAddressable();
        lbRight.setText(addressable.getDisplayName());
    }

    /**
     * Anything that matches none of the four contact types gets the user icon as well.
     */
    private void setIcon(Object value)
    {
        Addressable addressable = ((Recipient) value).getAddressable();

        if (addressable instanceof GroupContact)
        {
            lbRight.setIcon(ImageResources.ICON_ADDRESS_BOOK_GROUP);
        }
        else if (addressable instanceof OrganizationContact)
        {
            lbRight.setIcon(ImageResources.ICON_ADDRESS_BOOK_ORGANIZATION);
        }
        else if (addressable instanceof ResourceContact)
        {
            lbRight.setIcon(ImageResources.ICON_ADDRESS_BOOK_RESOURSE);
        }
        else if (addressable instanceof UserContact)
        {
            lbRight.setIcon(ImageResources.ICON_ADDRESS_BOOK_USER);
        }
        else
        {
            lbRight.setIcon(ImageResources.ICON_ADDRESS_BOOK_USER);
        }
    }
}
