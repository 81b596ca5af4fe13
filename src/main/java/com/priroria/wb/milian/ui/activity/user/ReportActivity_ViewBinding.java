/*
 * Binds ReportActivity's list field and sends its report button clicks to btn_reportClick, on top
 * of the toolbar base binding. The button view is kept privately so unbind can detach its listener
 * after clearing the activity's field; a second unbind throws.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;

public class ReportActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  private ReportActivity target;

  private View btnReportView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'btn_reportClick'");
    btnReportView = view;
    // Debounced, so a second tap in quick succession is dropped and the report is submitted once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_reportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The listener refers to the activity, so it is removed to let the activity go.
    btnReportView.setOnClickListener(null);
    btnReportView = null;

    super.unbind();
  }
}
