/*
 * Copies views found under a root view into the activity's fields and sends clicks on tv_right and
 * lly_back to its onViewClicked. unbind() reverses both. The clickable views are kept in fields so
 * unbind can detach their listeners. Each findRequired lookup throws if the id is absent from the
 * layout.
 */
package com.velrania.user.module.reg.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velrania.user.R;

public class GMapSearchAddrActivity_ViewBinding implements Unbinder {
  private GMapSearchAddrActivity target;

  private View rightView;
  private View backView;

  @UiThread
  public GMapSearchAddrActivity_ViewBinding(GMapSearchAddrActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMapSearchAddrActivity_ViewBinding(final GMapSearchAddrActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one's frame
    // is posted, so a quick double tap on save is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GMapSearchAddrActivity target = this.target;
    // A second unbind throws instead of clearing nothing. Nulling the fields and listeners drops
    // references between the views and the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mapView = null;
    target.etKey = null;
    target.listview = null;
    target.tvRight = null;

    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
