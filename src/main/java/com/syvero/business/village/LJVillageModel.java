/*
 * Supplies the village list by passing TNPAPI.getVillages through the inherited body() helper.
 */
package com.syvero.business.village;


import com.syvero.bean.TNPVillagesInput;
import com.syvero.bean.TNPVillagesOutput;
import com.syvero.net.TNPAPI;

import java.util.List;

import rx.Observable;

public class LJVillageModel extends LJVillageContract.Model {

    @Override
    public Observable<List<TNPVillagesOutput>> getVillages(TNPVillagesInput input) {
        return body(TNPAPI.getVillages(input));
    }
}
