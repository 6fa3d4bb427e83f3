/*
 * Converts GeneralOptions to and from "general."-prefixed string properties. readOptions starts
 * from a new GeneralOptions and applies each key that is present. Flags go through the inherited
 * readBoolean, item count and delete key are read as decimal ints, and the address-book IDs and
 * renderer version pass as raw strings. createProperties writes the same keys through
 * ExtendedProperties, whose put skips null values, so a key left unset reads back as null.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.GeneralOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.util.Properties;

public class GeneralOptionsProperties extends OptionsProperties 
{
	private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger( GeneralOptionsProperties.class );
	private final String SHOW_SMART_TOOLTIP = "general.show_smart_tooltip";
	private final String DELETE_CONFIRMATION = "general.delete_confirmation";
	private final String READ_NEXT = "general.read_next";
	private final String LOCAL_MODE_USED = "general.local_mode_used";
	private final String ITEMS_COUNT = "general.items_count";
	private final String FRAME_ADDRESS_BOOK_ID  = "general.frame_address_book_id";
	private final String AS_ADDRESS_BOOK_ID     = "general.as_address_book_id";
	private final String WEBRENDERER_VERSION = "general.webrenderer.version";
	private final String ITEM_DELETE_KEY     = "general.item_delete_key";

	public Options readOptions( Properties properties ) {
		GeneralOptions options = new GeneralOptions();
		String param;

		// A failure on one flag is logged, and the later keys are still read.
		param = properties.getProperty( SHOW_SMART_TOOLTIP );
		if ( param != null ) {
			try {
				options.setSmartToolTipEnabled( readBoolean( param ) );
			}
			catch ( Exception ex ) {
				logger.error(ex);
			}
		}  

		param = properties.getProperty( DELETE_CONFIRMATION );
		if ( param != null )  {
			try {
				options.setDeletionConfirmation( readBoolean( param ));
			}
			catch ( Exception ex )
			{
				logger.error(ex);
			}
		}

    param = properties.getProperty( READ_NEXT );
    if ( param != null ) {
        try {
            options.setReadNextAfter( readBoolean( param ) );
        }
        catch ( Exception ex ) {
            logger.error(ex);
        }
    }

		param = properties.getProperty( LOCAL_MODE_USED );
		if ( param != null )  {
			try {
				options.setLocal( readBoolean( param ));
			}
			catch ( Exception ex )
			{
				logger.error(ex);
			}
		}

    // Only NumberFormatException is caught, so "abc" is logged and the count keeps its initial
    // value, while exceptions from the setter itself propagate.
    param = properties.getProperty( ITEMS_COUNT );
    if ( param != null )  {
        try {
            options.setItemsCount( Integer.parseInt( param ) );
        }
        catch ( NumberFormatException nfex ) {
        	logger.error(nfex);
        }
        
    }
    // These three are set unconditionally, so an absent key passes null to the setter.
    options.setSelectedAddressBookID( properties.getProperty( FRAME_ADDRESS_BOOK_ID ) );
    options.setSelectedAddressSelectorBookID( properties.getProperty( AS_ADDRESS_BOOK_ID ) );
    options.setWebRendererVersion( properties.getProperty( WEBRENDERER_VERSION ) );
    param = properties.getProperty( ITEM_DELETE_KEY );
    if ( param != null ) {
        try {
        	options.setItemDeleteKey( Integer.parseInt( param ));
        }
        catch ( NumberFormatException nfex ) {
        	logger.error(nfex);
        }
    }

    return options;

	}

	public Properties createProperties( Options options ) {
		// Any other Options type is rejected with IllegalArgumentException.
		if ( !(options instanceof GeneralOptions ) ) throw new IllegalArgumentException();
		GeneralOptions o = (GeneralOptions)options;

		ExtendedProperties props = new ExtendedProperties();
		// Where a getter returns a primitive, the typed put overload stores it as a string, so an
		// item count of 25 becomes "25".
		props.put( SHOW_SMART_TOOLTIP, o.isSmartToolTipEnabled() );
		props.put( DELETE_CONFIRMATION, o.isDeleteConfirmationAllowed() );
		props.put( READ_NEXT,           o.isReadNextAfter() );
		props.put( LOCAL_MODE_USED,     o.isLocal() );
		props.put( ITEMS_COUNT,         o.getItemsCount() );
		props.put( AS_ADDRESS_BOOK_ID,  o.getSelectedAddressSelectorBookID() );
		props.put( FRAME_ADDRESS_BOOK_ID, o.getSelectedAddressBookID() );
		props.put( WEBRENDERER_VERSION, o.getWebRendererVersion() );
		props.put( ITEM_DELETE_KEY,     o.getItemDeleteKey() );
    return props;
	}
}
