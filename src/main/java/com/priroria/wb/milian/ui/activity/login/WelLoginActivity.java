/*
 * Shows the login welcome screen: a muted, looping video from the app's assets plays behind two
 * entry points. One is one-click login with the device's own number through
 * JVerificationInterface, the other is captcha login in CaptchaLoginActivity. One-click login runs
 * as a chain of callbacks: preLogin, then loginAuth inside jgloginAuth, then oneClickLogin on the
 * server, which yields the token, uid and usersig to store, then checkEditStatus, which chooses
 * between MainActivity and RegisterInfoActivity. The player is built in initWidget, paused and
 * resumed with the activity, and released in onDestroy. The activity registers with EventBus in
 * initWidget and finishes itself on a SkipEvent or UpdateInfoEvent, including the UpdateInfoEvent
 * it posts after a completed login.
 */
package com.priroria.wb.milian.ui.activity.login;

import static com.google.android.exoplayer2.Player.REPEAT_MODE_ALL;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkBaseActivity;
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
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.activity.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelLoginActivity extends DarkBaseActivity {

    public static final String TAG = "WelLoginActivity";
    /**
     * Null until initializePlayer runs from initWidget, which is why onResume and onPause check
     * it.
     */
    SimpleExoPlayer player;

    @BindView(R.id.playerView)
    PlayerView playerView;
    @BindView(R.id.privacyView)
    TextView privacyView;
    /**
     * One model instance each, reused by every request the login chain makes.
     */
    UserApiModel userApiModel = new UserApiModel();
    LoginApiModel loginApiModel = new LoginApiModel();

    /**
     * 外部跳转入口
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WelLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wel_login;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        MyStatusBarUtil.immersive(this);
        // Registered here and unregistered in onDestroy; the two @Subscribe methods at the end
        // depend on this.
        EventBus.getDefault().register(this);
        // Keeps the screen awake while the background video plays; the flag is cleared again in
        // onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initializePlayer();
        String useInfo = "未注册用户登录将自动创建账户\n登录即代表同意《用户条款和隐私协议》";
        final SpannableString spannableString = new SpannableString(useInfo);
        // The span starts at index 22 and runs to the end. The first line is 14 characters, the
        // newline is index 14, and the next 7 characters fill indices 15 to 21, so index 22 is the
        // opening 《 and only the bracketed title is clickable.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default underline; the link keeps the rest of the default link
                // styling.
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                WebViewActivity.forward(WelLoginActivity.this, HtmlConfig.USER_PRIVCAY);
            }
        }, 22, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback when the screen returns; paired with onPause below.
        if (player != null) player.setPlayWhenReady(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) player.setPlayWhenReady(false);
    }

    /**
     * 本机号码登陆
     */
    @OnClick(R.id.localPhoneView)
    public void localPhoneViewClick() {
        // When FastClickUtil reports a fast click, the tap only shows a toast and nothing else
        // runs.
        if (FastClickUtil.isFastClick()) {
            ToastUtils.showShort("操作频繁");
            return;
        }
        // If the environment check fails, the user gets a toast and preLogin is never called.
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            Log.d(TAG, "当前网络环境不支持认证");
            ToastUtils.showShort("当前网络环境不支持认证");
            return;
        }
        // 5000 is passed as the pre-login timeout. The callback can arrive after the activity is
        // gone, hence the mIsDestroy guard.
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                if (mIsDestroy) return;
                Log.d(TAG, "[" + code + "]message=" + content);
                // Only code 7000 continues to the authorization page; every other code ends with
                // the toast asking the user to switch from Wi-Fi to mobile data.
                if (7000 == code) {
                    jgloginAuth();
                } else {
                    ToastUtils.showShort("请关闭wifi用移动网络去登录");
                }
            }
        });
    }


    /**
     * 验证码登陆
     */
    @OnClick(R.id.captchaLoginView)
    public void captchaLoginViewClick() {
        if (FastClickUtil.isFastClick()) {
            ToastUtils.showShort("操作频繁");
            return;
        }
        CaptchaLoginActivity.start(this);
    }


    /**
     * Configures and opens the one-click authorization page, then turns the returned token into a
     * server login. Its only caller is the preLogin callback, after a result of 7000.
     */
    protected void jgloginAuth() {
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);
        // 15 * 1000 gives 15000, passed as the login timeout together with autoFinish.
        settings.setTimeout(15 * 1000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
            }
        });
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        // Styles the page's navigation bar, number color and button text. The privacy link points
        // at the same HtmlConfig.USER_PRIVCAY page as the welcome screen's span.
        builder.setNavColor(ContextCompat.getColor(this, R.color.c_7C3AEA))
                .setNavText("免密登录")
                .setStatusBarColorWithNav(true)
                .setNavReturnImgPath("2131689478")
                .setNumberColor(ContextCompat.getColor(this, R.color.black))
                .setLogBtnText("本机号码登录")
                .setLogBtnImgPath("2131231179")
                .setAppPrivacyOne("《用户条款和隐私协议》", HtmlConfig.USER_PRIVCAY)
                .setNavTransparent(false);
        JVerificationInterface.setCustomUIWithConfig(builder.build());
        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
            @Override
            public void onResult(int code, final String token, String operator) {//content 可能是 token 也可能是失败原因
                if (mIsDestroy) return;
                // Only code 6000 moves on to the server login; any other code ends with the
                // failure toast.
                if (code == 6000) {
                    Log.d(TAG, "code=" + code + " ,operator=" + operator);
                    // Moves the server calls onto the main thread, whichever thread delivered the
                    // SDK callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            Map<String, Object> params = new HashMap<>();
                            // The SDK token is sent as login_token. The server answers with a list
                            // of UserLogin, of which only the first entry is used.
                            params.put("login_token", token);
                            loginApiModel.oneClickLogin(params, WelLoginActivity.this, new NetCallback<JsonBean>() {
                                @Override
                                public void onSuccess(JsonBean jsonBean) {
                                    List<UserLogin> list = jsonBean.fromJsonList(new TypeToken<List<UserLogin>>() {
                                    }.getType());
                                    if (list != null && !list.isEmpty()) {
                                        UserLogin loginResp = list.get(0);
                                        // Token and uid are saved before checkEditStatus, so they
                                        // stay stored even if that request fails. The usersig is
                                        // stored under txImUserSign.
                                        Tools.saveToken(loginResp.getToken());
                                        Tools.saveUid(loginResp.getId());
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("uid", loginResp.getId());
                                        map.put("token", loginResp.getToken());
                                        Tools.getSpUtils().put("txImUserSign", loginResp.getUsersig());
                                        // The status request reuses the uid and token from this
                                        // login response rather than values read back from
                                        // storage.
                                        userApiModel.checkEditStatus(map, WelLoginActivity.this, new NetCallback<JsonBean>() {
                                            @Override
                                            public void onSuccess(JsonBean jsonBean) {
                                                // Each exit of the chain after showLoading calls
                                                // closeLoading once: here, in both onFailure
                                                // handlers, and in the empty-list branch of the
                                                // outer callback.
                                                closeLoading();
                                                List<CheckEditStatusResp> list = jsonBean.fromJsonList(new TypeToken<List<CheckEditStatusResp>>() {
                                                }.getType());
                                                if (list != null && !list.isEmpty()) {
                                                    CheckEditStatusResp checkEditStatusResp = list.get(0);
                                                    // Both flags must equal "1" to reach the home
                                                    // screen, and the literal-first equals treats a null
                                                    // flag as not "1". Example: status "1" with
                                                    // avatar_status "0" goes to
                                                    // RegisterInfoActivity.start(this, false).
                                                    if ("1".equals(checkEditStatusResp.getStatus()) && "1".equals(checkEditStatusResp.getAvatar_status())) {
                                                        CheckEditStatusResp.User user = checkEditStatusResp.getUser();
                                                        if (user != null) {
                                                            Tools.saveSex(user.getSex());
                                                        }
                                                        //已填写过信息直接到首页
                                                        MainActivity.start(WelLoginActivity.this);
                                                        // This activity also subscribes to UpdateInfoEvent,
                                                        // so this post finishes the welcome screen once
                                                        // MainActivity has been started.
                                                        EventBus.getDefault().post(new UpdateInfoEvent());
                                                    } else {
                                                        //未填写信息 进行到下个页面
                                                        RegisterInfoActivity.start(WelLoginActivity.this, false);
                                                    }
                                                } else {
                                                    // An empty status list leaves the user on this
                                                    // screen with only a toast.
                                                    ToastUtils.showShort("无用户信息");
                                                }
                                            }

                                            @Override
                                            public void onFailure(int code, String message) {
                                                closeLoading();
                                                ToastUtils.showShort(message);
                                            }
                                        });
                                    } else {
                                        ToastUtils.showShort("无用户信息");
                                        closeLoading();
                                    }
                                }

                                @Override
                                public void onFailure(int code, String message) {
                                    closeLoading();
                                    ToastUtils.showShort(message);
                                }
                            });
                        }
                    });
                } else {
                    ToastUtils.showShort("登录失败！");
                    Log.d(TAG, "code=" + code + ", message=" + token);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event is delivered while the activity is being torn down.
        EventBus.getDefault().unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The player is stopped and released before super.onDestroy.
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Builds a muted player that repeats its single source and starts as soon as it is prepared.
     * The PlayerView shows no controls and has a transparent background.
     */
    private void initializePlayer() {
        player =
                new SimpleExoPlayer.Builder(this)
                        .setTrackSelector(new DefaultTrackSelector(this))
                        .setLoadControl(new DefaultLoadControl())
                        .build();
        player.setVolume(0f);
        player.setRepeatMode(REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
        playerView.setUseController(false);
        playerView.setPlayer(player);
        playerView.setBackgroundResource(R.color.trans);
        Uri uri = Uri.parse("asset:///video.mp4");
        MediaSource mediaSource = buildMediaSource(uri);
        if (mediaSource != null)
            player.prepare(mediaSource, true, false);
    }

    /**
     * Wraps the URI in an ExtractorMediaSource so the container is parsed by ExoPlayer's
     * extractors. The string is the user agent handed to the data source factory.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this, "com.example.exoplayerdemo");
        return new ExtractorMediaSource.Factory(dataSourceFactory).
                        createMediaSource(uri);
    }

    /**
     * Both subscribers only close this screen, on the main thread. A SkipEvent posted elsewhere
     * ends the welcome flow the same way as a completed login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(SkipEvent skipEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateInfoEvent(UpdateInfoEvent updateInfoEvent) {
        finish();
    }

}
