package com.lorlator.runner.mina;

/**
 * 标记接口，启动主机时的启动配置
 */
public interface StartOption {

}
