/*
 * Converts EnvironmentOptions to and from flat string properties whose keys all start with "env.".
 * readOptions builds a new EnvironmentOptions and applies only the keys that are present. It
 * parses icon size and colors as decimal ints and hands text sizes over as raw strings, logging a
 * malformed value instead of failing. createProperties lets the options object write itself into
 * an EnvironmentProperties. That class's put turns Color values into RGB integer strings, the same
 * form readOptions parses back.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;
import com.novell.gw.jclient.bl.om.options.Options;
import com.novell.gw.jclient.bl.om.options.UIColorOptions;

import java.awt.Color;
import java.util.Properties;

public class EnvironmentOptionsProperties extends OptionsProperties 
{    
    private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger( EnvironmentOptionsProperties.class );
    
    /**
     * The two inactive-selection keys add "colors." after the prefix, so INACTIVE_SEL_FOREGR is
     * "env.colors.inactive_selection.foreground".
     */
    private static final String PREFIX = "env.";
    private static final String COLORS = PREFIX+"colors.";
    
    public static final String INACTIVE_SEL_FOREGR  = COLORS + "inactive_selection.foreground";
    public static final String INACTIVE_SEL_BACKGR  = COLORS + "inactive_selection.background";
    
    public static final String ATTACHMENT_ICON_SIZE  = PREFIX + "attachment_icon_size";
    
    public static final String HEADER_FOREGROUND = PREFIX + "header.foreground";
    public static final String HEADER_BACKGROUND = PREFIX + "header.background";
    public static final String HEADER_TEXT_SIZE  = PREFIX + "header.text_size";
    
    public static final String EMB_HEADER_FOREGROUND  = PREFIX + "embheader.foreground";
    public static final String EMB_HEADER_BACKGROUND  = PREFIX + "embheader.background";
    public static final String EMB_HEADER_TEXT_SIZE  = PREFIX + "embheader.text_size";
    
    public static final String HEADER_ALIGNED = PREFIX + "header.aligned";
    public static final String HIDE_SYSTEM_ATTACHMENTS		= PREFIX + "hide_sys_att";
    
    public Options readOptions( Properties properties ) 
    {
        EnvironmentOptions env = new EnvironmentOptions();
        
        String value;
        
        // Icon size is stored as a decimal int ID. A missing key leaves the setting untouched, and
        // a malformed one such as "large" is logged by the catch.
        value = properties.getProperty( ATTACHMENT_ICON_SIZE );
        if ( value != null ) {
        	try {
          env.setAttachmentIconSizeID( Integer.parseInt( value ) );
        	} catch (Exception ex) {
        		logger.error(ex);
        	}
        }
        
        // The text size goes to the setter as a raw string; any parsing is up to the setter.
        value = properties.getProperty( HEADER_TEXT_SIZE );
        if ( value != null ) {
        	try {
        	env.setHeaderTextSize(value);    
        	} catch (Exception ex) {
        		logger.error(ex);
        	}   		
        }
        
        // Both flags go through the inherited readBoolean, and any exception from it or from the
        // setter is logged, not propagated.
        value = properties.getProperty( HEADER_ALIGNED );
        if ( value != null ) {
        	try {
        	env.setHeaderAligned( readBoolean( value ) );            	
        	} catch (Exception ex) {
        		logger.error(ex);
        	}
        }
        
        value = properties.getProperty(HIDE_SYSTEM_ATTACHMENTS);
        if (value != null) {
          try {
          	env.setHideSystemAttachments(readBoolean(value));
          } catch(Exception ex) {
          	logger.error(ex);
          }
        }

        // Colors are stored as the signed int from Color.getRGB(). new Color(int) takes the low 24
        // bits as an opaque RGB, so "-65536" (opaque red, 0xFFFF0000) reads back as red. Only
        // NumberFormatException is caught here, so other exceptions from the setter propagate.
        value = properties.getProperty( HEADER_BACKGROUND );
        if ( value != null )
            try {
                env.setHeaderBkColor( new Color(Integer.parseInt(value)) );
            } catch (NumberFormatException nfe) {
                logger.error(nfe);
            }
        
        value = properties.getProperty( HEADER_FOREGROUND );
        if ( value != null ) 
            try {
                env.setHeaderTextColor( new Color(Integer.parseInt(value)));
            } catch (NumberFormatException nfe) {
                logger.error(nfe);
            }
            
        value = properties.getProperty( EMB_HEADER_BACKGROUND );
        if ( value != null ) {
        	try {
        	env.setEmbHeaderColor( new Color(Integer.parseInt(value)) );
        	} catch ( NumberFormatException ex ) {
        		logger.error(ex);
        	}
        }
        
        value = properties.getProperty( EMB_HEADER_FOREGROUND );
        if ( value != null ) {
        	try {
        		env.setEmbHeaderTextColor(new Color(Integer.parseInt(value)));            		
        	} catch ( NumberFormatException ex ) {
        		logger.error(ex);
        	}
        }
        
        value = properties.getProperty( EMB_HEADER_TEXT_SIZE );
        if ( value != null ) {
        	try {
        		env.setEmbHeaderTextSize(value);
        	} catch (NumberFormatException ex ) {
        		logger.error(ex);
        	}
        }
        
        // The inactive-selection colors are set on the UIColorOptions object that the new options
        // return, not through EnvironmentOptions setters.
        UIColorOptions colorOptions = env.getColorOptions();

        value = properties.getProperty( INACTIVE_SEL_BACKGR );
        if ( value != null ) {
        	try {
            colorOptions.setInactiveSelectionBackground( new Color(Integer.parseInt(value)) );
                }
                catch ( Exception ex ) {
                logger.error(ex);
                    }
        }

        value = properties.getProperty( INACTIVE_SEL_FOREGR );
        if ( value != null ){
        	try
            {
	            colorOptions.setInactiveSelectionForeground( new Color(Integer.parseInt(value)) );
            }
            catch ( Exception ex)
            {
            	logger.error(ex);
            }
        } 
	        
        return env;
    }

    /**
     * Any other Options type is rejected with IllegalArgumentException. The options fill the
     * EnvironmentProperties themselves, so their Color values pass through the converting put
     * below.
     */
    public Properties createProperties( Options options ) 
    {
        if ( !(options instanceof EnvironmentOptions ) ) throw new IllegalArgumentException();
        EnvironmentOptions o = (EnvironmentOptions)options;
        EnvironmentProperties props = new EnvironmentProperties(this);
        o.saveToProperties( props );
        return props;
    }
    
    protected static class EnvironmentProperties extends ExtendedProperties 
    {
        private final EnvironmentOptionsProperties outer;

        protected EnvironmentProperties(EnvironmentOptionsProperties properties) 
        {
            outer = properties;
        }

        public synchronized Object put( Object key, Object value )
        {
            // The int overload of ExtendedProperties.put stringifies the RGB and calls put again.
            // That call lands back here with a String and takes the plain path. Null is returned
            // instead of any previous value.
            if ( value instanceof Color ) {
                // convert color value to its RGB integer, stored as a string
                super.put( key, ((Color)value).getRGB() );
                return null;
            }
            else return super.put( key, value );

        }
    }
}
