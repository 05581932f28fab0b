/*
 * Shrinks an image file and writes it as a JPEG into the app's cache. with() and the setters
 * configure one instance; get() then reads the bounds, picks a power-of-two sample size, decodes
 * and writes, all on the calling thread. The output is luban/ under the cache dir, named by
 * setImgName or else after the source file, and overwrites any file of that name.
 */
package com.welrania.qt.mvp.ui.widget.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a photo before upload: scales it down to at most 1280 px on its longer side and
 * writes it as a JPEG under the given name. get() runs on the calling thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private String path;
    private String imgName;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban setImgName(String imgName) {
        this.imgName = imgName;
        return this;
    }

    public File get(String path) throws IOException {
        // A non-null argument takes precedence over the path given to load().
        String source = path != null ? path : this.path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles until the longer side fits. For a 4000 px side: 4000/1, then /2=2000, then
        // /4=1000, so the result is 1000 px, which can fall well under 1280. If the first pass
        // failed, the sizes are -1 and the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        File dir = new File(context.getCacheDir(), "luban");
        dir.mkdirs();
        File out = new File(dir, imgName != null ? imgName : new File(source).getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // Quality-60 JPEG whatever the source format was; try-with-resources closes the stream
            // even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        return out;
    }
}
