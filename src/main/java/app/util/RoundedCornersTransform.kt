/*
 * Glide bitmap transformation that rounds corners by a fixed pixel radius through
 * TransformationUtils. Equality, hash and disk-cache key all come from the ID string and the
 * radius, so instances with the same radius share cached results.
 */
package app.util

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide 变换：圆角，半径为 radius 像素
 */
class RoundedCornersTransform(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    /**
     * Feeds the ID bytes, then the radius as four big-endian bytes, into the cache key. A radius
     * of 8 adds bytes 00 00 00 08, so changing either value gives a separate cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornersTransform && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    private companion object {
        /** Part of Glide's disk-cache key, so it keeps the class's former package name. */
        const val ID = "app.util2.RoundedCornersTransform"
    }
}
