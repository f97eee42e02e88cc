package work.constraints;

import android.content.Context;

import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.work.Logger;

import androidx.work.impl.constraints.trackers.Trackers;

/**
 * Tracks the constraint controllers of pending work.
 */
public final class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final WorkConstraintsCallback listener;
    public final ConstraintController[] constraintControllers;
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback listener) {
        // The application context is used so the shared trackers hold no reference to a
        // shorter-lived context.
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        Trackers trackers = new Trackers(appContext, taskExecutor);
        // Each controller checks one constraint on its tracker; four entries share the network
        // state tracker.
        constraintControllers =
                new ConstraintController[]{
                        new BatteryChargingController(trackers.getBatteryChargingTracker()),
                        new BatteryNotLowController(trackers.getBatteryNotLowTracker()),
                        new StorageNotLowController(trackers.getStorageNotLowTracker()),
                        new NetworkConnectedController(trackers.getNetworkStateTracker()),
                        new NetworkUnmeteredController(trackers.getNetworkStateTracker()),
                        new NetworkNotRoamingController(trackers.getNetworkStateTracker()),
                        new NetworkMeteredController(trackers.getNetworkStateTracker())};
        // Guards every controller update so replace, reset and queries never interleave.
        lock = new Object();
    }

    public final void replaceWorkSpecs(Collection workSpecs) {
        synchronized (lock) {
            // Detach this tracker from every controller
            for (ConstraintController controller : constraintControllers) {
                if (controller.getCallback() != null) {
                    // Callback is cleared (setCallback updates the controller) so controllers stop
                    // reporting to this tracker while their work specs change.
                    controller.setCallback(null);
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
                if (controller.getCallback() != this) {
                    controller.setCallback(this);
                }
            }
        }
    }

    public final void resetAll() {
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                // The controller clears its ids and, if it had any, stops listening to its tracker.
                controller.reset();
            }
        }
    }

    /**
     * Returns true when the work may run and false when some constraint blocks it.
     */
    public final boolean areAllConstraintsMet(String workSpecId) {
        // Returns false as soon as a controller tracking this id reports its constraint as unmet.
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                // A controller with no value yet never blocks work.
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    Logger.get().debug(TAG, "Work " + workSpecId + " constrained by " + controller.getClass().getSimpleName());
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final void onConstraintMet(List<WorkSpec> workSpecs) {
        synchronized (lock) {
            List<WorkSpec> unconstrained = new ArrayList<>();
            for (WorkSpec workSpec : workSpecs) {
                if (areAllConstraintsMet(workSpec.id)) {
                    Logger.get().debug(TAG, "Constraints met for " + workSpec);
                    unconstrained.add(workSpec);
                }
            }
            listener.onAllConstraintsMet(unconstrained);
        }
    }

    @Override
    public final void onConstraintNotMet(List<WorkSpec> workSpecs) {
        synchronized (lock) {
            listener.onAllConstraintsNotMet(workSpecs);
        }
    }
}
