/*
 * Splits a line into words at whitespace, removing one trailing comma from each word and keeping a
 * quoted string that begins a word as a single word even when it contains spaces. splitToWords
 * scans the line and hands each such opening quote to quotedString. quotedString adds its result
 * to the same word list, uses the shared builder to join the pieces around escaped quotes, and
 * returns the index where the scan resumes.
 */
package mysema.ttl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Splitter {

    /**
     * Reads a quoted string starting at the quote at {@code pos} and adds it,
     * including its surrounding quote characters, to {@code words}. Returns the
     * index of the closing quote (or of the last character if unterminated).
     */
    private static int quotedString(String line, int pos, List<String> words,
            StringBuilder builder) {
        int start = pos;
        boolean tripleQ = false;
        boolean escaped = false;
        char prev = '\0', prev2 = '\0', prev3 = '\0', ch;
        int len = line.length();

        pos++;
        // Two more quotes mark a triple-quoted string. start is set to the third quote so the word
        // keeps one quote on each side; for example, """abc""" gives "abc".
        if (len - pos > 1 && line.charAt(pos) == '"'
                && line.charAt(pos + 1) == '"') {
            // triple-quoted string
            tripleQ = true;
            start = pos + 1;
            pos += 2;
        }

        for (; pos < len; pos++) {
            ch = line.charAt(pos);
            if (!tripleQ && ch == '"' && prev != '\\') {
                break;
            } else if (tripleQ && ch != '"' && prev == '"' && prev2 == '"'
                    && prev3 == '"') {
                break;
            } else if (ch == '"' && prev == '\\') {
                // escape quote
                builder.append(line.substring(start, pos - 1));
                start = pos;
                escaped = true;
            }
            prev3 = prev2;
            prev2 = prev;
            prev = ch;
        }

        // Steps back onto the last character read: either the final closing quote of a triple
        // string, or the last character when the line ran out.
        if (pos == len || tripleQ) {
            pos--;
        }

        // For a closed triple string this drops the last two closing quotes; otherwise the word
        // ends at pos.
        int end = tripleQ && prev == '"' && prev2 == '"' && prev3 == '"'
                ? pos - 1 : pos + 1;

        if (escaped) {
            if (end - start > 0) {
                builder.append(line.substring(start, end));
            }
            if (builder.length() > 0) {
                words.add(builder.toString());
            }
            builder.setLength(0);
        } else {
            if (end - start > 0) {
                words.add(line.substring(start, end));
            }
        }
        return pos;
    }

    public static List<String> splitToWords(String line) {
        if (line == null || line.length() == 0) {
            return Collections.emptyList();
        }
        List<String> words = new ArrayList<String>();
        StringBuilder builder = new StringBuilder();

        int start = 0;
        char prev = '\0', ch = '\0';
        int len = line.length();

        for (int pos = 0; pos < len; pos++) {
            prev = ch;
            ch = line.charAt(pos);
            if (Character.isWhitespace(ch)) {
                if (pos - start > 0) {
                    int end = pos;
                    // Only one comma directly before the whitespace is removed, so a lone "," adds
                    // no word.
                    if (prev == ',') {
                        end--;
                    }
                    if (end - start > 0) {
                        words.add(line.substring(start, end));
                    }
                }
                start = pos + 1;
            } else if (ch == '"' && (pos == 0 || Character.isWhitespace(prev))) {
                // A quote starts a quoted string only at the line start or after whitespace; a
                // quote inside a word is plain text.
                pos = quotedString(line, pos, words, builder);
                start = pos + 1;
                // Sets ch to the character quotedString stopped on, so the next iteration's prev
                // is that character and not the opening quote.
                ch = line.charAt(pos);
            } else if (pos == len - 1) {
                int end = len;
                if (ch == ',') {
                    end--;
                }
                if (end - start > 0) {
                    words.add(line.substring(start, end));
                }
            }

        }

        return words;
    }

}
