/*
 * Loads images bundled in the "images/" folder next to this class and turns their bytes into Swing
 * icons. The locale-aware overload builds a per-language file name from a base name and falls back
 * to the plain English file. Any missing resource, unreadable stream or null data yields a null
 * icon rather than an exception.
 */
package com.novell.gw.jclient.application.resources;

import com.novell.gw.jclient.bl.impl.StreamHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.swing.ImageIcon;

public class StartupImageResources
{
   private static final String SPLASH_ABOUT_FILE_EXT = ".png";
   public static final String GW_SPLASH_BASE = "GW_Splash";  
   public static final String GW_ABOUT_BASE = "GW_Splash";  
   public static final String FILE_GW_ICON = "gwicon.png";
   private static String IMAGES_FOLDER = "images/";
   private static StreamHandler streamHandler = StreamHandler.getInstance();

   public static ImageIcon getIcon(String file)
   {
      ImageIcon icon = null;

      try
      {
          // The path has no leading slash, so it is resolved relative to this class's package
          // directory; a missing file gives a null stream and a null icon.
          InputStream iStream = StartupImageResources.class.getResourceAsStream(IMAGES_FOLDER + file);
         if (iStream != null)
         {
            byte[] bytes = streamHandler.getStreamData(iStream);
            if(bytes != null)
               icon = new ImageIcon(bytes);
         }
      }
      catch (IOException e)
      {
      }

      return icon;
   }

   /**
    * For base "GW_Splash": English gives "GW_Splash.png"; French gives "GW_Splash_fr.png"; zh_TW
    * gives "GW_Splash_zh_TW.png". Any non-English miss falls back to "GW_Splash.png", and null is
    * returned only if that is missing too.
    */
   public static ImageIcon getIcon(String base, Locale currLocale )
   {
      ImageIcon icon = null;
      String file = null;
      String language = currLocale.getLanguage();
      // Java's Locale can report Hebrew under the legacy code "iw", so it is mapped to "he" to
      // match the image file names.
      if (language.equals("iw")) {
         language = "he";
      }

      if ( StartupImageResources.EN_LANG.equalsIgnoreCase(language)) {
         file = base + SPLASH_ABOUT_FILE_EXT;
         icon = getIcon(file );
      }else{
         file = base + '_' + language;
         // Only Chinese adds the country, since its images differ by region.
         if(StartupImageResources.ZH_LANG.equalsIgnoreCase(language) ) {
            file += '_' + currLocale.getCountry();
         }
         file += SPLASH_ABOUT_FILE_EXT;
         //First try to get the globalized image base file
         icon = getIcon(file );
         if( icon == null ) { // well then try English base File!
            file = base + SPLASH_ABOUT_FILE_EXT;
            icon = getIcon(file );
         }
      }
      return icon;
   }

   private static final String EN_LANG = "en";
   private static final String ZH_LANG = "zh";
}
