/*
 * Shows a modal dialog that asks the user to accept or decline an address book someone has shared,
 * built from the SharedAddressBookNotificationItem passed to the constructor. The constructor
 * stores the notification before building the layout, so the content builder can read its native
 * item, sender, message and granted rights. Each of the three button actions disposes the dialog
 * first. Accept and Decline then find the enclosing ApplicationFrame to get that user's command
 * manager and send the acceptance or rejection, logging any GWCommandException rather than showing
 * it.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.ApplicationFrame;
import com.syreren.components.GWTextArea;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.CenteredDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;
import com.novell.gw.message.SharedAddressBookNotification;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class InstallSharedABDialog extends CenteredDialog
{
	private static Logger logger = Logger.getLogger(InstallSharedABDialog.class);

	/**
	 * Read by buildContentPane for display, and by the accept and decline actions, which hand it
	 * to the command manager.
	 */
	private SharedAddressBookNotificationItem notification;
	private JPanel pnlContent = new OrientablePanel(new GridBagLayout());

	public InstallSharedABDialog (Frame frame, SharedAddressBookNotificationItem notification)
	{
		// Passing true makes the dialog modal, so showing it blocks until one of the buttons
		// disposes it.
		super(frame, true);
		this.notification = notification;
		buildUI();
	}

	private void buildUI()
	{
		setTitle(StringResources.INSTALL_SHARED_ADDRESS_BOOK);
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		buildContentPane();
		contentPane.add(pnlContent, BorderLayout.CENTER);

		JPanel pnlWest = new OrientablePanel(new BorderLayout());
		pnlWest.add(new JLabel(ImageResources.INSTALL_SHARED_AB), BorderLayout.CENTER);
		pnlWest.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		// BEFORE_LINE_BEGINS puts the icon on the leading side: the left in left-to-right locales
		// and the right otherwise.
		contentPane.add(pnlWest, BorderLayout.BEFORE_LINE_BEGINS);

		buildBottomPane(contentPane);
	}

	private void buildBottomPane(Container contentPane)
	{
		JPanel pnlButton = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 5, 5));
		JButton btnAccept = new JButton(new ActionAccept(this));
		JButton btnDecline = new JButton(new ActionDecline(this));
        JButton btnCancel = new JButton(new ActionCancel(this));
		// Accept becomes the default button and Cancel the cancel button; Decline gets neither
		// role.
		setDefaultButton(btnAccept);
		setCancelButton(btnCancel);

        // The panel aligns buttons to the trailing edge, so the last one added sits there: macOS
        // gets Accept at that edge with Cancel farthest from it, while other systems list Accept
        // first.
        if (OS.isMacOS())
        {
            pnlButton.add(btnCancel);
            pnlButton.add(btnDecline);
            pnlButton.add(btnAccept);
        }
        else
        {
            pnlButton.add(btnAccept);
            pnlButton.add(btnDecline);
            pnlButton.add(btnCancel);
        }
        JPanel pnlSouth = new OrientablePanel(new BorderLayout());
		// An empty label with an etched border draws a thin horizontal rule between the content
		// and the buttons.
		JComponent separator = new JLabel();
		separator.setBorder(BorderFactory.createEtchedBorder());
		pnlSouth.add(separator, BorderLayout.NORTH);
		pnlSouth.add(pnlButton, BorderLayout.SOUTH);
		pnlSouth.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		contentPane.add(pnlSouth, BorderLayout.SOUTH);
	}

	private void buildContentPane()
	{
		pnlContent.setBorder(BorderFactory.createEmptyBorder(0,0,0,10));
		GridBagConstraints gbc = new GridBagConstraints();
		// A fixed gridx with the default relative gridy places each added component below the
		// previous one, so every piece of content gets its own row in a single column.
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(12, 0, 5, 0);
		
		// The cast assumes the native item is a SharedAddressBookNotification; it supplies the
		// address book name for the heading line.
		final SharedAddressBookNotification nativeNotification = (SharedAddressBookNotification)notification.getNativeItem();
		
		String sharingOfTheAddressBookString = StringResources.formatString(StringResources.SHARING_OF_ADDRESS_BOOK, new String[]{nativeNotification.getAddressBookName()});
		JLabel sharingOf = new JLabel(sharingOfTheAddressBookString);
		pnlContent.add(sharingOf, gbc);
		
		pnlContent.add(new JLabel(StringResources.TO_INSTALL_THIS_ADDRESS_BOOK), gbc);

		gbc.anchor = GridBagConstraints.LINE_START;
		// The sender line sits 20 pixels below the instructions and flush against the message box
		// beneath it.
		gbc.insets.bottom = 0;
		gbc.insets.top = 20;

		String mesageFromPC = StringResources.formatString(
            StringResources.MESSAGE_FROM_PC, new String[] {notification.getSender().getDisplayText()});
		pnlContent.add (new JLabel(mesageFromPC), gbc);

		JTextArea textArea = new GWTextArea(6, 1);
		textArea.setEditable(false);
		// Read-only and painted in the panel's colour, the text area blends into the panel while
		// still letting long messages scroll.
		textArea.setBackground(pnlContent.getBackground());
		textArea.setText(notification.getMessage().getMessage());
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets.bottom = 5;
		gbc.insets.top = 3;

		JScrollPane pnlScroll = new OrientableScrollPane(textArea);
		// Always showing the vertical scrollbar keeps the layout width the same whether or not the
		// message overflows the six visible rows.
		pnlScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// This weight and the one on the last label split any extra height between the message box
		// and the rights label. It is reset to zero so the "granted" heading keeps its natural
		// height.
		gbc.weighty = 1.0;
		pnlContent.add(pnlScroll, gbc);
		gbc.weighty = 0.0;

		gbc.insets.top = 5;
		gbc.fill = GridBagConstraints.NONE;
		pnlContent.add(new JLabel(StringResources.YOU_HAVE_BEEN_GRANTED), gbc);
        gbc.weighty = 1.0;
		// FIRST_LINE_START keeps the rights text at the top of its stretched cell instead of
		// centring it vertically.
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlContent.add(new JLabel(notification.getTextGrantedRights()), gbc);
	}

	static class ActionAccept extends AbstractAction
	{
		private final InstallSharedABDialog dialog;

    	public ActionAccept(InstallSharedABDialog dialog)
		{
			super (StringResources.ACCEPT);
			this.dialog = dialog;
    	}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e)
		{
			try
			{
				// The dialog is closed before the command runs, so a GWCommandException is only
				// logged and the user sees no error.
				dialog.dispose();
				// The ApplicationFrame is found by walking up the dialog's parent chain, and its
				// user GUID selects the command manager for that user.
				final ApplicationFrame applicationFrame = (ApplicationFrame)SwingUtilities.getAncestorOfClass(ApplicationFrame.class, dialog);
				final GWCommandManager commandManager = GWCommandManager.getInstance(applicationFrame.getUserGuid());
				commandManager.acceptSharedAddressBook(dialog.notification);
			}
			catch (GWCommandException ex)
			{
				logger.error(ex);
				// The error call logs only the exception's text; the debug call adds the full
				// stack trace.
				logger.debug(ex, ex);
			}
		}
	}

	static class ActionDecline extends AbstractAction
	{
		private final InstallSharedABDialog dialog;

		public ActionDecline(InstallSharedABDialog dialog)
		{
			super (StringResources.DECLINE);
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e)
		{
			try
			{
				dialog.dispose();
				final ApplicationFrame applicationFrame = (ApplicationFrame)SwingUtilities.getAncestorOfClass(ApplicationFrame.class, dialog);
				final GWCommandManager commandManager = GWCommandManager.getInstance (applicationFrame.getUserGuid());
				// Same sequence as Accept, except the notification is rejected.
				commandManager.rejectSharedAddressBook(dialog.notification);
			}
			catch (GWCommandException ex)
			{
				logger.error(ex);
				logger.debug(ex, ex);
			}
		}
	}

	static class ActionCancel extends AbstractAction
	{
		private final InstallSharedABDialog dialog;

		public ActionCancel(InstallSharedABDialog dialog)
		{
			super (StringResources.CANCEL);
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e)
		    {
			// Cancel only closes the dialog, and the notification is neither accepted nor
			// rejected.
			dialog.dispose();
		}
	}
}
