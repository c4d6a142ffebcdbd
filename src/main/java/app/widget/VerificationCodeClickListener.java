/*
 * Handles a tap on the forgot-password screen's verification-code button. Once per countdown, it
 * reads the entered mailbox address, starts the code request in the view model and switches the
 * button to its countdown look.
 */
package app.widget;

import android.view.View;

import databinding.ActivityForgetPassBinding;
import app.forgetpass.CodeRequestListener;
import app.login.ForgetPassViewModel;
import app.login.GetVerifyCodeCoroutine;
import viewmodel.ViewModelProviderHelper;

import base.BaseViewModel;

import com.velraro.watch.ui.login.forgetpass.ForgetPassActivity;
import com.velraro.watch.view.VerificationCodeButton;

public final class VerificationCodeClickListener implements View.OnClickListener {
    public final VerificationCodeButton button;

    public VerificationCodeClickListener(VerificationCodeButton button) {
        this.button = button;
    }

    @Override
    public final void onClick(View it) {
        VerificationCodeButton btn = this.button;
        // isCounting is set before anything else and is not cleared here, so repeat taps do
        // nothing until other code resets it.
        if (!btn.isCounting) {
            btn.isCounting = true;
            // The activity is reached through the button's listener, which must be a
            // CodeRequestListener.
            ForgetPassActivity activity = (ForgetPassActivity) ((CodeRequestListener) btn.listener).activity;
            String address = ((ActivityForgetPassBinding) activity.getBinding()).etMailbox.getText().toString();
            ForgetPassViewModel viewModel = (ForgetPassViewModel) ViewModelProviderHelper.get(activity, ForgetPassViewModel.class);
            // 14 is the default-arguments mask of the launch call
            BaseViewModel.launch(viewModel, (scope, cont) -> new GetVerifyCodeCoroutine(viewModel, address).invoke(cont), null, 14);
            btn.handler.sendEmptyMessage(12);
            btn.setTextColor(VerificationCodeButton.COUNTDOWN_TEXT_COLOR);
        }
    }
}
