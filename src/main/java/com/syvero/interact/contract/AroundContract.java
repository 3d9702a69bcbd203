/*
 * Model contract for things content: add an item, fetch its detail and delete it. Each call
 * returns an RxJava 1 Observable that the caller subscribes to. NewsDetailPresenter calls
 * getThingsDetailById through AroundModel.
 */
package com.syvero.interact.contract;

import com.syvero.interact.bean.ThingAddInput;
import com.syvero.interact.bean.ThingAddResult;
import com.syvero.interact.bean.ThingDeleteInput;
import com.syvero.interact.bean.ThingDeleteResult;
import com.syvero.interact.bean.ThingsDetailInput;
import com.syvero.interact.bean.ThingsDetailResult;

import rx.Observable;

/**
 * 身边事
 */
public interface AroundContract {

    interface Model {
        Observable<ThingAddResult> addThing(ThingAddInput thingAddInput);

        Observable<ThingsDetailResult> getThingsDetailById(ThingsDetailInput thingsDetailInput);

        Observable<ThingDeleteResult> deleteThing(ThingDeleteInput thingDeleteInput);
    }
}
