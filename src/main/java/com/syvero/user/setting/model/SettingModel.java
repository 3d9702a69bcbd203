package com.syvero.user.setting.model;

import com.syvero.user.setting.contract.AccountSettingContract;

/**
 * 账号设置的 Model
 */
public class SettingModel implements AccountSettingContract.Model {
}
