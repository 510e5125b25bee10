package com.lorlator.runner.net;

import android.content.Context;

import com.lorlator.runner.applib.bean.Bean;

import java.lang.reflect.Type;

/**
 * The name the {@link NetRequest} callers use for {@link StringRequestCallBackImpl}: the body is
 * parsed into T and goes to success on code "200", else to failure.
 */
public abstract class ResponseCallback<T extends Bean> extends StringRequestCallBackImpl<T> {

    /**
     * @param flag passed by every caller (false for list loads, true for one-off actions); nothing
     *             in the code shows what it changed, so it changes nothing here
     */
    public ResponseCallback(Context context, Type type, boolean flag) {
        // type is what the body is parsed into, so it must describe T.
        super(context, type);
    }
}
