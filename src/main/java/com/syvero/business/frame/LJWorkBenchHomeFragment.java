/*
 * Builds the personal-function list for a workbench home screen and opens the matching screen when
 * one of its entries is tapped. getUserFunction pairs each name in
 * WorkBenchConfig.WorkBenchPersonalName with the icon at the same index, so the icon array must be
 * at least as long as the name array. onItemClick then finds the tapped entry by comparing its
 * name against fixed indices of that same name array. Because the entries are matched by name
 * rather than by list position, removing an entry from the list does not shift which screen a tap
 * opens.
 */
package com.syvero.business.frame;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvero.toon.business.workbench.bean.WorkBenchUserFunctionBean;
import com.syvero.toon.business.workbench.config.WorkBenchConfig;
import com.syvero.toon.business.workbench.router.CollectionModuleRouter;
import com.syvero.toon.business.workbench.router.CompanyModuleRouter;
import com.syvero.toon.business.workbench.router.DoorguardModuleRouter;
import com.syvero.toon.business.workbench.router.ForumModuleRouter;
import com.syvero.toon.business.workbench.router.UserModuleRouter;
import com.syvero.toon.business.workbench.view.WorkBenchHomeFragment;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;

import java.util.ArrayList;
import java.util.List;

public class LJWorkBenchHomeFragment extends WorkBenchHomeFragment {

    @Override
    protected List<WorkBenchUserFunctionBean> getUserFunction() {
        List<WorkBenchUserFunctionBean> list = new ArrayList<>();
        for (int i = 0; i < WorkBenchConfig.WorkBenchPersonalName.length; i++) {
            WorkBenchUserFunctionBean bean = new WorkBenchUserFunctionBean();
            bean.setName(WorkBenchConfig.WorkBenchPersonalName[i]);
            bean.setIcon(WorkBenchConfig.WorkBenchPersonalIcon[i]);
            list.add(bean);
        }
        // the third personal entry is not offered here
        list.remove(2);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items that are not WorkBenchUserFunctionBean are ignored, and so is a name that matches
        // none of the compared indices.
        if (parent.getItemAtPosition(position) instanceof WorkBenchUserFunctionBean) {
            WorkBenchUserFunctionBean bean = (WorkBenchUserFunctionBean) parent.getItemAtPosition(position);
            // TextUtils.equals accepts nulls, so a bean without a name matches nothing here,
            // unless the config entry it is compared with is also null. The comparisons read
            // indices up to 5, so reaching the last branch needs a name array of at least six
            // entries.
            if (TextUtils.equals(WorkBenchConfig.WorkBenchPersonalName[0], bean.getName())) {
                new ForumModuleRouter().toForumRelationActivity(getActivity(),
                        null,
                        null,
                        0);
            } else if (TextUtils.equals(WorkBenchConfig.WorkBenchPersonalName[1], bean.getName())) {
                // Each branch except the forum one records a named tracking event before opening
                // its screen.
                SensorsDataUtils.track("MyCollection");
                new CollectionModuleRouter().openMyCollectionActivity(getActivity(), 0);
            } else if (TextUtils.equals(WorkBenchConfig.WorkBenchPersonalName[3], bean.getName())) {
                SensorsDataUtils.track("MyDoorLock");
                new DoorguardModuleRouter().openDoorGuard(getActivity());
            } else if (TextUtils.equals(WorkBenchConfig.WorkBenchPersonalName[4], bean.getName())) {
                SensorsDataUtils.track("MyCompanyManagement");
                new CompanyModuleRouter().openQuickLoginManagerActivity(getActivity());
            } else if (TextUtils.equals(WorkBenchConfig.WorkBenchPersonalName[5], bean.getName())) {
                SensorsDataUtils.track("MySetUp");
                new UserModuleRouter().openSetting(getActivity());
            }
        }
    }
}
