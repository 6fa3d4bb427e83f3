/*
 * A DataFlavor that also carries a mutable user guid, so a drag-and-drop flavor can record which
 * user the transferred data belongs to; every constructor passes its arguments unchanged to
 * DataFlavor.
 */
package com.novell.gw.jclient.bl.impl.dnd;

import java.awt.datatransfer.DataFlavor;

public class GWFlavor extends DataFlavor {

    public GWFlavor() {
        super();
    }

    public GWFlavor(Class representationClass, String humanPresentableName) {
        super(representationClass, humanPresentableName);
    }

    public GWFlavor(String mimeType, String humanPresentableName) {
        super(mimeType, humanPresentableName);
    }

    public GWFlavor(String mimeType, String humanPresentableName, ClassLoader classLoader) throws ClassNotFoundException {
        super(mimeType, humanPresentableName, classLoader);
    }

    public GWFlavor(String mimeType) throws ClassNotFoundException {
        super(mimeType);
    }

    /**
     * DataFlavor equality compares MIME type and representation class only, so two GWFlavors with
     * different guids still match.
     */
    private String userGuid;

	public String getUserGuid() {
		return userGuid;
	}

	public void setUserGuid(String UserGuid) {
		this.userGuid = UserGuid;
	}

}
