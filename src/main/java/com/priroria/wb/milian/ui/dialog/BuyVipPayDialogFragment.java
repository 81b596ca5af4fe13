/*
 * A title-less dialog configured through plain setters before it is shown. onCreateView builds the
 * title from the package and coin name, then inflates one tappable row per payment channel into
 * payContainer. setVipBuyBean must be called first, because onCreateView reads that bean directly.
 * A tap dismisses the dialog first and then reports the channel id, so the listener runs while the
 * dialog is already closing.
 */
package com.priroria.wb.milian.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.priroria.wb.common.bean.CoinPayBean;
import com.priroria.wb.common.bean.VipCoinBean;
import com.priroria.wb.milian.R;

import java.util.List;

/**
 * Shows the chosen VIP package and the payment channels; a tap on a channel hands its id to the
 * ActionListener and closes the dialog.
 */
public class BuyVipPayDialogFragment extends DialogFragment {

    public interface ActionListener {
        void onChargeClick(String typeId);
    }

    private VipCoinBean mVipBuyBean;
    private List<CoinPayBean> mPayList;
    private String mCoinName;
    private ActionListener mActionListener;

    public void setVipBuyBean(VipCoinBean vipBuyBean) {
        mVipBuyBean = vipBuyBean;
    }

    public void setPayList(List<CoinPayBean> payList) {
        mPayList = payList;
    }

    public void setCoinName(String coinName) {
        mCoinName = coinName;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buy_vip_pay, container, false);
        TextView titleView = view.findViewById(R.id.titleView);
        // The title is the length, two spaces, then the price and coin name with no space between
        // them. For example, "3 months", 68 and "X" give "3 months  68X".
        titleView.setText(mVipBuyBean.getLength() + "  " + mVipBuyBean.getCoin_money() + mCoinName);
        LinearLayout payContainer = view.findViewById(R.id.payContainer);
        // A null or empty channel list still shows the title, just with no channel rows.
        if (mPayList != null) {
            for (CoinPayBean bean : mPayList) {
                // Each row is inflated against payContainer so it gets that container's layout
                // params, but it is not attached there (false). It is added exactly once, below.
                TextView item = (TextView) inflater.inflate(R.layout.item_pay_type, payContainer, false);
                item.setText(bean.getName());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal happens even when no listener is set, so a tap always closes
                        // the dialog.
                        dismiss();
                        if (mActionListener != null) mActionListener.onChargeClick(bean.getId());
                    }
                });
                payContainer.addView(item);
            }
        }
        return view;
    }
}
