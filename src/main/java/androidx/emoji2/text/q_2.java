package androidx.emoji2.text;

/**
 * The app's own delayed task, posted by PurchaseKeyCheck after the buy screen has opened.
 * Task 1 ends the app's process.
 */
public final class q_2 implements Runnable {
  public final int task;

  public q_2(int task) {
    this.task = task;
  }

  @Override
  public final void run() {
    if (task == 1) {
      System.exit(0);
    }
  }
}
