/*
 * Glide transformation that center-crops an image to the requested size, shrinks the result to 15%
 * of that size, and blurs the small copy with RenderScript's intrinsic blur. The returned bitmap
 * stays at the reduced size, so the view scales it up, which widens the blur. Each call creates a
 * RenderScript context and its allocations and destroys them again before returning.
 */
package app.speech;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class BlurTransformation extends CenterCrop {

    public final float radius;
    public Context appContext;

    public BlurTransformation(Context context, float radius) {
        // Keeps only the application context, so the transformation holds no Activity.
        appContext = context.getApplicationContext();
        this.radius = radius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);

        // Scales to 15% with a floor of 1 so sizes stay valid: a 200x100 target gives 30x15, and a
        // 5x5 target gives 1x1.
        int blurWidth = Math.max(1, (int) (outWidth * 0.15));
        int blurHeight = Math.max(1, (int) (outHeight * 0.15));
        Bitmap blurBitmap = Bitmap.createScaledBitmap(bitmap, blurWidth, blurHeight, false);

        // A separate copy of the small bitmap takes the blur output, so the input is not
        // overwritten while it is being read.
        Bitmap result = Bitmap.createBitmap(blurBitmap);

        RenderScript rs = RenderScript.create(appContext);
        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, blurBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, result);
        // ScriptIntrinsicBlur accepts radii only in the range (0, 25]; the value comes from the
        // constructor.
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);  /* Set the input, then sets the output (another allocation) */
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(result);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
