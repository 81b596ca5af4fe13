package com.priroria.wb.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.priroria.wb.common.R;
import com.priroria.wb.common.base.activity.DarkBaseActivity;
import com.priroria.wb.common.bean.ChatAudienceParam;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.LiveApiModel;
import com.priroria.wb.common.util.imgglide.ImgLoader;

/**
 * A call placed as audience: shows the anchor called and hangs up (Live.UserHang). No audio or
 * video is carried.
 */
public class ChatAudienceActivity extends DarkBaseActivity {

    ChatAudienceParam mParam;
    LiveApiModel liveApiModel = new LiveApiModel();

    public static void forward(Context context, ChatAudienceParam param) {
        Intent intent = new Intent(context, ChatAudienceActivity.class);
        intent.putExtra("param", param);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_call;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mParam = (ChatAudienceParam) getIntent().getSerializableExtra("param");
        ImgLoader.displayAvatar(this, mParam.getAnchorAvatar(), (ImageView) findViewById(R.id.avatarView));
        ((TextView) findViewById(R.id.nameView)).setText(mParam.getAnchorName());
        ((TextView) findViewById(R.id.chatTypeView)).setText(mParam.getChatType() == 1 ? "视频通话" : "语音通话");
        ((TextView) findViewById(R.id.priceView)).setText(mParam.getAnchorPrice() + "觅币/分钟");
        findViewById(R.id.hangView).setOnClickListener(v -> hangUp());
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    private void hangUp() {
        showLoading();
        liveApiModel.userHang(mParam.getAnchorID(), mParam.getSessionId(), "0", this, new NetCallback<JsonBean>() {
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
        });
    }
}
