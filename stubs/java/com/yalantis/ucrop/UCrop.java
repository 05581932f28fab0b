// Stand-in for uCrop (com.yalantis.ucrop): the served com.yalantis:ucrop is built on the old support
// library, and its UCropActivity does not load here. This one returns the picked image uncropped:
// start() copies the source to the destination and starts UCropActivity, which finishes at once
// with RESULT_OK and the destination Uri (or RESULT_ERROR and the copy's error).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** No cropping here, so the ratio is not applied. */
    public UCrop withAspectRatio(float x, float y) {
        return this;
    }

    /** No scaling here, so the size is not applied. */
    public UCrop withMaxResultSize(int width, int height) {
        return this;
    }

    /** The options shape the crop screen, which this stand-in has not; they are accepted only. */
    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Activity activity) {
        start(activity, REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    /** Copies the source to the destination and returns the Intent for UCropActivity. */
    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        try {
            copy(context, source, destination);
            intent.putExtra(EXTRA_OUTPUT_URI, destination);
        } catch (IOException | RuntimeException e) {
            intent.putExtra(EXTRA_ERROR, e);
        }
        return intent;
    }

    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    private static void copy(Context context, Uri from, Uri to) throws IOException {
        if (from == null || to == null) throw new IOException("source or destination Uri is null");
        if (from.equals(to)) return;
        try (InputStream in = open(context, from); OutputStream out = create(context, to)) {
            if (in == null || out == null) throw new IOException("cannot open " + from + " or " + to);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return new FileInputStream(uri.getPath());
        return context.getContentResolver().openInputStream(uri);
    }

    private static OutputStream create(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            File f = new File(uri.getPath());
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            return new FileOutputStream(f);
        }
        return context.getContentResolver().openOutputStream(uri);
    }

    /** Crop-screen options; accepted and not applied (no crop screen here). */
    public static class Options {
        public void setCompressionFormat(Bitmap.CompressFormat format) {
        }

        public void setCompressionQuality(int quality) {
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setActiveWidgetColor(int color) {
        }
    }
}
