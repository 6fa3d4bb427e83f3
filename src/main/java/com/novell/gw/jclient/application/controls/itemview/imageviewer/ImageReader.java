package com.novell.gw.jclient.application.controls.itemview.imageviewer;

import com.novell.gw.jclient.application.resources.ImageResources;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

/**
 * Reads the images shown by the ImageViewer.
 */
class ImageReader {

	private ImageReader() {
	}

	/**
	 * Reads the image from a URL, or else from a file path.
	 * 
	 * @param path a URL or a file path
	 * @return the image read
	 * @throws ImageLoadException when the path resolves to nothing readable
	 */
	public static PlanarImage readImage( String path ) throws ImageLoadException {
		if ( path == null )
			throw new ImageLoadException( "No image path", null );
		try {
			try {
				return JAI.create( "url", new URL( path ) );
			} catch ( MalformedURLException e ) {
				if ( !new File( path ).isFile() )
					throw new ImageLoadException( "No image at " + path, e );
				return JAI.create( "fileload", path );
			}
		} catch ( RuntimeException e ) {
			// JAI reports unreadable and unsupported images with runtime exceptions.
			throw new ImageLoadException( "Can not read image " + path, e );
		}
	}

	/**
	 * Returns the image shown in place of one that cannot be read, or null when there is none.
	 */
	public static PlanarImage getDefaultImage() {
		if ( ImageResources.IMAGE_DOCUMENT_LOCAL == null )
			return null;
		return JAI.create( "awtimage", ImageResources.IMAGE_DOCUMENT_LOCAL.getImage() );
	}
}
