/*
 * Connects GraphActivity to its layout. The constructor finds the chart view by id in the given
 * root, or in the window's decor view, and stores it in the activity's chart field; unbind sets
 * that field back to null. A missing chart view makes the lookup throw, and a second unbind throws
 * IllegalStateException.
 */
package com.nortedex.insideride.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;
import com.github.mikephil.charting.charts.LineChart;

public class GraphActivity_ViewBinding implements Unbinder {
  private GraphActivity target;

  @UiThread
  public GraphActivity_ViewBinding(GraphActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphActivity_ViewBinding(GraphActivity target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
  }
}
