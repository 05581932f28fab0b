/*
 * Holds the server base addresses as constants; the version-check and upload addresses are built
 * by appending paths to them.
 */
package com.welrania.qt.mvp.model.api;

public interface Api {
    String APP_DOMAIN = "http://parking.example/app-inf/";


    String GET_VERSION_CHECK = APP_DOMAIN + "sys/android/version";

    String FILE_URL = "http://parking.example/file-srv/download.do?file=";

    String FILE_CENTER_URL = "http://parking.example/";

    String UP = FILE_CENTER_URL + "file-srv/upload.do?file=";
}
