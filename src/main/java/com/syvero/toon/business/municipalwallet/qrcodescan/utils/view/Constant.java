/*
 * Holds one public, non-final static tuning value: a gallery image scale rate of 0.9.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.utils.view;

public class Constant {

    /**
     * 打开相册时，对图片进行压缩，取得区域百分比
     */
    public static float GALLEY_SCALE_RATE = 0.9f;
}
