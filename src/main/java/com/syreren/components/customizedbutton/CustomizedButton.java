package com.syreren.components.customizedbutton;

/**
 * Configuration shared by toolbar-style buttons: text visibility, displayed text, and icon
 * position relative to text, given as SwingConstants TOP, LEFT, BOTTOM or RIGHT.
 */
public interface CustomizedButton {
	
	/**
	 * Set whether the text should be displayed or not
	 * 
	 * @param isTextVisible
	 */
	public void setTextVisible(boolean isTextVisible);

	/**
	 * Whether or not the text is visible
	 * @return true if the text is visible
	 */
	public boolean isTextVisible();
	
	/**
	 * Sets the image header allotment
	 * 
	 * @param position new image header allotment
	 */
	public void setIconPosition(int position);
	
	/**
	 * Get the image header allotment
	 * 
	 * @return {@link SwingConstants#TOP}, {@link SwingConstants#LEFT},
	 *         {@link SwingConstants#BOTTOM}, {@link SwingConstants#RIGHT}
	 */
	public int getIconPosition();
	
	/**
	 * Set the text to be displayed for this button
	 * 
	 * @param displayText string to be displayed next to this button
	 */
	public void setDisplayText(String displayText);
	
	/**
	 * Get the text displayed for this button
	 * 
	 * @return text of this button
	 */
	public String getDisplayText();
	
}
