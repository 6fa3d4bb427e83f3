package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.engine.JunkMailList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.table.AbstractTableModel;

/**
 * Junk Table Model. This class is responsible for providing tables with
 * data, comming from JunkMailList instance.
 * 
 */
class JunkTableModel extends AbstractTableModel
{
    // Junk Mail List
    private JunkMailList junkMailList;
    
    // Table columns
    private String[] columns =
            new String[]{ "", StringResources.ADDRESS_DOMAIN,
                StringResources.LAST_USED, StringResources.COUNT };
    
    /**
      * Constructs JunkTableModel.
      * @param model JunkMailList instance.
      */        
    public JunkTableModel( JunkMailList model )
    {
        junkMailList = model;
    }

    /**
      * @return название колонки по ее номеру.
      */        
    public String getColumnName(int column)
    {
        // Column numbers outside 0 to 3 give an empty header instead of an array exception.
        if ( column < 0 || column >= 4 )
            return "";

        return columns[ column ];                
    }
    
    /**
      * @return количество "строк" в порождаемой модели.
      */        
    public int getRowCount()
    {
        // Rows are read from junkMailList on every call, so the table reflects the list as it
        // currently stands.
        return junkMailList.getSize();
    }
    
    /**
      * @return число колонок.
      */        
    public int getColumnCount()
    {
        return 4;
    }

    /**
      * @return значение ячейки по координатам.
      * @param _column Номер колонки.
      * @param _row Номер строки.
      */
    public Object getValueAt( int _row, int _column )
    {
        // Column 0 is an icon chosen by address type: 1 gives the user icon, 2 gives the group
        // icon.
        switch ( _column )
        {
            case 0 :
                if ( junkMailList.getItemAddressType( _row ) == 1 )
                    return ImageResources.FLD_USER;
                else
                if ( junkMailList.getItemAddressType( _row ) == 2 )
                    return ImageResources.ICON_ADDRESS_BOOK_GROUP;
                return null;
            case 1 :
                return junkMailList.getItemAddress( _row );
            case 2 :
                return junkMailList.getItemLastUsedDateString( _row );
            case 3 :
                // The use count is returned as text, not as a number.
                return String.valueOf( junkMailList.getItemUseCount( _row ) );
            default :
                return null;
        }
    }
}
