// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: the choice being built, started
// as the platform's picker by forResult.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionCreator {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    /** Numbered ticks in Matisse's own grid; the platform picker has none, so it is kept only. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = Math.max(1, maxSelectable);
        return this;
    }

    /** The platform picker draws its own thumbnails, so the engine is kept only. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** Opens the platform's picker; the result comes to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        Intent get = new Intent(Intent.ACTION_GET_CONTENT);
        get.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes != null && mimeTypes.size() == 1) {
            get.setType(mimeTypes.iterator().next().toString());
        } else {
            get.setType("image/*");
            if (mimeTypes != null && !mimeTypes.isEmpty()) {
                String[] types = new String[mimeTypes.size()];
                int i = 0;
                for (MimeType t : mimeTypes) types[i++] = t.toString();
                get.putExtra(Intent.EXTRA_MIME_TYPES, types);
            }
        }
        if (maxSelectable > 1) get.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            activity.startActivityForResult(get, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(pick, requestCode);
        }
    }
}
