/*
 * Hosts the two-step signup. onCreate shows the agreement page, and when AgreementFragment reports
 * its next button, the same content frame is swapped to JoinFragment. Each page fragment is
 * created once and kept in a field for reuse.
 */
package com.braterex.tv88.view.join;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.braterex.tv88.R;
import com.braterex.tv88.model.page.JoinPageNumber;

/**
 *
 *      회원가입 화면
 *
 *
 *
 *
 * */
public class JoinActivity extends AppCompatActivity implements AgreementFragment.NextButtonClickListener {

    @Optional
    @OnClick(R.id.other_toolbar_exit)
    public void joinExitAction(){

        // Closes the signup screen from the toolbar exit button.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        // Binding fills title and jointitle, so it must come before setText.
        ButterKnife.bind(this, this);

        title.setText(jointitle);
        moveAgreementpage();
    }

    @Override
    public void onNextButtonClick() {

        moveJoinPage();
    }

    public void moveAgreementpage(){

        selectView(JoinPageNumber.AGREEMENT);
    }

    public void moveJoinPage(){

        selectView(JoinPageNumber.JOIN);
    }

    private void selectView(JoinPageNumber joinPageNumber){

        Fragment fragment = null;

        switch (joinPageNumber){

            case AGREEMENT:

                if(agreementFragment == null){

                    // The fragment is created on first use and then reused, so returning to this
                    // page shows the same instance.
                    agreementFragment = (AgreementFragment)Fragment.instantiate(this, AgreementFragment.class.getName());
                }

                fragment = agreementFragment;
                break;

            case JOIN:

                if(joinFragment == null){

                    joinFragment = (JoinFragment)Fragment.instantiate(this, JoinFragment.class.getName());
                }

                fragment = joinFragment;
                break;

        }

        // replace removes whichever page is in content_frame. commitAllowingStateLoss lets this
        // run even after state is saved, at the risk of the change being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
    }

    @BindView(R.id.other_toolbar_title)
    TextView title;

    @BindString(R.string.join)
    String jointitle;

    AgreementFragment agreementFragment;
    JoinFragment joinFragment;

}
