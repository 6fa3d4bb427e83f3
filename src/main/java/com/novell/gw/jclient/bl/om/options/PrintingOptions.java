package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingaddressbook.ABItem;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Font;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.print.attribute.HashPrintRequestAttributeSet;

/**
 * The options of GroupwiseeJClient specific for printing
 */
public class PrintingOptions extends Options
{
    /**
     * These three fonts are never null. init() sets them to fonts built in this class, the setters
     * throw on null, and clone() copies non-null values.
     */
    private Font fntHeader;
    private Font fntSubHeader;
    private Font fntPlainTxt;
    
    private boolean isPageNumberPrinted;
    private boolean isUserNamePrinted;
    private boolean isItemTypePrinted;
    private boolean isFromPrinted;
    private boolean isToPrinted;
    private boolean isSubjectPrinted;
    //calendar view month, week and day
    //day 
    private int numberOfDays;
    private boolean isDayOnNewPage;
    //all day event settings
   
    private boolean isAllDayEventPrinted;
    private boolean isAllDayEventStartPrinted;
    private boolean isAllDayEventEndPrinted;
    private boolean isAllDayEventFromPrinted;
    
    //appointment settings
    private boolean isAppointmentPrinted;
    private boolean isAppointmentStartPrinted;
    private boolean isAppointmentEndPrinted;
    private boolean isAppointmentPlacePrinted;
    private boolean isAppointmentFromPrinted;
    //task settings
    private boolean isTaskPrinted;
    private boolean isTaskPriorityPrinted;
    private boolean isTaskStartPrinted;
    private boolean isTaskDuePrinted;
    private boolean isTaskFromPrinted;
    //note settings
    private boolean isNotePrinted;
    private boolean isNoteStartPrinted;
    private boolean isNoteFromPrinted;

    /**
     * The address book flags below are separate from getAddressBookSelectionState, which does not
     * read them.
     */
    private boolean isNamePrinted;
    private boolean isE_MailPrinted;
    private boolean isDepartmentPrinted;
    private boolean isPhoneNumberPrinted;
    private boolean isFaxNumberPrinted;
    private boolean isUserIdPrinted;
    private boolean isLastNamePrinted;
    private boolean isFirstNamePrinted;
    private boolean isTitlePrinted;
    private boolean isStatePrinted;
    private boolean isEMailDisplayPrinted;
    private boolean isCellPhoneNumberPrinted;
    private boolean isDisplayNamePrinted;
    private boolean isZIPPrinted;
    private boolean isCountryPrinted;
    private boolean isPagerNumberPrinted;
    private boolean isOwnerPrinted;
    private boolean isCityPrinted;
    private boolean isHomePhoneNumberPrinted;
    private boolean isAddressPrinted;
    private boolean isGreetingPrinted;
    private boolean isCommentsPrinted;
    /**
     * Unlike the other address book flags, this one and the two below are not assigned in init(),
     * so they start false.
     */
    private boolean isMailStopPrinted;
    private boolean isOrganizationPrinted;
    private boolean isScreenNamePrinted;
       
    /**
     * Both counts are always at least 1. init() sets 3, the setters replace non-positive input
     * with 3, and clone() copies values that already meet this rule.
     */
    private int rowsNumber,colsNumber;
    
    
    /**
     * Set in init() from one of two default arrays chosen by locale country. setPrintAttributeSet
     * stores whatever it is given, with no copy or check.
     */
    private HashPrintRequestAttributeSet printAttributeSet;
    
    /**
     * Instance field initializers run after super() returns and before the constructor body, so
     * these defaults already exist when init() copies them into the font fields. The font name is
     * read from PLAFChanger once per instance at construction time, so a later look-and-feel
     * change does not alter these defaults. Sizes are 12 points bold for headers, 10 points bold
     * for subheaders and 10 points plain for body text.
     */
    private final Font fontHeaderDefault = new Font(PLAFChanger.getFontName(), Font.BOLD, 12);
    private final Font fontSubheaderDefault = new Font(PLAFChanger.getFontName(), Font.BOLD, 10);
    private final Font fontPlainTextDefault = new Font(PLAFChanger.getFontName(), Font.PLAIN, 10);
    
    /**
     * init() runs after super() and after the field initializers, so all defaults, including the
     * locale-dependent attribute set, are in place when the constructor returns.
     */
    public PrintingOptions()
    {   
        super();
        init();
    }
    

    /**
     * A fixed string, so every instance reports the same ID.
     */
    public String getID()
    {
        return "Printing options";
    }
    
