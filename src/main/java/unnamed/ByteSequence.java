/*
 * Declares no members beyond those inherited from IntList.
 */
package unnamed;

public interface ByteSequence extends IntList {
}
