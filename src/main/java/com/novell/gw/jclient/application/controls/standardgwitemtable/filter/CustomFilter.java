/*
 * Holds the four text criteria of a user-defined filter (sender, To/CC, subject, message), a menu
 * flag and a generated string ID. getDescription turns the non-empty criteria into a readable
 * sentence joined with "and". getItemListFilter copies the same non-empty criteria into an engine
 * ItemListFilter. Equality compares the ID, all four strings and the flag.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.cache.IdentifiedObject;
import com.syreren.utils.IDGenerator;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.bl.om.filter.Filter;

import org.apache.log4j.Logger;

public class CustomFilter implements Filter, IdentifiedObject {

    private static Logger logger = Logger.getLogger(CustomFilter.class);

    /**
     * Each instance gets a freshly generated unique ID, which setId can overwrite.
     */
    private String ID = IDGenerator.getUIDAsString();
    private String from;
    private String toCC;
    private String subject;
    private String message;
    private boolean putOnMenu;

    /**
     * Leaves putOnMenu false, unlike the no-argument constructor, which sets it true. Null
     * arguments are stored as null.
     */
    public CustomFilter(String from, String toCC, String subject, String message) {
        this.from = from;
        this.toCC = toCC;
        this.subject = subject;
        this.message = message;
    }

    /**
     * All criteria are empty and putOnMenu is true; this is the blank filter the dialog's reset
     * action loads.
     */
    public CustomFilter(){
        from = "";
        toCC = "";
        subject = "";
        message = "";
        putOnMenu = true;
    }

    public void setId(String id) {
        ID = id;
    }

    public String getID() {
        return ID;
    }

    public boolean isPutOnMenu() {
        return putOnMenu;
    }

    public void setPutOnMenu(boolean putOnMenu) {
        this.putOnMenu = putOnMenu;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setToCC(String toCC) {
        this.toCC = toCC;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFrom() {
        return from;
    }

    public String getToCC() {
        return toCC;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Treats null and the empty string alike as an absent criterion.
     */
    private boolean isStringValid(String str){
        if(str == null ||
           str.equals("")){
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each present criterion becomes a clause ending in a space, and every clause after the first
     * is preceded by "and ". The To/CC criterion yields one clause that names both fields with the
     * same text. For example, from "a" and subject "b" give "From contains 'a' and Subject
     * contains 'b' " with a trailing space, and all-empty criteria give "".
     */
    public String  getDescription(){
        StringBuffer description = new StringBuffer();
        if(isStringValid(from)) {
            description.append("From contains '");
            description.append(from);
            description.append("' ");
        }
        if(isStringValid(toCC)) {
            if(description.length() != 0) {
                description.append("and ");
            }
            description.append("To contains '");
            description.append(toCC);
            description.append("' or CC contains '");
            description.append(toCC);
            description.append("' ");
        }
        if(isStringValid(subject)) {
            if(description.length() != 0) {
                description.append("and ");
            }
            description.append("Subject contains '");
            description.append(subject);
            description.append("' ");
        }
        if(isStringValid(message)) {
            if(description.length() != 0) {
                description.append("and ");
            }
            description.append("Message contains '");
            description.append(message);
            description.append("' ");
        }

        return description.toString();
    }

    public boolean equals(Object obj) {

        if(this == obj) {
                return true;
        } else if(obj == null ||
                  !getClass().equals(obj.getClass())) {
            return false;
        }

        // Calls equals on this object's own strings, so a null from, toCC, subject or message here
        // throws NullPointerException. Such nulls can only arrive through the four-argument
        // constructor or the setters.
        return ID.equals(((CustomFilter)obj).getID()) && this.from.equals(((CustomFilter)obj).getFrom()) &&
               this.toCC.equals(((CustomFilter)obj).getToCC()) && this.subject.equals(((CustomFilter)obj).getSubject()) &&
               this.message.equals(((CustomFilter)obj).getMessage()) && this.putOnMenu == ((CustomFilter)obj).isPutOnMenu();
    }

    /**
     * Unlike equals, this skips null and empty criteria, so an all-empty filter yields a default
     * ItemListFilter, just as EmptyFilter does.
     */
    public ItemListFilter getItemListFilter() {

        ItemListFilter ret = new ItemListFilter();

        if ( from != null && !from.equals("") ){
            ret.setFromText( from );
        }
        if ( subject != null && !subject.equals("") ){
            ret.setSubject( subject );
        }
        if ( toCC != null && !toCC.equals("")){
            ret.setToCc(toCC);
        }
        if ( message != null && !message.equals("")){
            ret.setMessage(message);
        }
        return ret;
    }
}
