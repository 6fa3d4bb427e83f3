package com.novell.gw.jclient.application;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Enumeration;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;

import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableModel;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.syreren.Application;
import com.syreren.ApplicationFrame;

/**
 * Base of the tests that start the client as GWClient.main does (login from the command line, then
 * the main window) on a fresh post office, and dispose every window at the end.
 */
public abstract class ClientTestCase extends PostOfficeTestCase {

	protected static GWMainAppFrame startClient(String user) throws Exception {
		final String[] args = { "/@u-" + user, "/ph-" + postOffice().getPath() };
		return onEdt(() -> {
			new GWClient(args);
			return Application.getGWMainAppFrame();
		});
	}

	/** The component that the label with the text is for, in the container or below it. */
	protected static <T extends Component> T labelled(Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel && label.equals(((JLabel) child).getText()))
				return (T) ((JLabel) child).getLabelFor();
			if (child instanceof Container) {
				T found = labelled((Container) child, label);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The row of the item list table that shows the subject, or -1. */
	protected static int rowOf(ItemListTable table, String subject) {
		ItemListTableModel model = (ItemListTableModel) table.getModel();
		for (int i = 0; i < model.getRowCount(); i++)
			if (subject.equals(model.getItemAt(i).getSubject()))
				return i;
		return -1;
	}

	/** Selects the folder in the main window's folders tree as a click does and waits for the window to show it. */
	protected static void selectFolder(GWMainAppFrame frame, String name) throws Exception {
		MainGWFoldersTree tree = find(frame.getContentPane(), MainGWFoldersTree.class);
		DefaultMutableTreeNode found = null;
		Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node.getUserObject() instanceof AbstractFolder && name.equals(((AbstractFolder) node.getUserObject()).getName()))
				found = node;
		}
		TreePath path = new TreePath(found.getPath());
		onEdt(() -> {
			tree.setSelectionPath(path);
			return null;
		});
		assertTrue(waitFor(() -> frame.getFolder() != null && name.equals(frame.getFolder().getName())));
	}

	protected static <T> T onEdt(Callable<T> c) throws Exception {
		Object[] result = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = c.call();
			} catch (Exception e) {
				result[0] = e;
			}
		});
		if (result[0] instanceof Exception)
			throw (Exception) result[0];
		return (T) result[0];
	}

	/** Runs the queued events (timers included) until the condition holds or 5 s pass. */
	protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 50; i++) {
			if (onEdt(condition))
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	/** Clicks the button of the action with the name, in the container or below it; false if there is none. */
	protected static boolean click(Container c, String actionName) {
		for (Component k : c.getComponents())
			if (k instanceof AbstractButton && ((AbstractButton) k).getAction() != null
					&& actionName.equals(((AbstractButton) k).getAction().getValue(Action.NAME))) {
				((AbstractButton) k).doClick();
				return true;
			} else if (k instanceof Container && click((Container) k, actionName))
				return true;
		return false;
	}

	/** The message box (a JOptionPane dialog) on the screen, or null. */
	protected static JDialog messageBox() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && find(((JDialog) w).getContentPane(), JOptionPane.class) != null)
				return (JDialog) w;
		return null;
	}

	/** The window of the type on the screen, or null. */
	protected static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return (T) w;
		return null;
	}

	protected static <T extends ApplicationFrame> T lastFrame(Class<T> type) {
		for (int i = Application.getFramesCount() - 1; i >= 0; i--)
			if (type.isInstance(Application.getAllFrames().getIDObjectAt(i)))
				return (T) Application.getAllFrames().getIDObjectAt(i);
		return null;
	}

	@AfterClass
	public static void disposeWindows() throws Exception {
		onEdt(() -> {
			while (Application.getFramesCount() > 0)
				Application.disposeFrame((ApplicationFrame) Application.getAllFrames().getIDObjectAt(0));
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
	}
}
