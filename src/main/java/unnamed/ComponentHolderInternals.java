// Library-internal members moved out of ComponentHolder: no job reaches them and they need classes that are not in the project; kept out of the build (README).
package unnamed;

import java.io.IOException;

/** Members of ComponentHolder that belong to library internals (protobuf writing), kept here verbatim. */
final class ComponentHolderInternals {
    /**
     * Both tags must carry the same field number, and the schema writes the body between them.
     */
    public final void writeGroup(final int fieldNumber, final Object o, final ProtoMessageWriter schema) throws IOException {
        final ProtoWriter writer = (ProtoWriter) delegate;
        final ProtoMessage2 protoMessage2 = (ProtoMessage2) o;
        // Start-group and end-group tags (wire types 3 and 4) around the message
        writer.writeTag(fieldNumber, 3);
        schema.writeTo(protoMessage2, writer.adapter);
        writer.writeTag(fieldNumber, 4);
    }
}
