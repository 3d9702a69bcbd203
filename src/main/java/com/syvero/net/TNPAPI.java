/*
 * Each public method builds one JSON POST to a fixed path through the shared post helper. The
 * helper fills the standard headers from NetConfig and merges any extra headers into them. It
 * sends the request through ToonServiceRxWrapper and turns the reply's data text into the
 * requested type. Meta is kept next to the data. The data becomes null unless meta exists with
 * code 0. Results arrive on the main thread.
 */
package com.syvero.net;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.bean.TNPActivitiesInput;
import com.syvero.bean.TNPActivitiesOutput;
import com.syvero.bean.TNPAddCardInput;
import com.syvero.bean.TNPDeleteInput;
import com.syvero.bean.TNPHomePageInput;
import com.syvero.bean.TNPHomePageOutput;
import com.syvero.bean.TNPMoreAppInput;
import com.syvero.bean.TNPMoreAppOutput;
import com.syvero.bean.TNPMoreGroupInput;
import com.syvero.bean.TNPMoreGroupOutput;
import com.syvero.bean.TNPTalentListInput;
import com.syvero.bean.TNPTalentListOutput;
import com.syvero.bean.TNPTokenInput;
import com.syvero.bean.TNPTokenOutput;
import com.syvero.bean.TNPVillagesInput;
import com.syvero.bean.TNPVillagesOutput;
import com.syvero.configs.NetConfig;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The neighbourhood server's calls (NetConfig.HOST). Each is a JSON POST carrying the
 * neighbourhood token and the client's version, platform and toon type as headers; the reply's
 * data comes back parsed as the call's output type next to its meta. The call runs on the io
 * scheduler.
 */
public class TNPAPI {

    public static Observable<Pair<MetaBean, TNPTokenOutput>> getToken(TNPTokenInput input, Map<String, String> headers) {
        // The caller's headers are merged over the standard ones, so a header with the same name
        // replaces the standard value.
        return post("lj/getToken", input, headers, TNPTokenOutput.class);
    }

    public static Observable<Pair<MetaBean, TNPHomePageOutput>> getHomeData(TNPHomePageInput input) {
        return post("lj/getHomeData", input, null, TNPHomePageOutput.class);
    }

    public static Observable<Pair<MetaBean, String>> addpost(TNPAddCardInput input) {
        // String output hands back the data exactly as text, with no Gson parsing.
        return post("lj/addPost", input, null, String.class);
    }

    public static Observable<Pair<MetaBean, String>> delpost(TNPDeleteInput input) {
        return post("lj/delPost", input, null, String.class);
    }

    public static Observable<Pair<MetaBean, List<TNPActivitiesOutput>>> getAllActivities(TNPActivitiesInput input) {
        // List results need a TypeToken, because a Class object cannot carry the element type.
        return post("lj/getAllActivities", input, null, new TypeToken<List<TNPActivitiesOutput>>() {
        }.getType());
    }

    public static Observable<Pair<MetaBean, List<TNPMoreAppOutput>>> getMoreApp(TNPMoreAppInput input) {
        return post("lj/getMoreApp", input, null, new TypeToken<List<TNPMoreAppOutput>>() {
        }.getType());
    }

    public static Observable<Pair<MetaBean, List<TNPMoreGroupOutput>>> getAllGroup(TNPMoreGroupInput input) {
        return post("lj/getAllGroup", input, null, new TypeToken<List<TNPMoreGroupOutput>>() {
        }.getType());
    }

    public static Observable<Pair<MetaBean, List<TNPTalentListOutput>>> getAllTalent(TNPTalentListInput input) {
        return post("lj/getAllTalent", input, null, new TypeToken<List<TNPTalentListOutput>>() {
        }.getType());
    }

    public static Observable<Pair<MetaBean, List<TNPVillagesOutput>>> getVillages(TNPVillagesInput input) {
        return post("lj/getVillages", input, null, new TypeToken<List<TNPVillagesOutput>>() {
        }.getType());
    }

    /** Forum figures and the visitor's levels of the groups, as {"mainInfo":..., "lever":...}. */
    static <T> Observable<Pair<MetaBean, T>> getForumInfos(List<String> groupIds, Class<T> type) {
        // The group ids are wrapped in a map and sent as {"groupIds":[...]}.
        Map<String, Object> input = new HashMap<>();
        input.put("groupIds", groupIds);
        return post("lj/getForumInfos", input, null, type);
    }

    private static <T> Observable<Pair<MetaBean, T>> post(String path, Object input, Map<String, String> extra, final Type type) {
        // Header values are read from NetConfig on every call, so changes to NetConfig apply to
        // later requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", NetConfig.Token);
        headers.put("version", NetConfig.Version);
        headers.put("platform", NetConfig.platform);
        headers.put("toonType", NetConfig.ToonType);
        if (extra != null) {
            // Extra headers are added last, so they override any standard header with the same
            // name.
            headers.putAll(extra);
        }
        // The request runs on the io scheduler, and so does the parsing below; only delivery
        // switches to the main thread.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequestWithHeader(NetConfig.HOST, path, input, headers)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, T>>() {
                    @Override
                    public Pair<MetaBean, T> call(Pair<MetaBean, Object> pair) {
                        T data = null;
                        // Data is parsed only when meta exists and its code is 0; otherwise the
                        // pair keeps meta and carries null data. A caller reads the failure code
                        // from first.
                        if (pair.second != null && pair.first != null && pair.first.getCode() == 0) {
                            // For String output the text is passed on unparsed. Any other type is
                            // parsed with Gson, so data that was a JSON string has that string's
                            // text parsed.
                            data = type == String.class ? (T) pair.second.toString()
                                    : (T) new Gson().fromJson(pair.second.toString(), type);
                        }
                        // The original meta object is kept, even when it is null.
                        return new Pair<>(pair.first, data);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
