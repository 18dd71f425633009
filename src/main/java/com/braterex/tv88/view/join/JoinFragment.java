/*
 * Collects sign-up details, checks them on the device and through server requests, and submits one
 * registration. ButterKnife binds the five text fields, their titles and their row layouts into
 * three lists that share one position per field, and JoinView.getValue() picks that position. A
 * shared focus listener highlights the focused row and, when focus leaves, sets an error on that
 * field. The ID and nickname buttons ask JoinController whether a value is free and set flags that
 * joinAction requires. joinAction re-runs every field check in JoinView declaration order, then
 * checks the phone parts, then builds a JoinObject and sends it; the course buttons are built from
 * a server list when the view is created.
 */
package com.braterex.tv88.view.join;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.braterex.tv88.R;
import com.braterex.tv88.controller.join.JoinController;
import com.braterex.tv88.etc.EncodingString;
import com.braterex.tv88.etc.callback.JoinCallback;
import com.braterex.tv88.etc.component.ToastManager;
import com.braterex.tv88.etc.textfilter.TextFilter;
import com.braterex.tv88.model.join.JoinObject;
import com.braterex.tv88.model.join.JoinView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 회원 가입 Fragment
 */
public class JoinFragment extends Fragment {

    /**
     * initRadioGroup adds three row layouts of course buttons here once the course list reply has
     * been handled.
     */
    @BindView(R.id.join_course_group) /* course selection View */
    LinearLayout joinCourseGroup;

    /**
     * Its selected item's string becomes the first phone part unchanged; joinAction applies no
     * length rule to it.
     */
    @BindView(R.id.join_phonenumber1) /* phone number 1 View */
    Spinner hp1;

    /**
     * Reaching four characters here moves focus to hp3; joinAction accepts 3 or 4 characters for
     * this part.
     */
    @BindView(R.id.join_phonenumber2) /* phone number 2 View */
    EditText hp2;

    @BindView(R.id.join_phonenumber3) /* phone number 3 View */
    EditText hp3;

    /**
     * joinAction sends Y only when the join_sms_confirm button is checked, so having no selection
     * at all counts as N.
     */
    @BindView(R.id.join_sms) /* SMS receive YN selection View */
    RadioGroup sms;

    /**
     * Enabled only while the chosen course is an etc entry. Each course tap clears it, and
     * joinAction reads it whatever course is chosen.
     */
    @BindView(R.id.join_course_etc_input) /* course etc input View */
    EditText courseEtcInput;

    /**
     * The three lists below are parallel: position i of each belongs to the same field, and
     * JoinView.getValue() gives that position. Their order must match across all three lists and
     * inputFilterList.
     */
    @BindViews({ /* EditText View List */
            R.id.join_name,
            R.id.join_id,
            R.id.join_nick,
            R.id.join_pw,
            R.id.join_pw_check
    }) List<EditText> editTextList;

    /**
     * Each title grows and changes colour together with its field in extensionEditText.
     */
    @BindViews({ /* title View List */
            R.id.join_name_text_title,
            R.id.join_id_text_title,
            R.id.join_nick_text_title,
            R.id.join_pw_text_title,
            R.id.join_pw_check_text_title
    }) List<TextView> titleList;

    /**
     * The selected state of these rows marks the field that has focus.
     */
    @BindViews({ /* Layout View List */
            R.id.join_name_text_layout,
            R.id.join_id_text_layout,
            R.id.join_nick_text_layout,
            R.id.join_pw_text_layout,
            R.id.join_pw_check_text_layout
    }) List<LinearLayout> layoutList;

    /* Input filter List */
    private static final List<InputFilter> inputFilterList = Arrays.asList(
            TextFilter.getNameFilter(),
            TextFilter.getIdFilter(),
            TextFilter.getPwFilter(),
            TextFilter.getPwFilter(),
            TextFilter.getPwFilter()
    );

