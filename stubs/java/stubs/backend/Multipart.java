// Stand-in for the app's backend (the real one can't be had here): reads one part of a
// multipart/form-data body, for the file service's upload.do.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    static final class Part {
        String filename, type;
        byte[] bytes;
    }

    private static final Pattern NAME = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    /** The part whose form name is name (else the first part with a filename), or null. */
    static Part find(byte[] body, String boundary, String name) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Part fallback = null;
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;   // closing delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) { at = next; continue; }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2 >= headEnd + 4 ? next - 2 : next;           // drop the CRLF before the delimiter
            Part p = new Part();
            p.bytes = Arrays.copyOfRange(body, headEnd + 4, end);
            Matcher m = FILENAME.matcher(head);
            if (m.find()) p.filename = m.group(1);
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) p.type = line.substring(13).trim();
            Matcher n = NAME.matcher(head);
            if (n.find() && n.group(1).equals(name)) return p;
            if (fallback == null && p.filename != null) fallback = p;
            at = next;
        }
        return fallback;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
