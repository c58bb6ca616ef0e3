package com.fennemex.app.domain;

public class ErrorMessage extends com.fennemex.app.mvp.model.bean.ErrorMessage {
}
