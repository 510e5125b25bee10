package com.lorlator.runner.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's record of the screens it has created, newest last. Screens are held weakly, so a
 * finished and collected screen drops out of it.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Weak references, so an entry here never keeps a screen from being collected.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        // Collected entries are pruned on each push, so dead references do not pile up.
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        // Appended last, so the newest screen is at the end.
        activities.add(new WeakReference<>(activity));
    }
}
