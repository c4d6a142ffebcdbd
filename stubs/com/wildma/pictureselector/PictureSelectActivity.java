// Stand-in for wildma PictureSelector's PictureSelectActivity (not served): picks a gallery image, crops it with the system crop screen and returns it as "picture_result"; only what this app starts.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.media.CropUtils;
import app.media.SelectedMedia;
import app.media.UriPathResolver;

/**
 * Started for a result with the extras enable_crop, crop_width, crop_Height, ratio_Width, ratio_Height.
 * Returns RESULT_OK with a SelectedMedia under "picture_result" (isSelected: the picture was cropped),
 * or RESULT_CANCELED. There is no camera choice: the picture comes from the gallery.
 */
public class PictureSelectActivity extends Activity {
    private static final int PICK = 1;
    private static final int CROP = 2;
    private boolean enableCrop;
    private int cropWidth, cropHeight, ratioWidth, ratioHeight;
    private Uri picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        enableCrop = in.getBooleanExtra("enable_crop", true);
        cropWidth = in.getIntExtra("crop_width", 200);
        cropHeight = in.getIntExtra("crop_Height", 200);
        ratioWidth = in.getIntExtra("ratio_Width", 1);
        ratioHeight = in.getIntExtra("ratio_Height", 1);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        try {
            startActivityForResult(pick, PICK);
        } catch (ActivityNotFoundException e) {
            Log.w("PictureSelectActivity", "no gallery to pick from", e);
            finishWith(null, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finishWith(null, false);
            return;
        }
        if (requestCode == PICK) {
            picked = data == null ? null : data.getData();
            if (picked == null) {
                finishWith(null, false);
            } else if (enableCrop) {
                try {
                    startActivityForResult(CropUtils.createCropIntent(this, picked, cropWidth, cropHeight, ratioWidth, ratioHeight), CROP);
                } catch (ActivityNotFoundException e) {
                    Log.w("PictureSelectActivity", "no crop screen; returning the picture uncropped", e);
                    finishWith(picked, false);
                }
            } else {
                finishWith(picked, false);
            }
        } else if (requestCode == CROP) {
            finishWith(CropUtils.outputUri, true);
        }
    }

    private void finishWith(Uri uri, boolean cropped) {
        if (uri == null) {
            setResult(RESULT_CANCELED);
        } else {
            SelectedMedia media = new SelectedMedia();
            media.uri = uri;
            media.fileName = "file".equals(uri.getScheme()) ? uri.getPath() : pathOf(uri);
            media.isSelected = cropped;
            setResult(RESULT_OK, new Intent().putExtra("picture_result", media));
        }
        finish();
    }

    private String pathOf(Uri uri) {
        try {
            return UriPathResolver.getPathFromUri(this, uri);
        } catch (RuntimeException e) {
            Log.w("PictureSelectActivity", "no file path for " + uri, e);
            return null;
        }
    }
}
