/*
 * Stand-in for the Weex SDK: com.taobao.weex.WXSDKEngine (not served by the registry). Nothing renders;
 * initialisation and registrations are recorded so the app's set-up can be seen.
 */
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class WXSDKEngine {

    private static final Map<String, Class<? extends WXModule>> MODULES = new LinkedHashMap<>();
    private static final Map<String, Class<? extends WXComponent>> COMPONENTS = new LinkedHashMap<>();
    private static Application application;
    private static InitConfig config;

    public static void initialize(Application application, InitConfig config) {
        WXSDKEngine.application = application;
        WXSDKEngine.config = config;
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) {
            throw new WXException("module name and class are required");
        }
        MODULES.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) throws WXException {
        if (type == null || clazz == null) {
            throw new WXException("component type and class are required");
        }
        COMPONENTS.put(type, clazz);
        return true;
    }

    /** Stand-in only: the config given to initialize, or null. */
    public static InitConfig getConfig() {
        return config;
    }

    /** Stand-in only: registered modules by name. */
    public static Map<String, Class<? extends WXModule>> getModules() {
        return Collections.unmodifiableMap(MODULES);
    }

    /** Stand-in only: registered components by type. */
    public static Map<String, Class<? extends WXComponent>> getComponents() {
        return Collections.unmodifiableMap(COMPONENTS);
    }
}
