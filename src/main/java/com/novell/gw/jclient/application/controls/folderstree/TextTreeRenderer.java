package com.novell.gw.jclient.application.controls.folderstree;

/**
 * An internal interface that defines types that know how to render the text.
 */
public interface TextTreeRenderer {

    /**
     * @return           the X coordinate where the text will be rendered
     */
    public abstract int getTextX();
}
