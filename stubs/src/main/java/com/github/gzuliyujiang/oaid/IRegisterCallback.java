// Stand-in for Android-OAID (com.github.gzuliyujiang.oaid): the OAID result callback.
package com.github.gzuliyujiang.oaid;

public interface IRegisterCallback {
    /** oaid is null when no OAID could be had; exception then says why. */
    default void onComplete(String oaid, Exception exception) {
    }
}
