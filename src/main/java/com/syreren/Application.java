package com.syreren;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.level.LevelManager;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.ActionCancelFrame;
import com.novell.gw.jclient.application.frames.AbstractOpenViewFrame;
import com.novell.gw.jclient.application.frames.addressbook.FrameAddressBook;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The application object: the controller of the global level, and the register of every open
 * ApplicationFrame. Frames add themselves when built and leave through disposeFrame.
 */
public abstract class Application extends MVCController {
    private static Logger logger = Logger.getLogger(Application.class);

    /** Open frames in the order they were built. */
    protected static IDObjectsCollection appFrames = new IDObjectsCollection();

    /**
     * Subclasses add their global listeners in initListeners, which runs inside this constructor.
     */
    protected Application() {
        super(LevelManager.getInstance().getGlobalLevel(), null);
    }

    public static void addFrame(ApplicationFrame frame) {
        appFrames.addIDObject(frame);
    }

    /**
     * Announces the closing with GlobalCommand WINDOW_CLOSED while the frame still has its controller, then
     * disposes the frame and releases its level with all controllers and listeners below it.
     */
    public static void disposeFrame(ApplicationFrame frame) {
        if (frame == null || !appFrames.contains(frame)) {
            return;
        }
        ApplicationFrameActionList list = frame.getAppActionList();
        if (list != null) {
            list.processCommand(new GlobalCommand(Commands.WINDOW_CLOSED, frame));
        }
        frame.beforeDispose();
        appFrames.removeIDObject(frame);
        frame.dispose();
        if (list != null) {
            LevelManager.getInstance().release(list.getLevel());
        }
        frame.release();
        logger.debug("frame disposed, " + appFrames.size() + " left");
    }

    public static void disposeFrame(AbstractItem item) {
        IDObjectsCollection items = new IDObjectsCollection();
        items.addIDObject(item);
        disposeFrame(items);
    }

    /**
     * Disposes the view frames that show one of the items, as after they were deleted.
     */
    public static void disposeFrame(IDObjectsCollection items) {
        Object[] frames = appFrames.getData().toArray();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof AbstractOpenViewFrame && items.contains(((AbstractOpenViewFrame) frames[i]).getGwItem())) {
                disposeFrame((ApplicationFrame) frames[i]);
            }
        }
    }

    /**
     * Disables and hides the view frames that show one of the items.
     */
    public static void disableFrames(IDObjectsCollection items) {
        for (int i = 0; i < appFrames.size(); i++) {
            if (appFrames.getIDObjectAt(i) instanceof AbstractOpenViewFrame) {
                AbstractOpenViewFrame frame = (AbstractOpenViewFrame) appFrames.getIDObjectAt(i);
                if (items.contains(frame.getGwItem())) {
                    frame.disableFrame();
                }
            }
        }
    }

    /**
     * Closes every frame; compose frames go through their cancel action, which may ask to save.
     * False when the user kept one of them open.
     */
    protected static boolean closeAllFrames() {
        Object[] frames = appFrames.getData().toArray();
        for (int i = frames.length - 1; i >= 0; i--) {
            ApplicationFrame frame = (ApplicationFrame) frames[i];
            if (frame instanceof FrameCompose && frame.getAppActionList() != null) {
                if (!((ActionCancelFrame) frame.getAppActionList().getAction("Cancel Frame")).doPerformAction()) {
                    return false;
                }
            }
            else {
                disposeFrame(frame);
            }
        }
        return true;
    }

    public static IDObjectsCollection getAllFrames() {
        return appFrames;
    }

    public static int getFramesCount() {
        return appFrames.size();
    }

    public static int getGWFramesCount(Class frameClass) {
        int count = 0;
        for (int i = 0; i < appFrames.size(); i++) {
            if (frameClass.isInstance(appFrames.getIDObjectAt(i))) {
                count++;
            }
        }
        return count;
    }

    public static int getGWMainAppFramesCount() {
        return getGWFramesCount(GWMainAppFrame.class);
    }

    public static GWMainAppFrame getGWMainAppFrame() {
        return (GWMainAppFrame) getFirstFrame(GWMainAppFrame.class);
    }

    public static FrameCalendar getFrameCalendar() {
        return (FrameCalendar) getFirstFrame(FrameCalendar.class);
    }

    public static FrameAddressBook getAddressBookFrame() {
        return (FrameAddressBook) getFirstFrame(FrameAddressBook.class);
    }

    /**
     * The most recently built FrameOpen, or null.
     */
    public static FrameOpen getLastFrameOpen() {
        for (int i = appFrames.size() - 1; i >= 0; i--) {
            if (appFrames.getIDObjectAt(i) instanceof FrameOpen) {
                return (FrameOpen) appFrames.getIDObjectAt(i);
            }
        }
        return null;
    }

    /**
     * The most recently built frame of the class that is already showing, so a frame still being
     * built cascades from the one before it. Null when there is none.
     */
    public static ApplicationFrame getLastFrame(Class frameClass) {
        for (int i = appFrames.size() - 1; i >= 0; i--) {
            ApplicationFrame frame = (ApplicationFrame) appFrames.getIDObjectAt(i);
            if (frameClass.isInstance(frame) && frame.isVisible()) {
                return frame;
            }
        }
        return null;
    }

    /**
     * Top-left corners of the frames of the class, except the given one.
     */
    public static Point[] getGWFrameCoords(Class frameClass, ApplicationFrame except) {
        List coords = new ArrayList();
        for (int i = 0; i < appFrames.size(); i++) {
            ApplicationFrame frame = (ApplicationFrame) appFrames.getIDObjectAt(i);
            if (frame != except && frameClass.isInstance(frame)) {
                coords.add(frame.getLocation());
            }
        }
        return (Point[]) coords.toArray(new Point[coords.size()]);
    }

    /**
     * The frame that has the focus, or null when none of them has it.
     */
    public static ApplicationFrame getActiveFrame() {
        for (int i = 0; i < appFrames.size(); i++) {
            ApplicationFrame frame = (ApplicationFrame) appFrames.getIDObjectAt(i);
            if (frame.isActive()) {
                return frame;
            }
        }
        return null;
    }

    private static ApplicationFrame getFirstFrame(Class frameClass) {
        for (int i = 0; i < appFrames.size(); i++) {
            if (frameClass.isInstance(appFrames.getIDObjectAt(i))) {
                return (ApplicationFrame) appFrames.getIDObjectAt(i);
            }
        }
        return null;
    }
}
