/*
 * Binds the activity's toolbar title, exit button and join title string; unbind clears the title
 * and the exit listener again.
 */
package com.braterex.tv88.view.join;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.tv88.R;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  private View exitView;

  public JoinActivity_ViewBinding(JoinActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    target.title = Utils.findOptionalViewAsType(source, R.id.other_toolbar_title, "field 'title'", TextView.class);
    View view;
    view = source.findViewById(R.id.other_toolbar_exit);
    if (view != null) {
      exitView = view;
      // Debounced, so a quick second tap on exit is ignored.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.joinExitAction();
        }
      });
    }
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string comes from the view's context resources. Unbind leaves it in place because it
    // holds no view.
    target.jointitle = res.getString(R.string.join);
  }

  @Override
  public void unbind() {
    JoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    if (exitView != null) {
      exitView.setOnClickListener(null);
      exitView = null;
    }
  }
}
