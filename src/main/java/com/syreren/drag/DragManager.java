package com.syreren.drag;

import com.novell.gw.jclient.bl.om.items.AbstractItem;

/**
 * One and only for all application. Holds the item being dragged, from the drag gesture until the
 * drag ends.
 */
public class DragManager {
    private static DragManager instance;
    private AbstractItem item;

    public static DragManager getInstance(){
        if (instance == null){
            instance = new DragManager();
        }
        return instance;
    }

    private DragManager(){}

    public AbstractItem getItem(){
        return item;
    }

    public void setItem(AbstractItem item){
        this.item = item;
    }
}
