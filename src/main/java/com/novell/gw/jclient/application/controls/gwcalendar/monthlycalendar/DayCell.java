package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Date;

/**
 * Class represents all info necessary for painting the cell.
 *
 *
 */
public class DayCell {

    private Rectangle bounds;
    private int index;
    private String text;
    private Date time;
    private Color foreground;
    private boolean bold;

    /**
     * Sets the bounds for cell.
     * 
     * @param x
     *            int
     * @param y
     *            int
     * @param width
     *            int
     * @param height
     *            int
     */
    public void setBounds(int x, int y, int width, int height) {
        // A new Rectangle is made on each call; getBounds returns that same instance.
        bounds = new Rectangle(x, y, width, height);
    }// setBounds;

    /**
     * Returns the bounds of cell.
     * 
     * @return Rectangle
     */
    public Rectangle getBounds() {
        return bounds;
    }// getBounds;

    /**
     * Checks whether the cell contains the point.
     * 
     * @param p
     *            Point
     * @return boolean
     */
    public boolean contains(Point p) {
        // Bounds must be set before this is called. Edges count as inside: x 1 and width 22 accept
        // x from 1 to 23.
        if (p.x < bounds.x || p.y < bounds.y) {
            return false;
        }// if;

        // The right and bottom edges are included, matching drawRect's outline.
        if (p.x > bounds.x + bounds.width || p.y > bounds.y + bounds.height) {
            return false;
        }// if;

        return true;
    }// contains;

    /**
     * Returns the index of current cell.
     * 
     * @return int
     */
    public int getIndex() {
        return index;
    }// getIndex;

    /**
     * Sets the cell index.
     * 
     * @param index
     *            int
     */
    public void setIndex(int index) {
        this.index = index;
    }// setIndex;

    /**
     * Returns the text stored in cell.
     * 
     * @return String
     */
    public String getText() {
        return text;
    }// getText;

    /**
     * Sets the cell text.
     * 
     * @param text
     *            String
     */
    public void setText(String text) {
        this.text = text;
    }// setText;

    /**
     * Sets the time.
     * 
     * @param time
     *            Date
     */
    public void setTime(Date time) {
        this.time = time;
    }// setTime;

    /**
     * Returns the time.
     * 
     * @return Date
     */
    public Date getTime() {
        return time;
    }// getTime;

    /**
     * Sets the foreground for cell.
     * 
     * @param foreground
     *            Color
     */
    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }// setForeground;

    /**
     * Returns the foreground for cell.
     * 
     * @return Color
     */
    public Color getForeground() {
        return foreground;
    }// getForeground;

    /**
     * Checks if cell represents same object as passed one.
     * 
     * @param obj
     *            Object
     * @return boolean
     */
    public boolean equals(Object obj) {
        if (obj instanceof DayCell == false) {
            return false;
        }// if;

        DayCell cell = (DayCell) obj;
        // Cells are equal when their indices match, whatever their text or time.
        return cell.index == index;
    }// equals;

    /**
     * Is the cell for bold
     * 
     * @return boolean
     */
    public boolean isBold() {
        return bold;
    }// isBold;

    /**
     * Sets the cell as bold.
     * 
     * @param bold
     *            boolean
     */
    public void setBold(boolean bold) {
        this.bold = bold;
    }// setBold;

}// class DayCell;
