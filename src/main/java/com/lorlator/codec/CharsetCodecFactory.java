package com.lorlator.codec;

import java.nio.charset.Charset;

import org.apache.a.b.a.a.a_2;
import org.apache.a.b.a.a.b_2;
import org.apache.a.b.a.a.c_2;
import org.apache.a.b.a.d;
import org.apache.a.b.a.f;
import org.apache.a.b.a.i;

public class CharsetCodecFactory implements d {

    private final c_2 encoder;
    private final b_2 decoder;

    public CharsetCodecFactory() {
        this(Charset.forName("utf-8"));
    }

    public CharsetCodecFactory(Charset charset) {
        this.encoder = new c_2(charset, a_2.d);
        this.decoder = new b_2(charset, a_2.b);
    }

    /**
     * Both getters hand every session the same instances, so one decoder and one encoder serve all
     * sessions.
     */
    @Override
    public f a(org.apache.a.a.g.f session) {
        return this.decoder;
    }

    @Override
    public i b(org.apache.a.a.g.f session) {
        return this.encoder;
    }
}
