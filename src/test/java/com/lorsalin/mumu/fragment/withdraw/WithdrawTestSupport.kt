package com.lorsalin.mumu.fragment.withdraw

import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.miroto.mumulibrary.base.BaseFragmentActivity
import com.miroto.mumulibrary.manager.ActivityStackManager
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Idles the main looper (answers arrive on other threads) until cond holds; fails after 5 s. */
fun waitUntil(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (runCatching(cond).getOrDefault(false)) return
        Thread.sleep(10)
    }
    assertTrue("timed out waiting for $what", false)
}

/** Loads the server's settings and logs a new user in with WeChat through the app's own requests. */
fun loginUser(openId: String) {
    ActivityStackManager.application = RuntimeEnvironment.getApplication()
    AdCampApiClientDataManager.init()
    AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst()
    AdCampApiClientDataManager.getUserBaseInfoByWeChatLogin(openId, "access-$openId").blockingFirst()
}

/**
 * Gives the logged-in user cash: the newcomer gold (300), with three wheel runs (80 more, and the
 * third brings a withdraw card) when withCard, all exchanged at the settings' GoldToRmb rate.
 */
fun earnCash(withCard: Boolean) {
    var done = 0
    val runs = if (withCard) 3 else 0
    AdCampApiClientDataManager.receiveNoviceUserRedEnvelope { done++ }
    repeat(runs) { AdCampApiClientDataManager.runLuckyWheel { done++ } }
    waitUntil("prizes") { done == 1 + runs }
    AdCampApiClientDataManager.changeGoldToRmb(if (withCard) 380 else 300).blockingFirst()
}

/** A page host like MainActivity: a fragment activity that owns the user-info presenter. */
class HostActivity : BaseFragmentActivity()

/** Shows fragment as the root page of a host activity. */
fun host(fragment: ISupportFragment): SupportActivity {
    val controller = Robolectric.buildActivity(HostActivity::class.java)
    controller.get().setTheme(com.summercome.goldpig.R.style.AppTheme)
    val activity = controller.setup().get()
    val box = FrameLayout(activity).apply { id = View.generateViewId() }
    activity.setContentView(box)
    UserInfoPresenter.bindOwnerView(activity)
    activity.loadRootFragment(box.id, fragment)
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

fun SupportActivity.top(): Fragment = topFragment as Fragment

fun Fragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

/** Types the shown code into the verify-code dialog and confirms it. */
fun passVerifyCode() {
    val dialog = ShadowDialog.getLatestDialog()
    val code = dialog.findViewById<TextView>(com.summercome.goldpig.R.id.tv_verify_code).text
    dialog.findViewById<TextView>(com.summercome.goldpig.R.id.et_verify_code).text = code
    dialog.findViewById<View>(com.summercome.goldpig.R.id.tv_ok).performClick()
}
