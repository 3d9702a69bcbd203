package com.syvero.user.login.presenter;

/**
 * 选择国家码。登录页只用中国大陆 0086，没有选择页
 */
public class SelectCountryPresenter {
}
