package app.http.call;

import okhttp3.internal.concurrent.Task;

public final class CancelTask extends Task {
    public final RealCall call;

    public CancelTask(RealCall call) {
        super(RealCall.toLoggableString(call) + " cancel", true);
        this.call = call;
    }

    @Override
    public final long runOnce() {
        // Each run of this task cancels the wrapped call; -1 schedules no further run.
        this.call.cancel();
        return -1L;
    }
}
