package com.syreren.components.htmleditor.hyperlink;

/**
 * A link found in text: the text as written, the address with its protocol, and its HTML anchor.
 */
public class Link {
    private String name;
    private String nameWithProtocol;
    private String value;

    public void setName(String name){
        this.name = name;
    }

    public String getNameWithProtocol(){
        return nameWithProtocol;
    }

    public void setNameWithProtocol(String nameWithProtocol){
        this.nameWithProtocol = nameWithProtocol;
    }

    /**
     * The anchor markup that replaces the text in HTML.
     */
    public String getValue(){
        return value;
    }

    public void setValue(String value){
        this.value = value;
    }
}
