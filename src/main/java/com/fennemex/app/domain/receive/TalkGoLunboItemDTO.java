package com.fennemex.app.domain.receive;

public class TalkGoLunboItemDTO {
}
