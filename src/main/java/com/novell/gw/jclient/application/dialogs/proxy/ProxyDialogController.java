/*
 * Controller for the proxy dialog; it passes its view and parent straight to MVCController and
 * adds nothing.
 */
package com.novell.gw.jclient.application.dialogs.proxy;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

class ProxyDialogController extends MVCController
{
    public ProxyDialogController(MVCView view, MVCController parent)
    {
        super(view, parent);
    }
}
