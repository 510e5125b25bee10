package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * A coupon offered with laundry delivery properties; no field of it is read by the app.
 */
public class Coupon extends Bean {
}
