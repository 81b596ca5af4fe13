/*
 * Shows a bottom popup listing ages 18 to 70 in a RecyclerView, lets the user pick one row and
 * passes the selection to the caller on commit. onCreate builds the adapter from getList,
 * preselects and scrolls to the row matching the age passed in, and onItemClick moves the
 * adapter's selection as rows are tapped. The commit handler reads the selection back from the
 * adapter, so the adapter holds the state that counts.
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
import com.priroria.wb.milian.ui.adapter.choice.AgeChoiceAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class AgeSelectPop extends BottomPopupView implements OnItemClickListener {

    String selectTxt;

    TextView commitView;
    RecyclerView recyclerView;
    AgeChoiceAdapter ageChoiceAdapter;
    TextView titleViews;

    public interface SelectCallback {
        void onSelectBack(int pos, String val);
    }

    SelectCallback selectCallback;


    public AgeSelectPop(Context context,String selectTxt, SelectCallback selectCallback) {
        super(context);
        this.selectTxt = selectTxt;
        this.selectCallback = selectCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleViews = findViewById(R.id.titleViews);
        titleViews.setText("年龄");
        commitView = findViewById(R.id.commitView);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets the same 18–70 list that findPos searches, so a found index is also a
        // valid adapter position.
        ageChoiceAdapter = new AgeChoiceAdapter(getList());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(ageChoiceAdapter);
        ageChoiceAdapter.setOnItemClickListener(this);
        // Scrolling brings a preselected row such as "50" (index 32) into view even when it lies
        // below the first screen.
        int findPos = findPos(selectTxt);
        if (findPos!=-1){
            ageChoiceAdapter.setSelection(findPos);
            recyclerView.scrollToPosition(findPos);
        }

        commitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection of -1 means no row is picked; a toast is shown and the popup stays
                // open.
                if (ageChoiceAdapter.getSelected()==-1){
                    ToastUtils.showShort("请选择");
                    return;
                }
                // The callback receives the adapter position and the text at that position, for
                // example 7 and "25".
                if (selectCallback!=null) selectCallback.onSelectBack(ageChoiceAdapter.getSelected(),ageChoiceAdapter.getItem(ageChoiceAdapter.getSelected()));
                dismiss();

            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Holds 53 entries in ascending order, so each index equals the age minus 18.
     */
    List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i=18;i<=70;i++){
            list.add(String.valueOf(i));
        }
        return list;
    }


    /**
     * Returns -1 for null or for any text outside "18" to "70", since equals never matches those.
     */
    protected int findPos(String age) {
        List<String> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(age)) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The commit handler reads the selection from the adapter, not from selectTxt.
        ageChoiceAdapter.setSelection(position);
        selectTxt = ageChoiceAdapter.getItem(position);

    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_height_select;
    }

}
