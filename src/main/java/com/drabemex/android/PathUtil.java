/*
 * Returns the text after the last slash, so "a/b/c" gives "c".
 */
package com.drabemex.android;

public class PathUtil {

    public static String lastPathSegment(String path) {

        int lastSlash = path.lastIndexOf("/");
        // A slash at index 0 is kept, so "/x" and "x" both come back unchanged.
        if (lastSlash > 0) {
            return path.substring(lastSlash + 1);
        } else {
            return path;
        }
    }
}
