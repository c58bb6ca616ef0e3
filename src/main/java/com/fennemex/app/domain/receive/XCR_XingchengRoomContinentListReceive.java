package com.fennemex.app.domain.receive;

public class XCR_XingchengRoomContinentListReceive {
}
