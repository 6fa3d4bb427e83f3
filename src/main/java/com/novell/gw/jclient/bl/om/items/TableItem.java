/*
 * Identified object that exposes a subject, its engine Item and a type name.
 */
package com.novell.gw.jclient.bl.om.items;

import com.syreren.cache.IdentifiedObject;
import com.novell.gw.engine.Item;

public interface TableItem extends IdentifiedObject {

    String getSubject();
    
    Item getNativeObject();
    
    String getType();
}
