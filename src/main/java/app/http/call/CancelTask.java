package app.http.call;

import app.http.call.j_2;

public final class CancelTask extends w1.e_2 {
    public final j_2 call;

    public CancelTask(j_2 call) {
        this.call = call;
    }

    @Override
    public final void j() {
        // Each run of this task calls d() on the wrapped call.
        this.call.d();
    }
}
