package syvero.com.app.model;

import android.support.v4.util.Pair;

import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.router.provider.app.TNPSecretKeyInput;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app platform's calls: the cypher text of a plain text for an app (appId).
 */
public class AppModel {

    private static final String domain = "api.app.example";
    private static final String url_generateCypherText = "/user/generateCypherText";

    /**
     * Hands the cypher text to the listener on the main thread; a refused or failed call gives
     * onFail with the server's code (-1 when it could not be reached).
     */
    public void generateCypherText(TNPSecretKeyInput input, final ToonModelListener<String> modelListener) {
        ToonServiceRxWrapper.getInstance().addGetStringRequest(domain, url_generateCypherText, input)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<MetaBean, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (modelListener != null) {
                            modelListener.onFail(e instanceof RxError ? ((RxError) e).errorCode : -1);
                        }
                    }

                    @Override
                    public void onNext(Pair<MetaBean, Object> pair) {
                        if (modelListener == null) {
                            return;
                        }
                        if (pair.first != null && pair.first.getCode() == 0 && pair.second != null) {
                            modelListener.onSuccess(pair.first, pair.second.toString());
                        } else {
                            modelListener.onFail(pair.first == null ? -1 : pair.first.getCode());
                        }
                    }
                });
    }
}
