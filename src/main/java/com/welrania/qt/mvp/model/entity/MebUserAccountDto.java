/*
 * Declares two private strings and no methods, so only reflection reaches them.
 */
package com.welrania.qt.mvp.model.entity;

public class MebUserAccountDto {
    private String id;
    private String userCode;
}
