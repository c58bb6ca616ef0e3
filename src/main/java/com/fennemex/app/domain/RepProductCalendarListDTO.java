package com.fennemex.app.domain;

public class RepProductCalendarListDTO extends com.fennemex.app.mvp.model.bean.RepProductCalendarListDTO {
}
