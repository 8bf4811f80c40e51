/*
 * Opens the soft keyboard for the owner panel's input field when run, with no flags.
 */
package app.speech;

public class ShowKeyboardRunnable implements Runnable{
    public final KeyboardPanel owner;
    @Override
    public void run() {
        owner.inputMethodManager.showSoftInput(owner.inputEditText, 0);
    }

    public ShowKeyboardRunnable(KeyboardPanel kp) {
        this.owner = kp;
    }
}
