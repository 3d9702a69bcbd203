/*
 * Declares an empty class with no fields or methods.
 */
package com.syvero.toon.business.municipalwallet.presenter;

public class MunicipalWalletPorvider {
}
