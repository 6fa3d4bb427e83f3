package com.novell.gw.jclient.application.controls.itemview.imageviewer;

/**
 * Thrown when an image cannot be read from the given path.
 */
public class ImageLoadException extends Exception {

	public ImageLoadException( String message, Throwable cause ) {
		super( message, cause );
	}
}
