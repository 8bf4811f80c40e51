/*
 * Screen for composing and sending user feedback: a topic picked from a radio group, up to 300
 * characters of text, and up to three gallery images. initView wires all listeners. Images flow
 * from an add-photo tap, through a storage permission request, to the picture selector opened with
 * request code 188; onActivityResult then appends the picks to selectList and refreshes the grid
 * adapter. Submitting uploads the image files with FileUploader, then sends the topic, text and
 * returned URLs through AdCampApiClientDataManager, and closes the screen on success. selectList
 * is the shared state read by the grid, the preview, the back-navigation checks and submission.
 */
package com.lorsalin.mumu.fragment.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.summercome.goldpig.R
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.util.CommonUtils
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.extentions.createCallbackNoParams
import com.miroto.mumulibrary.extentions.dp2px
import com.miroto.mumulibrary.extentions.onViewClick
import com.miroto.mumulibrary.extentions.permissionsOf
import com.miroto.mumulibrary.manager.PermissionRequester
import com.miroto.mumulibrary.widget.LoadDialogView
import com.miroto.utillibrary.adapter.GridImageAdapter
import com.miroto.utillibrary.net.FileUploader
import com.miroto.utillibrary.util.RadioGroupHelper
import com.miroto.utillibrary.widget.PictureSelectorStyleProvider
import com.miroto.utillibrary.widget.TopToolBar
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType
import config.AppConfig
import mimetype.MimeTypes
import java.io.File
import java.util.ArrayList
import java.util.Locale

/**
 * 反馈
 */
class FeedbackFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    companion object {
        /**
         * Passes an empty Bundle, so the fragment is created with no arguments of its own.
         */
        fun createInstance() = FeedbackFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Held so the dialog's button handlers can dismiss it. showSuggestionDialog replaces it with a
     * new dialog each time it runs.
     */
    private var suggestionDialog: AlertDialog? = null
    private var backButton: Button? = null
    private var continueButton: Button? = null

    //图片
    private var photoAdapter: GridImageAdapter? = null
    /**
     * Stays 0 until initView assigns the white picture style. The selector and preview both read
     * it as their theme.
     */
    private var pictureStyleRes = 0
    /**
     * Cleared and rebuilt from selectList on every submit, so earlier attempts leave no files
     * behind.
     */
    private val selectedFiles = arrayListOf<File>() //提交的各张照片文件

    /**
     * Defaults to Task until the user checks another radio button in onCheckedChanged.
     */
    private var topicType: FeelBackTopicType = FeelBackTopicType.Task

    /** 已选择的照片/文件 */
    private var selectList: ArrayList<LocalMedia> = arrayListOf()

    /**
     * Shown when an upload starts. It is dismissed only in onSupportInvisible, which runs after a
     * successful submit calls pop().
     */
    private val loadDialog = LoadDialogView()

    /** 初始化界面 */
    override fun initView(view: View) {

        //顶部工具栏
        setupTopBar()

        // Must be set before any selector or preview opens, since both pass it as their theme.
        pictureStyleRes = R.style.picture_white_style

        requireView().findViewById<LinearLayout>(R.id.communication_group).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.send_suggestion).setOnClickListener(this)

        //处理一组RadioButton的监听
        RadioGroupHelper(requireView().findViewById<RadioGroup>(R.id.type)).setup()
        // Set after RadioGroupHelper.setup(), so this fragment is the group's active
        // checked-change listener.
        requireView().findViewById<RadioGroup>(R.id.type).setOnCheckedChangeListener(this)

        //内容输入监听
        setupContentWatcher()

