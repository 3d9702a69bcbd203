package com.syvero.toon.business.municipalwallet.bean;

import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoInput;

/**
 * Query of /user/getTransactInfo (tradeFlowNo, vcardNo); same fields as the Minjiang one.
 */
public class MuGetTransactInfoInput extends MJGetTransactInfoInput {
}
