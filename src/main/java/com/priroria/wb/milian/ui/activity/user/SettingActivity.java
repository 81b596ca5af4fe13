/*
 * Drives the user settings screen: it opens sub-pages and web pages, toggles the voice, video,
 * greeting and chat-sound options, clears the image cache, checks for a newer build and logs out.
 * The server-backed switches send their new value through UserApiModel and copy it into the
 * locally stored user info. The chat-sound switch lives only in local preferences and the IM
 * client. Logout goes through EventBus to this activity's own subscriber, so the registration in
 * initWidget must stay paired with the unregister in onDestroy. A lazily created Handler delays
 * the cache-cleared feedback and is emptied on destroy.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.event.LoginOutEvent;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.HomeApiModel;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.ui.activity.WebViewActivity;
import com.priroria.wb.common.util.CommonAppConfig;
import com.priroria.wb.common.util.HtmlConfig;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.glide.GlideCatchUtil;
import com.priroria.wb.im.utils.ImMessageUtil;
import com.priroria.wb.milian.AppContext;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.HomeConfigObj;
import com.priroria.wb.milian.entity.event.FinishAppEvent;
import com.priroria.wb.milian.ui.activity.login.WelLoginActivity;
import com.priroria.wb.view.pop.ConfirmPopupView3;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置页面
 */

public class SettingActivity extends DarkToolbarActivity {

    @BindView(R.id.cacheTxtView)
    TextView cacheTxtView;
    @BindView(R.id.llTopViewView)
    View llTopViewView;
    @BindView(R.id.voiceSwitch)
    Switch voiceSwitch;
    @BindView(R.id.videoSwitch)
    Switch videoSwitch;
    @BindView(R.id.chatSwitch)
    Switch chatSwitch;
    @BindView(R.id.greetSwitch)
    Switch greetSwitch;
    @BindView(R.id.greetTipView)
    TextView greetTipView;

    /**
     * Created on first cache clear and released in onDestroy; it stays null if the cache is never
     * cleared.
     */
    private Handler mHandler;
    /**
     * Sends the three server-backed switch changes; homeApiModel below serves only the version
     * check.
     */
    UserApiModel userApiModel = new UserApiModel();
    HomeApiModel homeApiModel = new HomeApiModel();
    /**
     * The caller's activity launches this screen; no extras are passed, since everything shown is
     * read from Tools and preferences.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Needed for onLoginOutEvent and onFinishAppEvent to receive anything, including the
        // logout this screen posts itself.
        EventBus.getDefault().register(this);
        MyStatusBarUtil.immersive(this);

        StatusBarUtil.setPaddingSmart(this, llTopViewView);
        setTitleText("个性设置");
        // The size is read once when the screen opens and again only after a cache clear.
        cacheTxtView.setText(getCacheSize());
        initVies();
    }

    @OnClick(R.id.llBlackView)
    public void llBlackViewClick() {
        BlackListActivity.start(this);
    }

    @OnClick(R.id.llFeedBack)
    public void llFeedBackClick() {
        FeedBackActivity.start(this);
    }

    @OnClick(R.id.llCacheView)
    public void llCacheViewClick() {
        clearCache();
    }

    @OnClick(R.id.llAccountsecurity)
    public void llAccountsecurityClick() {
        AccountsecurityActivity.start(this);
    }

    @OnClick(R.id.llAbout)
    public void llAboutClick() {
        AboutActivity.start(this);
    }



    @OnClick(R.id.llYsxy)
    public void llYsxyClick() {
        WebViewActivity.forward(this, HtmlConfig.USER_PRIVCAY);
    }

    @OnClick(R.id.llYinsi)
    public void llYinsiClick() {
        WebViewActivity.forward(this, HtmlConfig.USER_YINSI);
    }

    @OnClick(R.id.llVersion)
    public void llVersionClick() {
        homeApiModel.getConfig(this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                // Only the first config entry is used; a null or empty list shows nothing at all.
                List<HomeConfigObj> array = data.fromJsonList(new TypeToken<List<HomeConfigObj>>() {}.getType());
                if(array!=null && !array.isEmpty()){
                    HomeConfigObj obj = array.get(0);
                    // Any difference between the strings counts as an update, not only an older
                    // local build: "1.2" against "1.3" opens the dialog, and equal strings show
                    // the up-to-date toast.
                    if(!AppContext.getContext().packageCodeName().equals(obj.getApk_ver())){
                        showDownload(obj);
                    }else{
                        ToastUtils.showShort("已是最新版");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /** 打开浏览器 */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    protected void showDownload(HomeConfigObj homeConfigObj) {
        // The popup is filled with the server's update description; confirming hands its apk URL
        // to openBrowser, and cancelling only closes it.
        ConfirmPopupView3 popupView = new ConfirmPopupView3(this, 0);
        popupView.setTitleContent("版本更新", homeConfigObj.getApk_des(), null);
        popupView.setCancelText("取消");
        popupView.setConfirmText("确定");
        popupView.setListener(new OnConfirmListener() {
                                  @Override
                                  public void onConfirm() {
                                      openBrowser(SettingActivity.this, homeConfigObj.getApk_url());
                                  }
                              },
        new OnCancelListener() {
                                  @Override
                                  public void onCancel() {
                                  }
                              });

        // isDestroyOnDismiss frees the popup on close, so each version check builds and shows a
        // fresh one.
        new XPopup.Builder(SettingActivity.this)
                .isDestroyOnDismiss(true)
                .asCustom(popupView)
                .show();
    }

