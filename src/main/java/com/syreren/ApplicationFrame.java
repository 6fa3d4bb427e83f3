/*
 * Abstract Swing window that builds a shared layout (status bar at the south, a centred content
 * panel, an optional toolbar at the north), registers itself with Application when constructed,
 * and places itself on screen when shown. showMe() picks a start point from stored options, or
 * cascades from the last frame of the same class. showMe(x, y) then sizes the frame from options
 * and, if it would run off screen, calls calculateNewCascadeStartCoords to search a grid for a
 * free spot. An ApplicationFrameActionList serves as both controller and window listener, and
 * release() detaches it and empties the panes and fields.
 */
package com.syreren;

import com.syreren.cache.IdentifiedObject;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.Assertions;
import com.syreren.utils.IDGenerator;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.ClickAction;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWStatusBar;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.frames.compose.FrameComposePhone;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.frames.compose.FrameComposeReminderNote;
import com.novell.gw.jclient.application.frames.compose.FrameComposeTask;
import com.novell.gw.jclient.application.helpsystem.HelpManager;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public abstract class ApplicationFrame extends JFrame implements MVCView, IdentifiedObject
{

	private static Logger logger = Logger.getLogger (ApplicationFrame.class);
	
	/**
	 * Offset in pixels added to the last same-class frame's location when showMe() cascades.
	 */
	public static final int CASCADE_X = 20;
	public static final int CASCADE_Y = 20;
	/**
	 * Starting grid cell size for the free-spot search; halved on each pass, giving cells of
	 * 60x40, 30x20, 15x10, 7x5 and 3x2 before the loop stops.
	 */
	public static final int SMART_CASCADE_X = 60;
	public static final int SMART_CASCADE_Y = 40;
	/**
	 * Margin from the screen's left and top edges where candidate points start; only the (0,0)
	 * fallback lies closer.
	 */
	public static final int SMART_CASCADE_EDGE_SPACE_X = 20;
	public static final int SMART_CASCADE_EDGE_SPACE_Y = 20;
	/**
	 * The search stops once either cell dimension has shrunk to this size.
	 */
	public static final int SMART_CASCADE_MIN_X = 1;
	public static final int SMART_CASCADE_MIN_Y = 1;

	/**
	 * Assigned only through setController; setAppActionList also registers it as a window
	 * listener, and release() removes that listener.
	 */
	protected ApplicationFrameActionList appActionList;
	/**
	 * Generated once in the constructor and returned by getID().
	 */
	private String id;
	protected JPanel centeredContentPanel;
	protected GWStatusBar panStatusPanel;
	protected HelpManager helpManager;
	/**
	 * Prefix for option keys, read as, for example, name.WIN_WIDTH or name.WIN_X.
	 */
	protected String optionFrameName;
	protected GWToolBarPanel gwToolBarPanel;
	/**
	 * Option key that showToolbar reads; it is not assigned in this class.
	 */
	protected String toolBarName;
	protected String userGuid;

	public ApplicationFrame (String title, String optionFrameName, String userGuid)
	{

		this.userGuid = userGuid;
		setComponentOrientation (UIUtils.getComponentOrientation ());
		// Swing takes no action on close, so closing depends on a registered window listener such
		// as the one setAppActionList adds.
		setDefaultCloseOperation (DO_NOTHING_ON_CLOSE);

		id = IDGenerator.getUIDAsString ();
		this.optionFrameName = optionFrameName;
		// Registration comes last, after the id is assigned and the layout is built.
		buildUI (title);
		Application.addFrame (this);
		
	}

	public void setAppActionList (ApplicationFrameActionList list)
	{

		setController (list);
		addWindowListener (list);

	}

	public ApplicationFrameActionList getAppActionList ()
	{

		return appActionList;
		
	}

	protected void beforeShow ()
	{
	}

	protected void afterShow ()
	{
	}

	public void beforeDispose ()
	{
	}

	public String getID ()
	{

		return id;
		
	}

	public void showToolbar ()
	{

		// Defaults to showing the toolbar. Re-adding moves the panel into the north slot, and
		// Container.remove does nothing if the panel is absent; updateUI then refreshes the pane.
		if (ApplicationOptions.getInstance ().getBoolean (toolBarName, true))
		{
			getContentPane ().add (gwToolBarPanel, BorderLayout.NORTH);
		}
		else
		{
			getContentPane ().remove (gwToolBarPanel);
		}
		((JPanel) getContentPane ()).updateUI ();
		
	}

	public void setController (MVCController controller)
	{

		// A null controller also fails this instanceof check.
		if (!(controller instanceof ApplicationFrameActionList))
		{
			Assertions.assertIllegalArgument ("Not valid controller");
		}
		appActionList = (ApplicationFrameActionList) controller;
		
	}

	public String getUserGuid ()
	{

		return userGuid;
		
	}

	public void setUserGuid (String userGuid)
	{

		this.userGuid = userGuid;
		
	}

	public void release ()
	{

		// Undoes setAppActionList's listener registration, then empties the menu bar and all
		// panes. Once the fields are nulled, the status-bar methods and the toolbar methods
		// require that release() has not run.
		this.removeWindowListener (getAppActionList ());
		setJMenuBar (null);
		getContentPane ().removeAll ();
		getRootPane ().removeAll ();
		getLayeredPane ().removeAll ();
		removeAll ();
		setFocusTraversalPolicy (null);
		appActionList = null;
		centeredContentPanel = null;
		panStatusPanel = null;
		helpManager = null;
		gwToolBarPanel = null;
		
	}

	public MVCController getController ()
	{

		return getAppActionList ();
		
	}

	/**
	 * This view keeps no model: the setter ignores its argument and the getter returns null.
	 */
	public void setMVCModel (Object o)
	{
	}

	public Object getMVCModel ()
	{

		return null;
		
	}

	protected Dimension getFrameSize ()
	{

		// Defaults to 700x590. For example, an optionFrameName of "Mail" reads Mail.WIN_HEIGHT and
		// Mail.WIN_WIDTH.
		int winHeight = ApplicationOptions.getInstance ().getInteger (optionFrameName + '.' + "WIN_HEIGHT", 590);
		int winWidth = ApplicationOptions.getInstance ().getInteger (optionFrameName + '.' + "WIN_WIDTH", 700);
		return new Dimension (winWidth, winHeight);
		
	}

	public void showMe (int x, int y)
	{

		logger.debug ("frame ***** ------------------- showMe(x, y) entered");
		Dimension d = getFrameSize ();
		((JPanel) getContentPane ()).setPreferredSize (d);
		int width = d.width;
		int height = d.height;
		// Negative coordinates are clamped to the screen's top-left edge before the overflow
		// check.
		if (x < 0)
		{
			logger.debug ("frame ***** x < 0");
			x = 0;
		}
		if (y < 0)
		{
			logger.debug ("frame ***** y < 0");
			y = 0;
		}
		final Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();
		if (x + width > screenSize.width || y + height > screenSize.height)
		{
			// The search area keeps the frame fully visible: a 700x590 frame on a 1280x800 screen
			// allows x below 580 and y below 210. If the frame is larger than the screen, a bound
			// is negative, no candidate qualifies, and (0,0) comes back.
			Point pt = calculateNewCascadeStartCoords (screenSize.width - width, screenSize.height - height);
			x = pt.x;
			y = pt.y;
		}
		// Subclass hooks wrap the bounds and visibility change.
		beforeShow ();
		setBounds (new Rectangle (x, y, width, height));
		setVisible (true);
		afterShow ();
		logger.debug ("frame ***** ------------------- showMe(x, y) exited");
		
	}

	// Scans diagonal lines of grid cells for one holding no other frame of this type,
	// halving the cell size on each pass until a free cell is found.
	protected Point calculateNewCascadeStartCoords (final int maxX, final int maxY)
	{

		logger.debug ("frame ***** calculation for new cascade starting point entered");
		// A cell counts as taken when any of these points, supplied by Application for this class,
		// lies inside it.
		final Point[] coords = Application.getGWFrameCoords (getClass (), this);
		int xCascade = SMART_CASCADE_X;
		int yCascade = SMART_CASCADE_Y;
		while ((xCascade > SMART_CASCADE_MIN_X) & (yCascade > SMART_CASCADE_MIN_Y))
		{
			logger.debug ("frame ***** xCascade=" + xCascade + "; yCascade=" + yCascade);
			// Each outer step starts a diagonal at the top margin. The inner loop walks down-left
			// one cell at a time until it leaves the margin or the bounds; with 60x40 cells, x=80
			// checks (80,20) and then (20,60).
			for (int x = SMART_CASCADE_EDGE_SPACE_X; x < maxX; x += xCascade)
			{
				for (int i = (x), y = SMART_CASCADE_EDGE_SPACE_Y; y < maxY && i < maxX && i >= SMART_CASCADE_EDGE_SPACE_X; y += yCascade, i -= xCascade)
				{
					logger.debug ("frame ***** checking space at: x=" + i + "; y=" + y);
					boolean space = true;
					for (int j = 0; j < coords.length; j++)
					{
						// The cell is half-open, so a frame exactly at i + xCascade belongs to the
						// next cell.
						if ((coords[j].x >= i && coords[j].x < (i + xCascade)) && (coords[j].y >= y && coords[j].y < (y + yCascade)))
						{
							space = false;
						}
					}
					if (space)
					{
						logger.debug ("frame ***** OPENING FRAME AT: x=" + i + "; y=" + y);
						return new Point (i, y);
					}
				}
			}
			// No free cell was found at this size, so the grid is refined.
			xCascade /= 2;
			yCascade /= 2;
		}
		// Reached when no free cell turns up at any size, or when the allowed area is empty.
		return new Point (0, 0);
		
	}

	public void showMe ()
	{

		logger.debug ("frame ***** ------------------- showMe() entered");
		int x;
		int y;
		// Cascading applies only to the main frame and the listed calendar and compose classes,
		// and only when Application counts two or more frames of that kind.
		if ((this instanceof GWMainAppFrame && Application.getGWMainAppFramesCount () >= 2) || (this instanceof FrameCalendar && Application.getGWFramesCount (FrameCalendar.class) >= 2) || (this instanceof FrameComposeAppointment && Application.getGWFramesCount (FrameComposeAppointment.class) >= 2) || (this instanceof FrameComposeMail && Application.getGWFramesCount (FrameComposeMail.class) >= 2) || (this instanceof FrameComposePhone && Application.getGWFramesCount (FrameComposePhone.class) >= 2) || (this instanceof FrameComposePostedItem && Application.getGWFramesCount (FrameComposePostedItem.class) >= 2) || (this instanceof FrameComposeReminderNote && Application.getGWFramesCount (FrameComposeReminderNote.class) >= 2) || (this instanceof FrameComposeTask && Application.getGWFramesCount (FrameComposeTask.class) >= 2))
		{
			ApplicationFrame lastFrame = Application.getLastFrame (getClass ());
			if (lastFrame != null)
			{
				// For example, a last frame at (100,50) gives (120,70); if repeated cascades run
				// off screen, showMe(x, y) falls back to the grid search.
				x = lastFrame.getLocation ().x + CASCADE_X;
				y = lastFrame.getLocation ().y + CASCADE_Y;
				logger.debug ("frame ***** CASCADING");
			}
			else
			{
				// With no previous frame, the saved WIN_X and WIN_Y are used, defaulting to the
				// origin.
				x = ApplicationOptions.getInstance().getInteger (optionFrameName + '.' + "WIN_X", 0);
				y = ApplicationOptions.getInstance().getInteger (optionFrameName + '.' + "WIN_Y", 0);
				logger.debug ("frame ***** BACK AT DEFAULT X, Y (NULL LASTFRAME)");
			}
		}
		else
		{
			x = ApplicationOptions.getInstance().getInteger (optionFrameName + '.' + "WIN_X", 0);
			y = ApplicationOptions.getInstance().getInteger (optionFrameName + '.' + "WIN_Y", 0);
			logger.debug ("frame ***** BACK AT DEFAULT X, Y (NO FRAMES)");
		}
		showMe (x, y);
		
	}

	private void buildUI (String title)
	{

		helpManager = new HelpManager (this);
		setTitle (title);
		setComponentOrientation (UIUtils.getComponentOrientation ());
		JPanel background = (JPanel)getContentPane ();
		background.setLayout (new BorderLayout ());
		boolean isMainFrame = (this instanceof GWMainAppFrame);
		// The status bar is told whether this is the main frame.
		panStatusPanel = new GWStatusBar (isMainFrame);
		background.add (panStatusPanel, BorderLayout.SOUTH);
		centeredContentPanel = new OrientablePanel ();
		centeredContentPanel.setLayout (new BorderLayout ());
		background.add (centeredContentPanel, BorderLayout.CENTER);
		setIconImage (ImageResources.GW_ICON.getImage ());
		
	}

	public void setStatusText (String text)
	{

		panStatusPanel.setMessage (text);
		
	}

	public void startStatusAnimation (ImageIcon icon, String altText, ClickAction action)
	{

		// The alt text doubles as the status message; stopStatusAnimation clears both.
		panStatusPanel.setAnimation (icon, altText, action);
		panStatusPanel.setMessage (altText);
		
	}

	public void stopStatusAnimation ()
	{

		panStatusPanel.setAnimation (null, null, null);
		panStatusPanel.setMessage ("");
		
	}

	public String getOptionFrameName ()
	{

		return optionFrameName;
		
	}

	public void setGWMenuBar (JMenuBar menubar)
	{

		// getGWMenuBar casts without checking, relying on the bar having come through here or
		// being null.
		if (menubar instanceof GWMenuBar)
		{
			super.setJMenuBar (menubar);
			menubar.setComponentOrientation (UIUtils.getComponentOrientation ());
		}
		else
		{
			throw new IllegalArgumentException ("Unsupported MenuBar type");
		}
		
	}

	public GWMenuBar getGWMenuBar ()
	{

		return (GWMenuBar) super.getJMenuBar ();
		
	}

	public GWStatusBar getStatusBar ()
	{

		return panStatusPanel;
		
	}

	public GWToolBarPanel getToolBarPanel ()
	{

		return gwToolBarPanel;
		
	}

	/**
	 * direction is a BorderLayout constraint; showToolbar later re-adds the panel at NORTH
	 * regardless.
	 */
	public void setToolBarPanel (GWToolBarPanel toolbarpanel, String direction)
	{

		this.gwToolBarPanel = toolbarpanel;
		getContentPane ().add (gwToolBarPanel, direction);
		
	}

	public void updateOrientation (ComponentOrientation newOrientation)
	{

		// Requires both a menu bar and a toolbar panel to be set; the centred content panel keeps
		// its orientation, and validate lays the frame out again.
		this.getJMenuBar ().setComponentOrientation (newOrientation);
		this.getToolBarPanel ().setComponentOrientation (newOrientation);
		this.validate ();
		
	}
}
