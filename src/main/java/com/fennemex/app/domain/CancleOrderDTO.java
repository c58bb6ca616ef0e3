package com.fennemex.app.domain;

public class CancleOrderDTO {
}
