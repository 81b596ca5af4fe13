/*
 * Feedback screen. The toolbar's right-hand text works as a submit button: it sends the trimmed
 * text from the input box and closes the screen on success. A second row opens an external chat
 * app through a URI. The loading indicator is shown while the request runs and closed on both
 * success and failure.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.FastClickUtil;
import com.priroria.wb.milian.R;

public class FeedBackActivity extends DarkToolbarActivity {
    @BindView(R.id.rightTxtView)
    TextView rightTxtView;
    @BindView(R.id.contentView)
    EditText contentView;
    UserApiModel userApiModel = new UserApiModel();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleText("意见反馈");
        rightTxtView.setText("提交");
    }

    @OnClick(R.id.rightTxtView)
    public void rightTxtViewClick() {
        // Rapid taps are rejected with a toast before any text is read, so a double tap does not
        // send the same feedback twice.
        if (FastClickUtil.isFastClick()) {
            ToastUtils.showShort("操作频繁");
            return;
        }
        // Because of the trim, input made only of spaces counts as empty and gets the prompt
        // instead of a request.
        String textContent = contentView.getText().toString().trim();
        if (!TextUtils.isEmpty(textContent)) {
            showLoading();
            userApiModel.setFeedback(textContent, this, new NetCallback<JsonBean>() {
                @Override
                public void onSuccess(JsonBean jsonBean) {
                    closeLoading();
                    ToastUtils.showShort("提交成功");
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    closeLoading();
                    // The server's message is shown as it is and the screen stays open, so the
                    // user can send the text again.
                    ToastUtils.showShort(msg);
                }
            });
        } else
            ToastUtils.showShort("请输入反馈意见");
    }

    // 拉起QQ
    @OnClick(R.id.llQQ)
    public void llQQClick() {
        openQQ("123456789");
    }

    public void openQQ(String qq) {
        // The number is concatenated straight into the URI. startActivity throws
        // ActivityNotFoundException if no installed app handles the mqqwpa scheme.
        String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
