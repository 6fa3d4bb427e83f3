package com.syreren.components;

import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.AbstractAction;

/**
 * Base of the Cancel button actions of dialogs; it carries the localized caption.
 */
public abstract class AbstractCancelAction extends AbstractAction {

    public AbstractCancelAction() {
        super(StringResources.CANCEL);
    }
}
