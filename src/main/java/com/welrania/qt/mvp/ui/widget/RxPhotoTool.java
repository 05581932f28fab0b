/*
 * Starts the camera, the system picker or the Matisse picker for a photo, then UCrop for cropping,
 * each under a request code that the calling Activity must match in its result handling. The
 * camera and crop targets are files in the app cache. Their URIs are kept in static fields, so the
 * result handler reads them from there. getPathFromUri turns whatever URI comes back into a file
 * path.
 */
package com.welrania.qt.mvp.ui.widget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.welrania.qt.mvp.ui.utils.GlideImageLoader;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Getting a photo: from the camera (result 5001) or the gallery (5002, or 23 through the image
 * picker), then cropped with UCrop (UCrop.REQUEST_CROP) into cropImageUri.
 */
public class RxPhotoTool {
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    public static final int SELECT_IMAGE = 23;

    /**
     * Set by openCameraImage. The camera writes the photo here, so the result handler reads the
     * image from this URI.
     */
    public static Uri imageUriFromCamera;
    /**
     * Set anew by every initUCrop call; the cropped image is written to this file URI.
     */
    public static Uri cropImageUri;

    private static File newFile(Context context, String prefix) {
        // Uses the external cache when there is one, else the internal cache, and creates the
        // photo subfolder when absent. Names are the prefix, a timestamp to the millisecond, and
        // .jpg.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "photo");
        dir.mkdirs();
        return new File(dir, prefix + fromDateToFormatString(new Date(), "yyyyMMddHHmmssSSS") + ".jpg");
    }

    public static void openCameraImage(Activity activity) {
        File file = newFile(activity, "camera_");
        // A content URI from FileProvider, with the package name plus .fileprovider as authority;
        // getUriForFile needs a provider with that authority whose paths cover this folder.
        imageUriFromCamera = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        // The write grant lets the camera app write to the content URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }

    public static void toSelectImage(Activity activity) {
        // The Matisse picker, limited to one image and loaded with Glide, returns on request code
        // 23.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .imageEngine(new GlideImageLoader())
                .forResult(SELECT_IMAGE);
    }

    public static void initUCrop(Activity activity, Uri uri) {
        // A fresh crop file for every call.
        cropImageUri = Uri.fromFile(newFile(activity, "crop_"));
        // The output is capped at 1080x1080.
        UCrop.of(uri, cropImageUri)
                .withMaxResultSize(1080, 1080)
                .start(activity);
    }

    /** The file behind a file or content URI; content that has no file is copied to the cache. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File URIs already carry the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the media store column for a path. A null cursor, an empty result or a null column
        // falls through to copying, as does a provider that throws on the query.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // Not a media store URI: copied below.
        }
        // The copy goes to the cache folder.
        File copy = newFile(context, "copy_");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure, including a null stream from openInputStream, gives null.
            return null;
        }
        return copy.getAbsolutePath();
    }

    public static String fromDateToFormatString(Date date, String pattern) {
        // Creates a new formatter per call, so no SimpleDateFormat instance is shared between
        // threads; the fixed locale keeps names independent of the device setting.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
