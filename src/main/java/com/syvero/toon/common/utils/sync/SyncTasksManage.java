package com.syvero.toon.common.utils.sync;

import com.syvero.toon.business.basicmodule.card.model.CardModel;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Runs the data sync tasks (the data loaded after login: the user's cards, which the model saves
 * locally) one after another, waiting on the calling thread, and reports each one to the
 * registered callback.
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

    /**
     * Runs every task in one group, level = its place in the group, and reports it as done or failed.
     */
    public void sync(String executeType) {
        List<TaskEntity> tasks = new ArrayList<>();
        tasks.add(new TaskEntity("myCards", executeType, new CardModel().getMyCards()));
        for (int i = 0; i < tasks.size(); i++) {
            TaskEntity task = tasks.get(i);
            try {
                task.getRequest().subscribeOn(Schedulers.io()).toBlocking().first();
                task.setStatus(TaskEntity.STATUS_SUCCESS);
            } catch (RuntimeException e) {
                task.setStatus(TaskEntity.STATUS_FAIL);
            }
            report(task, 0, i, i == tasks.size() - 1);
        }
    }

    public void report(TaskEntity task, int groupId, int level, boolean isAllRequestDone) {
        if (callBack != null) {
            callBack.syncTaskCallBack(task, groupId, level, isAllRequestDone);
        }
    }
}
