/*
 * Routes title bar taps to the owning activity. A tap on the left layout calls leftClick and a tap
 * on the right layout calls rightClick; clicks on any other view are ignored.
 */
package com.lorlator.runner.ui;

import android.view.View;

import com.lorlator.runner.R;

class TitleClickListener implements View.OnClickListener {

    final BaseActivity activity;

    TitleClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_lay:
                activity.leftClick();
                break;
            case R.id.right_lay:
                activity.rightClick();
                break;
        }
    }
}
