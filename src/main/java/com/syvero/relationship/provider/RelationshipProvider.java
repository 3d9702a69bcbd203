/*
 * Router entry for the relationship module: the toon scheme path /openAddFriend on host
 * relationshipProvider opens the add-friend screen from the given activity.
 */
package com.syvero.relationship.provider;

import android.app.Activity;
import android.content.Intent;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.syvero.relationship.view.FriendAddActivity;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;

/**
 * 关系模块的路由：添加朋友页
 */
@RouterModule(host = "relationshipProvider", scheme = "toon")
public class RelationshipProvider {

    @RouterPath("/openAddFriend")
    public void openAddFriend(Activity activity) {
        // The class to start is looked up through SpecialStartActivitiesUtil from
        // FriendAddActivity rather than being used directly.
        activity.startActivity(new Intent(activity, SpecialStartActivitiesUtil.getInstance()
                .getCurrentVersionClass(FriendAddActivity.class)));
    }
}
