/*
 * Centered XPopup dialog with a close button and a button that opens the VIP page; both dismiss
 * it. onCreate wires the clicks on the layout named by getImplLayoutId.
 */
package com.priroria.wb.common.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.priroria.wb.common.R;
import com.priroria.wb.common.util.RouteUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class OpenVipPop extends CenterPopupView implements View.OnClickListener {

    ImageView closeView;
    PopCallback popCallback;




    public OpenVipPop(Context context, PopCallback popCallback) {
        super(context);
        this.popCallback = popCallback;

    }



    @Override
    protected void onCreate() {
        super.onCreate();
       // Views are looked up in onCreate, the XPopup hook that runs after the layout from
       // getImplLayoutId is added, not in the constructor.
       closeView=findViewById(R.id.closeView);
        closeView.setOnClickListener(this);
        findViewById(R.id.openVipView).setOnClickListener(this);

    }




    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_open_vip;
    }



    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.closeView){
            dismiss();
        }else if(id==R.id.openVipView){
            // Navigation starts before the popup is dismissed.
            RouteUtil.forwardVip();
            dismiss();
        }
    }




    public interface  PopCallback{
        public void onOk();
    }

}
