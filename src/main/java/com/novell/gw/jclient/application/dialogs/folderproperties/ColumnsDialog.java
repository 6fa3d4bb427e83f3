/*
 * Lets the user choose which columns are shown, in what order and at what width, by editing two
 * ColumnInfos collections in place: one of available columns and one of selected columns. Each
 * JList is backed by a ColumnListModel that writes straight into its collection, so adding,
 * removing and reordering change the passed-in objects immediately. Button, double-click and
 * selection listeners route every change through addItem, removeItem, moveItem or changeWidth.
 * They then recompute which buttons are enabled and redraw a preview label showing the selected
 * column's name and width. OK only records success and disposes the modal dialog.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class ColumnsDialog extends GWDialog
{
    private static Logger logger = Logger.getLogger( ColumnsDialog.class );

    /**
     * Left-hand list of columns not yet shown; double-clicking an entry presses Add.
     */
    private JList      listAvail       = new OrientableList();
    /**
     * Right-hand list of shown columns in display order; double-clicking an entry presses Remove.
     */
    private JList      listCurrent     = new OrientableList();
    private JMnemonicButton     buttonAdd;
    private JMnemonicButton     buttonRemove;
    private JMnemonicButton     buttonUp;
    private JMnemonicButton     buttonDown;
    private JButton    btnSuperSmaller;
    private JButton    btnSmaller;
    private JButton    btnLarger;
    private JButton    btnSuperLarger;
    /**
     * Preview label whose pixel width mirrors the selected column's width; changeWidth reads its
     * laid-out width back as its starting point.
     */
    private JLabel     testColumn;
    /**
     * Holds the preview label; its width minus 10 pixels caps how wide a column can be made.
     */
    private JPanel     columnPanel;

    /**
     * The same objects passed to the constructor; the list models add to and remove from them
     * directly.
     */
    private ColumnInfos selectedInfos;
    private ColumnInfos availableInfos;

    /**
     * Smallest width in pixels that shrinking a column can reach; growing is capped separately by
     * the preview panel's width.
     */
    private static final int MINIMUN_COLUMN_SIZE = 20;

    public ColumnsDialog( JDialog parent, ColumnInfos selectedInfos, ColumnInfos availableInfos )
    {
        super( parent );
        init( selectedInfos, availableInfos );
    }

    public ColumnsDialog( JFrame parent, ColumnInfos selectedInfos, ColumnInfos availableInfos )
    {
        super( parent );
        init( selectedInfos, availableInfos );
    }

    private void init( ColumnInfos selectedInfos, ColumnInfos availableInfos )
    {
        // Both collections are required because each becomes the live backing store of a list
        // model.
        if ( selectedInfos == null || availableInfos == null )
        {
            throw new IllegalArgumentException( "Input parameter can not be NULL" );
        }
        this.selectedInfos = selectedInfos;
        this.availableInfos = availableInfos;
        // Components must exist before pack can compute the preferred size; setModal(true) makes a
        // later setVisible(true) block until the dialog is disposed.
        buildUI();
        this.pack();
        this.setModal( true );
    }

    private void buildUI()
    {
        this.setTitle( StringResources.SELECT_COLUMNS );

        // Models are set first so the enablement checks and initial selections below see the real
        // list sizes.
        initModels();

        // init buttons and panels
        buttonAdd = new JMnemonicButton( StringResources.ADD );
        buttonRemove = new JMnemonicButton( StringResources.REMOVE );

        buttonUp = new JMnemonicButton( StringResources.UP );
        buttonDown = new JMnemonicButton( StringResources.DOWN );

        btnSuperSmaller = new OrientableButton( StringResources.LL );
        btnSmaller = new OrientableButton( StringResources.L_SMALLER );
        btnLarger = new OrientableButton( StringResources.LARGER_R );
        btnSuperLarger = new OrientableButton( StringResources.RR );

        PositionListener positionListener = new PositionListener();
        buttonAdd.addActionListener( positionListener );
        buttonRemove.addActionListener( positionListener );
        buttonUp.addActionListener( positionListener );
        buttonDown.addActionListener( positionListener );

        WidthListener widthListener = new WidthListener();
        btnSuperSmaller.addActionListener( widthListener );
        btnSmaller.addActionListener( widthListener );
        btnLarger.addActionListener( widthListener );
        btnSuperLarger.addActionListener( widthListener );

        // In right-to-left layouts the outer width buttons swap their double-arrow texts; the
        // inner two buttons keep theirs.
        if ( !UIUtils.getComponentOrientation().isLeftToRight() )
        {
            btnSuperSmaller.setText( StringResources.RR );
            btnSuperLarger.setText( StringResources.LL );
        }

        listAvail.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        listCurrent.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        // Each list gets its own listener instance, which dispatches on the event source.
        listAvail.addListSelectionListener( new ListSelectionListenerImpl() );
        listCurrent.addListSelectionListener( new ListSelectionListenerImpl() );

        // Double-clicks are turned into Add and Remove button presses, so the same enablement
        // rules govern them.
        listAvail.addMouseListener( new AddItemListener( this ) );
        listCurrent.addMouseListener( new RemoveItemListener( this ) );

        columnPanel = new OrientablePanel();
        testColumn = new OrientableLabel();
        testColumn.setBorder( BorderFactory.createEtchedBorder( EtchedBorder.RAISED ) );
        columnPanel.add( testColumn );

        // Enablement is set explicitly first because initSelection selects nothing in an empty
        // list and so fires no selection event. For a non-empty list, the listeners added above
        // refresh the buttons and the preview again once index 0 is selected.
        changeAvailListButtons();
        changeCurrentListButtons();
        initSelection( listAvail );
        initSelection( listCurrent );

        // initialize the UI components
        GridBagLayout gridBagLayout = new GridBagLayout();
        JPanel pane = new OrientablePanel( gridBagLayout );
        pane.setBorder( BorderFactory.createEtchedBorder() );

        GridBagConstraints gridBagConst = new GridBagConstraints();

        // Grid plan for pane: row 0 holds the two captions in columns 0 and 2, and the available
        // list spans rows 1 to 3 of column 0. The selected list sits in row 1 of column 2 with the
        // position panel in row 3, the Add/Remove panel occupies column 1, and the width panel
        // spans all three columns from row 4.
        gridBagConst.fill = GridBagConstraints.HORIZONTAL;
        gridBagConst.insets = new Insets( 5, 5, 0, 0 );
        gridBagConst.weightx = 100;
        pane.add(
            new JMnemonicLabel( StringResources.AVAILABLE_COLUMNS_C, listAvail ), gridBagConst );
        gridBagConst.gridx = 2;
        gridBagConst.insets = new Insets( 5, 5, 0, 5 );
        pane.add(
            new JMnemonicLabel( StringResources.SELECTED_COLUMNS_C, listCurrent ), gridBagConst );
        gridBagConst.gridx = 0;
        gridBagConst.gridy = 1;
        gridBagConst.gridheight = 3;
        gridBagConst.weighty = 100;
        gridBagConst.fill = GridBagConstraints.BOTH;
        gridBagConst.insets = new Insets( 5, 5, 5, 0 );
        final JScrollPane pSPAvail = new OrientableScrollPane(
            listAvail, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS );

        // Only the width is fixed, at 150 pixels, so both lists start equally wide while the
        // scroll pane keeps its own preferred height.
        pSPAvail.setPreferredSize( new Dimension( 150, pSPAvail
            .getPreferredSize().height ) );
        pane.add( pSPAvail, gridBagConst );
        gridBagConst.gridx = 2;
        gridBagConst.insets = new Insets( 5, 5, 5, 5 );
        gridBagConst.gridheight = 1;
        final JScrollPane pSPCurrent = new OrientableScrollPane(
            listCurrent, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS );

        pSPCurrent.setPreferredSize( new Dimension( 150, pSPCurrent
            .getPreferredSize().height ) );
        pane.add( pSPCurrent, gridBagConst );
        // The Add/Remove column gets zero weight so extra space goes to the two lists.
        gridBagConst.weightx = 0;
        gridBagConst.weighty = 0;
        gridBagConst.gridx = 1;
        gridBagConst.gridy = 0;
        gridBagConst.gridheight = 2;
        gridBagConst.fill = GridBagConstraints.HORIZONTAL;
        gridBagConst.insets = new Insets( 5, 5, 5, 0 );
        JPanel panelButtons = new OrientablePanel( gridBagLayout );
        pane.add( panelButtons, gridBagConst );
        gridBagConst.gridx = 0;
        gridBagConst.gridheight = 1;
        // Add goes in row 0 of the button panel and Remove in row 1 below it.
        gridBagConst.insets = new Insets( 0, 0, 0, 0 );
        panelButtons.add( buttonAdd, gridBagConst );
        gridBagConst.gridy = 1;
        gridBagConst.insets = new Insets( 5, 0, 0, 0 );
        panelButtons.add( buttonRemove, gridBagConst );
        gridBagConst.fill = GridBagConstraints.HORIZONTAL;

        // Column Position Panel
        gridBagConst.gridx = 2;
        gridBagConst.gridy = 3;
        gridBagConst.insets = new Insets( 5, 0, 5, 5 );
        final JPanel positionPanel = new OrientablePanel(
            new GridLayout( 1, 2, 5, 0 ) );
        positionPanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder( StringResources.COLUMN_POSITION ),
            BorderFactory.createEmptyBorder( 0, 5, 5, 5 ) ) );
        pane.add( positionPanel, gridBagConst );
        positionPanel.add( buttonUp );
        positionPanel.add( buttonDown );

        // Column Width Panel
        final JPanel widthPanel = new OrientablePanel( new BorderLayout() );
        widthPanel.setBorder( BorderFactory.createTitledBorder( StringResources.COLUMN_WIDTH ) );

        // The four width buttons sit in one centred row, with the 20-pixel steps outermost and the
        // 5-pixel steps inside.
        final JPanel b1P = new OrientablePanel( new GridBagLayout() );
        GridBagConstraints b1C = new GridBagConstraints();
        b1C.fill = GridBagConstraints.NONE;
        b1C.anchor = GridBagConstraints.CENTER;

        b1C.gridx = 0;
        b1C.gridy = 0;
        b1P.add( btnSuperSmaller, b1C );

        b1C.gridx++;
        b1P.add( btnSmaller, b1C );

        b1C.gridx++;
        b1P.add( btnLarger, b1C );

        b1C.gridx++;
        b1P.add( btnSuperLarger, b1C );

        widthPanel.add( b1P, BorderLayout.NORTH );
        // The preview label sits in the centre region, whose width also sets the upper limit in
        // changeWidth.
        widthPanel.add( columnPanel, BorderLayout.CENTER );

        // Add Column Width Panel to Base Panel
        gridBagConst.gridx = 0;
        gridBagConst.gridy = 4;
        gridBagConst.gridheight = 2;
        gridBagConst.gridwidth = 3;
        gridBagConst.insets = new Insets( 5, 5, 5, 5 );
        pane.add( widthPanel, gridBagConst );
        this.panCenterPanel.add( pane, BorderLayout.CENTER );

        // AFTER_LINE_ENDS puts OK and Cancel on the right in left-to-right layouts and on the left
        // in right-to-left ones.
        this.panCenterPanel.add( buildButtonsPane(), BorderLayout.AFTER_LINE_ENDS );

        // btnOK is only assigned inside buildButtonsPane, so this call must come after it.
        this.setDefaultButton( btnOK );
    }

    /**
     * Returns null when the selected list is empty or has no selection, since
     * JList.getSelectedValue yields null when nothing is selected.
     */
    private ColumnInfo getSelectedColumnInfo()
    {
        if ( listCurrent.getModel().getSize() > 0 ) // List not empty
        {
            return (ColumnInfo) listCurrent.getSelectedValue();
        }

        return null;
    }

    /**
     * Resets the preview from the stored ColumnInfo width, unlike changeWidth, which starts from
     * the label's on-screen width; with no selection the label is empty and zero wide.
     */
    private void updateTestColumn()
    {
        String label = "";
        int width = 0;
        ColumnInfo colInfo = getSelectedColumnInfo();
        if ( colInfo != null )
        {
            label = colInfo.getName();
            width = colInfo.getWidth();
        }

        // fix height to height of font + 8 pixel perimeter
        int selectedColumnHeight = PLAFChanger.getFontSize() + 8;
        Dimension colDim = new Dimension( width, selectedColumnHeight );
        testColumn.setText( label );
        testColumn.setPreferredSize( colDim );
    }

    /**
     * Creates and assigns btnOK here with OkAction as its action, then stacks it above the
     * inherited btnCancel in a single column.
     */
    private JPanel buildButtonsPane()
    {
        // All components should be orientable.
        final OrientablePanel panButtons = new OrientablePanel( new GridBagLayout() );
        final GridBagAdapter gridBagAdapter = new GridBagAdapter( panButtons );

        gridBagAdapter.setColumnCount( 1 );

        btnOK = new OrientableButton( new OkAction( this ) );
        gridBagAdapter.addComponent( btnOK );
        gridBagAdapter.addComponent( btnCancel );

        // The center will be empty as only the ok and cancel button
        // are beeng supplied and once they are added to the gridBag
        // they will be placed at the top of this panel.
        final JPanel southPanel = new OrientablePanel( new BorderLayout() );
        southPanel.add( panButtons, BorderLayout.NORTH );

        return southPanel;
    }

    private void initModels()
    {
        this.listAvail.setModel( new ColumnListModel( this, availableInfos ) );

        this.listCurrent.setModel( new ColumnListModel( this, selectedInfos ) );
    }

    /**
     * Selects the first row of a non-empty list; an empty list is left unselected.
     */
    private void initSelection( JList list )
    {
        if ( list.getModel().getSize() > 0 )
        {
            list.setSelectedIndex( 0 );
        }
    }

    /**
     * Sets the Selected Index of the List, stepping back to the last
     * valid index when the given one is past the end.
     *
     * @param list The list to set.
     * @param index The index to set to.
     */
    private void setSelectedIndex( JList list, int index )
    {
        // Example: with 3 rows and index 5, the recursion tries 4, then 3, then selects 2. In an
        // empty list it counts down to -1 and selects nothing, and a negative index is ignored,
        // leaving the current selection as it was.
        if ( index >= 0 )
        {
            if ( index < list.getModel().getSize() )
            {
                list.setSelectedIndex( index );
            }
            else
            {
                setSelectedIndex( list, --index );
            }
        }
    }

    /**
     * Add is enabled only when the available list is non-empty and has a selected row.
     */
    private void changeAvailListButtons()
    {
        if ( listAvail.getModel().getSize() <= 0 || listAvail.getSelectedIndex() < 0 )
        {
            buttonAdd.setEnabled( false );
        }
        else
        {
            buttonAdd.setEnabled( true );
        }
    }

    /**
     * Up needs a row above, Down a row below, and Remove at least two rows, so the last selected
     * column can never be removed; the width buttons need only a selection.
     */
    private void changeCurrentListButtons()
    {
        int selectedIndex = listCurrent.getSelectedIndex();
        int iSize = listCurrent.getModel().getSize();
        buttonUp.setEnabled( selectedIndex > 0 && iSize > 1 );
        buttonDown.setEnabled( selectedIndex >= 0 && iSize > 1 && selectedIndex < ( iSize - 1 ) );
        buttonRemove.setEnabled( selectedIndex >= 0 && iSize > 1 );

        boolean listIsNotEmpty = selectedIndex >= 0 && iSize > 0;
        btnSuperSmaller.setEnabled( listIsNotEmpty );
        btnSmaller.setEnabled( listIsNotEmpty );
        btnSuperLarger.setEnabled( listIsNotEmpty );
        btnLarger.setEnabled( listIsNotEmpty );
    }

    /**
     * Relies on the Up/Down enablement rules: idx is a valid selection, and idx-1 or idx+1 lies
     * inside the list. Removing the row and reinserting it at the neighbour index swaps the two
     * rows. For example, moving index 2 up puts it at 1 and the former row 1 at 2, and the
     * selection follows to 1.
     */
    private void moveItem( boolean up )
    {
        int idx = listCurrent.getSelectedIndex();
        ColumnInfo info = (ColumnInfo) listCurrent.getModel().getElementAt( idx );

        ( (ColumnListModel) listCurrent.getModel() ).removeElementAt( idx );
        ColumnListModel listModel = ( (ColumnListModel) listCurrent.getModel() );

        // idx itself is changed here, so the reselection below uses the new position.
        int newIndex = up ? --idx : ++idx;
        listModel.insertElementAt( info, newIndex );
        setSelectedIndex( listCurrent, idx );
    }

    /**
     * Appends the selected available column to the end of the selected list and removes it from
     * the available list. Requires a selection in listAvail, which the Add enablement rule
     * ensures.
     */
    private void addItem()
    {
        int idxAvail = this.listAvail.getSelectedIndex();
        int idxCurrent = this.listCurrent.getSelectedIndex();

        // Captured before the add, so it reflects whether the selected list had a selection
        // beforehand.
        boolean isLog1 = ( idxCurrent < 0 );

        ColumnInfo info = (ColumnInfo) listAvail.getModel().getElementAt( idxAvail );

        ( (ColumnListModel) listCurrent.getModel() ).addElement( info );

        if ( info != null )
        {
            ( (ColumnListModel) listAvail.getModel() ).removeElementAt( idxAvail );
        }

        // Keeps the selection at the same position in the available list; if the last row was
        // taken it steps back to the new last row, and an emptied list gets no new selection.
        setSelectedIndex( listAvail, idxAvail );

        // if the selected columns list had no selection, select its first entry
        if ( isLog1 )
        {
            setSelectedIndex( listCurrent, 0 );
        }
    }

    /**
     * Returns the selected column to the available list. It is inserted at that list's selected
     * position, just above the previously selected entry, or at the top when nothing there is
     * selected. Requires a selected row and at least two rows in listCurrent, per the Remove
     * enablement rule.
     */
    private void removeItem()
    {
        int idxCurrent = this.listCurrent.getSelectedIndex();
        int idxAvail = this.listAvail.getSelectedIndex();
        boolean isLog1 = ( idxAvail < 0 );
        if ( isLog1 )
        {
            idxAvail = 0;
        }
        ColumnInfo info = (ColumnInfo) listCurrent.getModel().getElementAt( idxCurrent );

        if ( info != null )
        {
            ( (ColumnListModel) listAvail.getModel() ).insertElementAt( info, idxAvail );
        }

        ( (ColumnListModel) listCurrent.getModel() ).removeElementAt( idxCurrent );

        // Reselects the same position, stepping back one when the removed row was the last.
        setSelectedIndex( listCurrent, idxCurrent );

        if ( isLog1 )
        {
            // Selects the just-inserted column when the available list had no selection before.
            setSelectedIndex( listAvail, 0 );
        }
    }

    private void moveItemUp()
    {
        this.moveItem( true );
    }

    private void moveItemDown()
    {
        this.moveItem( false );
    }

    /**
     * Starts from the preview label's laid-out width, not the stored ColumnInfo width. Example:
     * width 30 with delta -20 gives 10, which is raised to 20; with a 300-pixel panel, 285 + 20 =
     * 305 is cut to 290. The upper cap is checked for any delta, so a width above panel width
     * minus 10 is pulled back to it even when shrinking.
     */
    private void changeWidth( int delta )
    {
        int height = testColumn.getHeight();
        int width = testColumn.getWidth() + delta;

        if ( width < MINIMUN_COLUMN_SIZE && delta < 0 )
        {
            width = MINIMUN_COLUMN_SIZE;
        }
        else if ( width >= columnPanel.getWidth() - 10 )
        {
            width = columnPanel.getWidth() - 10;
        }

        // Setting maximum, minimum and preferred size together pins the label to exactly this
        // width, and updateUI on the panel makes it lay out and repaint again.
        testColumn.setMaximumSize( new Dimension( width, height ) );
        testColumn.setMinimumSize( new Dimension( width, height ) );
        testColumn.setPreferredSize( new Dimension( width, height ) );
        columnPanel.updateUI();

        // Store the new width in the selected column.
        ColumnInfo info = getSelectedColumnInfo();
        // Without a selection only the preview changes; the width buttons are disabled in that
        // case anyway.
        if ( info != null )
        {
            info.setWidth( width );
        }
    }

    /**
     * Adapts a ColumnInfos collection to JList. Every mutator writes to the collection, then
     * reports the whole range 0 to size as changed, so views refresh every row instead of tracking
     * inserted or removed intervals.
     */
    private static class ColumnListModel extends AbstractListModel
    {
        private ColumnInfos columnInfos;
        private final ColumnsDialog dialog;

        public ColumnListModel( ColumnsDialog dialog, ColumnInfos columnInfos )
        {
            this.dialog = dialog;
            this.columnInfos = columnInfos;
        }

        public int getSize()
        {
            return columnInfos.size();
        }

        public Object getElementAt( int index )
        {
            return columnInfos.get( index );
        }

        public void insertElementAt( Object obj, int index )
        {
            columnInfos.add( index, (ColumnInfo) obj );
            fireContentsChanged( this, 0, getSize() );
        }

        public void removeElementAt( int index )
        {
            columnInfos.remove( index );
            fireContentsChanged( this, 0, getSize() );
        }

        public void addElement( Object obj )
        {
            columnInfos.add( (ColumnInfo) obj );
            fireContentsChanged( this, 0, getSize() );
        }

        public void removeElement( Object obj )
        {
            columnInfos.remove( (ColumnInfo) obj );
            fireContentsChanged( this, 0, getSize() );
        }
    }

    /**
     * Turns a double-click in the available list into an Add press.
     */
    private static class AddItemListener extends MouseAdapter
    {
        private final ColumnsDialog dialog;

        private AddItemListener( ColumnsDialog dialog )
        {
            this.dialog = dialog;
        }

        public void mouseClicked( MouseEvent event )
        {
            if ( event.getClickCount() > 1 )
            {
                // The button does nothing while it is disabled.
                dialog.buttonAdd.doClick();
            }
        }
    }

    /**
     * Turns a double-click in the selected list into a Remove press.
     */
    private static class RemoveItemListener extends MouseAdapter
    {
        private final ColumnsDialog dialog;

        private RemoveItemListener( ColumnsDialog dialog )
        {
            this.dialog = dialog;
        }

        public void mouseClicked( MouseEvent event )
        {
            if ( event.getClickCount() > 1 )
            {
                // The button does nothing while it is disabled.
                dialog.buttonRemove.doClick();
            }
        }
    }

    /**
     * Maps each width button to a pixel step: 20 for the outer buttons and 5 for the inner ones,
     * negative to shrink.
     */
    private class WidthListener implements ActionListener
    {
        public void actionPerformed( ActionEvent event )
        {
            Object src = event.getSource();

            if ( btnSuperSmaller.equals( src ) )
            {
                changeWidth( -20 );
            }
            else if ( btnSmaller.equals( src ) )
            {
                changeWidth( -5 );
            }
            else if ( btnLarger.equals( src ) )
            {
                changeWidth( 5 );
            }
            else if ( btnSuperLarger.equals( src ) )
            {
                changeWidth( 20 );
            }
        }
    }

    /**
     * Records success and closes the dialog; the column edits were already written into the
     * collections as they were made.
     */
    private static class OkAction extends AbstractAction
    {
        private final ColumnsDialog dialog;

        public OkAction( ColumnsDialog dialog )
        {
            super( StringResources.OK );
            this.dialog = dialog;
        }

        public void actionPerformed( ActionEvent event )
        {
            dialog.setActionCompleteSuccessfully( true );
            GWDialog.disposeDialog( dialog );
        }
    }

    /**
     * After any of the four moves it refreshes both button sets and the preview, since a move can
     * change the sizes and selections of both lists.
     */
    private class PositionListener implements ActionListener
    {
        public void actionPerformed( ActionEvent action )
        {
            Object source = action.getSource();

            if ( buttonAdd.equals( source ) )
            {
                addItem();
            }
            else if ( buttonRemove.equals( source ) )
            {
                removeItem();
            }
            else if ( buttonUp.equals( source ) )
            {
                moveItemUp();
            }
            else if ( buttonDown.equals( source ) )
            {
                moveItemDown();
            }

            changeAvailListButtons();
            changeCurrentListButtons();
            updateTestColumn();
        }
    }

    /**
     * A change in the available list affects only Add; a change in the selected list also updates
     * Up, Down, Remove, the width buttons and the preview.
     */
    private class ListSelectionListenerImpl implements ListSelectionListener
    {
        public void valueChanged( ListSelectionEvent event )
        {
            Object source = event.getSource();
            if ( listAvail.equals( source ) )
            {
                changeAvailListButtons();
            }
            else if ( listCurrent.equals( source ) )
            {
                changeCurrentListButtons();
                updateTestColumn();
            }
        }
    }
}
