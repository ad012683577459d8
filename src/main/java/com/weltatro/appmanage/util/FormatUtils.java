package com.weltatro.appmanage.util;

import java.text.DecimalFormat;

public final class FormatUtils {
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
}
