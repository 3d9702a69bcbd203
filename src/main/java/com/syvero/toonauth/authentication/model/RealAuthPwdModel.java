/*
 * Wraps three password requests to one remote host: checking whether an account's password is
 * locked, saving a new password with a token, and validating a password. Each method fills an
 * input bean and passes it, with the shared host and its own path, to
 * ToonServiceRxWrapper.addPostJsonRequest. Each then runs the same two steps on the emitted pair:
 * map turns the body object into text and parses it with Gson into a result kept beside the
 * MetaBean, and flatMap hands that pair to TrendsModelUtil.toObservable for the observable the
 * caller receives. Calls share only the constant strings and need no order between them.
 */
package com.syvero.toonauth.authentication.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.content.util.TrendsModelUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toonauth.authentication.bean.PasswordIsLockInput;
import com.syvero.toonauth.authentication.bean.PasswordIsLockOutput;
import com.syvero.toonauth.authentication.bean.SavePasswordInput;
import com.syvero.toonauth.authentication.bean.ValidPasswordInput;
import com.syvero.toonauth.authentication.bean.ValidPasswordOutput;
import com.syvero.toonauth.authentication.bean.ValidSmsOutput;
import com.syvero.toonauth.authentication.utils.SHA256Utils;

import rx.Observable;
import rx.functions.Func1;

@Deprecated
public class RealAuthPwdModel {
    /**
     * Host used by all three methods; each path constant below is passed beside it to
     * addPostJsonRequest.
     */
    private static final String domain = "https://api.certapply.example";
    private static final String url_passwordIsLocked = "/user/password/passwordIsLocked";
    private static final String url_savePassword = "/user/password/savePassword";
    private static final String url_validPassword = "/user/password/validPassword";

    /**
     * Only the account number is set on the request bean, and the response body is parsed as
     * PasswordIsLockOutput.
     */
    @Deprecated
    public Observable<PasswordIsLockOutput> passwordIsLocked(String toonNumber) {
        PasswordIsLockInput passwordIsLockInput = new PasswordIsLockInput();
        passwordIsLockInput.setToonNo(toonNumber);
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(domain, url_passwordIsLocked, passwordIsLockInput)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, PasswordIsLockOutput>>() {
                    @Override
                    public Pair<MetaBean, PasswordIsLockOutput> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        // The parse relies on the body's toString giving JSON text that Gson
                        // accepts. A null body or malformed text throws inside map, which RxJava
                        // delivers to subscribers as onError.
                        String jsonStr = pair.second.toString();
                        PasswordIsLockOutput passwordIsLockOutput = gson.fromJson(jsonStr, new TypeToken<PasswordIsLockOutput>() {
                        }.getType());
                        return new Pair<MetaBean, PasswordIsLockOutput>(pair.first, passwordIsLockOutput);
                    }
                }).flatMap(new Func1<Pair<MetaBean, PasswordIsLockOutput>, Observable<PasswordIsLockOutput>>() {
                    @Override
                    public Observable<PasswordIsLockOutput> call(Pair<MetaBean, PasswordIsLockOutput> pair) {
                        // Both halves of the pair go to TrendsModelUtil.toObservable, so the
                        // MetaBean is still available there next to the parsed result.
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }

    @Deprecated
    public Observable<Object> savePassword(String password, String toonNo, String pwdToken) {
        SavePasswordInput savePasswordInput = new SavePasswordInput();
        // Only the digest string from SHA256Utils.getSHA256Str goes into the bean, the same
        // hashing validPassword applies, so a password saved here and later checked there is sent
        // in one form.
        savePasswordInput.setPassword(SHA256Utils.getSHA256Str(password));//密码使用SHA256加密
        savePasswordInput.setToonNo(toonNo);
        // pwdToken is forwarded unchanged; this method neither checks nor creates it.
        savePasswordInput.setPwdToken(pwdToken);
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(domain, url_savePassword, savePasswordInput)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, Object>>() {
                    @Override
                    public Pair<MetaBean, Object> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        String jsonStr = pair.second.toString();
                        Object savePasswordOutput = gson.fromJson(jsonStr, new TypeToken<ValidSmsOutput>() {
                        }.getType());
                        // The parsed value is carried as a plain Object, so anything downstream
                        // that needs its fields must cast it.
                        return new Pair<MetaBean, Object>(pair.first, savePasswordOutput);
                    }
                }).flatMap(new Func1<Pair<MetaBean, Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Pair<MetaBean, Object> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });

    }

    @Deprecated
    public Observable<ValidPasswordOutput> validPassword(String password, String toonNo) {
        ValidPasswordInput validPasswordInput = new ValidPasswordInput();
        // Hashed with the same helper as savePassword; changing the hashing in one method without
        // the other would make saved and checked passwords differ.
        validPasswordInput.setPassword(SHA256Utils.getSHA256Str(password));
        validPasswordInput.setToonNo(toonNo);
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(domain, url_validPassword, validPasswordInput)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, ValidPasswordOutput>>() {
                    @Override
                    public Pair<MetaBean, ValidPasswordOutput> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        String jsonStr = pair.second.toString();
                        ValidPasswordOutput validPasswordOutput = gson.fromJson(jsonStr, new TypeToken<ValidPasswordOutput>() {
                        }.getType());
                        return new Pair<MetaBean, ValidPasswordOutput>(pair.first, validPasswordOutput);
                    }
                }).flatMap(new Func1<Pair<MetaBean, ValidPasswordOutput>, Observable<ValidPasswordOutput>>() {
                    @Override
                    public Observable<ValidPasswordOutput> call(Pair<MetaBean, ValidPasswordOutput> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }
}
