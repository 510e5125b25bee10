/*
 * Maps each order state to a fixed integer code that getValue returns; the codes run 1, 2, 3, 5
 * and 7, skipping 4 and 6.
 */
package com.lorlator.runner.bean.enums;

/**
 * 订单状态：
 * 等待抢单	1
 * 送货中（抢单人）	2
 * 取消(呼叫人取消）	5
 * 送达	7
 */
public enum OrderStatus {
    WAITING(1),
    RECEIVING(2),
    ONTHEWAY(3),
    CANCEL_BY_CALLER(5),
    SIGNED(7);

    private int value;

    OrderStatus(int value){
       this.value = value;
    }

    public int getValue(){
        return value;
    }

}
