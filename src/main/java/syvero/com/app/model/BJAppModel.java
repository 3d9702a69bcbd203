/*
 * Requests cipher text for an app. The app id comes from the input and the toon number from
 * locally stored real-name info, and both are sent through the wrapper's string GET request to a
 * fixed domain and path. The reply is handled on the main thread and reported to the listener:
 * success with the payload's text when the meta code is 0, otherwise a failure code.
 */
package syvero.com.app.model;

import android.support.v4.util.Pair;

import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.router.provider.app.TNPSecretKeyInput;
import com.syvero.toonauth.authentication.bean.TNPSecretKeyForBJInput;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BJAppModel extends AppModel{

    private static final String domain = "api.app.example";
    /**
     * Passed together with domain to the wrapper as the endpoint of the request.
     */
    private static final String url_generateCypherTextForBJToon = "/user/generateCypherTextForBJToon";
    @Override
    public void generateCypherText(final TNPSecretKeyInput input, final ToonModelListener<String> modelListener) {
        // Only the app id is taken from input; the toon number is added below once real-name info
        // is found.
        TNPSecretKeyForBJInput bjinput = new TNPSecretKeyForBJInput();
        bjinput.setAppId(input.getAppId());
        TNPUserNewAuditInfo authinfo = RealNameAuthUtil.getInstance().readRealNameInfo();
        // Without stored real-name info no request is sent, and modelListener gets onFail(-1).
        if(authinfo != null) {
            bjinput.setToonNo(authinfo.getToonNo());

            // The network work runs on an io thread, and the callbacks are delivered on the
            // Android main thread.
            ToonServiceRxWrapper.getInstance().addGetStringRequest(BJAppModel.domain, BJAppModel.url_generateCypherTextForBJToon, bjinput)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Pair<MetaBean, Object>>() {
                        // Nothing happens on completion; each outcome is reported from onNext or
                        // onError.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed call gives onFail with its code (-1 when it could not be reached).
                            if (modelListener != null) {
                                modelListener.onFail(e instanceof RxError ? ((RxError) e).errorCode : -1);
                            }
                        }

                        @Override
                        public void onNext(Pair<MetaBean, Object> metaBeanObjectPair) {
                            // Only a meta code of 0 counts as success. For example, code 0 leads
                            // to onSuccess with the meta bean and second.toString(), while code
                            // 401 leads to onFail(401).
                            if (modelListener != null && metaBeanObjectPair.first.getCode() != 0) {
                                // A refused call gives onFail with the server's code.
                                modelListener.onFail(metaBeanObjectPair.first.getCode());
                            } else if (modelListener != null) {
                                modelListener.onSuccess(metaBeanObjectPair.first, metaBeanObjectPair.second.toString());
                            }
                        }
                    });
        } else if (modelListener != null) {
            modelListener.onFail(-1);
        }
    }
}
