package com.syreren.components.htmleditor.hyperlink;

import java.util.ArrayList;

/**
 * This class contains all links and normal text which was computed from LinkFinder  
 */

public class LinkFinderResult {
    /**
     * prefixes and links are parallel lists: prefix i is written before link i.
     * LinkFinder.getLinks always fills them as links + 1 prefixes.
     */
    private ArrayList prefixes = new ArrayList();
    private ArrayList links = new ArrayList();

    /**
     * Contructor
     */
    public LinkFinderResult(){
        super();
    }

    /**
     * Retrieves all text elements (no links)
     * 
     * @return List of all found normal text elements
     */
    public ArrayList getPrefixes(){
        // This returns the live list, so changes made by the caller affect this result.
        return prefixes;
    }

    /**
     * Retrieves all link elements
     * 
     * @return List of all found link elements
     */
    public ArrayList getLinks(){
        return links;
    }

    /**
     * Adds a String to Preifix-list
     * 
     * @param prefix
     *            which should be added
     */
    public void addPrefix(String prefix){
        prefixes.add(prefix);
    }

    /**
     * Adds a Link to Link-list
     * 
     * @param link
     *            which should be added
     */
    public void addLink(Link link){
        links.add(link);
    }

    /**
     * Adds content of an other LinkFinderResult
     */
    public void add(LinkFinderResult otherResult){
        // Both lists are appended in order, so merging recursive results keeps prefixes and links
        // paired.
        links.addAll(otherResult.getLinks());
        prefixes.addAll(otherResult.getPrefixes());
    }

    /**
     * Contructs corret HTML String containing all elements
     * 
     * @return prepared HTML string
     */
    public String getAsHTML(){
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < prefixes.size(); i++) {
            // Only prefixes are normalized. Link values are already HTML and are escaped when they
            // are built.
            result.append(HTMLUtils.normalizeTextToHTML((String) prefixes.get(i))); //normalizing prefix
            // A trailing prefix has no link after it, so links.size() may be one less than
            // prefixes.size().
            if (i < links.size()) {
                result.append(((Link) links.get(i)).getValue());
            }

        }
        return result.toString();
    }
}
