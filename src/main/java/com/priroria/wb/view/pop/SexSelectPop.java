/*
 * Bottom sheet that offers two fixed labels in a single-column list and passes the chosen index
 * and label to a callback when the commit view is tapped. The constructor stores an initial
 * position, onCreate builds the list and applies that position to the adapter, and item taps move
 * the adapter's selection. The commit handler reads the selection back from the adapter, not from
 * selectPos, and while the adapter reports -1 it shows a toast and leaves the sheet open.
 */
package com.priroria.wb.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.choice.SexChoiceAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class SexSelectPop extends BottomPopupView implements OnItemClickListener {

    SelectCallback selectCallback;
    /**
     * -1 is the "nothing chosen" value; the constructor always overwrites it with the caller's
     * position.
     */
    int selectPos = -1;
    SexChoiceAdapter sexChoiceAdapter;
    RecyclerView recyclerView;
    TextView commitView;

    public SexSelectPop(Context context, int selectPos, SelectCallback selectCallback) {
        super(context);
        this.selectPos = selectPos;
        this.selectCallback = selectCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        commitView = findViewById(R.id.commitView);
        recyclerView = findViewById(R.id.recyclerView);
        sexChoiceAdapter = new SexChoiceAdapter(getList());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(sexChoiceAdapter);
        sexChoiceAdapter.setOnItemClickListener(this);
        // Pre-highlights the caller's position; the commit handler below treats an adapter
        // selection of -1 as no choice made.
        sexChoiceAdapter.setSelection(selectPos);

        commitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sexChoiceAdapter.getSelected() == -1) {
                    ToastUtils.showShort("请选择性别");
                    return;
                }
                if (selectCallback != null) {
                    // The label comes from the adapter's items, so position 1 yields the second
                    // entry built by getList.
                    selectCallback.onSelectBack(sexChoiceAdapter.getSelected(), sexChoiceAdapter.getItem(sexChoiceAdapter.getSelected()));
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    /**
     * The order here fixes which position, 0 or 1, is reported to the callback for each label.
     */
    List<String> getList() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        return list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sex_select;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // selectPos tracks the tap, but commit reads the adapter's selection, so the adapter must
        // be updated as well.
        selectPos = position;
        sexChoiceAdapter.setSelection(selectPos);
    }

    public interface SelectCallback {
        void onSelectBack(int pos, String txt);
    }
}
