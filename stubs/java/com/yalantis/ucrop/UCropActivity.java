// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity): the served uCrop needs the old
// support library and does not load here. No UI: it finishes at once, RESULT_OK with the (uncropped)
// output Uri that UCrop.start put in its Intent, or UCrop.RESULT_ERROR with the copy's error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri output = UCrop.getOutput(getIntent());
        Intent result = new Intent();
        if (output != null) {
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
            setResult(RESULT_OK, result);
        } else {
            Throwable error = UCrop.getError(getIntent());
            result.putExtra(UCrop.EXTRA_ERROR, error != null ? error : new IllegalStateException("no output"));
            setResult(UCrop.RESULT_ERROR, result);
        }
        finish();
    }
}
