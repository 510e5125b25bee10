/*
 * Builds one MINA text-line encoder and decoder for a charset and returns the same pair to every
 * session. Outgoing lines end with a Unix delimiter, and incoming text is split on whichever
 * delimiter arrives.
 */
package com.lorlator.codec;

import java.nio.charset.Charset;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.textline.LineDelimiter;
import org.apache.mina.filter.codec.textline.TextLineDecoder;
import org.apache.mina.filter.codec.textline.TextLineEncoder;

public class CharsetCodecFactory implements ProtocolCodecFactory {

    private final TextLineEncoder encoder;
    private final TextLineDecoder decoder;

    public CharsetCodecFactory() {
        // With no charset given, UTF-8 is used.
        this(Charset.forName("utf-8"));
    }

    public CharsetCodecFactory(Charset charset) {
        this.encoder = new TextLineEncoder(charset, LineDelimiter.UNIX);
        // AUTO accepts either \n or \r\n as a line end.
        this.decoder = new TextLineDecoder(charset, LineDelimiter.AUTO);
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) {
        return this.decoder;
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession session) {
        return this.encoder;
    }
}
