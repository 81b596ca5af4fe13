/*
 * Bottom sheet with one text field, prefilled from the constructor's value, whose trimmed contents
 * are handed to the callback when the commit view is tapped, after which the sheet dismisses. The
 * soft keyboard is hidden before the base dismissal runs.
 */
package com.priroria.wb.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.priroria.wb.milian.R;
import com.lxj.xpopup.core.BottomPopupView;

public class WechatSelectPop extends BottomPopupView {

    EditText wechatView;
    SelectCallback selectCallback;
    View commitView;
    String wechat;

    public WechatSelectPop(Context context, String wechat, SelectCallback selectCallback) {
        super(context);
        this.wechat = wechat;
        this.selectCallback = selectCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        wechatView = findViewById(R.id.wechatView);
        commitView = findViewById(R.id.commitView);
        // Null or empty input both show an empty field.
        if (TextUtils.isEmpty(wechat)) {
            wechatView.setText("");
        } else {
            wechatView.setText(wechat);
        }
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means an all-space entry reaches the callback as an empty string; empty
                // text is not rejected.
                String name = wechatView.getText().toString().trim();
                if (selectCallback != null) {
                    selectCallback.onSelectBack(name);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void beforeDismiss() {
        // Hides the soft keyboard the field may have opened before the base class starts
        // dismissing.
        KeyboardUtils.hideSoftInput(this);
        super.beforeDismiss();
    }

    public interface SelectCallback {
        void onSelectBack(String select);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wechat_select;
    }
}
