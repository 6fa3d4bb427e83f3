/*
 * Sharing page for folder properties that adds a Not shared / Shared with radio pair to the
 * inherited sharing pane, enabling the inherited share controls only while Shared with is chosen.
 * At construction it reads the native folder's shared state to preselect a radio. It locks both
 * radios for a shared folder reference and loads the folder's shared list into the contact table.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.components.ComponentBorder;
import com.syreren.mvc.MVCController;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class FPSharingPane extends SharingPropertyPane
{
    /**
     * Both radios carry actions, so clicking one toggles the share controls; selecting them with
     * setSelected does not run those actions.
     */
    private JRadioButton rbNotShare = new OrientableRadioButton( new UnShareAction( this ) );

    private JRadioButton rbShare = new OrientableRadioButton( new ShareWithAction( this ) );

    public FPSharingPane( GWDialog parent, MVCController nsFlowRequest, AbstractFolder abstractFolder )
    {
        super( parent, nsFlowRequest, abstractFolder );
        init();
    }

    public FPSharingPane( GWDialog parent, MVCController gwFlowRequest )
    {
        super( parent, gwFlowRequest );
        init();
    }

    /**
     * buildTopPane must run first because it puts both radios into one ButtonGroup and selects
     * Shared with. The following lines reset to Not shared with controls disabled, so the folder
     * state below decides the final choice; with a null folder the pane stays at Not shared.
     */
    private void init()
    {
        this.add( buildTopPane(), BorderLayout.NORTH );
        this.enableShareControls( false );

        rbNotShare.setSelected( true );

        if ( null != folder )
        {
            if ( folder.getNativeFolder().isSharedFolder() )
            {
                this.enableShareControls( true );
                rbShare.setSelected( true );
            }

            // A shared folder reference shows as shared but read-only, with both radios disabled;
            // the share controls are enabled only if the folder also reports isSharedFolder.
            if ( folder.getNativeFolder().isSharedFolderReference() )
            {
                isReadOnly = true;

                rbShare.setSelected( true );
                rbShare.setEnabled( false );
                rbNotShare.setEnabled( false );
            }

            if ( folder.getNativeFolder().isSharedFolder() || folder.getNativeFolder().isSharedFolderReference() )
            {
                FolderSharedList sharedList = folder.getNativeFolder().getSharedList();
                // A missing shared list is replaced by an empty one, so the table always gets a
                // model.
                if ( null == sharedList )
                {
                    sharedList = new FolderSharedList();
                }
                tableContactList.setMVCModel( sharedList );
            }
        }

        // Shared with is placed in row 1 of the bottom panel and is also handed to the
        // ComponentBorder drawn around that panel, with 10-pixel padding inside.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.gridy = 1;
        pnlBottom.add( rbShare, gbc );
        ComponentBorder cb = new ComponentBorder( this.rbShare );
        pnlBottom.setBorder( BorderFactory.createCompoundBorder( cb, BorderFactory.createEmptyBorder( 0, 10, 10, 10 ) ) );

        this.setBorder( BorderFactory.createEmptyBorder( 0, 15, 10, 15 ) );
    }

    /**
     * Reports the radio state, which may differ from the folder's stored sharing state until it is
     * saved elsewhere.
     */
    public boolean isFolderShared()
    {
        return this.rbShare.isSelected();
    }

    /**
     * Only Not shared is added to the top panel here; Shared with is placed in the bottom panel by
     * init.
     */
    protected JPanel buildTopPane()
    {
        final ButtonGroup group = new ButtonGroup();

        group.add( rbNotShare );
        group.add( rbShare );

        rbShare.setSelected( true );

        final JPanel panTop = new OrientablePanel( new GridBagLayout() );
        final GridBagConstraints gridBagCons = new GridBagConstraints();

        gridBagCons.weightx = 1;
        gridBagCons.anchor = GridBagConstraints.LINE_START;
        gridBagCons.insets = new Insets( 10, 15, 0, 0 );
        panTop.add( this.rbNotShare, gridBagCons );

        return panTop;
    }

    protected static class UnShareAction extends AbstractAction
    {
        private final FPSharingPane pane;

        public UnShareAction( FPSharingPane pane )
        {
            super( StringResources.NOT_SHARED );
            this.pane = pane;
        }

        public void actionPerformed( ActionEvent event )
        {
            pane.enableShareControls( false );
        }
    }

    private static class ShareWithAction extends AbstractAction
    {
        private final FPSharingPane pane;

        public ShareWithAction( FPSharingPane pane )
        {
            super( StringResources.SHARED_WITH );
            this.pane = pane;
        }

        public void actionPerformed( ActionEvent event )
        {
            pane.enableShareControls( true );
        }
    }
}
