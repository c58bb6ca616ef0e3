package com.fennemex.app.domain;

public class ErrorMessage {
}
