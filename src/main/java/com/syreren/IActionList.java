/*
 * Contract for registering actions and retrieving or performing them by key.
 */
package com.syreren;

public interface IActionList {

    public void addAction(AppAction action);
    public AppAction getAction(String key);
    public void performAction(String key);
}
