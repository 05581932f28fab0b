// Stand-in for the AMap search SDK (com.amap.api.services), an outside map service that can't be
// had here: the search error type and its success code.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
