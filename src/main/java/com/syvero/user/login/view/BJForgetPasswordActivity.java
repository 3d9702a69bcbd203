/*
 * Narrows the inherited password-recovery screen to the phone route. The phone icon gets a
 * different drawable, and after the parent builds the content view the email and question icons,
 * rows and two separator lines are hidden.
 */
package com.syvero.user.login.view;

import android.view.View;

import com.syvero.toon.R;

public class BJForgetPasswordActivity extends ForgetPasswordActivity {

    @Override
    protected void setImageView() {
        imgPhone.setImageResource(R.drawable.phone_red_bg);
        imgEmail.setVisibility(View.GONE);
        imgQuestion.setVisibility(View.GONE);
    }

    @Override
    public View onCreateContentView() {
        // The parent must inflate first; hiding works by id lookups on its view, so a layout
        // lacking any of these ids makes findViewById return null and the call fail.
        View v = super.onCreateContentView();

        v.findViewById(R.id.rl_forget_password_email).setVisibility(View.GONE);
        v.findViewById(R.id.rl_forget_password_question).setVisibility(View.GONE);

        v.findViewById(R.id.v_line_under_email).setVisibility(View.GONE);
        v.findViewById(R.id.v_line_under_code).setVisibility(View.GONE);

        return v;
    }
}
