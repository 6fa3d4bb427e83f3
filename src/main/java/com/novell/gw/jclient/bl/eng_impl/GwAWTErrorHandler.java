package com.novell.gw.jclient.bl.eng_impl;

import org.apache.log4j.Logger;

/**
 * GwAWTErrorHandler reacts on exceptions come from AWT thread handled by the implicit
 * java.awt.EventDispatchThread. Next it makes an entry in log, instead maybe to terminate
 * a JVM.
 *
 */

public class GwAWTErrorHandler {

    private static Logger logger = Logger.getLogger(EngineCallBackListener.class);

    public GwAWTErrorHandler() {
    }

    public void handle(Throwable t) {
        logger.error(t, t);
    }

    /**
     * Stores this class's name under sun.awt.exception.handler, so the AWT event thread builds it
     * through the public no-argument constructor and passes uncaught exceptions to handle(), which
     * logs them instead of letting them escape.
     */
    public static void init() {
        System.setProperty("sun.awt.exception.handler", GwAWTErrorHandler.class.getName());
    }
}