        //图片选择器
        setupPhotoGrid()
    }

    /** 图片选择本地文件或者拍照 */
    private val addPhotoCallback = GridImageAdapter.OnAddPhotoClickListener { requestStoragePermission() }

    /** 打开照片 */
    private fun openPictureSelector() {
        // The maximum is 3 minus the images already picked. For example, with two selected, only
        // one more may be chosen. Setting selectionData to the adapter's list pre-marks those
        // images in the gallery. The result comes back to onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(MimeTypes.imageType())
                .imageEngine(PictureSelectorStyleProvider.createImageEngine())
                .theme(pictureStyleRes)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setLanguage(0)
                .isPageStrategy(false)
                .setPictureStyle(PictureParameterStyle())
                .setPictureCropStyle(PictureCropParameterStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle())
                .setRecyclerAnimationMode(-1)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(3 - selectList.size)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!AppConfig.isEnabled())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(false)
                .selectionMode(2)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .imageFormat(".png")
                .isEnableCrop(false)
                .isCompress(true)
                .synOrAsy(false)
                .isGif(false)
                .selectionData(photoAdapter!!.getData())
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(188) //结果回调code
    }

    /** 顶部栏设置 */
    private fun setupTopBar() {
        // The title is fixed text. The right icon opens the menu, and the left icon acts as back.
        requireView().findViewById<TopToolBar>(R.id.top_tool_bar).setTitle("问题反馈")
        requireView().findViewById<TopToolBar>(R.id.top_tool_bar).setOnTopBarClickListener(
                object : TopToolBar.OnTopBarClickListener {
                    override fun onLeftClick(view: View?) {
                        val contents = requireView().findViewById<EditText>(R.id.content).text.toString()
                        // Leaves at once only when there is no text and no image. Any input first
                        // asks through the confirmation dialog.
                        if (selectList.isEmpty() && contents.isEmpty()) {
                            pop()
                        } else {
                            showSuggestionDialog()
                        }
                    }

                    override fun onRightClick(view: View?) {
                        val menuView =
                                requireView().findViewById<TopToolBar>(R.id.top_tool_bar).mRightIv
                        showMenu(menuView)
                    }

                    override fun onTitleClick(view: View?) {

                    }
                })
    }

    private fun requestStoragePermission() {
        // The gallery opens only if write-storage access is granted. The empty lambda means a
        // refusal does nothing.
        val requester = PermissionRequester(requireActivity())
        requester.requestWithRationale(
                "为了提交相关截图或图片，我们",
                permissionsOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE.to("读写存储")
                ),
                { openPictureSelector() },
                {})
    }

    /** 照片选择器 */
    private fun setupPhotoGrid() {
        //初始化图片选择布局
        val manager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        // Three columns match the three-image limit, so a full selection fills one row.
        requireView().findViewById<RecyclerView>(R.id.photo_gride).layoutManager = manager
        photoAdapter = GridImageAdapter(requireContext(), addPhotoCallback).apply {
            // The adapter gets the same list instance as the fragment. setSelectMax runs once
            // here, while selectList is still empty, so its value is 3.
            setList(selectList)
            setSelectMax(3 - selectList.size)
        }
        requireView().findViewById<RecyclerView>(R.id.photo_gride).adapter = photoAdapter
        // Taps on a thumbnail open a preview. The add cell uses addPhotoCallback instead.
        photoAdapter!!.setOnItemClickListener { v, position -> onPhotoItemClick(v, position) }
    }

    /** 点击照片 */
    private fun onPhotoItemClick(v: View, position: Int) {
        // The position indexes selectList directly, which relies on the adapter showing that same
        // list in the same order.
        if (selectList.isNotEmpty()) {
            val media = selectList[position]
            val mediaType = MimeTypes.typeOf(media.mimeType)
            // Only media whose MimeTypes.typeOf result equals 1 open the full-screen preview. Taps
            // on other types do nothing.
            if (mediaType == 1) {
                PictureSelector.create(this)
                        .themeStyle(pictureStyleRes)
                        .openExternalPreview(position, selectList)
            }
        }
    }

    /** 弹窗 */
    @SuppressLint("InflateParams")
    private fun showSuggestionDialog() {
        // A new dialog is built on every call. The field keeps only the latest one.
        suggestionDialog = AlertDialog.Builder(requireContext(), R.style.dialog).create()
        val rootView = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_suggestion, null)
        suggestionDialog!!.setView(rootView)

        backButton = rootView.findViewById(R.id.back)
        continueButton = rootView.findViewById(R.id.Continue)

        // The fixed 330×200 dp size is applied before show().
        suggestionDialog?.window?.setLayout(dp2px(330f), dp2px(200f))
        suggestionDialog!!.show()

        // Back drops the draft and closes the fragment. Continue only closes the dialog and keeps
        // the input.
        backButton!!.onViewClick {
            suggestionDialog!!.dismiss()
            pop()
        }

        continueButton!!.onViewClick { suggestionDialog!!.dismiss() }
    }

    /** 菜单栏 */
    private fun showMenu(v: View) {
        // The popup is anchored to the toolbar's right icon passed in from onRightClick.
        val popupMenu = PopupMenu(activity, v)
        // 使用XML文件填充MenuItem
        popupMenu.inflate(R.menu.menu_feedback)
        popupMenu.setOnMenuItemClickListener { item ->
            onMenuItemSelected(item)
        }
        popupMenu.show()
    }

    /** 菜单选择 */
    private fun onMenuItemSelected(item: MenuItem?): Boolean {
        // Returns false in every case, including after opening the feedback log list.
        return when (item!!.itemId) {
            R.id.item_feedback -> {
                startAnotherTopFragment(FeedbackLogListFragment.createInstance())
                false
            }
            else -> false
        }
    }

    /** 输入回调 */
    private fun setupContentWatcher() {
        // The counter starts at "0" and "/300" before any typing.
        requireView().findViewById<TextView>(R.id.editText).text = "0"
        requireView().findViewById<TextView>(R.id.numSum).text = String.format(Locale.getDefault(), "/300")
        requireView().findViewById<EditText>(R.id.content).addTextChangedListener(object : TextWatcher {
            // Holds the latest text from onTextChanged, which afterTextChanged reads to check the
            // limit.
            private var lastText: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd = 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                lastText = s
            }

            override fun afterTextChanged(editable: Editable) {
                val num: Int = editable.length
                requireView().findViewById<TextView>(R.id.editText).text = num.toString()
                requireView().findViewById<TextView>(R.id.numSum).text = String.format(Locale.getDefault(), "/300")
                // These selection positions are stored on each edit but not read anywhere else in
                // this watcher.
                selectionStart = requireView().findViewById<EditText>(R.id.content).selectionStart
                selectionEnd = requireView().findViewById<EditText>(R.id.content).selectionEnd
                // Over the limit, the total becomes "/-N" with "-N" colored, and a tip shows the
                // excess. For example, 305 characters give "/-5" and "已超出5个字,请精简".
                if (lastText!!.length > 300) {
                    val end = "-" + (num - 300)
                    // The span is set before "/" is inserted at index 0. The exclusive span is not
                    // widened, so it moves right and the slash stays uncolored.
                    val result: SpannableStringBuilder = SpannableStringBuilder(end)
                    result.setSpan(
                            ForegroundColorSpan(
                                    ContextCompat.getColor(requireContext(), R.color.subject_color)
                            ),
                            0,
                            end.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    requireView().findViewById<TextView>(R.id.numSum).text = result.insert(0, "/")
                    requireView().findViewById<TextView>(R.id.tips).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tips).text = "已超出" + (num - 300) + "个字,请精简"
                } else if (num - 300 < 1) {
                    requireView().findViewById<TextView>(R.id.editText).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.editText).text = num.toString()
                    requireView().findViewById<TextView>(R.id.tips).visibility = View.GONE
                }
            }
        })
    }

    /** 返回数据集 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, so selectList keeps its earlier contents.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                188 -> {
                    // 选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // New picks are added after the existing ones. Because openPictureSelector
                    // caps the count at 3 minus the current size, the total stays at three or
                    // fewer.
                    this.selectList.addAll(selectList)
                    //设置最新选中的数据源
                    photoAdapter!!.setList(this.selectList)
                    photoAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /** 拦截返回键 */
    override fun onBackPressedSupport(): Boolean {
        val contents = requireView().findViewById<EditText>(R.id.content).text.toString()
        // Same rule as the toolbar's left icon. Returning true after showing the dialog consumes
        // the back press.
        return if (selectList.isEmpty() && contents.isEmpty()) {
            super.onBackPressedSupport()
        } else {
            showSuggestionDialog()
            true
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Unknown ids leave topicType unchanged. The crash button maps to the Withdraw topic.
        when (checkedId) {
            R.id.task -> topicType = FeelBackTopicType.Task
            R.id.invite -> topicType = FeelBackTopicType.Invitation
            R.id.crash -> topicType = FeelBackTopicType.Withdraw
            R.id.other -> topicType = FeelBackTopicType.Other
        }
    }

    /** 点击事件 */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.communication_group ->
                CommonUtils.openCommunication()
            R.id.send_suggestion -> {
                //提交
                val contents =
                        requireView().findViewById<EditText>(R.id.content).text.toString()
                // Images plus text require 10–300 characters. For example, 5 characters shows the
                // "more than 10" toast, and 301 shows the "too long" toast. In both cases nothing
                // is uploaded.
                if (selectList.isNotEmpty() && contents.isNotEmpty()) {
                    if (contents.length in 10..300) {
                        selectedFiles.clear()
                        selectList.forEach { selectedFiles.add(File(it.path)) }
                        loadDialog.show(requireContext())
                        // The progress callback is ignored. The completion value is treated as a
                        // list whose elements are cast to String URLs, which are sent with the
                        // topic and text.
                        FileUploader.uploadFiles(selectedFiles, { _, _, _ ->
                        }) { imageGiveUrl_s ->
                            val urls = (imageGiveUrl_s as ArrayList<*>).map { it as String }
                            // A successful send shows a toast and pops the fragment. That fires
                            // onSupportInvisible, which closes the loading dialog.
                            AdCampApiClientDataManager.addFeelBack(topicType, contents, urls, createCallbackNoParams {
                                ToastUtils.show("提交成功，可在反馈记录查看!")
                                pop() })
                        }
                    } else if (contents.count() in 1..9) {
                        ToastUtils.show("请输入超过10个字")
                    } else if (contents.count() > 300) {
                        ToastUtils.show("字数超过300,请精简后提交")
                    }
                } else if (contents.isNotEmpty()) {
                    if (contents.length in 10..300) {
                        selectedFiles.clear()
                        selectList.forEach { selectedFiles.add(File(it.path)) }
                        loadDialog.show(requireContext())
                        FileUploader.uploadFiles(selectedFiles, { _, _, _ ->
                        }) { imageGiveUrl_s ->
                            val urls = (imageGiveUrl_s as ArrayList<*>).map { it as String }
                            AdCampApiClientDataManager.addFeelBack(
                                    topicType,
                                    contents,
                                    urls,
                                    createCallbackNoParams {
                                        ToastUtils.show("提交成功，可在反馈记录查看!")
                                        pop() })
                        }
                    } else if (contents.count() in 1..9) {
                        ToastUtils.show("请输入超过10个字")
                    } else if (contents.count() > 300) {
                        ToastUtils.show("字数超过300,请精简后提交")
                    }
                } else if (selectList.isNotEmpty()) {
                    selectedFiles.clear()
                    selectList.forEach { selectedFiles.add(File(it.path)) }
                    loadDialog.show(requireContext())
                    FileUploader.uploadFiles(selectedFiles, { _, _, _ ->
                    }) { imageGiveUrl_s ->
                        val urls = (imageGiveUrl_s as ArrayList<*>).map { it as String }
                        AdCampApiClientDataManager.addFeelBack(topicType, contents, urls, createCallbackNoParams {
                            ToastUtils.show("提交成功，可在反馈记录查看!")
                            pop() })
                    }
                } else {
                    // Reached only when there is neither text nor any selected image.
                    ToastUtils.show("请输入文字或提交图片")
                }
            }
        }
    }

    /**
     * The loading dialog is closed whenever the fragment stops being visible, so it does not
     * outlive the screen after pop().
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        loadDialog.dismiss()
    }

    /** 布局id */
    override fun getLayoutId(): Int {
        // Supplies the layout for BaseFragment to inflate. initView then looks up its views with
        // requireView().
        return R.layout.fragment_feedback
    }

    /**
     * Only delegates to the superclass. The fields holding views and the dialog are not cleared
     * here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
