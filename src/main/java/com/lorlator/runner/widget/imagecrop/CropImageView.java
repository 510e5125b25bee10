package com.lorlator.runner.widget.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The picture of the crop screen (CropImageActivity, layout gl_modify_avatar): shows an image
 * fitted into the view, turned in quarter turns, under a centred square frame; the crop is the
 * part of the image inside that frame.
 */
public class CropImageView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private Bitmap bitmap;
    private int degrees;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new image starts unturned.
        degrees = 0;
        invalidate();
    }

    /** Turns the image by a multiple of 90 degrees (negative: to the left). */
    public void rotate(int by) {
        // Keeps degrees within 0..359, e.g. 0 + (-90) = -90, % 360 = -90, + 360 = 270, % 360 =
        // 270.
        degrees = ((degrees + by) % 360 + 360) % 360;
        invalidate();
    }

    public int getRotationDegrees() {
        return degrees;
    }

    /** The image turned as shown, cut to the centred square that the frame marks; null without an image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Bitmap turned = bitmap;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The turned copy matches what onDraw shows, so the centred square below is the framed
            // part.
            turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int side = Math.min(turned.getWidth(), turned.getHeight());
        // For 1000×750: side 750, x offset 125, y offset 0.
        return Bitmap.createBitmap(turned, (turned.getWidth() - side) / 2, (turned.getHeight() - side) / 2, side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A quarter turn swaps the shown width and height used for fitting.
        boolean sideways = degrees % 180 != 0;
        float imageW = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float imageH = sideways ? bitmap.getWidth() : bitmap.getHeight();
        // Fits the whole image, e.g. 750×1000 shown in 1080×1920: min(1.44, 1.92) = 1.44.
        float scale = Math.min(getWidth() / imageW, getHeight() / imageH);
        Matrix matrix = new Matrix();
        // The order matters. The image is centred on the origin, turned, scaled, then moved to the
        // view centre; another order turns it about its corner.
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(degrees);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bitmap, matrix, null);

        // The frame side is the shorter shown side. It is the same square getCroppedImage cuts, at
        // screen scale.
        float side = Math.min(imageW, imageH) * scale;
        RectF frame = new RectF((getWidth() - side) / 2, (getHeight() - side) / 2,
                (getWidth() + side) / 2, (getHeight() + side) / 2);
        // Four bands shade only the area outside the frame, leaving the inside undimmed.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }
}
