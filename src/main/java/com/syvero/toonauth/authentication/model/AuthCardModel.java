/*
 * Deprecated class that keeps the base address and path of a certificate-card request by user as
 * private constants. Beside them sit getAuthCard overloads, one taking a listener for a list of
 * card entities, and a generic parseNetResult helper that takes a listener, a meta and a value.
 */
package com.syvero.toonauth.authentication.model;

import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toonauth.authentication.bean.AuthCardEntity;

import java.util.List;

/**
 * 认证完成获取卡片信息
 */
@Deprecated
public class AuthCardModel {
    private static final String domain_card_auth = "https://api.cardauth.example";
    private static final String url_get_auth_card = "/user/getCertCardsByUserId";


    public void getAuthCard() {
    }

    private void getAuthCard(ToonModelListener<List<AuthCardEntity>> iModelListener) {

    }


    private <T> void parseNetResult(ToonModelListener<T> modelListener, MetaBean meta, T match) {
    }
}
