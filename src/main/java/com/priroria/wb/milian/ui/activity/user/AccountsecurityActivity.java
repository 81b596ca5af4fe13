/*
 * Shows the logged-in user's login value and offers account cancellation behind a confirmation
 * popup. Clicking the cancellation view builds a ConfirmPopupView2 and shows it through XPopup.
 * Confirming shows the loading indicator and calls UserApiModel.cancellation. On success a
 * LoginOutEvent is posted on EventBus, a toast is shown and the screen finishes. On failure the
 * server message is toasted, the loading indicator is closed and the screen stays open.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.event.LoginOutEvent;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.R;
import com.priroria.wb.view.pop.ConfirmPopupView2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * <p>
 * <p>
 * 账号安全
 */

public class AccountsecurityActivity extends DarkToolbarActivity {

    @BindView(R.id.phoneView)
    TextView phoneView;

    /**
     * One model instance per screen; it is used here only for the cancellation request.
     */
    UserApiModel userApiModel = new UserApiModel();

    static public void start(Activity activity) {
        Intent intent = new Intent(activity, AccountsecurityActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleText("账号安全");

        // The cached user info is used without a null check, so it must already be present when
        // this screen opens.
        final UserBaseInfo.UserBeant userBeant = Tools.getInfo();

        phoneView.setText(userBeant.getUser_login());

    }

    /**
     * 注销
     */
    @OnClick(R.id.cancellationView)
    public void cancellationViewClick() {
        final ConfirmPopupView2 confirmPopupView = new ConfirmPopupView2(this, 0);
        confirmPopupView.setTitleContent("温馨提示", "1.会员账户/觅币/金币如果还有余额也会一并清除,不可找回\n2.该账户下发表的相关内容均会被清理\n3.一旦注销申请提交后,该账号绑定的手机号将不能再注册登录本平台", null);
        confirmPopupView.setCancelText("取消");
        confirmPopupView.setConfirmText("确定注销");
        // Only a confirm listener is supplied; the second argument is null, so cancelling triggers
        // no request.
        confirmPopupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                showLoading();
                userApiModel.cancellation(AccountsecurityActivity.this, new NetCallback<JsonBean>() {
                    @Override
                    public void onSuccess(JsonBean jsonBean) {
                        // Posting LoginOutEvent lets every registered subscriber react to the
                        // logout before this screen finishes.
                        EventBus.getDefault().post(new LoginOutEvent());
                        ToastUtils.showShort("账户已注销");
                        closeLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(int codeNet, String msg) {
                        // On failure the screen is not finished, so the user can try again from
                        // the same place.
                        ToastUtils.showShort(msg);
                        closeLoading();
                    }
                });

            }
        }, null);

        // isDestroyOnDismiss(true) lets XPopup discard the popup once it closes, so each click
        // builds a new one.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(confirmPopupView)
                .show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }
}
