/*
 * Gives several names to three tests: not null for any object, not empty for strings and
 * collections, and not blank for strings after trimming. Every method returns false on null.
 */
package com.welrania.qt.mvp.ui.utils;

import java.util.Collection;

/**
 * Null and emptiness checks used before reading replies, lists and input. Callers test a reply's
 * isSuccess separately.
 */
public class CheckUtils {

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isValid(Object object) {
        return object != null;
    }

    /**
     * Only null is rejected; a reply object passes whatever its content.
     */
    public static boolean checkResponse(Object response) {
        return response != null;
    }

    public static boolean isValidResponse(Object response) {
        return response != null;
    }

    /**
     * An empty string fails but spaces pass; use hasText to reject text that is only whitespace.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Overloads are chosen at compile time, so a String or list passed as Object gets only this
     * null check and no emptiness check.
     */
    public static boolean isNotEmpty(Object object) {
        return object != null;
    }

    public static boolean isEmpty(String text) {
        return !isNotEmpty(text);
    }

    public static boolean isEmpty(Collection<?> list) {
        return !isNotEmpty(list);
    }

    /**
     * For example "  " fails here but passes isNotEmpty.
     */
    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isNotBlank(String text) {
        return hasText(text);
    }

    /**
     * Text that is only whitespace passes.
     */
    public static boolean isValidInput(String text) {
        return isNotEmpty(text);
    }

    public static boolean checkContent(String text) {
        return hasText(text);
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean hasItems(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean hasData(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean isNotEmptyList(Collection<?> list) {
        return isNotEmpty(list);
    }
}
