package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarPopup;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.Glass;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.GlassPanelLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;

/** 
 * Popup that shows the items of a calendar cell.
 * 
 * CalendarItemPanelPopup is simply wrapper of StaticCalendarItemPanel
 * with a glass pane on top that handles the mouse and the item tooltips.
 */
public class CalendarItemPanelPopup extends StaticPopupMenu {
    private StaticCalendarItemPanel contentPanel;
    private JLayeredPane mainPanel;
    private Glass glass;
    private GlassPanelMouseHandler mouseHandler;
    
    private StaticPopupMenu tipPopup;
    private ActiveItemLabel tipLabel;
    private TipMouseListener tipMouseAdapter;
    
    /**
     * The glass sits on MODAL_LAYER above the content on DEFAULT_LAYER, so it takes every mouse
     * event over the cell items. Tooltips and popups are driven from it.
     */
    public CalendarItemPanelPopup(){
        super();
        // Make the popup transparent (except for actual components 
        // drawn in front of it) 
        setOpaque(false);
        
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder());
        
        mainPanel = new JLayeredPane();
        // Create and add the glass pane layout manager
        mainPanel.setLayout(new GlassPanelLayout());
        mainPanel.setBorder(null);
        
        //Create and add the glass pane component
        glass = new Glass();
        mainPanel.add(glass,"Glass");
        // Move this panel on a layer above th emain panel
        mainPanel.setLayer(glass,JLayeredPane.MODAL_LAYER.intValue() , 0);
        
        //initialize mouse listeners
        mouseHandler = new GlassPanelMouseHandler();
        glass.addMouseListener(mouseHandler);
        glass.addMouseMotionListener(mouseHandler);
        
        initToolTips();
        