    /**
     * Set as a field error by both the focus listener and checkEditText; the dialogs in
     * checkEditText load the same string resources again through getString.
     */
    @BindString(R.string.join_pw_length) /* string join_pw_length */
    String pwLengthError;

    @BindString(R.string.join_pw_filter_check) /* string join_pw_filter_check */
    String pwFilterCheck;

    @BindString(R.string.join_pw_incorrect) /* string join_pw_incorrect */
    String pwIncorrect;

    @BindString(R.string.join_id_length) /* string join_id_length */
    String idLengthError;

    @BindString(R.string.join_nick_length) /* string join_nick_length */
    String nickLengthError;

    @BindString(R.string.join_id_check) /* string join_id_check */
    String idNotCheckError;

    @BindString(R.string.join_nick_check) /* string join_nick_check */
    String nickNotCheckError;

    @BindString(R.string.join_empty) /* string join_empty */
    String emptyText;

    @BindString(R.string.webview_encoding) /* string webview_encoding */
    String encoding;

    @BindColor(R.color.joinEditTextHighlight) /* edit text highlight color */
    int editTextHighlight;

    @BindColor(R.color.joinEditTextColor) /* edit text color */
    int editTextColor;

    /* Text size information Define */
    private static final float editTextSize = 15.0f;
    /**
     * Both sizes go through TextView.setTextSize(float), which reads the value as scaled pixels.
     */
    private static final float editTextHighlightSize = 23.0f;

    /* sms receive information values */
    private static final String SMS_CONFIRM = "Y";
    /**
     * The SMS choice is sent as one of these two strings; see the ternary in joinAction.
     */
    private static final String SMS_CANCEL = "N";

    /**
     * Sent as the course when the user never taps a course button; each tap replaces it with that
     * button's trimmed label.
     */
    String courseString = "유튜브"; /* course String */
    /**
     * Overwritten from courseEtcInput in joinAction just before the request is built, so its
     * starting value is never sent.
     */
    String courseEtcString = ""; /* course etc String */

    /**
     * Sized to the token count of the course list and null until that reply is handled.
     * joinCourseClick is attached only to these buttons, so it runs only after the array exists.
     */
    RadioButton[] joinCourseRadioButtons; /* course radio button Array */

    /**
     * Released in onDestroyView; ButterKnife clears the bound view fields when unbinding.
     */
    private Unbinder unbinder; /* Unbinder View */

    /**
     * Set only when the user confirms the "usable" dialog, not when the server reply arrives, and
     * cleared when the field is edited. Both flags must be true for checkEditText to pass ID and
     * nickname.
     */
    boolean isIdChecked = false; /* ID double check YN */
    boolean isNickChecked = false; /* Nickname double check YN */