    /**
     * Sets every option to its default. It is called only from the constructor. Calendar item
     * fields and the first eight address book fields default to printed; the rest default to not
     * printed. Day view defaults to one day per print with each day on a new page, and the grid
     * defaults to 3 rows by 3 columns.
     */
    private void init()
    { 
        fntHeader = fontHeaderDefault;
        fntSubHeader = fontSubheaderDefault;
        fntPlainTxt = fontPlainTextDefault;
                
        isPageNumberPrinted = true;
        isUserNamePrinted = true;
        isItemTypePrinted = true;
        isFromPrinted = true;
        isToPrinted = true;
        isSubjectPrinted = true;
        
        numberOfDays = 1;
        isDayOnNewPage = true;
        
//      all day event settings
        isAllDayEventPrinted = true;
        isAllDayEventStartPrinted = true;
        isAllDayEventEndPrinted = true;
        isAllDayEventFromPrinted = true;
        
//      appoinment settings
        isAppointmentPrinted = true;
        isAppointmentStartPrinted = true;
        isAppointmentEndPrinted = true;
        isAppointmentPlacePrinted = true;
        isAppointmentFromPrinted = true;
    
//      task settings
        isTaskPrinted = true;
        isTaskStartPrinted=true;
        isTaskDuePrinted = true;
        isTaskPriorityPrinted =true;
        isTaskFromPrinted = true;
        
//      note settings
        isNotePrinted = true;
        isNoteStartPrinted =true;
        isNoteFromPrinted =true;
        
//      Address book options
        isNamePrinted = true;
        isE_MailPrinted = true;
        isDepartmentPrinted = true;
        isPhoneNumberPrinted = true;
        isFaxNumberPrinted = true;
        isUserIdPrinted = true;
        isLastNamePrinted = true;
        isFirstNamePrinted = true;
        isTitlePrinted = false;
        isStatePrinted = false;
        isEMailDisplayPrinted = false;
        isCellPhoneNumberPrinted = false;
        isDisplayNamePrinted = false;
        isZIPPrinted = false;
        isCountryPrinted = false;
        isPagerNumberPrinted = false;
        isOwnerPrinted = false;
        isCityPrinted = false;
        isHomePhoneNumberPrinted = false;
        isAddressPrinted = false;
        isGreetingPrinted = false;
        isCommentsPrinted = false;
            
            
            
        rowsNumber = 3;
        colsNumber = 3;
        
        // The locale is read once, when the object is built, and compared to "US" ignoring case.
        // Any other country, including an empty one, gets the general defaults, and a later locale
        // change does not switch the set. A copy made by clone() reads the locale again here, but
        // line 1087 overwrites the result.
        if ("US".equalsIgnoreCase(EngineCommandManager.getLocale().getCountry()))    
            printAttributeSet = PrintUtils.getAttributeFromArray(PrintUtils.DEFAULT_PRINTING_ATTRIBUTES_US);
        else 
            printAttributeSet = PrintUtils.getAttributeFromArray(PrintUtils.DEFAULT_PRINTING_ATTRIBUTES);




    }

