/*
 * CustomManagerAppActivity acts only on onitemClick and onitemLongClick and leaves the other four
 * empty; onItemMore carries a group id as an int.
 */
package com.syvero.toonlib.business.homepageround.listener;

import com.syvero.toonlib.business.homepageround.bean.ScrollContentBean;
import com.syvero.toonlib.business.homepageround.bean.ToplineBean;
import com.syvero.toonlib.db.FirstPageInfo;

/** 首页和应用管理页中各列表的点击回调。 */
public interface OnItemClickAPP {
    void onitemClick(FirstPageInfo fpi);

    void onitemLongClick();

    void OnClickMyCard();

    void scrollContentClick(ScrollContentBean item);

    void onItemMore(int groupId);

    void onToplineClick(ToplineBean topline);
}
