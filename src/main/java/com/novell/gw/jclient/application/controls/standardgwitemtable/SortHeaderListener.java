package com.novell.gw.jclient.application.controls.standardgwitemtable;

import java.awt.event.MouseEvent;

/**
 * Told by the item list headers about clicks, popup requests and drags on a column. The index is
 * the view index of the column under the mouse, or -1 when there is none.
 */
public interface SortHeaderListener {

    public void columnSort(int columnModelIndex);

    public void columnShowPopUpMenu(int columnModelIndex, MouseEvent mouseEvent);

    public void columnBeginDrag(int columnModelIndex);

    public void columnEndDrag(int columnModelIndex);
}
