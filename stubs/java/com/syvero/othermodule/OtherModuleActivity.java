/*
 * Stand-in for the modules of the larger app that this program doesn't hold: forum, chat, door guard,
 * company, collection, trends, adding a government unit, and the settings module's own screens.
 * Routes answers their hosts and paths (the router asks it for a host with no route table of its own);
 * this plain screen shows which module and path were asked for and the parameters handed in.
 */
package com.syvero.othermodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;

import java.util.ArrayList;
import java.util.List;

public class OtherModuleActivity extends Activity {

    public static void open(Context context, String module, String path, List<String> params) {
        Intent intent = new Intent(context, OtherModuleActivity.class).putExtra("module", module)
                .putExtra("path", path).putStringArrayListExtra("params", new ArrayList<>(params));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        ArrayList<String> lines = new ArrayList<>();
        lines.add("本程序未包含此模块");
        lines.add("模块：" + getIntent().getStringExtra("module"));
        lines.add("路径：" + getIntent().getStringExtra("path"));
        lines.addAll(getIntent().getStringArrayListExtra("params"));
        for (String line : lines) {
            TextView text = new TextView(this);
            text.setText(line);
            text.setPadding(0, 8, 0, 8);
            layout.addView(text);
        }
        setContentView(layout);
    }

    /** The route table of those modules: host, path, the names of the arguments callers may hand in. */
    public static class Routes implements IMirror {
        private static final String[][] ROUTES = {
                {"forumFeedProvider", "/toForumMainActivity_1", "visitFeedId,forumId,group_source,requestCode"},
                {"forumProvider", "/toForumRelationActivity", "feedId,title,type"},
                {"messageProvider", "/openChatActivity", "chatType,myFeedId,talker,backType"},
                {"chatRecommend", "/card", "type,name,phoneNumber"},
                {"doorguardProvider", "/openDoorGuard", ""},
                {"doorGuardProvider", "/openDoorGuardMainActivity", ""},
                {"companyProvider", "/openQuickLoginManagerActivity", ""},
                {"collectionProvider", "/openMyCollectionActivity", "type"},
                {"trendsProvider", "/goToPersonalTrendsList", "feedId,beVisitFeedId,type"},
                {"trendsProvider", "/openRichDetail", "feedId,contentId,contentIdTwo"},
                {"governmentProvider", "/openAddOtherGovernmentUnit", "addMode,type,requestCode"},
        };
        private final String host;

        /** The table for scheme_host in lower case, or null when these modules don't answer it. */
        public static IMirror find(String name) {
            for (String[] route : ROUTES) {
                if (("toon_" + route[0]).equalsIgnoreCase(name)) return new Routes(name.substring(5));
            }
            return null;
        }

        private Routes(String host) {
            this.host = host;
        }

        @Override
        public void invoke(String path, ParamsWrapper pw) throws Exception {
            for (String[] route : ROUTES) {
                if (!route[0].equalsIgnoreCase(host) || !route[1].equalsIgnoreCase(path)) continue;
                ArrayList<String> params = new ArrayList<>();
                for (String name : route[2].isEmpty() ? new String[0] : route[2].split(",")) {
                    if (pw.get(name) != null) params.add(name + "：" + pw.get(name));
                }
                Object context = pw.get("activity");
                open((Context) (context != null ? context : pw.get("context")), route[0], route[1], params);
                return;
            }
            throw new Exception("NotFoundPath: " + path);
        }
    }
}
