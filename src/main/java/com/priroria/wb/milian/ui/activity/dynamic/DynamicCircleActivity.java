package com.priroria.wb.milian.ui.activity.dynamic;

import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.fragment.dynamic.DynamicListFragment;

/**
 * The dynamics of one topic (route /app/DynamicCircleActivity, extra "topic"), titled with it: the
 * feed's own list (type 3), so its rows do here what they do in the dynamics feed.
 */
public class DynamicCircleActivity extends DarkToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_circle;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        String topic = getIntent().getStringExtra("topic");
        setTitleText("#" + topic);
        DynamicListFragment fragment = DynamicListFragment.newInstance(3, "0");
        fragment.getArguments().putString("talk", topic);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
