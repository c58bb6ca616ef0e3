package com.fennemex.app.domain.receive;

public class TeMainHuiMain_SubjectLocationDTO {
}
