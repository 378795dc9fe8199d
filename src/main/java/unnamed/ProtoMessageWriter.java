package unnamed;

import java.io.IOException;

/**
 * Writes the fields of one message type to a writer.
 */
public interface ProtoMessageWriter {
    void writeTo(Object message, Object writer) throws IOException;
}
