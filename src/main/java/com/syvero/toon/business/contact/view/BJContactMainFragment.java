/*
 * Adapts the contact home fragment. It retitles the colleague section after the parent builds its
 * content. Notices are shown through a router-provided dialog. Depending on the real-name
 * certification level, it either prompts for authentication or asks the presenter to load
 * government data.
 */
package com.syvero.toon.business.contact.view;

import android.os.Bundle;

import com.syvero.contact.presenter.BJContactMainPresenter;
import com.syvero.contact.view.ContactMainFragment;
import com.syvero.toon.R;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;
import com.syvero.toonauth.authentication.view.AuthPromptDialog;
import com.solbeto.router.AndroidRouter;

import java.util.HashMap;

/**
 * Contact 首页 Fragment
 */
public class BJContactMainFragment extends ContactMainFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The custom UI step runs after the parent has built the content views, and the title is then
     * overwritten, so this order must be kept.
     */
    @Override
    public void initContentView() {
        super.initContentView();
        BJToonCustomUI();

        mColleagueTitle.setText("组织通讯录");
    }

    /**
     * Packs context, title and message into a named-argument map and opens the dialog provider
     * registered under "toon", "viewProvider", "/dialogUtils" through the router.
     */
    public void showOneButtonNoticeDialog(String message) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("context", getActivity());
        map.put("title", getString(R.string.prompt));
        map.put("message", message);
        AndroidRouter.open("toon", "viewProvider", "/dialogUtils", map).call();
    }

    /**
     * info must be non-null. Only level "L1" gets the authentication prompt; every other level,
     * including null, triggers the government data load.
     */
    public void showAuthenticationUI(TNPUserNewAuditInfo info, TNPUserNewAuditStatus userNewAuditStatus) {
        String certLevel = info.getCertLevel();
        if ("L1".equals(certLevel)) {
            AuthPromptDialog dialog = new AuthPromptDialog(getActivity(), false, false);
            dialog.show();
        } else {
            ((BJContactMainPresenter) mPresenter).loadGovernmentData();
        }
    }

}
