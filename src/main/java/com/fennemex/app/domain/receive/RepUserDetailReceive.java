package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;

public class RepUserDetailReceive extends CommonResponseField {
}
