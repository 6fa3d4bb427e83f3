/*
 * Reads and writes the interface font name and size as "interface.font.*" properties.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.InterfaceFontOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.util.Properties;

public class InterfaceFontOptionsProperties extends OptionsProperties 
{
    public static final String INTERFACE_FONT_NAME = "interface.font.name";
    public static final String INTERFACE_FONT_SIZE = "interface.font.size";

    public Options readOptions( Properties properties ) 
    {
        InterfaceFontOptions interfaceFontOptions = new InterfaceFontOptions();
        String strValue = properties.getProperty( INTERFACE_FONT_SIZE );
        // A missing size leaves the setting untouched, but a non-numeric one such as "12pt" throws
        // NumberFormatException out of readOptions.
        if(strValue != null)
        {
            interfaceFontOptions.setFontSize( new Integer( strValue ) );
        }
        // An absent name is passed on as null.
        interfaceFontOptions.setFontName( properties.getProperty( INTERFACE_FONT_NAME ));
        return interfaceFontOptions;
    }

    public Properties createProperties( Options options ) 
    {
    	// The cast throws ClassCastException for any other Options type. A null font name is not
    	// stored, because ExtendedProperties.put drops null values.
    	InterfaceFontOptions uiOptions  = (InterfaceFontOptions ) options;
        ExtendedProperties props = new ExtendedProperties();
        props.put( INTERFACE_FONT_NAME, uiOptions.getFontName() );
        props.put( INTERFACE_FONT_SIZE, uiOptions.getFontSize() );
        return props;
    }
}
