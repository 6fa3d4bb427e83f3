/*
 * Shows the progress of a send/retrieve run: a timestamped, self-trimming log, a progress bar with
 * status text, an elapsed-time label, Hide and Cancel buttons, and an auto-show checkbox stored in
 * account settings. The public show() and hide() run their private doShow()/doHide() on the event
 * dispatch thread, using invokeAndWait runners when called from elsewhere. doShow() restores the
 * saved size and position from ApplicationOptions, then attaches a component listener that writes
 * the bounds back after each move or resize. startTimer() records the start time before the 100 ms
 * ticks begin, so the label counts from that moment. The window opens without focus and becomes
 * focusable on a left click in the log, or when opened through switchView().
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.GWTextArea;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.BadLocationException;

import org.apache.log4j.Logger;

public class StatusWindowFrame extends JFrame{
	
	static Logger logger = Logger.getLogger(StatusWindowFrame.class);
	
	private JTextArea taLog;
	private JProgressBar progress;
	private JButton btnHide;
	private JLabel time;
	private JButton btnCancel;
	private LeftTimer timer;
	long startTime;
	private SimpleDateFormat format;
	private DateFormat localFormat;
	/**
	 * Gates every write in updateLog; when false, incoming log lines and scrolling are skipped.
	 */
	private boolean doOutput = true;
	private JCheckBox chkAutoShow;
	/*cached value for speed up*/
	boolean doAutoShow;
	/**
	 * Set by switchView when the user opens the window and cleared on hide or toggle-close; doShow
	 * uses it to decide whether the window may take focus.
	 */
	private boolean isManualyOpened = false;
	private final Color BORDER_COLOR = Color.LIGHT_GRAY.darker();
	
	private boolean isLeftToRight = true;
	
	public StatusWindowFrame(){
		super();
		// Keeps the window from taking keyboard focus when it appears during a sync.
		this.setFocusableWindowState(false);
		// Formats a duration, not a clock time: elapsed milliseconds become a Date from the epoch,
		// and GMT stops the local offset being added, e.g. 75000 ms gives "00:01:15"; past 24
		// hours the hours wrap to 00.
		format = new SimpleDateFormat("HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT")); //$NON-NLS-1$
		localFormat = GWCalendarUtils.getTimeFormatMedium();
		
		isLeftToRight = UIUtils.getComponentOrientation().isLeftToRight();
		
		// Created before the UI but attached only in doUpdateSizeLocation, after the stored bounds
		// are applied.
		boundsListener = new CompListener(this);
		// Each tick calls updateTime every 100 ms, but only after startTimer has been called.
		timer = new LeftTimer(this, 100, new TimeTickAction());
		buildUI();		
		initFrame();
		makeNonFocusable();
		//a left click on the log makes the frame focusable
		taLog.addMouseListener(new MouseAdapter() {
			public void mousePressed (MouseEvent e) {
				if (OS.isLeftMouseButton(e)) {
					// Focusability is only switched on here; doShow sets it back from
					// isManualyOpened on the next show.
					if (!StatusWindowFrame.this.getFocusableWindowState())
						StatusWindowFrame.this.setFocusableWindowState(true);
				}
			}
		});
		pack();
	}
	private void makeNonFocusable() {
		for (int i=0; i<this.getComponentCount(); i++) {
			this.getComponent(i).setFocusable(false);
		}
	}
	private void buildUI() {
		
		JPanel cp = (JPanel)this.getContentPane();
		
		
		cp.setLayout(new BorderLayout());
		
		cp.setComponentOrientation(UIUtils.getComponentOrientation());
		
		JPanel cpContainer = new OrientablePanel();
		cpContainer.setLayout(new BorderLayout());
		
		JPanel logPanel = new OrientablePanel(new BorderLayout());
		taLog = new GWTextArea();
		taLog.setForeground(Color.BLUE);
		taLog.setBackground(Color.LIGHT_GRAY);
		taLog.setEditable(false);
		taLog.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		logPanel.add(new OrientableScrollPane(taLog), BorderLayout.CENTER);
		
		JPanel taLogProgressPanel = new OrientablePanel(new BorderLayout());
		
		taLogProgressPanel.add(logPanel, BorderLayout.CENTER);
		
		progress = new JProgressBar();
		progress.setBackground(Color.LIGHT_GRAY);
		progress.setBorder(new LineBorder(Color.DARK_GRAY));
		progress.setBorderPainted(true);
		progress.setMinimum(0);
		progress.setStringPainted(true);
		
		progress.setComponentOrientation(UIUtils.getComponentOrientation());		
		
		taLogProgressPanel.add(progress, BorderLayout.SOUTH);
		
		//create panel with two dashboard compoents: progress bar and log window
		cpContainer.add(taLogProgressPanel, BorderLayout.CENTER);
		
		//"buttons" part
		JPanel minorPanel = new OrientablePanel(new GridBagLayout());
		minorPanel.setBorder(new EmptyBorder(2,2,2,2));
		GridBagConstraints c = new GridBagConstraints();
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2,2,2,2);
		
		//time panel 
		JPanel timePanel = new OrientablePanel(new BorderLayout());
		timePanel.setBorder(null);
		time = new JLabel();
		time.setForeground(Color.GRAY);
		
		//add elements
		timePanel.add(time, BorderLayout.LINE_END);
		// Row 0 holds only the time label, in column 1 and aligned to the line end; row 1 below
		// holds the checkbox in column 0 and the buttons in column 1.
		c.anchor = GridBagConstraints.LINE_END;
		
		c.gridx = 1;
		c.weightx = 0;
		minorPanel.add(timePanel, c);
		
		c.weightx = 1;
		JPanel buttonPanel = new OrientablePanel(new GridBagLayout()); 
		GridBagConstraints cButtons = new GridBagConstraints(); 
		//hide button
		btnHide = new JButton(StringResources.HIDE);
		btnHide.addActionListener(new HideButtonActionListener());
		cButtons.insets = new Insets(2,0,2,2);
		cButtons.fill = GridBagConstraints.NONE;
		buttonPanel.add(btnHide, cButtons);
		//cancel button
		btnCancel = new JButton(StringResources.CANCEL);
		// Stays disabled until setSyncStarted(true) is called.
		btnCancel.setEnabled(false);
		btnCancel.addActionListener(new CancelButtonActionListener());
		cButtons.gridx = 1;
		cButtons.insets = new Insets(2,10,2,2);
		buttonPanel.add(btnCancel, cButtons);
		
		
		chkAutoShow = new OrientableCheckBox();
		chkAutoShow.setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Flips the cached flag instead of reading the checkbox, which works because
				// doShow sets the flag and the checkbox together; the new value is saved to
				// account settings at once.
				doAutoShow = !doAutoShow;
				logger.debug("!Storing autoshow status window = " + doAutoShow);
				EngineCommandManager.getAccountSettings().setSyncStatusWindowEnabled(doAutoShow);
			}
		});
		// Must come after setAction, which replaces the button text with the action's name.
		chkAutoShow.setText(StringResources.SHOW_DURING_SEND_RETRIEVE);

		
		//add to minor panel
		c.gridy = 1;
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2,2,2,2);
		minorPanel.add(chkAutoShow, c);
		//add to minor panel
		c.weightx = 0;
		c.gridx = 1;
		c.gridy = 1;
		c.insets = new Insets(2,10,2,2);
		c.fill = GridBagConstraints.NONE;		
		minorPanel.add(buttonPanel, c);		
		
		//create main structure
		cpContainer.add(minorPanel, BorderLayout.SOUTH);
		cp.add(cpContainer, BorderLayout.CENTER);		
		cp.setBorder(new LineBorder(BORDER_COLOR, 4));
	}
	
	private void initFrame(){
		this.setTitle(StringResources.UPDATING_MAILBOX);
		this.setIconImage(ImageResources.GW_ICON.getImage());
	}
	
	public boolean showDuringSendReceive() {
		return chkAutoShow.isSelected();
	}
	
	public void setProgressMax(int max){
		progress.setMaximum(max);
	}
	
	public void setProgressCurrect(int current){
		progress.setValue(current);
	}
	
	public void setStatus(String status){
		progress.setString(status);
	}
	
	/**
	 * When the document passes 10000 characters, the first 2000 are dropped before appending, e.g.
	 * 10050 becomes 8050; the cut can fall in the middle of a line. The timestamp goes before the
	 * message left-to-right and after it right-to-left. A null or empty message adds nothing, but
	 * the view still scrolls.
	 */
	public synchronized void updateLog(String s){
		if(this.doOutput){
			if(this.taLog.getDocument().getLength()>10000){
				try {
					this.taLog.getDocument().remove(0, 2000);
				} catch (BadLocationException e) {
					logger.error(e,e);
				}
			}
			long cur = System.currentTimeMillis();
			String localTime = this.localFormat.format(new Date(cur));
			if(s!=null && s.length()>0){				
				String toDots = isLeftToRight ? 
						new StringBuffer().append(localTime).append(' ').append(s).append('\n').toString() : 
						new StringBuffer().append(s).append(' ').append(localTime).append('\n').toString();				
				this.taLog.append(toDots);
			}
			scrollDown();
		}
	}
	
	/**
	 * Asks for a 20-pixel strip at the bottom of the text area's full height to be visible, which
	 * scrolls the enclosing viewport to the newest line.
	 */
	private void scrollDown(){
		Rectangle rc = new Rectangle(this.taLog.getVisibleRect().width,20);
		
		rc.x = 0;
		rc.y = this.taLog.getBounds().height-20;
		
		this.taLog.scrollRectToVisible(rc);
	}
	
	/**
	 * Sends STATUS_WINDOW_HIDED before hiding and calls super.hide so the overridden hide() is not
	 * entered again.
	 */
	private synchronized void doHide(){
		GWClient.getApplication().processCommand(new GlobalCommand(Commands.STATUS_WINDOW_HIDED));
		this.isManualyOpened = false;
		super.hide();
	}
	
	private void doCancel(){
		EngineCommandManager.cancelSync();
		GWClient.getApplication().processCommand(new GlobalCommand(Commands.SYNC_CANCELED));
	}
	
	/**
	 * Does nothing when not showing. Off the event thread it blocks until doHide has run;
	 * interruption or a failure inside doHide is only logged.
	 */
	public void hide(){
		if(this.isShowing()){
			if(SwingUtilities.isEventDispatchThread()){
				doHide();
			}else{
				try {
					SwingUtilities.invokeAndWait(new HideRunner());
				} catch (InterruptedException e) {
					logger.error(e,e);
				} catch (InvocationTargetException e) {
					logger.error(e,e);
				}
			}
		}
	}
	
	public void startTimer(){
		timer.start();
	}
	
	public void stopTimer(){
		timer.stop();
	}
	
	/**
	 * Order: refresh the cached auto-show flag and checkbox, send STATUS_WINDOW_SHOWED, apply size
	 * and location, set focusability, move the caret to the start and scroll to the top, then make
	 * the window visible.
	 */
	private synchronized void doShow(){
		//get cached value for speed up
		this.doAutoShow = EngineCommandManager.getAccountSettings().isSyncStatusWindowEnabled();
		logger.debug("!Getting autoshow status window = " + doAutoShow);
		this.chkAutoShow.setSelected(doAutoShow);
		GWClient.getApplication().processCommand(new GlobalCommand(Commands.STATUS_WINDOW_SHOWED));
		doUpdateSizeLocation();
		this.setFocusableWindowState(this.isManualyOpened);
		taLog.select(0,0);
		taLog.scrollRectToVisible(new Rectangle());
		super.show();
	}
	
	/**
	 * The bounds listener is removed while the stored bounds are applied, so these
	 * setSize/setLocation calls do not fire updateParams; it is added back at the end. With no
	 * user info, or with stored bounds that fail checkBounds, the default 360x400 size is used and
	 * the window is centered. For example, a saved x of 1800 on a 1920-wide screen exceeds 1720
	 * and falls back to the default.
	 */
	private void doUpdateSizeLocation(){
		logger.debug("doUpdateSizeLocation entered");
		this.removeComponentListener(boundsListener);
		if (EngineCommandManager.getUserInfo() == null) {
			logger.debug("user = null");
			UIUtils.setPrefferedWindowSize(360, 400, this);
			UIUtils.centerWindowOnScreen(this);
		}else{
			logger.debug("get FrameParameters");
			int height = ApplicationOptions.getInstance().getInteger(WINH_KEY, 400);
			int width = ApplicationOptions.getInstance().getInteger(WINW_KEY, 360);
			int x = ApplicationOptions.getInstance().getInteger(WINX_KEY, 0);
			int y = ApplicationOptions.getInstance().getInteger(WINY_KEY, 0);
			if(checkBounds(new Rectangle(x, y, width, height))) {
				logger.debug("check bounds = " + "TRUE");
				UIUtils.setPrefferedWindowSize(width, height, this);
				this.setLocation(x, y);
			}else{
				logger.debug("check bounds = " + "FALSE");
				UIUtils.setPrefferedWindowSize(360, 400, this);
				UIUtils.centerWindowOnScreen(this);
			}
		}
		this.addComponentListener(boundsListener);
		logger.debug("doUpdateSizeLocation exited");
	}
	
	/**
	 * Does nothing when already showing; otherwise it follows the same event-thread dispatch as
	 * hide().
	 */
	public void show(){
		if(!this.isShowing()){
			if(SwingUtilities.isEventDispatchThread()){
				doShow();
			}else{
				try {
					SwingUtilities.invokeAndWait(new ShowRunner());
				} catch (InterruptedException e) {
					logger.error(e,e);
				} catch (InvocationTargetException e) {
					logger.error(e,e);
				}
			}
		}
	}
	
	/**
	 * The elapsed time is now minus the startTime set by LeftTimer.start, formatted by the GMT
	 * duration format.
	 */
	private synchronized void doUpdateTime(){
		long cur = System.currentTimeMillis()-this.startTime;
		String t = format.format(new Date(cur));
		time.setText(StringResources.formatString(StringResources.TIME_ELAPSED_C, new String[]{t}));
	}
	
	/**
	 * Swing Timer ticks arrive on the event thread, so the direct branch is the one the tick path
	 * takes.
	 */
	private void updateTime(){
		if(SwingUtilities.isEventDispatchThread()){
			doUpdateTime();
		}else{
			try {
				SwingUtilities.invokeAndWait(new TimerUpdateRunner());
			} catch (InterruptedException e) {
				logger.error(e,e);
			} catch (InvocationTargetException e) {
				logger.error(e,e);
			}
		}
	}
	
	/**
	 * Toggles visibility. Closing uses dispose and clears the manual flag; opening sets the flag
	 * first, so doShow makes the window focusable.
	 */
	public void switchView(){
		if(this.isVisible()){
			this.isManualyOpened = false;
			this.dispose();
		}else{
			this.isManualyOpened = true;
			this.show();
		}
	}

	/**
	 * True only when the user opened the window through switchView and auto-show is enabled.
	 */
	public boolean isManualyOpened() {
		return isManualyOpened && this.doAutoShow;
	}
	
	/**
	 * Calls Window.show directly, skipping the event-thread dispatch and the setup in doShow.
	 */
	private void showMe(){
		super.show();
	}
	
	
	
	private class TimerUpdateRunner implements Runnable{

		public void run() {
			doUpdateTime();
		}
		
	}
	
	private class ShowRunner implements Runnable{

		public void run() {
			doShow();
		}
		
	}
	
	private class HideRunner implements Runnable{

		public void run() {
			doHide();
		}
		
	}
	
	private class TimeTickAction implements ActionListener{

		public void actionPerformed(ActionEvent e) {
			updateTime();
		}
		
	}
	
	private class HideButtonActionListener implements ActionListener{

		public void actionPerformed(ActionEvent e) {
			StatusWindowFrame.this.dispose();
		}		
	}
	
	private class CancelButtonActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			doCancel();
		}		
	}
	
	/**
	 * Overrides start so the owner's startTime is set just before ticking begins.
	 */
	private static class LeftTimer extends Timer{
		private final StatusWindowFrame owner;
		public LeftTimer(StatusWindowFrame owner, int delay, ActionListener listener){
			super(delay, listener);
			this.owner = owner;
		}
		
		public void start(){
			owner.startTime = System.currentTimeMillis();
			super.start();
		}
		
	}
	
	/**
	 * Moves the window by dragging. The press point is kept in frame coordinates; on each drag,
	 * subtracting it from the cursor point and converting to the screen keeps the grab offset.
	 * Pressing at (30,10) and dragging to (50,15) moves the frame by (20,5).
	 */
	private static class TitleListener extends MouseAdapter implements MouseMotionListener {

		private final StatusWindowFrame owner;
		private Point pointPressed;
		
		private TitleListener(StatusWindowFrame owner){
			super();
			this.owner = owner;
			this.pointPressed = null;
		}
		
		public void mousePressed (MouseEvent e) {
			pointPressed = e.getPoint();
		}		
		public void mouseReleased(MouseEvent e) {
			pointPressed = null;
		}	
		public void mouseMoved(MouseEvent e) {
		}
		
		public void mouseDragged(MouseEvent e) {
			synchronized(this){
				// A drag with no recorded press, for example after a release, is ignored.
				if(pointPressed==null) return;
				StatusWindowFrame f = owner;
				Point l = e.getPoint();
				l.translate(-pointPressed.x,-pointPressed.y);
				SwingUtilities.convertPointToScreen(l,f);
				f.setLocation(l);
			}
		}
		
	}
	
	private CompListener boundsListener;
	
	
	/**
	 * Persists the bounds on every move and resize while it is attached.
	 */
	private static class CompListener extends ComponentAdapter {

		private final StatusWindowFrame owner;
		
		private CompListener(StatusWindowFrame owner){
			super();
			this.owner = owner;
		}

		public void componentResized(ComponentEvent e) {
			owner.updateParams();
		}
		public void componentMoved(ComponentEvent e) {			
			owner.updateParams();
		}
	}
	
	/**
	 * Keys in ApplicationOptions holding the last accepted window bounds.
	 */
	private String WINH_KEY = "SYNCFRAME.WIN_HEIGHT";
	private String WINW_KEY = "SYNCFRAME.WIN_WIDTH";
	private String WINX_KEY = "SYNCFRAME.WIN_X";
	private String WINY_KEY = "SYNCFRAME.WIN_Y";

	/**
	 * Bounds are stored only when they pass checkBounds, so moving the window mostly off screen
	 * keeps the last accepted values.
	 */
	private void updateParams(){
		logger.debug("updateParams entered");
		Rectangle bounds = this.getBounds();
		if(checkBounds(bounds)) {
			ApplicationOptions.getInstance().put(WINH_KEY, new Integer(bounds.height));
			ApplicationOptions.getInstance().put(WINW_KEY, new Integer(bounds.width));
			ApplicationOptions.getInstance().put(WINX_KEY, new Integer(bounds.x));
			ApplicationOptions.getInstance().put(WINY_KEY, new Integer(bounds.y));
		}
		logger.debug("updateParams exited");
	}
	
	/**
	 * Uses the default toolkit's screen size. It rejects a negative origin, an origin within 200
	 * pixels of the right or bottom edge, or a size larger than the screen minus 200. On a
	 * 1920x1080 screen, x and width may be at most 1720, and y and height at most 880.
	 */
	private boolean checkBounds(Rectangle bounds) {
		double screenWidth = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		double screenHeight = Toolkit.getDefaultToolkit().getScreenSize().getHeight();
		double x = bounds.getX();
		double y = bounds.getY();
		double width = bounds.getWidth();
		double height = bounds.getHeight();				
		if((x<0) || (y<0) || (x>(screenWidth-200)) || (y>(screenHeight-200)) || (height>(screenHeight-200)) || (width>(screenWidth-200))){
			return false;
		}else{
			return true;
		}
	}
	    
	/**
	 * Enables or disables Cancel to match whether a sync is running.
	 */
	public void setSyncStarted(boolean enabled){
		this.btnCancel.setEnabled(enabled);
	}
	
}
