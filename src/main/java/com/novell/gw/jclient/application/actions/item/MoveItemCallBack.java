/*
 * Send callback for item moves that takes no action on either outcome; sendFailed and
 * sendSucceeded only write entry and exit messages at debug level, and the failure reason is not
 * logged.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.engine.SendCallback;

import org.apache.log4j.Logger;

public class MoveItemCallBack implements SendCallback {
    private static Logger logger = Logger.getLogger(MoveItemCallBack.class);

    /* (non-Javadoc)
     * @see com.novell.gw.engine.SendCallback#sendFailed(int)
     */
    public void sendFailed(int reason) {
        logger.debug("sendFailed entered");
        logger.debug("sendFailed exited");
    }

    /* (non-Javadoc)
     * @see com.novell.gw.engine.SendCallback#sendSucceeded()
     */
    public void sendSucceeded() {
        logger.debug("sendSucceeded entered");
        logger.debug("sendSucceeded exited");
    }
}
