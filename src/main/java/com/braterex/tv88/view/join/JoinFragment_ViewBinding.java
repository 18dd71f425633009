/*
 * Wires a join form fragment to its views. The constructor looks up each optional view by id and
 * groups the five text inputs, their titles and their row layouts into three lists. It sets
 * debounced click handlers that call back into the fragment, and copies colours and strings from
 * resources into it. unbind reverses the view part, nulling the fragment's view fields and
 * removing every listener, and may run once. Every lookup is optional, so a view missing from the
 * layout leaves its field null or shortens its list instead of throwing.
 */
package com.braterex.tv88.view.join;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.tv88.R;

/**
 * Holds only what unbind needs to undo: the fragment and each view that received a listener.
 */
public class JoinFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private JoinFragment target;

  /**
   * Each of these view fields is kept only so unbind can remove its listener; it stays null when
   * the layout lacks the id.
   */
  private View nameTextLayoutView;

  private View idTextLayoutView;

  private View nickTextLayoutView;

  private View pwTextLayoutView;

  private View pwCheckTextLayoutView;

  private View idCheckView;

  private View nickCheckView;

  private View cancelBtnView;

  private View actionBtnView;

  public JoinFragment_ViewBinding(final JoinFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null for an absent id and throws for a view of another class;
    // the quoted field name only labels that error.
    target.joinCourseGroup = Utils.findOptionalViewAsType(source, R.id.join_course_group, "field 'joinCourseGroup'", LinearLayout.class);
    target.hp1 = Utils.findOptionalViewAsType(source, R.id.join_phonenumber1, "field 'hp1'", Spinner.class);
    target.hp2 = Utils.findOptionalViewAsType(source, R.id.join_phonenumber2, "field 'hp2'", EditText.class);
    target.hp3 = Utils.findOptionalViewAsType(source, R.id.join_phonenumber3, "field 'hp3'", EditText.class);
    target.sms = Utils.findOptionalViewAsType(source, R.id.join_sms, "field 'sms'", RadioGroup.class);
    target.courseEtcInput = Utils.findOptionalViewAsType(source, R.id.join_course_etc_input, "field 'courseEtcInput'", EditText.class);
    // listFilteringNull drops absent views, so list indices shift: with join_nick missing, index 2
    // is join_pw. The same index means the same row in all three lists only if each list lost the
    // same rows.
    target.editTextList = Utils.listFilteringNull(
        Utils.findOptionalViewAsType(source, R.id.join_name, "field 'editTextList'", EditText.class),
        Utils.findOptionalViewAsType(source, R.id.join_id, "field 'editTextList'", EditText.class),
        Utils.findOptionalViewAsType(source, R.id.join_nick, "field 'editTextList'", EditText.class),
        Utils.findOptionalViewAsType(source, R.id.join_pw, "field 'editTextList'", EditText.class),
        Utils.findOptionalViewAsType(source, R.id.join_pw_check, "field 'editTextList'", EditText.class));
    target.titleList = Utils.listFilteringNull(
        Utils.findOptionalViewAsType(source, R.id.join_name_text_title, "field 'titleList'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.join_id_text_title, "field 'titleList'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.join_nick_text_title, "field 'titleList'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.join_pw_text_title, "field 'titleList'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.join_pw_check_text_title, "field 'titleList'", TextView.class));
    target.layoutList = Utils.listFilteringNull(
        Utils.findOptionalViewAsType(source, R.id.join_name_text_layout, "field 'layoutList'", LinearLayout.class),
        Utils.findOptionalViewAsType(source, R.id.join_id_text_layout, "field 'layoutList'", LinearLayout.class),
        Utils.findOptionalViewAsType(source, R.id.join_nick_text_layout, "field 'layoutList'", LinearLayout.class),
        Utils.findOptionalViewAsType(source, R.id.join_pw_text_layout, "field 'layoutList'", LinearLayout.class),
        Utils.findOptionalViewAsType(source, R.id.join_pw_check_text_layout, "field 'layoutList'", LinearLayout.class));
    View view;
    // Looked up again by id, apart from layoutList, to set its click handler; p0 is the tapped
    // row, so layoutFocus receives the row layout itself.
    view = source.findViewById(R.id.join_name_text_layout);
    if (view != null) {
      nameTextLayoutView = view;
      // DebouncingOnClickListener drops a click on any debounced view until its posted re-enable
      // runs on the main thread, so a double tap calls doClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.layoutFocus(p0);
        }
      });
    }
    // All five row layouts share layoutFocus, which can tell them apart only by p0.
    view = source.findViewById(R.id.join_id_text_layout);
    if (view != null) {
      idTextLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.layoutFocus(p0);
        }
      });
    }
    view = source.findViewById(R.id.join_nick_text_layout);
    if (view != null) {
      nickTextLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.layoutFocus(p0);
        }
      });
    }
    view = source.findViewById(R.id.join_pw_text_layout);
    if (view != null) {
      pwTextLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.layoutFocus(p0);
        }
      });
    }
    view = source.findViewById(R.id.join_pw_check_text_layout);
    if (view != null) {
      pwCheckTextLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.layoutFocus(p0);
        }
      });
    }
    // idCheckAction and nickCheckAction take no argument, so the clicked view is not passed on.
    view = source.findViewById(R.id.join_id_check);
    if (view != null) {
      idCheckView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.idCheckAction();
        }
      });
    }
    view = source.findViewById(R.id.join_nick_check);
    if (view != null) {
      nickCheckView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.nickCheckAction();
        }
      });
    }
    view = source.findViewById(R.id.join_cancel_btn);
    if (view != null) {
      cancelBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.joinCancel();
        }
      });
    }
    // Like the other listeners, this one is removed in unbind, so a tap after unbind calls
    // nothing.
    view = source.findViewById(R.id.join_action_btn);
    if (view != null) {
      actionBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.joinAction();
        }
      });
    }
    // Colours and strings are copied into the fragment once, at bind time; unbind leaves them set,
    // since they hold no views.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor applies the context's theme from API 23 and ignores it on older
    // versions.
    target.editTextHighlight = ContextCompat.getColor(context, R.color.joinEditTextHighlight);
    target.editTextColor = ContextCompat.getColor(context, R.color.joinEditTextColor);
    target.pwLengthError = res.getString(R.string.join_pw_length);
    target.pwFilterCheck = res.getString(R.string.join_pw_filter_check);
    target.pwIncorrect = res.getString(R.string.join_pw_incorrect);
    target.idLengthError = res.getString(R.string.join_id_length);
    target.nickLengthError = res.getString(R.string.join_nick_length);
    target.idNotCheckError = res.getString(R.string.join_id_check);
    target.nickNotCheckError = res.getString(R.string.join_nick_check);
    target.emptyText = res.getString(R.string.join_empty);
    target.encoding = res.getString(R.string.webview_encoding);
  }

  /**
   * Clears every view reference set above; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    JoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, which marks the bindings cleared for the check above.
    this.target = null;

    target.joinCourseGroup = null;
    target.hp1 = null;
    target.hp2 = null;
    target.hp3 = null;
    target.sms = null;
    target.courseEtcInput = null;
    target.editTextList = null;
    target.titleList = null;
    target.layoutList = null;

    // Removing the listener lets go of the anonymous handler, which holds the fragment; the null
    // check skips views the layout lacked.
    if (nameTextLayoutView != null) {
      nameTextLayoutView.setOnClickListener(null);
      nameTextLayoutView = null;
    }
    if (idTextLayoutView != null) {
      idTextLayoutView.setOnClickListener(null);
      idTextLayoutView = null;
    }
    if (nickTextLayoutView != null) {
      nickTextLayoutView.setOnClickListener(null);
      nickTextLayoutView = null;
    }
    if (pwTextLayoutView != null) {
      pwTextLayoutView.setOnClickListener(null);
      pwTextLayoutView = null;
    }
    if (pwCheckTextLayoutView != null) {
      pwCheckTextLayoutView.setOnClickListener(null);
      pwCheckTextLayoutView = null;
    }
    if (idCheckView != null) {
      idCheckView.setOnClickListener(null);
      idCheckView = null;
    }
    if (nickCheckView != null) {
      nickCheckView.setOnClickListener(null);
      nickCheckView = null;
    }
    if (cancelBtnView != null) {
      cancelBtnView.setOnClickListener(null);
      cancelBtnView = null;
    }
    if (actionBtnView != null) {
      actionBtnView.setOnClickListener(null);
      actionBtnView = null;
    }
  }
}
