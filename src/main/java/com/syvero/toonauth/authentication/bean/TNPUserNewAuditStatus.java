/*
 * Real-name status: the level plus separate statuses for the identity, bank card and face steps.
 * It is Serializable, so it can be put into an Intent extra or a Bundle.
 */
package com.syvero.toonauth.authentication.bean;

import java.io.Serializable;

/**
 * 用户实名认证状态，各项状态 "1" 表示已完成
 */
public class TNPUserNewAuditStatus implements Serializable {
    private String certLevel;
    /**
     * Statuses are strings, so compare them by text, as in "1".equals(status). A status that was
     * never set is null and does not equal "1".
     */
    private String certIdentyStatus;
    private String certBankCardStatus;
    private String certFaceStatus;

    public String getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(String certLevel) {
        this.certLevel = certLevel;
    }

    public String getCertIdentyStatus() {
        return certIdentyStatus;
    }

    public void setCertIdentyStatus(String certIdentyStatus) {
        this.certIdentyStatus = certIdentyStatus;
    }

    public String getCertBankCardStatus() {
        return certBankCardStatus;
    }

    public void setCertBankCardStatus(String certBankCardStatus) {
        this.certBankCardStatus = certBankCardStatus;
    }

    public String getCertFaceStatus() {
        return certFaceStatus;
    }

    public void setCertFaceStatus(String certFaceStatus) {
        this.certFaceStatus = certFaceStatus;
    }
}
