/*
 * Top-level helpers for the whole module: main-thread posting, coroutine and Rx shortcuts,
 * logging, toasts, JSON, sizes, resources, clicks and APK install. Many functions are aliases that
 * forward to one implementation, such as runOnMain, Log, ToastUtils, JsonUtils or ViewClickBinder.
 * Handlers configured in Boot and the application context from ActivityStackManager are read when
 * each helper runs.
 */
package com.miroto.mumulibrary.extentions

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.miroto.mumulibrary.boot.Boot
import com.miroto.mumulibrary.manager.ActivityStackManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch as launchJob
import java.io.File

/**
 * One main-looper handler shared by all the posting helpers here.
 */
private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Read on each use, so it reflects whatever ActivityStackManager holds at call time.
 */
private val context get() = ActivityStackManager.getApplicationContext()

// ---- 线程 ----

fun post(block: () -> Unit) {
    mainHandler.post(block)
}

fun postDelayed(delayMs: Long, block: () -> Unit) {
    mainHandler.postDelayed(block, delayMs)
}

/** token 标记这个任务，可用 Handler.removeCallbacksAndMessages(token) 取消 */
fun postDelayed(token: Any, delayMs: Long, block: () -> Unit) {
    // postAtTime with a token tags the runnable, unlike the plain postDelayed above; the delay
    // counts uptime, so time in deep sleep is not counted.
    mainHandler.postAtTime(block, token, android.os.SystemClock.uptimeMillis() + delayMs)
}

