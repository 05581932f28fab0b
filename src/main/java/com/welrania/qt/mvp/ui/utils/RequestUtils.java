/*
 * Builds a signed auth header from the current time and the stored "id" and "token" preferences,
 * and wraps files and JSON text into OkHttp request bodies. The header has the form
 * "code=<id>;timestamp=<digits>;signature=<sig>", and the code is left empty when no id is stored.
 * The remaining public methods are aliases that return exactly what buildAuthHeader or
 * createJsonBody return.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;

import security.signature.util.SignatureUtils;

import java.io.File;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestUtils {

    public static String buildAuthHeader(Context context) {
        // Stays empty if signing throws, since the catch only prints the stack trace and falls
        // through to return "".
        String authHeaderStr = "";
        //客户端时间
        String timestamp = DateUtils.formatDateTime(new Date());
        //去掉时间中的"-"、空格和":"
        timestamp = timestamp.replaceAll("-", "");
        timestamp = timestamp.replaceAll(" ", "");
        timestamp = timestamp.replaceAll(":", "");

        me.jessyan.art.utils.LogUtils.debugInfo("PREF_USERCODE----》" + me.jessyan.art.utils.DataHelper.getStringSF(context, "id"));
        try {
            if (CheckUtils.isNotEmpty(me.jessyan.art.utils.DataHelper.getStringSF(context, "id"))) {
                // The signature covers the id, the timestamp and the token, in that order.
                String signature = SignatureUtils.sign(me.jessyan.art.utils.DataHelper.getStringSF(context, "id"), timestamp,
                        me.jessyan.art.utils.DataHelper.getStringSF(context, "token"));
                authHeaderStr = "code=" + me.jessyan.art.utils.DataHelper.getStringSF(context, "id") + ";timestamp=" + timestamp +
                        ";signature=" + signature;
            } else {
                // With no stored id, an empty code is signed and the header carries "code=" with
                // no value.
                String signature = SignatureUtils.sign("", timestamp, me.jessyan.art.utils.DataHelper.getStringSF(context, "token"));
                authHeaderStr = "code=" + ";timestamp=" + timestamp +
                        ";signature=" + signature;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return authHeaderStr;
    }

    /**
     * 创建文件Body
     *
     * @param filePath 文件路径
     * @return Part
     */
    public static MultipartBody.Part createFilePart(String filePath) {
        File file = new File(filePath);
        // The file is sent under form field "file", named after the last segment of its path; this
        // method does not check that the file exists.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }


    /**
     * 创建JsonBody
     *
     * @param jsonModel JSON字符串
     * @return RequestBody
     */
    public static RequestBody createJsonBody(String jsonModel) {
        // The JSON text is sent as UTF-8 with a JSON content type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonModel);
    }

    /**
     * Same result as buildAuthHeader, so each call produces a fresh timestamp and signature.
     */
    public static String buildHeader(Context context) {
        return buildAuthHeader(context);
    }

    public static String getToken(Context context) {
        return buildAuthHeader(context);
    }

    public static String buildParams(Context context) {
        return buildAuthHeader(context);
    }

    public static String buildRequestParams(Context context) {
        return buildAuthHeader(context);
    }

    /**
     * Same result as createJsonBody.
     */
    public static RequestBody toRequestBody(String jsonModel) {
        return createJsonBody(jsonModel);
    }

    public static RequestBody createBody(String jsonModel) {
        return createJsonBody(jsonModel);
    }

    public static RequestBody buildBody(String jsonModel) {
        return createJsonBody(jsonModel);
    }
}