    /**
     * @return Returns the isAddressPrinted.
     */
    public boolean isAddressPrinted()
    {
        return isAddressPrinted;
    }
    /**
     * @param isAddressPrinted The isAddressPrinted to set.
     */
    public void setAddressPrinted(boolean isAddressPrinted)
    {
        this.isAddressPrinted = isAddressPrinted;
    }
    /**
     * @return Returns the appointmentPrinted.
     */
    public boolean isAppointmentPrinted()
    {
        return isAppointmentPrinted;
    }
    /**
     * @param appointmentPrinted The appointmentPrinted to set.
     */
    public void setAppointmentPrinted(boolean appointmentPrinted)
    {
        this.isAppointmentPrinted = appointmentPrinted;
    }
    /**
     * @return Returns the isAppointmentStartPrinted.
     */
    public boolean isAppointmentStartPrinted()
    {
        return isAppointmentStartPrinted;
    }
    /**
     * @param isAppointmentStartPrinted The isAppointmentStartPrinted to set.
     */
    public void setAppointmentStartPrinted(boolean isAppointmentStartPrinted)
    {
        this.isAppointmentStartPrinted = isAppointmentStartPrinted;
    }
    /**
     * @return Returns the isAppointmentEndPrinted.
     */
    public boolean isAppointmentEndPrinted()
    {
        return isAppointmentEndPrinted;
    }
    /**
     * @param isAppointmentEndPrinted The isAppointmentEndPrinted to set.
     */
    public void setAppointmentEndPrinted(boolean isAppointmentEndPrinted)
    {
        this.isAppointmentEndPrinted = isAppointmentEndPrinted;
    }
    /**
     * @return Returns the isAppointmentFromPrinted.
     */
    public boolean isAppointmentFromPrinted()
    {
        return isAppointmentFromPrinted;
    }
    /**
     * @param isAppointmentFromPrinted The isAppointmentFromPrinted to set.
     */
    public void setAppointmentFromPrinted(boolean isAppointmentFromPrinted)
    {
        this.isAppointmentFromPrinted = isAppointmentFromPrinted;
    }
    /**
     * @return Returns the isAllDayEventPrinted.
     */
    public boolean isAllDayEventPrinted()
    {
        return isAllDayEventPrinted;
    }
    /**
     * @param isAllDayEventPrinted The isAllDayEventPrinted to set.
     */
    public void setAllDayEventPrinted(boolean isAllDayEventPrinted)
    {
        this.isAllDayEventPrinted = isAllDayEventPrinted;
    }
    /**
     * @return Returns the isAllDayEventStartPrinted.
     */
    public boolean isAllDayEventStartPrinted()
    {
        return isAllDayEventStartPrinted;
    }
    /**
     * @param isAllDayEventStartPrinted The isAllDayEventStartPrinted to set.
     */
    public void setAllDayEventStartPrinted(boolean isAllDayEventStartPrinted)
    {
        this.isAllDayEventStartPrinted = isAllDayEventStartPrinted;
    }
    /**
     * @return Returns the isAllDayEventEndPrinted.
     */
    public boolean isAllDayEventEndPrinted()
    {
        return isAllDayEventEndPrinted;
    }
    /**
     * @param isAllDayEventEndPrinted The isAllDayEventEndPrinted to set.
     */
    public void setAllDayEventEndPrinted(boolean isAllDayEventEndPrinted)
    {
        this.isAllDayEventEndPrinted = isAllDayEventEndPrinted;
    }
    /**
     * @return Returns the isAllDayEventFromPrinted.
     */
    public boolean isAllDayEventFromPrinted()
    {
        return isAllDayEventFromPrinted;
    }
    /**
     * @param isAllDayEventFromPrinted The isAllDayEventFromPrinted to set.
     */
    public void setAllDayEventFromPrinted(boolean isAllDayEventFromPrinted)
    {
        this.isAllDayEventFromPrinted = isAllDayEventFromPrinted;
    }
    /**
     * @return Returns the isCellPhoneNumberPrinted.
     */
    public boolean isCellPhoneNumberPrinted()
    {
        return isCellPhoneNumberPrinted;
    }
    /**
     * @param isCellPhoneNumberPrinted The isCellPhoneNumberPrinted to set.
     */
    public void setCellPhoneNumberPrinted(boolean isCellPhoneNumberPrinted)
    {
        this.isCellPhoneNumberPrinted = isCellPhoneNumberPrinted;
    }
    /**
     * @return Returns the isCityPrinted.
     */
    public boolean isCityPrinted()
    {
        return isCityPrinted;
    }
    /**
     * @param isCityPrinted The isCityPrinted to set.
     */
    public void setCityPrinted(boolean isCityPrinted)
    {
        this.isCityPrinted = isCityPrinted;
    }
    /**
     * @return Returns the isCommentsPrinted.
     */
    public boolean isCommentsPrinted()
    {
        return isCommentsPrinted;
    }
    /**
     * @param isCommentsPrinted The isCommentsPrinted to set.
     */
    public void setCommentsPrinted(boolean isCommentsPrinted)
    {
        this.isCommentsPrinted = isCommentsPrinted;
    }
    /**
     * @return Returns the isCountryPrinted.
     */
    public boolean isCountryPrinted()
    {
        return isCountryPrinted;
    }
    /**
     * @param isCountryPrinted The isCountryPrinted to set.
     */
    public void setCountryPrinted(boolean isCountryPrinted)
    {
        this.isCountryPrinted = isCountryPrinted;
    }
    /**
     * @return Returns the isDayOnNewPage.
     */
    public boolean isDayOnNewPage()
    {
        return isDayOnNewPage;
    }
    /**
     * @param isDayOnNewPage The isDayOnNewPage to set.
     */
    public void setDayOnNewPage(boolean isDayOnNewPage)
    {
        this.isDayOnNewPage = isDayOnNewPage;
    }
    /**
     * @return Returns the isDepartmentPrinted.
     */
    public boolean isDepartmentPrinted()
    {
        return isDepartmentPrinted;
    }
    /**
     * @param isDepartmentPrinted The isDepartmentPrinted to set.
     */
    public void setDepartmentPrinted(boolean isDepartmentPrinted)
    {
        this.isDepartmentPrinted = isDepartmentPrinted;
    }
    /**
     * @return Returns the isDisplayNamePrinted.
     */
    public boolean isDisplayNamePrinted()
    {
        return isDisplayNamePrinted;
    }
    /**
     * @param isDisplayNamePrinted The isDisplayNamePrinted to set.
     */
    public void setDisplayNamePrinted(boolean isDisplayNamePrinted)
    {
        this.isDisplayNamePrinted = isDisplayNamePrinted;
    }
    /**
     * @return Returns the isE_MailPrinted.
     */
    public boolean isE_MailPrinted()
    {
        return isE_MailPrinted;
    }
    /**
     * @param isE_MailPrinted The isE_MailPrinted to set.
     */
    public void setE_MailPrinted(boolean isE_MailPrinted)
    {
        this.isE_MailPrinted = isE_MailPrinted;
    }
    /**
     * @return Returns the isEMailDisplayPrinted.
     */
    public boolean isEMailDisplayPrinted()
    {
        return isEMailDisplayPrinted;
    }
    /**
     * @param isEMailDisplayPrinted The isEMailDisplayPrinted to set.
     */
    public void setEMailDisplayPrinted(boolean isEMailDisplayPrinted)
    {
        this.isEMailDisplayPrinted = isEMailDisplayPrinted;
    }
    /**
     * @return Returns the isFaxNumberPrinted.
     */
    public boolean isFaxNumberPrinted()
    {
        return isFaxNumberPrinted;
    }
    /**
     * @param isFaxNumberPrinted The isFaxNumberPrinted to set.
     */
    public void setFaxNumberPrinted(boolean isFaxNumberPrinted)
    {
        this.isFaxNumberPrinted = isFaxNumberPrinted;
    }
    /**
     * @return Returns the isFirstNamePrinted.
     */
    public boolean isFirstNamePrinted()
    {
        return isFirstNamePrinted;
    }
    /**
     * @param isFirstNamePrinted The isFirstNamePrinted to set.
     */
    public void setFirstNamePrinted(boolean isFirstNamePrinted)
    {
        this.isFirstNamePrinted = isFirstNamePrinted;
    }
    /**
     * @return Returns the isFromPrinted.
     */
    public boolean isFromPrinted()
    {
        return isFromPrinted;
    }
    /**
     * @param isFromPrinted The isFromPrinted to set.
     */
    public void setFromPrinted(boolean isFromPrinted)
    {
        this.isFromPrinted = isFromPrinted;
    }
    /**
     * @return Returns the isGreetingPrinted.
     */
    public boolean isGreetingPrinted()
    {
        return isGreetingPrinted;
    }
    /**
     * @param isGreetingPrinted The isGreetingPrinted to set.
     */
    public void setGreetingPrinted(boolean isGreetingPrinted)
    {
        this.isGreetingPrinted = isGreetingPrinted;
    }
    /**
     * @return Returns the isHomePhoneNumberPrinted.
     */
    public boolean isHomePhoneNumberPrinted()
    {
        return isHomePhoneNumberPrinted;
    }
    /**
     * @param isHomePhoneNumberPrinted The isHomePhoneNumberPrinted to set.
     */
    public void setHomePhoneNumberPrinted(boolean isHomePhoneNumberPrinted)
    {
        this.isHomePhoneNumberPrinted = isHomePhoneNumberPrinted;
    }
    /**
     * @return Returns the isItemTypePrinted.
     */
    public boolean isItemTypePrinted()
    {
        return isItemTypePrinted;
    }
    /**
     * @param isItemTypePrinted The isItemTypePrinted to set.
     */
    public void setItemTypePrinted(boolean isItemTypePrinted)
    {
        this.isItemTypePrinted = isItemTypePrinted;
    }
    /**
     * @return Returns the isLastNamePrinted.
     */
    public boolean isLastNamePrinted()
    {
        return isLastNamePrinted;
    }
    /**
     * @param isLastNamePrinted The isLastNamePrinted to set.
     */
    public void setLastNamePrinted(boolean isLastNamePrinted)
    {
        this.isLastNamePrinted = isLastNamePrinted;
    }
    /**
     * @return Returns the isNamePrinted.
     */
    public boolean isNamePrinted()
    {
        return isNamePrinted;
    }
    /**
     * @param isNamePrinted The isNamePrinted to set.
     */
    public void setNamePrinted(boolean isNamePrinted)
    {
        this.isNamePrinted = isNamePrinted;
    }
    /**
     * @return Returns the isNoteFromPrinted.
     */
    public boolean isNoteFromPrinted()
    {
        return isNoteFromPrinted;
    }
    /**
     * @param isNoteFromPrinted The isNoteFromPrinted to set.
     */
    public void setNoteFromPrinted(boolean isNoteFromPrinted)
    {
        this.isNoteFromPrinted = isNoteFromPrinted;
    }
    /**
     * @return Returns the isNotePrinted.
     */
    public boolean isNotePrinted()
    {
        return isNotePrinted;
    }
    /**
     * @param isNotePrinted The isNotePrinted to set.
     */
    public void setNotePrinted(boolean isNotePrinted)
    {
        this.isNotePrinted = isNotePrinted;
    }
    /**
     * @return Returns the isNoteStartPrinted.
     */
    public boolean isNoteStartPrinted()
    {
        return isNoteStartPrinted;
    }
    /**
     * @param isNoteStartPrinted The isNoteStartPrinted to set.
     */
    public void setNoteStartPrinted(boolean isNoteStartPrinted)
    {
        this.isNoteStartPrinted = isNoteStartPrinted;
    }
    /**
     * @return Returns the isOwnerPrinted.
     */
    public boolean isOwnerPrinted()
    {
        return isOwnerPrinted;
    }
    /**
     * @param isOwnerPrinted The isOwnerPrinted to set.
     */
    public void setOwnerPrinted(boolean isOwnerPrinted)
    {
        this.isOwnerPrinted = isOwnerPrinted;
    }
    /**
     * @return Returns the isPageNumberPrinted.
     */
    public boolean isPageNumberPrinted()
    {
        return isPageNumberPrinted;
    }
    /**
     * @param isPageNumberPrinted The isPageNumberPrinted to set.
     */
    public void setPageNumberPrinted(boolean isPageNumberPrinted)
    {
        this.isPageNumberPrinted = isPageNumberPrinted;
    }
    /**
     * @return Returns the isPagerNumberPrinted.
     */
    public boolean isPagerNumberPrinted()
    {
        return isPagerNumberPrinted;
    }
    /**
     * @param isPagerNumberPrinted The isPagerNumberPrinted to set.
     */
    public void setPagerNumberPrinted(boolean isPagerNumberPrinted)
    {
        this.isPagerNumberPrinted = isPagerNumberPrinted;
    }
    /**
     * @return Returns the isPhoneNumberPrinted.
     */
    public boolean isPhoneNumberPrinted()
    {
        return isPhoneNumberPrinted;
    }
    /**
     * @param isPhoneNumberPrinted The isPhoneNumberPrinted to set.
     */
    public void setPhoneNumberPrinted(boolean isPhoneNumberPrinted)
    {
        this.isPhoneNumberPrinted = isPhoneNumberPrinted;
    }
    /**
     * @return Returns the isStatePrinted.
     */
    public boolean isStatePrinted()
    {
        return isStatePrinted;
    }
    /**
     * @param isStatePrinted The isStatePrinted to set.
     */
    public void setStatePrinted(boolean isStatePrinted)
    {
        this.isStatePrinted = isStatePrinted;
    }
    /**
     * @return Returns the isSubjectPrinted.
     */
    public boolean isSubjectPrinted()
    {
        return isSubjectPrinted;
    }
    /**
     * @param isSubjectPrinted The isSubjectPrinted to set.
     */
    public void setSubjectPrinted(boolean isSubjectPrinted)
    {
        this.isSubjectPrinted = isSubjectPrinted;
    }
    /**
     * @return Returns the isTaskPrinted.
     */
    public boolean isTaskPrinted()
    {
        return isTaskPrinted;
    }
    /**
     * @param isTaskPrinted The isTaskPrinted to set.
     */
    public void setTaskPrinted(boolean isTaskPrinted)
    {
        this.isTaskPrinted = isTaskPrinted;
    }
    /**
     * @return Returns the isTaskDuePrinted.
     */
    public boolean isTaskDuePrinted()
    {
        return isTaskDuePrinted;
    }
    /**
     * @param isTaskDuePrinted The isTaskDuePrinted to set.
     */
    public void setTaskDuePrinted(boolean isTaskDuePrinted)
    {
        this.isTaskDuePrinted = isTaskDuePrinted;
    }
    /**
     * @return Returns the isTaskFromPrinted.
     */
    public boolean isTaskFromPrinted()
    {
        return isTaskFromPrinted;
    }
    /**
     * @param isTaskFromPrinted The isTaskFromPrinted to set.
     */
    public void setTaskFromPrinted(boolean isTaskFromPrinted)
    {
        this.isTaskFromPrinted = isTaskFromPrinted;
    }
    /**
     * @return Returns the isTitlePrinted.
     */
    public boolean isTitlePrinted()
    {
        return isTitlePrinted;
    }
    /**
     * @param isTitlePrinted The isTitlePrinted to set.
     */
    public void setTitlePrinted(boolean isTitlePrinted)
    {
        this.isTitlePrinted = isTitlePrinted;
    }
    /**
     * @return Returns the isToPrinted.
     */
    public boolean isToPrinted()
    {
        return isToPrinted;
    }
    /**
     * @param isToPrinted The isToPrinted to set.
     */
    public void setToPrinted(boolean isToPrinted)
    {
        this.isToPrinted = isToPrinted;
    }
    /**
     * @return Returns the isTaskStartPrinted.
     */
    public boolean isTaskStartPrinted()
    {
        return isTaskStartPrinted;
    }
    /**
     * @param isTaskStartPrinted The isTaskStartPrinted to set.
     */
    public void setTaskStartPrinted(boolean isTaskStartPrinted)
    {
        this.isTaskStartPrinted = isTaskStartPrinted;
    }
    /**
     * @return Returns the isUserIdPrinted.
     */
    public boolean isUserIdPrinted()
    {
        return isUserIdPrinted;
    }
    /**
     * @param isUserIdPrinted The isUserIdPrinted to set.
     */
    public void setUserIdPrinted(boolean isUserIdPrinted)
    {
        this.isUserIdPrinted = isUserIdPrinted;
    }
    /**
     * @return Returns the isUserNamePrinted.
     */
    public boolean isUserNamePrinted()
    {
        return isUserNamePrinted;
    }
    /**
     * @param isUserNamePrinted The isUserNamePrinted to set.
     */
    public void setUserNamePrinted(boolean isUserNamePrinted)
    {
        this.isUserNamePrinted = isUserNamePrinted;
    }
    /**
     * @return Returns the isZIPPrinted.
     */
    public boolean isZIPPrinted()
    {
        return isZIPPrinted;
    }
    /**
     * @param isZIPPrinted The isZIPPrinted to set.
     */
    public void setZIPPrinted(boolean isZIPPrinted)
    {
        this.isZIPPrinted = isZIPPrinted;
    }
    /**
     * @return Returns the isMailStopPrinted.
     */
    public boolean isMailStopPrinted(){
        return isMailStopPrinted;
    }
    /**
     * @param isMailStopPrinted The isMailStopPrinted to set.
     */
    public void setMailStopPrinted(boolean isMailStopPrinted){
        this.isMailStopPrinted = isMailStopPrinted;
    }
    /**
     * @return Returns the isOrganizationPrinted.
     */
    public boolean isOrganizationPrinted(){
        return isOrganizationPrinted;
    }
    /**
     * @param isOrganizationPrinted The isOrganizationPrinted to set.
     */
    public void setOrganizationPrinted(boolean isOrganizationPrinted) {
        this.isOrganizationPrinted = isOrganizationPrinted;
    }
    /**
     * @return Returns the isScreenNamePrinted.
     */
    public boolean isScreenNamePrinted(){
          return isScreenNamePrinted;
     }
    /**
     * @param isScreenNamePrinted The isScreenNamePrinted to set.
     */
    public void setScreenNamePrinted(boolean isScreenNamePrinted) {
          this.isScreenNamePrinted = isScreenNamePrinted;
      }
     

