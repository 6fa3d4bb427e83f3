/*
 * Holds the values of one filter row: the chosen field id, the condition operator id, the value
 * type, the value and the row operator. It is a plain mutable holder with no checks; RowPane sets
 * the row operator on the instance a condition field returns, taking it from the row's operator
 * button.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.engine.Filter;

public class RowPaneInfo {
    private int fieldID;
    private int operatorID;
    private int valueType;
    private Filter.FilterValue value;
    private int rowOperator;

    public RowPaneInfo(int fieldID, int operatorID, int valueType, Filter.FilterValue value, int rowOperator) {
        this.fieldID = fieldID;
        this.operatorID = operatorID;
        this.valueType = valueType;
        this.value = value;
        this.rowOperator = rowOperator;
    }

    /**
     * Leaves every int field at 0 and value null until the setters run.
     */
    public RowPaneInfo() {
    }

    public int getFieldID() {
        return fieldID;
    }

    public void setFieldID(int fieldID) {
        this.fieldID = fieldID;
    }

    public int getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(int operatorID) {
        this.operatorID = operatorID;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public Filter.FilterValue getValue() {
        return value;
    }

    public void setValue(Filter.FilterValue value) {
        this.value = value;
    }

    public int getRowOperator() {
        return rowOperator;
    }

    public void setRowOperator(int rowOperator) {
        this.rowOperator = rowOperator;
    }
}
