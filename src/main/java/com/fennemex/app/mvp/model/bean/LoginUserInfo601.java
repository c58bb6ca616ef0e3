package com.fennemex.app.mvp.model.bean;

/**
 * 登录参数实体
 */

public class LoginUserInfo601 {
}
