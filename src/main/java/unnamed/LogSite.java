package unnamed;

/** Provides access to information about a logging call site. */
public abstract class LogSite implements LogSiteProvider {

    public static final StackTracePlatform a = new StackTracePlatform();

    /** Returns the full name of the class containing the logging statement. */
    public String getClassName() {
        return "<unknown class>";
    }

    /** Returns the name of the method containing the logging statement. */
    public String getMethodName() {
        return "<unknown method>";
    }

    /** Returns the line number of the logging statement, or {@code 0} if not known. */
    public int getLineNumber() {
        return 0;
    }

    /**
     * Returns the name of the file containing the logging statement, or {@code null} if no file
     * name could be determined.
     */
    public String getFileName() {
        return null;
    }

    /**
     * Returns the full path of the file containing the logging statement, or {@code null} if no
     * path could be determined.
     */
    public String getFilePath() {
        return null;
    }

    @Override
    public final String toString() {
        // Class, method and line always appear even when unknown, e.g. "LogSite{ class=<unknown
        // class>, method=<unknown method>, line=0 }".
        StringBuilder b =
                new StringBuilder("LogSite{")
                        .append(" class=")
                        .append(getClassName())
                        .append(", method=")
                        .append(getMethodName())
                        .append(", line=")
                        .append(getLineNumber());
        // File name and path are appended only when non-null, so the base output omits both.
        if (getFileName() != null) {
            b.append(", file=").append(getFileName());
        }
        if (getFilePath() != null) {
            b.append(", filePath=").append(getFilePath());
        }
        b.append(" }");
        return b.toString();
    }
}
