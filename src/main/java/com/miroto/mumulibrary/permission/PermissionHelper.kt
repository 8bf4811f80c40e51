/*
 * Requests runtime permissions for a FragmentActivity. Permissions already held are answered from
 * a self-check, and the rest go through a headless RequestFragment, found or added by TAG, whose
 * launcher returns a map from name to granted. results turns that map into one Permission per
 * asked name, in the caller's order. The vararg request streams these results; the callback
 * request, fed by permissions, folds them into one.
 */
package com.miroto.mumulibrary.permission

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/**
 * 运行时权限申请：已获得的直接返回，其余通过一个不可见的 Fragment 向系统申请
 */
object PermissionHelper {
    private const val TAG = "com.miroto.mumulibrary.permission.PermissionHelper"

    fun with(activity: FragmentActivity): Requester = Requester(activity)

    class Requester(private val activity: FragmentActivity) {
        private var names: Array<out String> = emptyArray()

        fun isGranted(permission: String): Boolean =
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

        /** 逐个发出每个权限的结果，最后一项 isLast() 为 true */
        fun request(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
            val start = Runnable {
                requestAll(permissions) { results ->
                    results.forEach { emitter.onNext(it) }
                    emitter.onComplete()
                }
            }
            // The fragment transaction and the launcher must run on the main thread, so a
            // subscription made on another thread posts the start there.
            if (Looper.myLooper() == Looper.getMainLooper()) start.run() else Handler(Looper.getMainLooper()).post(start)
        }

        fun permissions(vararg permissions: String): Requester {
            names = permissions
            return this
        }

        /** 合并为一个结果：全部获得才算获得 */
        fun request(callback: (Permission) -> Unit) {
            // Runs on the calling thread. With no names set, the results are empty and the
            // combined result counts as granted. The rationale flag is true if any denied name may
            // still show one, so isPermanentlyDenied holds only when every denied name is blocked.
            requestAll(names) { results ->
                val granted = results.all { it.granted }
                val denied = results.filter { !it.granted }
                callback(
                    Permission(
                        results.joinToString(",") { it.name },
                        granted,
                        denied.any { it.shouldShowRequestPermissionRationale },
                        true,
                        granted
                    )
                )
            }
        }

        private fun requestAll(permissions: Array<out String>, done: (List<Permission>) -> Unit) {
            val missing = permissions.filterNot { isGranted(it) }
            if (missing.isEmpty()) {
                done(results(permissions, emptyMap()))
                return
            }
            val fm = activity.supportFragmentManager
            // commitNow attaches the fragment synchronously, so it is created before launch is
            // called. Reusing the tagged fragment avoids stacking a new one on each request.
            val fragment = fm.findFragmentByTag(TAG) as? RequestFragment
                ?: RequestFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
            fragment.request(missing.toTypedArray()) { answers -> done(results(permissions, answers)) }
        }

        private fun results(permissions: Array<out String>, answers: Map<String, Boolean>): List<Permission> {
            // Names missing from the answers were already held, so they fall back to a fresh
            // check. For example, asking CAMERA (held) and RECORD_AUDIO (denied) gives: CAMERA
            // granted; RECORD_AUDIO denied, with its rationale read from the activity; last true
            // only on RECORD_AUDIO; allGranted false on both.
            val granted = permissions.map { answers[it] ?: isGranted(it) }
            val all = granted.all { it }
            return permissions.mapIndexed { i, name ->
                Permission(
                    name,
                    granted[i],
                    !granted[i] && activity.shouldShowRequestPermissionRationale(name),
                    i == permissions.size - 1,
                    all
                )
            }
        }
    }

    /** 接收系统的申请结果 */
    class RequestFragment : Fragment() {
        /**
         * Holds a single pending callback, so a request made before the previous answer arrives
         * replaces it. The callback is cleared before it is invoked, so a request made from inside
         * it can set a new one.
         */
        private var pending: ((Map<String, Boolean>) -> Unit)? = null

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val callback = pending
            pending = null
            callback?.invoke(it)
        }

        fun request(permissions: Array<String>, callback: (Map<String, Boolean>) -> Unit) {
            pending = callback
            launcher.launch(permissions)
        }
    }
}
