/*
 * Hosts two BillFragment pages, created with arguments 0 and 1, in a ViewPager with a tab strip
 * above it. initWidget reads the starting page from the pos extra and then calls initViews.
 * initViews builds the pager adapter, the CommonNavigator tabs from titles and a line indicator.
 * It then links the tabs and the pager with ViewPagerHelper and finally selects the starting page.
 * The titles and fragments must keep the same order and length, because tab i selects page i.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.base.adapter.base.pager.CommPagerAdapter;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.fragment.user.BillFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * <p>
 * 土豪榜 魅力榜
 */

public class BillActivity extends DarkToolbarActivity {

    /**
     * pos is the page to open first. For example, start(activity, 1) opens on the second title's
     * page.
     */
    public static void start(Activity activity, int pos) {
        Intent intent = new Intent(activity, BillActivity.class);
        intent.putExtra("pos", pos);
        activity.startActivity(intent);
    }

    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The list is filled only in initViews, in the same order as titles, and is then handed to the
     * adapter.
     */
    List<Fragment> fragments = new ArrayList<>();
    CommPagerAdapter commPagerAdapter;

    int pos;

    final String[] titles = new String[]{
            "土豪榜",
            "魅力榜"
    };

    @Override
    protected void initWidget() {
        super.initWidget();

        // When the extra is missing, pos falls back to 0, the first page.
        pos = getIntent().getIntExtra("pos", 0);

        initViews();
    }

    protected void initViews() {
        fragments.add(BillFragment.newInstance(0));
        fragments.add(BillFragment.newInstance(1));
        commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches between
        // them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(commPagerAdapter);

        CommonNavigator commonNavigatorTypeTop = new CommonNavigator(mContext);
        commonNavigatorTypeTop.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not from fragments, so adding a page also needs
                // a matching title.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal to the selected colour as
                // the pager scrolls, so the tab colour follows a swipe part way.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xFF969696);
                simplePagerTitleView.setSelectedColor(0xFF323232);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // 20dp of horizontal padding on each side sets the spacing between the tabs.
                simplePagerTitleView.setPadding(SizeUtils.dp2px(20), 0, SizeUtils.dp2px(20), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check covers a click that arrives after the binding has cleared
                        // viewPager.
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }

                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the line's width follows the title's content rather than
                // the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);

                indicator.setXOffset(SizeUtils.dp2px(13));
                indicator.setRoundRadius(SizeUtils.dp2px(2));
                // The line takes the app's global colour resource; the 13dp x offset and 2dp
                // radius above shape it.
                indicator.setColors(ContextCompat.getColor(mContext, R.color.global));

                return indicator;
            }
        });

        mIndicator.setNavigator(commonNavigatorTypeTop);
        // bind forwards the pager's scroll and selection events to the indicator, so the tabs and
        // the line track swipes.
        ViewPagerHelper.bind(mIndicator, viewPager);
        // The starting page is selected after bind, so the indicator is notified of that selection
        // too.
        viewPager.setCurrentItem(pos);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_like;
    }
}
