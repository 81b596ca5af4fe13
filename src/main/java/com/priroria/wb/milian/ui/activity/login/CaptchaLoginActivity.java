/*
 * Runs sign-in with a phone number and an SMS code. A tap on the code button checks the number,
 * requests a code and starts a 60-step countdown that swaps the code button for a resend label. A
 * tap on login checks both inputs and signs in. It then stores the token, the uid and the usersig
 * value, and asks the server whether the profile is complete, which decides between the main
 * screen and profile setup. The activity registers with EventBus in initWidget, unregisters in
 * onDestroy, and finishes when a SkipEvent or UpdateInfoEvent arrives, including the one it posts
 * itself after a successful login.
 */
package com.priroria.wb.milian.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.LightBaseActivity;
import com.priroria.wb.common.entity.UserLogin;
import com.priroria.wb.common.entity.event.SkipEvent;
import com.priroria.wb.common.entity.event.UpdateInfoEvent;
import com.priroria.wb.common.entity.resp.CheckEditStatusResp;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.LoginApiModel;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.ui.activity.WebViewActivity;
import com.priroria.wb.common.util.FastClickUtil;
import com.priroria.wb.common.util.HtmlConfig;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.RxCountDown;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.activity.MainActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaptchaLoginActivity extends LightBaseActivity {
    @BindView(R.id.llTopViewView)
    View llTopViewView;
    @BindView(R.id.privacyView)
    TextView privacyView;
    @BindView(R.id.phoneView)
    EditText phoneView;
    @BindView(R.id.codeView)
    EditText codeView;
    @BindView(R.id.getCodeView)
    TextView getCodeView;
    @BindView(R.id.resendView)
    TextView resendView;

    /**
     * One API model of each kind per screen: the first serves sign-in and code requests, the
     * second the profile-status check.
     */
    LoginApiModel loginApiModel = new LoginApiModel();
    UserApiModel userApiModel = new UserApiModel();


    /**
     * Opens the screen without extras; the calling activity is not finished here.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CaptchaLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        MyStatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, llTopViewView);
        // Must be balanced by the unregister in onDestroy; the two @Subscribe handlers receive
        // events only while registered.
        EventBus.getDefault().register(this);

        {
            String string = "未注册用户登录将自动创建账户\n登录即代表同意《用户条款和隐私协议》";
            SpannableString spannableString = new SpannableString(string);
            ClickableSpan privacyClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebViewActivity.forward(CaptchaLoginActivity.this, HtmlConfig.USER_PRIVCAY);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the underline is turned off; other paint settings are left as they are.
                    ds.setUnderlineText(false);
                }
            };
            // Offset 22 is the opening bracket of the agreement title: 14 characters of the first
            // sentence, the newline at 14, then seven characters at 15 to 21, so the span covers
            // the bracketed title to the end. Editing the text before it shifts the clickable
            // range.
            spannableString.setSpan(privacyClickableSpan, 22, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            privacyView.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            privacyView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captcha_login;
    }

    @OnClick(R.id.llBackView)
    public void llBackViewClick() {
        finish();
    }

    /**
     * 登录
     */
    @OnClick(R.id.loginView)
    public void loginViewClick() {
        // This check comes before input validation, so a rapid repeat tap is refused even when the
        // input is valid.
        if (FastClickUtil.isFastClick()) {
            ToastUtils.showShort("操作频繁");
            return;
        }
        String phone = phoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // Only the trimmed length is checked, not which characters were typed.
        if (phone.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        }

        String code = codeView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        // The loading indicator opened here is closed at every end of the chain: outer failure,
        // empty login result, and both outcomes of the status check.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("user_login", phone);
        params.put("code", code);

        loginApiModel.userLogin(params, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean o) {
                // The response carries a list and only its first entry is used; a null or empty
                // list counts as no user.
                List<UserLogin> list = o.fromJsonList(new TypeToken<List<UserLogin>>() {
                }.getType());

                if (list != null && !list.isEmpty()) {
                    UserLogin userLogin = list.get(0);
                    // Token and uid are saved before the status check, so they stay stored even if
                    // that check fails.
                    Tools.saveToken(userLogin.getToken());
                    Tools.saveUid(userLogin.getId());

                    Map<String, Object> params = new HashMap<>();
                    params.put("uid", userLogin.getId());
                    params.put("token", userLogin.getToken());

                    // Stored under the key txImUserSign via Tools.getSpUtils().
                    Tools.getSpUtils().put("txImUserSign", userLogin.getUsersig());

                    // Second request, issued only after a successful login, with the new uid and
                    // token as its parameters.
                    userApiModel.checkEditStatus(params, CaptchaLoginActivity.this, new NetCallback<JsonBean>() {
                        @Override
                        public void onSuccess(JsonBean o) {
                            closeLoading();
                            List<CheckEditStatusResp> list = o.fromJsonList(new TypeToken<List<CheckEditStatusResp>>() {
                            }.getType());

                            if (list != null && !list.isEmpty()) {
                                CheckEditStatusResp checkEditStatusResp = list.get(0);
                                // Both status and avatar_status must equal the string "1". Any
                                // other value, including null, sends the user to profile setup
                                // with false.
                                if ("1".equals(checkEditStatusResp.getStatus()) && "1".equals(checkEditStatusResp.getAvatar_status())) {
                                    CheckEditStatusResp.User user = checkEditStatusResp.getUser();
                                    if (user != null) {
                                        // Sex is saved only when the response includes a user
                                        // object.
                                        Tools.saveSex(user.getSex());
                                    }
                                    MainActivity.start(CaptchaLoginActivity.this);
                                    // This activity also receives the event and finishes itself,
                                    // so it leaves the back stack once MainActivity starts.
                                    EventBus.getDefault().post(new UpdateInfoEvent());
                                } else {
                                    RegisterInfoActivity.start(CaptchaLoginActivity.this, false);
                                }
                            } else {
                                ToastUtils.showShort("无用户信息");
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            closeLoading();
                            ToastUtils.showShort(msg);
                        }
                    });
                } else {
                    ToastUtils.showShort("无用户信息");
                    closeLoading();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
                closeLoading();
            }
        });
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.getCodeView)
    public void getCodeViewClick() {
        // These are the same phone checks as in login, but without the fast-click guard.
        String phone = phoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        }

        loginApiModel.getCode(phone, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean o) {
                ToastUtils.showShort("发送成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });

        // The countdown starts as soon as the request is issued, not from its callback, so it runs
        // whether or not the send succeeds.
        sendCode();
    }

    protected void sendCode() {
        // The code button stays hidden for the whole countdown, so a new request becomes possible
        // only after onComplete shows it again.
        getCodeView.setVisibility(View.GONE);
        resendView.setVisibility(View.VISIBLE);
        int time = 60;
        RxCountDown.start(time, this, new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Integer integer) {
                // Each emitted value is shown as the remaining seconds; for example 42 gives
                // 重新发送(42s).
                resendView.setText("重新发送(" + integer + "s)");
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
                // Resets the label text and swaps the two views back, so the code button can be
                // tapped again.
                resendView.setText("重新发送");
                resendView.setVisibility(View.GONE);
                getCodeView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Finishes this screen on a SkipEvent; the handler runs on the main thread, whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(SkipEvent skipEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateInfoEvent(UpdateInfoEvent updateInfoEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so that no further event is delivered to this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
