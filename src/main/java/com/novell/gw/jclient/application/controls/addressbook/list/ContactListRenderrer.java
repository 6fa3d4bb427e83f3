/*
 * Renders each recipient list cell in two steps: the default renderer sets colours, font and
 * border, then the text is replaced by ControlsUtils.recipientToString and the icon is chosen from
 * the runtime type of the recipient's addressable.
 */
package com.novell.gw.jclient.application.controls.addressbook.list;

import com.syreren.utils.UIUtils;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a Recipient of the recipients list as its display name, with the icon of its entry type.
 */
public class ContactListRenderrer extends DefaultListCellRenderer
{

  public ContactListRenderrer()
  {
    // Orientation is set once here, from UIUtils, because this one renderer instance draws every
    // cell.
    setComponentOrientation(UIUtils.getComponentOrientation());
  }

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
      boolean cellHasFocus)
  {
    // The super call applies the selection colours and focus border for this cell; its text is
    // overwritten just below.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    Recipient recipient = (Recipient) value;
    setText(ControlsUtils.recipientToString(recipient));

    Addressable addressable = recipient.getAddressable();
    // The first matching type wins, and any other addressable gets the user icon.
    if (addressable instanceof GroupContact)
    {
      setIcon(ImageResources.ICON_ADDRESS_BOOK_GROUP);
    }
    else if (addressable instanceof OrganizationContact)
    {
      setIcon(ImageResources.ICON_ADDRESS_BOOK_ORGANIZATION);
    }
    else if (addressable instanceof ResourceContact)
    {
      setIcon(ImageResources.ICON_ADDRESS_BOOK_RESOURSE);
    }
    else
    {
      // users and plain addresses
      setIcon(ImageResources.ICON_ADDRESS_BOOK_USER);
    }
    return this;
  }
}
