/*
 * Loads the editor's toolbar and arrow icons once, when the class is first used, into public
 * static fields that other code reads directly. The static block first tries the images folder as
 * a class path resource next to this package. If that probe icon is absent, it switches the folder
 * to an images directory beside the class location and loads every icon from there. loadIcon reads
 * the bytes through the shared stream handler and builds an ImageIcon from them, returning null
 * when neither a resource nor a file exists.
 */
package com.syreren.resources;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.bl.impl.StreamHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Static class to retrieve different program images bundled with program's jar file.
 *
 */
public final class ImageResources {
	
	private static Logger logger = Logger.getLogger(ImageResources.class);
	
	/**
	 * Each icon field stays null if its image is not found, or if an exception stops loading
	 * before that field is reached.
	 */
	public static ImageIcon ARROW_DOWN;
	public static ImageIcon ACT_UNDO;
	public static ImageIcon ACT_REDO;
	public static ImageIcon ACT_ALIGN_CENTER;
	public static ImageIcon ACT_ALIGN_LEFT;
	public static ImageIcon ACT_ALIGN_RIGHT;
	public static ImageIcon ACT_FONT;
	public static ImageIcon ACT_BOLD;
	public static ImageIcon ACT_ITALIC;
	public static ImageIcon ACT_UNDERLINE;
	public static ImageIcon ACT_FONT_COLOR;
	public static ImageIcon ACT_FONT_MINUS;
	public static ImageIcon ACT_FONT_PLUS;
	public static ImageIcon ACT_HTML_SOURCE;
	public static ImageIcon ACT_INSERT_POPUP;
	public static ImageIcon ACT_INSERT_LINE;
	public static ImageIcon ACT_LINK_HTML;
	public static ImageIcon ACT_LINK_MAILTO;
	public static ImageIcon GW_ICON;
	
	/**
	 * Not final, because the static block may replace it with a directory path ending in the file
	 * separator, and every later load then uses that path.
	 */
	private static String IMAGES_FOLDER = "images/";
	private static String FILE_GW_ICON = "act_undo.png";
	private static String FILE_ACT_UNDO = "act_undo.png";
	private static String FILE_ACT_REDO = "act_redo.png";
	private static String FILE_ACT_ALIGN_CENTER = "act_align_center.png";
	private static String FILE_ACT_ALIGN_LEFT = "act_align_left.png";
	private static String FILE_ACT_ALIGN_RIGHT = "act_align_right.png";
	private static String FILE_ACT_FONT = "act_font.png";
	private static String FILE_ACT_BOLD = "act_bold.png";
	private static String FILE_ACT_ITALIC = "act_italic.png";
	private static String FILE_ACT_UNDERLINE = "act_underline.png";
	private static String FILE_ACT_FONT_COLOR = "act_font_color.png";
	private static String FILE_ACT_FONT_MINUS = "act_font_minus.png";
	private static String FILE_ACT_FONT_PLUS = "act_font_plus.png";
	private static String FILE_ACT_HTML_SOURCE = "act_html_source.png";
	private static String FILE_ACT_INSERT_POPUP = "act_insert_popup.png";
	private static String FILE_ACT_INSERT_LINE = "act_insert_line.png";
	private static String FILE_ACT_LINK_HTML = "act_link_html.png";
	private static String FILE_ACT_LINK_MAILTO = "act_link_mailto.png";
	private static String FILE_ARROW_DOWN = "arrow_down.png";
	
	public static ImageIcon ARROW_MORE;
	private static String FILE_ARROW_MORE = "arrow_more.png";
	
	/**
	 * Static initializers run in textual order, so this handler is set before the static block
	 * below calls loadIcon.
	 */
	private static StreamHandler streamHandler = StreamHandler.getInstance();
	
