/*
 * Bottom popup showing a four-column grid of strings, with the items that match the caller's list
 * preselected. On commit it returns the single selected string in a new one-element list; a commit
 * with nothing selected only shows a toast.
 */
package com.priroria.wb.view.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.choice.NeedChoiceAdapter2;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class NeedSelectPop extends BottomPopupView {
    RecyclerView recyclerView;
    NeedChoiceAdapter2 needChoiceAdapter;
    List<String> list;
    SelectNeedCallback selectNeedCallback;
    /**
     * selectList must be non-null, because onCreate iterates it; list supplies both the grid items
     * and the strings it is matched against.
     */
    public NeedSelectPop(@NonNull Context context, List<String> list,List<String> selectList,SelectNeedCallback selectNeedCallback) {
        super(context);
        this.list = list;
        this.selectNeedList = selectList;
        this.selectNeedCallback = selectNeedCallback;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        needChoiceAdapter = new NeedChoiceAdapter2(list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        recyclerView.setAdapter(needChoiceAdapter);
        needChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                needChoiceAdapter.setSelection(position);
            }
        });
        //如果本地传过来的有内容.选中
        for (int i=0;i<list.size();i++)
            for (String select: selectNeedList){
                // For each item, the inner loop stops at the first equal selected string. For
                // example, list ["a","b"] with selection ["b"] marks index 1, without refreshing.
                if (list.get(i).equals(select)){
                    needChoiceAdapter.setSelectionNoRefresh(i);
                    break;
                }
            }
        // A single refresh after the loop redraws every mark set without refresh.
        needChoiceAdapter.notifyDataSetChanged();
        findViewById(R.id.commitView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // getSelected returns -1 when nothing is chosen, so the popup stays open with a
                // toast.
                if (needChoiceAdapter.getSelected()==-1){
                    ToastUtils.showShort("请选择需求");
                    return;
                }
                String need = needChoiceAdapter.getItem(needChoiceAdapter.getSelected());

                // This local list shadows the field, so the callback receives a new list rather
                // than the one passed in.
                List<String> selectNeedList = new ArrayList<>();
                selectNeedList.add(need);

                selectNeedCallback.onSelectBack(selectNeedList);
                dismiss();
            }
        });
    }

    /**
     * Holds the caller's initial selection, read only by the preselect loop in onCreate.
     */
    List<String> selectNeedList;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_need_select;
    }
    public interface SelectNeedCallback{
        void onSelectBack(List<String> selectNeedList);
    }
}
