/*
 * Shows the two terms pages in WebViews and lets the user agree to each by tapping a row that
 * flips its checkbox. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView, so the fields are usable only between those calls. Next proceeds only when both
 * boxes are checked, then hands control to the host activity through NextButtonClickListener.
 * Close finishes the activity.
 */
package com.braterex.tv88.view.join;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.braterex.tv88.R;
import com.braterex.tv88.etc.webview.JoinWebViewClient;
import com.braterex.tv88.model.WebApi;

/**
 *
 *      -   회원가입 이용약관 화면
 *
 *
 *      ·   제휴서비스 이용약관 Web view -> TV882_PROVISION
 *      ·   이용약관 Web view -> TV882_USEGUIDE
 *
 *      ·   닫기버튼 - joinCancel()
 *      ·   다음버튼 - joinNext()
 *
 *
 * */
public class AgreementFragment extends Fragment {


    /**
     *
     * 화면에서 선택된 view의 id값을 확인해서
     * 해당 체크박스의 선택 상태를 바꾼다.
     *
     * agreement_provision_check -> provisionCheckbox
     * agreement_useguide_check -> useguideCheckbox
     *
     * */
    @Optional
    @OnClick({R.id.agreement_provision_check, R.id.agreement_useguide_check})
    public void checkAgreement(View view){

        // The switch uses the tapped row's id, not the checkbox's, because the rows and the boxes
        // have separate ids. Any other id does nothing.
        switch (view.getId()){

            case R.id.agreement_provision_check:

                if(provisionCheckbox.isChecked()){
                    provisionCheckbox.setChecked(false);
                }
                else{
                    provisionCheckbox.setChecked(true);
                }
                return;

            case R.id.agreement_useguide_check:

                if(useguideCheckbox.isChecked()){
                    useguideCheckbox.setChecked(false);
                }
                else{
                    useguideCheckbox.setChecked(true);
                }
                return;
        }
    }

    /**
     *
     * 화면을 닫는다.
     *
     * */
    @Optional
    @OnClick(R.id.agreement_cancel)
    public void joinCancel(){

        // Finishing the host activity ends the whole signup flow, not just this page.
        getActivity().finish();
    }

    /**
     *
     * 회원가입 다음단계로 이동
     *
     * */
    @Optional
    @OnClick(R.id.agreement_next)
    public void joinNext(){

        // The provision box is tested first, so when both are unchecked only the provision alert
        // is shown. Each alert's button only closes the alert.
        if(!provisionCheckbox.isChecked()){

            new AlertDialog.Builder(requireActivity())
                    .setTitle("")
                    .setMessage(getString(R.string.agreement_provision_check))
                    .setNegativeButton("확인", (dialog, which) -> {

                    })
                    .show();
            return;
        }

        if(!useguideCheckbox.isChecked()){

            new AlertDialog.Builder(requireActivity())
                    .setTitle("")
                    .setMessage(getString(R.string.agreement_useguide_check))
                    .setNegativeButton("확인", (dialog, which) -> {

                    })
                    .show();
            return;
        }

        // The host must implement NextButtonClickListener, or this cast throws ClassCastException.
        // JoinActivity implements it and answers by swapping in the join page.
        nextButtonClickListener = (NextButtonClickListener)getActivity();
        nextButtonClickListener.onNextButtonClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_agreement, null);
        // Binding must run before the WebView settings below, because the bound fields stay null
        // until then. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        /**
         *
         *      ·   제휴서비스 이용약관 Web view setting
         *
         * */
        provisionView.getSettings().setUseWideViewPort(false);
        // Together with the wide-viewport setting above, these fit the page to the view width and
        // allow pinch zoom while hiding the on-screen zoom buttons.
        provisionView.getSettings().setLoadWithOverviewMode(true);
        provisionView.getSettings().setSupportZoom(true);
        provisionView.getSettings().setBuiltInZoomControls(true);
        provisionView.getSettings().setDisplayZoomControls(false);
        provisionView.setInitialScale(provisionView.getWidth());
        // Only this view gets JoinWebViewClient, so the progress dialog follows the provision page
        // load alone.
        provisionView.setWebViewClient(new JoinWebViewClient(getContext()));
        provisionView.loadUrl(WebApi.TV882 + WebApi.TV882_PROVISION);



        /**
         *
         *      ·   이옹약관 Web view setting
         *
         * */
        useGuideView.getSettings().setUseWideViewPort(false);
        useGuideView.getSettings().setLoadWithOverviewMode(true);
        useGuideView.getSettings().setSupportZoom(true);
        useGuideView.getSettings().setBuiltInZoomControls(true);
        useGuideView.getSettings().setDisplayZoomControls(false);
        useGuideView.setInitialScale(provisionView.getWidth());
        useGuideView.loadUrl(WebApi.TV882 + WebApi.TV882_USEGUIDE);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The WebViews are resumed and paused along with the fragment, so their processing stops
        // while it is off screen.
        provisionView.onResume();
        useGuideView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        provisionView.onPause();
        useGuideView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        provisionView.onPause();
        useGuideView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the bound views and removes the click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     *
     *
     * <제휴서비스 이용약관>
     * 제휴서비스 이용약관을 보여주는 Web View
     *
     * */
    @BindView(R.id.agreement_provision) WebView provisionView;


    /**
     *
     * <이용약관>
     * 이용약관 보여주는  Web View
     *
     * */
    @BindView(R.id.agreement_useguide) WebView useGuideView;

    /**
     *
     * Checkbox (제휴서비스 이용약관)
     * @checked -   동의를 표시한다.
     *
     * */
    @BindView(R.id.agreement_provision_checkbox) CheckBox provisionCheckbox;

    /**
     *
     * Checkbox (이용약관)
     * @checked -   동의를 표시한다.
     *
     * */
    @BindView(R.id.agreement_useguide_checkbox) CheckBox useguideCheckbox;

    /**
     * Implemented by the host activity to move past the agreement step.
     */
    public interface NextButtonClickListener{

        void onNextButtonClick();
    }


    /**
     * Set only in joinNext, right before it is called.
     */
    NextButtonClickListener nextButtonClickListener;


    private Unbinder unbinder;
}
