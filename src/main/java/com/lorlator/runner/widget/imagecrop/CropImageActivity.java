package com.lorlator.runner.widget.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.binding.ModifyAvatarBinding;
import com.lorlator.runner.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片剪裁: shows the image file of extra "path" (camera shot or album pick) in a CropImageView,
 * turns it left or right; save writes the framed square as a JPEG file and returns RESULT_OK with
 * "path" = that file, cancel returns RESULT_CANCELED. Started for a result by the avatar,
 * real-name, health-certificate and skill-certificate screens.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

    /** Longest side the image is decoded to (a crop for an avatar or a certificate photo). */
    private static final int MAX_SIDE = 1280;

    private ModifyAvatarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.gl_modify_avatar);
        Bitmap bitmap = decode(getIntent().getStringExtra("path"));
        // A missing extra, a path that is not a file, or an undecodable file all cancel. The
        // screen closes before any button is wired, so save never runs without an image.
        if (bitmap == null) {
            Logger.logError("CropImageActivity: no image at " + getIntent().getStringExtra("path"));
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        binding.cropImageView.setImageBitmap(bitmap);
        binding.rotateLeftButton.setOnClickListener(this);
        binding.rotateRightButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
    }

    private static Bitmap decode(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample until the longest side fits. For 4000×3000, 4000/2 = 2000 and 4000/4
        // = 1000, so the sample is 4 and the decode is about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.rotateLeftButton) {
            binding.cropImageView.rotate(-90);
        } else if (v == binding.rotateRightButton) {
            binding.cropImageView.rotate(90);
        } else if (v == binding.cancelButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == binding.saveButton) {
            save();
        }
    }

    private void save() {
        File dir = new File(getCacheDir(), "crop");
        // A timestamped name gives each save its own file under the cache directory "crop".
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        Bitmap cropped = binding.cropImageView.getCroppedImage();
        FileOutputStream out = null;
        try {
            // A directory that cannot be created ends the screen through the same canceled path as
            // a write error.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            out = new FileOutputStream(file);
            // JPEG quality 90.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.logError("CropImageActivity: " + e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the file is complete or the error was reported above
                }
            }
        }
        // Reached only after the stream is closed in finally; the result carries the absolute
        // path.
        setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
    }
}
