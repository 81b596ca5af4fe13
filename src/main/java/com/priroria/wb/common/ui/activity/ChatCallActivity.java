package com.priroria.wb.common.ui.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.priroria.wb.common.R;
import com.priroria.wb.common.base.activity.DarkBaseActivity;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.LiveApiModel;
import com.priroria.wb.common.util.imgglide.ImgLoader;

/**
 * A call screen: shows the other side of the call and hangs up through LiveApiModel, then closes. No audio or
 * video is carried.
 */
public abstract class ChatCallActivity extends DarkBaseActivity {

    LiveApiModel liveApiModel = new LiveApiModel();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_call;
    }

    /**
     * Shows the other side: avatar, name, chat type (1 video, else voice) and price per minute.
     */
    protected void showPeer(String avatar, String name, int chatType, String price) {
        ImgLoader.displayAvatar(this, avatar, findViewById(R.id.avatarView));
        ((TextView) findViewById(R.id.nameView)).setText(name);
        ((TextView) findViewById(R.id.chatTypeView)).setText(chatType == 1 ? "视频通话" : "语音通话");
        ((TextView) findViewById(R.id.priceView)).setText(price + "觅币/分钟");
        findViewById(R.id.hangView).setOnClickListener(v -> hangUp());
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    /**
     * Tells the server this side hangs up, with the callback of {@link #hungUp()}.
     */
    protected abstract void hangUp();

    /**
     * Closes the screen once the server has answered the hang-up.
     */
    protected NetCallback<JsonBean> hungUp() {
        showLoading();
        return new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                closeLoading();
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
                finish();
            }
        };
    }
}
