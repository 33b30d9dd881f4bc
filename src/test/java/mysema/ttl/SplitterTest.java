/*
 * Checks that Splitter.splitToWords breaks a line into words. Whitespace and commas separate
 * words, and a quoted literal stays one word with its quotes. Escaped and triple quotes are
 * reduced, and null or empty input gives an empty list.
 */
package mysema.ttl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class SplitterTest {

    @Test
    public void splitsTurtleLine() {
        // Commas vanish both as separate tokens and when attached to a word, as in "<o1>,".
        assertEquals(asList("<s>", "<p>", "\"big world\"", "<o1>", "<o2>", "."),
                Splitter.splitToWords("<s> <p> \"big world\" , <o1>, <o2> ."));
    }

    @Test
    public void dropsCommaEndingWord() {
        assertEquals(asList("a", "b", "c"), Splitter.splitToWords("a b, c,"));
    }

    @Test
    public void keepsQuotedLiteralAsOneWord() {
        assertEquals(asList("x", "\"a  b\"", "y"),
                Splitter.splitToWords("x \"a  b\" y"));
        assertEquals(asList("\"a b\"", "y"), Splitter.splitToWords("\"a b\" y"));
    }

    @Test
    public void dropsBackslashOfEscapedQuote() {
        // The source text holds backslash-quote pairs; the word keeps the inner quotes but loses
        // each backslash.
        assertEquals(asList("x", "\"say \"hi\" now\"", "y"),
                Splitter.splitToWords("x \"say \\\"hi\\\" now\" y"));
    }

    @Test
    public void returnsTripleQuotedLiteralSingleQuoted() {
        // Triple quotes collapse to single quotes around the word, while inner single quotes stay
        // unchanged.
        assertEquals(asList("x", "\"a \"b\" c\"", "y"),
                Splitter.splitToWords("x \"\"\"a \"b\" c\"\"\" y"));
        assertEquals(asList("x", "\"a \"b\" c\""),
                Splitter.splitToWords("x \"\"\"a \"b\" c\"\"\""));
    }

    @Test
    public void unterminatedQuoteRunsToEndOfLine() {
        // An unclosed quote keeps its opening mark and takes the rest of the line, spaces
        // included; a triple opener also leaves a single quote.
        assertEquals(asList("x", "\"abc def"), Splitter.splitToWords("x \"abc def"));
        assertEquals(asList("x", "\"abc def"), Splitter.splitToWords("x \"\"\"abc def"));
    }

    @Test
    public void nullOrEmptyLineGivesEmptyList() {
        assertEquals(Collections.emptyList(), Splitter.splitToWords(null));
        assertEquals(Collections.emptyList(), Splitter.splitToWords(""));
    }
}
