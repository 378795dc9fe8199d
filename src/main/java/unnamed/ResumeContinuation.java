/*
 * Continuation for ResumeOwner.resume that keeps the owner, an open stream and spilled state
 * between suspensions.
 */
package unnamed;

import java.io.FileInputStream;

public final class ResumeContinuation extends BaseContinuation {
    public Object spilled;
    public FileInputStream stream;
    public Object result;
    public int label;
    public final ResumeOwner owner;

    public ResumeContinuation(ResumeOwner owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption before control returns to
        // ResumeOwner.resume.
        this.label |= Integer.MIN_VALUE;
        return ResumeOwner.resume(owner, this);
    }
}
