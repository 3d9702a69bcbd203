/*
 * Uses SelectCountryPresenter unchanged, adding no members or overrides.
 */
package com.syvero.user.login.presenter;

public class BJSelectCountryPresenter extends SelectCountryPresenter {
}
