package com.solbeto.router.module;

import com.syvero.toon.business.basicmodule.card.presenter.FeedCardProvider;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;

import java.util.HashMap;

public final class Mirror_toon_feedcardprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_feedcardprovider() throws Exception {
        original = FeedCardProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/getallmycards_METHOD", original.getClass().getMethod("getAllMyCards", boolean.class));
        String tmpStr = "isContainOrg";
        mapping.put("/getallmycards_AGRS", tmpStr);
        tmpStr = "boolean";
        mapping.put("/getallmycards_TYPES", tmpStr);
        mapping.put("/getfeedbyid_METHOD", original.getClass().getMethod("getFeedById", String.class));
        tmpStr = "feedId";
        mapping.put("/getfeedbyid_AGRS", tmpStr);
        tmpStr = "java.lang.String";
        mapping.put("/getfeedbyid_TYPES", tmpStr);
        mapping.put("/iscardexistbytypes_METHOD", original.getClass().getMethod("isCardExistByTypes"));
        tmpStr = "";
        mapping.put("/iscardexistbytypes_AGRS", tmpStr);
        mapping.put("/iscardexistbytypes_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
