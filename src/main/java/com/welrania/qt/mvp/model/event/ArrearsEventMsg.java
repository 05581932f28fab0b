/*
 * Carries no data. Only the type of the event object can signal anything.
 */
package com.welrania.qt.mvp.model.event;

public class ArrearsEventMsg {
}
