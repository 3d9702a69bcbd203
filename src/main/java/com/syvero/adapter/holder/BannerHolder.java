/*
 * Binds the home page banner carousel for one list row. It turns a list of banner beans into image
 * URLs for a Banner view loaded through FrescoImageLoader, and wires two click paths. A slide tap
 * posts the tapped bean under "JUMPHOMEWEB" on ljRxManager and logs a tracking event. A tap on the
 * rl layout logs another event and sends an Intent with action "HOMEPAGE_CHANGE_TO_LINJU" through
 * RxBus.getInstance(). Each non-empty bind sets both listeners again.
 */
package com.syvero.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.syvero.bean.TNPHomePageOutput;
import com.syvero.toon.R;
import com.syvero.toon.common.base.RxBus;
import com.syvero.utils.FrescoImageLoader;
import com.syvero.utils.LJBuriedPointUtil;
import com.syvero.utils.NoDoubleBannerClickListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerHolder extends BaseRxHolder {
    @BindView(R.id.banner)
    Banner banner;
    private Intent intentAction;
    @BindView(R.id.rl)
    RelativeLayout rl;
    public BannerHolder(View itemView) {
        super(itemView);
    }

    /**
     * The banner parameter shadows the view field, so banner is the list and this.banner is the
     * view. A null or empty list hides the view and returns before any listener is set.
     */
    public void bindHolder(List<TNPHomePageOutput.BannerBean> banner, int position) {
        if (null == banner || banner.size() <= 0) {
            this.banner.setVisibility(View.GONE);
            return;
        } else {
            this.banner.setVisibility(View.VISIBLE);
            List<String> bannerUrlList = new ArrayList<>();
            for (TNPHomePageOutput.BannerBean bannerBean : banner) {
                bannerUrlList.add(bannerBean.image);
            }
            this.banner.setDelayTime(5000);
            // Auto-play is on only with two or more images; a single image, for example, never
            // rotates on the 5000 ms delay.
            if(bannerUrlList.size() < 2) {
                this.banner.isAutoPlay(false);
            } else {
                this.banner.isAutoPlay(true);
            }
            this.banner.setImages(bannerUrlList).setImageLoader(new FrescoImageLoader()).start();
            this.banner.startAutoPlay();
            this.banner.setOnBannerListener(new NoDoubleBannerClickListener() {
                @Override
                protected void onNoDoubleClick(int position) {
                    // position here is the slide index handed in by the listener, which shadows
                    // the row position passed to bindHolder.
                    TNPHomePageOutput.BannerBean bannerBean = banner.get(position);
                    if (bannerBean != null) {
                        ljRxManager.post("JUMPHOMEWEB", bannerBean);
                    }
                    try {
                        LJBuriedPointUtil.openGLTbanner(bannerBean.url, bannerBean.type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        LJBuriedPointUtil.openGLTswitch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intentAction = new Intent();
                    intentAction.setAction("HOMEPAGE_CHANGE_TO_LINJU");
                    RxBus.getInstance().send(intentAction);
                }
            });
        }
    }
}
