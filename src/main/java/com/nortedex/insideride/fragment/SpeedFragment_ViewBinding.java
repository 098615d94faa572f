/*
 * Binds six views from a SpeedFragment layout onto the fragment's fields and routes clicks on its
 * four image buttons to the fragment's onViewClicked. The constructor finds each view in source by
 * id, casts it and assigns it to target. The clickable views are also kept here so their listeners
 * can be detached later. unbind clears all of this and may run only once per instance.
 */
package com.nortedex.insideride.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

public class SpeedFragment_ViewBinding implements Unbinder {
  private SpeedFragment target;
  /**
   * Kept, with the three fields below, only so that unbind can remove the click listener from each
   * button.
   */
  private View viewIvMinus;
  private View viewIvPlus;
  private View viewIvMinusGrade;
  private View viewIvPlusGrade;

  @UiThread
  public SpeedFragment_ViewBinding(final SpeedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the id is absent from
    // source, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.ivMinus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.ivMinus, "field 'ivMinus'", ImageView.class);
    viewIvMinus = view;
    // Debouncing ignores a click that arrives right after one already handled; each of the four
    // buttons passes the clicked view, so one handler can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tvWindSpeed, "field 'tvWindSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPlus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    viewIvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMinusGrade, "field 'ivMinusGrade' and method 'onViewClicked'");
    target.ivMinusGrade = Utils.castView(view, R.id.ivMinusGrade, "field 'ivMinusGrade'", ImageView.class);
    viewIvMinusGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGradeValue = Utils.findRequiredViewAsType(source, R.id.tvGradeValue, "field 'tvGradeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPlusGrade, "field 'ivPlusGrade' and method 'onViewClicked'");
    target.ivPlusGrade = Utils.castView(view, R.id.ivPlusGrade, "field 'ivPlusGrade'", ImageView.class);
    viewIvPlusGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedFragment target = this.target;
    // target is nulled right after this check, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMinus = null;
    target.tvWindSpeed = null;
    target.ivPlus = null;
    target.ivMinusGrade = null;
    target.tvGradeValue = null;
    target.ivPlusGrade = null;

    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvPlus.setOnClickListener(null);
    viewIvPlus = null;
    viewIvMinusGrade.setOnClickListener(null);
    viewIvMinusGrade = null;
    viewIvPlusGrade.setOnClickListener(null);
    viewIvPlusGrade = null;
  }
}
