package com.novell.gw.jclient.bl.om.search;

import com.syreren.cache.IdentifiedObject;

/**
 * One condition of an item search: an operator sign and a test of an object against it.
 */
public abstract class AbstractItemCondition {

    protected int conditionSign;

    protected AbstractItemCondition(int conditionSign) {
        this.conditionSign = conditionSign;
    }

    public abstract boolean check(IdentifiedObject obj);
}