/** 在主线程执行：已在主线程时立即执行 */
fun runOnMain(block: () -> Unit) {
    // On the main thread the block runs synchronously; elsewhere it is queued and this returns at
    // once.
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/**
 * This and the next two are aliases of runOnMain.
 */
fun runOnMainThread(block: () -> Unit) = runOnMain(block)

fun runOnUiThread(block: () -> Unit) = runOnMain(block)

fun runOnUi(block: () -> Unit) = runOnMain(block)

/** 主线程协程 */
fun launch(block: suspend CoroutineScope.() -> Unit): Job = Coroutines.launch(block)

/**
 * Same as launch: both use the Coroutines scope on the main dispatcher.
 */
fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = Coroutines.launch(block)

/** 后台协程 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = GlobalScope.launchJob(Dispatchers.IO, block = block)

/** 在后台线程执行并等待结束 */
suspend fun runTask(block: suspend CoroutineScope.() -> Unit) = withContext(Dispatchers.IO, block)

/**
 * The returned lambda can be invoked from any thread and still runs block on the main thread.
 */
fun createCallbackNoParams(block: () -> Unit): () -> Unit = { runOnMain(block) }

// ---- Rx ----

/** 在 IO 线程订阅 */
fun <T> Observable<T>.observeIO(): Observable<T> = subscribeOn(Schedulers.io())

/**
 * The JVM name avoids a clash with the extension above, which compiles to the same static
 * signature.
 */
@JvmName("observeIOOf")
fun <T> observeIO(observable: Observable<T>): Observable<T> = observable.observeIO()

/** IO 线程订阅，主线程回调 */
fun <T> Observable<T>.iOToMain(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** 订阅，只处理结果，错误只记录 */
fun <T : Any> Observable<T>.doOnCallbackIgnoreError(onNext: (T) -> Unit) =
    subscribe({ onNext(it) }, { Log.e(it) })

/**
 * Emits the whole list once as a single item, not one item per element.
 */
fun <T : Any> List<T>.toObservable(): Observable<List<T>> = Observable.just(this)

// ---- 日志 ----

fun Any?.log() = Log.print(this)

/**
 * logError, logger and logError(throwable) go to Log.error, which also calls Boot's error handler;
 * e() and Log() only print.
 */
fun Throwable.logError() = Log.error(this)

/**
 * JvmName avoids a JVM signature clash with Throwable.logError, which compiles to the same static
 * method.
 */
@JvmName("logErrorOf")
fun logError(throwable: Throwable) = Log.error(throwable)

fun Throwable.logger() = Log.error(this)

/**
 * Prints at INFO level with the stack trace, and does not call the error handler.
 */
fun Throwable.printLog() = Log.print(this)

fun Throwable.e() = Log.e(this)

fun Throwable.Log() = Log.e(this)

/** 统计事件：交给 Boot 配置的事件处理 */
fun trackEvent(event: String) {
    // Without a configured handler the event is dropped; a failing handler is logged instead of
    // thrown.
    val handler = Boot.eventHandler ?: return
    runCatching { handler(context, event) }.onFailure { Log.e(it) }
}

// ---- 提示 ----

fun showToast(text: String?) = ToastUtils.show(text)

/**
 * A null text reaches ToastUtils.show as null.
 */
fun toast(text: CharSequence?) = ToastUtils.show(text?.toString())

/**
 * Renamed for Java because it compiles to the same signature as toast(CharSequence?).
 */
@JvmName("toastText")
fun CharSequence.toast() = ToastUtils.show(toString())

fun String.ToastY() = ToastUtils.show(this)

// ---- JSON ----

fun Any?.toJson(): String = if (this == null) "" else JsonUtils.toJson(this)

/**
 * Renamed because it would share a JVM signature with fromJson(String?, Class); both return null
 * for empty or unreadable JSON.
 */
@JvmName("fromJsonText")
fun <T> String.fromJson(clazz: Class<T>): T? = JsonUtils.fromJson(this, clazz)

fun <T> fromJson(json: String?, clazz: Class<T>): T? = JsonUtils.fromJson(json, clazz)

/**
 * Ordinary mutable map from the pairs; a later pair with the same key overwrites an earlier one.
 */
fun <K, V> mutableMapOfPair(vararg pairs: Pair<K, V>): MutableMap<K, V> = mutableMapOf(*pairs)

/** 权限 → 名称 */
fun permissionsOf(vararg pairs: Pair<String, String>): ArrayMap<String, String> =
    ArrayMap<String, String>().apply { pairs.forEach { put(it.first, it.second) } }

// ---- 尺寸和资源 ----

fun dpToPx(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

/**
 * dpToPx truncates toward zero: at density 1.5, 3 dp is 4.5 px and returns 4.
 */
@JvmName("dpToPxOf")
fun Float.dpToPx(): Int = dpToPx(this)

fun dp2px(dp: Float): Int = dpToPx(dp)

val Float.dp: Int get() = dpToPx(this)

/**
 * Width and height come from the application context's display metrics.
 */
fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

fun getScreenHeight(): Int = context.resources.displayMetrics.heightPixels

/**
 * The getter is renamed because its default name would clash with the getScreenWidth function.
 */
val screenWidth: Int @JvmName("screenWidth") get() = getScreenWidth()

fun screenHeight(): Int = getScreenHeight()

fun getString(@StringRes id: Int): String = context.getString(id)

fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/**
 * Renamed so it does not share a JVM signature with getDrawable(Int).
 */
@JvmName("getDrawableOf")
fun Int.getDrawable(): Drawable? = getDrawable(this)

// ---- 点击 ----

fun <T : View> T.onClick(block: (T) -> Unit) = ViewClickBinder.click(this, block)

/**
 * This and the following click helpers all forward to ViewClickBinder.click; onViewClick and bind
 * drop the view argument.
 */
fun <T : View> T.click(block: (T) -> Unit) = ViewClickBinder.click(this, block)

fun <T : View> T.bindClick(block: (T) -> Unit) = ViewClickBinder.click(this, block)

fun <T : View> T.clickNoRepeat(block: (T) -> Unit) = ViewClickBinder.click(this, block)

fun View.setOnClick(block: (View) -> Unit) = ViewClickBinder.click(this, block)

fun View.onViewClick(block: () -> Unit) = ViewClickBinder.click(this) { block() }

@JvmName("onViewClickOf")
fun onViewClick(view: View, block: () -> Unit) = view.onViewClick(block)

fun bind(view: View, block: () -> Unit) = view.onViewClick(block)

// ---- 安装 ----

/** 打开系统安装界面；文件经 <包名>.fileProvider 共享 */
fun Activity.installApk(file: File) {
    // NEW_TASK is added so startActivity works from any context that starts the intent.
    val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // From Android N a file URI cannot be handed to another app, so a FileProvider content URI
    // with a read grant is used; the manifest must declare the authority <package>.fileProvider.
    val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FileProvider.getUriForFile(this, "$packageName.fileProvider", file)
    } else Uri.fromFile(file)
    // The APK MIME type makes the system package installer handle the intent.
    intent.setDataAndType(uri, "application/vnd.android.package-archive")
    startActivity(intent)
}
