package com.lorlator.runner.adapter;

import com.google.gson.reflect.TypeToken;
import com.lorlator.runner.applib.bean.Bean;

/**
 * Reply type of SkillStackdAdapter's delete request: a plain code/msg Bean.
 */
class SkillTypeToken extends TypeToken<Bean> {

    SkillTypeToken(SkillStackdAdapter adapter) {
    }
}
