/*
 * Links DfuActivity's bound fields and its click method to the views of its layout. The
 * constructor looks up each view by id under a source view, casts it to the field's type and
 * stores it on the target. The select-file, help and upload views also get a click listener that
 * passes the clicked view to onViewClicked, so the activity can tell them apart by id. Those three
 * views are kept in fields so unbind can remove their listeners, and unbind also clears every
 * field on the activity.
 */
package com.nortedex.insideride.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

public class DfuActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private DfuActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View selectFileView;

  private View helpView;

  private View uploadView;

  @UiThread
  public DfuActivity_ViewBinding(DfuActivity target) {
    // With no source view given, lookups search the activity's whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DfuActivity_ViewBinding(final DfuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // type, so a layout change without the matching id fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tvFileType, "field 'tvFileType'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tvFileSize, "field 'tvFileSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSelectFile, "field 'btnSelectFile' and method 'onViewClicked'");
    target.btnSelectFile = Utils.castView(view, R.id.btnSelectFile, "field 'btnSelectFile'", Button.class);
    selectFileView = view;
    // The debouncing listener ignores fast repeat clicks, so a double tap does not call
    // onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tvUploading, "field 'tvUploading'", TextView.class);
    target.progressbarFile = Utils.findRequiredViewAsType(source, R.id.progressbarFile, "field 'progressbarFile'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.dfuPane = Utils.findRequiredViewAsType(source, R.id.dfu_pane, "field 'dfuPane'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DfuActivity target = this.target;
    // A second unbind throws instead of acting on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvFileName = null;
    target.tvFileType = null;
    target.tvFileSize = null;
    target.btnSelectFile = null;
    target.ivHelp = null;
    target.btnUpload = null;
    target.tvUploading = null;
    target.progressbarFile = null;
    target.tvProgress = null;
    target.dfuPane = null;

    // Detaching the listeners ends the links from the views back to the activity through target.
    selectFileView.setOnClickListener(null);
    selectFileView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
