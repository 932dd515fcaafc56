/*
 * Wires Tab3Fragment to its layout. The constructor stores the top bar, button, three text views
 * and needle image in the fragment's fields. It also makes the button call speedTest when clicked.
 */
package com.zennora.banlv.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zennora.banlv.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
  public Tab3Fragment_ViewBinding(final Tab3Fragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // One lookup serves both the btnSpeed field and the speedTest click listener, so the id must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.btnTest, "field 'btnSpeed' and method 'speedTest'");
    // castView throws if the view found for btnTest is not a Button.
    target.btnSpeed = Utils.castView(view, R.id.btnTest, "field 'btnSpeed'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speedTest(p0);
      }
    });
    // Each of these throws if its id is missing or its view is of the wrong type, so the layout
    // must hold all four.
    target.tv_now_speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'tv_now_speed'", TextView.class);
    target.tv_ave_speed = Utils.findRequiredViewAsType(source, R.id.download, "field 'tv_ave_speed'", TextView.class);
    target.yanchi = Utils.findRequiredViewAsType(source, R.id.yanchi, "field 'yanchi'", TextView.class);
    target.needle = Utils.findRequiredViewAsType(source, R.id.needle, "field 'needle'", ImageView.class);
  }

  /**
   * Leaves the fields and the button listener set.
   */
  @Override
  public void unbind() {
  }
}
