package unnamed;

/** A failed outcome carried where a value is expected (MenuBuilder.wrapThrowable, ResultUtils.exceptionOf). */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ")";
    }
}
