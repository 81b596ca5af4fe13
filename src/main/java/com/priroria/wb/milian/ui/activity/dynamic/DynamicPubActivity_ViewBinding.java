/*
 * Binds DynamicPubActivity's views and click handlers through Butter Knife. The constructor looks
 * up each required view under the source root and assigns the ones the activity keeps as fields.
 * It then attaches debounced click listeners that call the activity's handler methods. Views used
 * only for clicks are kept in this object's own fields so unbind can detach their listeners later.
 * unbind may run only once: it clears the activity's fields, removes each listener it added, then
 * lets the base binding clear its own.
 */
package com.priroria.wb.milian.ui.activity.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;

public class DynamicPubActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind sets it to null; a non-null target is what permits the
     * single unbind.
     */
    private DynamicPubActivity target;

    /**
     * Each clickable view is retained here only so unbind can call setOnClickListener(null) on it.
     */
    private View rightTxtViewButton;
    private View llTalkViewButton;
    private View llSelectPicViewButton;
    private View llSelectVideoViewButton;
    private View delVideoButton;
    private View llCityViewButton;

    public DynamicPubActivity_ViewBinding(DynamicPubActivity target) {
        // Uses the window's decor view as the lookup root, so any view anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicPubActivity_ViewBinding(final DynamicPubActivity target, View source) {
        // The base binding runs first and binds the shared toolbar views before this class binds
        // its own.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, quoting this description;
        // rightTxtView is both a field and a click target, hence the combined wording.
        view = Utils.findRequiredView(source, R.id.rightTxtView, "field 'rightTxtView' and method 'rightTxtViewClick'");
        target.rightTxtView = Utils.castView(view, R.id.rightTxtView, "field 'rightTxtView'", TextView.class);
        rightTxtViewButton = view;
        // DebouncingOnClickListener ignores taps that follow too closely after an accepted one, so
        // a quick double tap calls rightTxtViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightTxtViewClick();
            }
        });
        target.talkRecyclerView = Utils.findRequiredViewAsType(source, R.id.talkRecyclerView, "field 'talkRecyclerView'", RecyclerView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.numView = Utils.findRequiredViewAsType(source, R.id.numView, "field 'numView'", TextView.class);
        target.cityView = Utils.findRequiredViewAsType(source, R.id.cityView, "field 'cityView'", TextView.class);
        target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.picRecyclerView, "field 'picRecyclerView'", RecyclerView.class);
        // rl_video_show is bound as a plain View, so no type check is made for it.
        target.rl_video_show = Utils.findRequiredView(source, R.id.rl_video_show, "field 'rl_video_show'");
        target.videoThumbView = Utils.findRequiredViewAsType(source, R.id.video_thumb, "field 'videoThumbView'", ImageView.class);
        // llTalkView is looked up only for its click; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.llTalkView, "method 'llTalkViewClick'");
        llTalkViewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llTalkViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llSelectPicView, "method 'llSelectPicViewClick'");
        llSelectPicViewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llSelectPicViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llSelectVideoView, "method 'llSelectVideoViewClick'");
        llSelectVideoViewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llSelectVideoViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del_video, "method 'btn_del_videoClick'");
        delVideoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_del_videoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llCityView, "method 'llCityViewClick'");
        llCityViewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llCityViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        DynamicPubActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's references to its views lets the view tree be collected even if
        // the activity object outlives this binding.
        target.rightTxtView = null;
        target.talkRecyclerView = null;
        target.mEtContent = null;
        target.numView = null;
        target.cityView = null;
        target.picRecyclerView = null;
        target.rl_video_show = null;
        target.videoThumbView = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        rightTxtViewButton.setOnClickListener(null);
        rightTxtViewButton = null;
        llTalkViewButton.setOnClickListener(null);
        llTalkViewButton = null;
        llSelectPicViewButton.setOnClickListener(null);
        llSelectPicViewButton = null;
        llSelectVideoViewButton.setOnClickListener(null);
        llSelectVideoViewButton = null;
        delVideoButton.setOnClickListener(null);
        delVideoButton = null;
        llCityViewButton.setOnClickListener(null);
        llCityViewButton = null;

        // The base binding clears its fields last, after this class has cleared its own.
        super.unbind();
    }
}
