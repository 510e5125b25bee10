package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * A promotion banner: image URL and the H5 page it opens.
 */
public class BannerBean extends Bean {
    private String img;
    /**
     * url is the H5 page opened on tap; img is only the picture shown.
     */
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