    /**
     * Attaches the shared focus listener and each field's input filter. Also moves focus onward
     * once the middle phone part is full, and clears a double check when its field changes.
     */
    private void initEditText() { /* EditText initialize */

        // i walks editTextList and inputFilterList in step, so the fifth field takes the fifth
        // filter; editTextList must not be longer than inputFilterList or get(i) throws.
        int i = 0;
        for (EditText editText : editTextList) {
            editText.setOnFocusChangeListener(onFocusChangeListener);
            // setFilters replaces any filters declared in the layout with this single filter.
            editText.setFilters(new InputFilter[] {inputFilterList.get(i)});
            i++;
        }

        hp2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every change, so reaching exactly four characters,
                // by typing or by pasting, moves focus on; a paste that jumps straight past four
                // does not.
                if (hp2.getText().length() == 4) { // if join_phonenumber2 full input
                    hp3.requestFocus(); // request focus join_phonenumber3
                }
            }
        });

        // An ID or nickname edited after its double check must be checked again.
        editTextList.get(JoinView.ID.getValue()).addTextChangedListener(afterEdit(() -> isIdChecked = false));
        // These watchers also run on a programmatic setText, so any code that fills the field
        // resets its flag as well.
        editTextList.get(JoinView.NICK.getValue()).addTextChangedListener(afterEdit(() -> isNickChecked = false));

    }

    /**
     * A watcher that runs the action after every change to its field's text.
     */
    private static TextWatcher afterEdit(Runnable action) {
        // The first two callbacks are empty, so the action sees only finished edits.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                action.run();
            }
        };
    }

    /**
     * Highlights one field by enlarging and recolouring both its text and its title and by marking
     * its row selected; reductionEditText undoes exactly these three changes.
     */
    private void extensionEditText(EditText et, TextView tv, LinearLayout lt) { /* EditText highlight */
        et.setTextSize(editTextHighlightSize);
        et.setTextColor(editTextHighlight);
        tv.setTextSize(editTextHighlightSize);
        tv.setTextColor(editTextHighlight);
        lt.setSelected(true);
    }

    private void reductionEditText(EditText et, TextView tv, LinearLayout lt) { /* EditText highlight off */
        et.setTextSize(editTextSize);
        et.setTextColor(editTextColor);
        tv.setTextSize(editTextSize);
        tv.setTextColor(editTextColor);
        lt.setSelected(false);
    }

    @OnClick({ /* When the LinearLayout are clicked */
            R.id.join_name_text_layout,
            R.id.join_id_text_layout,
            R.id.join_nick_text_layout,
            R.id.join_pw_text_layout,
            R.id.join_pw_check_text_layout
    })
    @Optional
    public void layoutFocus(View view) {

        switch (view.getId()) {
            case R.id.join_name_text_layout:
                // Only the name row sets its field's selected state; the other rows break out with
                // no effect.
                editTextList.get(JoinView.NAME.getValue()).setSelected(true);
                break;
            case R.id.join_id_text_layout:
                break;
            case R.id.join_nick_text_layout:
                break;
            case R.id.join_pw_text_layout:
                break;
            case R.id.join_pw_check_text_layout:
                break;
        }

    }

    /**
     * Serves all five fields. Gaining focus highlights the field and asks for the keyboard; losing
     * focus removes the highlight and sets the first error that applies. The error is cleared only
     * when every check for that field passes.
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() { /* When EditText focus changed  */

        @Override
        public void onFocusChange(View view, boolean hasFocus) {

            // Stays -1 for a view that is not one of the five fields; the range checks below use
            // this to skip highlighting.
            int index = -1;

            switch (view.getId()) {
                case R.id.join_name:
                    index = JoinView.NAME.getValue();
                    break;
                case R.id.join_id:
                    index = JoinView.ID.getValue();
                    break;
                case R.id.join_nick:
                    index = JoinView.NICK.getValue();
                    break;
                case R.id.join_pw:
                    index = JoinView.PW.getValue();
                    break;
                case R.id.join_pw_check:
                    index = JoinView.PWCHECK.getValue();
                    break;
            }

            // ButterKnife's unbind sets the bound lists to null, so this stops the listener from
            // reaching into them once the view is torn down.
            if (editTextList == null) {
                return;
            }

            if (hasFocus) { // if EditText is Focus

                if (index > -1 && index < editTextList.size()) {
                    extensionEditText(editTextList.get(index), titleList.get(index), layoutList.get(index));
                    // SHOW_IMPLICIT asks for the keyboard without forcing it open.
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editTextList.get(index), InputMethodManager.SHOW_IMPLICIT);
                }

            } else {

                if (index > -1 && index < editTextList.size()) {
                    reductionEditText(editTextList.get(index), titleList.get(index), layoutList.get(index));
                }

                // The checks run on every focus loss, so leaving a field empty marks it with
                // emptyText at once.
                int textLength = editTextList.get(index).getText().length();
                if (textLength <= 0) {
                    editTextList.get(index).setError(emptyText);
                    return;
                }

                // The cases use raw positions 0 to 4, so they rely on JoinView values following
                // the editTextList order.
                switch (index) {
                    case 0: //NAME
                        break;
                    case 1: //ID
                        // The ID must be 5 to 8 characters inclusive, so 4 or 9 characters gives
                        // idLengthError. A valid length still fails until the double check has
                        // been confirmed.
                        if (textLength < 5 || textLength > 8) {
                            editTextList.get(index).setError(idLengthError);
                            return;
                        } else if (!isIdChecked) {
                            editTextList.get(index).setError(idNotCheckError);
                            return;
                        }
                        break;
                    case 2: //NICK
                        // The nickname range is 2 to 10 inclusive, the same range used by
                        // nickCheckAction and checkEditText.
                        if (textLength < 2 || textLength > 10) {
                            editTextList.get(index).setError(nickLengthError);
                            return;
                        } else if (!isNickChecked) {
                            editTextList.get(index).setError(nickNotCheckError);
                            return;
                        }
                        break;
                    case 3: //PW
                        // The password must be 8 to 16 characters and then pass
                        // TextFilter.pwCheck. Length is tested first, so a 5-character value shows
                        // only the length error.
                        if (textLength < 8 || textLength > 16) {
                            editTextList.get(index).setError(pwLengthError);
                            return;
                        } else if (!TextFilter.pwCheck(editTextList.get(index).getText().toString())) {
                            editTextList.get(index).setError(pwFilterCheck);
                            return;
                        }
                        break;
                    case 4: // PW CHECK
                        // Compares the full text of both password fields. Leaving the password
                        // field after editing it checks only that field, so the confirmation's
                        // error is not updated then.
                        if (editTextList.get(JoinView.PW.getValue()).getText().toString().equals(editTextList.get(JoinView.PWCHECK.getValue()).getText().toString())) {
                            break;
                        } else {
                            editTextList.get(index).setError(pwIncorrect);
                            return;
                        }
                }

                // Reached only when no case returned, so this clears an error left by an earlier
                // failed check.
                editTextList.get(index).setError(null);

            }
        }
    };

    /**
     * Checks the ID length on the device with the same 5 to 8 rule before any request, so an ID
     * outside that range never reaches JoinController.idCheck.
     */
    @OnClick(R.id.join_id_check) /* When the join_id_check are clicked */
    @Optional
    public void idCheckAction() {

        // EditText.length() counts the characters of the current text, the same count the focus
        // listener gets from getText().length().
        int length = editTextList.get(JoinView.ID.getValue()).length();
        if (length < 5 || length > 8) { /* if ID LENGTH RANGE OVER*/

            new AlertDialog.Builder(requireActivity())
                    .setTitle("")
                    .setMessage(getString(R.string.join_id_length_error))
                    .setNegativeButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) { }
                    })
                    .show();

            return;
        }

        // The ID is sent as typed, unlike the nickname, which is encoded first.
        JoinController.idCheck(getActivity(), editTextList.get(JoinView.ID.getValue()).getText().toString(), new JoinCallback() {
            @Override
            public void responseCallback(boolean success, String message) {
                // On failure the server's message is shown unchanged and isIdChecked is left as it
                // was.
                if (success) { /* if ID can use value 'success' then response Callback 'success' */

                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(getString(R.string.join_id_useable))
                            .setNegativeButton("확인", (dialog, which) -> {
                                editTextList.get(JoinView.ID.getValue()).setError(null);
                                isIdChecked = true;
                                dialog.dismiss();
                            })
                            .show();

                } else {

                    /* 받아온 메세지 보여주고 확인 누르기 */
                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(message)
                            .setNegativeButton("확인", (dialog, which) -> {})
                            .show();


                }
            }
        });
    }

    @OnClick(R.id.join_nick_check)/* When the join_nick_check are clicked */
    @Optional
    public void nickCheckAction() {

        // The nickname must be 2 to 10 characters before any request is sent.
        int length = editTextList.get(JoinView.NICK.getValue()).length();
        if (length < 2 || length > 10) { /* if NICKNAME LENGTH RANGE OVER*/

            new AlertDialog.Builder(requireActivity())
                    .setTitle("")
                    .setMessage(getString(R.string.join_nick_length_error))
                    .setNegativeButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) { }
                    })
                    .show();

            return;
        }

        // Only the text sent to the server goes through EncodingString.eucKrEncode; the length
        // check above counts the raw characters.
        JoinController.nickCheck(getActivity(), EncodingString.eucKrEncode(editTextList.get(JoinView.NICK.getValue()).getText().toString()), new JoinCallback() {
            @Override
            public void responseCallback(boolean success, String message) {
                // Follows the ID flow: isNickChecked becomes true only when the success dialog's
                // button is tapped, and the failure branch shows the server message unchanged.
                if (success) { /* if nickname can use value 'success' then response Callback 'success' */

                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(getString(R.string.join_nick_userable))
                            .setNegativeButton("확인", (dialog, which) -> {
                                editTextList.get(JoinView.NICK.getValue()).setError(null);
                                isNickChecked = true;
                                dialog.dismiss();
                            })
                            .show();

                } else {

                    /* 받아온 메세지 보여주고 확인 누르기 */
                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(message)
                            .setNegativeButton("확인", (dialog, which) -> {})
                            .show();


                }
            }
        });

    }

    @OnClick(R.id.join_cancel_btn) /* When the join_cancel_btn are clicked */
    @Optional
    public void joinCancel() {
        // Finishes the hosting activity rather than removing only this fragment, so nothing
        // entered is kept.
        getActivity().finish();
    }

    /**
     * The order matters: every field check, then the phone parts, then the request. Each stage
     * stops at its first failure with one dialog, so later problems show up only on the next tap.
     */
    @OnClick(R.id.join_action_btn) /* When the join_action_btn are clicked */
    @Optional
    public void joinAction() {

        // EnumSet.allOf iterates in JoinView declaration order, so the fields are checked and
        // reported in that order.
        EnumSet<JoinView> joinViews = EnumSet.allOf(JoinView.class);
        List<JoinView> joinViewList = new ArrayList<>(joinViews);

        for (JoinView j : joinViewList) {

            if (!checkEditText(j)) { /* check EditText Action */
                return;
            }

        }

        /* 전화번호 2,3 체크 */
        int hp2Length = hp2.getText().length();
        int hp3Length = hp3.getText().length();

        // hp2 and hp3 must each be 3 or 4 characters; 2 or fewer and 5 or more both fail. For
        // example, hp2 "12" with hp3 "5678" shows join_hp_error.
        if (((hp2Length <= 2) || (hp2Length >= 5)) || ((hp3Length <= 2) || (hp3Length >= 5))) {

            new AlertDialog.Builder(requireActivity())
                    .setTitle("")
                    .setMessage(getString(R.string.join_hp_error))
                    .setNegativeButton("확인", (dialog, which) -> {})
                    .show();

            return;
        }

        /* 기타 있는 경우 */
        courseEtcString = courseEtcInput.getText().toString();

        // Name, nickname, course and course etc pass through EncodingString.eucKrEncode; the ID,
        // both passwords and the phone parts are sent as typed.
        JoinObject joinObject = new JoinObject(
                EncodingString.eucKrEncode(editTextList.get(JoinView.NAME.getValue()).getText().toString()),
                editTextList.get(JoinView.ID.getValue()).getText().toString(),
                EncodingString.eucKrEncode(editTextList.get(JoinView.NICK.getValue()).getText().toString()),
                editTextList.get(JoinView.PW.getValue()).getText().toString(),
                editTextList.get(JoinView.PWCHECK.getValue()).getText().toString(),
                hp1.getSelectedItem().toString(),
                hp2.getText().toString(),
                hp3.getText().toString(),
                sms.getCheckedRadioButtonId() == R.id.join_sms_confirm ? SMS_CONFIRM : SMS_CANCEL,
                EncodingString.eucKrEncode(courseString),
                EncodingString.eucKrEncode(courseEtcString)
        );

        // On success a long toast is shown and the activity finishes. On failure the server
        // message is shown and the form stays open for editing.
        JoinController.join(getActivity(), joinObject, new JoinCallback() {
            @Override
            public void responseCallback(boolean success, String message) {
                if (success) { /* if join succeeded then response Callback 'success' */

                    ToastManager.getInstance().longToast(getActivity(), getString(R.string.join_success));
                    getActivity().finish();

                } else {

                    /* 받아온 메세지 보여주고 확인 누르기 */
                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(message)
                            .setNegativeButton("확인", (dialog, which) -> {})
                            .show();

                }
            }
        });
    }

    /**
     * Returns true when the field passes. On failure it sets the field's error and opens a dialog,
     * which is why joinAction returns at the first false instead of stacking dialogs.
     */
    private boolean checkEditText(JoinView joinView) {

        // Every field, the name included, must be non-empty before any case below applies.
        int textLength = editTextList.get(joinView.getValue()).length();

        if (textLength <= 0) {

            editTextList.get(joinView.getValue()).setError(emptyText);

            new AlertDialog.Builder(requireActivity())
                    .setTitle("")
                    .setMessage(getString(R.string.join_empty))
                    .setNegativeButton("확인", (dialog, which) -> {})
                    .show();

            return false;
        }

        // These are the same ranges as the focus listener; both must change together when a rule
        // changes.
        switch (joinView) {
            case NAME: //NAME
                break;
            case ID: //ID
                if (textLength < 5 || textLength > 8) {
                    editTextList.get(joinView.getValue()).setError(idLengthError);

                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(getString(R.string.join_id_length))
                            .setNegativeButton("확인", (dialog, which) -> {})
                            .show();

                    return false;
                } else if (!isIdChecked) {
                    editTextList.get(joinView.getValue()).setError(idNotCheckError);

                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(getString(R.string.join_id_check))
                            .setNegativeButton("확인", (dialog, which) -> {})
                            .show();

                    return false;
                }
                break;
            case NICK: //NICK
                if (textLength < 2 || textLength > 10) {
                    editTextList.get(joinView.getValue()).setError(nickLengthError);

                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(getString(R.string.join_nick_length))
                            .setNegativeButton("확인", (dialog, which) -> {})
                            .show();

                    return false;
                } else if (!isNickChecked) {
                    editTextList.get(joinView.getValue()).setError(nickNotCheckError);

                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(getString(R.string.join_nick_check))
                            .setNegativeButton("확인", (dialog, which) -> {})
                            .show();

                    return false;
                }
                break;
            // A mismatch is reported first. A match falls into PW, where textLength is the
            // confirmation's length, equal to the password's since the texts match, and pwCheck
            // reads the password field.
            case PWCHECK: // PWCHECK
                if (!editTextList.get(JoinView.PW.getValue()).getText().toString().equals(editTextList.get(JoinView.PWCHECK.getValue()).getText().toString())) {
                    editTextList.get(joinView.getValue()).setError(pwIncorrect);

                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(getString(R.string.join_pw_incorrect))
                            .setNegativeButton("확인", (dialog, which) -> {})
                            .show();

                    return false;
                }
                // a matching confirmation also goes through the password rules below
            case PW: // PW
                // For a password of 7 characters the length error is shown; with 8 characters that
                // fail pwCheck the filter error is shown. The error goes on whichever field is
                // being checked.
                if (textLength < 8 || textLength > 16) {
                    editTextList.get(joinView.getValue()).setError(pwLengthError);

                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(getString(R.string.join_pw_length))
                            .setNegativeButton("확인", (dialog, which) -> {})
                            .show();
                    return false;
                } else if (!TextFilter.pwCheck(editTextList.get(JoinView.PW.getValue()).getText().toString())) {
                    editTextList.get(joinView.getValue()).setError(pwFilterCheck);

                    new AlertDialog.Builder(requireActivity())
                            .setTitle("")
                            .setMessage(getString(R.string.join_pw_filter_check))
                            .setNegativeButton("확인", (dialog, which) -> {})
                            .show();

                    return false;
                }
                break;
        }

        // The name has no rule past the empty check, so it reaches here once it is non-empty.
        return true;

    }

    /**
     * The course buttons sit in separate row layouts rather than one RadioGroup, so this listener
     * keeps a single choice by unchecking all of them first.
     */
    public View.OnClickListener joinCourseClick = new View.OnClickListener() { /* When the join_course_group are clicked */
        @Override
        public void onClick(View view) {

            RadioButton radioButton = (RadioButton)view;
            for (int i = 0; i < joinCourseRadioButtons.length; i++) {
                joinCourseRadioButtons[i].setChecked(false);
            }

            // The etc input is cleared and disabled on every tap and re-enabled below only for an
            // etc course, so switching away drops any typed text.
            courseEtcInput.setText("");
            courseEtcInput.setEnabled(false);

            /* 선택된 값 넣기 */
            radioButton.setChecked(true);
            courseString = radioButton.getText().toString();
            // Only a label equal to etc, or one starting with 기타, enables the free-text input; any
            // other label leaves it disabled.
            if ("etc".equals(courseString) || courseString.startsWith("기타")) {
                courseEtcInput.setEnabled(true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join, null);
        // Binding must come before initEditText and initRadioGroup, which use the bound fields
        // right away.
        unbinder = ButterKnife.bind(this, view);

        initEditText();
        // The course rows are added in this request's callback, not here.
        initRadioGroup();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; the bound view fields are null afterwards.
        unbinder.unbind();
    }

    /**
     * Builds the course buttons from the "|"-separated list in the reply message. A failed request
     * (null message) counts as an empty list.
     */
    private void initRadioGroup() {

        // Each reply creates a new array, and the three row layouts are added to joinCourseGroup
        // even when the list is empty.
        JoinController.joinCourse(getActivity(), new JoinCallback() {
            @Override
            public void responseCallback(boolean success, String message) {

                // For example, "A | B|C" gives three tokens, trimmed below to A, B and C.
                // StringTokenizer skips empty pieces, so "A||B" gives two tokens.
                StringTokenizer tokenizer = new StringTokenizer(success ? message : "", "|");
                // countTokens is read before any nextToken, so the array size equals the number of
                // loop passes.
                joinCourseRadioButtons = new RadioButton[tokenizer.countTokens()];

                // The rows keep LinearLayout's default horizontal orientation, so the buttons in
                // one row sit side by side.
                LinearLayout firstLayout = new LinearLayout(getActivity());
                LinearLayout secondLayout = new LinearLayout(getActivity());
                LinearLayout thirdLayout = new LinearLayout(getActivity());

                int idx = 0;
                while (tokenizer.hasMoreTokens()) {
                    joinCourseRadioButtons[idx] = new RadioButton(getActivity());
                    joinCourseRadioButtons[idx].setTextColor(getResources().getColor(R.color.joinEditTextColor));
                    joinCourseRadioButtons[idx].setText(tokenizer.nextToken().trim());
                    joinCourseRadioButtons[idx].setOnClickListener(joinCourseClick);

                    // idx / 3 is integer division. Indexes 0-2 go to the first row, 3-5 to the
                    // second, and 6 and above all go to the third. For example, idx 7 gives 2.
                    if ((idx / 3) >= 2) { /* if idx 6 and over */
                        thirdLayout.addView(joinCourseRadioButtons[idx]);
                    } else {
                        if ((idx / 3) >= 1) { /* if idx 3 ~ 5 */
                            secondLayout.addView(joinCourseRadioButtons[idx]);
                        } else {
                            if ((idx / 3) >= 0) { /* if idx 0 ~ 2 */
                                firstLayout.addView(joinCourseRadioButtons[idx]);
                            }
                        }
                    }

                    idx++;
                }

                // The rows are added top to bottom, in the order of their indexes.
                joinCourseGroup.addView(firstLayout);
                joinCourseGroup.addView(secondLayout);
                joinCourseGroup.addView(thirdLayout);

            }
        });

    }

}
