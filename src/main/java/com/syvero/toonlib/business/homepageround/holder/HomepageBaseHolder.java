/*
 * Base holder for homepage group rows. It keeps the context, the row view and the shared click
 * listener, builds one image display config per holder, and caches a left margin in pixels.
 * Subclasses call bindHolder first to record the current bean and position. They may then call
 * setHeaderView, which fills a header row: title text, an optional background image, title
 * placement chosen by the bean's position code, and a "more" link that reports a parsed number to
 * the listener.
 */
package com.syvero.toonlib.business.homepageround.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.core.utils.toonimageloader.ToonDisplayImageConfig;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;

import java.util.List;

public class HomepageBaseHolder extends RecyclerView.ViewHolder {
    protected View mView;//当前holder的item，取对应控件使用
    protected Context mContext;
    protected OnItemClickAPP mApponclick;
    protected AppGroupsBean mBean;
    protected int mPosition;
    /**
     * Built once per holder and used by setHeaderView for the background image. A gray placeholder
     * is shown while loading, on failure and for an empty URI.
     */
    protected ToonDisplayImageConfig mOptions;
    /**
     * Pixel size of dimen_50, used as the title's left margin only for header position code 1.
     */
    private int marginLeft;

    public HomepageBaseHolder(View itemView, Context context, OnItemClickAPP apponclick) {
        super(itemView);
        this.mContext = context;
        this.mView = itemView;
        this.mApponclick = apponclick;
        mOptions = new ToonDisplayImageConfig.Builder()
                //设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.default_gray)
                .showImageOnLoading(R.drawable.default_gray)
                .showImageOnFail(R.drawable.default_gray)
                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .considerExifParams(true)
                .build();
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        this.marginLeft = context.getResources().getDimensionPixelOffset(R.dimen.dimen_50);
    }

    /**
     * Stores only the bean and position; subclasses do their own view binding after calling this.
     */
    public void bindHolder(AppGroupsBean appBean, int position) {
        this.mBean = appBean;
        this.mPosition = position;
    }

    /**
     * The orgList argument is ignored, so this form stores the same two fields as the two-argument
     * form.
     */
    public void bindHolder(AppGroupsBean appBean, List<AppGroupsBean> orgList, int position) {
        this.mBean = appBean;
        this.mPosition = position;
    }

    /**
     * serviceType, serviceMore and selectTv must be non-null; ivBg may be null, and then the image
     * step is skipped.
     */
    protected void setHeaderView(AppGroupsBean appBean, TextView serviceType, TextView serviceMore, final ImageView ivBg, View selectTv) {
        //设置header
        serviceType.setText(!TextUtils.isEmpty(appBean.getTitle()) ? appBean.getTitle() : "");
        if (ivBg != null
                && !TextUtils.isEmpty(appBean.getImg())) {

            // The load is posted, so it runs on a later pass of the view's message queue rather
            // than inside this bind call.
            ivBg.post(new Runnable() {
                @Override
                public void run() {
                    ToonImageLoader.getInstance().displayImage(appBean.getImg(), ivBg, mOptions);
                }
            });
        }else if (ivBg != null) {
            // Clears any image a reused holder still shows from an earlier bind.
            ivBg.setImageResource(0);
        }

        // Code 0 shows selectTv and places the title right of it with no margin. Code 1 hides
        // selectTv and indents the title by marginLeft. Code 2 hides selectTv and centres the
        // title in the parent. Any other code changes neither the title's layout params nor
        // selectTv's visibility, so both stay as the last bind left them.
        switch (appBean.getPosition()) {
            case 0:
                //默认，左对齐
                selectTv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, selectTv.getId());
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                layoutParams.setMargins(0, 0, 0, 0);
                serviceType.setLayoutParams(layoutParams);
                break;
            case 1:
                selectTv.setVisibility(View.GONE);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl.addRule(RelativeLayout.RIGHT_OF, selectTv.getId());
                rl.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                rl.setMargins(marginLeft, 0, 0, 0);
                serviceType.setLayoutParams(rl);
                break;
            case 2:
                selectTv.setVisibility(View.GONE);
                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                ll.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                ll.addRule(RelativeLayout.RIGHT_OF, selectTv.getId());
                ll.setMargins(0, 0, 0, 0);
                serviceType.setLayoutParams(ll);
                break;
        }
        // Both remark and link URL must be non-null; empty strings still pass this check and show
        // the link.
        if (null != appBean.getRemark() && null != appBean.getLinkUrl()) {
            serviceMore.setVisibility(View.VISIBLE);
            serviceMore.setText(appBean.getRemark());
            serviceMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link URL must hold an integer: "3" calls onItemMore(3), while a
                    // non-numeric value throws NumberFormatException when tapped.
                    mApponclick.onItemMore(Integer.parseInt(appBean.getLinkUrl()));
                }
            });
        } else {
            serviceMore.setVisibility(View.GONE);
        }
    }
}
