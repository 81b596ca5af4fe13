/*
 * Centered XPopup dialog showing a tip, a confirm button and a second button that by default
 * offers VIP. The constructor only stores the texts; onCreate applies them to the layout from
 * getImplLayoutId. onClick runs the Callback's onOk on confirm, and every button closes the
 * dialog.
 */
package com.priroria.wb.common.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroria.wb.common.R;
import com.priroria.wb.common.util.RouteUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class UnlockPop extends CenterPopupView implements View.OnClickListener {

    ImageView closeView;
    PopCallback popCallback;
    TextView tipView;
    String tip;
    String okStr;
    String cancelStr;
    TextView okView;
    TextView openVipView;


    public UnlockPop(Context context,String tip,String okStr,String cancelStr, PopCallback popCallback) {
        super(context);
        this.tip=tip;
        this.okStr=okStr;
        this.cancelStr=cancelStr;
        this.popCallback = popCallback;

    }



    @Override
    protected void onCreate() {
        super.onCreate();
       closeView=findViewById(R.id.closeView);
        closeView.setOnClickListener(this);
        findViewById(R.id.openVipView).setOnClickListener(this);
        openVipView=findViewById(R.id.openVipView);
        okView=findViewById(R.id.okView);
        okView.setOnClickListener(this);
        // Empty or null labels keep the layout's own texts, while the tip is set even when empty.
        if(!TextUtils.isEmpty(okStr)){
            okView.setText(okStr);
        }
        if(!TextUtils.isEmpty(cancelStr)){
            openVipView.setText(cancelStr);
        }

        tipView=findViewById(R.id.tipView);
        tipView.setText(tip);
    }




    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_unlock;
    }



    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.closeView){
            dismiss();
        }else if(id==R.id.openVipView){
            // The second button opens the VIP page only while its label equals this literal. When
            // cancelStr replaced the label, for example with "Cancel", the button only closes the
            // dialog.
            if("开通会员".equals(openVipView.getText().toString())){
                RouteUtil.forwardVip();
            }
            dismiss();
        }else if(id==R.id.okView){
            // popCallback must be non-null here; onOk runs before the dialog is dismissed.
            popCallback.onOk();
            dismiss();
        }
    }




    public interface  PopCallback{
         void onOk();
    }

}
