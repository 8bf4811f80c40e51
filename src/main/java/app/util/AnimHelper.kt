/*
 * Scales one view up from nothing about its centre while a second view scales down, then after a
 * fixed delay swaps them so the second grows back and the first shrinks away, and reports
 * completion through a callback. Both half-second animations share the same centre pivot and keep
 * their final scale when they end.
 */
package app.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class AnimHelper {
    companion object {
        private fun scaleOut(view: View) {
            val scaleAnimation =
                ScaleAnimation(
                    1f,  // 起始x方向的尺寸
                    0f,  // 终点x方向的尺寸
                    1f,  // 起始y方向上的尺寸
                    0f,  // 终点y方向的尺寸
                    Animation.RELATIVE_TO_SELF,  // 相对模式，X坐标的类型
                    0.5f,  // x方向上原点的坐标，50%处
                    Animation.RELATIVE_TO_SELF,  // 相对模式，Y坐标的类型
                    0.5f // y方向上原点的坐标，50%处
                )
            // Plays once for 500 ms. fillAfter keeps the final scale, so after scaleOut the view
            // stays shrunk to nothing even though its visibility is never changed.
            scaleAnimation.duration = 500
            scaleAnimation.repeatCount = 0
            scaleAnimation.fillAfter = true
            view.startAnimation(scaleAnimation)
        }

        private fun scaleIn(view: View) {
            val scaleAnimation = ScaleAnimation(
                0f,
                1f,
                0f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            scaleAnimation.duration = 500
            scaleAnimation.repeatCount = 0
            scaleAnimation.fillAfter = true
            view.startAnimation(scaleAnimation)
        }

        /**
         * 放大scaleView、缩小translateView，延迟后两者互换
         */
        fun playShowAnimation(scaleView: View, translateView: View, onEnd: (Boolean) -> Unit) {
            // Visibility is set before scaling so that a view starting as GONE or INVISIBLE can be
            // seen growing.
            scaleView.visibility = View.VISIBLE
            AnimHelper.scaleIn(scaleView)
            AnimHelper.scaleOut(translateView)
            // The swap is posted 1600 ms later on the view's queue, after both 500 ms animations
            // have finished. onEnd only ever receives true.
            scaleView.postDelayed({
                translateView.visibility = View.VISIBLE
                AnimHelper.scaleIn(translateView)
                AnimHelper.scaleOut(scaleView)
                onEnd(true)
            }, 1600)
        }
    }
}
