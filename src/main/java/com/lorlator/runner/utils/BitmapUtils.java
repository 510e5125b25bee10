/*
 * Bitmap helpers that shrink JPEG output to a size limit, scale to a target width, and render a
 * bitmap to match an ImageView's scale type with rounded corners. compressBitmap relies on
 * compressToByteArray and decodes its bytes back into a new bitmap. fitBitmapToView works out a
 * source rectangle and a destination rectangle for each scale type and passes them to
 * drawRoundedBitmap. compressToByteArray recycles the bitmap it is given, so callers of it and of
 * compressBitmap must not use the input afterwards.
 */
package com.lorlator.runner.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片处理工具
 */

public class BitmapUtils {

    /**
     * 压缩图片到指定大小
     *
     * @param bitmap
     * @param maxSize
     * @return
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxSize) {
        // The input bitmap is recycled inside compressToByteArray; only the decoded copy can be
        // used from here on.
        byte[] byteArray = compressToByteArray(bitmap, maxSize);
        ByteArrayInputStream isBm = new ByteArrayInputStream(byteArray);
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);

        // This second encode at quality 100 only measures the result for the debug log; the
        // returned bitmap is the one decoded above.
        ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream);
        int kb = bitmapStream.toByteArray().length / 1024;
        Logger.logDebug("compress bitmap size : " + kb + "kb");
        return newBitmap;
    }

    /**
     * Get a round corner bitmap.
     *
     * @param bitmap
     * @param roundPx  the round radius.
     * @param clipRect the rect to clip the Bitmap.
     * @param bmpRect  the rect to display the Bitmap.
     * @param width    the width to new the round corner Bitmap.
     * @param height   the height to new the round corner Bitmap.
     * @return
     */
    private static Bitmap drawRoundedBitmap(Bitmap bitmap, int roundPx, Rect clipRect, Rect bmpRect, int width, int height) {

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final RectF rectF = new RectF(bmpRect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // The rounded rectangle is drawn first as an opaque mask. With SRC_IN the bitmap then
        // lands only on pixels the mask covered, so the corners and anything outside bmpRect stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The clipRect part of the source is scaled into rectF.
        canvas.drawBitmap(bitmap, clipRect, rectF, paint);
        return output;
    }

    /**
     * 创建 适应ImageView显示的 图片
     *
     * @param bitmap
     * @param imageView
     * @return
     */
    public static Bitmap fitBitmapToView(Bitmap bitmap, ImageView imageView, int roundPx) {
        Rect clipRect;
        Rect bmpRect;
        //原图的尺寸
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        //view的尺寸
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();

        int bmpWidth = 0, bmpHeight = 0;//位图的绘制宽高

        // An ImageView that has not been laid out yet reports 0, so the image's own size is used
        // for that dimension instead.
        viewWidth = viewWidth > 0 ? viewWidth : imageWidth;
        viewHeight = viewHeight > 0 ? viewHeight : imageHeight;
        switch (imageView.getScaleType()) {

            case CENTER_CROP:
                //计算view的宽高比例
                float projection = (float) viewWidth / (float) viewHeight;
                //计算图原的宽高比例
                float frame = (float) imageWidth / (float) imageHeight;
                int x = 0, y = 0;
                int clipWidth, clipHeight;
                // For example, a 200x100 view (ratio 2) and a 400x400 image (ratio 1) take this
                // branch: clipHeight = 100 * 400/200 = 200, y = 100, clipRect = (0,100,400,300),
                // and the output is min(200,400) x min(100,200) = 200x100.
                if (projection > frame) {
                    //view更宽，按view的比例裁剪原图的高度
                    clipHeight = (int) (viewHeight * ((float) imageWidth / viewWidth));
                    y = (imageHeight - clipHeight) / 2;
                    clipWidth = imageWidth;
                } else {
                    //view更高，按view的比例裁剪原图的宽度
                    clipWidth = (int) (viewWidth * ((float) imageHeight / viewHeight));
                    x = (imageWidth - clipWidth) / 2;
                    clipHeight = imageHeight;
                }
                bmpWidth = Math.min(viewWidth, clipWidth);
                bmpHeight = Math.min(viewHeight, clipHeight);
                clipRect = new Rect(x, y, clipWidth + x, clipHeight + y);
                bmpRect = new Rect(0, 0, bmpWidth, bmpHeight);
                break;
            // For example, a 300x300 view and a 600x300 image: viewSpace 1 is not greater than
            // imageSpace 2, so bw = 300, bh = 300 / (600/300) = 150, left = 0 and top = 75. The
            // output keeps the view size of 300x300 with the image band centered.
            case CENTER_INSIDE:
                //按比例缩放到view内，不放大原图，并在view中居中
                int bh, bw;
                float imageSpace = (float) imageWidth / imageHeight;
                float viewSpace = (float) viewWidth / viewHeight;
                if (viewSpace > imageSpace) {
                    bh = viewHeight > imageHeight ? imageHeight : viewHeight;
                    bw = (int) (imageWidth / ((float) imageHeight / bh));
                } else {
                    bw = viewWidth > imageWidth ? imageWidth : viewWidth;
                    bh = (int) (imageHeight / (imageWidth / (float) bw));
                }
                //居中显示的起点
                int left = (viewWidth - bw) / 2;
                int top = (viewHeight - bh) / 2;
                clipRect = new Rect(0, 0, imageWidth, imageHeight);
                bmpRect = new Rect(left, top, left + bw, top + bh);
                bmpWidth = viewWidth;
                bmpHeight = viewHeight;
                break;
            // Stretches the whole image over the whole view and ignores the aspect ratio.
            case FIT_XY:

                clipRect = new Rect(0, 0, imageWidth, imageHeight);
                bmpRect = new Rect(0, 0, viewWidth, viewHeight);

                bmpWidth = viewWidth;
                bmpHeight = viewHeight;
                break;

            // No scaling: a centered region no larger than the view is cut from the image and
            // drawn at the same size.
            case MATRIX:
            case CENTER:
                bmpWidth = Math.min(viewWidth, imageWidth);
                bmpHeight = Math.min(viewHeight, imageHeight);
                int startx = (imageWidth - bmpWidth) / 2;
                int starty = (imageHeight - bmpHeight) / 2;
                clipRect = new Rect(startx, starty, startx + bmpWidth, starty + bmpHeight);
                bmpRect = new Rect(0, 0, bmpWidth, bmpHeight);
                break;
            // Covers the remaining scale types. The image is scaled up or down to fit one view
            // dimension with its aspect ratio kept, and the output is exactly the scaled size with
            // no offset; a 300x300 view and a 100x200 image give 150x300.
            default:
                float is = (float) imageWidth / imageHeight;
                float vs = (float) viewWidth / viewHeight;
                if (vs > is) {
                    bmpHeight = viewHeight;
                    bmpWidth = (int) (imageWidth / (imageHeight / (float) viewHeight));
                } else {
                    bmpHeight = (int) (imageHeight / (imageWidth / (float) viewWidth));
                    bmpWidth = viewWidth;
                }
                clipRect = new Rect(0, 0, imageWidth, imageHeight);
                bmpRect = new Rect(0, 0, bmpWidth, bmpHeight);
                break;
        }
        // On OutOfMemoryError the original, unchanged bitmap is returned.
        try {
            bitmap = drawRoundedBitmap(bitmap, roundPx, clipRect, bmpRect, bmpWidth, bmpHeight);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 处理图片
     *
     * @param image   需要处理的bitmap
     * @param maxSize 图片需要最大处理的大小，单位 KB
     * @return
     */
    public static byte[] compressToByteArray(Bitmap image, int maxSize) {
        // Size is the byte length divided by 1024 with integer division, so a 1.9 KB result counts
        // as 1 KB against maxSize.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass is at quality 100, and each later pass steps down by 5. The loop stops
        // after the pass at quality 0, so if maxSize cannot be reached, that result is kept.
        int options = 100;
        //质量压缩方法，把压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        //循环判断压缩后图片是否大于maxSize,大于继续压缩
        while (baos.toByteArray().length / 1024 > maxSize && options >= 0) {
            // 重置baos即清空baos
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // 每次都减少5
            options -= 5;
        }
        byte[] compressData = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Recycles the caller's bitmap; the caller must not use it after this returns.
        image.recycle();

        return compressData;
    }

    /**
     * Scales both axes by desWidth / width, so the aspect ratio is kept: a 1000x500 bitmap with
     * desWidth 500 uses 0.5 and gives 500x250. If createBitmap rejects the arguments with
     * IllegalArgumentException, the original bitmap is returned.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapOrg, int desWidth) {
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();

        float scaleWidth = ((float) desWidth) / width;
        float scaleHeight = scaleWidth;

        // 创建操纵图片用的matrix对象
        Matrix matrix = new Matrix();
        // 重置矩阵
        matrix.reset();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // 创建图片，失败时返回原图
        Bitmap resizedBitmap = bitmapOrg;
        try {
            resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
        } catch (IllegalArgumentException e) {
        }
        return resizedBitmap;
    }

}
