/*
 * Logs a user in with a phone number and an SMS code. Sending a code first checks the number, then
 * asks the view model to send it and starts a 60-second countdown on a main-thread handler that
 * keeps the send button disabled. Typing the sixth character of the code submits the login right
 * away. When the view model's user LiveData emits, the VIP data is refreshed, the screen closes
 * and a success toast appears. Two links open the user agreement and the privacy policy in a web
 * view.
 */
package com.example.download.plugin.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.blankj.utilcode.util.RegexUtils
import com.example.basemodel.BaseActivity
import com.example.basemodel.extension.hideSoftInput
import com.example.basemodel.extension.show
import com.example.basemodel.extension.showToast
import com.example.data.LoginRequest
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.databinding.ActivityLoginBinding
import com.example.download.plugin.viewmodel.MainViewModel
import com.example.util.TelephoneUtil
import com.example.util.UrlConfig

class LoginActivity : BaseActivity<MainViewModel, ActivityLoginBinding>() {
    private var winWidth = 0
    /**
     * Seconds left before a new code can be requested. It is reset to 60 on each send and counted
     * down by the handler.
     */
    private var countdownSeconds = 60
    /**
     * The number most recently read from the phone field, kept for the code request and the login.
     */
    private var phone = ""
    private var isFinish = true

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            // Re-posts itself every second. countdownSeconds-- shows the value before decrementing,
            // so a start of 60 shows 60s down to 1s. At 0 the button is enabled again.
            if (countdownSeconds <= 0) {
                binding.sendCode.isEnabled = true
                binding.sendCode.text = "重新获取"
            } else {
                binding.sendCode.text = "重新获取（" + countdownSeconds-- + "s）"
                binding.sendCode.isEnabled = false
                sendEmptyMessageDelayed(0, 1000)
            }
        }
    }

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * 获取验证码
     */
    private fun getPhoneCode() {
        // If the field's text is null, this gives the string "null", which then fails the
        // mobile-number check.
        phone = binding.etPhone.text?.trim().toString()
        if (!RegexUtils.isMobileExact(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        // A code is sent only while the button is enabled; the countdown keeps it disabled until
        // it reaches 0.
        if (binding.sendCode.isEnabled) {
            vm?.sendCode(phone)
            countdownSeconds = 60
            // Starts the countdown at once; the handler then schedules itself once every second.
            handler.sendEmptyMessage(0)
            binding.etPhone.hideSoftInput()
            binding.etCode.show()
            binding.llSend.show()
            binding.tvPhone.text = phone
            binding.etCode.requestFocus()
            // The keyboard request is posted so it runs after the code field has been shown and
            // given focus.
            binding.etCode.post {
                showSoftInput(this, binding.etCode)
            }
        }
    }

    /**
     * 登录
     */
    private fun goLogin() {
        // The number is checked again here, because the code watcher can start a login without
        // going through getPhoneCode.
        phone = binding.etPhone.text?.trim().toString()
        if (!RegexUtils.isMobileExact(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        // The request carries the phone number, the typed code, the Android ID and the constant 1.
        vm?.smsLogin(
            LoginRequest(
                phone,
                binding.etCode.text.toString(),
                TelephoneUtil.getAndroidId(),
                1
            )
        )
    }

    private fun setCheckSelect(isSelect: Boolean) {
        binding.ivYs.isSelected = isSelect
    }

    private fun showSoftInput(context: Context, editText: EditText) {
        val inputManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun doInit() {
        val wm = windowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        // winWidth keeps the shorter side of the screen, so a 1080x2340 display gives 1080 in
        // either orientation.
        winWidth = if (width > height) height else width
        // The send button starts disabled; the phone watcher enables it only when the field holds
        // 11 characters.
        binding.sendCode.isEnabled = false
        binding.ivYs.isSelected = true
        // Any value emitted by user is treated as a successful login.
        vm?.user?.observe(this) {
            //刷新LiveData
           UserBiz.instance?.refreshVipLiveData()
            finish()
            showToast("登录成功")
        }
    }

    override fun doListener() {
        binding.ivYs.setOnClickListener {
            setCheckSelect(!binding.ivYs.isSelected)
        }

        binding.sendCode.setOnClickListener {
            getPhoneCode()
        }
        binding.etPhone.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only the length is checked here; getPhoneCode does the full mobile-number check
                // when the button is tapped.
                binding.sendCode.isEnabled = s != null && s.length == 11
            }

        })
        binding.etCode.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The login is sent each time the code reaches exactly six characters, so deleting
                // a digit and typing it again sends it once more.
                if(s != null && s.length == 6){
                    goLogin()
                }
            }

        })
        binding.tvUser.setOnClickListener {
            WebViewActivity.start(this, UrlConfig.userAgreement, "用户协议")
        }
        binding.tvPrivacy.setOnClickListener {
            WebViewActivity.start(this, UrlConfig.privacyPolicy, "隐私协议")
        }
    }

    override fun onDestroy() {
        // The countdown stops here, so it no longer updates the views of a finished screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
