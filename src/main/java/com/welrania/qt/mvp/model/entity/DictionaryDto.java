/*
 * Read-only lookup entry: a group name plus a key and its value, with no setters.
 */
package com.welrania.qt.mvp.model.entity;

public class DictionaryDto {
    private String lookupName;
    private String lookupKey;
    private String lookupValue;

    public String getLookupName() {
        return lookupName;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public String getLookupValue() {
        return lookupValue;
    }
}
