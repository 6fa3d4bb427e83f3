/*
 * A mutable holder for the logged-in user's identity and connection details. Only the id is fixed
 * at construction. Every other field starts null, or 0 for the port, until its setter is called,
 * so readers must allow for unset values.
 */
package com.novell.gw.jclient.bl.om;

import com.novell.gw.ab.Addressable;

/**
 * Who is logged in to a data store and where: filled by EngineCommandManager from the store.
 */
public class GWUserInfo {

    private String id;
    private String name;
    private String guid;
    private String password;
    private String fileId;
    private String postOffice;
    /**
     * Stays 0 until setPort is called.
     */
    private int port;
    private String serverIP;
    private String cachingPath;
    private String fromText;
    private Addressable userFields;

    /**
     * The id has no setter, so it cannot change for the life of the object.
     */
    public GWUserInfo(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    public String getPostOffice() {
        return postOffice;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getCachingPath() {
        return cachingPath;
    }

    public void setCachingPath(String cachingPath) {
        this.cachingPath = cachingPath;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    /**
     * Held as given; the Addressable is not copied.
     */
    public void setUserFields(Addressable userFields) {
        this.userFields = userFields;
    }
}
