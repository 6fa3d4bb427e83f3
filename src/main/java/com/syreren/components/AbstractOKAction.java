package com.syreren.components;

import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.AbstractAction;

/**
 * Base of the OK button actions of dialogs; it carries the localized caption.
 */
public abstract class AbstractOKAction extends AbstractAction {

    public AbstractOKAction() {
        super(StringResources.OK);
    }
}
