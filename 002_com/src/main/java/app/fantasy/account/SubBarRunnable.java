/*
 * Runnable that closes the manager's sub bar; delayHideSubBar posts it through MainThreadPoster.
 */
package app.fantasy.account;

class SubBarRunnable implements Runnable {

    final FloatingWindowManager owner;

    SubBarRunnable(FloatingWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.subBar.close();
    }

}
