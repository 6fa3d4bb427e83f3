/*
 * Wraps a phone message as an item. Each accessor casts the native item kept by the superclass to
 * PhoneMessage and reads or writes one field on it, so the native item must be a PhoneMessage or
 * the cast throws ClassCastException. No state is held here apart from that native item.
 * getWideSubject reads the flag getters and joins a text for each flag that is set into one
 * summary string.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.message.Message;
import com.novell.gw.message.PhoneMessage;

import org.apache.log4j.Logger;

public class PhoneItem extends AbstractItem {

    private static Logger logger = Logger.getLogger(PhoneItem.class);

    public PhoneItem(Message m) {
        super(m);
    }

    protected PhoneItem() {
    }

    public String getCaller() {
        return ((PhoneMessage)nativeItem).getCaller();
    }
    
    public void setCaller(String caller) {
        ((PhoneMessage)nativeItem).setCaller(caller);
    }
    
    public String getCompany() {
        return ((PhoneMessage)nativeItem).getCompany();
    }
    
    public void setCompany(String company) {
        ((PhoneMessage)nativeItem).setCompany(company);
    }
    
    public String getPhone() {
        return ((PhoneMessage)nativeItem).getPhoneNumber();
    }
    
    public void setPhone(String phone) {
        ((PhoneMessage)nativeItem).setPhoneNumber(phone);
    }
    
    /**
     * Reads the native "called" flag; setTelephoned writes the same flag.
     */
    public boolean isTelephoned() {
        return ((PhoneMessage)nativeItem).getCalled();
    }
    
    public void setTelephoned(boolean value) {
        ((PhoneMessage)nativeItem).setCalled(value);
    }
    
    /**
     * Reads the native "will call" flag under the longer name used here.
     */
    public boolean isWillCallAgain() {
        return ((PhoneMessage)nativeItem).getWillCall();
    }
    
    public void setWillCallAgain(boolean value) {
        ((PhoneMessage)nativeItem).setWillCall(value);
    }
    
    public boolean isWantsToSeeYou() {
        return ((PhoneMessage)nativeItem).getWantsToSeeYou();
    }
    
    public void setWantsToSeeYou(boolean value) {
        ((PhoneMessage)nativeItem).setWantsToSeeYou(value);
    }
    
    public boolean isUrgent() {
        return ((PhoneMessage)nativeItem).getUrgent();
    }
    
    public void setUrgent(boolean value) {
        ((PhoneMessage)nativeItem).setUrgent(value);
    }
    
    public boolean isPleaseCall() {
        return ((PhoneMessage)nativeItem).getPleaseCall();
    }
    
    public void setPleaseCall(boolean value) {
        ((PhoneMessage)nativeItem).setPleaseCall(value);
    }
    
    public boolean isReturnedYourCall() {
        return ((PhoneMessage)nativeItem).getReturnedYourCall();
    }
    
    public void setReturnedYourCall(boolean value) {
        ((PhoneMessage)nativeItem).setReturnedYourCall(value);
    }    
    
    public boolean isCameToSeeYou() {
        return ((PhoneMessage)nativeItem).getCameToSeeYou();
    }
    
    public void setCameToSeeYou(boolean value) {
        ((PhoneMessage)nativeItem).setCameToSeeYou(value);
    }    
    
    /**
     * Flags are checked in a fixed order: telephoned, please call, will call again, returned your
     * call, wants to see you, came to see you, urgent. With only telephoned and urgent set, the
     * result is the TELEPHONED text, then ", ", then the URGENT text. With no flag set it returns
     * an empty string.
     */
    public String getWideSubject() {
        StringBuffer sb = new StringBuffer();

        if (isTelephoned()) {
            appendSubject(sb, StringResources.TELEPHONED);
        }

        if (isPleaseCall()) {
            appendSubject(sb, StringResources.PLEASE_CALL);
        }

        if (isWillCallAgain()) {
            appendSubject(sb, StringResources.WILL_CALL_AGAIN);
        }

        if (isReturnedYourCall()) {
            appendSubject(sb, StringResources.RETURNED_YOUR_CALL);
        }

        if (isWantsToSeeYou()) {
            appendSubject(sb, StringResources.WANTS_TO_SEE_YOU);
        }

        if (isCameToSeeYou()) {
            appendSubject(sb, StringResources.CAME_TO_SEE_YOU);
        }

        if (isUrgent()) {
            appendSubject(sb, StringResources.URGENT);
        }
        
        return sb.toString();
    }
    
    /**
     * The separator goes in only when text is already present, so the result never starts with ",
     * ".
     */
    private void appendSubject(StringBuffer sb, String value) {
        if (sb.length() > 0) {
            sb.append(", ");
            sb.append(value);
        } else {
            sb.append(value);
        }
    }
    
    /**
     * Fixed type name for phone messages.
     */
    public String getType() {
        return "Phone";
    }
}
