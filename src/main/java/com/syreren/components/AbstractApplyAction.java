package com.syreren.components;

import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.AbstractAction;

/**
 * Base of the Apply button actions of dialogs; it carries the localized caption.
 */
public abstract class AbstractApplyAction extends AbstractAction {

    public AbstractApplyAction() {
        super(StringResources.APPLY);
    }
}
