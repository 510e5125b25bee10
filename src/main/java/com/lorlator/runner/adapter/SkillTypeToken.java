package com.lorlator.runner.adapter;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.applib.bean.Bean;

/**
 * The reply type of a skill delete of {@link SkillStackdAdapter} (a plain Bean).
 */
class SkillTypeToken extends TypeReference<Bean> {

    /**
     * Subclassing fixes Bean in the generic superclass that TypeReference reads.
     */
    SkillTypeToken(SkillStackdAdapter adapter) {
    }
}
