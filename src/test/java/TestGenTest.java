/*
 * Checks the TestGen generator end to end: a one-time setup runs its main in a child JVM inside a
 * temporary folder, then tests read the numbered files it writes and the text it printed. Each
 * file is parsed as a header line "n k" and a line of n space-separated values, and the helpers
 * share the static dir and stdout fields. The genPartition tests call it directly on fresh
 * instances.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TestGenTest {

    /**
     * Static, so one folder lasts for the whole class and holds what runMain's child process
     * writes.
     */
    @TempDir
    static Path dir;
    /**
     * Output and error text of the child together, because redirectErrorStream merges them.
     */
    static String stdout;

    /**
     * Starts main in a JVM of its own, so the static seeded Random gives the program's own
     * sequence, with an empty folder as its working directory.
     */
    @BeforeAll
    static void runMain() throws Exception {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        // The location URL is turned into a path through its URI so it can serve as the classpath.
        String classes = Path.of(TestGen.class.getProtectionDomain().getCodeSource().getLocation()
                .toURI()).toString();
        Process p = new ProcessBuilder(java, "-cp", classes, "TestGen")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        stdout = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), stdout);
    }

    private static List<String> lines(int test) throws Exception {
        // The file is named by the bare test number, so test 1 reads dir/1.
        return Files.readAllLines(dir.resolve(String.valueOf(test)));
    }

    private static int[] values(int test) throws Exception {
        return Arrays.stream(lines(test).get(1).split(" ")).mapToInt(Integer::parseInt).toArray();
    }

    /**
     * Second token of the header, so "3 1" gives 1.
     */
    private static int k(int test) throws Exception {
        return Integer.parseInt(lines(test).get(0).split(" ")[1]);
    }

    @Test
    void generatesTheTestSet() throws Exception {
        // Exactly 29 entries means main writes nothing else into the folder.
        assertEquals(29, dir.toFile().list().length);
        assertEquals(List.of("3 1", "5 4 3"), lines(1));
        for (int test = 1; test <= 29; test++) {
            assertTrue(stdout.contains("Generating test #" + test + ": "), "line for " + test);
            int n = Integer.parseInt(lines(test).get(0).split(" ")[0]);
            int[] values = values(test);
            assertEquals(n, values.length, "file " + test);
            for (int v : values) {
                assertTrue(v >= 0 && v < TestGen.MAX_VAL, "file " + test + " holds " + v);
            }
        }
    }

    @Test
    void filesFollowTheirRules() throws Exception {
        assertEquals(12, k(16), "random yes, 11 bits a value: twelve values AND to 0");
        assertEquals(11, k(23), "random no: one less than the minimum");
        assertEquals("19999 6667", lines(13).get(0), "gold number");
        assertEquals(1, k(12), "one zero");
        assertTrue(Arrays.stream(values(12)).anyMatch(v -> v == 0), "one zero holds a 0");
        // ANDs every value of file 7, starting from MAX_VAL - 1; a nonzero result means one bit is
        // set in all of them.
        assertNotEquals(0, Arrays.stream(values(7)).reduce(TestGen.MAX_VAL - 1, (a, b) -> a & b),
                "gen no keeps one bit in every value");
    }

    @Test
    void splitsNIntoKPositiveParts() {
        int[] parts = new TestGen().genPartition(10, 4);
        assertEquals(4, parts.length);
        assertTrue(Arrays.stream(parts).allMatch(p -> p > 0), Arrays.toString(parts));
        assertEquals(10, Arrays.stream(parts).sum());
    }

    @Test
    void partitionEdges() {
        assertArrayEquals(new int[] {7}, new TestGen().genPartition(7, 1));
        // Three cannot be split into four positive parts, so this must throw.
        assertThrows(IllegalArgumentException.class, () -> new TestGen().genPartition(3, 4));
    }
}
