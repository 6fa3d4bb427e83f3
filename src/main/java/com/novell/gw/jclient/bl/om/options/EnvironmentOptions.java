/*
 * Holds the environment display settings for headers, embedded headers, attachment icons and
 * inactive-selection colors. Most settings live in nullable fields where null means the user has
 * not chosen a value. For those fields the getter substitutes a default taken from HeaderPanel,
 * EmbededParentView or PLAFChanger. saveToProperties writes the raw fields rather than the
 * getters, so unset values are stored as null and not as the defaults.
 */
package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.application.controls.header.HeaderPanel;
import com.novell.gw.jclient.application.controls.itemview.EmbededParentView;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.om.options.properties.ExtendedProperties;

import java.awt.Color;

@SuppressWarnings("serial")
public class EnvironmentOptions extends Options {
	
    /**
     * Created eagerly and has no setter, so callers change the colors through the returned object.
     */
    private UIColorOptions colorOptions = new UIColorOptions();
    
    private Color headerTextColor;
    private Color headerBkColor;
    private String headerTextSize;
    private Color embHeaderTextColor;
    private Color embHeaderColor;
    private String embHeaderTextSize;
    
    /**
     * Starts at 1, the same value the setter falls back to for an out-of-range id.
     */
    private int attachmentIconSizeID = 1;
    
    /**
     * Boxed so that null can mean "not set"; isHeaderAligned then supplies the default.
     */
    private Boolean headerAligned;
    
    private Boolean hideSystemAttachments;

    public String getID()
    {
        return ENVIRONMENT_OPTIONS;
    }
    
    public UIColorOptions getColorOptions()
    {
		return colorOptions;
	}
    
    public Color getHeaderTextColor() {
		return (headerTextColor != null) ? headerTextColor: HeaderPanel.DEFAULT_HEADER_TEXT_COLOR;
	}
	
	public void setHeaderTextColor(Color color) {
		this.headerTextColor = color;
	}
	
	public Color getHeaderBkColor() {
		return (headerBkColor != null) ? headerBkColor: HeaderPanel.DEFAULT_HEADER_BACKGROUND_COLOR;
	}
	
	public void setHeaderBkColor(Color color) {
		this.headerBkColor = color;
	}
	
	public String getHeaderTextSize() {
		// With no explicit size, the current interface font size is used as text; a font size of
		// 12 gives "12".
		return (headerTextSize != null) ? headerTextSize : String.valueOf(PLAFChanger.getFontSize());
	}
	
	public void setHeaderTextSize(String size) {
		this.headerTextSize = size;
	}
	
	public int getAttachmentIconSizeID() {
		return attachmentIconSizeID;
	}
	
	public void setAttachmentIconSizeID(int attachmentIconSizeID) {
		// only ids 0..3 are valid; anything else falls back to 1
		if (attachmentIconSizeID == 0 
				|| attachmentIconSizeID == 1
				|| attachmentIconSizeID == 2
				|| attachmentIconSizeID == 3) {
			this.attachmentIconSizeID = attachmentIconSizeID;
		}
		else {
			this.attachmentIconSizeID = 1;
		}
	}

	public void setHeaderAligned(Boolean headerAligned) {
		this.headerAligned = headerAligned;
	}
	
	public Boolean isHeaderAligned() {
		return (headerAligned != null) ? headerAligned : HeaderPanel.DEFAULT_HEADER_ALIGNED;
	}

	public void setEmbHeaderColor(Color embHeaderColor) {
		this.embHeaderColor = embHeaderColor;
	}
	
	public Color getEmbHeaderColor() {
		return (embHeaderColor != null) ? embHeaderColor : EmbededParentView.DEFAULT_COLOR;
	}
	
	public void setEmbHeaderTextColor(Color embHeaderTextColor) {
		this.embHeaderTextColor = embHeaderTextColor;
	}
	
	public Color getEmbHeaderTextColor() {
		return (embHeaderTextColor != null) ? embHeaderTextColor : EmbededParentView.DEFAULT_TEXT_COLOR;
	}
	
	public void setEmbHeaderTextSize(String embHeaderTextSize) {
		this.embHeaderTextSize = embHeaderTextSize;
	}
	
	public String getEmbHeaderTextSize() {
		return (embHeaderTextSize != null) ? embHeaderTextSize : EmbededParentView.DEFAULT_TEXT_SIZE;
	}
	
	public Boolean isHideSystemAttachments() {
		return (hideSystemAttachments != null) ? hideSystemAttachments : EmbededParentView.DEFAULT_HIDE_SYSTEM_ATTACHMENTS;
	}
	
	public void setHideSystemAttachments(Boolean hideSystemAttachments) {
		this.hideSystemAttachments = hideSystemAttachments;
	}

	
	/**
	 * Writes the field values rather than the getter results, so the stored header and
	 * embedded-header settings are only the explicit choices. The icon size id is always a number,
	 * and the inactive-selection colors come from the shared UIColorOptions object.
	 */
	public void saveToProperties(ExtendedProperties properties) {

		properties.put("env.embheader.foreground", embHeaderTextColor);
		properties.put("env.embheader.background", embHeaderColor);
		properties.put("env.header.text_size"	 , headerTextSize);
		properties.put("env.header.foreground"	 , headerTextColor);
		properties.put("env.header.background"	 , headerBkColor);
		properties.put("env.header.aligned"	 	 , headerAligned);
		properties.put("env.hide_sys_att"	 	 , hideSystemAttachments);
		properties.put("env.attachment_icon_size", attachmentIconSizeID);
		if (getColorOptions() != null) {
			properties.put("env.colors.inactive_selection.foreground", getColorOptions().getInactiveSelectionForeground());
			properties.put("env.colors.inactive_selection.background", getColorOptions().getInactiveSelectionBackground());
		}
		
	}
}
