/*
 * Mutable holder of search settings. A new instance searches for the empty string, downward since
 * upDirection is false, with matchCase and matchWholeWord off and no position set.
 */
package com.novell.gw.jclient.application.dialogs;

/**
 * Settings of a text search: the text, matching options, direction and the position to search
 * from (-1 while no position is set).
 */
public class FindTextConditions {

    /**
     * Starts empty, not null. setSearchText checks nothing, so a caller may still store null.
     */
    private String searchText = "";
    private boolean matchWholeWord;
    private boolean matchCase;
    private boolean upDirection;
    /**
     * -1 marks that no position is set. setTextIndex accepts any int without a range check.
     */
    private int textIndex = -1;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public boolean isMatchWholeWord() {
        return matchWholeWord;
    }

    public void setMatchWholeWord(boolean matchWholeWord) {
        this.matchWholeWord = matchWholeWord;
    }

    public boolean isMatchCase() {
        return matchCase;
    }

    public void setMatchCase(boolean matchCase) {
        this.matchCase = matchCase;
    }

    public boolean isUpDirection() {
        return upDirection;
    }

    public void setUpDirection(boolean upDirection) {
        this.upDirection = upDirection;
    }

    public int getTextIndex() {
        return textIndex;
    }

    public void setTextIndex(int textIndex) {
        this.textIndex = textIndex;
    }
}
