package com.syvero.interact.contract;

import com.syvero.interact.bean.SpecialBean;
import com.syvero.interact.bean.SpecialInput;

import rx.Observable;

/**
 * 专题
 */
public interface SpecialContract {

    interface Model {
        Observable<SpecialBean> getSpecialList(SpecialInput specialInput);
    }
}
