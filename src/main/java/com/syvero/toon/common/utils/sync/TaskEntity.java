package com.syvero.toon.common.utils.sync;

import rx.Observable;

/**
 * One data sync task: its name, the execute type of the run, the request, and the status it ended
 * with (STATUS_SUCCESS, or STATUS_FAIL = 2).
 */
public class TaskEntity {
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;

    private String name;
    private String executeType;
    private Observable<?> request;
    private int status;

    public TaskEntity(String name, String executeType, Observable<?> request) {
        this.name = name;
        this.executeType = executeType;
        this.request = request;
    }

    public String getName() {
        return name;
    }

    public String getExecuteType() {
        return executeType;
    }

    public Observable<?> getRequest() {
        return request;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
