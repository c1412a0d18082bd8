package tasks;

import net.dorredex.konomi.CountOnMeActivity;

/** Work posted with a delay. 5 shows and announces the scores once the score screen has opened. */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final CountOnMeActivity activity;

    public DelayedTask(int i, CountOnMeActivity countOnMeActivity) {
        this.kind = i;
        this.activity = countOnMeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.updateScoreDisplay("");
    }
}
