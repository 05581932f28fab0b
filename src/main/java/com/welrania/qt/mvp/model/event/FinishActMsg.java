package com.welrania.qt.mvp.model.event;

/**
 * Empty message type: it has no fields, so only its type carries meaning.
 */
public class FinishActMsg {
}
