package com.fennemex.app.domain;

public class TalkBack {
}
