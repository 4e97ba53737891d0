/*
 * Cuts bitmaps to a centred square, and to a circle inside that square, for round thumbnails.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class ImageCropper {

    /**
     * The largest centred square of the bitmap.
     */
    public static Bitmap crop(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets centre the square: a 400 by 300 bitmap gives side 300 at x 50, y 0. Integer
        // division rounds an odd leftover down.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /**
     * The centred square of the bitmap cut to a circle.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        Bitmap square = crop(bitmap);
        int side = square.getWidth();
        // ARGB_8888 is used so the corners outside the circle can stay transparent.
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        // SRC_IN keeps the picture only where the circle was drawn, so everything outside it stays
        // clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect rect = new Rect(0, 0, side, side);
        // The same rect is used as source and target, so the square is drawn one to one without
        // scaling.
        canvas.drawBitmap(square, rect, rect, paint);
        return output;
    }
}
