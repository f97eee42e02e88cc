package work.constraints;

import android.content.Context;

import controllers.ConstraintController;
import controllers.NetworkStateController;
import controllers.NetworkTypeController;
import controllers.TrackerConstraintController;

import executor.TaskExecutor;

import java.util.Collection;

import logging.Logger;

import trackers.BatteryChargingTracker;
import trackers.BatteryNotLowTracker;
import trackers.NetworkStateTracker;
import trackers.StorageNotLowTracker;
import trackers.Trackers;

/**
 * Tracks the constraint controllers of pending work.
 */
public final class WorkConstraintsTracker {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final WorkConstraintsCallback listener;
    public final ConstraintController[] constraintControllers;
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback listener) {
        // The application context is used so the shared trackers hold no reference to a
        // shorter-lived context.
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        // The integer passed to each tracker controller selects which constraint it checks on that
        // tracker; three entries share the network state tracker.
        constraintControllers =
                new ConstraintController[]{
                        new TrackerConstraintController((BatteryChargingTracker) Trackers.getInstance(appContext, taskExecutor).batteryCharging, 0),
                        new TrackerConstraintController((BatteryNotLowTracker) Trackers.getInstance(appContext, taskExecutor).batteryNotLow, 1),
                        new TrackerConstraintController((StorageNotLowTracker) Trackers.getInstance(appContext, taskExecutor).storageNotLow, 4),
                        new TrackerConstraintController((NetworkStateTracker) Trackers.getInstance(appContext, taskExecutor).networkState, 2),
                        new TrackerConstraintController((NetworkStateTracker) Trackers.getInstance(appContext, taskExecutor).networkState, 3),
                        new NetworkStateController((NetworkStateTracker) Trackers.getInstance(appContext, taskExecutor).networkState),
                        new NetworkTypeController((NetworkStateTracker) Trackers.getInstance(appContext, taskExecutor).networkState)};
        // Guards every controller update so replace, reset and queries never interleave.
        lock = new Object();
    }

    public final void replaceWorkSpecs(Collection workSpecs) {
        synchronized (lock) {
            // Detach this tracker from every controller
            for (ConstraintController controller : constraintControllers) {
                if (controller.callback != null) {
                    // Callback is cleared before updateCallback so controllers stop reporting to
                    // this tracker while their work specs change.
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }

            // Hand the new work specs to each controller, then attach this tracker again
            for (ConstraintController controller : constraintControllers) {
                // All controllers get the new specs before any is attached again, so no callback
                // sees a mix of old and new specs.
                controller.replace(workSpecs);
            }
            for (ConstraintController controller : constraintControllers) {
                // Reattaching pushes the current value to this tracker once per controller.
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
            }
        }
    }

    public final void resetAll() {
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                if (!controller.matchingIds.isEmpty()) {
                    controller.matchingIds.clear();
                    // The tracker listener is removed only for controllers that had ids, since
                    // empty ones are not listening.
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }

    /**
     * Despite its name, returns true when the work may run and false when some constraint blocks
     * it.
     */
    public final boolean isConstrained(String workSpecId) {
        // Returns false as soon as a controller tracking this id reports its constraint as unmet.
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                // A controller with no value yet never blocks work.
                if (controller.currentValue != null
                        && controller.isConstrained(controller.currentValue)
                        && controller.matchingIds.contains(workSpecId)) {
                    Logger.get().debug(TAG, "Work " + workSpecId + " constrained by " + controller.getClass().getSimpleName());
                    return false;
                }
            }
            return true;
        }
    }
}
