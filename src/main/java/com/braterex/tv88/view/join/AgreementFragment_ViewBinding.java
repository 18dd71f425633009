/*
 * Connects AgreementFragment's fields and click handlers to the views of its inflated layout, and
 * undoes all of it in unbind. Every lookup is optional: a missing view leaves its field null or
 * gets no listener instead of failing. Views that receive listeners are kept in fields so unbind
 * can detach them.
 */
package com.braterex.tv88.view.join;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.tv88.R;

public class AgreementFragment_ViewBinding implements Unbinder {
  private AgreementFragment target;

  private View cancelView;

  private View nextView;

  private View provisionCheckView;

  private View useguideCheckView;

  public AgreementFragment_ViewBinding(final AgreementFragment target, View source) {
    this.target = target;

    // Writes straight into the fragment's package-visible fields, which is why those fields are
    // not private.
    target.provisionView = Utils.findOptionalViewAsType(source, R.id.agreement_provision, "field 'provisionView'", WebView.class);
    target.useGuideView = Utils.findOptionalViewAsType(source, R.id.agreement_useguide, "field 'useGuideView'", WebView.class);
    target.provisionCheckbox = Utils.findOptionalViewAsType(source, R.id.agreement_provision_checkbox, "field 'provisionCheckbox'", CheckBox.class);
    target.useguideCheckbox = Utils.findOptionalViewAsType(source, R.id.agreement_useguide_checkbox, "field 'useguideCheckbox'", CheckBox.class);
    View view;
    view = source.findViewById(R.id.agreement_cancel);
    if (view != null) {
      cancelView = view;
      // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
      // tap on close or next is not handled twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.joinCancel();
        }
      });
    }
    view = source.findViewById(R.id.agreement_next);
    if (view != null) {
      nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.joinNext();
        }
      });
    }
    view = source.findViewById(R.id.agreement_provision_check);
    if (view != null) {
      provisionCheckView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Both check rows call the same handler and pass in the clicked view, whose id
          // checkAgreement switches on.
          target.checkAgreement(p0);
        }
      });
    }
    view = source.findViewById(R.id.agreement_useguide_check);
    if (view != null) {
      useguideCheckView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.checkAgreement(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    AgreementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call fails the check above and throws.
    this.target = null;

    target.provisionView = null;
    target.useGuideView = null;
    target.provisionCheckbox = null;
    target.useguideCheckbox = null;

    // Removing the listeners lets the views stop referring to the fragment once its view is
    // destroyed.
    if (cancelView != null) {
      cancelView.setOnClickListener(null);
      cancelView = null;
    }
    if (nextView != null) {
      nextView.setOnClickListener(null);
      nextView = null;
    }
    if (provisionCheckView != null) {
      provisionCheckView.setOnClickListener(null);
      provisionCheckView = null;
    }
    if (useguideCheckView != null) {
      useguideCheckView.setOnClickListener(null);
      useguideCheckView = null;
    }
  }
}
