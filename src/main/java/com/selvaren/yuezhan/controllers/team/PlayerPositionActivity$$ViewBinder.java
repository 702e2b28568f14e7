/*
 * Binds PlayerPositionActivity's toolbar, number field, court layout and fourteen position icons
 * from source. Each icon also gets a click listener that calls onClickPosition with that icon.
 * Every lookup uses findRequiredView, so a missing id stops binding with an error that names the
 * field and method. unbind clears all seventeen fields but leaves the click listeners on the
 * views.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class PlayerPositionActivity$$ViewBinder<T extends PlayerPositionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because every anonymous listener below uses them when a click
   * arrives.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'"), R.id.tool_bar, "field 'mToolbar'");
    target.edtNumber = finder.castView((View) finder.findRequiredView(source, R.id.edtNumber, "field 'edtNumber'"), R.id.edtNumber, "field 'edtNumber'");
    // One local is reused for each icon: it is looked up, stored in its field and given its
    // listener before the next lookup overwrites it.
    View view;
    // The description names both the field and the method, so a failed lookup says which binding
    // broke.
    view = finder.findRequiredView(source, R.id.ST, "field 'st' and method 'onClickPosition'");
    target.st = finder.castView(view, R.id.ST, "field 'st'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap toggles the icon once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // castParam turns the clicked View into an ImageView, which gives onClickPosition the icon
        // that was tapped; a view of any other type fails here.
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    // AML, AMC and AMR follow the same pattern. Each listener forwards its own view, so one
    // handler serves every icon.
    view = finder.findRequiredView(source, R.id.AML, "field 'aml' and method 'onClickPosition'");
    target.aml = finder.castView(view, R.id.AML, "field 'aml'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.AMC, "field 'amc' and method 'onClickPosition'");
    target.amc = finder.castView(view, R.id.AMC, "field 'amc'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.AMR, "field 'amr' and method 'onClickPosition'");
    target.amr = finder.castView(view, R.id.AMR, "field 'amr'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    // MC, ML and MR come next. The binding order here has no effect on the activity, which orders
    // the icons itself in positionViews.
    view = finder.findRequiredView(source, R.id.MC, "field 'mc' and method 'onClickPosition'");
    target.mc = finder.castView(view, R.id.MC, "field 'mc'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ML, "field 'ml' and method 'onClickPosition'");
    target.ml = finder.castView(view, R.id.ML, "field 'ml'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.MR, "field 'mr' and method 'onClickPosition'");
    target.mr = finder.castView(view, R.id.MR, "field 'mr'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    // WBL is bound the same way: its field is stored and its listener forwards the tapped view.
    view = finder.findRequiredView(source, R.id.WBL, "field 'wbl' and method 'onClickPosition'");
    target.wbl = finder.castView(view, R.id.WBL, "field 'wbl'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    // DMC follows the same lookup, store and listen sequence.
    view = finder.findRequiredView(source, R.id.DMC, "field 'dmc' and method 'onClickPosition'");
    target.dmc = finder.castView(view, R.id.DMC, "field 'dmc'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    // WBR is handled identically.
    view = finder.findRequiredView(source, R.id.WBR, "field 'wbr' and method 'onClickPosition'");
    target.wbr = finder.castView(view, R.id.WBR, "field 'wbr'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    // DL, DC and DR likewise each get a field and a forwarding listener.
    view = finder.findRequiredView(source, R.id.DL, "field 'dl' and method 'onClickPosition'");
    target.dl = finder.castView(view, R.id.DL, "field 'dl'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.DC, "field 'dc' and method 'onClickPosition'");
    target.dc = finder.castView(view, R.id.DC, "field 'dc'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.DR, "field 'dr' and method 'onClickPosition'");
    target.dr = finder.castView(view, R.id.DR, "field 'dr'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    // GK is the last of the fourteen icons. After it every icon forwards taps, though
    // onClickPosition only toggles them in edit mode.
    view = finder.findRequiredView(source, R.id.GK, "field 'gk' and method 'onClickPosition'");
    target.gk = finder.castView(view, R.id.GK, "field 'gk'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPosition((android.widget.ImageView) finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onClickPosition", 0));
      }
    });
    // The court layout gets no listener; it is only stored so that setupStatusBar can set its
    // height.
    target.layoutCourt = finder.castView((View) finder.findRequiredView(source, R.id.layout_court, "field 'layoutCourt'"), R.id.layout_court, "field 'layoutCourt'");
  }

  /**
   * Only nulls the seventeen fields; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.edtNumber = null;
    target.st = null;
    target.aml = null;
    target.amc = null;
    target.amr = null;
    target.mc = null;
    target.ml = null;
    target.mr = null;
    target.wbl = null;
    target.dmc = null;
    target.wbr = null;
    target.dl = null;
    target.dc = null;
    target.dr = null;
    target.gk = null;
    target.layoutCourt = null;
  }
}
