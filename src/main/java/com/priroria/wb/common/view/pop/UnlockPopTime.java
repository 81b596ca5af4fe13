/*
 * Centered XPopup dialog with a tip and a confirm button that calls the Callback's onOk. The close
 * button and the button with id openVipView only dismiss it. Texts given to the constructor are
 * applied in onCreate to the layout from getImplLayoutId.
 */
package com.priroria.wb.common.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroria.wb.common.R;
import com.lxj.xpopup.core.CenterPopupView;

public class UnlockPopTime extends CenterPopupView implements View.OnClickListener {

    ImageView closeView;
    PopCallback popCallback;
    TextView tipView;
    String tip;
    String okStr;
    TextView okView;


    public UnlockPopTime(Context context, String tip, String okStr, PopCallback popCallback) {
        super(context);
        this.tip=tip;
        this.okStr=okStr;
        this.popCallback = popCallback;

    }



    @Override
    protected void onCreate() {
        super.onCreate();
       closeView=findViewById(R.id.closeView);
        closeView.setOnClickListener(this);
        findViewById(R.id.openVipView).setOnClickListener(this);
        okView=findViewById(R.id.okView);
        okView.setOnClickListener(this);
        // An empty or null okStr keeps the layout's own label; the tip is set even when empty.
        if(!TextUtils.isEmpty(okStr)){
            okView.setText(okStr);
        }

        tipView=findViewById(R.id.tipView);
        tipView.setText(tip);
    }




    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_unlock_time;
    }



    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.closeView){
            dismiss();
        }else if(id==R.id.openVipView){
            // Unlike UnlockPop, this button never routes anywhere, whatever its label.
            dismiss();
        }else if(id==R.id.okView){
            // popCallback must be non-null; onOk runs before the dialog is dismissed.
            popCallback.onOk();
            dismiss();
        }
    }




    public interface  PopCallback{
         void onOk();
    }

}
