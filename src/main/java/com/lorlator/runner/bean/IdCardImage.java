package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * The ID-card photos of a runner, as paths relative to the static image host.
 */
public class IdCardImage extends Bean {
    /**
     * Paths are relative, so prefix the static image host before loading; unset photos are null.
     */
    private String img1;
    private String img2;
    private String img3;

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }
}
