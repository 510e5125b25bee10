/* Stand-in for the Weex SDK: com.taobao.weex.urlconnection.ByteArrayRequestEntity (not served by the registry). */
package com.taobao.weex.urlconnection;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayRequestEntity implements SimpleRequestEntity {

    private final byte[] data;

    public ByteArrayRequestEntity(byte[] data) {
        this.data = data;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(data);
    }
}
