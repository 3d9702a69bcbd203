/*
 * Router contract for opening the main screen. Its overloads take a URI, a tab index, a feed id
 * with a card type, a flag to clear the task, or a Bundle. It declares signatures only, on top of
 * IRouter.
 */
package com.syvero.toon.business.main.contract;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.solbeto.router.interfaces.IRouter;

public interface IMainProvider extends IRouter {
    void openMainActivity(Context context);

    void openMainActivity(Context context, Uri url);

    void openMainActivityFromMenu(Context context, int index);

    void openMainActivity(Context context, int index, String feedId, String cardType);

    void openMainActivity(Context context, int index, String feedId, String cardType, boolean isClearTask);

    void openMainActivityForAnim(Context context, Bundle bundle);

    void openMainActivity(Context context, Bundle bundle);
}
