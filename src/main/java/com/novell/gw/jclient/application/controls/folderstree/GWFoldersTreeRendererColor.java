/*
 * Paints each folders-tree row as a panel of three labels: an indicator icon for unopened items,
 * the folder name with its icon, and a colored display count. getTreeCellRendererComponent resets
 * these labels and fills them for the row being painted. It also stores the selection flag, which
 * the inner SelectionLabel reads at paint time together with treeHasFocus and selectPopupFolder to
 * draw the fill and outline behind the name. One instance serves every row, so any label property
 * set for one folder must be set again for the next. The label order follows the component
 * orientation, and the GTK look and feel changes opacity and colors.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import org.apache.log4j.Logger;

public class GWFoldersTreeRendererColor extends OrientablePanel
                                        implements TreeCellRenderer,
                                                   TextTreeRenderer {
    
                                            
    private static Logger logger = Logger.getLogger(GWFoldersTreeRendererColor.class);
    
    /**
     * Set from outside through setTreeFocused; SelectionLabel uses it to choose between the active
     * and inactive selection backgrounds.
     */
    private boolean treeHasFocus = false;
    
    /**
     * Copied from the latest getTreeCellRendererComponent call and read by SelectionLabel.paint
     * when that row is drawn.
     */
    private boolean selected;
    protected boolean selectDragedFolder;
    /**
     * When true, SelectionLabel draws the darker outline even if the tree lacks focus.
     */
    protected boolean selectPopupFolder;

    private JLabel lbName;
    private JLabel lbCount;
	private JLabel lbUnOpenedItems;
    
    /**
     * Read once when the instance is created, so a later change to the UIManager value is not
     * picked up here.
     */
    private Color activeSelectionBackground = UIManager.getColor("Tree.selectionBackground");
    /**
     * Assigned in the constructor from Tree.textBackground and used for selected rows while the
     * tree is unfocused.
     */
    private Color inactiveSelectionBackground;

    private static final Color DEFAULT_BACKGROUND = Color.WHITE;
    private static final Color DEFAULT_FOREGROUND = Color.BLACK;
    private static final Color COMMON_COUNT_COLOR = new Color(0, 178, 180);
    private static final Color TRASH_COUNT_COLOR = new Color(180, 0, 0);
    
    public static final Color BOX_COLOR = new Color(8, 36, 106);
    
	/**
	 * Set in the constructor from the engine mode; it affects only the Sent Items indicator.
	 */
	private boolean isCachingMode = false;
	
	/**
	 * Static, so it is evaluated once, when the class loads, against the look and feel active at
	 * that moment.
	 */
	private static boolean isGTKLAF = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel".equals(UIManager.getLookAndFeel().getClass().getName());

    /**
     * Constructor.
     */
    public GWFoldersTreeRendererColor() {
        lbName = new SelectionLabel(this);
        lbCount = new JLabel();
        lbUnOpenedItems = new JLabel();

        lbName.setBorder(BorderFactory.createEmptyBorder());
        lbCount.setBorder(BorderFactory.createEmptyBorder());
        // Under GTK the count and indicator labels are opaque, so the backgrounds set per row in
        // getTreeCellRendererComponent are painted.
        if (isGTKLAF) {
            lbCount.setOpaque(true);
			lbUnOpenedItems.setOpaque(true);
			
        }
        lbUnOpenedItems.setBorder(BorderFactory.createEmptyBorder());
       
        setBorder(BorderFactory.createEmptyBorder());
        // All labels sit in row 0 and stretch vertically to fill the row height.
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        // In right-to-left orientation the order is reversed, so the indicator stays at the
        // reading start and the count at the reading end.
        if (UIUtils.getComponentOrientation().isLeftToRight()) {
            add(lbUnOpenedItems, gbc);
            add(lbName, gbc);
            add(lbCount, gbc);
        } else {
            add(lbCount, gbc);
            add(lbName, gbc);
            add(lbUnOpenedItems, gbc);
        }
        inactiveSelectionBackground = UIManager.getColor("Tree.textBackground");
        // mode 6 is the caching mode
        isCachingMode = (EngineCommandManager.getCurrentMode()==6);
        
    }

    /**
     * Sets component icon.
     *  
     * @param icon icon
     */
    public void setNodeIcon(ImageIcon icon) {
        lbName.setIcon(icon);
    }
    
    public int getTextX() {
		// Fixed text offset of 36 pixels, independent of the actual icon sizes.
		return 9+9+18;
	}   
    
    /**
     * Returns the component used to paint a visible tree row.
     * 
     * @param tree - tree component
     * @param value - this tree cell value
     * @param selected - boolean value that tells if row is selected or not
     * @param expanded - boolean value that tells if rows is expanded or not
     * @param leaf - boolean value that tells if node is a leaf 
     * @param row - integer value that tell tree row 
     * @param hasFocus - boolean value that tells if tree's row has focus
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        // Colors are reset first because this shared instance still holds the previous row's
        // state.
        setForeground(DEFAULT_FOREGROUND);
        setBackground(DEFAULT_BACKGROUND);
        
        DefaultMutableTreeNode dmtNode = (DefaultMutableTreeNode)value;
        Object userObject = dmtNode.getUserObject();
		        
        if (userObject instanceof AbstractFolder) {
        	AbstractFolder folder = (AbstractFolder)userObject;
				            
            String folderName = folder.getName() + " ";
            // The font is derived from the current font on every call, so a folder with isExist
            // false gets a bold name and the next existing folder switches back to plain.
            if (!folder.isExist()) { //folder is not exist
	            Font f = lbName.getFont();
    		    f = f.deriveFont(Font.BOLD);
                lbName.setFont(f);
            } else {
	            Font f = lbName.getFont();
    		    f = f.deriveFont(Font.PLAIN);
                lbName.setFont(f);
            }
            
            lbName.setText(folderName);
            updateCountLabel(folder);
            

            // On macOS or GTK the no-indicator state uses GWIcons.EMPTY_ICON; elsewhere the icon
            // is cleared with null.
            Icon blank_icon = null;
            if(OS.isMacOS() || isGTKLAF) {						
	            blank_icon = GWIcons.EMPTY_ICON;				
			}
            
            if(folder instanceof SentItemsFolder){
            			            	
	            // Sent Items shows its indicator only in caching mode, whether expanded or not.
	            if(isCachingMode && folder.hasUnopenedItems()){
	            	lbUnOpenedItems.setIcon(ImageResources.ICON_UNSENT_ITEMS);
	            }else{
	                lbUnOpenedItems.setIcon(blank_icon);
	            }
	        }else if(folder instanceof CalendarFolder){

	            // The calendar clock icon ignores the expanded state.
	            if(folder.hasUnopenedItems()){	            	
	                lbUnOpenedItems.setIcon(ImageResources.ICON_CLOCK_CAL_ITEMS);
	            }else{
	                lbUnOpenedItems.setIcon(blank_icon);
	            }            
                            	            
	        }else{

	            // Other folders show the unopened icon only while collapsed, and Trash never shows
	            // it.
	            if(folder.hasUnopenedItems() && !expanded && !(folder instanceof TrashFolder)){
	                lbUnOpenedItems.setIcon(ImageResources.ICON_UNOPENED_ITEMS);
		        }else{
		           lbUnOpenedItems.setIcon(blank_icon);
		        }
	        }            
        }
        // Under GTK, selected rows give the count and indicator the selection background and the
        // name the selection foreground; unselected rows use the tree background and the label
        // foreground.
        if (isGTKLAF) {
            if (selected) {
                lbCount.setBackground(UIManager.getColor("Tree.selectionBackground"));
				lbUnOpenedItems.setBackground(UIManager.getColor("Tree.selectionBackground"));
				lbName.setForeground(UIManager.getColor("Tree.selectionForeground"));
				
            } else {
                lbCount.setBackground(tree.getBackground());
				lbUnOpenedItems.setBackground(tree.getBackground());
				lbName.setForeground(UIManager.getColor("Label.foreground"));
            }
        }
        
        // hasFocus is the row's focus flag passed in by JTree.
        if (hasFocus) {
            lbName.setBackground(activeSelectionBackground);
        } else {
            lbName.setBackground(Color.WHITE);
        }		
        this.selected = selected;
		
		// The cast has no instanceof check, so every node's user object must be an AbstractFolder.
		setNodeIcon(ControlsUtils.getImageForFolder((AbstractFolder)((DefaultMutableTreeNode)value).getUserObject(), false));
        
		return this;
    }
    
    private void updateCountLabel(AbstractFolder folder) {
        // Trash counts use TRASH_COUNT_COLOR; every other folder uses COMMON_COUNT_COLOR.
        lbCount.setForeground(folder instanceof TrashFolder ? TRASH_COUNT_COLOR : COMMON_COUNT_COLOR);
        lbCount.setText(folder.getDisplayCountString());
    }

    /**
     * Sets whether the tree has focus.
     * 
     * @param isFocused - boolean value that tells if the tree has focus
     */
    public void setTreeFocused(boolean isFocused) {
        this.treeHasFocus = isFocused;
    }

    /**
     * Width is the sum of the three labels' preferred widths, and height is fixed at
     * UIUtils.TREE_ROW_HEIGHT, so every row has the same height whatever the font.
     */
    public Dimension getPreferredSize() {
        final int width = lbUnOpenedItems.getPreferredSize().width
                          + lbName.getPreferredSize().width + lbCount.getPreferredSize().width;
        return new Dimension(width, UIUtils.TREE_ROW_HEIGHT);
    }
    
    /**
     * Name label that paints the selection fill and outline behind its own text, using flags held
     * by its owner.
     */
    private static class SelectionLabel extends OrientableLabel {

        private final GWFoldersTreeRendererColor owner;

        public SelectionLabel(GWFoldersTreeRendererColor owner) {
            this.owner = owner;
            setBorder(BorderFactory.createLineBorder(Color.red));
        }

        public void paint(Graphics g) {
            boolean ltr = getComponentOrientation().isLeftToRight();
            
            final GWFoldersTreeRendererColor owner = this.owner;
            Color bgColor = GWFoldersTreeRendererColor.DEFAULT_BACKGROUND;
            if (owner.selected) {
                bgColor = owner.treeHasFocus ? owner.activeSelectionBackground : owner.inactiveSelectionBackground;
            }
   
            // Under GTK the color is always the selection background, although the fill is still
            // drawn only for selected rows.
            if (isGTKLAF) {
                bgColor = UIManager.getColor("Tree.selectionBackground");
            }

            int iconWidth = 0;
            final Icon icon = getIcon();
            // The fill starts after the icon and its gap so the icon is not covered; under GTK
            // iconWidth stays 0 and the whole label is filled. Example: a 16-pixel icon with gap 4
            // gives iconWidth 19, so in left-to-right the fill starts at x=19 with width
            // getWidth()-19, and in right-to-left it starts at 0 with the same width.
            if (icon != null && !isGTKLAF) {
                iconWidth = icon.getIconWidth() + Math.max(0, getIconTextGap() - 1);
            }
            g.setColor(bgColor);
            if (owner.selected) {
                g.fillRect(ltr ? iconWidth : 0, 0, getWidth() - iconWidth, getHeight());
                if (!isGTKLAF) {
                    g.setColor(BOX_COLOR);
                    paintBox(g, ltr, iconWidth);
                }
            }
            // && binds tighter than ||, so the outline is drawn when both the panel and the tree
            // have focus, or whenever selectPopupFolder is set.
            if (owner.hasFocus() && owner.treeHasFocus || owner.selectPopupFolder) {
                g.setColor(bgColor.darker());
                paintBox(g, ltr, iconWidth);
            }
            // The text and icon are painted last, on top of the fill.
            super.paint(g);
        }

        private void paintBox(Graphics g, boolean ltr, int iconWidth) {
            // Subtracting 1 keeps the right and bottom edges of the outline inside the label
            // bounds.
            g.drawRect(ltr ? iconWidth : 0, 0, getWidth() - 1 - iconWidth, getHeight() - 1);
        }
    }
}
