/*
 * Simple cell renderer for the folders tree. It keeps the default label rendering and replaces
 * only the icon, chosen per folder by ControlsUtils. getTextX reports where the text starts within
 * a row, computed from the open-cabinet icon width plus the icon-text gap.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * TextTreeRenderer for {@link GWFoldersTree}.
 */
public class GWFoldersTreeRenderer extends DefaultTreeCellRenderer
                                   implements TextTreeRenderer {

                                       public Component getTreeCellRendererComponent(JTree tree,
                                                                                     Object value,
                                                                                     boolean isSelected,
                                                                                     boolean expanded,
                                                                                     boolean leaf,
                                                                                     int row,
                                                                                     boolean hasFocus) {
                                           // The superclass call sets the text, selection state
                                           // and default icon first; the calls below override only
                                           // the selection color and the icon.
                                           super.getTreeCellRendererComponent(tree, value, isSelected, expanded, leaf, row, hasFocus);

                                           // The look-and-feel selection color is reapplied on
                                           // every call, so a changed UIManager value is used on
                                           // the next paint.
                                           setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));

                                           DefaultMutableTreeNode dmtNode = (DefaultMutableTreeNode)value;
                                           Object userObject = dmtNode.getUserObject();
                                           // Nodes whose user object is not a folder, such as a
                                           // String root, keep the default icon.
                                           if (userObject instanceof AbstractFolder) {

                                               AbstractFolder folder = (AbstractFolder)userObject;
                                               setIcon(ControlsUtils.getImageForFolder(folder,
                                                                                       false));
                                           }
                                           return this;
                                       }

                                       /**
                                        * Uses the open-cabinet icon width for every row; for
                                        * example, a 16-pixel icon with a 4-pixel gap gives 20.
                                        */
                                       public int getTextX() {
                                           return ImageResources.FLD_CABINET_OPEN.getIconWidth()
                                                  + getIconTextGap();
                                       }
}
