/*
 * Encodes tooltip content as one flat string of key/value pairs, and parses such strings back into
 * GWToolTipSet lists. The overloads for contacts, mailbox items and attachments each collect
 * GWToolTipSet entries, using StringResources labels as keys and null-safe values. Each then hands
 * its list to getString(List), which writes every pair as KEY_DELIMETER + key + VALUE_DELIMETER +
 * value. getArrayList reverses that encoding, and GWToolTipUI uses it to choose between one-line
 * and key/value rendering. The encoded result is built in the static sTip, which every call to
 * getString(List) shares.
 */
package com.novell.gw.jclient.application.controls.gwtooltips;

import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class GWToolTip implements SwingConstants
{
  private static Logger logger=Logger.getLogger(GWToolTip.class);
  /**
   * Each delimiter is three characters long. DELIMETER_SIZE must equal that length, because
   * parsing skips exactly that many characters to drop a delimiter.
   */
  private static String KEY_DELIMETER  = "%@;";
  private static String VALUE_DELIMETER= "%@&";
  private static int DELIMETER_SIZE    = 3;
  /**
   * Static and shared: every encode call resets it and rebuilds it, so calls from different
   * threads would overwrite each other.
   */
  private static String sTip = " ";

  public String key  = "";
  public String value= "";

  // Builds the tooltip text for an address book contact
  public static String getString(Contact c)
  {
    // Which rows appear depends on the contact subclass. A GroupContact, or any other type, yields
    // an empty list, which encodes to "" and so renders as a plain one-line tip.
    List list = new ArrayList();
    if(c instanceof UserContact) {
    	list.add(new GWToolTipSet(StringResources.FIRST_NAME, getValue(c.getFirstName())));
        list.add(new GWToolTipSet(StringResources.LAST_NAME, getValue(c.getLastName())));
        list.add(new GWToolTipSet(StringResources.PHONE, getValue(c.getStringValue(27))));
        list.add(new GWToolTipSet(StringResources.EKMAIL, getValue(c.getStringValue(9))));
        list.add(new GWToolTipSet(StringResources.CITY_C, getValue(c.getStringValue(43))));
        list.add(new GWToolTipSet(StringResources.COUNTRY_C, getValue(c.getStringValue(46))));
    } else if(c instanceof OrganizationContact) {
    	list.add(new GWToolTipSet(StringResources.ORGANIZATION_C, getValue(c.getStringValue(50))));
        list.add(new GWToolTipSet(StringResources.PHONE, getValue(c.getStringValue(27))));
        list.add(new GWToolTipSet(StringResources.FAX_C, getValue(c.getStringValue(31))));
        list.add(new GWToolTipSet(StringResources.CITY_C, getValue(c.getStringValue(43))));
        list.add(new GWToolTipSet(StringResources.COUNTRY_C, getValue(c.getStringValue(46))));
    } else if(c instanceof ResourceContact) {
    	list.add(new GWToolTipSet(StringResources.NAME, getValue(c.getStringValue(58))));
        list.add(new GWToolTipSet(StringResources.PHONE, getValue(c.getStringValue(27))));
        list.add(new GWToolTipSet(StringResources.EKMAIL, getValue(c.getStringValue(9))));
    } else if(c instanceof GroupContact) {
    	// Group Contact
    }
    return getString(list);
  }

  // Builds the tooltip text for a mailbox item
  public static String getString(AbstractItem item)
  {
    // if Smart tooptip is disabled return null
    if(!OptionManager.getInstance().getGeneralOptions().isSmartToolTipEnabled()) {
    	return null;
    }

    java.util.List list = new java.util.ArrayList();

    // The first entry holds the item type name as its key with an empty value, so it shows as a
    // bold heading row.
    list.add(new GWToolTipSet(ControlsUtils.getItemTypeName(item), ""));

    //From
    list.add(new GWToolTipSet(StringResources.FROM+' ', getValue(item.getSender().getDisplayText())));

    //To -
    list.add(new GWToolTipSet(StringResources.TO+' ', getValue(item.getTo())));

    //CC -
    list.add(new GWToolTipSet(StringResources.CC+' ', getValue(item.getCc())));

    // At most one subtype branch applies. Its rows sit between the CC row and the Date Sent row.
    if(item instanceof ReminderNote)
    {
      list.add(new GWToolTipSet(StringResources.START_DATE+' ',
                                            GWCalendarUtils.getDateTimeFormat().format(((AbstractCalendarItem)item).getStartDate())));
    } else if(item instanceof TaskItem)
    {
       // The assigned date arrives as a long and is wrapped in a Date. Task dates use the
       // date-only format, while reminders and appointments use date-time.
       Date date = new Date(((TaskItem)item).getDateTaskAssigned());
       list.add(new GWToolTipSet(StringResources.START_DATE+' ', GWCalendarUtils.getDateFormat().format(date)));

       list.add(new GWToolTipSet(StringResources.DUE_DATE+' ', GWCalendarUtils.getDateFormat().format(((AbstractCalendarItem)item).getEndDate())));

       String taskPriority = ((TaskItem)item).getTaskPriority();
       // A null priority is replaced first, because "" + null would print the text "null".
       if(taskPriority == null) {
    	   taskPriority = "";
       }
       list.add(new GWToolTipSet(StringResources.PRIORITY+' ', ""+taskPriority));

    } else if(item instanceof AppointmentItem)
    {
      list.add(new GWToolTipSet(StringResources.LOCATION+' ', getValue(((AppointmentItem)item).getLocation())));
                list.add(new GWToolTipSet(StringResources.START_DATE+' ',
                                          GWCalendarUtils.getDateTimeFormat().format(((AbstractCalendarItem)item).getStartDate())));
      list.add(new GWToolTipSet(StringResources.END_DATE+' ',
                                          GWCalendarUtils.getDateTimeFormat().format(((AbstractCalendarItem)item).getEndDate())));
    } else if(item instanceof PhoneItem)
    {
      list.add(new GWToolTipSet(StringResources.CALLER+' ', getValue(((PhoneItem)item).getCaller())));

      list.add(new GWToolTipSet(StringResources.COMPANY+' ', getValue(((PhoneItem)item).getCompany())));
      list.add(new GWToolTipSet(StringResources.PHONE+' ', getValue(((PhoneItem)item).getPhone())));

    }

    //Date Sent
    list.add(new GWToolTipSet(StringResources.DATE_SENT+' ', GWCalendarUtils.getDateFormat().format(item.getDate())));

    //Subject
    list.add(new GWToolTipSet(StringResources.SUBJECT+' ', getValue(item.getSubject())));

    return getString(list);
  }

  // Builds the tooltip text for an attachment
  public static String getString(GWAttachment attachment)
  {
    java.util.List list = new java.util.ArrayList();
    list.add(new GWToolTipSet(StringResources.ATTCHMENT+" ", getValue(attachment.getFileName())));
    // The size is divided as an integer, which truncates: 1500 bytes shows as "1 K", and anything
    // under 1024 bytes shows as "0 K".
    list.add(new GWToolTipSet(StringResources.SIZE+" ", getValue(String.valueOf(attachment.getSize()/1024L)+" K")));
    return getString(list);
  }

  private static String getValue(String value)
  {
    if(value==null) {
    	return "";
    }
    return value;
  }

  public static String getString(List list)
  {
    // No delimiter is written after the last value. For example, [("A","1"),("B","")] encodes to
    // "%@;A%@&1%@;B%@&". Keys and values must not contain either delimiter, or parsing splits them
    // in the wrong places.
    sTip = "";
    for(int i =0; i< list.size(); i++) {
        GWToolTipSet toolTipSet = (GWToolTipSet) list.get(i);
        sTip += (KEY_DELIMETER + toolTipSet.getKey() + VALUE_DELIMETER + toolTipSet.getValue()) ;
    }
    return sTip;
  }

  // Parses text produced by getString(List) back into key/value pairs
  public static java.util.ArrayList getArrayList(String reqTip)
  {
    // Null input is treated as empty and gives an empty list. Text with no key delimiter also
    // gives an empty list, which the UI reads as a one-line tip.
    if(reqTip==null) {
    	reqTip = "";
    }

    java.util.ArrayList list = new java.util.ArrayList();
    String key   = "";
    String value = "";

    int epos = 0;

    // Tracing "%@;A%@&1%@;B%@&": the key is substring(3,4) = "A", and what remains is
    // "%@&1%@;B%@&". The value runs to the next key delimiter, giving "1". The next pass finds key
    // "B" with no later key delimiter, so the value is the rest, "", and the loop breaks. Any text
    // before the first key delimiter is dropped. Every key delimiter must be followed by a value
    // delimiter, or indexOf returns -1 and substring throws.
    while ((epos = reqTip.indexOf(KEY_DELIMETER)) >= 0 && reqTip.length() > 0) {

      String secStr   = reqTip.substring(epos);
      int itemValPos  = secStr.indexOf(VALUE_DELIMETER);
      key = secStr.substring(DELIMETER_SIZE, itemValPos);
      reqTip = secStr.substring(itemValPos);

      if((epos = reqTip.indexOf(KEY_DELIMETER)) <0) {
        value = reqTip.substring(DELIMETER_SIZE);
        list.add(new GWToolTipSet(key,value));
        break;
      } else {
        value = reqTip.substring(DELIMETER_SIZE, epos);
        list.add(new GWToolTipSet(key,value));
      }

      reqTip = reqTip.substring(epos);
    }
    return list;
  }

}
