/* Stand-in for the Weex SDK: com.taobao.weex.urlconnection.SimpleRequestEntity (not served by the registry). */
package com.taobao.weex.urlconnection;

import java.io.IOException;
import java.io.OutputStream;

public interface SimpleRequestEntity {
    void writeTo(OutputStream out) throws IOException;
}
