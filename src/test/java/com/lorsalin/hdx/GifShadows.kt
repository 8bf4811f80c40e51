package com.lorsalin.hdx

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * android-gif-drawable decodes in a native library that has no JVM build: tests instrument its
 * package (its native methods then answer defaults) and skip the library load.
 */
@Implements(className = "pl.droidsonroids.gif.LibraryLoader", isInAndroidSdk = false)
class ShadowGifLibraryLoader {
    companion object {
        @JvmStatic
        @Implementation
        fun loadLibrary() {
        }
    }
}

/** The decoder's image size, which its native part would read from the file. */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
class ShadowGifInfoHandle {
    @Implementation
    fun getWidth(): Int = 16

    @Implementation
    fun getHeight(): Int = 16
}
