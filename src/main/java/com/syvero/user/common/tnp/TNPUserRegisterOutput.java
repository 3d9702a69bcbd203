package com.syvero.user.common.tnp;

/**
 * 注册(或验证码校验)结果：与登录结果相同的用户 id、token 和手机号
 */
public class TNPUserRegisterOutput extends TNPUserLoginOutput {
}
