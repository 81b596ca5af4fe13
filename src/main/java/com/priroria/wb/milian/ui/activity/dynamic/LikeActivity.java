/*
 * Shows two swipeable pages of likes, DynamicLikeFragment and CommentLikeFragment, under a tab
 * strip. initViews fills the fragment list, hands it to a pager adapter, then builds a
 * CommonNavigator whose tab titles and underline come from an anonymous adapter. Finally it ties
 * the indicator to the ViewPager so swipes and tab taps stay in step. Tab i labels the fragment at
 * position i, so titles and fragments must be kept in the same order and count.
 */
package com.priroria.wb.milian.ui.activity.dynamic;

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
import com.priroria.wb.milian.ui.fragment.dynamic.CommentLikeFragment;
import com.priroria.wb.milian.ui.fragment.dynamic.DynamicLikeFragment;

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

public class LikeActivity extends DarkToolbarActivity {
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Index 0 is the dynamic-likes page and index 1 the comment-likes page, matching the order of
     * titles.
     */
    List<Fragment> fragments = new ArrayList<>();
    CommPagerAdapter commPagerAdapter;

    /**
     * Tab labels; the length of this array, not the fragment list, sets how many tabs are drawn.
     */
    final String[] titles = {"动态点赞","评论点赞"};


    /**
     * Launches the page with a plain explicit intent and no extras.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, LikeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_like;
    }

    @Override
    protected void initWidget() {
        // Base widget setup runs before the pager and tabs are built.
        super.initWidget();
        initViews();
    }


    /**
     * Must run once, after the bound views exist; each call adds both fragments to the list again.
     */
    protected void initViews(){
        fragments.add(DynamicLikeFragment.newInstance());
        fragments.add(CommentLikeFragment.newInstance());
        commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps both pages' fragments alive while the other is shown instead of
        // letting the pager destroy the off-screen one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(commPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal grey to the selected colour
                // as a swipe progresses, rather than switching at the end.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(0xFF969696);
                colorTransitionPagerTitleView.setSelectedColor(0xFF323232);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                // 20dp of side padding on each title widens the tab's touch area and the gap
                // between tabs beyond the text itself.
                colorTransitionPagerTitleView.setPadding(SizeUtils.dp2px(20),0,SizeUtils.dp2px(20),0);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The null check covers a tap arriving after unbind has cleared the pager
                        // field.
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // WRAP_CONTENT sizes the underline to the title text, and the 13dp x-offset trims
                // it from both ends, so text W px wide gets a line W minus twice dp2px(13) wide.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setXOffset(SizeUtils.dp2px(13));
                linePagerIndicator.setRoundRadius(SizeUtils.dp2px(2));
                linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.global));
                return linePagerIndicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // bind forwards the ViewPager's scroll and selection events to the indicator, so dragging
        // a page slides the underline with it.
        ViewPagerHelper.bind(mIndicator, viewPager);
    }
}
