/*
 * Shows a bottom sheet with a four-column grid of FigureLabel items, of which a tap can turn on at
 * most three. Selection state lives in the adapter's position-to-boolean map. Names from the
 * constructor's selectList are matched against list to preselect positions. Each tap toggles a
 * position but refuses a new selection once three are on. The commit button passes the adapter's
 * selected list to SelectNeedCallback before dismissing.
 */
package com.priroria.wb.view.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priroria.wb.common.entity.FigureLabel;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.choice.FigureLabelChoiceAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class FigureLabelSelectPop extends BottomPopupView {

    FigureLabelChoiceAdapter figureLabelChoiceAdapter;
    List<FigureLabel> list;
    List<FigureLabel> selectList;
    SelectNeedCallback selectNeedCallback;

    public FigureLabelSelectPop(Context context, List<FigureLabel> list, List<FigureLabel> selectList, SelectNeedCallback selectNeedCallback) {
        super(context);
        this.list = list;
        this.selectList = selectList;
        this.selectNeedCallback = selectNeedCallback;
    }

    RecyclerView recyclerView;

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        figureLabelChoiceAdapter = new FigureLabelChoiceAdapter(list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(figureLabelChoiceAdapter);

        figureLabelChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A position missing from the map has never been selected, and it may be turned on
                // only while fewer than three labels are selected; for example, with three already
                // on, tapping a fourth does nothing.
                if (!figureLabelChoiceAdapter.getIsSelected().containsKey(position)) {//没选中,判断当前选中的数量

                    if (figureLabelChoiceAdapter.getSelectedList().size() >= 3) {
                        return;
                    } else {
                        figureLabelChoiceAdapter.getIsSelected().put(position, true);
                        figureLabelChoiceAdapter.notifyDataSetChanged();
                    }
                } else {//选中了
                    // Deselecting stores false rather than removing the key, so a later tap on
                    // this position lands in the false branch, which applies the same three-item
                    // limit.
                    boolean isselected = figureLabelChoiceAdapter.getIsSelected().get(position);
                    if (isselected) {//选中状态，要变为未选
                        figureLabelChoiceAdapter.getIsSelected().put(position, false);
                    } else {
                        if (figureLabelChoiceAdapter.getSelectedList().size() >= 3) {
                            return;
                        } else {
                            figureLabelChoiceAdapter.getIsSelected().put(position, true);
                        }
                    }
                    figureLabelChoiceAdapter.notifyDataSetChanged();
                }


            }
        });

        // Preselects every label whose name equals a name in selectList. This pass does not apply
        // the three-item limit, so more than three labels can start selected.
        for (int i = 0; i < list.size(); i++) {
            for (FigureLabel select : selectList) {
                if (list.get(i).getName().equals(select.getName())) {
                    figureLabelChoiceAdapter.getIsSelected().put(i, true);
                }
            }
        }


        // Refreshes the grid once after preselection so it shows the restored choices.
        figureLabelChoiceAdapter.notifyDataSetChanged();
        findViewById(R.id.commitView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                selectNeedCallback.onSelectBack(figureLabelChoiceAdapter.getSelectedList());
                dismiss();
            }
        });


    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_figure_label_select;
    }

    public interface SelectNeedCallback {
        void onSelectBack(List<FigureLabel> list);
    }

}
