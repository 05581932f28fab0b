/*
 * Declares an empty entity class that has no fields, constructors or methods.
 */
package com.welrania.qt.mvp.model.entity;

public class BoPkinDto {
}
