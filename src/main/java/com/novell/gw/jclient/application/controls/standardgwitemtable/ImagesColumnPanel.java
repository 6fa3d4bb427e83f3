package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * This is table column content panel, having JLabels for displaying the column
 * content depending on type of item, converted to image to display by the
 * renderer.
 * 
 * Implemented same for Windows and Mac as panel containing JLabels.
 */
public class ImagesColumnPanel extends OrientablePanel {
    JLabel[] labels;

    protected GridBagConstraints constraints;

    /**
     * Starting left inset for the first label: 15 by default, or 5 if the first label has an icon.
     * Later labels use 1.
     */
    protected int leftInset = 15;

    /**
     * This constructor leaves the labels unplaced, so a subclass must call initLabels itself.
     */
    protected ImagesColumnPanel(int labelsCount) {
        createLabels(labelsCount);
        initConstrains();
    }

    /**
     * Creates the columns panel containing corresponding JLabels as icons
     * containers and sets their icons from the given table item.
     * 
     * @param leftInset_
     *            the grid x position of the first label
     * @param labelsCount
     *            the number of labels
     * @param item
     *            item contains the data this panel to display
     */
    public ImagesColumnPanel(int leftInset_, int labelsCount, TableItem item) {
        createLabels(labelsCount);
        initConstrains();
        // Icons are set before initLabels because the first label's inset depends on whether it
        // has an icon.
        GWTableCellRendererUtils.setItemIcons(item, this);
        initLabels(leftInset_, labelsCount);
    }

    protected void initConstrains() {
        setBorder(null);
        setLayout(new GridBagLayout());

        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.insets.left = leftInset;
    }

    /**
     * Sets as icon of the corresponding JLabel according its index the
     * ImageIcon.
     * 
     * @param index
     *            index of existing JLabel
     * @param icon
     *            ImageIcon to set as icon
     */
    public void setLabelImage(int index, ImageIcon icon) {
        // index must be between 0 and labelsCount - 1.
        labels[index].setIcon(icon);
    }

    /***
     * @return the internal JLabels count in the ImagesColumnPanel
     */
    public int getLabelsCount() {
        return labels.length;
    }

    private void createLabels(int labelsCount) {
        labels = new JLabel[labelsCount];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new OrientableLabel();
            labels[i].setIconTextGap(0);
            labels[i].setBorder(null);
        }
    }

    /**
     * leftInset_ is the starting grid column, not pixels. For example, leftInset_=2 with 3 labels
     * gives gridx 2, 3 and 4.
     */
    protected void initLabels(int leftInset_, int labelsCount) {
        int current = leftInset_;
        for (int i = 0; i < labels.length; i++) {
            constraints.gridx = current;

            if (i != 0) {
                constraints.insets.left = 1;
            }

            if (i == 0 && labels[i].getIcon() != null) {
                constraints.insets.left = 5;
            }

            if (i == labelsCount - 1) {
                constraints.weightx = 1.0; // last label takes the remaining width
            }

            // GridBagLayout stores a copy of the constraints on add, so the one shared object can
            // be changed between labels.
            add(labels[i], constraints);
            ++current;
        }
    }
}
