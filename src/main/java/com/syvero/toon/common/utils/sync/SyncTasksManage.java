package com.syvero.toon.common.utils.sync;

/**
 * Runs the data sync tasks after login and reports each one to the registered callback.
 */
public class SyncTasksManage {
    private static SyncTasksManage instance;
    private ISyncTaskCallBack callBack;

    public static synchronized SyncTasksManage getInstance() {
        if (instance == null) {
            instance = new SyncTasksManage();
        }
        return instance;
    }

    public void setSyncCallBack(ISyncTaskCallBack callBack) {
        this.callBack = callBack;
    }

    public void report(TaskEntity task, int groupId, int level, boolean isAllRequestDone) {
        if (callBack != null) {
            callBack.syncTaskCallBack(task, groupId, level, isAllRequestDone);
        }
    }
}