    /**
     * @return Returns the colsNumber.
     */
    public int getColsNumber()
    {
        return colsNumber;
    }
    /**
     * @param colsNumber The colsNumber to set.
     */
    public void setColsNumber(int colsNumber)
    {
        // Zero or a negative count falls back to 3, the same as the init() default, so the column
        // count is always at least 1. For example, 0 and -4 both store 3, and 5 stores 5.
        if ( colsNumber > 0 )
            this.colsNumber = colsNumber;
        else 
            this.colsNumber = 3;
    }
    /**
     * @return Returns the rowsNumber.
     */
    public int getRowsNumber()
    {
        return rowsNumber;
    }
    /**
     * @param rowsNumber The rowsNumber to set.
     */
    public void setRowsNumber(int rowsNumber)
    {
        // Zero or a negative count falls back to 3, the same as the init() default, so the row
        // count is always at least 1. For example, 0 stores 3 and 2 stores 2.
        if ( rowsNumber > 0)
            this.rowsNumber = rowsNumber;
        else 
            this.rowsNumber = 3;    
    }
    /**
     * @return Returns the font of header.
     */
    public Font getFntHeader()
    {
        return fntHeader;
    }
    /**
     * @param fntHeader The font of header
     */
    public void setFntHeader(Font fntHeader)
    {
        // Null is rejected before assignment, so the stored header font keeps its previous value
        // when this throws.
        if (fntHeader == null )
            throw new NullPointerException();
        this.fntHeader = fntHeader;
    }
    /**
     * @return Returns the font of plain text.
     */
    public Font getFntPlainTxt()
    {
        return fntPlainTxt;
    }
    /**
     * @param fntPlainTxt The font of plain text
     */
    public void setFntPlainTxt(Font fntPlainTxt)
    {
        // Null is rejected before assignment, so the stored plain text font keeps its previous
        // value when this throws.
        if (fntPlainTxt == null)
            throw new NullPointerException();
        this.fntPlainTxt = fntPlainTxt;
    }
    /**
     * @return Returns the font of subheder.
     */
    public Font getFntSubHeader()
    {
        return fntSubHeader;
    }
    /**
     * @param fntSubHeader The font of subheder
     */
    public void setFntSubHeader(Font fntSubHeader)
    {
        // Null is rejected before assignment, so the stored subheader font keeps its previous
        // value when this throws.
        if (fntSubHeader == null )
            throw new NullPointerException();
        this.fntSubHeader = fntSubHeader;
    }
    
