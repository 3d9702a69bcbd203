package com.solvotec.im.process.notice;

import java.io.Serializable;

/**
 * 消息中心推送的通知，随广播 extra "message_center_send_radio" 送达
 */
public class NoticeMessageBean implements Serializable {

    /**
     * 通知类别，如 161 闽江钱包支付结果、142 市民卡支付结果
     */
    private int catalogId;
    /**
     * 通知内容(JSON 文本)
     */
    private String content;
    /**
     * 是否为离线消息
     */
    private boolean offLine;

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isOffLine() {
        return offLine;
    }

    public void setOffLine(boolean offLine) {
        this.offLine = offLine;
    }
}
