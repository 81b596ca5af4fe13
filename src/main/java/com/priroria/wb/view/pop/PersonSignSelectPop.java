/*
 * Bottom popup for editing one text value. It prefills an EditText and, on commit, returns the
 * trimmed text with style 1; the soft keyboard is hidden before dismissal.
 */
package com.priroria.wb.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.priroria.wb.milian.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PersonSignSelectPop extends BottomPopupView {
    EditText signTxtView;
    View commitView;
    SelectCallback selectCallback;
    String signTxt;
    public PersonSignSelectPop(@NonNull Context context,String signTxt,SelectCallback selectCallback) {
        super(context);
        this.signTxt = signTxt;
        this.selectCallback = selectCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        signTxtView = findViewById(R.id.signTxtView);
        commitView = findViewById(R.id.commitView);

        // Null or empty input shows an empty field.
        if (TextUtils.isEmpty(signTxt)){
            signTxtView.setText("");
        }else {
            signTxtView.setText(signTxt);
        }
        commitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改个性签名
                String signText = signTxtView.getText().toString().trim();
                // The callback is optional and the popup dismisses either way; the trimmed text
                // may be empty.
                if (selectCallback!=null){
                    selectCallback.onSelectBack(1,signText);
                }
                dismiss();
            }
        });

    }
    @Override
    protected void beforeDismiss() {
        // Closes the soft keyboard for this view first, then lets the base class carry out the
        // dismissal.
        KeyboardUtils.hideSoftInput(this);
        super.beforeDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_person_sign_select;
    }
    /**
     * style is 1 for every call made in this class.
     */
    public interface SelectCallback{
        void onSelectBack(int style,String value);
    }
}
