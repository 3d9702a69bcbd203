package com.syvero.toon.common.utils.sync;

/**
 * One data sync task; status 2 means it failed.
 */
public class TaskEntity {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