        add(mainPanel,BorderLayout.CENTER);
    }
    
    // Static pop up for showing tooltips on mouse hovering over a mini item from calendar panel
    private void initToolTips() {
        // One tip popup, and one listener, are reused for every tip label shown.
        tipPopup = new StaticPopupMenu();
        tipPopup.setOpaque(false);

        tipPopup.setLayout(new BorderLayout());
        tipPopup.setBorder(BorderFactory.createEmptyBorder());
        
        tipPopup.setFocusOwner(getFocusOwner());
        
        tipMouseAdapter = new TipMouseListener();
    }
    
    
    /**
     * Method that sets the content panel of the popup - will be added 
     * to the main panel and will monitor item action commands from the given
     * content panel.
     * @param contentPanel - content panel of the popup
     */
    public void setContentPanel(StaticCalendarItemPanel contentPanel){
        // Remove old slave
        if (this.contentPanel != null) {
            mainPanel.remove(this.contentPanel);
            LevelManager.getInstance().release(this.contentPanel.getController().getLevel());   
            this.contentPanel.removeItems();
        }

        this.contentPanel = contentPanel;
        
        if (this.contentPanel != null) {
            mainPanel.add(this.contentPanel,BorderLayout.CENTER);
            mainPanel.setLayer(this.contentPanel,JLayeredPane.DEFAULT_LAYER.intValue() , 0);
        }
        
        updateUI();
    }
    
    /**
     * Checks if the popup is pointing at table cell at given date
     * @param jCal
     * @return true if the table cell at given date is pointed by the popup
     * 		false if not
     */
    public boolean contens(BorderedCalendarItemPanel jCal){
        // Returns false when no content panel is set.
        if(contentPanel != null){
            return contentPanel.getCurrentDate().equals(jCal.getCurrentDate());
        }
        
        return false;
    }
    
    /**
     * Retrieves the calendar item label pointed by this mouse location.
     * @param mouseLoc
     * @return label under mouse location - null if no label was found under      
     * 	 			the mouse location
     */
    private StaticItemLabel getLabel(Point mouseLoc) {
        // contentPanel must be non-null here. getComponentAt returns the panel itself when no
        // child is hit, and the type check turns that into null.
        Component comp = contentPanel.getComponentAt(mouseLoc);
        
        if (comp == null) {
            return null;
        }
        
        if (comp instanceof StaticItemLabel) {     
            return (StaticItemLabel) comp;
        }
        
        return null;
    } 

    // Handling tooltips for the given location
    private void handleToolTip(MouseEvent ev) {
        StaticItemLabel toolLabel = getLabel(ev.getPoint());
        
        // not a valid tip label
        if (toolLabel == null) {
            return;
        }
        
        // Moving within the same label keeps the existing tip instead of rebuilding it on every
        // mouse move.
        if (toolLabel.equals(tipLabel)) {
            return;
        }
        
        closeToolTip();
        
        Rectangle labelBounds = toolLabel.getBounds();
        Dimension labelSize = new Dimension(toolLabel.getPreferredSize());
        
        int x = labelBounds.x;
        int y = labelBounds.y;
        
        // A fresh label is built for each tip. Its level is released again in closeToolTip.
        tipLabel = (ActiveItemLabel)contentPanel.createLabel(false, toolLabel.getItem());
        
        tipLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
        tipLabel.addMouseListener(tipMouseAdapter);
        tipLabel.setSelected(toolLabel.isSelected());
        
        tipPopup.add(tipLabel, BorderLayout.CENTER);
        
        // The tip is at least as wide as the content panel. Panel 120 and label 90 gives 120; a
        // 150 label gives 153.
        if (labelSize.width < contentPanel.getWidth()) {
            labelSize.width = contentPanel.getWidth();
        }else{
            // + 3 pixels - for graphics
            labelSize.width += 3;
        }
        
        tipPopup.setPreferredSize(labelSize);
        
        if (!UIUtils.getComponentOrientation().isLeftToRight()) {
            x -= 8; //substract offset to align vertical tooltip edge near item's label
        }
        
        // Shown at the label's own position in contentPanel, so the tip covers the label it
        // describes.
        tipPopup.show(contentPanel, x, y);
    }

    // Closing tips
    private void closeToolTip() {
        tipPopup.setVisible(false);
        // Safe to call with no tip open. tipLabel is nulled so the next hover rebuilds it.
        if (tipLabel != null) {
            tipLabel.removeMouseListener(tipMouseAdapter);
            tipPopup.remove(tipLabel);
            
            LevelManager.getInstance().release(tipLabel.getController().getLevel());
            tipLabel = null;
        }
    }

    private class TipMouseListener extends MouseAdapter {
        /**
         * wasPopup is cleared on the next exit, and this one listener serves every tip label. After
         * a popup trigger, only that following exit leaves the tip open.
         */
        private boolean wasPopup;
        
        public void mouseExited(MouseEvent ev) {
            // When a popup trigger was seen, the tip stays open for this exit.
            if (wasPopup) {
                wasPopup = false;
                return;
            }
            wasPopup = false;
            
            closeToolTip();
        }
        
        public void mousePressed(MouseEvent ev) {
            if (!wasPopup) {
                // The trigger is checked on both press and release because platforms report it on
                // different events.
                wasPopup = ev.isPopupTrigger();
            }
            // pass the focus back to the focus owner of the popup
            if (!getFocusOwner().isFocusOwner()) {
                getFocusOwner().grabFocus();
            }
            
            // Sends the same command id SELECTED_DATE_CHANGED, with the cell's date, as a click on the glass.
            tipLabel.getController().processCommand(new Command(Commands.SELECTED_DATE_CHANGED
                    ,contentPanel.getCurrentDate().getTime()));
        }
        
        public void mouseReleased(MouseEvent ev) {
            if (!wasPopup) {
                wasPopup = ev.isPopupTrigger();
            }
        }
    }
    
    /**
     * Closing the static popup - closes the 
     * tool tips popup and hides the popup window.
     */
    public void close() {
        // The content panel goes first so its level is released, then the tip's level, and only
        // then is the window hidden.
        setContentPanel(null);
        closeToolTip();
        setVisible(false);
    }
    
    /**
     * Provides access to the content panel of this popup menu.
     */
    public StaticCalendarItemPanel getContentPanel(){
        return contentPanel;
    }
    
    /**
     * Method that obtains the current date pointed by this popup.
     */
    public GregorianCalendar getCurrentDate(){
        if(contentPanel != null){
            return contentPanel.getCurrentDate();
        }       

        return null;
    }
    
    /**
     * Sets a collection of items to the content panel of this component
     * 
     * @param currentDate - date object that represents the current date
     * @param items - Items Collection
     * @param paintMethod - method of painting items to this component
     */
    public void setItems(GregorianCalendar currentDate,IDObjectsCollection items,String paintMethod){
        if(contentPanel != null){
            contentPanel.setItems(currentDate,items, paintMethod);
            // The open tip may show an item that was just replaced, so it is closed.
            closeToolTip();            
        }
    }
    
    /**
     * Sets show items option to all items on the popup.
     * @param showItems if true shows all items, if false show only counting
     * @param paintMethod
     */
    public void setShowItems(boolean showItems, String paintMethod) {
        if(contentPanel != null){
            contentPanel.setShowItems(showItems, paintMethod);
        }
    }
    
    
    
    private class GlassPanelMouseHandler implements MouseListener,MouseMotionListener{
        public void mouseClicked(MouseEvent e) {
            if(!getFocusOwner().isFocusOwner()){
                getFocusOwner().grabFocus();
            }

            // Focus goes back to the popup's focus owner before command SELECTED_DATE_CHANGED selects this cell's
            // date. A content panel must be set.
            getContentPanel().getController().processCommand(
                    new Command(Commands.SELECTED_DATE_CHANGED,
                                getContentPanel().getCurrentDate().getTime()));
        }
        

        
        public void mouseReleased(MouseEvent e){
            //check for pop up trigger
            doPopup(e);
        }
        
        public void mousePressed(MouseEvent e){
            //check for pop up trigger
            doPopup(e);
        }
        
        public void mouseEntered(MouseEvent e){
        }
        
        public void mouseExited(MouseEvent e){
            //if not inside the popup, stop listening
            //The width and height of the glass panel are the main factors
            //because events are generated inside item labels as well.
            //The easiest way to check if we are out of the popup is to see if
            //the point is contained in the main popup window.
            if(!contains(e.getPoint())){
                close();
            }
        }
        
        public void mouseDragged(MouseEvent e){}
        
        public void mouseMoved(MouseEvent e){
            handleToolTip(e);
        }
        
        /**
         * Checks if the mouse event is a pup up trigger if it is opens the popup
         * with specific for this panel options.
         * @param pme
         */
        private void doPopup(MouseEvent pme){
            // Called on both press and release, since the popup trigger is platform dependent.
            if(pme.isPopupTrigger()){
                StaticCalendarItemPanel contentPanel = CalendarItemPanelPopup.this.contentPanel;
                
                GWCalendarPopup popup = new GWCalendarPopup("CalendarItem", contentPanel.getController());
                // Set the date of this popup to the pointed table cell date.
                popup.setDate(contentPanel.getCurrentDate().getTime());
                
                // Show the popup at the event location.
                popup.show((Component)pme.getSource(),pme.getX(),pme.getY());
            }
        }
    }
   
}