    /**
     * @return Returns the number of days which will be printed in day view.
     */
    
    public int getNumberOfDays()
    {
        return numberOfDays;    
    }
    
    /**
     * @param numberOfDays The numberOfDays to set.
     */
    public void setNumberOfDays(int numberOfDays)
    {
        // Zero or a negative count falls back to 1, the init() default, so the day view always
        // covers at least one day. For example, -1 stores 1 and 7 stores 7.
        if ( numberOfDays > 0)    
            this.numberOfDays = numberOfDays;
        else
            this.numberOfDays = 1;
    }
    
    /**
     * @return Returns the printAttributeSet.
     */
    public HashPrintRequestAttributeSet getPrintAttributeSet() {
        // Returns the stored set itself, not a copy, so changes made through the result change
        // this object's print attributes.
        return printAttributeSet;
    }
    /**
     * @param attributes The printAttributeSet to set.
     */
    public void setPrintAttributeSet(HashPrintRequestAttributeSet attributes) {
        // The given set is stored as is. Changes the caller later makes to it show up in this
        // object until clone() is used to detach a copy.
        this.printAttributeSet = attributes;
    }
    /**
     * 
     * @return Map of all selectable attributes of Contact object with default setttings
     */
    public Map getAddressBookSelectionState()
    {
        // A new LinkedHashMap is built on every call, so callers may change the returned map
        // without affecting later calls. Iteration follows insertion order, so the order of the
        // put calls below is the order callers see. If two ABItem keys were equal, the later put
        // would replace the value but keep the first position.
        Map mapAttrState = new LinkedHashMap();
       
        // Only these four entries default to true; all the others start false. The map is built
        // from constants and ignores the current is*Printed fields of this object. The values are
        // distinct Boolean objects, so compare them with equals or booleanValue(), not with ==.
        mapAttrState.put(ABItem.NAME,new Boolean(true));
        mapAttrState.put(ABItem.E_MAIL_ADDRESS,new Boolean(true));
        mapAttrState.put(ABItem.OFFICE_PHONE_NUMBER,new Boolean(true));
        mapAttrState.put(ABItem.DEPARTMENT,new Boolean(true));
        
        mapAttrState.put(ABItem.FAX_NUMBER,new Boolean(false));
        mapAttrState.put(ABItem.FIRST_NAME,new Boolean(false));
        mapAttrState.put(ABItem.LAST_NAME,new Boolean(false));
        mapAttrState.put(ABItem.TITLE,new Boolean(false));
        mapAttrState.put(ABItem.ADDRESS,new Boolean(false));
        mapAttrState.put(ABItem.CITY,new Boolean(false));
        mapAttrState.put(ABItem.STATE,new Boolean(false));
        mapAttrState.put(ABItem.COUNTRY,new Boolean(false));
        mapAttrState.put(ABItem.ZIP_POSTAL_CODE,new Boolean(false));

        mapAttrState.put(ABItem.MAILSTOP,new Boolean(false));
        mapAttrState.put(ABItem.HOME_PHONE_NUMBER,new Boolean(false));
        mapAttrState.put(ABItem.CELLULAR_PHONE_NUMBER,new Boolean(false));
        mapAttrState.put(ABItem.PAGER_NUMBER,new Boolean(false));
        mapAttrState.put(ABItem.DEFAULT_PHONE_NUMBER,new Boolean(false));
        mapAttrState.put(ABItem.OWNER,new Boolean(false));
        mapAttrState.put(ABItem.ORGANIZATION,new Boolean(false));
        mapAttrState.put(ABItem.COMMENTS,new Boolean(false));
        
        mapAttrState.put(ABItem.USER_ID,new Boolean(false));
        mapAttrState.put(ABItem.DOMAIN,new Boolean(false));
        mapAttrState.put(ABItem.ADDITIONAL_ROUTING,new Boolean(false));
        mapAttrState.put(ABItem.POST_OFFICE,new Boolean(false));
        mapAttrState.put(ABItem.GUID,new Boolean(false));
        mapAttrState.put(ABItem.DISTINGUISHED_NAME,new Boolean(false));
        mapAttrState.put(ABItem.NETWORK_ID,new Boolean(false));
        mapAttrState.put(ABItem.INTERNET_DOMAIN,new Boolean(false));

        mapAttrState.put(ABItem.AIM_IM_SCREEN_NAME,new Boolean(false));
        mapAttrState.put(ABItem.PREFIX,new Boolean(false));
        mapAttrState.put(ABItem.MIDDLE_NAME,new Boolean(false));
        mapAttrState.put(ABItem.HOME_ADDRESS,new Boolean(false));
        mapAttrState.put(ABItem.HOME_CITY,new Boolean(false));
        mapAttrState.put(ABItem.HOME_STATE,new Boolean(false));
        mapAttrState.put(ABItem.HOME_ZIP,new Boolean(false));
        mapAttrState.put(ABItem.HOME_COUNTRY,new Boolean(false));
        mapAttrState.put(ABItem.WEBSITE_HOME,new Boolean(false));
        mapAttrState.put(ABItem.WEBSITE_OFFICE,new Boolean(false));
        mapAttrState.put(ABItem.RESOURCE_TYPE,new Boolean(false));
        mapAttrState.put(ABItem.PRIMARY_CONTACT_NAME,new Boolean(false));
        
        return mapAttrState;
        
    }
    /**
     * Builds an independent copy of every option in this class. Only the attribute set is copied
     * deeply. Fonts are shared, which is harmless because they are replaced through the setters,
     * never changed in place.
     */
    public Object clone(){
    
        // The copy starts from a fully built object, so init() runs again here: it reads the
        // locale and builds a fresh default attribute set, which line 1087 then replaces. Every
        // field set below overwrites a default, so a new field left out of this list silently
        // reverts to its init() value in the copy.
        PrintingOptions printOption = new PrintingOptions();
        
        //true-false
        printOption.isPageNumberPrinted = this.isPageNumberPrinted;
        printOption.isUserNamePrinted = this.isUserNamePrinted;
        printOption.isItemTypePrinted = this.isItemTypePrinted;
        printOption.isFromPrinted = this.isFromPrinted;
        printOption.isToPrinted = this.isToPrinted;
        printOption.isSubjectPrinted = this.isSubjectPrinted;
        printOption.isDayOnNewPage = this.isDayOnNewPage;
        
//        all day event settings
        printOption.isAllDayEventPrinted = this.isAllDayEventPrinted;
        printOption.isAllDayEventStartPrinted = this.isAllDayEventStartPrinted;
        printOption.isAllDayEventEndPrinted = this.isAllDayEventEndPrinted;
        printOption.isAllDayEventFromPrinted = this.isAllDayEventFromPrinted;
        
//        appoinment settings
        printOption.isAppointmentPrinted = this.isAppointmentPrinted;
        printOption.isAppointmentStartPrinted =this. isAppointmentStartPrinted;
        printOption.isAppointmentEndPrinted = this.isAppointmentEndPrinted;
        printOption.isAppointmentFromPrinted = this.isAppointmentFromPrinted;
        printOption.isAppointmentPlacePrinted = this.isAppointmentPlacePrinted;
    
//        task settings
        printOption.isTaskPrinted = this.isTaskPrinted;
        printOption.isTaskStartPrinted= this.isTaskStartPrinted;
        printOption.isTaskDuePrinted = this.isTaskDuePrinted;
        printOption.isTaskFromPrinted = this.isTaskFromPrinted;
        printOption.isTaskPriorityPrinted = this.isTaskPriorityPrinted;
        
//        note settings
        printOption.isNotePrinted = this.isNotePrinted;
        printOption.isNoteStartPrinted = this.isNoteStartPrinted;
        printOption.isNoteFromPrinted = this.isNoteFromPrinted;
        
//        Address book options
        printOption.isNamePrinted = this.isNamePrinted;
        printOption.isE_MailPrinted = this.isE_MailPrinted;
        printOption.isDepartmentPrinted = this.isDepartmentPrinted;
        printOption.isPhoneNumberPrinted = this.isPhoneNumberPrinted;
        printOption.isFaxNumberPrinted = this.isFaxNumberPrinted;
        printOption.isUserIdPrinted = this.isUserIdPrinted;
        printOption.isLastNamePrinted = this.isLastNamePrinted;
        printOption.isFirstNamePrinted = this.isFirstNamePrinted;
        printOption.isTitlePrinted = this.isTitlePrinted;
        printOption.isStatePrinted = this.isStatePrinted;
        printOption.isEMailDisplayPrinted = this.isEMailDisplayPrinted;
        printOption.isCellPhoneNumberPrinted = this.isCellPhoneNumberPrinted;
        printOption.isDisplayNamePrinted = this.isDisplayNamePrinted;
        printOption.isZIPPrinted = this.isZIPPrinted;
        printOption.isCountryPrinted = this.isCountryPrinted;
        printOption.isPagerNumberPrinted = this.isPagerNumberPrinted;
        printOption.isOwnerPrinted = this.isOwnerPrinted;
        printOption.isCityPrinted = this.isCityPrinted;
        printOption.isHomePhoneNumberPrinted = this.isHomePhoneNumberPrinted;
        printOption.isAddressPrinted = this.isAddressPrinted;
        printOption.isGreetingPrinted = this.isGreetingPrinted;
        printOption.isCommentsPrinted = this.isCommentsPrinted;
        
        // These three flags are never assigned in init(), so a fresh object has them false by Java
        // default; copying them here keeps whatever a setter stored.
        printOption.isMailStopPrinted = this.isMailStopPrinted;
        printOption.isOrganizationPrinted = this.isOrganizationPrinted;
        printOption.isScreenNamePrinted = this.isScreenNamePrinted;
        
        printOption.numberOfDays = this.numberOfDays;
        
        printOption.rowsNumber = this.rowsNumber;
        printOption.colsNumber = this.colsNumber;
        
//        fonts
        
        printOption.fntHeader = this.fntHeader;
        printOption.fntSubHeader = this.fntSubHeader;
        printOption.fntPlainTxt = this.fntPlainTxt;
        // The attribute set is copied into a new HashPrintRequestAttributeSet, so adding or
        // removing attributes on the copy leaves the original's set unchanged, and the other way
        // round. The attribute objects inside the set are not copied; both sets refer to the same
        // ones.
        printOption.printAttributeSet = new HashPrintRequestAttributeSet(this.printAttributeSet);
        
        return printOption;
    }

    public boolean isAppointmentPlacePrinted() {
        return isAppointmentPlacePrinted;
    }

    public void setAppointmentPlacePrinted(boolean isAppointmentPlacePrinted) {
        this.isAppointmentPlacePrinted = isAppointmentPlacePrinted;
    }

    public boolean isTaskPriorityPrinted() {
        return isTaskPriorityPrinted;
    }

    public void setTaskPriorityPrinted(boolean isTaskPriorityPrinted) {
        this.isTaskPriorityPrinted = isTaskPriorityPrinted;
    }


}
