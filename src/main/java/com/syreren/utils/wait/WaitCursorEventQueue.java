package com.syreren.utils.wait;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Replaces the system event queue. When one event takes longer than DELAY to dispatch, the window
 * it belongs to shows the wait cursor until the dispatch ends.
 */
public class WaitCursorEventQueue extends EventQueue {
    private static final long DELAY = 500;

    private final Timer timer = new Timer("Wait cursor", true);
    private WaitTask current;
    private volatile boolean shutdown;

    public WaitCursorEventQueue() {
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(this);
    }

    /**
     * A nested dispatch, as under a modal dialog, ends the wait of the dispatch it runs in.
     */
    protected void dispatchEvent(AWTEvent event) {
        if (shutdown) {
            super.dispatchEvent(event);
            return;
        }
        WaitTask outer = current;
        if (outer != null) {
            outer.stop();
        }
        WaitTask task = new WaitTask(event.getSource());
        current = task;
        timer.schedule(task, DELAY);
        try {
            super.dispatchEvent(event);
        }
        finally {
            task.stop();
            current = outer;
        }
    }

    /**
     * Stops the timer and gives the event dispatching back to the queue this one replaced.
     */
    public void shutdown() {
        shutdown = true;
        timer.cancel();
        pop();
    }

    private static class WaitTask extends TimerTask {
        private final Object source;
        private boolean stopped;
        private Window window;
        private Cursor previous;

        WaitTask(Object source) {
            this.source = source;
        }

        public synchronized void run() {
            if (stopped) {
                return;
            }
            if (source instanceof Window) {
                window = (Window) source;
            }
            else if (source instanceof Component) {
                window = SwingUtilities.getWindowAncestor((Component) source);
            }
            else {
                window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
            }
            if (window != null) {
                previous = window.getCursor();
                window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
        }

        synchronized void stop() {
            stopped = true;
            cancel();
            if (window != null) {
                window.setCursor(previous);
                window = null;
            }
        }
    }
}
