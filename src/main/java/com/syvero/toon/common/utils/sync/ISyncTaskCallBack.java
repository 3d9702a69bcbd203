/*
 * Callback told of each finished sync task and whether all are done.
 */
package com.syvero.toon.common.utils.sync;

public interface ISyncTaskCallBack {
    void syncTaskCallBack(TaskEntity task, int groupId, int level, boolean isAllRequestDone);
}
