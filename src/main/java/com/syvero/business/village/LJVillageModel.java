package com.syvero.business.village;

import android.support.v4.util.Pair;

import com.solvotec.syswin.basic.utils.RxTranser;
import com.syvero.bean.TNPVillagesInput;
import com.syvero.bean.TNPVillagesOutput;
import com.syvero.net.TNPAPI;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LJVillageModel extends LJVillageContract.Model {

    @Override
    public Observable<List<TNPVillagesOutput>> getVillages(TNPVillagesInput input) {
        return TNPAPI.getVillages(input).flatMap(new Func1<Pair<MetaBean, List<TNPVillagesOutput>>, Observable<List<TNPVillagesOutput>>>() {
            @Override
            public Observable<List<TNPVillagesOutput>> call(Pair<MetaBean, List<TNPVillagesOutput>> pair) {
                return toObservable(pair).compose(RxTranser.<List<TNPVillagesOutput>>io_main());
            }
        });
    }
}
