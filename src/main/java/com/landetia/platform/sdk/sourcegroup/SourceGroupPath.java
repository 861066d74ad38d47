package com.landetia.platform.sdk.sourcegroup;

import java.util.Objects;

/**
 * Unix-style relative/absolute path to a node in a hierarchy of any combination of
 * {@link RootGroup} and {@link SubGroup}.
 * <p>
 * Paths are <b>immutable</b> object for which a new value must be
 * created using modification methods like {@link SourceGroupPath#removeHead()}
 * or {@link SourceGroupPath#append(String)} to yield a new, modified path.
 */
public final class SourceGroupPath {

    /**
     * The path separator is modeled after unix style path separator separating
     * the hierarchy.
     */
    public static final char PATH_SEPARATOR = '/';

    /**
     * Represents an empty path as ordinary is a root node of a hierarchy.
     */
    public static final SourceGroupPath ROOT = new SourceGroupPath("");

    /**
     * The path is either empty (ROOT) or one or more "/segment" parts, such as "/EUR/FIN". Every
     * part starts with the separator.
     */
    private final String path;

    private SourceGroupPath(String path) {
        this.path = path;
    }

    /**
     * Returns the unix-style path of this value.
     *
     * @return path of this object
     */
    public String getPath() {
        return path;
    }

    /**
     * Creates a new path by appending current ones with the supplied path segment.
     * <p>
     * Note that path segments should not contain the delimiter marker ({@link SourceGroupPath#PATH_SEPARATOR}).
     * </p>
     *
     * @param segment path segment
     * @return a new SourceGroupPath
     */
    public SourceGroupPath append(String segment) {
        if (!isValidSegment(segment)) {
            throw new IllegalArgumentException("The segment must not be null, empty or contain a path separator.");
        }
        // For example, ROOT.append("EUR") gives "/EUR", and appending "FIN" to that gives
        // "/EUR/FIN".
        return new SourceGroupPath(getPath() + PATH_SEPARATOR + segment);
    }

    /**
     * Creates a new path by appending current ones with the supplied path.
     * <p>
     * Note that path delimiter markers should not do duplicates.
     * </p>
     *
     * @param path path to append to
     * @return a new SourceGroupPath
     */
    public SourceGroupPath append(SourceGroupPath path) {
        // Plain concatenation with no separator added, since a non-empty path already starts with
        // one: "/EUR" + "/FIN" gives "/EUR/FIN".
        return new SourceGroupPath(getPath() + path.getPath());
    }

    /**
     * Creates a new path which includes every path segment except the first one.
     * If there are no other segments that just the first then the path of the new
     * instance will be the empty path.
     *
     * <p> This method can be used to create shorter paths from current ones, one segment
     * at a time.
     *
     * @return a new SourceGroupPath
     */
    public SourceGroupPath removeHead() {
        String thisPath = getPath();
        if (thisPath.isEmpty()) {
            return ROOT;
        }
        // Searching from index 1 skips the leading separator. "/EUR/FIN" finds index 4 and gives
        // "/FIN", while "/EUR" finds none and gives ROOT.
        int beginning = thisPath.indexOf(PATH_SEPARATOR, 1);
        if (beginning < 0) {
            return ROOT;
        } else {
            return new SourceGroupPath(thisPath.substring(beginning));
        }
    }

    /**
     * Get the next segment from the path
     *
     * @return the string after the first path delimiter
     */
    public String getHead() {
        String thisPath = getPath();
        if (thisPath.isEmpty()) {
            // ROOT has no head, so this returns null.
            return null;
        }
        int end = thisPath.indexOf(PATH_SEPARATOR, 1);
        if (end < 0) {
            // Both "/EUR" and "/EUR/FIN" give "EUR".
            return thisPath.substring(1);
        } else {
            return thisPath.substring(1, end);
        }
    }

    /**
     * Creates a new path which is relative to the supplied path.
     * <p>
     * For example,
     * /EUR/FIN -> /EUR would yield /FIN
     * </p>
     *
     * If this path is not relative to {@code headPath} and exception is thrown instead.
     * @param headPath path to remove from beginning of this path
     * @return a new SourceGroupPath
     * @throws IllegalArgumentException if {@code headPath} isn't actually the head of
     *                                  this path.
     * @see SourceGroup#getRelativePath(SourceGroup)
     */
    public SourceGroupPath removeHeadPath(SourceGroupPath headPath) {
        String otherPath = headPath.getPath();
        String thisPath = getPath();

        // The head path must be strictly shorter than this path, so equal paths also throw here.
        if (!isRelative(this, headPath)) {
            throw new IllegalArgumentException(thisPath + " is not relative to " + otherPath);
        }

        if (thisPath.equals(otherPath)) {
            return ROOT;
        }
        // For example, "/EUR/FIN" minus "/EUR" gives substring(4), which is "/FIN".
        return new SourceGroupPath(thisPath.substring(otherPath.length(), thisPath.length()));
    }

    /**
     * Tests whether {@code toPath} is a proper prefix of {@code path}
     *
     * @param path  path to test against the parent
     * @param toPath the path to test against
     * @return a boolean whether {@code toPath} is a proper prefix of {@code path}
     */
    public static boolean isRelative(SourceGroupPath path, SourceGroupPath toPath) {
        String toPathString = toPath.getPath();
        String pathString = path.getPath();
        // This is a prefix test on whole segments that needs a strictly longer path. ROOT ("") is a proper
        // prefix of every non-empty path.
        return pathString.length() > toPathString.length() && pathString.startsWith(toPathString)
                && pathString.charAt(toPathString.length()) == PATH_SEPARATOR;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SourceGroupPath sourceGroupPath = (SourceGroupPath) o;
        return Objects.equals(path, sourceGroupPath.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path);
    }

    @Override
    public String toString() {
        return getPath();
    }

    private static boolean isValidSegment(String segment) {
        // Keeps every segment between separators non-empty, so getHead and removeHead can split on
        // '/'.
        return segment != null && !segment.isEmpty() && !segment.contains(Character.toString(PATH_SEPARATOR));
    }
}
