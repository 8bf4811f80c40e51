/*
 * Fragment accessors for the login screen's views. Each read looks its id up again in the
 * fragment's current view through ViewLookup, so nothing is cached between reads.
 */
package kotlinx.android.synthetic.main.fragment_login2

import androidx.fragment.app.Fragment
import com.summercome.goldpig.R
import kotlinx.android.synthetic.ViewLookup
import android.view.View
import android.widget.ImageView
import android.widget.TextView

val Fragment.login_wechat get() = ViewLookup.find<View>(this, R.id.login_wechat)
val Fragment.login_qq get() = ViewLookup.find<View>(this, R.id.login_qq)
val Fragment.tv_the_agree get() = ViewLookup.find<View>(this, R.id.tv_the_agree)
/**
 * If the layout holds a view of another class under this id, the read throws ClassCastException;
 * the same holds for the TextView accessors below.
 */
val Fragment.iv_btn_agree get() = ViewLookup.find<ImageView>(this, R.id.iv_btn_agree)
val Fragment.tv_user_agreement get() = ViewLookup.find<TextView>(this, R.id.tv_user_agreement)
val Fragment.tv_user_privacy_agreement get() = ViewLookup.find<TextView>(this, R.id.tv_user_privacy_agreement)
val Fragment.iv_btn_back get() = ViewLookup.find<View>(this, R.id.iv_btn_back)
val Fragment.tv_login_slogan get() = ViewLookup.find<TextView>(this, R.id.tv_login_slogan)
