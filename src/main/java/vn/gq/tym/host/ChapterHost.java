package vn.gq.tym.host;

/**
 * The host of a ChapterAdapter: the fragment that shows its list. A host that also implements
 * FailureListener is told of I/O errors.
 */
public interface ChapterHost {
}
