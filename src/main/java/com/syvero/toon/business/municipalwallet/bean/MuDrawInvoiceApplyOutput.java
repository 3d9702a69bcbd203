package com.syvero.toon.business.municipalwallet.bean;

/**
 * Reply of /user/drawInvoiceApply; the screens read nothing from it.
 */
public class MuDrawInvoiceApplyOutput {
}
