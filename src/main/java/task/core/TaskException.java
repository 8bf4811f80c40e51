/*
 * Checked exception carrying a numeric error code and sub-code, with no message or cause.
 */
package task.core;

/**
 * 任务异常
 */
public class TaskException extends Exception {
    public int errorCode;
    public int subCode;

    public TaskException(int errorCode, int subCode) {
        this.errorCode = errorCode;
        this.subCode = subCode;
    }

}