	/** 
	 * Static Class initialization block.
	 */
	static {
		try {
			// A name without a leading slash, such as images/act_undo.png, is resolved by
			// getResourceAsStream relative to this class's package; a null result means the images
			// are not on the class path there.
			GW_ICON = loadIcon(IMAGES_FOLDER + FILE_GW_ICON);
			
			if (GW_ICON == null){
				IMAGES_FOLDER = getImagePath();
			}
			
			GW_ICON = loadIcon(IMAGES_FOLDER + FILE_GW_ICON);
			ACT_UNDO		     = loadIcon(IMAGES_FOLDER + FILE_ACT_UNDO 			);
			ACT_REDO		     = loadIcon(IMAGES_FOLDER + FILE_ACT_REDO 			);
			ACT_ALIGN_CENTER     = loadIcon(IMAGES_FOLDER + FILE_ACT_ALIGN_CENTER 	);
			ACT_ALIGN_LEFT	     = loadIcon(IMAGES_FOLDER + FILE_ACT_ALIGN_LEFT 	);
			ACT_ALIGN_RIGHT	     = loadIcon(IMAGES_FOLDER + FILE_ACT_ALIGN_RIGHT 	);
			ACT_FONT			 = loadIcon(IMAGES_FOLDER + FILE_ACT_FONT 			);
			ACT_BOLD			 = loadIcon(IMAGES_FOLDER + FILE_ACT_BOLD 			);
			ACT_ITALIC		     = loadIcon(IMAGES_FOLDER + FILE_ACT_ITALIC 		);
			ACT_UNDERLINE	     = loadIcon(IMAGES_FOLDER + FILE_ACT_UNDERLINE 		);
			ACT_FONT_COLOR	     = loadIcon(IMAGES_FOLDER + FILE_ACT_FONT_COLOR	 	);
			ACT_FONT_MINUS	     = loadIcon(IMAGES_FOLDER + FILE_ACT_FONT_MINUS 	);
			ACT_FONT_PLUS	     = loadIcon(IMAGES_FOLDER + FILE_ACT_FONT_PLUS 		);
			ACT_HTML_SOURCE	     = loadIcon(IMAGES_FOLDER + FILE_ACT_HTML_SOURCE 	);
			ACT_INSERT_POPUP     = loadIcon(IMAGES_FOLDER + FILE_ACT_INSERT_POPUP 	);
			ACT_INSERT_LINE	     = loadIcon(IMAGES_FOLDER + FILE_ACT_INSERT_LINE 	);
			ACT_LINK_HTML	     = loadIcon(IMAGES_FOLDER + FILE_ACT_LINK_HTML 		);
			ACT_LINK_MAILTO	     = loadIcon(IMAGES_FOLDER + FILE_ACT_LINK_MAILTO 	);
			ARROW_DOWN		     = loadIcon(IMAGES_FOLDER + FILE_ARROW_DOWN 		);
			ARROW_MORE		     = loadIcon(IMAGES_FOLDER + FILE_ARROW_MORE			);
		} catch (Exception e) {
		   // An exception leaves the remaining fields null; the error is logged at error level,
		   // with its stack trace at debug level.
		   logger.error(e);
		   logger.debug(e, e);
		}	
	}

	/**
	 * @return path to image resources.
	 */
	public static String getImagePath() {
		// The class directory is appended to directly, so "images" follows it with no separator
		// added here.
		StringBuffer strBuff = new StringBuffer(Utils.getClassDirectory(ImageResources.class));
		strBuff.append("images");
		strBuff.append(System.getProperty("file.separator"));
		
		return strBuff.toString();
	}
	
	/**
	 * Loads image icon from a class path resource, or from a file when no such resource exists.
	 * @param iconPath resource path of the image
	 * @return loaded icon, or null if the resource is not found
	 * @throws IOException
	 */
	public static ImageIcon loadIcon(String iconPath) throws IOException {
		// The resource lookup comes first; the file system is tried only when the resource is
		// missing and the path names a regular file, so a directory path yields null.
		InputStream iconStream = ImageResources.class.getResourceAsStream(iconPath);
		if (iconStream == null && new File(iconPath).isFile()) iconStream = new FileInputStream(iconPath);

		if (iconStream == null) return null;

		byte[] 		arr;
		try {
			arr = streamHandler.getStreamData(iconStream);
		} finally {
			// Closing in finally releases the stream even when reading fails; the IOException then
			// propagates to the caller and, from the static block, to its catch.
			iconStream.close();
		}
		ImageIcon 	icon = new ImageIcon(arr);

		return icon;
	}

}
