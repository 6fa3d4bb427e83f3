/*
 * Shows the resolved recipients of a busy search as a list on the left, beside a scrollable grid
 * of individual schedules with a day/hour column header, with info panels underneath. The
 * constructor runs init() before buildUI() because the layout reads sizes from the schedules
 * scroll pane's header and scrollbar. refreshView() reloads the list from the GWBusySearch model,
 * sizes the list to the grid's height and passes the model on to the grid and header. Vertical
 * scrolling is linked both ways: the schedules scrollbar scrolls the list, and the list's hidden
 * scrollbar scrolls the grid. Clicks and drags in the grid and list selection changes all copy the
 * grid's selected row into the list.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.resources.GWIcons;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.AbstractCalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ShedulesWithListPanel extends AbstractCalendarView implements MVCView{

    private ShedulesWithListController controller;
    private GWBusySearch busySearch;
    /**
     * Applied as both minimum and preferred size of the whole panel in buildUI.
     */
    private Dimension dim = new Dimension(468, 195);
    /**
     * Fixed list width set in refreshView; the list's height follows the schedule grid instead.
     */
    private int recipientsWidth = 146;
    
    private JList listRecipients;
    private JScrollPane scrollRecipients;
    private DefaultListModel modelRecipients;
    private int listLabelHeight = 10;
    
    /**
     * Replaced in initIndividualShedules by a BSScrollPane wrapping the grid; the initial instance
     * is not kept.
     */
    private JScrollPane spShedules = new OrientableScrollPane();
    private JButton inviteButton = new OrientableButton();
    private IndividShedules individShedules;
    private IndividShedules.DayHoursPanel dayHoursPanel;
    private InfoPanel infoIndividualPanel;
    private ShedulesInfoPanel shedulesInfoPanel;
    
    /**
     * Reused by every call to scrollRecipientsToPosition instead of allocating a rectangle per
     * scroll event.
     */
    private Rectangle rectListRecipients = new Rectangle();
    
    /**
     * The controller is created first because init() and buildInfoPanel() hand getController() to
     * the child components they build.
     */
    public ShedulesWithListPanel(GWBusySearch busySearch, JButton inviteButton, MVCController parentController){
    		this.controller = new ShedulesWithListController(this, parentController);
        this.busySearch = busySearch;
        this.inviteButton  = inviteButton;
        init();
        buildUI();
    }
    
    private void init(){
        initIndividualShedules();
        initRecipientsList();
    }
    /**
     * The list shows no scrollbars; it is scrolled only through scrollRecipientsToPosition, driven
     * by the schedules scrollbar.
     */
    private void initRecipientsList(){
        modelRecipients = new DefaultListModel();
        listRecipients = new JList(modelRecipients);    
        listRecipients.setCellRenderer(new ListLabel(this));
        listRecipients.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listRecipients.addListSelectionListener(new RecipientsSelectionListener());
        
        scrollRecipients = new OrientableScrollPane(listRecipients);
        scrollRecipients.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollRecipients.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        
        // The hidden scrollbar still fires when the list moves, so this listener carries list
        // scrolling back to the grid and keeps the two aligned.
        scrollRecipients.getVerticalScrollBar().addAdjustmentListener(new RecipientsAdjustmentListener());
    }
    
    /**
     * Mouse listeners on the grid re-sync the list selection after each click or drag.
     */
    private void initIndividualShedules(){
        individShedules = new IndividShedules(getController());
        individShedules.addMouseListener(new IndividSheduleMouse(this));
        individShedules.addMouseMotionListener(new IndividSheduleMouseMoution(this));
        listLabelHeight = individShedules.getCellHeight();
        
        dayHoursPanel = new IndividShedules.DayHoursPanel(7);
        // Titles start at today until refreshView sets them from the search's start date.
        dayHoursPanel.setTitles(GWCalendarUtils.getToday().getTime(), GWCalendarUtils.getToday().getTime());

        spShedules = new BSScrollPane(individShedules);
        spShedules.setColumnHeaderView(dayHoursPanel);
        spShedules.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        spShedules.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        
        // Keeps the recipients list scrolled in step with the schedules
        JScrollBar vsb = new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0, 13);
        // The new value is used as the y coordinate to bring into view in the recipients list, so
        // list rows stay level with grid rows.
        vsb.addAdjustmentListener(new AdjustmentListener(){
            public void adjustmentValueChanged(AdjustmentEvent e){
                scrollRecipientsToPosition(e.getValue());
            }
        });
        spShedules.setVerticalScrollBar(vsb);
    }
    
    public void selectDefaultComponent()    {
        individShedules.requestFocusInWindow();
    }

    public JComponent getDefaultComponent()    {    	
		return individShedules;
	}
    
    /**
     * Column 0 holds the invite button (row 0) and the recipients list (row 1); the schedules pane
     * fills column 1 across both rows; the info panel spans both columns in row 2.
     */
    private void buildUI(){
        setMinimumSize(dim);
        setPreferredSize(dim);
        
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.BOTH;
        int rightInsets = 27;
        gridBagConstraints.insets = new Insets(0, 0, 0, rightInsets);
        add(inviteButton, gridBagConstraints);
        
        // The list must start where the grid's rows start, below the column header; the button
        // already fills row 0, so only the difference is added, e.g. header 40 and button 25 give
        // a 15 pixel top inset.
        int yStart = spShedules.getColumnHeader().getPreferredSize().height - inviteButton.getPreferredSize().height;
        // Reserves the horizontal scrollbar's height at the bottom so the list's visible height
        // matches the schedule viewport.
        int yEnd = spShedules.getHorizontalScrollBar().getPreferredSize().height;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(yStart, 0, yEnd, rightInsets);
        add(scrollRecipients, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(spShedules, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(buildInfoPanel(), gridBagConstraints);
        
    }

    /**
     * The schedules info sits at the top and the individual info, showing busy state, at the
     * bottom, inside one bordered panel.
     */
    private JPanel buildInfoPanel() {
        JPanel infoPanel = new JPanel(new BorderLayout());
        infoIndividualPanel = new InfoPanel(getController());
        infoIndividualPanel.setBusyShowing(true);
        infoPanel.add(infoIndividualPanel, BorderLayout.SOUTH);
        
        shedulesInfoPanel = new ShedulesInfoPanel(getController());
        infoPanel.add(shedulesInfoPanel, BorderLayout.NORTH);
        infoPanel.setBorder(BusySearchFrame.lineBorder);
        return infoPanel;
	}

	/**
	 * When the panel is not showing, it only sets the inherited wasViewRefreshed flag to true and
	 * returns; when showing, it clears the flag and rebuilds the list, grid and header from
	 * busySearch.
	 */
	protected void refreshView(){
        if (!isShowing()){
    			wasViewRefreshed  = true;
    			return;    			
    		}    		
        wasViewRefreshed  = false;
        
        // Items are added in the order of the resolved list; the renderer throws for any element
        // that is not a RecipientDescription.
        modelRecipients.clear();            
        List recipients = busySearch.getRecipientsList().getResolvedList();
        for (int i = 0;i< recipients.size(); i++){
            modelRecipients.add(i, recipients.get(i));
        }
        listRecipients.validate();
        
        // The grid gets one row per recipient, and the list takes the grid's preferred height so
        // both scroll over the same extent.
        individShedules.setUsersCount(modelRecipients.getSize());
        Dimension size = new Dimension(recipientsWidth, individShedules.getPreferredSize().height);
        listRecipients.setMinimumSize(size);
        listRecipients.setPreferredSize(size);
        
        // JList ignores an index at or beyond the model size, so an empty list ends up with no
        // selection.
        listRecipients.setSelectedIndex(0);
    		boolean isWorking = busySearch.isStillWorking();
    		// The list is disabled while the search is still running; the renderer greys its
    		// labels through list.isEnabled().
    		listRecipients.setEnabled(!isWorking);        
    		individShedules.setMVCModel(busySearch);
    		dayHoursPanel.setDaysCount(busySearch.getDaysCount());
    		dayHoursPanel.setTitles(busySearch.getStartDate(), null);
	}
	
	public void setController(MVCController controller){
		// Any controller that is not a ShedulesWithListController raises ClassCastException.
		this.controller = (ShedulesWithListController)controller;		
	}
	
	public MVCController getController(){
		return controller;
	}
	
	public void setMVCModel(Object model){
        // Any other model, null included, is ignored and leaves the view unchanged.
        if (model instanceof GWBusySearch){
        	busySearch = (GWBusySearch) model;
            refreshView();
        }
	}
	
	public Object getMVCModel(){
		// Always returns null, even after a model has been set.
		return null;
	}
	
    /**
     * Brings a rectangle starting at y = position, as wide as the scroll pane and 2 pixels
     * shorter, into view, which lines that y up with the schedules view.
     */
    private void scrollRecipientsToPosition(int position){
        rectListRecipients.x = 0;
        rectListRecipients.y = position;
        rectListRecipients.width = scrollRecipients.getWidth();
        rectListRecipients.height = scrollRecipients.getHeight() - 2;
        listRecipients.scrollRectToVisible(rectListRecipients);
    }
    
    /**
     * Used by the grid's mouse listeners and the list selection listener, so the list selection is
     * always forced to the grid's row; selecting an index that is already selected fires no new
     * event, so the listener does not loop.
     */
    void updateSelectRecipient(){
        listRecipients.setSelectedIndex(individShedules.getSelectedRow());
    }

    class RecipientsSelectionListener implements ListSelectionListener{
        public void valueChanged(ListSelectionEvent e) {
           updateSelectRecipient();
        }  
    }
    
    static class IndividSheduleMouse extends MouseAdapter{
    		private final ShedulesWithListPanel panel;
    		IndividSheduleMouse(final ShedulesWithListPanel panel){
    			this.panel = panel;
    		}

        public void mouseClicked(MouseEvent e){
            panel.updateSelectRecipient();
        }
    }

    static class IndividSheduleMouseMoution extends MouseMotionAdapter{
    		private final ShedulesWithListPanel panel;
    		IndividSheduleMouseMoution(final ShedulesWithListPanel panel){
    			this.panel = panel;
    		}
    		
        public void mouseDragged(MouseEvent e){
            panel.updateSelectRecipient();
        }
    }
    
    /**
     * Scrolls the grid to the list's new y offset, keeping the grid's current horizontal offset
     * and using a viewport-sized rectangle.
     */
    class RecipientsAdjustmentListener implements AdjustmentListener{
        public void adjustmentValueChanged(AdjustmentEvent e){
            Rectangle rc = new Rectangle(spShedules.getHorizontalScrollBar().getValue(),
                                                e.getValue(), 
                                                spShedules.getViewport().getSize().width,
                                                spShedules.getViewport().getSize().height);
            individShedules.scrollRectToVisible(rc);
        }
    }
    /**
     * One instance is installed as the list renderer, and it builds a fresh ListLabel for every
     * cell it renders; it shares the panel's controller to look up the current user.
     */
    static class ListLabel extends OrientablePanel implements ListCellRenderer{
    		private Color colorSelected;
    		private JLabel lblImg;
    		private JLabel lblName;
    		private JLabel lblCC;
    		private boolean isCrossOver;
    		private final ShedulesWithListPanel panel;
    		
    		public ListLabel(final ShedulesWithListPanel ownerPanel){
    			this(ownerPanel, "");
    		}
    		
    		public ListLabel(final ShedulesWithListPanel ownerPanel, String value){
    			panel = ownerPanel;
    			// Background for selected rows; it is painted only when the label is made opaque.
    			colorSelected = new Color(8, 36, 0x6a);
    			lblName = new OrientableLabel();
    			lblCC = new OrientableLabel();
    			isCrossOver = false;
    			setLayout(new BorderLayout());
    			buildUI();
    			setDisplayName(value);
    		}

    		private void buildUI(){
    			lblName.setIcon(GWIcons.EMPTY_ICON);
    			lblName.setDisabledIcon(GWIcons.EMPTY_ICON);
    			add(lblName, BorderLayout.CENTER);
    			add(lblCC, BorderLayout.LINE_END);
    		}
        
        void setDisplayName(String s){
            lblName.setText(s);
        }
        
        void setCC(String s){
            lblCC.setText(s);
        }
        
        /**
         * These overrides can run from the superclass constructor before the labels exist, hence
         * the null checks; afterwards they forward to both labels.
         */
        public void setForeground(Color color){
						if (lblName != null && lblCC != null){
							lblName.setForeground(color);
							lblCC.setForeground(color);
						}        	
        }
        
        public void setEnabled(boolean value){
            if (lblName != null && lblCC != null){
                lblName.setEnabled(value);
                lblCC.setEnabled(value);
            }        	
        }
        
        public void setFont(Font font){
            if (lblName != null && lblCC != null){
                lblName.setFont(font);
                lblCC.setFont(font);
            }
        }

        void setCrossOver(boolean value){
            isCrossOver = value;
        }
        
        /**
         * After normal painting, a failed recipient's name is struck through: drawing is clipped
         * to the name label, and the line runs at half its height, e.g. a 16 pixel label gives y =
         * 8, long enough to cross any label width.
         */
        public void paint(Graphics g){
            super.paint(g);
            if (isCrossOver){
              Shape oldClip = g.getClip();
              Rectangle rc = lblName.getBounds();
              g.setClip(rc);
              g.setColor(lblName.getForeground());
              int y = rc.height/2 ;
              g.drawLine(0, y, 1000, y);
              g.setClip(oldClip);
            }
        }

        /**
         * Copy type 2 shows the CC marker and 4 the BC marker; other codes show none. The
         * recipient whose display name equals the current user's name gets a busy icon, with a
         * different icon when selected; all others get an empty icon so names stay aligned.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus){
            if (!(value instanceof RecipientDescription)){
              throw new IllegalArgumentException("Value must be instance of Recipient");
            }
            RecipientDescription rd = (RecipientDescription)value;
            Recipient rec = rd.getRecipient();
            
            ListLabel label = new ListLabel(panel, rec.getAddressable().getDisplayName());
            label.setCrossOver(rd.isFailed());
            int ccCode = rec.getCopyType();
            if (ccCode == 2)
            	label.setCC(StringResources.CC);
            else if (ccCode == 4)
                label.setCC(StringResources.BC);
            String userId = ControlsUtils.getUserGuid(panel.controller);
            if (rec.getAddressable().getDisplayName().equals(GWCommandManager.getInstance(userId).getCurrentUserInfo().getName()))
            {
                if (isSelected)
                {
                    label.lblName.setIcon(ImageResources.ICON_BUSY_I_YELLOW);
                }
                else
                {
                    label.lblName.setIcon(ImageResources.ICON_BUSY_I_BLACK);
                }
                
            }
            else
            {
                label.lblName.setIcon(GWIcons.EMPTY_ICON);
            }
            // The background is always set, but only selected cells are opaque, so unselected
            // cells show the list's own background.
            label.setBackground(colorSelected);
            if (isSelected){
                label.setForeground(Color.white);
                label.setOpaque(true);
            }
            else{
                label.setForeground(Color.black);
                label.setOpaque(false);
            }
            label.setEnabled(list.isEnabled());
            label.setFont(list.getFont());
            return label;
        }
    }
}
