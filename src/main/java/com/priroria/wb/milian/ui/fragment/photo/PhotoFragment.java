/*
 * Shows a single image: newInstance stores the URL in the arguments bundle under the key "url",
 * and initWidget reads it back and loads it through GlideUtil with black as the default color. The
 * fragment must therefore be created through newInstance, since a fragment with no arguments gets
 * null from getArguments.
 */
package com.priroria.wb.milian.ui.fragment.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.priroria.wb.common.base.fragment.BaseFragment;
import com.priroria.wb.common.util.glide.GlideUtil;
import com.priroria.wb.milian.R;

public class PhotoFragment extends BaseFragment {
    @BindView(R.id.imgView)
    ImageView imgView;

    String url;

    /**
     * Putting the URL in the arguments bundle, not only in a field, lets the value survive when
     * the system re-creates the fragment.
     */
    public static PhotoFragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        url = getArguments().getString("url");
        GlideUtil.showImgDefNoCrop(url, R.color.black, imgView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo;
    }

}
