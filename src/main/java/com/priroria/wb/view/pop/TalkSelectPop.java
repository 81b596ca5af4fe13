/*
 * Bottom sheet that shows the caller's strings in a four-column grid, lets the user toggle up to
 * three of them, and returns the adapter's selected strings to the callback on commit. Selection
 * state lives in the adapter's position-keyed map from getIsSelected, which both the click
 * listener and the preselection loop write to directly, followed by a manual refresh.
 * getSelectedList is read for the three-item limit and for the result.
 */
package com.priroria.wb.view.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.choice.NeedChoiceAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class TalkSelectPop extends BottomPopupView {

    SelectNeedCallback selectNeedCallback;
    RecyclerView recyclerView;
    NeedChoiceAdapter needChoiceAdapter;
    List<String> list;
    List<String> selectList;

    public TalkSelectPop(Context context, List<String> list, List<String> selectList, SelectNeedCallback selectNeedCallback) {
        super(context);
        this.list = list;
        this.selectList = selectList;
        this.selectNeedCallback = selectNeedCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        needChoiceAdapter = new NeedChoiceAdapter(list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(needChoiceAdapter);
        needChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each position has three states: no key (never touched), true, or false. A tap on
                // an absent or false key selects it only while fewer than three are selected; a
                // tap on a true key clears it.
                if (!needChoiceAdapter.getIsSelected().containsKey(position)) {
                    // At the limit a new tap is ignored silently, e.g. with three chosen a fourth
                    // cell stays unmarked.
                    if (needChoiceAdapter.getSelectedList().size() >= 3) {
                        return;
                    }
                    needChoiceAdapter.getIsSelected().put(position, true);
                    needChoiceAdapter.notifyDataSetChanged();
                } else {
                    if ( needChoiceAdapter.getIsSelected().get(position)){
                        needChoiceAdapter.getIsSelected().put(position, false);
                    }else {
                        if (needChoiceAdapter.getSelectedList().size() >= 3) {
                            return;
                        }
                        needChoiceAdapter.getIsSelected().put(position, true);
                    }
                    needChoiceAdapter.notifyDataSetChanged();
                }
            }
        });
        // Marks every list position whose text equals any entry of selectList, so duplicate
        // strings in list are all marked; this loop does not apply the three-item limit.
        for (int i = 0; i < list.size(); i++) {
            for (String select : selectList) {
                if (list.get(i).equals(select)) {
                    needChoiceAdapter.getIsSelected().put(i, true);
                }
            }
        }
        // The map was changed directly, so the grid is redrawn only by this explicit refresh.
        needChoiceAdapter.notifyDataSetChanged();
        findViewById(R.id.commitView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives whatever getSelectedList builds from the map at the moment
                // of the tap.
                selectNeedCallback.onSelectBack(needChoiceAdapter.getSelectedList());
                dismiss();
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_talk_select;
    }

    public interface SelectNeedCallback {
        void onSelectBack(List<String> selectList);
    }
}