    @OnClick(R.id.logoutView)
    public void logoutViewClick() {
        // Logout is not done here; the event comes back to onLoginOutEvent below on the main
        // thread.
        EventBus.getDefault().post(new LoginOutEvent());
    }


    /**
     * The IM session is closed and local data cleared before the login screen starts, then this
     * screen finishes so back does not return to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        ImMessageUtil.getInstance().logoutImClient();
        Tools.clear();
        WelLoginActivity.start(this);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishAppEvent(FinishAppEvent event) {
        finish();
    }

    protected void initVies() {
        // The tip wording depends on the stored sex value: "1" gets one text, any other value,
        // including null, gets the other.
        if("1".equals(Tools.getSex())) {
            greetTipView.setText("关闭后不接收自动打招呼");
        }else{
            greetTipView.setText("关闭后不自动打招呼");
        }



        // With no stored info the three server-backed switches keep the state the layout gives
        // them.
        UserBaseInfo.UserBeant info = Tools.getInfo();

        if(info!=null){
            if("1".equals(info.getIsvoice())) {
                voiceSwitch.setChecked(true);
            }else{
                voiceSwitch.setChecked(false);
            }
            if("1".equals(info.getIsvideo())) {
                videoSwitch.setChecked(true);
            }else{
                videoSwitch.setChecked(false);
            }
            // The greeting switch is inverted: isdisturb "0" shows it on and any other value shows
            // it off.
            if("0".equals(info.getIsdisturb())) {
                greetSwitch.setChecked(true);
            }else{
                greetSwitch.setChecked(false);
            }
        }

        // Listeners are attached only after setChecked above, so loading the current state sends
        // no requests.
        voiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to "1" and unchecked to "0", the same mapping initVies uses to read
                // the value back.
                String isvoice;
                if(isChecked){
                    isvoice = "1";
                }else{
                    isvoice = "0";
                }
                // The local copy is updated only once the server has taken the change; a failure
                // is shown and leaves both as they were.

                userApiModel.setVoiceSwitch(isvoice, SettingActivity.this, new NetCallback<JsonBean>() {
                    @Override
                    public void onSuccess(JsonBean data) {
                        UserBaseInfo.UserBeant info = Tools.getInfo();
                        if(info!=null){
                            info.setIsvoice(isvoice);
                            Tools.saveInfo(info);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });

            }
        });

        videoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String isvideo;
                if(isChecked){
                    isvideo = "1";
                }else{
                    isvideo = "0";
                }

                userApiModel.setVideoSwitch(isvideo, SettingActivity.this, new NetCallback<JsonBean>() {
                    @Override
                    public void onSuccess(JsonBean data) {
                        UserBaseInfo.UserBeant info = Tools.getInfo();
                        if(info!=null){
                            info.setIsvideo(isvideo);
                            Tools.saveInfo(info);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });

        greetSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String isdisturb;
                if(isChecked){
                    isdisturb = "0";
                }else{
                    isdisturb = "1";
                }

                userApiModel.setDisturbSwitch(isdisturb, SettingActivity.this, new NetCallback<JsonBean>() {
                    @Override
                    public void onSuccess(JsonBean data) {
                        UserBaseInfo.UserBeant info = Tools.getInfo();
                        if(info!=null){
                            info.setIsdisturb(isdisturb);
                            Tools.saveInfo(info);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });


        // The stored flag means "closed", so a missing key gives false and the switch starts on;
        // turning it off stores true.
        boolean chatMusicClose = Tools.getSpUtils().getBoolean("chatMusicClose", false);
        chatSwitch.setChecked(!chatMusicClose);
        chatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean close = !isChecked;
                Tools.getSpUtils().put("chatMusicClose", close);
                // Takes effect in the IM layer at once, with no server call, so this setting is
                // per device.
                ImMessageUtil.getInstance().setCloseChatMusic(close);
            }
        });
    }

    /**
     * The size text comes from Glide's cache only; the GIF file removed in clearCache is not
     * counted.
     */
    private String getCacheSize() {
        return GlideCatchUtil.getInstance().getCacheSize();
    }

    /**
     * 清除glide缓存
     */
    private void clearCache() {
        // The loading indicator stays up until the delayed runnable below closes it.
        showLoading();
        GlideCatchUtil.getInstance().clearImageAllCache();
        // gif图片缓存本地文件
        File gifFile = new File(CommonAppConfig.GIF_PATH);
        // The file is removed only if it exists and has a nonzero length.
        if (gifFile.exists() && gifFile.length() > 0) {
            gifFile.delete();
        }

        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // for a click.
        if(mHandler==null){
            mHandler = new Handler();
        }
        // After a fixed 2000 ms the size is read again and shown, whether or not the clear has
        // finished by then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeLoading();
                // cacheTxtView is null once the bindings have been cleared.
                if (cacheTxtView != null) {
                    cacheTxtView.setText(getCacheSize());
                }
                ToastUtils.showShort("缓存清除成功");
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events reaching a finishing activity; removing all callbacks
        // stops the delayed cache runnable from touching a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
